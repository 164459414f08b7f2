/*
 * Shows the team message list, fetched through the presenter ten items per page. pageIndex is the
 * shared state: requestTeamList sends it, onTeamListLoaded advances it after each loaded page, and
 * the error page's retry resets it to 1. Pull-to-refresh asks for the next page rather than
 * reloading the first, and appends the result.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;

import app.client.core.main.ui.mvp.BaseActivity;

import team.TeamContract;
import team.TeamPresenter;

import model.TeamListResponse;

import databinding.ActivityTeamBinding;

import adapter.TeamMessageAdapter;

import request.TeamListRequest;

public class TeamActivity extends BaseActivity<ActivityTeamBinding, TeamContract.Presenter> implements TeamContract.View {


    public static void start(Context context) {
        context.startActivity(new Intent(context, TeamActivity.class));
    }

    public static final int PAGE_SIZE = 10;
    /**
     * Next page to request; only the retry path sets it back to 1.
     */
    public int pageIndex = 1;

    public TeamMessageAdapter adapter;
    public LinearLayoutManager layoutManager;


    @Override
    public ActivityTeamBinding createViewBinding() {
        return ActivityTeamBinding.inflate(getLayoutInflater());
    }

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new presenter is not kept in a local variable; requestTeamList reads the inherited
        // presenter field, so this must run before the first request.
        new TeamPresenter(this);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(getString(R.string.app_team, getString(R.string.application_name)));

        // 刷新控件：刷新时请求团队列表
        binding.refreshLayout.setMiloRefreshListener(new MiloRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MiloRefreshLayout refreshLayout) {
                requestTeamList();
            }
        });

        // RecyclerView：LinearLayoutManager + stackFromEnd = true
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        binding.rvTeam.setLayoutManager(layoutManager);

        adapter = new TeamMessageAdapter();
        binding.rvTeam.setAdapter(adapter);

        // 状态布局：关联刷新控件，点击重试时重置页码并重新加载
        pageStateView.contentViews = new View[]{binding.refreshLayout};
        pageStateView.showLoading();
        pageStateView.setOnClickRefreshListener(() ->{

            resetAndLoad();
        });

        requestTeamList();
    }


    // ==================== 数据加载 ====================

    private void resetAndLoad() {
        pageIndex = 1;
        requestTeamList();
    }

    /**
     * 第一页时滚动到第一项
     */
    public final void scrollToTop() {
        // Only for the first page, so appending later pages keeps the current scroll position.
        if (layoutManager != null && pageIndex == 1) {
            layoutManager.scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        }
    }

    public final void requestTeamList() {
        presenter.loadTeamList(
                new TeamListRequest(pageIndex, PAGE_SIZE)
        );
    }

    // ==================== View 回调 ====================

    @Override
    public void onTeamListLoaded(TeamListResponse resp) {
        binding.refreshLayout.finishRefresh();
        // Page 1 replaces the list and shows content or the empty image; pageIndex advances even
        // when page 1 was empty.
        if (pageIndex == 1) {
            if (resp.list != null && resp.list.size() > 0) {
                pageStateView.showContent();
            } else {
                pageStateView.showNoData(R.mipmap.no_team_msg);
            }
            adapter.setList(resp.list);
            scrollToTop();
            pageIndex++;
        } else {
            if (resp.list != null && resp.list.size() > 0) {
                adapter.addData(resp.list);
            } else {
                // An empty later page turns pull-to-refresh off and leaves pageIndex unchanged;
                // for example, full pages 1 and 2 then an empty page 3 leave it at 3.
                binding.refreshLayout.setEnabled(false);
            }
            pageStateView.showContent();
            if (resp.list != null && resp.list.size() > 0) {
                pageIndex++;
            }
        }
    }

    @Override
    public void onLoadFailed(int error, String message) {
        // Any failure shows the full error page, and its retry starts over from page 1.
        pageStateView.showError();
    }

}
