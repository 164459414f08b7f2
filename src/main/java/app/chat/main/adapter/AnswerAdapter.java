package app.chat.main.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.chat.main.R;
import app.chat.main.model.QaItem;

/** The answers of a question card. */
public class AnswerAdapter extends BaseQuickAdapter<QaItem, BaseViewHolder> {
    public AnswerAdapter(List<QaItem> answers) {
        super(R.layout.item_answer, answers);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QaItem item) {
        holder.setText(R.id.tv_answer, item.content);
    }
}
