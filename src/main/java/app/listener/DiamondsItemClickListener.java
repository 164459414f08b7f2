/*
 * Handles a tap on a diamond product. It reports the click and then takes one of two paths. When
 * Google Pay is the only pay type, it pays at once through the presenter. Otherwise it opens
 * PayActivity with the tapped product and every product ID, both as JSON.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.PayActivity;

import app.remote.model.DiamondProduct;
import app.remote.request.PayRequest;
import lib.common.CommonUtils;

import java.util.ArrayList;

public class DiamondsItemClickListener implements OnItemClickListener {
    public final DiamondsActivity activity;

    public DiamondsItemClickListener(DiamondsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


        CommonUtils.INSTANCE.report(DiamondsActivity.class.getSimpleName(), "onClickDiamondItem", 4021, "pay onItemClick");
        boolean supportGoogle = false;
        // Direct payment needs payTypes to be non-null and to hold exactly one entry whose payType
        // equals "googlepay", ignoring case. Zero entries or several entries fall through to
        // PayActivity.
        if (null != activity.payTypes && activity.payTypes.size() == 1 && activity.payTypes.get(0).payType.equalsIgnoreCase("googlepay")) {
            supportGoogle = true;
        }
        if (supportGoogle) { //默认采用第一个
            activity.showLoading();

            PayRequest req = new PayRequest();
            // position indexes the activity adapter's data, so it must match that list.
            DiamondProduct bean = activity.adapter.getData().get(position);
            req.productId = bean.productId;
            req.payType = activity.payTypes.get(0).payType;

            activity.presenter
                    .pay(req, bean.orderExtra);

        } else {
            DiamondProduct bean = activity.adapter.getData().get(position);
            // priceIds holds each product's productId in adapter order, so three products give a
            // JSON array of three IDs.
            ArrayList priceIds = new ArrayList<>();
            for (int i = 0; i < activity.adapter.getItemCount(); i++) {
                priceIds.add(activity.adapter.getItem(i).productId);
            }
            String product = new Gson().toJson(bean);
            String priceId = new Gson().toJson(priceIds);
            PayActivity.start(activity, product, priceId, activity.payInfo, "1");
        }
    }
}
