/*
 * Fills item_rv_visitor cells from VisitorBean, loading the avatar with the same placeholder image
 * passed twice and showing the visit time as given.
 */
package com.app.client.core.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.VisitorBean;

/** The visitors: avatar, nickname, country and visit time. */
public class VisitorAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {
    public boolean isVip;

    public VisitorAdapter() {
        super(R.layout.item_rv_visitor, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitorBean item) {
        ImageLoader.loadAvatar(getContext(), item.avatar, holder.getView(R.id.iv_visitorHeader),
                R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        holder.setText(R.id.tv_visitor_nickname, item.nickname);
        holder.setText(R.id.tv_visitor_country, item.country);
        // visitTime is shown verbatim, not formatted.
        holder.setText(R.id.tv_visitor_time, item.visitTime);
    }

    /** Drops the listeners, which hold the screen. */
    public void release() {
        // Clearing both listeners lets the adapter outlive the screen without keeping it alive;
        // call this when the screen is destroyed.
        setOnItemClickListener(null);
        setOnItemChildClickListener(null);
    }
}
