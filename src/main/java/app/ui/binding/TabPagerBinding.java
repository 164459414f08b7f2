/*
 * Inflates activity_main unattached and passes eleven findViewById results to the constructor
 * without checking them; the constructor keeps seven. A field is null if the layout lacks its id,
 * and getRoot returns the root RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.view.MiLoViewPager;

public final class TabPagerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout tabLayout;
    public final RadioGroup tabGroup;
    public final RelativeLayout contentLayout;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final TextView titleText;
    public final MiLoViewPager viewPager;

    /**
     * Of the five RadioButtons, only the second, tab_hot from inflate, becomes firstRadio, and the
     * fifth, tab_video, becomes secondRadio. The ImageView and the other three buttons are not
     * stored. titleText is filled from tv_unread and contentLayout from rl_hot_entry.
     */
    public TabPagerBinding(RelativeLayout rootView, LinearLayout linearLayout,
                           RadioGroup radioGroup, RelativeLayout relativeLayout, ImageView imageView, RadioButton radioButton, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, TextView textView, MiLoViewPager miLoViewPager) {
        this.rootView = rootView;
        this.tabLayout = linearLayout;
        this.tabGroup = radioGroup;
        this.contentLayout = relativeLayout;
        this.firstRadio = radioButton1;
        this.secondRadio = radioButton4;
        this.titleText = textView;
        this.viewPager = miLoViewPager;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's layout_ attributes are not
        // applied until a container adds it. The lookups must follow the constructor's parameter
        // order, because same-typed neighbours such as the five tab buttons are told apart only by
        // position.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        return new TabPagerBinding((RelativeLayout) view, view.findViewById(R.id.ll_tab_center),
                view.findViewById(R.id.rg_tab), view.findViewById(R.id.rl_hot_entry),
                view.findViewById(R.id.iv_hot_entry), view.findViewById(R.id.tab_home),
                view.findViewById(R.id.tab_hot), view.findViewById(R.id.tab_message),
                view.findViewById(R.id.tab_mine), view.findViewById(R.id.tab_video),
                view.findViewById(R.id.tv_unread), view.findViewById(R.id.vp_main));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
