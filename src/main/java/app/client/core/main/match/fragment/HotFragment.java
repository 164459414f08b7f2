/*
 * The hot tab. It shows a two-column grid of people filtered by the country chosen either in a
 * horizontal strip or in a drop-down popup. Both country lists share one CountryBean list with an
 * "All" entry first, and both route taps to selectCountry. selectCountry stores the country code,
 * marks it in both adapters and reloads the grid. Each request's ApiCallback is registered with
 * RequestManager under this fragment's toString() tag, which onDestroy cancels. SayHiEvent from
 * EventBus marks the matching cards so their buttons redraw.
 */
package app.client.core.main.match.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.mvp.BaseBindingFragment;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.common.widget.recycler.listener.OnItemClickListener;
import app.event.SayHiEvent;
import app.network.api.ApiClient;
import app.personal.adapter.AnchorHomeAdapter;
import app.personal.adapter.CountryHomeAdapter;
import app.personal.adapter.PopCountryAdapter;
import app.remote.model.AnchorBean;
import app.remote.model.CountryBean;
import app.remote.model.ResponsesBean;
import app.remote.request.AnchorRequest;
import app.ui.binding.RefreshPageBinding;

/**
 * The hot tab: a grid of people, filtered by the country chosen in the tab strip or in the popup
 * of all countries ("All" first). A card opens the person's profile.
 */
public class HotFragment extends BaseBindingFragment<RefreshPageBinding, Object> {
    public AnchorHomeAdapter anchorAdapter;
    public CountryHomeAdapter countryAdapter;
    public PopCountryAdapter popAdapter;
    public PopupWindow countryPopup;
    /**
     * The country filter sent with every anchor request; "" is also the code of the "All" entry,
     * so the initial state and "All" ask for the same thing.
     */
    public String country = "";

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = RefreshPageBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        EventBus.getDefault().register(this);
        anchorAdapter = new AnchorHomeAdapter(this);
        // A tap on the card and a tap on any of its three buttons both open the profile, because
        // the profile screen carries out those actions.
        anchorAdapter.setOnItemClickListener((adapter, v, position) -> openProfile(position));
        anchorAdapter.addChildClickViewIds(R.id.iv_hi, R.id.iv_msg, R.id.iv_video);
        anchorAdapter.setOnItemChildClickListener((adapter, v, position) -> openProfile(position));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerView.setAdapter(anchorAdapter);

        // One listener shared by the strip and the popup, so a choice in either ends up in
        // selectCountry; data is cast to CountryBean.
        OnItemClickListener selectCountry = (v, position, data, type) -> selectCountry(((CountryBean) data).number);
        countryAdapter = new CountryHomeAdapter(context);
        countryAdapter.itemClickListener = selectCountry;
        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.secondRecyclerView.setAdapter(countryAdapter);

        popAdapter = new PopCountryAdapter(this);
        popAdapter.itemClickListener = selectCountry;
        // The popup's content is a plain three-column RecyclerView built in code, with a white
        // background so the grid behind it does not show through.
        RecyclerView popList = new RecyclerView(context);
        popList.setBackgroundResource(R.color.white);
        popList.setLayoutManager(new GridLayoutManager(context, 3));
        popList.setAdapter(popAdapter);
        // Focusable, so a tap outside the popup or a back press dismisses it.
        countryPopup = new PopupWindow(popList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        binding.imageView.setOnClickListener(v -> countryPopup.showAsDropDown(binding.imageView));

        // The page state view hides the refresh layout while it shows loading, empty or error, and
        // its retry tap reloads the grid.
        binding.pageState.contentViews = new View[]{binding.refreshLayout};
        binding.pageState.setOnClickRefreshListener(this::loadAnchors);
        binding.refreshLayout.setMiloRefreshListener(new MiloRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MiloRefreshLayout refreshLayout) {
                loadAnchors();
            }
        });
    }

    @Override
    public void initData() {
        // Countries and anchors load in parallel; the grid shows a loading state until its own
        // reply arrives, whatever the country list does.
        loadCountries();
        binding.pageState.showLoading();
        loadAnchors();
    }

    /** A person's card, and its say-hi, message and video buttons, open the profile, which does them. */
    public void openProfile(int position) {
        // The position indexes the adapter's current list, so it must come from the same list the
        // tap was made on.
        PersonalInfoActivity.start(context, anchorAdapter.getData().get(position).userId);
    }

    /** A hi said on the profile swaps that card's hi button for the message one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHi(SayHiEvent event) {
        List<AnchorBean> anchors = anchorAdapter.getData();
        for (int i = 0; i < anchors.size(); i++) {
            // Every card with that userId is updated, not just the first one found.
            if (anchors.get(i).userId.equals(event.userId)) {
                anchors.get(i).hasSaidHi = true;
                // The "sayHi" payload lets the adapter rebind only the button rather than the
                // whole card.
                anchorAdapter.notifyItemChanged(i, "sayHi");
            }
        }
    }

    public void selectCountry(String code) {
        country = code;
        // Both adapters keep their own selectedCode, so both must be set and refreshed, or the
        // strip and the popup would highlight different countries.
        countryAdapter.selectedCode = code;
        popAdapter.selectedCode = code;
        countryAdapter.notifyDataSetChanged();
        popAdapter.notifyDataSetChanged();
        // Closing the popup is harmless when the choice came from the strip and the popup is not
        // showing.
        countryPopup.dismiss();
        binding.pageState.showLoading();
        loadAnchors();
    }

    public void loadCountries() {
        ApiCallback<ResponsesBean<List<CountryBean>>> callback = new ApiCallback<ResponsesBean<List<CountryBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<CountryBean>> response) {
                List<CountryBean> countries = new ArrayList<>();
                // The "All" entry is built locally with code "" and placed first; the server's
                // countries follow in their given order.
                countries.add(new CountryBean(getString(R.string.all_countries), "", null));
                countries.addAll(response.data);
                countryAdapter.setData(countries);
                popAdapter.setData(countries);
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        ApiClient.instance.service.countries().subscribe(callback);
        // Registered under this fragment's tag so that onDestroy can cancel a request that is
        // still running.
        RequestManager.getInstance().add(toString(), callback);
    }

    public void loadAnchors() {
        ApiCallback<ResponsesBean<List<AnchorBean>>> callback = new ApiCallback<ResponsesBean<List<AnchorBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<AnchorBean>> response) {
                // The refresh spinner is stopped on success and on error alike, whether the load
                // began from a pull or from the retry tap.
                binding.refreshLayout.finishRefresh();
                anchorAdapter.setList(response.data);
                // A null list and an empty list both show the empty state; setList has already
                // received the null or empty list.
                if (response.data == null || response.data.isEmpty()) {
                    binding.pageState.showEmpty();
                } else {
                    binding.pageState.showContent();
                }
            }

            @Override
            public void onError(int code, String msg) {
                binding.refreshLayout.finishRefresh();
                binding.pageState.showError();
            }
        };
        // The request reads country when it is sent, so a selectCountry just before this call is
        // included.
        ApiClient.instance.service.anchors(new AnchorRequest(country)).subscribe(callback);
        RequestManager.getInstance().add(toString(), callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here because initView registered it, so no SayHiEvent reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(toString());
    }
}
