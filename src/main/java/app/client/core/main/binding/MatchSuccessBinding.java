/*
 * A view binding for the match connect dialog. inflate casts the layout's root to FrameLayout, and
 * the constructor finds the avatar image and the PulseView by id once; a missing id leaves that
 * field null.
 */
package app.client.core.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.view.PulseView;

/** The connect dialog of a match (dialog_match_connect): the peer's avatar inside spreading rings. */
public final class MatchSuccessBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView avatar;
    public final PulseView animation;

    private MatchSuccessBinding(FrameLayout root) {
        this.root = root;
        avatar = root.findViewById(R.id.iv_avatar);
        animation = root.findViewById(R.id.pulse);
    }

    /**
     * As with other bindings, attachToParent true makes inflate return the parent, which the
     * FrameLayout cast then has to accept.
     */
    public static MatchSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MatchSuccessBinding((FrameLayout) inflater.inflate(R.layout.dialog_match_connect, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
