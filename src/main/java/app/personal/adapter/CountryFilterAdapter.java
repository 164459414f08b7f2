/*
 * Shows country names in a filter list and marks the row whose country number equals selectedCode
 * as selected. Nothing else on the row changes with the choice.
 */
package app.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvidor.findupro.android.R;

import app.common.widget.recycler.BaseRecyclerAdapter;
import app.common.widget.recycler.BaseRecyclerHolder;
import app.remote.model.CountryBean;

public class CountryFilterAdapter extends BaseRecyclerAdapter<CountryBean> {

    /**
     * Holds the number of the chosen country, matched with equals against each item's number.
     * After changing it, the rows must be rebound before the new selection shows.
     */
    public String selectedCode = "";

    public CountryFilterAdapter(Context context) {

    }

    @Override
    public BaseRecyclerHolder<CountryBean> createHolder(View view, int viewType) {
        return new CountryFilterViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_country_match_filter;
    }

    public class CountryFilterViewHolder extends BaseRecyclerHolder<CountryBean> {
        public TextView nameView;

        public CountryFilterViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_countryName);
        }

        @Override
        public void bindData(CountryBean item, int position) {
            bindCountry(item);
        }

        public void bindCountry(CountryBean countryBean) {
            // The item's number must not be null, because equals is called on it. Exactly the
            // matching row is set selected, and every other row is cleared, so recycled views keep
            // no stale state.
            if (countryBean.number.equals(selectedCode)) {
                // 选中
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
            nameView.setText(countryBean.name);
        }

    }
}
