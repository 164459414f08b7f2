/*
 * Full-screen popup for choosing match filters: gender, a country from a flow list, and age,
 * distance, height and weight ranges on seek bars. The constructor inflates the layout, fills the
 * labels and bars from the defaults, then wires the listeners. Range changes only update labels
 * through updateRangeLabels, while gender and country taps write the gender and location fields.
 * Confirm reports location, the age bar's two values and gender to the Callback. Each dismissal
 * runs resetFilters, which returns views and fields to the values saveFilter last kept, so a
 * choice survives closing only if saveFilter was called.
 */
package app.match.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.selvidor.findupro.android.view.RtlFlowLayoutManager;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import app.client.core.main.binding.FilterPopupBinding;
import app.common.util.DensityUtil;
import app.client.core.main.common.widget.recycler.listener.OnItemClickListener;
import app.personal.adapter.CountryFilterAdapter;
import app.remote.model.CountryBean;
import app.widget.decoration.SpaceItemDecoration;

import java.util.Locale;

public class FilterPopupWindow extends PopupWindow {
    /**
     * Holds the inflated layout; its root is the popup's content, and updateRangeLabels reaches
     * the bars and labels through it.
     */
    public final FilterPopupBinding binding;
    public Context context;
    public Callback callback;
    /**
     * Computed once from the default locale in the constructor; it decides the label order and
     * whether the bars are rotated, and is not recomputed later.
     */
    public boolean isRtl;
    public CountryFilterAdapter adapter;
    /**
     * gender is the current choice, 1 or 2 from the two options; defaultGender is what a dismissal
     * restores, changed after construction only by saveFilter.
     */
    public int gender = 1, defaultGender = 1;
    /**
     * location holds the tapped CountryBean's number and is null until a country is tapped;
     * defaultLocation is the kept value that resetFilters restores.
     */
    public String location, defaultLocation;
    /**
     * These starting values are replaced in the constructor (the ages also by saveFilter), and
     * resetFilters restores them.
     */
    public int minAge = 1;
    public int maxAge = 1;
    public int minDistance = 0;
    public int maxDistance = 1;
    public int minHeight = 1;
    public int maxHeight = 1;
    public int minWeight = 1;
    public int maxWeight = 1;

    public FilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        this.isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        binding = FilterPopupBinding
                .inflate(LayoutInflater.from(context), null, false);
        // Match-parent width and height make the popup cover the whole window it is shown in.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.root);
        // Clipping is off, so the popup may be laid out past the screen's bounds.
        setClippingEnabled(false);
        // Locale.toString() gives forms such as zh_TW, and the check lowercases it so case does
        // not matter. An empty string skips both branches and leaves the tag views as the layout
        // declares them.
        String language = Locale.getDefault().toString();
        if (!TextUtils.isEmpty(language)) {
            // The tag filter is only offered for the zh_TW locale
            if (language.toLowerCase().contains("zh_tw")) {
                binding.tagLabel.setVisibility(View.VISIBLE);
                binding.tagValue.setVisibility(View.VISIBLE);
                binding.tagDivider.setVisibility(View.VISIBLE);
            } else {
                binding.tagLabel.setVisibility(View.GONE);
                binding.tagValue.setVisibility(View.GONE);
                binding.tagDivider.setVisibility(View.GONE);
            }
        }
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // These defaults must be set before the labels and bars below read them. The bar listeners
        // are attached only afterwards, so the setProgress calls here do not go through
        // rangeListener.
        gender = 1;
        defaultGender = 1;
        minAge = 18;
        maxAge = 30;
        minDistance = 0;
        maxDistance = 10;
        minHeight = 155;
        maxHeight = 160;
        minWeight = 40;
        maxWeight = 50;
        // Labels are written directly here. For example, the heights give 155cm-160cm, or
        // 160cm-155cm in RTL.
        setRangeLabel(binding.ageLabel, minAge + "", maxAge + "");
        setRangeLabel(binding.distanceLabel, minDistance + "km", maxDistance + "km");
        setRangeLabel(binding.heightLabel, minHeight + "cm", maxHeight + "cm");
        setRangeLabel(binding.weightLabel, minWeight + "kg", maxWeight + "kg");
        selectGender(gender);
        binding.ageRange.setProgress(minAge, maxAge);
        // The distance bar takes a single value, so only maxDistance is applied; minDistance
        // appears only in its label.
        binding.distanceSeekBar.setProgress(maxDistance);
        binding.heightRange.setProgress(minHeight, maxHeight);
        binding.weightRange.setProgress(minWeight, maxWeight);
        // Male sets 1 and female sets 2; only the field and the selection change, and nothing is
        // reported until confirm.
        binding.maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
                selectGender(gender);
            }
        });
        binding.femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
                selectGender(gender);
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm does nothing. The ages are read from the age bar
                // rather than from the minAge and maxAge fields, which hold the kept values.
                // Distance, height and weight are not reported, and the popup is not dismissed
                // here.
                if (callback != null) {
                    String location = FilterPopupWindow.this.location;
                    // The float progress is truncated, so 30.7 becomes 30.
                    int minAge = (int) binding.ageRange.getLeftSeekBar().getProgress();
                    int maxAge = (int) binding.ageRange.getRightSeekBar().getProgress();
                    int gender = FilterPopupWindow.this.gender;
                    callback.onClick(location, minAge, maxAge, gender);
                }
            }
        });
        // rangeListener is a field initializer, so it is already set when the constructor body
        // runs. One listener serves all four bars, and updateRangeLabels tells them apart by
        // identity.
        binding.ageRange.setOnRangeChangedListener(rangeListener);
        binding.distanceSeekBar.setOnRangeChangedListener(rangeListener);
        binding.heightRange.setOnRangeChangedListener(rangeListener);
        binding.weightRange.setOnRangeChangedListener(rangeListener);
        // In RTL the bars are rotated half a turn so their minimum sits on the right, matching the
        // reversed labels from setRangeLabel.
        if (isRtl) {
            binding.ageRange.setRotation(180.0F);
            binding.distanceSeekBar.setRotation(180.0F);
            binding.heightRange.setRotation(180.0F);
            binding.weightRange.setRotation(180.0F);
        }
        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(context, 8.0F)));
        binding.recyclerView.setLayoutManager(manager);
        adapter = new CountryFilterAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        // A tapped item must be a CountryBean. Its number becomes both location and the adapter's
        // selectedCode, and the whole list is redrawn so the old selection clears.
        adapter.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data, int type) {
                CountryBean item = (CountryBean) data;
                location = item.number;
                adapter.selectedCode = location;
                adapter.notifyDataSetChanged();
            }
        };
        // Every dismissal, including the close button's, discards unsaved edits through
        // resetFilters.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                resetFilters();
            }
        });
    }

    /**
     * Marks the option for code 1 or 2 as selected; any other code leaves both options unselected.
     */
    public final void selectGender(int gender) {
        binding.maleOption.setSelected(gender == 1);
        binding.femaleOption.setSelected(gender == 2);
    }

    /**
     * Joins min and max with a hyphen and reverses their order in RTL: for 18 and 30 it shows
     * 18-30, or 30-18 when isRtl is set.
     */
    public final void setRangeLabel(TextView label, String min, String max) {
        if (isRtl) {
            label.setText(max + "-" + min);
        } else {
            label.setText(min + "-" + max);
        }
    }

    /**
     * Static helper used by rangeListener. It picks the label by comparing the bar instance with
     * the four bound bars, and a bar that matches none changes nothing. Progress floats are
     * truncated to int.
     */
    public static void updateRangeLabels(FilterPopupWindow window, RangeSeekBar view) {
        int rawRightValue = (int) view.getRightSeekBar().getProgress();
        FilterPopupBinding binding = window.binding;
        if (view == binding.ageRange) {
            int leftAge = (int) view.getLeftSeekBar().getProgress();
            // Right ages above 80 display as 80+. A right value of 85 with left 18 reads 18-80+
            // (80+-18 in RTL), while 80 itself shows as 80.
            String rightAge = (rawRightValue > 80 ? "80+" : rawRightValue + "");
            window.setRangeLabel(binding.ageLabel, leftAge + "", rightAge);
        } else if (view == binding.distanceSeekBar) {
            // The distance value is read from the bar's left thumb, and the label always starts at
            // 0km; for example, 25 reads 0km-25km.
            int distance = (int) view.getLeftSeekBar().getProgress();
            window.setRangeLabel(binding.distanceLabel, "0km", distance + "km");
        } else if (view == binding.heightRange) {
            int start = (int) view.getLeftSeekBar().getProgress();
            window.setRangeLabel(binding.heightLabel, start + "cm", rawRightValue + "cm");
        } else if (view == binding.weightRange) {
            int start = (int) view.getLeftSeekBar().getProgress();
            window.setRangeLabel(binding.weightLabel, start + "kg", rawRightValue + "kg");
        }
    }

    /**
     * Restores the views and the gender and location fields to the kept values. The min and max
     * fields are left unchanged.
     */
    public void resetFilters() {
        selectGender(defaultGender);
        binding.ageRange.setProgress(minAge, maxAge);
        // Distance, height and weight return to fields this class sets only in the constructor,
        // while the ages use whatever saveFilter last kept.
        binding.distanceSeekBar.setProgress(maxDistance);
        binding.heightRange.setProgress(minHeight, maxHeight);
        binding.weightRange.setProgress(minWeight, maxWeight);
        // defaultLocation is the country saveFilter kept, null until then.
        adapter.selectedCode = defaultLocation;
        adapter.notifyDataSetChanged();
        // Restoring gender and location as well keeps the next confirm consistent with the reset
        // views.
        gender = defaultGender;
        location = defaultLocation;
    }

    /**
     * Keeps the chosen gender, country and ages as the values a dismissal restores.
     */
    public void saveFilter() {
        // Gender and location are copied from the current fields, and the ages are read from the
        // bar. For example, saving with the bar at 20-40 makes the next dismissal return the bar
        // to 20-40.
        defaultGender = gender;
        defaultLocation = location;
        minAge = (int) binding.ageRange.getLeftSeekBar().getProgress();
        maxAge = (int) binding.ageRange.getRightSeekBar().getProgress();
    }

    /**
     * Both onRangeChanged and onStopTrackingTouch refresh the label of the bar that fired, while
     * onStartTrackingTouch does nothing.
     */
    public OnRangeChangedListener rangeListener = new OnRangeChangedListener() {
        @Override
        public void onRangeChanged(RangeSeekBar view, float min, float max, boolean fromUser) {
            updateRangeLabels(FilterPopupWindow.this, view);
        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean left) {
        }

        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean left) {
            updateRangeLabels(FilterPopupWindow.this, view);
        }
    };

    /**
     * Receives confirm's values: location may be null if no country was tapped, the ages come from
     * the age bar, and gender is 1 or 2.
     */
    public interface Callback {
        void onClick(String location, int minAge, int maxAge, int gender);
    }
}
