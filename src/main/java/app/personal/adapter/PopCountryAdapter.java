/*
 * Lists countries in a popup, each with a flag and a name, and highlights the row whose number
 * equals selectedCode. The first row gets a fixed all-countries icon, and the other rows load
 * their flag images against the fragment given to the constructor.
 */
package app.personal.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.common.widget.recycler.BaseRecyclerAdapter;
import app.common.widget.recycler.BaseRecyclerHolder;
import app.remote.model.CountryBean;

public class PopCountryAdapter extends BaseRecyclerAdapter<CountryBean> {

    /**
     * Holds the chosen country's number, compared with each item's number. Rows change only when
     * they are bound again.
     */
    public String selectedCode = "";

    public Fragment fragment;

    public PopCountryAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseRecyclerHolder<CountryBean> createHolder(View view, int viewType) {
        return new PopCountryViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_pop_rv_country_home_fg;
    }

    public class PopCountryViewHolder extends BaseRecyclerHolder<CountryBean> {
        public TextView nameView;
        public ImageView flagView;

        public LinearLayout contentLayout;

        public PopCountryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_country);
            flagView = itemView.findViewById(R.id.iv_country);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }

        @Override
        public void bindData(CountryBean countryBean, int position) {
            // Position 0 always shows the bundled all-countries icon and ignores that item's flag
            // field. Every other position loads countryBean.flag. Both branches make the flag
            // visible.
            if (position == 0) {
                flagView.setVisibility(View.VISIBLE);
                flagView.setImageResource(R.mipmap.home_all_country);
            } else {
                flagView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(fragment, countryBean.flag, flagView);
            }

            // The selected row gets white text and a selected content layout, and the others get
            // black text and are cleared. The number must not be null, because equals is called on
            // it.
            if (countryBean.number.equals(selectedCode)) {
                nameView.setTextColor(Color.WHITE);
                contentLayout.setSelected(true);
            } else {
                nameView.setTextColor(Color.BLACK);
                contentLayout.setSelected(false);
            }
            nameView.setText(countryBean.name);

        }

    }
}
