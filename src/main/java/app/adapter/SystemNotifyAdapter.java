/*
 * Shows each system notice as a row. The label is parsed from HTML, and each link span is replaced
 * by a LinkClickSpan that reports clicks to a SystemNotifyLinkHandler. endTime is shown as
 * year-month-day with 24-hour time. The list given to the constructor becomes the adapter's first
 * data.
 */
package app.adapter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.remote.model.ItemListBean;
import app.util.LinkClickSpan;
import lib.common.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 系统通知
 */
public class SystemNotifyAdapter extends BaseQuickAdapter<ItemListBean.ItemBean, BaseViewHolder> {
    public SystemNotifyAdapter(List<ItemListBean.ItemBean> list) {
        super(R.layout.item_rv_system_notify, list);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemListBean.ItemBean item) {
/*获得*/
        View itemView = helper.itemView;
        // Each lookup throws a NullPointerException naming the missing resource ID, so the layout
        // must keep all three views.
        ImageView ivSystemNotification = itemView.findViewById(R.id.iv_system_notification);
        if (ivSystemNotification == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.iv_system_notification)));
        }
        TextView tvCreateTime = itemView.findViewById(R.id.tv_create_time);
        if (tvCreateTime == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_create_time)));
        }
        TextView tvSystemContent = itemView.findViewById(R.id.tv_system_content);
        if (tvSystemContent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_system_content)));
        }
/*定义*/
        LinearLayout linearLayout = (LinearLayout) itemView;
        String s = item.label;//获取文本
        // A new handler that holds this adapter is made on every bind and shared by all the links
        // in the row.
        SystemNotifyLinkHandler handler = new SystemNotifyLinkHandler(SystemNotifyAdapter.this);//点击事件
/*定义*/
        Spanned from = Html.fromHtml(s); //获取文本
        SpannableStringBuilder stylable = CommonUtils.INSTANCE.format(new SpannableStringBuilder(from));//转换成SpannableStringBuilder
        // Spans are searched over the length of the parsed HTML, measured before formatting.
        URLSpan[] urlSpans = (URLSpan[]) stylable.getSpans(0, from.length(), URLSpan.class);//获取所有URLSpan
        // A label with no links gives an empty array, and the text is set with no replacements.
        for (URLSpan span : urlSpans) {
            int start = stylable.getSpanStart(span);//获取URL开始位置
            int end = stylable.getSpanEnd(span);//获取URL结束位置
            int flags = stylable.getSpanFlags(span);//获取Span标志
            LinkClickSpan clickableSpan = new LinkClickSpan(handler, span);//需要自己处理点击事件

            // The click span covers the same range with the original flags, in place of the URLSpan.
            stylable.removeSpan(span);
            stylable.setSpan(clickableSpan, start, end, flags);//将点击事件将原来的URLSpan替换掉
        }
        tvSystemContent.setText(stylable);
        tvSystemContent.setMovementMethod(LinkMovementMethod.getInstance());// 使点击超链接文字有效果

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // endTime is read as milliseconds since the epoch and formatted in the default locale and
        // time zone.
        Date date = new Date(item.endTime);
        tvCreateTime.setText(sdf.format(date));
    }
}
