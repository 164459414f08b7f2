/*
 * A hand-written view binding for the match filter popup. inflate inflates the layout and casts
 * its root to LinearLayout, and the private constructor then looks up every child once by id, so
 * callers read public fields instead of calling findViewById. An id that is absent from the layout
 * leaves its field null, because findViewById returns null for it. The binding holds views only;
 * it keeps no filter values and sets no listeners.
 */
package app.client.core.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.selvidor.findupro.android.R;

/** The match filter popup (pop_match_filter). */
public final class FilterPopupBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final TextView tagLabel, tagValue;
    public final View tagDivider;
    public final TextView maleOption, femaleOption;
    public final TextView ageLabel, distanceLabel, heightLabel, weightLabel;
    /**
     * Four RangeSeekBar widgets, each paired by id with the label field of the same order above
     * (rsb_age with tv_age_range, and so on).
     */
    public final RangeSeekBar ageRange, distanceSeekBar, heightRange, weightRange;
    public final RecyclerView recyclerView;
    public final TextView confirmButton;

    private FilterPopupBinding(LinearLayout root) {
        this.root = root;
        closeButton = root.findViewById(R.id.iv_close);
        tagLabel = root.findViewById(R.id.tv_tag_label);
        tagValue = root.findViewById(R.id.tv_tag);
        tagDivider = root.findViewById(R.id.v_tag_line);
        maleOption = root.findViewById(R.id.tv_male);
        femaleOption = root.findViewById(R.id.tv_female);
        ageLabel = root.findViewById(R.id.tv_age_range);
        distanceLabel = root.findViewById(R.id.tv_distance);
        heightLabel = root.findViewById(R.id.tv_height_range);
        weightLabel = root.findViewById(R.id.tv_weight_range);
        ageRange = root.findViewById(R.id.rsb_age);
        distanceSeekBar = root.findViewById(R.id.rsb_distance);
        heightRange = root.findViewById(R.id.rsb_height);
        weightRange = root.findViewById(R.id.rsb_weight);
        // Bound to rv_country; its adapter and layout manager are set by whoever shows the popup.
        recyclerView = root.findViewById(R.id.rv_country);
        confirmButton = root.findViewById(R.id.tv_confirm);
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent rather
     * than the inflated root, so the cast then applies to the parent; callers pass false.
     */
    public static FilterPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FilterPopupBinding((LinearLayout) inflater.inflate(R.layout.pop_match_filter, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
