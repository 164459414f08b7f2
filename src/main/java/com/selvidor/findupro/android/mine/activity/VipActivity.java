/*
 * Sells VIP goods: it asks the presenter for goods and banner records, shows the goods in a
 * three-column grid with one selected, and runs a banner carousel whose caption follows the shown
 * page. onGoodsLoaded stores the pay types both as a list and as JSON, and the Continue button
 * depends on them. With exactly one googlepay type it creates an order through the presenter,
 * whose onOrderCreated hands the result to the PayHelper; otherwise it opens PayActivity. A
 * PayEvent on the EventBus closes the screen. onDestroy undoes the bus registration made in
 * initViews and detaches the shared PayManager's helper.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.app.client.core.api.model.request.GoodsRequest;
import com.app.client.core.api.model.request.PayOrderRequest;
import com.app.client.core.api.model.request.PayState;
import app.remote.model.CodeBean;
import com.app.client.core.api.model.response.GoodsListResponse;
import app.remote.model.KeyValueBean;
import app.remote.model.NameValueBean;
import app.remote.model.PayTypeBean;
import app.remote.model.TextRecord;
import com.app.client.core.api.model.response.VipGoods;
import app.client.core.main.ui.mvp.BaseActivity;
import app.common.util.image.ImageLoader;
import com.app.client.core.databinding.ActivityVipBinding;
import com.app.client.core.event.PayEvent;
import com.app.client.core.mine.adapter.VipGoodsAdapter;
import com.app.client.core.mine.pay.PayHelper;
import com.app.client.core.mine.pay.PayManager;
import com.app.client.core.mine.presenter.VipPresenter;
import com.app.client.core.mine.presenter.VipPresenterImpl;
import com.app.client.core.mine.presenter.VipView;
import app.chat.send.Logger;
import app.im.util.WindowUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selvidor.findupro.android.R;
import com.google.gson.Gson;
import lib.common.CommonUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity implements VipView, View.OnClickListener {

    public VipGoodsAdapter adapter;
    /**
     * Holds the pay types from the goods response, not the goods; onClick reads its size and first
     * entry to choose the pay path.
     */
    public List<PayTypeBean> goodsList;
    public PayHelper payPresenter;
    /**
     * JSON copy of the same pay types; it stays null until a goods response with pay types
     * arrives, and onClick returns early while it is null.
     */
    public String payTypeJson;
    /*跳转过来传入的值;决定轮播图从哪个位置开始*/
    public String fromType;

    /**
     * fromType is stored as the "fromType" extra; initViews reads it back under the same key, so
     * both strings must match.
     */
    public static void startWithType(Context context, String fromType) {
        context.startActivity(new Intent(context, VipActivity.class).putExtra("fromType", fromType));
    }

    @Override
    public ViewBinding createViewBinding() {
        return ActivityVipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        fromType = getIntent().getStringExtra("fromType");
        ((ActivityVipBinding) binding).ivBackUp.setOnClickListener(this);
        ((ActivityVipBinding) binding).tvWaitAMinute.setOnClickListener(this);
        ((ActivityVipBinding) binding).btContinue.setOnClickListener(this);
        // These views are the ones pageStateView swaps with its loading, empty and error states.
        pageStateView.contentViews = new View[]{((ActivityVipBinding) binding).rvGoods,
                ((ActivityVipBinding) binding).banner, ((ActivityVipBinding) binding).btContinue};
        // The retry reloads only the goods, with the same request as initData; banners are not
        // fetched again.
        pageStateView.setOnClickRefreshListener(() -> {
            GoodsRequest request = new GoodsRequest();
            request.source = "2";
            ((VipPresenter) presenter).loadGoods(request);
        });

        ((ActivityVipBinding) binding).banner.setIndicator(((ActivityVipBinding) binding).indicator, false);
        ((ActivityVipBinding) binding).banner.setBannerGalleryEffect(75, 75, 0, 0.75f);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ((ActivityVipBinding) binding).rvGoods.setLayoutManager(layoutManager);
        adapter = new VipGoodsAdapter();
        ((ActivityVipBinding) binding).rvGoods.setAdapter(adapter);
        // A tap only moves the selection highlight, and onClick reads the selected position later.
        // notifyDataSetChanged rebinds every item so the old highlight clears too.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
                adapter.selectedPosition = i;
                adapter.notifyDataSetChanged();
            }
        });
        // The shared PayManager gets a new PayHelper wired to its own pay listener. This screen
        // keeps the helper returned by create(this) for querying products and launching payment.
        PayManager payManager = PayManager.Holder.INSTANCE;
        payManager.payHelper = new PayHelper(this, payManager.payListener);
        payPresenter = PayManager.Holder.INSTANCE.create(this);
    }

    @Override
    public void initData() {
        // The impl is not kept here, yet the next lines use the presenter field, so constructing
        // it with this view must be what sets that field.
        new VipPresenterImpl(this);
        GoodsRequest request = new GoodsRequest();
        request.source = "2";
        ((VipPresenter) presenter).loadGoods(request);
        ((VipPresenter) presenter).loadBanners();
    }

    /*轮播图 次级页面banner*/
    @Override
    public void showBanners(List<TextRecord> list) {
        // A null list leaves the banner without an adapter. Otherwise the first record whose note
        // equals fromType sets the start page and the caption; e.g. fromType matching the record
        // at index 2 gives start position 3. With no match, the start position and caption are
        // left unchanged.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                /*如果传入的跳转的类型不空，且 模型中的类型 和传入的值相等，在把TextView的值设置为当前得值*/
                if (!TextUtils.isEmpty(fromType) && fromType.equals(list.get(i).note)) {
                    ((ActivityVipBinding) binding).banner.setStartPosition(i + 1);
                    ((ActivityVipBinding) binding).tvAboutContent.setText(list.get(i).title);
                    break;
                }
            }

            ((ActivityVipBinding) binding).banner.setAdapter(new ImageBannerAdapter<TextRecord>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, TextRecord data, int position, int size) {
                    Logger.log("imageUrl", "title:" + data.title +
                            ";" + data.note + ":type;" + data.author);
                    // Each page's image URL is taken from the record's author field, with the same
                    // placeholder for loading and for failure.
                    ImageLoader.loadImage(VipActivity.this, data.author, holder.imageView,
                            R.mipmap.vip_banner_placeholder, R.mipmap.vip_banner_placeholder);
                }
            });
            ((ActivityVipBinding) binding).banner.addOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ((ActivityVipBinding) binding).tvAboutContent.setText(list.get(position).title);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onGoodsLoaded(GoodsListResponse response) {
        CommonUtils.INSTANCE.report(VipActivity.class.getSimpleName(),
                "getGoodListSuccess", 4019,
                "pay getGoodListSuccess");
        // Only a non-null empty goods list shows the empty state; a null list falls through to the
        // content branch.
        if (response.goodsList != null && response.goodsList.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With two or more goods the second one is preselected; e.g. three goods select index
            // 1, the middle cell, while a single good keeps the adapter's existing selection.
            if (response.goodsList != null && response.goodsList.size() > 1) {
                adapter.selectedPosition = 1;
                adapter.notifyDataSetChanged();
            }
            adapter.setList(response.goodsList);
            pageStateView.showContent();
            // Products are queried only when pay types came back as well, passing every goodId in
            // list order.
            if (response.payTypes != null) {
                payTypeJson = new Gson().toJson(response.payTypes);
                goodsList = response.payTypes;
                if (response.goodsList != null) {
                    ArrayList<String> goodIds = new ArrayList<>();
                    for (int i = 0; i < response.goodsList.size(); i++) {
                        goodIds.add(response.goodsList.get(i).goodId);
                    }
                    payPresenter.queryProducts(goodIds);
                }
            }
        }
    }

    @Override
    public void onLoadError() {
        pageStateView.showError();
    }

    @Override
    public void onOrderCreated(KeyValueBean key, PayOrderRequest request) {
        // hideLoading closes the spinner that onClick showed before createOrder in the single
        // googlepay path.
        hideLoading();
        // The order key's key and value are handed to the pay helper unchanged.
        payPresenter.launchPay(key.key, key.value);
    }

    @Override
    public void onOrderFailed(int reason) {
        hideLoading();
        WindowUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
            case R.id.tv_wait_a_minute:
                finish();
                break;
            case R.id.bt_Continue:

                // Both guards report and return without any feedback on screen; a null payTypeJson
                // means no goods response with pay types has been handled yet.
                if (payTypeJson == null) {
                    CommonUtils.INSTANCE.report(VipActivity.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
                    return;
                }
                if (adapter.getItemCount() == 0) {
                    CommonUtils.INSTANCE.report(VipActivity.class.getSimpleName(),
                            "pay", 4019, "VipRVAdapter size = 0");
                    return;
                }
                // Single mode needs exactly one pay type named googlepay in any letter case; e.g.
                // [googlepay] orders directly, while [googlepay, card] or [card] go to
                // PayActivity.
                boolean payModelSingle = false;
                if (goodsList != null && goodsList.size() == 1 && goodsList.get(0)
                        .payType.equalsIgnoreCase("googlepay")) {
                    payModelSingle = true;
                }
                /*只有googlepay一种支付方式时直接下单，否则进入支付页*/
                if (!payModelSingle) {
                    // PayActivity receives the selected good as JSON, every goodId in grid order
                    // as a JSON array, the pay types JSON and the same source value used for
                    // loading goods.
                    VipGoods bean = (VipGoods) adapter.getItem(adapter.selectedPosition);
                    ArrayList<String> goodIds = new ArrayList<>();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        goodIds.add(((VipGoods) adapter.getItem(i)).goodId);
                    }

                    PayActivity.start(this, new Gson().toJson(bean), new Gson().toJson(goodIds),
                            payTypeJson, "2");
                } else {
                    showLoading();
                    PayOrderRequest payOrderRequest = new PayOrderRequest();
                    VipGoods bean = (VipGoods) adapter.getItem(adapter.selectedPosition);
                    // The order uses the selected good's id and the one pay type, with showPrice
                    // passed to createOrder alongside it; the reply comes back through
                    // onOrderCreated or onOrderFailed.
                    payOrderRequest.goodId = bean.goodId;
                    payOrderRequest.payMode = goodsList.get(0).payType;
                    ((VipPresenter) presenter).createOrder(payOrderRequest, bean.showPrice);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        // Any PayEvent, whatever its content, closes this screen on the main thread.
        finish();
    }

    @Override
    public void onProgress(int percentage) {

    }

    @Override
    public void onCodeBean(CodeBean dataBean) {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNameValue(NameValueBean nameValue, PayState state, int id) {
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onStart() {
        // Carousel autoplay runs only between onStart and onStop, so it halts while the screen is
        // not visible.
        super.onStart();
        ((ActivityVipBinding) binding).banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ActivityVipBinding) binding).banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityVipBinding) binding).banner.destroy();
        // This pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
        // The shared PayManager lets go of the helper bound to this screen.
        if (PayManager.Holder.INSTANCE.payHelper == payPresenter) {
            PayManager.Holder.INSTANCE.payHelper = null;
        }
    }

    /**
     * Banner adapter base whose holders are full-size ImageViews created per page; subclasses
     * supply only onBindView, as showBanners does.
     */
    public abstract class ImageBannerAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

        public ImageBannerAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerImageHolder(imageView);
        }

    }

}
