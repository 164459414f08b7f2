/*
 * Extends SwipeRefreshLayout's pull-to-refresh and adds load-more for a RecyclerView child. The
 * pull gesture goes to the listener's onRefresh. Scrolling the list down to its end calls
 * onLoadMore once and sets loadingMore. The caller must call finishLoadMore after each load-more
 * and finishRefresh after each refresh, or no further load-more fires.
 */
package com.selvidor.findupro.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh, plus load-more when the list inside is scrolled to its end.
 */
public class MiloRefreshLayout extends SwipeRefreshLayout {
    /**
     * Both callbacks do nothing by default, so a listener overrides only the ones it needs.
     */
    public abstract static class OnRefreshListener {
        public void onRefresh(MiloRefreshLayout refreshLayout) {
        }

        public void onLoadMore(MiloRefreshLayout refreshLayout) {
        }
    }

    private OnRefreshListener listener;
    private boolean loadingMore;

    public MiloRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public MiloRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // This base listener is set only here. setOnRefreshListener is not overridden, so calling
        // it later replaces this routing; use setMiloRefreshListener instead.
        super.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            }
        });
    }

    public void setMiloRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a RecyclerView that is a direct child is watched, whether it was added from a
        // layout or in code.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    // dy > 0 means a downward scroll, and canScrollVertically(1) being false means
                    // the bottom is reached. The flag lets several scroll events at the bottom
                    // fire only one onLoadMore. Nothing fires while a pull refresh is still
                    // running.
                    if (dy > 0 && !view.canScrollVertically(1) && !loadingMore && !isRefreshing()
                            && listener != null) {
                        loadingMore = true;
                        listener.onLoadMore(MiloRefreshLayout.this);
                    }
                }
            });
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }
}
