/*
 * Binds chat messages to RecyclerView rows for a conversation between a local user and a peer.
 * itemType maps each IMMessage to an integer row kind from its message type, direction and custom
 * attachment class, and the constructor pairs each kind with a layout. convert fills the row
 * through a per-kind branch, then runs a common tail that sets avatars, time stamps, send status,
 * hiding rules and the last-item callback. Media rows start downloads through downloadAttachment
 * when no local file exists. Voice rows read playback state from the AudioPlayerManager singleton,
 * and playVoice rebinds all rows after starting a clip.
 */
package app.chat.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.home.activity.ImageReviewActivity;
import com.selvidor.findupro.android.video.activity.VideoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.fragment.app.FragmentActivity;

import app.im.util.WindowUtils;
import app.AppIds;
import app.DrawableIds;
import app.chat.client.ImageIds;
import app.LayoutIds;
import app.chat.client.StringIds;
import app.chat.main.attachment.AskGiftAttachment;
import app.chat.main.attachment.CallAttachment;
import app.chat.main.attachment.GiftAttachment;
import app.chat.main.attachment.PhotoAttachment;
import app.chat.main.attachment.TipAttachment;
import app.chat.main.video.call.state.CallStateManager;
import app.chat.client.common.MessageActionListener;
import app.common.util.DensityUtil;
import app.chat.client.databinding.ImageItemBinding;
import app.chat.client.databinding.TextItemBinding;
import core.model.UserBean;
import app.chat.main.attachment.LocationAttachment;
import app.chat.send.Logger;
import app.chat.send.MessageSender;
import app.chat.main.common.Strings;
import app.chat.send.audio.AudioPlayerManager;
import app.chat.main.attachment.QaAttachment;
import app.chat.main.attachment.QuestionAttachment;
import app.chat.main.attachment.UnlockTipAttachment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Adapter for one chat conversation between selfUser and otherUser. Each view type in the
 * constructor table has its own binding branch in convert().
 */
public class MessageAdapter extends BaseDelegateMultiAdapter<IMMessage, BaseViewHolder> {

    /**
     * Activity used as the Context for Glide, dp conversions, image loading through WindowUtils,
     * the gift grid and the gift list adapter.
     */
    public final FragmentActivity host;
    /**
     * The iv_head avatar on every row, both gift texts and the VIP location avatar all use
     * selfUser, while only iv_head_right uses otherUser; selfUser.yxId also decides which hidden
     * messages collapse.
     */
    public final UserBean selfUser;
    public final UserBean otherUser;
    public final MessageSender sender;
    /**
     * Optional callback; each use is guarded by a null check, so rows still bind when it is unset.
     */
    public MessageActionListener listener;
    /**
     * Only the location row (kind 18) reads this flag, and a change shows on that row's next bind.
     */
    public boolean isVip = false;

    /**
     * Registers a delegate that sends every position through itemType, then pairs each kind with a
     * layout. Kinds 2 and 4 share the right text layout, and kinds 5 and 14 share the left image
     * layout.
     */
    public MessageAdapter(FragmentActivity host, UserBean selfUser, UserBean otherUser, MessageSender sender) {
        this.host = host;
        this.selfUser = selfUser;
        this.otherUser = otherUser;
        this.sender = sender;
        BaseMultiTypeDelegate<IMMessage> delegate = new BaseMultiTypeDelegate<IMMessage>() {
            @Override
            public int getItemType(List<? extends IMMessage> data, int position) {
                // The kind is recomputed from the message on every call; no result is cached.
                return itemType(data.get(position));
            }
        };
        setMultiTypeDelegate(delegate);
        // Kind 0 is what itemType returns when neither the message type nor the attachment class
        // matches.
        delegate.addItemType(0, LayoutIds.item_msg_unkown);
        delegate.addItemType(1, LayoutIds.item_msg_text_left);
        delegate.addItemType(2, LayoutIds.item_msg_text_right);
        delegate.addItemType(9, LayoutIds.item_msg_av_robot_left);
        delegate.addItemType(14, LayoutIds.item_msg_image_left);
        delegate.addItemType(3, LayoutIds.item_msg_qa_left);
        delegate.addItemType(5, LayoutIds.item_msg_image_left);
        delegate.addItemType(6, LayoutIds.item_msg_image_right);
        delegate.addItemType(10, LayoutIds.item_msg_voice_left);
        delegate.addItemType(11, LayoutIds.item_msg_voice_right);
        delegate.addItemType(4, LayoutIds.item_msg_text_right);
        delegate.addItemType(7, LayoutIds.item_msg_av_left);
        delegate.addItemType(8, LayoutIds.item_msg_av_right);
        delegate.addItemType(12, LayoutIds.item_msg_gift_left);
        delegate.addItemType(13, LayoutIds.item_msg_gift_right);
        delegate.addItemType(15, LayoutIds.item_msg_ask_gift_left);
        delegate.addItemType(16, LayoutIds.item_msg_video_left);
        delegate.addItemType(18, LayoutIds.item_msg_location_left);
        delegate.addItemType(20, LayoutIds.item_msg_unlock_image_left);
    }

    /**
     * 文件上传的进度，和预览
     */
    public final void updateFileProgress(BaseViewHolder helper, IMMessage item, int viewType) {
        // Called from convert only for image rows (kinds 5 and 6), whose messages carry a file
        // attachment, so the cast holds for them.
        FileAttachment attachment = (FileAttachment) item.getAttachment();

        // For kind 6 with both paths empty, the alert follows the attachment or message failure
        // state; in every other case this method leaves iv_alert untouched.
        if (viewType == 6 && TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
            ImageView ivAlert = helper.getView(AppIds.iv_alert);
            if (item.getAttachStatus() == AttachStatusEnum.fail || item.getStatus() == MsgStatusEnum.fail) {
                ivAlert.setVisibility(View.VISIBLE);
            } else {
                ivAlert.setVisibility(View.GONE);
            }
        }
        // Incoming images (kind 5) show pb_downing while the message is sending or the attachment
        // is transferring. Outgoing images show pb_sending only while the message itself is
        // sending, because attachment transfer is not tested for kind 6.
        if (item.getStatus() == MsgStatusEnum.sending || (viewType == 5 && item.getAttachStatus() == AttachStatusEnum.transferring)) {
            if (viewType == 5) {
                helper.getView(AppIds.pb_downing).setVisibility(View.VISIBLE);
            } else {
                helper.getView(AppIds.pb_sending).setVisibility(View.VISIBLE);
            }
        } else {
            if (viewType == 5) {
                helper.getView(AppIds.pb_downing).setVisibility(View.GONE);
            } else {
                helper.getView(AppIds.pb_sending).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like updateFileProgress but for video rows. The shown caller always passes kind 16, so
     * the pb_sending branches run only for some other kind.
     */
    public final void updateVideoProgress(BaseViewHolder helper, IMMessage item, int viewType) {
        FileAttachment attachment = (FileAttachment) item.getAttachment();

        if (viewType == 16 && TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
            ImageView ivAlert = helper.getView(AppIds.iv_alert);
            if (item.getAttachStatus() == AttachStatusEnum.fail || item.getStatus() == MsgStatusEnum.fail) {
                ivAlert.setVisibility(View.VISIBLE);
            } else {
                ivAlert.setVisibility(View.GONE);
            }
        }
        // While the message is sending or the video is transferring, the play overlay iv_start is
        // hidden and the spinner shown; otherwise the reverse.
        if (item.getStatus() == MsgStatusEnum.sending || (viewType == 16 && item.getAttachStatus() == AttachStatusEnum.transferring)) {
            helper.getView(AppIds.iv_start).setVisibility(View.GONE);
            if (viewType == 16) {
                helper.getView(AppIds.pb_downing).setVisibility(View.VISIBLE);
            } else {
                helper.getView(AppIds.pb_sending).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(AppIds.iv_start).setVisibility(View.VISIBLE);
            if (viewType == 16) {
                helper.getView(AppIds.pb_downing).setVisibility(View.GONE);
            } else {
                helper.getView(AppIds.pb_sending).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 停止语音动画，重置语音图标
     */
    public final void resetVoiceIcon(ImageView iv, int viewType) {
        // Stops a running frame animation before its background is replaced with the static icon.
        // Kind 10 (incoming) gets the left icon and any other kind gets the right one.
        if (iv.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) iv.getBackground()).stop();
        }
        iv.setBackgroundResource(viewType == 10 ? ImageIds.ic_record_left3 : ImageIds.ic_record_right3);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage item) {
        // Fetched once here and read only by the collapse check after the switch.
        Map<String, Object> local = item.getLocalExtension();
        // Each case fills only its own views. A break, including an early one, goes on to the
        // shared tail below, which runs for every kind.
        switch (holder.getItemViewType()) {
            case 1:
                //译文
                {
                    // Views are looked up by hand, and a missing one raises a NullPointerException
                    // naming its resource. Each id must therefore exist in the layout, even if
                    // this branch never writes to it.
                    View rootView = holder.itemView;

                    ImageView ivHead = rootView.findViewById(AppIds.iv_head);
                    if (ivHead == null) {
                        throw missingView(rootView, AppIds.iv_head);
                    }

                    View line = rootView.findViewById(AppIds.line);
                    if (line == null) {
                        throw missingView(rootView, AppIds.line);
                    }

                    LinearLayout llContent = rootView.findViewById(AppIds.ll_content);
                    if (llContent == null) {
                        throw missingView(rootView, AppIds.ll_content);
                    }

                    TextView tvContent = rootView.findViewById(AppIds.tv_content);
                    if (tvContent == null) {
                        throw missingView(rootView, AppIds.tv_content);
                    }

                    TextView tvContentTranslate = rootView.findViewById(AppIds.tv_content_translate);
                    if (tvContentTranslate == null) {
                        throw missingView(rootView, AppIds.tv_content_translate);
                    }

                    TextView tvTime = rootView.findViewById(AppIds.tv_time);
                    if (tvTime == null) {
                        throw missingView(rootView, AppIds.tv_time);
                    }

                    tvContent.setText(item.getContent());
                    //如果翻译的内容不为空，显示翻译内容
                    Map transMap = item.getRemoteExtension();
                    // With no remote extension, the divider and translation are hidden and break
                    // leaves the switch early; the common tail still runs.
                    if (transMap == null) {
                        line.setVisibility(View.GONE);
                        tvContentTranslate.setVisibility(View.GONE);
                        break;
                    }
                    // The translation is read from the key transformContent, and a non-String
                    // value there throws ClassCastException. Null or empty hides the divider and
                    // translation; any other text shows below the original with the divider.
                    String transformContent = (String) transMap.get("transformContent");
                    if (TextUtils.isEmpty(transformContent)) {
                        line.setVisibility(View.GONE);
                        tvContentTranslate.setVisibility(View.GONE);
                    } else {
                        tvContentTranslate.setText(transformContent);
                        line.setVisibility(View.VISIBLE);
                        tvContentTranslate.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            case 2:
                //译文
                {
                    // Outgoing text goes through TextItemBinding instead of manual lookups, and
                    // follows the same translation rules as kind 1.
                    TextItemBinding binding = TextItemBinding.bind(holder.itemView);
                    binding.tvContent.setText(item.getContent());
                    //如果翻译的内容不为空，显示翻译内容
                    Map transMap = item.getRemoteExtension();
                    if (transMap == null) {
                        binding.line.setVisibility(View.GONE);
                        binding.tvContentTranslate.setVisibility(View.GONE);
                        break;
                    }
                    String transformContent = (String) transMap.get("transformContent");
                    if (TextUtils.isEmpty(transformContent)) {
                        binding.line.setVisibility(View.GONE);
                        binding.tvContentTranslate.setVisibility(View.GONE);
                    } else {
                        binding.tvContentTranslate.setText(transformContent);
                        binding.line.setVisibility(View.VISIBLE);
                        binding.tvContentTranslate.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            case 3:
                //前置问答
                {
                    View rootView = holder.itemView;

                    ImageView ivHead = rootView.findViewById(AppIds.iv_head);
                    if (ivHead == null) {
                        throw missingView(rootView, AppIds.iv_head);
                    }

                    LinearLayout llContent = rootView.findViewById(AppIds.ll_content);
                    if (llContent == null) {
                        throw missingView(rootView, AppIds.ll_content);
                    }

                    RecyclerView rvAnswer = rootView.findViewById(AppIds.rv_answer);
                    if (rvAnswer == null) {
                        throw missingView(rootView, AppIds.rv_answer);
                    }

                    TextView tvQuestion = rootView.findViewById(AppIds.tv_question);
                    if (tvQuestion == null) {
                        throw missingView(rootView, AppIds.tv_question);
                    }

                    TextView tvTime = rootView.findViewById(AppIds.tv_time);
                    if (tvTime == null) {
                        throw missingView(rootView, AppIds.tv_time);
                    }

                    // The root must be a LinearLayout. The question row is always collapsed to
                    // zero height and hidden, so it never shows in the list itself and the
                    // listener decides how the question is shown.
                    LinearLayout binding = (LinearLayout) rootView;
                    ViewGroup.LayoutParams layoutParams = binding.getLayoutParams();
                    layoutParams.height = 0;// 控件的高强制设成0
                    binding.setLayoutParams(layoutParams);
                    binding.setVisibility(View.GONE);
                    //只有最后一条问答消息可见
                    if (holder.getAdapterPosition() != getItemCount() - 1) {
                        // Only the last item asks for VISIBLE. For example, with 10 items the
                        // question at position 9 gets VISIBLE and one at any other position gets
                        // GONE; every rebind repeats the call.
                        if (listener != null) listener.setQuestionVisibility(View.GONE, item);
                    } else {
                        if (listener != null) listener.setQuestionVisibility(View.VISIBLE, item);
                    }
                    break;
                }
            //系统消息
            case 4:
                {
                    //最后一条消息发送成功或失败时通知
                    if (holder.getAdapterPosition() == getItemCount() - 1) {
                        // For the last item, the listener is told only once the tip has settled as
                        // success or fail, and a tip still sending triggers nothing. The common
                        // tail skips kind 4, so this is the only call for such rows.
                        MsgStatusEnum status = item.getStatus();
                        if (listener != null && status.getValue() == MsgStatusEnum.success.getValue()) {
                            listener.onLastItemBound();
                        } else if (listener != null && status.getValue() == MsgStatusEnum.fail.getValue()) {
                            listener.onLastItemBound();
                        }
                    }
                    TextItemBinding binding = TextItemBinding.bind(holder.itemView);
                    // Kind 4 comes only from TipAttachment in itemType, so this cast matches.
                    TipAttachment attachment = (TipAttachment) item.getAttachment();
                    binding.tvContent.setText(attachment.text);
                    break;
                }
            case 5:
            case 6:
                //图片状态
                {
                    // Kinds 5 and 6 share this branch; the kind is passed on so updateFileProgress
                    // can pick the downloading or the sending spinner.
                    int viewType = holder.getItemViewType();

                    ImageView view = holder.getView(AppIds.iv_image);
                    FileAttachment attachment = (FileAttachment) item.getAttachment();
                    String path = attachment.getPath();
                    String thumbPath = attachment.getThumbPath();
                    // The thumbnail path is preferred over the full path. Both are loaded with 7
                    // dp converted to pixels and -1 for the last two arguments.
                    if (!TextUtils.isEmpty(thumbPath)) {
                        WindowUtils.loadFlag(host, view, thumbPath, DensityUtil.dp2px(host, 7f), -1, -1);
                    } else if (!TextUtils.isEmpty(path)) {
                        WindowUtils.loadFlag(host, view, path, DensityUtil.dp2px(host, 7f), -1, -1);
                    } else {
                        // 如果本地不存在
                        view.setImageResource(ImageIds.no_image);
                        // With no local file, the placeholder shows and a download starts only
                        // when the attachment is transferred or in its default state. A row
                        // rebound during a transfer or after a failure therefore does not start
                        // another download.
                        if (item.getAttachStatus() == AttachStatusEnum.transferred || item.getAttachStatus() == AttachStatusEnum.def) {
                            downloadAttachment(item, new ImageDownloadCallback(this, view, attachment, holder, item, viewType));
                        }
                    }

                    // The click reads the attachment again at click time, so a path filled in
                    // after binding is used. With no path it falls back to the remote URL, and the
                    // viewer gets a one-element list opened at index 0.
                    view.setOnClickListener(v -> {
                        String imagePath = ((ImageAttachment) (item.getAttachment())).getPath();
                        if (imagePath == null) {
                            imagePath = ((ImageAttachment) (item.getAttachment())).getUrl();
                        }

                        ImageReviewActivity.start(getContext(), new ArrayList<>(Collections.singletonList(imagePath)), 0);
                    });

                    //文件上传的进度，和预览
                    updateFileProgress(holder, item, viewType);
                    break;
                }
            case 9:
                //robot 类型的音视频邀请
                {
                    View rootView = holder.itemView;

                    ImageView ivAvType = rootView.findViewById(AppIds.iv_av_type);
                    if (ivAvType == null) {
                        throw missingView(rootView, AppIds.iv_av_type);
                    }

                    ImageView ivHead = rootView.findViewById(AppIds.iv_head);
                    if (ivHead == null) {
                        throw missingView(rootView, AppIds.iv_head);
                    }

                    LinearLayout llAvTalk = rootView.findViewById(AppIds.ll_av_talk);
                    if (llAvTalk == null) {
                        throw missingView(rootView, AppIds.ll_av_talk);
                    }

                    LinearLayout llContent = rootView.findViewById(AppIds.ll_content);
                    if (llContent == null) {
                        throw missingView(rootView, AppIds.ll_content);
                    }

                    TextView tvContent = rootView.findViewById(AppIds.tv_content);
                    if (tvContent == null) {
                        throw missingView(rootView, AppIds.tv_content);
                    }

                    TextView tvRobotDeputy = rootView.findViewById(AppIds.tv_robot_deputy);
                    if (tvRobotDeputy == null) {
                        throw missingView(rootView, AppIds.tv_robot_deputy);
                    }

                    TextView tvRobotTitle = rootView.findViewById(AppIds.tv_robot_title);
                    if (tvRobotTitle == null) {
                        throw missingView(rootView, AppIds.tv_robot_title);
                    }

                    TextView tvTime = rootView.findViewById(AppIds.tv_time);
                    if (tvTime == null) {
                        throw missingView(rootView, AppIds.tv_time);
                    }

                    // callType 1 selects the audio invitation title, and any other value selects
                    // the video one. The type icon is always hidden, and the subtitle and content
                    // texts are fixed strings.
                    CallAttachment attachment = (CallAttachment) item.getAttachment();
                    ivAvType.setVisibility(View.GONE);
                    if (attachment.callType == 1) {
                        tvRobotTitle.setText(StringIds.send_a_audio_invitation);
                    } else {
                        tvRobotTitle.setText(StringIds.send_a_video_invitation);
                    }
                    tvRobotDeputy.setText(StringIds.i_wait_for_you);
                    tvContent.setText(StringIds.click_to_call_back_now);

                    break;
                }
            case 15:
                // Without an attachment or a local user this branch binds nothing, and control
                // goes straight to the common tail.
                if (item.getAttachment() == null || selfUser == null) {
                    break;
                }
                //送礼物提示消息
                {
                    View rootView = holder.itemView;

                    LinearLayout llContent = rootView.findViewById(AppIds.ll_content);
                    if (llContent == null) {
                        throw missingView(rootView, AppIds.ll_content);
                    }

                    RecyclerView rvGift = rootView.findViewById(AppIds.rv_gift);
                    if (rvGift == null) {
                        throw missingView(rootView, AppIds.rv_gift);
                    }

                    TextView tvHopeGift = rootView.findViewById(AppIds.tv_hopeGift);
                    if (tvHopeGift == null) {
                        throw missingView(rootView, AppIds.tv_hopeGift);
                    }

                    TextView tvTime = rootView.findViewById(AppIds.tv_time);
                    if (tvTime == null) {
                        throw missingView(rootView, AppIds.tv_time);
                    }

                    AskGiftAttachment attachment = (AskGiftAttachment) item.getAttachment();
                    // Logs the raw gift list text before it is handed to GiftListAdapter.
                    Logger.log("convertAskGift=", "" + attachment.text);
                    // The hopeGift string is a format with one argument, filled with
                    // selfUser.nickname and parsed as HTML, so markup in the resource styles the
                    // text.
                    tvHopeGift.setText(Html.fromHtml(String.format(Strings.get(StringIds.hopeGift), selfUser.nickname)));
                    // A new three-column grid manager, a new GiftListAdapter and a new
                    // GiftSelectListener are created on each bind; the listener gets both this
                    // adapter and the grid adapter.
                    rvGift.setLayoutManager(new GridLayoutManager(host, 3));//无数据时注意
                    GiftListAdapter adapter = new GiftListAdapter(attachment.text, host);
                    rvGift.setAdapter(adapter);
                    adapter.setOnItemClickListener(new GiftSelectListener(this, adapter));
                    break;
                }
            case 13:
            case 12:
                //收发礼物提示消息
                {
                    // The gift image loads from attachment.url with 1 as the fourth argument and
                    // the gift placeholder for both placeholder arguments.
                    int viewType = holder.getItemViewType();

                    ImageView ivImageGift = holder.getView(AppIds.iv_image_gift);
                    GiftAttachment attachment = (GiftAttachment) item.getAttachment();
                    String url = attachment.url;
                    WindowUtils.loadFlag(host, ivImageGift, url, 1, ImageIds.gift_ask_place_holder, ImageIds.gift_ask_place_holder);
                    String gaveText = Strings.get(StringIds.gaveGift);
                    String receivedText = Strings.get(StringIds.receivedGift);
                    // Kind 13 (outgoing) uses the gave format and kind 12 (incoming) the received
                    // one; both take selfUser.nickname first and then the gift name.
                    if (viewType == 13) {
                        holder.setText(AppIds.tv_gaveGift, Html.fromHtml(String.format(gaveText, selfUser.nickname, attachment.giftName)));
                    } else if (viewType == 12) {
                        holder.setText(AppIds.tv_gaveGift, Html.fromHtml(String.format(receivedText, selfUser.nickname, attachment.giftName)));
                    }
                    // The description is written only when non-empty, so an empty one leaves
                    // tv_des showing whatever the layout or an earlier bind put there.
                    if (!TextUtils.isEmpty(attachment.description)) {
                        holder.setText(AppIds.tv_des, attachment.description);
                    }

                    break;
                }
            case 10:
            case 11:
                //语音消息
                {
                    int viewType = holder.getItemViewType();

                    ImageView ivVoice = holder.getView(AppIds.iv_voice);
                    TextView tvLength = holder.getView(AppIds.tv_length);
                    LinearLayout llVoice = holder.getView(AppIds.ll_voice);

                    AudioAttachment attachment = (AudioAttachment) item.getAttachment();

                    // The duration is in milliseconds and shown as whole seconds, truncated; for
                    // example, 7400 ms shows 7".
                    tvLength.setText(attachment.getDuration() / 1000 + "\"");
                    llVoice.setOnClickListener(v -> playVoice(item, v));

                    long duration = attachment.getDuration();

                    //设置最大长度对应的的宽度
                    final int minWidth = DensityUtil.dp2px(host, 100f);
                    final int maxWidth = DensityUtil.dp2px(host, 320f - 100f);
                    final int timeBase = 120 * 1000;
                    int width = (int) ((maxWidth - minWidth) * (duration * 1.0f / timeBase) + minWidth);
                    ViewGroup.LayoutParams layoutParams = llVoice.getLayoutParams();
                    layoutParams.width = width;
                    llVoice.setLayoutParams(layoutParams);

                    //语音动画显示
                    AudioPlayerManager player = AudioPlayerManager.getInstance(getContext().getApplicationContext());
                    String path = attachment.getPath();

                    // A null path never matches, so a clip with no local file is never marked
                    // current.
                    boolean isCurrent = path != null && path.equals(player.currentPath);

                    if (isCurrent) {
                        if (AudioPlayerManager.getInstance(getContext().getApplicationContext()).isPlaying()
                        ) {
                            ivVoice.setBackgroundResource(viewType == 10 ? ImageIds.anim_voice_left : ImageIds.anim_voice_right);
                            ((AnimationDrawable) ivVoice.getBackground()).start();
                        } else {//停止语音播放，重置语音动画显示
                            resetVoiceIcon(ivVoice, viewType);
                        }
                    } else {//停止语音播放，重置语音动画显示
                        resetVoiceIcon(ivVoice, viewType);
                    }

                    //文件上传的进度，和预览
                    MsgStatusEnum status = item.getStatus();
                    AttachStatusEnum attachStatus = item.getAttachStatus();

                    // Either view may be absent from a voice layout, so each is looked up with
                    // getViewOrNull and updated only if present.
                    ImageView ivAlert = holder.getViewOrNull(AppIds.iv_alert);
                    ProgressBar pbSending = holder.getViewOrNull(AppIds.pb_sending);

                    if ((ivAlert != null)) {
                        // The alert is set here only when no local path exists. The common tail
                        // later sets both views from the message status whenever both exist.
                        if (TextUtils.isEmpty(attachment.getPath())) {
                            if (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                                ivAlert.setVisibility(View.VISIBLE);
                            } else {
                                ivAlert.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (pbSending != null) {
                        // Unlike the image rows, the voice spinner shows for both a sending
                        // message and a transferring attachment, whatever the kind.
                        if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
                            pbSending.setVisibility(View.VISIBLE);
                        } else {
                            pbSending.setVisibility(View.GONE);
                        }
                    }
                    break;
                }

            case 8:
            case 7:
                //音视频消息
                {
                    int viewType = holder.getItemViewType();

                    ImageView ivAvType = holder.getView(AppIds.iv_av_type);
                    TextView tvContent = holder.getView(AppIds.tv_content);

                    NetCallAttachment status = (NetCallAttachment) item.getAttachment();

                    // ChannelType.AUDIO gets the audio icon and any other type the video one; kind
                    // 7 uses the left variant and kind 8 the right.
                    if (status.getType() == ChannelType.AUDIO.getValue()) { // 音频
                        if (viewType == 7) {
                            ivAvType.setImageResource(DrawableIds.icon_av_audio_left);
                        } else {
                            ivAvType.setImageResource(DrawableIds.icon_av_audio_right);
                        }
                    } else { // 视频
                        if (viewType == 7) {
                            ivAvType.setImageResource(DrawableIds.icon_av_video_left);
                        } else {
                            ivAvType.setImageResource(DrawableIds.icon_av_video_right);
                        }
                    }
                    if (status.getStatus() == 1) {// 通话时长
                        // Only the duration entry whose account id equals the logged-in account is
                        // shown. If the list is null or no entry matches, tvContent keeps the text
                        // from its previous bind.
                        List<NetCallAttachment.Duration> durations = status.getDurations();
                        if (durations != null) {
                            for (NetCallAttachment.Duration duration : durations) {
                                if (TextUtils.equals(duration.getAccid(), UserManager.getInstance().getAccount())) {
                                    int callDuration = duration.getDuration();
                                    String string;
                                    // Seconds are formatted as mm:ss under an hour and hh:mm:ss
                                    // from 3600 on. For example, 125 gives 02:05, 3725 gives h 1,
                                    // min 2, sec 5, so 01:02:05, and 0 or less gives 00:00.
                                    if (callDuration <= 0) {
                                        string = "00:00";
                                    } else {
                                        if (callDuration < 60 * 60) {
                                            int min = callDuration / 60;
                                            int sec = callDuration % 60;
                                            string = twoDigits(min) + ":" + twoDigits(sec);
                                        } else {
                                            int h = callDuration / 3600;
                                            // This holds from 360000 s on; exactly 99 hours still
                                            // prints normally.
                                            if (h > 99) {
                                                string = "99:59:59";
                                            } else {
                                                int min = (callDuration - h * 3600) / 60;
                                                int sec = callDuration - h * 3600 - min * 60;
                                                string = twoDigits(h) + ":" + twoDigits(min) + ":" + twoDigits(sec);
                                            }
                                        }
                                    }
                                    tvContent.setText(string);
                                }
                            }
                        }
                    } else if (status.getStatus() == 2) {// 已取消
                        tvContent.setText(StringIds.avcall_cancel);
                    } else if (status.getStatus() == 3) {// 拒绝
                        // Reject and busy texts depend on direction: an incoming record takes the
                        // first string and any other direction takes the second.
                        if (item.getDirect() == MsgDirectionEnum.In) {
                            tvContent.setText(StringIds.avcall_is_reject);
                        } else {
                            tvContent.setText(StringIds.avcall_be_rejected);
                        }
                    } else if (status.getStatus() == 4) {// 无响应
                        tvContent.setText(StringIds.avcall_no_pick_up);
                    } else if (status.getStatus() == 5) {// 正忙
                        if (item.getDirect() == MsgDirectionEnum.In) {
                            tvContent.setText(StringIds.avcall_is_busy_self);
                        } else {
                            tvContent.setText(StringIds.avcall_is_busy_opposite);
                        }
                    } else {
                        // Any other status code clears the text, so a recycled row shows no
                        // earlier result.
                        tvContent.setText("");
                    }

                    break;
                }
            case 16:
                //视频消息
                {
                    int viewType = holder.getItemViewType();

                    ImageView view = holder.getView(AppIds.iv_image);
                    FileAttachment attachment = (FileAttachment) item.getAttachment();
                    String path = attachment.getPath();
                    String thumbPath = attachment.getThumbPath();
                    // Sources are tried in order: the attachment's thumbnail path, then a
                    // thumbnail extracted from the local video, then the placeholder with a
                    // download.
                    if (!TextUtils.isEmpty(thumbPath)) {
                        WindowUtils.loadFlag(host, view, thumbPath, DensityUtil.dp2px(host, 12f), -1, -1);
                    } else if (!TextUtils.isEmpty(path)) {
                        String thumbSavePath = ((VideoAttachment) item.getAttachment()).getThumbPathForSave();
                        //本地没有缩略图时生成它
                        boolean thumbCreated = false;
                        // A frame is extracted only when there is no save path or no file at it.
                        if (TextUtils.isEmpty(thumbSavePath) || !new File(thumbSavePath).exists()) {
                            // The call returns null when no frame can be read, and then nothing is
                            // saved.
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                            if (bitmap != null) {
                                if (!TextUtils.isEmpty(thumbSavePath)) {
                                    FileOutputStream fos = null;
                                    BufferedOutputStream bos = null;
                                    try {
                                        // The JPEG at quality 80 is written through a buffered
                                        // stream. Closing bos in finally flushes it and closes
                                        // fos, and a FileNotFoundException only skips the write.
                                        fos = new FileOutputStream(thumbSavePath);
                                        bos = new BufferedOutputStream(fos);
                                        /*
                                         * 如果是jpg格式的话就用Bitmap.CompressFormat.JPEG，
                                         * 如果是png格式的话就用Bitmap.CompressFormat.PNG。
                                         */
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

                                    } catch (FileNotFoundException e) {
                                        // 无法写入缩略图时忽略
                                    } finally {
                                        if (bos != null) {
                                            try {
                                                bos.close();
                                            } catch (IOException e) {
                                            }
                                        }
                                        //bitmap释放掉
                                        bitmap.recycle();
                                    }
                                }
                                // Set whenever a frame was read, including when there was no save
                                // path to write it to.
                                thumbCreated = true;
                            }
                        }
                        // thumbSavePath is passed only when a frame was read during this bind;
                        // otherwise null is passed.
                        WindowUtils.loadFlag(host, view, thumbCreated ? thumbSavePath
                                : null, DensityUtil.dp2px(host, 12f), -1, -1);
                    } else {
                        // 如果本地不存在
                        view.setImageResource(ImageIds.no_image);
                        if (item.getAttachStatus() == AttachStatusEnum.transferred || item.getAttachStatus() == AttachStatusEnum.def) {
                            downloadAttachment(item, new ImageDownloadCallback(this, view, attachment, holder, item, viewType));
                        }
                    }
                    // The player receives the whole message rather than a path.
                    view.setOnClickListener(v -> VideoActivity.start(getContext(), item));
                    updateVideoProgress(holder, item, viewType);
                    break;
                }
            case 18:

                {
                    int viewType = holder.getItemViewType();

                    View rootView = holder.itemView;
                    ImageView ivHead = rootView.findViewById(AppIds.iv_head);
                    if (ivHead == null) {
                        throw missingView(rootView, AppIds.iv_head);
                    }

                    ImageView ivHeadShe = rootView.findViewById(AppIds.iv_head_she);
                    if (ivHeadShe == null) {
                        throw missingView(rootView, AppIds.iv_head_she);
                    }

                    ImageView ivLocationBg = rootView.findViewById(AppIds.iv_location_bg);
                    if (ivLocationBg == null) {
                        throw missingView(rootView, AppIds.iv_location_bg);
                    }

                    LinearLayout llContent = rootView.findViewById(AppIds.ll_content);
                    if (llContent == null) {
                        throw missingView(rootView, AppIds.ll_content);
                    }

                    LinearLayout llLocationNovip = rootView.findViewById(AppIds.ll_location_novip);
                    if (llLocationNovip == null) {
                        throw missingView(rootView, AppIds.ll_location_novip);
                    }

                    RelativeLayout rlLocationVip = rootView.findViewById(AppIds.rl_location_vip);
                    if (rlLocationVip == null) {
                        throw missingView(rootView, AppIds.rl_location_vip);
                    }

                    TextView tvTime = rootView.findViewById(AppIds.tv_time);
                    if (tvTime == null) {
                        throw missingView(rootView, AppIds.tv_time);
                    }

                    // A VIP user sees the VIP block with the local user's avatar in iv_head_she
                    // and the VIP background; anyone else gets the non-VIP block and background.
                    // Gender "1" picks the male placeholder and any other value the female one.
                    if (isVip) {
                        //判断性别设置头像
                        int placeholder = "1".equals(selfUser.gender) ? DrawableIds.header_img_male_registration_act : DrawableIds.header_img_female_registration_act;
                        WindowUtils.loadImage(host, ivHeadShe, selfUser.avatar, placeholder, placeholder);

                        rlLocationVip.setVisibility(View.VISIBLE);
                        llLocationNovip.setVisibility(View.GONE);
                        ivLocationBg.setImageResource(DrawableIds.bg_location_msg_vip);

                    } else {
                        rlLocationVip.setVisibility(View.GONE);
                        llLocationNovip.setVisibility(View.VISIBLE);
                        ivLocationBg.setImageResource(DrawableIds.bg_location_msg_novip);

                    }
                    break;
                }
            case 14:

                //未解锁及查看的照片
                {
                    View rootView = holder.itemView;

                    FrameLayout flRobotImageOut = rootView.findViewById(AppIds.fl_robot_image_out);
                    if (flRobotImageOut == null) {
                        throw missingView(rootView, AppIds.fl_robot_image_out);
                    }

                    ImageView ivHead = rootView.findViewById(AppIds.iv_head);
                    if (ivHead == null) {
                        throw missingView(rootView, AppIds.iv_head);
                    }

                    ImageView ivImage = rootView.findViewById(AppIds.iv_image);
                    if (ivImage == null) {
                        throw missingView(rootView, AppIds.iv_image);
                    }

                    ImageView ivLockImage = rootView.findViewById(AppIds.iv_lock_image);
                    if (ivLockImage == null) {
                        throw missingView(rootView, AppIds.iv_lock_image);
                    }

                    LinearLayout llContent = rootView.findViewById(AppIds.ll_content);
                    if (llContent == null) {
                        throw missingView(rootView, AppIds.ll_content);
                    }

                    ProgressBar pbDowning = rootView.findViewById(AppIds.pb_downing);
                    if (pbDowning == null) {
                        throw missingView(rootView, AppIds.pb_downing);
                    }

                    TextView tvTime = rootView.findViewById(AppIds.tv_time);
                    if (tvTime == null) {
                        throw missingView(rootView, AppIds.tv_time);
                    }

                    ImageItemBinding binding = new ImageItemBinding((LinearLayout)rootView, flRobotImageOut, ivHead, ivImage, ivLockImage, llContent, pbDowning, tvTime);

                    // The image is fixed at 102 dp square, reset to the placeholder with the
                    // spinner showing before each load, so a recycled row does not show the
                    // previous photo while loading.
                    PhotoAttachment photo = (PhotoAttachment) item.getAttachment();
                    //修改宽高
                    ViewGroup.LayoutParams layoutParams = binding.ivImage.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(host, 102f);
                    layoutParams.height = DensityUtil.dp2px(host, 102f);
                    binding.ivImage.setLayoutParams(layoutParams);

                    binding.pbDowning.setVisibility(View.VISIBLE);
                    binding.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    binding.ivImage.setImageResource(ImageIds.no_image);

                    String url = photo.url;
                    boolean hasPrivateUrl = false;
                    // For a private photo, a privatePhotoUrl in the local extension replaces the
                    // public URL and hides the lock. For example, isPrivate true with no such key
                    // keeps photo.url and shows the lock icon.
                    if (photo.isPrivate) {//私密照片
                        Map<String, Object> extension = (item.getLocalExtension());
                        if (extension != null && extension.containsKey("privatePhotoUrl")) {
                            url = (String) extension.get("privatePhotoUrl");
                            hasPrivateUrl = true;
                        }

                    }
                    binding.ivLockImage.setVisibility(photo.isPrivate && !hasPrivateUrl ? View.VISIBLE : View.GONE);
                    // Loaded as a Bitmap through Glide into PhotoLoadListener, which receives the
                    // same layout params and binding.
                    RequestBuilder<Bitmap> request = Glide.with(host).asBitmap().load(url);
                    request.into(new PhotoLoadListener(this, layoutParams, binding));
                    break;
                }
            case 20:
                //解锁照片提示
                holder.setText(AppIds.tv_content, ((UnlockTipAttachment) item.getAttachment()).tip);
                break;
            default:
                break;
        }
        // The common tail starts here and runs for every kind. It always hides the VIP badge when
        // the layout has one.
        if (holder.getViewOrNull(AppIds.iv_vip) != null) {
            holder.setGone(AppIds.iv_vip, true);
        }
        //头像
        ImageView ivHead = holder.getViewOrNull(AppIds.iv_head);
        if (ivHead != null) {
            // iv_head always shows selfUser and iv_head_right always shows otherUser, each at 45
            // dp with a placeholder chosen by gender.
            int placeholder = "1".equals(selfUser.gender) ? DrawableIds.header_img_male_registration_act : DrawableIds.header_img_female_registration_act;
            WindowUtils.loadFlag(host, ivHead, selfUser.avatar,
                    DensityUtil.dp2px(host, 45f), placeholder, placeholder);
        }
        //头像
        ImageView ivHeadRight = holder.getViewOrNull(AppIds.iv_head_right);
        if (ivHeadRight != null) {
            int placeholder = "1".equals(otherUser.gender) ? DrawableIds.header_img_male_registration_act : DrawableIds.header_img_female_registration_act;
            WindowUtils.loadFlag(host, ivHeadRight, otherUser.avatar,
                    DensityUtil.dp2px(host, 45f), placeholder, placeholder);
        }
        TextView tvTime = holder.getViewOrNull(AppIds.tv_time);
        // A time stamp shows on the first item, and otherwise only when more than 300000 ms passed
        // since the previous item. For example, 12:00:00 then 12:06:00 shows it, while a gap of
        // exactly five minutes hides it.
        if (tvTime != null) {
            //显示收发时间
            if (holder.getAdapterPosition() > 0) {
                IMMessage previous = getItem(holder.getAdapterPosition() - 1);
                long duration = item.getTime() - previous.getTime();
                if (duration > 5 * 60 * 1000) {
                    tvTime.setText(WindowUtils.chatTime((item.getTime()), false));
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            } else {
                tvTime.setText(WindowUtils.chatTime((item.getTime()), false));
                tvTime.setVisibility(View.VISIBLE);
            }
        }
        // A draft is hidden through visibility alone; any other status sets the row visible again,
        // undoing a hide from an earlier bind of the same view.
        MsgStatusEnum status = item.getStatus();
        if (status.getValue() == MsgStatusEnum.draft.getValue()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // This runs after the per-kind code, so for layouts with both views the message status
        // decides here. Fail shows the alert, sending shows the spinner, and anything else hides
        // both, replacing what the per-kind helpers set.
        if ((holder.getViewOrNull(AppIds.pb_sending) != null)
                && (holder.getViewOrNull(AppIds.iv_alert) != null)) {
            switch (status) {
                case fail:
                    holder.setGone(AppIds.pb_sending, true);
                    holder.setGone(AppIds.iv_alert, false);
                    break;
                case sending:
                    holder.setGone(AppIds.pb_sending, false);
                    holder.setGone(AppIds.iv_alert, true);
                    break;
                default:
                    holder.setGone(AppIds.pb_sending, true);
                    holder.setGone(AppIds.iv_alert, true);
                    break;
            }
        }


        //最后一条消息绑定完成时通知
        if (holder.getItemViewType() != 3 && holder.getItemViewType() != 4) {
            // Kind 3 never notifies and kind 4 notifies in its own branch only on success or fail.
            // Any other last row notifies on every bind, whatever its status.
            if (holder.getAdapterPosition() == getItemCount() - 1 && listener != null) {
                listener.onLastItemBound();
            }
        }
        // A message collapses to zero height when its local isShow is false and its rAccId equals
        // the local user's yxId. For example, isShow false with a different rAccId stays visible.
        if (local != null && local.containsKey("isShow")
                && local.get("isShow") != null && !((boolean) local.get("isShow"))
                && local.containsKey("rAccId")
                && local.get("rAccId").equals(selfUser.yxId)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = 0;// 控件的高强制设成0
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Appends unless a message with the same UUID is already present, so the same message added
     * twice appears once; the check scans the whole list. The notified position is one higher when
     * a header layout exists; for example, 5 items with a header notify position 5.
     */
    public void addMessage(IMMessage message) {
        for (IMMessage data : getData()) {
            if (data.getUuid().equals(message.getUuid())) {
                return;
            }
        }
        getData().add(message);
        int size = getData().size();
        notifyItemInserted(size - 1 + (hasHeaderLayout() ? 1 : 0));
        compatibilityDataSizeChanged(1);
    }

    public void dataSizeChanged(int size) {
        // Passes the size change count straight to the base adapter's compatibility handler.
        compatibilityDataSizeChanged(size);
    }

    /** The row kind of a message, as the layouts in the constructor are keyed. */
    public static int itemType(IMMessage message) {
        // Any direction other than In is treated as outgoing.
        boolean in = message.getDirect() == MsgDirectionEnum.In;
        // Built-in message types are decided first, and only types not listed fall through to the
        // attachment checks. Video is 16 in both directions, so outgoing videos also use the left
        // video layout.
        switch (message.getMsgType()) {
            case text:
                return in ? 1 : 2;
            case image:
                return in ? 5 : 6;
            case audio:
                return in ? 10 : 11;
            case video:
                return 16;
            case avchat:
                return in ? 7 : 8;
            default:
                break;
        }
        // Attachment classes are tested in this order and the first match wins. QaAttachment
        // reuses the text kinds, and anything unmatched, including a null attachment, becomes 0.
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof GiftAttachment) {
            return in ? 12 : 13;
        } else if (attachment instanceof QuestionAttachment) {
            return 3;
        } else if (attachment instanceof QaAttachment) {
            return in ? 1 : 2;
        } else if (attachment instanceof TipAttachment) {
            return 4;
        } else if (attachment instanceof CallAttachment) {
            return 9;
        } else if (attachment instanceof PhotoAttachment) {
            return 14;
        } else if (attachment instanceof AskGiftAttachment) {
            return 15;
        } else if (attachment instanceof LocationAttachment) {
            return 18;
        } else if (attachment instanceof UnlockTipAttachment) {
            return 20;
        }
        return 0;
    }

    /**
     * Only file attachments are downloaded. For any other attachment, or none, the method returns
     * without calling the callback.
     */
    public void downloadAttachment(IMMessage message, RequestCallback<Void> callback) {
        if ((message.getAttachment() == null)
                || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }

        NIMClient.getService(MsgService.class).downloadAttachment(message, true).setCallback(callback);
    }

    /**
     * 1 —> 01
     */
    public String twoDigits(int n) {
        // Pads 0 to 9 to two digits; negatives and values of 10 or more are returned as they are.
        // For example, 7 gives 07, 42 gives 42 and -3 gives -3.
        if (n >= 0 && n < 10) {
            return "0" + n;
        } else {
            return "" + n;
        }
    }

    public void playVoice(IMMessage message, View view) {
        // Existence is checked at getPathForSave, but playback uses getPath. A missing file starts
        // a download with MissingAudioCallback, and nothing plays in this call.
        AudioAttachment audioAttachment = (AudioAttachment) (message.getAttachment());
        final File file = new File(audioAttachment.getPathForSave());
        if (!file.exists()) {
            downloadAttachment(message, new MissingAudioCallback(this));
            return;// 未下载完成
        }

        //当前是否正在语音通话
        if (CallStateManager.Holder.INSTANCE.isCalling()) {
            // During an active call the tap is ignored without any feedback.
            return;
        }

        // Playback starts, the completion listener is replaced with a new AudioFinishListener for
        // this adapter, and then every row is rebound so voice rows refresh their animation from
        // the player state.
        AudioPlayerManager.getInstance(getContext().getApplicationContext()).play(audioAttachment.getPath());
        AudioPlayerManager.getInstance(getContext().getApplicationContext()).onCompleteListener = new AudioFinishListener(this);
        notifyDataSetChanged();
    }

    // 布局中缺少必需的控件时抛出的异常
    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException for an unknown id, so the id must
        // belong to the app's resources.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
