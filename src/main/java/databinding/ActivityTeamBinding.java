/*
 * Looks up the team screen's back button, title, refresh layout and message list once, when the
 * binding is built, and keeps them as final fields; getRoot hands back the inflated layout for the
 * activity to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;

/** Views of the activity_team layout. */
public final class ActivityTeamBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final MiloRefreshLayout refreshLayout;
    public final RecyclerView rvTeam;

    private ActivityTeamBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        rvTeam = root.findViewById(R.id.rv_team);
    }

    public static ActivityTeamBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root itself; any id
        // missing from the layout leaves its field null.
        return new ActivityTeamBinding(inflater.inflate(R.layout.activity_team, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
