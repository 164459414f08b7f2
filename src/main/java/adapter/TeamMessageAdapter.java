/*
 * Shows each team message's content and its time, formatted as month/day/year with 24-hour hours
 * and minutes in the device locale.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.TeamListResponse;

/** The team's messages: text and time. */
public class TeamMessageAdapter extends BaseQuickAdapter<TeamListResponse.TeamMessage, BaseViewHolder> {

    public TeamMessageAdapter() {
        // With null data the adapter starts from an empty list, so rows appear only from data set
        // on it later.
        super(R.layout.item_team_message, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamListResponse.TeamMessage item) {
        holder.setText(R.id.tv_team_content, item.content);
        holder.setText(R.id.tv_team_time,
                new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(new Date(item.time)));
    }
}
