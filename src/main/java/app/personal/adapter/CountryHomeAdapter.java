/*
 * Lists country names and marks the one whose number equals selectedCode with larger, darker text.
 * The context from the constructor is used to resolve the colors.
 */
package app.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvidor.findupro.android.R;

import app.common.widget.recycler.BaseRecyclerAdapter;
import app.common.widget.recycler.BaseRecyclerHolder;
import app.remote.model.CountryBean;

public class CountryHomeAdapter extends BaseRecyclerAdapter<CountryBean> {

    /**
     * Holds the number of the chosen country, compared with each item's number. Rows show a change
     * only after they are bound again.
     */
    public String selectedCode = "";

    public Context context;

    public CountryHomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerHolder<CountryBean> createHolder(View view, int viewType) {
        return new CountryHomeViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rv_country_home_fg;
    }

    public class CountryHomeViewHolder extends BaseRecyclerHolder<CountryBean> {
        public TextView nameView;

        public CountryHomeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_countryName);
        }

        @Override
        public void bindData(CountryBean item, int position) {
            bindCountry(item);
        }

        public void bindCountry(CountryBean countryBean) {
            // The selected country gets black text at 20sp, and any other gets gray text at 15sp.
            // Both cases set the color and the size, so a recycled row never keeps the old style.
            // The number must not be null.
            if (countryBean.number.equals(selectedCode)) {
                nameView.setTextColor(context.getResources().getColor(R.color.black));
                nameView.setTextSize(20f);
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.color_999999));
                nameView.setTextSize(15);
            }
            nameView.setText(countryBean.name);
        }

    }
}
