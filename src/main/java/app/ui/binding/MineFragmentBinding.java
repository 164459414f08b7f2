/*
 * Inflates the Mine tab layout and keeps its root and six child views, each looked up once by id,
 * for the fragment to fill.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** The Mine tab: the user's summary and the list of entries. */
public final class MineFragmentBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ImageView avatar;
    public final TextView nickname;
    public final TextView userId;
    public final TextView vipState;
    public final TextView balance;
    public final LinearLayout entries;

    /**
     * Public, so views found another way can be wrapped; it stores them without checks.
     */
    public MineFragmentBinding(ScrollView rootView, ImageView avatar, TextView nickname, TextView userId,
                               TextView vipState, TextView balance, LinearLayout entries) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.userId = userId;
        this.vipState = vipState;
        this.balance = balance;
        this.entries = entries;
    }

    public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns parent instead of
        // the new view, so the ScrollView cast and the lookups then work on parent; false keeps
        // them on the fragment_mine root.
        View view = inflater.inflate(R.layout.fragment_mine, parent, attachToParent);
        // The layout's root must be a ScrollView, or the cast throws ClassCastException.
        return new MineFragmentBinding((ScrollView) view, view.findViewById(R.id.iv_mine_avatar),
                view.findViewById(R.id.tv_mine_nickname), view.findViewById(R.id.tv_mine_id),
                view.findViewById(R.id.tv_mine_vip), view.findViewById(R.id.tv_mine_balance),
                view.findViewById(R.id.ll_mine_entries));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
