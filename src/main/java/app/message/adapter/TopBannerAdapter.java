/*
 * Fills banner slides from TextRecord values: the author field is loaded as the picture, and the
 * title is set as the caption. Holder looks up both views once, when it is created, so binding
 * only sets values. ContactAdapter uses this Holder with the same layout.
 */
package app.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvidor.findupro.android.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.common.util.image.ImageLoader;
import app.remote.model.TextRecord;

/** The messages tab's top banners: each record's picture (author) and caption (title). */
public class TopBannerAdapter extends BannerAdapter<TextRecord, TopBannerAdapter.Holder> {

    public TopBannerAdapter(List<TextRecord> records) {
        super(records);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_banner, parent, false));
    }

    @Override
    public void onBindView(Holder holder, TextRecord record, int position, int size) {
        // record.author is passed to Glide as the model, so it must hold an image address or a
        // resource id.
        ImageLoader.loadImage(holder.itemView, record.author, holder.image);
        holder.title.setText(record.title);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        /**
         * The layout must contain iv_banner and tv_banner, or these fields stay null.
         */
        Holder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.iv_banner);
            title = view.findViewById(R.id.tv_banner);
        }
    }
}
