/*
 * Handles taps on child views inside chat message rows, choosing an action from the view id and
 * the tapped message's attachment, direction and status. Call rows start a call of the same kind,
 * outgoing rows can resend, and the avatar opens the profile. Location rows open only for VIP
 * users. Private photos go through the buy dialog or a direct unlock, depending on the activity's
 * extraInfo and a stored counter.
 */
package app.talk;

import android.view.View;

import com.selvidor.findupro.android.home.activity.ImageReviewActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.milero.michat.ui.SeeHerLocationActivity;
import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.AppIds;
import app.chat.main.video.call.state.TalkCallType;
import app.chat.main.attachment.CallAttachment;
import app.chat.main.attachment.PhotoAttachment;
import app.model.photo.PrivatePhotoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Routes clicks on child views of message rows by view id. The position indexes
 * activity.msgAdapter.getData(), so that list must still hold the tapped row.
 */
public class TalkChildClickListener implements OnItemChildClickListener {

    public final TalkActivity activity;

    public TalkChildClickListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


        // get throws IndexOutOfBoundsException if the list has shrunk below position.
        IMMessage msg = activity.msgAdapter.getData().get(position);
        if (view.getId() == AppIds.ll_av_talk) {
            if (msg.getAttachment() instanceof NetCallAttachment) {
                // The call is audio only when the type equals the audio channel value, and every
                // other type starts a video call. Attachments of neither call class do nothing.
                if (((NetCallAttachment) msg.getAttachment()).getType() == ChannelType.AUDIO.getValue()) {
                    activity.startCall(TalkCallType.AUDIO);
                } else {
                    activity.startCall(TalkCallType.VIDEO);
                }
            } else if (msg.getAttachment() instanceof CallAttachment) {
                // callType 1 means audio here, and any other value starts a video call.
                if (((CallAttachment) msg.getAttachment()).callType == 1) {
                    activity.startCall(TalkCallType.AUDIO);
                } else {
                    activity.startCall(TalkCallType.VIDEO);
                }
            }
        } else if (view.getId() == AppIds.iv_alert) {
            // Only outgoing messages resend: a failed one always, any other status only when the
            // attachment is not a FileAttachment. Incoming messages ignore the tap.
            if (msg.getDirect() == MsgDirectionEnum.Out) {
                if (msg.getStatus() == MsgStatusEnum.fail) {
                    activity.resendMessage(msg);
                } else if (!(msg.getAttachment() instanceof FileAttachment)) {
                    activity.resendMessage(msg);
                }
            }
        } else if (view.getId() == AppIds.iv_head) {
            activity.openPersonalInfo();
        } else if (view.getId() == AppIds.iv_location_bg) {
            // TalkModeCallback sets isVip when the mode is 1. Other users are sent to the VIP
            // screen with type 7.
            if (activity.msgAdapter.isVip) {
                SeeHerLocationActivity.start(activity, activity.talkUser, activity.msgAdapter.getData().get(position));
            } else {
                VipActivity.startWithType(activity, "7");
            }
        } else if (view.getId() == AppIds.fl_robot_image_out) {
            MsgAttachment attachment = msg.getAttachment();
            String imageUrl = "";
            if (attachment instanceof PhotoAttachment) {
                PhotoAttachment photoAttachment = (PhotoAttachment) attachment;
                imageUrl = photoAttachment.url;
                boolean needToPay = photoAttachment.isPrivate;
                if (needToPay) {
                    Map<String, Object> extension = msg.getLocalExtension();
                    // A stored privatePhotoUrl in the local extension counts as already paid and
                    // replaces the public url. Its value must be a String, or the cast throws.
                    if (extension != null && extension.containsKey("privatePhotoUrl")) {
                        imageUrl = (String) extension.get("privatePhotoUrl");
                        needToPay = false;
                    }
                }
                if (needToPay) {
                    PrivatePhotoInfo extraInfo = activity.extraInfo;
                    // With no extraInfo yet, or with confirmation required, the dialog always
                    // shows. Otherwise count 0 shows it once, and after a confirm in
                    // BuyPhotoDialog raises the count to 1, the photo unlocks directly.
                    if (extraInfo == null || extraInfo.confirmRequired) {
                        activity.showBuyPhotoDialog(msg);
                    } else {
                        int count = SPUtils.getInstance("milo_im").getInt("showUnlockPhotoDialog", 0);
                        if (count == 0) {
                            activity.showBuyPhotoDialog(msg);
                        } else {
                            activity.unlockPrivatePhoto(msg);
                        }
                    }
                } else {
                    // Non-private or already unlocked photos open a single-image viewer at index
                    // 0, wrapped in a mutable ArrayList.
                    ImageReviewActivity.start(activity, new ArrayList<>(Collections.singletonList(imageUrl)), 0);
                }
            }
        }
    }
}
