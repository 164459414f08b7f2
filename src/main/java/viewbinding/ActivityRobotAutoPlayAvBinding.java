/*
 * Looks up the layout's video view, name text and hang-up and accept buttons once, when the
 * binding is built, and keeps them as final fields; getRoot hands back the inflated layout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dueeeke.videoplayer.player.VideoView;
import com.selvidor.findupro.android.R;

/** Views of the activity_robot_auto_play_av layout. */
public final class ActivityRobotAutoPlayAvBinding implements ViewBinding {
    public final View root;
    public final VideoView videoView;
    public final TextView tvName;
    public final ImageView btnHangUp;
    public final ImageView btnAccept;

    private ActivityRobotAutoPlayAvBinding(View root) {
        this.root = root;
        videoView = root.findViewById(R.id.videoView);
        tvName = root.findViewById(R.id.tv_name);
        btnHangUp = root.findViewById(R.id.btn_hang_up);
        btnAccept = root.findViewById(R.id.btn_accept);
    }

    public static ActivityRobotAutoPlayAvBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root; an id missing from the
        // layout leaves its field null.
        return new ActivityRobotAutoPlayAvBinding(inflater.inflate(R.layout.activity_robot_auto_play_av, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
