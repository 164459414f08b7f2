/*
 * Runs a one-to-one chat screen for a single user, who is passed in as JSON in the launch intent.
 * The message list held by msgAdapter is the shared state: history pages from NIMClient are
 * prepended to it, received messages are appended and sorted, local sends are added at the end,
 * and EventBus events patch single rows. The input bar switches between text, emoji and voice
 * modes, and inputMode tracks which one is open. Voice is recorded with AudioRecorder and, like
 * picked images, sent through SendMessageUtils. Calls, the gallery and voice input first ask for
 * permissions, and PermissionResultCallback then acts on the result by request code. onCreate must
 * run first because it parses the user, builds the adapter and registers the observers and the
 * EventBus subscription, and onDestroy undoes them.
 */
package com.milero.michat.ui;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.main.common.AppSettings;
import app.base.lib.core.kit.ext.popup.ReportPopup;
import app.network.api.ApiClient;
import app.base.lib.core.net.SessionHolderImpl;
import app.base.lib.core.net.UnlockPhotoResponseHandler;
import app.base.lib.core.net.UserInfoResponseHandler;
import app.im.util.WindowUtils;
import app.chat.main.R;
import app.chat.main.adapter.AnswerAdapter;
import app.chat.adapter.MessageAdapter;
import app.chat.main.attachment.CallAttachment;
import app.chat.main.attachment.PhotoAttachment;
import app.chat.main.attachment.QaAttachment;
import app.chat.main.attachment.QuestionAttachment;
import app.chat.main.attachment.UnlockTipAttachment;
import app.chat.client.common.MessageActionListener;
import app.common.util.DensityUtil;
import app.chat.main.databinding.ActivityTalkBinding;
import app.chat.main.model.QaItem;
import app.chat.main.model.TradeTip;
import core.model.UserBean;
import app.chat.main.model.event.BlockEvent;
import app.chat.main.model.event.GiftEvent;
import app.chat.main.model.event.RobotAvEvent;
import app.chat.main.model.event.RobotLocationEvent;
import com.app.client.core.event.VipEvent;
import app.chat.main.model.request.UnlockPhotoRequest;
import app.chat.main.model.request.UserInfoRequest;
import app.chat.main.model.response.CallCheckResult;
import app.chat.main.model.response.UnlockResult;
import app.model.photo.PrivatePhotoInfo;
import app.talk.BaseStatusBarActivity;
import app.talk.BuyPhotoDialog;
import app.talk.GiftDialogFragment;
import app.talk.RefreshTimerTask;
import app.talk.TalkChildClickListener;
import app.talk.TalkInfoCallback;
import app.talk.TalkInputWatcher;
import app.talk.TalkMessageCallback;
import app.talk.TalkModeCallback;
import app.talk.TalkRefreshListener;
import app.talk.TalkTouchListener;
import app.talk.TalkUiCallback;
import app.talk.VoiceTalkShowRunnable;
import app.chat.main.service.CallService;
import app.chat.main.service.InfoCallback;
import app.chat.main.service.ModeCallback;
import app.chat.main.service.SendRegistry;
import app.chat.main.service.SessionHolder;
import com.selvidor.findupro.android.common.UserManager;
import app.chat.main.service.VipModeService;
import app.chat.send.MessageSender;
import app.chat.send.GlideImageEngine;
import app.chat.send.Logger;
import app.chat.send.ProximitySensorController;
import app.chat.send.audio.AudioPlayerManager;
import app.chat.send.transform.TransformService;
import app.chat.main.util.permission.PermissionManager;
import app.chat.main.video.call.state.CallStateManager;
import app.chat.main.video.call.state.TalkCallType;

import com.selvidor.findupro.android.home.activity.ImageReviewActivity;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.milero.michat.tools.SendMessageUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements MessageSender and SendMessageUtils.Callback, so outgoing sends both reach
 * SendMessageUtils and come back here to be added to the visible list.
 */
public class TalkActivity extends BaseStatusBarActivity implements View.OnClickListener, MessageSender, SendMessageUtils.Callback {
   
   
    /**
     * Inflated in onCreate, and every view access in this class goes through it, so no method here
     * may run before onCreate has set it.
     */
    public ActivityTalkBinding binding;
    /**
     * Set in onDestroy. The incoming-call animation checks it after each pass and stops restarting
     * itself once it is true.
     */
    public boolean destroyed;
    public PrivatePhotoInfo extraInfo;
    public long lastTypingTime;
    
    /**
     * Looks up the user through batchQueryUsers, keyed by the context's toString, and opens the
     * chat with the first user returned. A null or empty result opens nothing, and a failure is
     * reported under code 3000 with "errCode:errMsg" as detail.
     */
    public static void startByUserId(final Context mContext, String userId) {
        List<String> uidList = Arrays.asList(userId);
        SendRegistry.Holder.INSTANCE
            .batchQueryUsers(mContext.toString(), uidList, new InfoCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The callback payload is treated as a raw List, and only its first element is
                    // used.
                    List users = (List) data;
                    if (null != users && users.size() > 0) {
                        startWithUser(mContext, users.get(0));
                    }
                }
                
                @Override
                public void onFailed(int errCode, String errMsg) {
                    SendRegistry.report(mContext.toString(),
                        "batchQueryUsers-TalkActivity-startMe", 3000, errCode + ":" + errMsg);
                }
                
                @Override
                public void onStart() {
                
                }
            });
        
    }
    
    /**
     * Serializes the user with Gson into the "talk_user" extra, which onCreate parses back into a
     * UserBean. The JSON must carry a yxId or onCreate aborts.
     */
    public static void startWithUser(Context mContext, Object user) {
        Intent i = new Intent(mContext, TalkActivity.class);
        i.putExtra("talk_user", new Gson().toJson(user));
        mContext.startActivity(i);
    }
    
    @Override
    public int getSheUserId() {
        return talkUser.id;
    }
    
    /**
     * Clamps the long difference to -1, 0 or 1 before casting, because casting the raw difference
     * to int could flip its sign. For example, times 5,000,000,000 ms apart give a difference that
     * exceeds int range, yet the result here is still 1.
     */
    public static final Comparator<IMMessage> MESSAGE_TIME_COMPARATOR = (o1, o2) -> {
        long time = o1.getTime() - o2.getTime();
        if (time == 0) {
            time = 0;
        } else if (time < 0) {
            time = -1;
        } else {
            time = 1;
        }
        return (int) time;
    };
    /**
     * Main-thread handler. Message 101 shows the typing indicator in place of the header, and 102
     * restores the header. It also carries the delayed scroll and tip runnables, all of which
     * onDestroy removes.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    binding.tvInputing.setVisibility(View.VISIBLE);
                    binding.llHeadInfo.setVisibility(View.GONE);
                    break;
                case 102:
                    binding.tvInputing.setVisibility(View.GONE);
                    binding.llHeadInfo.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    
    /**
     * Static forwarders that let code holding an activity reference reach these instance methods.
     */
    public static boolean isSameSessionMessage(TalkActivity activity, IMMessage message) {
        return activity.belongsToSession(message);
    }
    
    public static void requestScrollToBottom(TalkActivity activity) {
        activity.scrollToBottom();
    }
    
    public static void loadMoreHistory(TalkActivity activity) {
        activity.queryHistory();
    }
    
    public static void requestUnlockPhoto(TalkActivity activity, IMMessage msg) {
        activity.unlockPrivatePhoto(msg);
    }
    
    public final void scrollToBottom() {
        // getItemCount counts every adapter row, so this targets the last row, whatever it is.
        binding.recyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
    }
    
    // 加载消息记录
    public final RequestCallback<List<IMMessage>> loadMessagesCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
            if (code == 200 && exception == null) {
                if (messages != null) {
                    binding.srlRefresh.setRefreshing(false);
                    Logger.log("loadMsgCallBack", "messages size=" + messages.size());
                    // On the first load, messages may already be in the list, for example from the
                    // receive observer or a local send. Each held message that matches a loaded
                    // one is removed before the page is prepended.
                    if (isFirstLoad && msgAdapter.getItemCount() > 0) {
                        for (IMMessage loaded : messages) {
                            for (IMMessage existing : msgAdapter.getData()) {
                                if (existing.isTheSame(loaded)) {
                                    msgAdapter.remove(existing);
                                    break;
                                }
                            }
                        }
                    }
                    msgAdapter.getData().addAll(0, messages);
                    // History is always older than what is held, so the page goes in at the head.
                    // The range starts one row later when hasHeaderLayout() is true.
                    msgAdapter.notifyItemRangeInserted((msgAdapter.hasHeaderLayout() ? 1 : 0), messages.size());
                    // Passes the number of rows just added to the adapter's own size bookkeeping.
                    msgAdapter.dataSizeChanged(messages.size());
                    // Only the first page jumps to the newest message. Later pages are older
                    // messages loaded by pull-to-refresh and leave the scroll position alone.
                    if (isFirstLoad) {
                        scrollToBottom();
                    }
                    // Cleared only after a successful page, so a failed first load still gets
                    // duplicate removal and the scroll on the next attempt.
                    isFirstLoad = false;
                }
            } else {
                Logger.log("loadMsgCallBack", "exception");
                binding.srlRefresh.setRefreshing(false);
            }
        }
    };
    
    /**
     * Stays P2P and is passed to every MessageBuilder call and to SendMessageUtils before each
     * media send.
     */
    public SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    public MessageAdapter msgAdapter;
    
    public boolean isFirstLoad = true;
    /**
     * 0 after back closes the more-options panel, 2 for the text keyboard, 3 for the emoji panel
     * and 4 for hold-to-talk voice input. onClick uses 3 and 4 to toggle back to text mode.
     */
    public int inputMode = 0;
    /**
     * Stays -1 until a gift-button mode query answers. It then holds the mode returned, or 0 if
     * the query was reset.
     */
    public int giftResult = -1;

    /**
     * Uses the first held message as the anchor, since the list is kept oldest first, and asks for
     * the 20 messages older than it. With an empty list, an empty message for this session is
     * built as the anchor instead. loadMessagesCallback prepends the page.
     */
    public final void queryHistory() {
        IMMessage anchor;
        if(msgAdapter.getItemCount() == 0) {
            anchor = MessageBuilder.createEmptyMessage(talkUser.yxId, sessionType, 0);
        } else {
            anchor = msgAdapter.getItem(0);
        }
        // 查询最近20条消息记录 加载更多
        NIMClient.getService(MsgService.class)
            .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
            .setCallback(loadMessagesCallback);
    }

    /**
     * Receives new messages from the SDK. It decides whether to follow to the bottom before adding
     * anything: if the last fully visible row is at or past the last row, the user is at the end.
     * For example, with 10 rows, a last fully visible row of 9 means follow, and 6 means the user
     * is reading older messages and stays put.
     */
    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if(imMessages == null || imMessages.isEmpty()) {
                return;
            }
            boolean needScrollToBottom = false;
            LinearLayoutManager layoutManager = ((LinearLayoutManager) binding.recyclerView.getLayoutManager());
            int lastCompletelyVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
            // Despite the name, this is the index of the last adapter row, not a visible position.
            int lastVisiblePos = msgAdapter.getItemCount() - 1;
            if(lastCompletelyVisiblePos >= lastVisiblePos) {
                needScrollToBottom = true;
            }
            boolean needDataChanged = false;
            // Messages from other sessions are skipped. A custom call message that carries a
            // non-empty callId is set to draft status before it is shown.
            for(IMMessage msg : imMessages) {
                if(msg.getMsgType().getValue() == MsgTypeEnum.custom.getValue()
                    && msg.getAttachment() instanceof CallAttachment) {
                    CallAttachment attachment = (CallAttachment) msg.getAttachment();
                    Logger.log("----onNewMsgCome----","----1");
                    if (!TextUtils.isEmpty(attachment.callId)) {
                        Logger.log("----onNewMsgCome----","----2");
                        msg.setStatus(MsgStatusEnum.draft);
                    }
                }
                if(belongsToSession(msg)) {
                    msgAdapter.getData().add(msg);
                    needDataChanged = true;
                }
            }
            // Received messages may be older than rows already held, so the whole list is
            // re-sorted by time and fully rebound, not just appended. Collections.sort is stable,
            // so messages with equal times keep their arrival order.
            if(needDataChanged) {
                List<IMMessage> items = msgAdapter.getData();
                if (items.size() != 0) {
                    Collections.sort(items, MESSAGE_TIME_COMPARATOR);
                }
                msgAdapter.notifyDataSetChanged();
            }
            // Only the last message of the batch decides whether to scroll, and only when the user
            // was already at the bottom.
            if(belongsToSession(imMessages.get(imMessages.size() - 1))
                && needScrollToBottom) {
                scrollToBottom();
            }
        }
    };
    /**
     * Status changes of this session's messages go through insertMessage: a held copy with the
     * same uuid is replaced, and an outgoing message not yet held may be inserted.
     */
    public final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if(isSameSessionMessage(TalkActivity.this, message)) {
                insertMessage(message);
            }
        }
    };
    /**
     * Created in onCreate with this activity as both context and callback. The image and audio
     * flows set its sessionType and file fields before each send.
     */
    public SendMessageUtils sendMessageUtils;
    
    @Override
    public String getAccId() {
        return talkUser.yxId;
    }
    
    @Override
    public void onSendMsg(IMMessage msg) {
        msgAdapter.addData(msg);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScrollToBottom(TalkActivity.this);
            }
        }, 200);
    }
    
    /**
     * Registered with the sensor manager in onResume and unregistered in onPause.
     */
    public ProximitySensorController proximityHelper;
    /**
     * Created lazily on the first press of the voice button and reused for later recordings.
     */
    public AudioRecorder audioRecorder;
    /**
     * True while the finger is down on the voice button. onRecordStart checks it to skip showing
     * the overlay if the finger was already lifted.
     */
    public boolean recordPressed = false;
    /**
     * True when the finger has slid outside the button, meaning release will discard the
     * recording.
     */
    public boolean recordCancelled = false;
    /**
     * Set by onRecordStart and cleared by stopRecording. Slide tracking and the failure toast only
     * act while it is true.
     */
    public boolean recording = false;
    /**
     * Runs RefreshTimerTask every 400 ms while recording. Each new recording cancels and replaces
     * it.
     */
    public Timer recordTimer;
    
    @SuppressLint("ClickableViewAccessibility")
    public boolean onVoiceTouch(View v, MotionEvent event) {
        if(!PermissionManager.Holder.INSTANCE.requester.isGranted(that, "android.permission.RECORD_AUDIO")) {
            PermissionManager.Holder.INSTANCE.requester.request(that, null,
                new String[]{"android.permission.RECORD_AUDIO"});
            return false;
        }
        if(!PermissionManager.Holder.INSTANCE.requester.isGranted(that, "android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionManager.Holder.INSTANCE.requester.request(that, null,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            return false;
        }
        if(!PermissionManager.Holder.INSTANCE.requester.isGranted(that, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionManager.Holder.INSTANCE.requester.request(that, null,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            return false;
        }
        if(CallStateManager.Holder.INSTANCE.isCalling()) {
            // The toast shows once per press rather than on every move while a
            // call is being answered.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                WindowUtils.showToast(R.string.answer_ing);
            }

            return false;
        } else {
            handleRecordTouch(v, event);
            return false;
        }
    }
    
    /**
     * DOWN keeps the screen on and starts recording. UP or CANCEL ends it, discarding the
     * recording when the finger is outside the button. MOVE only matters once recording has
     * started, and the hint changes only when the finger crosses the boundary, not on every move.
     */
    public final void handleRecordTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            recordPressed = true;
            if(audioRecorder == null) {
                // Records AAC, with 120 passed as the maximum-duration argument and recordCallback
                // receiving the results.
                audioRecorder = new AudioRecorder(this, RecordType.AAC, 120, recordCallback);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            audioRecorder.startRecord();
            recordCancelled = false;
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL ||
            event.getAction() == MotionEvent.ACTION_UP) {
            recordPressed = false;
            // 根据上下位置判断停止录音
            stopRecording(isTouchOutside(v, event));
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            recordPressed = true;
            boolean isOutsideTouch = isTouchOutside(v, event);
            if(recording && recordCancelled != isOutsideTouch) {//录音开始后只处理 上下滑动逻辑
                recordCancelled = isOutsideTouch;
                updateRecordHint(isOutsideTouch);
            }
        }
    }
    
    //放大缩小动画
    public ObjectAnimator scaleXAnimator;
    /**
     * Both animators target ivRecordMax. They are created in onCreate, and amplitudeHandler resets
     * their end values before each play.
     */
    public ObjectAnimator scaleYAnimator;
    
    /**
     * "/delete" is sent to the field as a DEL key press, so it removes exactly what a backspace
     * would. Any other name replaces the current selection. A negative selection, meaning no
     * cursor, is clamped to 0, so the text goes in at the start. For example, with "hello world"
     * and a selection of 0..5, inserting ":)" gives ":) world".
     */
    public void onEmojiInput(String name) {
        Editable edit = binding.layoutMsg.etContent.getText();
        if(name.equals("/delete")) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            binding.layoutMsg.etContent.dispatchKeyEvent(event);
        } else {
            int start = binding.layoutMsg.etContent.getSelectionStart();
            int end = binding.layoutMsg.etContent.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            edit.replace(start, end, name);
        }
    }
    
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_emoji) {
            // From the emoji panel, a second tap returns to text mode and brings the keyboard up.
            // Otherwise the keyboard is hidden first and the panel is shown 200 ms later by
            // VoiceTalkShowRunnable.
            if(inputMode == 3) {
                inputMode = 2;
                binding.layoutMsg.ivVoice.setImageResource(R.mipmap.icon_voice_talk);
                binding.layoutMsg.llContent.setVisibility(View.VISIBLE);
                binding.layoutMsg.btnVoice.setVisibility(View.GONE);
                binding.layoutMsg.llMoreOption.setVisibility(View.GONE);
                showKeyboardLater();
            } else {// 表情
                inputMode = 3;
                hideKeyboard();
                //先隐藏 键盘，后显示 表情布局
                uiHandler.postDelayed(new VoiceTalkShowRunnable(this), 200);
            }
        } else if(v.getId() == R.id.iv_voice) {
            // From voice mode, a tap returns to text mode. Otherwise all three audio permissions
            // are requested, and voicePermission switches the bar to voice mode once they are
            // granted.
            if(inputMode == 4) {
                inputMode = 2;
                binding.layoutMsg.ivVoice.setImageResource(R.mipmap.icon_voice_talk);
                binding.layoutMsg.llContent.setVisibility(View.VISIBLE);
                binding.layoutMsg.btnVoice.setVisibility(View.GONE);
                binding.layoutMsg.llMoreOption.setVisibility(View.GONE);
                showKeyboardLater();
            } else {
                PermissionManager.Holder.INSTANCE.requester.request(that, voicePermission,
                    new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        } else if(v.getId() == R.id.iv_send) {
            String txt = binding.layoutMsg.etContent.getText().toString();
            // Blank input only clears the field and sends nothing.
            if(TextUtils.isEmpty(txt)) {
                binding.layoutMsg.etContent.setText("");
                return;
            }
            binding.layoutMsg.etContent.setText("");
            IMMessage msg =
                MessageBuilder.createTextMessage(talkUser.yxId, sessionType, txt);
            // The message is shown in the list at once, before the text goes through
            // TransformService with the user's chatKey. TalkMessageCallback then receives this
            // same message object.
            onSendMsg(msg);

            TransformService.getInstance().transform(talkUser.chatKey, txt,
                new TalkMessageCallback(this, msg));
        } else if(v.getId() == R.id.ll_novip) {
            VipActivity.startWithType(this, "1");
        } else if(v.getId() == R.id.iv_picture) {
            PermissionManager.Holder.INSTANCE.requester.request(this, cameraPermission,
                new String[]{"android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else if(v.getId() == R.id.iv_gift) {
            // Asks for the current mode on each tap. Mode 1 opens the gift dialog, any other mode
            // opens the VIP page, and a reset shows a failure toast.
            VipModeService.Holder.INSTANCE.queryMode(toString(), TalkActivity.class.getSimpleName(),
                new ModeCallback() {
                    @Override
                    public void onModeChanged(int mode) {
                        giftResult = mode;
                        if(mode == 1) {
                            GiftDialogFragment dialog = new GiftDialogFragment();
                            dialog.setup(talkUser, sessionType, TalkActivity.this, 1);
                            dialog.show(getSupportFragmentManager(), "giftDialog");
                        } else {
                            VipActivity.startWithType(TalkActivity.this, "1");
                        }
                    }

                    @Override
                    public void onModeReset() {
                        giftResult = 0;
                        WindowUtils.showToast(R.string.get_vip_failed);
                    }
                });
        } else if(v.getId() == R.id.iv_option){//更多
            new ReportPopup(that, talkUser.userId, 2).show(that.getWindow().getDecorView());
        } else if(v.getId() == R.id.rl_video_talk) {
            // Video and audio calls ask for their permissions first. The matching
            // PermissionResultCallback then calls startCall with the call type.
            PermissionManager.Holder.INSTANCE.requester.request(this, videoPermission,
                new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else if(v.getId() == R.id.rl_audio_talk) {
            PermissionManager.Holder.INSTANCE.requester.request(this, audioPermission,
                new String[]{"android.permission.RECORD_AUDIO",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else if(v.getId() == R.id.ll_head_nav) {
            openPersonalInfo();
        }
    }
    
    /**
     * Opens the profile only when the user has a non-empty userId.
     */
    public final void openPersonalInfo() {
        UserBean user = talkUser;
        if(user != null && !TextUtils.isEmpty(user.userId)) {
            PersonalInfoActivity.start(this, talkUser.userId);
        }
    }
    
    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from openPictureGallery. Each picked item resolves to
        // one path: a cut path when cut and not compressed, the compressed path when compressed,
        // or the original path otherwise. For example, a cut and compressed image uses
        // getCompressPath.
        if(requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ContentResolver resolver = getContentResolver();
            List<File> filePaths = new ArrayList<>();
            for(LocalMedia localMedia : selectList) {
                String path = localMedia.isCut() && !localMedia.isCompressed() ?
                    localMedia.getCutPath() : localMedia.isCompressed() ||
                    (localMedia.isCut() && localMedia.isCompressed()) ? localMedia.getCompressPath() : localMedia
                    .getPath();
                File file = new File(path);
                String filePath;
                // 检测是否是content://开头的新媒体库path
                if(PictureMimeType.isContent(path) && !localMedia.isCut() &&
                    !localMedia.isCompressed()) {
                    Uri mediaUri = Uri.parse(path);
                    String proj[] = {MediaStore.Images.Media.DATA};
                    Cursor cursor = resolver.query(mediaUri, proj, null, null, null);
                    cursor.moveToFirst();
                    filePath =
                        cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    file = new File(filePath);
                }
                filePaths.add(file);
            }
            if(filePaths.size() > 0) {
                // The gallery opens in single-selection mode, so only the first file is sent.
                File msgFile = filePaths.get(0);
                
                // Follows the same order as onRecordSuccess: set the send fields on utils, prepare
                // the message, let the registered callback show it, then send it as a first send
                // (false).
                SendMessageUtils utils = sendMessageUtils;
                IMMessage msg = MessageBuilder.createImageMessage(talkUser.yxId, sessionType, msgFile);
                utils.sessionType = sessionType;
                utils.imageFile = msgFile;
                WindowUtils.prepareMessage(msg);
                SendMessageUtils.Callback listener = utils.callback;
                if(listener != null) {
                    listener.onSendMsg(msg);
                }
                utils.send(msg, false);
            } else {
                // An OK result with no usable file is reported under code 3012 together with the
                // list size.
                SendRegistry.report(TalkActivity.class.getSimpleName(),
                    "selectPicture", 3012,
                    "size=" + filePaths.size());
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        ProximitySensorController helper = proximityHelper;
        if(helper != null) {
            SensorManager sensorManager = helper.sensorManager;
            if(sensorManager != null && helper.proximitySensor != null) {
                sensorManager.unregisterListener(helper.sensorListener);
            }
        }
        NIMClient.getService(MsgService.class).setChattingAccount(
            MsgService.MSG_CHATTING_ACCOUNT_NONE,
            SessionTypeEnum.None);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        ProximitySensorController helper = proximityHelper;
        if(helper != null) {
            SensorManager sensorManager = helper.sensorManager;
            if(sensorManager != null) {
                Sensor sensor = helper.proximitySensor;
                if(sensor != null) {
                    // Registration here is paired with the
                    // unregister in onPause.
                    sensorManager.registerListener(helper.sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }
        //设置当前正在聊天的ID
        NIMClient.getService(MsgService.class).setChattingAccount(talkUser.yxId,
            SessionTypeEnum.P2P);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        if(recording && !recordCancelled) {
            recordCancelled = true;
            updateRecordHint(true);
        }
        stopRecording(true);
    }
    
    /**
     * Clears the recording flag and the keep-screen-on flag (setFlags with 0 and that mask removes
     * only that bit). It then completes the recorder, discarding when isCancel is true, and
     * restores the button and overlay. It is safe to call before any recorder exists.
     */
    public final void stopRecording(boolean isCancel) {
        recording = false;
        getWindow()
            .setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(audioRecorder != null) {
            audioRecorder.completeRecord(isCancel);
        }
        binding.layoutMsg.btnVoice.setText(R.string.hold_and_talk);
        binding.layoutMsg.btnVoice.setAlpha(1f);
        binding.llRecord.setVisibility(View.GONE);
    }
    
    /**
     * The cancel state shows red release text and hides the level icon. The send state shows grey
     * text and the icon.
     */
    public final void updateRecordHint(boolean isCancel) {
        if(isCancel) {
            binding.tvRecordStatus.setText(R.string.release_to_end);
            binding.ivRecordMax.setVisibility(View.GONE);
            binding.tvRecordStatus.setTextColor(Color.RED);
        } else {
            binding.tvRecordStatus.setText(R.string.release_send);
            binding.ivRecordMax.setVisibility(View.VISIBLE);
            binding.tvRecordStatus.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }
    
    /**
     * Results from the SDK recorder. Only a successful recording produces a message. Cancel and
     * ready need no action here.
     */
    public IAudioRecordCallback recordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
        }
        
        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
            // Set before the pressed check, so slide tracking and stopRecording still see an
            // active recording even if the finger was lifted during start-up.
            recording = true;
            if(!recordPressed) return;//已松开手指时不再更新界面
            binding.tvRecordStatus.setText(R.string.release_to_end);
            binding.tvRecordStatus.setAlpha(0.8f);//录音时文字透明度
            updateRecordHint(false);
            binding.llRecord.setVisibility(View.VISIBLE);
            if(recordTimer != null) {
                recordTimer.cancel();
            }
            final RefreshTimerTask task = new RefreshTimerTask(TalkActivity.this);
            recordTimer = new Timer();
            // Runs with no initial delay, then every 400 ms.
            recordTimer.schedule(task, 0, 400);
        }
        
        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            SendMessageUtils utils = sendMessageUtils;
            // Builds an audio message with the recorded length and sends it through
            // SendMessageUtils the same way a picked image is sent.
            IMMessage msg = MessageBuilder.createAudioMessage(talkUser.yxId, sessionType, audioFile, audioLength);
            utils.sessionType = sessionType;
            utils.audioFile = audioFile;
            utils.audioDuration = audioLength;
            WindowUtils.prepareMessage(msg);
            SendMessageUtils.Callback listener = utils.callback;
            if(listener != null) {
                listener.onSendMsg(msg);
            }
            utils.send(msg, false);
        }
        
        @Override
        public void onRecordFail() {
            // A failure after stopRecording has cleared the flag shows no toast.
            if(recording) {
                WindowUtils.showToast(R.string.record_failed);
            }
        }
        
        @Override
        public void onRecordCancel() {
        }
        
        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            // At the duration limit, the overlay is hidden and the recorder is told to end, with
            // true passed as the first argument.
            binding.llRecord.setVisibility(View.GONE);
            audioRecorder.handleEndRecord(true, maxTime);
        }
    };
    @SuppressLint("HandlerLeak")
    public final Handler amplitudeHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 32767 is the largest 16-bit sample value, so amplitude falls in 0..1 and level in
            // 0..10. For example, a peak of 16384 gives 0.5, level 5 and a scale of 1.3, while
            // silence gives level 0 and the default of 1.1.
            float amplitude = audioRecorder.getCurrentRecordMaxAmplitude() / 32767.0F;
            // 录音振幅10级
            int level = (int) (amplitude * 10.0F);
            switch(level) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    scaleXAnimator.setFloatValues(1.0f, 1.3f);
                    scaleYAnimator.setFloatValues(1.0f, 1.3f);
                    break;
                case 7:
                case 8:
                    scaleXAnimator.setFloatValues(1.0f, 1.4f);
                    scaleYAnimator.setFloatValues(1.0f, 1.4f);
                    break;
                case 9:
                case 10:
                    scaleXAnimator.setFloatValues(1.0f, 1.5f);
                    scaleYAnimator.setFloatValues(1.0f, 1.5f);
                    break;
                default:
                    scaleXAnimator.setFloatValues(1.0f, 1.1f);
                    scaleYAnimator.setFloatValues(1.0f, 1.1f);
            }
            
            // A new set plays both axes together for 350 ms on each message.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(350);
            animatorSet.start();
        }
    };
    
    @Override
    public void onHideKeyboard() {
        hideKeyboard();
    }
    
    /**
     * Shows the keyboard on the input field, then scrolls to the newest message 200 ms later so it
     * stays visible above the keyboard.
     */
    public final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            binding.layoutMsg.etContent.requestFocus();
            // After hideKeyboard clears keepSelection, the next show puts the cursor at the end
            // once. Later shows keep the user's cursor.
            if(!keepSelection) {
                binding.layoutMsg.etContent.setSelection(binding.layoutMsg.etContent.getText().length());
                keepSelection = true;
            }
            InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.layoutMsg.etContent, 0);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestScrollToBottom(TalkActivity.this);
                }
            }, 200);
        }
    };
    
    public final void showKeyboardLater() {
        // A 100 ms delay gives the panel or view changes made just before this call time to apply
        // before the keyboard opens.
        uiHandler.postDelayed(showKeyboardRunnable, 100);
    }
    
    /**
     * Clearing keepSelection makes the next keyboard show place the cursor at the end of the text.
     */
    public void hideKeyboard() {
        keepSelection = false;
        InputMethodManager imm =
            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.layoutMsg.etContent.getWindowToken(), 0);
        binding.layoutMsg.etContent.clearFocus();
    }
    
    /**
     * Starts true, so the first keyboard show keeps the cursor wherever the field already has it.
     */
    public boolean keepSelection = true;
    
    /**
     * One callback per request code, 1 to 4, matching the cases in
     * PermissionResultCallback.onResult. All are created in onCreate and released in onDestroy.
     */
    public PermissionResultCallback cameraPermission;
    public PermissionResultCallback videoPermission;
    public PermissionResultCallback audioPermission;
    public PermissionResultCallback voicePermission;
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robotAVMsg(IMMessage customEvent) {
        for(int i = 0; i < msgAdapter.getData().size(); i++) {
            IMMessage msg = msgAdapter.getData().get(i);
            if(msg.getUuid().equals(customEvent.getUuid())) {
                msg.setStatus(MsgStatusEnum.read);
                msgAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Opens the image picker in single-selection, direct-return mode with compression on. The
     * result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public static void openPictureGallery(final TalkActivity activity) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style)
            .imageEngine(GlideImageEngine.SingletonHolder.instance)
            .isAndroidQTransform(true)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isCompress(true)
            .minimumCompressSize(380)
            .compressQuality(80)
            .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void startCall(TalkCallType callType) {
        // Does nothing while a call is already active. Otherwise it asks the server whether this
        // call may start.
        if(CallStateManager.Holder.INSTANCE.isCalling()) return;
        CallService.Holder.INSTANCE.checkCall(toString(), TalkActivity.class.getSimpleName(), talkUser.yxId,
            callType == TalkCallType.VIDEO ? "videoChat" : "voiceChat",
            new CallService.CallCheckCallback() {
                @Override
                public void onCall(CallCheckResult callData) {
                    // The channel is this user's yxId, and it is only set when a token came back.
                    // Otherwise both values are passed as null.
                    String channelId = null, token = null;
                    if(!TextUtils.isEmpty(callData.token)) {
                        channelId = talkUser.yxId;
                        token = callData.token;
                    }
                    // canCall starts the call. A VIP without enough diamonds is sent to the
                    // diamonds page. A VIP with enough diamonds but no permission to call gets no
                    // action. A non-VIP is sent to the VIP page with type "3".
                    if(callData.canCall) {
                        WindowUtils.startCall(that, callType, talkUser, channelId,
                            token);
                    } else if(callData.vip) {
                        if(!callData.enoughDiamonds) {
                            DiamondsActivity.start(that);
                        }
                    } else {
                        VipActivity.startWithType(that, "3");
                    }
                }
                
                @Override
                public void onFail(int errCode) {
                    WindowUtils.showToast(R.string.get_vip_failed);
                }
            });
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipRefresh(VipEvent customEvent) {
        VipModeService.Holder.INSTANCE.queryMode(toString(), TalkActivity.class.getSimpleName(), new TalkModeCallback(this));
    }

    /**
     * Loads a fresh animator set from resources on each pass and starts it again when it ends.
     * This keeps the video-call icon animating until destroyed is set.
     */
    public final void startIncomingCallAnimation() {
        AnimatorSet buttonSet = (AnimatorSet) AnimatorInflater.loadAnimator(this,
            R.animator.animator_phone_incoming_call);
        buttonSet.setTarget(binding.ivVideoTalkAnim);
        buttonSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                if(!destroyed) {
                    startIncomingCallAnimation();
                }
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        buttonSet.start();
    }

    /**
     * Uses screen coordinates. The touch counts as outside when it is left or right of the view,
     * or more than 40 px above its top edge. Below the view counts as inside. For example, with
     * the view top at y=1000, y=955 is outside and y=970 is inside.
     */
    public static boolean isTouchOutside(View v, MotionEvent ev) {
        int location[] = {0, 0};
        v.getLocationOnScreen(location);
        return (ev.getRawX() < location[0]
            || ev.getRawX() > location[0] + v.getWidth()
            || ev.getRawY() < (location[1] - 40));
    }

    @Override
    public void sendMessage(IMMessage msg) {
        sendMessageUtils.sendMessage(msg);
    }
    
    public final void unlockPrivatePhoto(IMMessage msg) {
        // photoId must parse as a long, or Long.parseLong throws before any request is made.
        final PhotoAttachment attachment = (PhotoAttachment) msg.getAttachment();
        UnlockPhotoRequest params =
            new UnlockPhotoRequest(Long.parseLong(attachment.photoId), talkUser.yxId, msg.getUuid());
        SessionHolder cache = SendRegistry.Holder.INSTANCE.requestCache;
        String cacheKey = toString();
        // On success, the photo URL and diamond count are stored in the message's local extension
        // and saved through updateIMMessage. Every row with this uuid is rebound, an unlock tip is
        // sent as a custom message, and the image viewer opens.
        InfoCallback registryCallback = new InfoCallback() {
            @Override
            public void onStart() {
            }
            
            @Override
            public void onSuccess(Object result) {
                UnlockResult data = (UnlockResult) result;
                Map<String, Object> localExt = msg.getLocalExtension();
                if(localExt == null) {
                    localExt = new HashMap<>();
                }
                localExt.put("privatePhotoUrl", data.photoUrl);
                localExt.put("buydiamonds", data.buyDiamonds);
                msg.setLocalExtension(localExt);
                NIMClient.getService(MsgService.class).updateIMMessage(msg);
                // index is a data index, and the loop keeps going after a match, so every row with
                // this uuid is rebound.
                int index = 0;
                for(IMMessage item : msgAdapter.getData()) {
                    if(msg.getUuid().equals(item.getUuid())) {
                        msgAdapter.notifyItemChanged(index);
                    }
                    index++;
                }
                UnlockTipAttachment tips = new UnlockTipAttachment(
                    msg.getUuid(), data.tip, data.buyDiamonds);
                IMMessage customMessage = MessageBuilder.createCustomMessage(
                    talkUser.yxId, sessionType, tips);
                sendMessageUtils.sendMessage(customMessage);
                
                WindowUtils.showToast(R.string.you_unlock_photo_info);
                ImageReviewActivity.start(TalkActivity.this, new ArrayList<>(Collections.singletonList(data.photoUrl)), 0);
            }
            
            @Override
            public void onFailed(int errCode, String errMsg) {
                // Error code 9 opens the diamonds page. Any other failure shows a toast.
                if(errCode == 9) {
                    DiamondsActivity.start(TalkActivity.this);
                } else {
                    WindowUtils.showToast(R.string.you_unlock_photo_info_fail);
                }
            }
        };
        // Registers the callback in the shared request cache under this activity's toString and a
        // fresh tag object. The same holder, key and tag go to the response handler. onCreate uses
        // the same pattern for the user-info request.
        SessionHolderImpl holder = (SessionHolderImpl) cache;
        Object registryTag = new Object();
        HashMap<Object, InfoCallback> callbacks = holder.callbacks.get(cacheKey);
        if(callbacks == null) {
            callbacks = new HashMap<>();
            holder.callbacks.put(cacheKey, callbacks);
        }
        callbacks.put(registryTag, registryCallback);
        ApiClient.instance.service.unlockPrivatePhoto(params)
            .subscribe(new UnlockPhotoResponseHandler(holder, cacheKey, cacheKey, registryTag));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giveGiftEvent(GiftEvent customEvent) {
        if(customEvent.accId.equals(talkUser.yxId)) {
            insertMessage(customEvent.message);
            scrollToBottom();
        }
    }

    /**
     * Replaces a held message with the same uuid in place. An unknown outgoing message that is
     * newer than the first held one, or that arrives when the list is empty, is inserted before
     * the first held message with a later time. For example, with times [10,20,30], a message at
     * 25 goes to index 2 and one at 40 goes to the end. Other unknown messages are not added here.
     */
    public final void insertMessage(IMMessage newMsg) {
        int pos = indexOfMessage(newMsg.getUuid());
        if(pos < 0) {
            if(newMsg.getDirect() == MsgDirectionEnum.Out) {//是否是发送消息?
                List<IMMessage> items = msgAdapter.getData();
                boolean result = items.size() == 0 ||
                    newMsg.getTime() > items.get(0).getTime();
                if(result) {
                    for(pos = 0; pos < items.size(); pos++) {
                        IMMessage item = items.get(pos);
                        if(newMsg.getTime() < item.getTime()) {
                            break;
                        }
                    }
                    msgAdapter.getData().add(pos, newMsg);
                    // The inserted adapter position is shifted by one when there is a header,
                    // matching the offset used when history is prepended.
                    msgAdapter.notifyItemInserted((msgAdapter.hasHeaderLayout() ? 1 : 0) + pos);
                    msgAdapter.dataSizeChanged(1);
                    // After the insert, the same row is also notified as changed so it rebinds.
                    msgAdapter.notifyItemChanged((msgAdapter.hasHeaderLayout() ? 1 : 0) + pos);
                    return;
                }
                
            }
            // 在内存中找到这条消息
        } else if(pos >= 0 && pos < msgAdapter.getItemCount()) {
            // pos is a data index, and the bound check against getItemCount runs before the row is
            // replaced through the adapter.
            msgAdapter.setData(pos, newMsg);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robotAVMsg(RobotAvEvent customEvent) {
        msgAdapter.addMessage(customEvent.message);
        msgAdapter.notifyDataSetChanged();
    }


    
    @Override
    public void onNavBack(View v) {
        hideKeyboard();
        super.onNavBack(v);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRobotLocationMsg(RobotLocationEvent customEvent) {
        for(int i = 0; i < msgAdapter.getData().size(); i++) {
            IMMessage item = msgAdapter.getData().get(i);
            if(item.getUuid().equals(customEvent.message.getUuid())) {
                msgAdapter.setData(i, customEvent.message);
                break;
            }
        }
    }

    /**
     * Marks the held copy as sending and moves it to the end of the list, since it is removed and
     * then re-added through onSendMsg. It then resends the passed message with the resend flag
     * set. If no copy is held, the message is still resent but nothing new is shown.
     */
    public final void resendMessage(IMMessage item) {
        IMMessage changeItem = null;
        for(IMMessage msg : msgAdapter.getData()) {
            if(TextUtils.equals(msg.getUuid(), item.getUuid())) {
                changeItem = msg;
            }
        }
        if(null != changeItem) {
            changeItem.setStatus(MsgStatusEnum.sending);
            msgAdapter.remove(changeItem);
            onSendMsg(changeItem);
        }
        sendMessageUtils.send(item, true);
    }
    
    /**
     * Registers or unregisters the same three observer instances, with true from onCreate and
     * false from onDestroy. Unregistering needs these exact field objects.
     */
    public void observeMessages(boolean register) {
        MsgServiceObserve service =
            NIMClient.getService(MsgServiceObserve.class);
        service.observeCustomNotification(customNotificationObserver,
            register);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
    }
    
    /**
     * Compares only the session id with the user's yxId. A null session id never matches.
     */
    public final boolean belongsToSession(IMMessage msg) {
        return msg.getSessionId() != null &&
            msg.getSessionId().equals(talkUser.yxId);
    }
    
    /**
     * Parsed from the "talk_user" extra in onCreate and used by nearly every method for the yxId,
     * userId or profile fields.
     */
    public UserBean talkUser;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTalkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        String userJson = getIntent().getStringExtra("talk_user");
        talkUser =
            new Gson().fromJson(userJson, UserBean.class);
        // A missing extra or a user without a yxId stops the activity here instead of letting it
        // run with no session.
        if(talkUser == null || talkUser.yxId == null) {
            throw new ClassCastException("UserBean is not right");
        }
        int headImg;
        // "1" selects the male placeholder. Any other value, including null, selects the female
        // one.
        if("1".equals(talkUser.gender)) {
            headImg = R.mipmap.header_img_male_registration_act;
        } else {
            headImg = R.mipmap.header_img_female_registration_act;
        }
        WindowUtils.loadImage(this, binding.ivHead,
            talkUser.avatar, headImg, headImg);
        binding.tvNickname.setText(talkUser.nickname);
        // The busy state takes priority over the online state. When the user is neither, the
        // status row is hidden.
        if(talkUser.busy) {
            binding.ivOnline.setImageResource(R.drawable.img_busy);
            binding.tvOnline.setText(R.string.str_busy);
            binding.llOnline.setVisibility(View.VISIBLE);
        } else if(talkUser.online) {
            binding.ivOnline.setImageResource(R.drawable.img_online);
            binding.tvOnline.setText(R.string.online);
            binding.llOnline.setVisibility(View.VISIBLE);
        } else {
            binding.llOnline.setVisibility(View.GONE);
        }
        Log.d("talkUser.yxId", talkUser.yxId);
        Log.d("talkUser.MyId",
            String.valueOf(UserManager.getInstance().getUserId())
        );
        
        // Each code selects a branch in PermissionResultCallback.onResult: 1 for the gallery, 2
        // for video, 3 for audio and 4 for voice input.
        cameraPermission = new PermissionResultCallback(1, this);
        videoPermission = new PermissionResultCallback(2, this);
        audioPermission = new PermissionResultCallback(3, this);
        voicePermission = new PermissionResultCallback(4, this);
        
        
        UserBean myInfo = UserManager.getInstance()
            .getMyInfo();
        msgAdapter = new MessageAdapter(this, talkUser, myInfo, this);
        LinearLayoutManager layoutManager =
            new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        
        binding.recyclerView.addItemDecoration(
            new SpaceItemDecoration(0,
                DensityUtil.dp2px(this, 16F), getResources().getColor(R.color.transparent), 0,
                0));
        
        binding.recyclerView.setAdapter(msgAdapter);
        
        // 查询最近20条消息记录
        queryHistory();
        
        // Touching the field switches to text mode, closes the more-options panel and brings up
        // the keyboard. Returning false lets the field still place the cursor.
        binding.layoutMsg.etContent.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.layoutMsg.llMoreOption.setVisibility(View.GONE);
                inputMode = 2;
                showKeyboardLater();
            }
            return false;
        });
        binding.layoutMsg.etContent.addTextChangedListener(new TalkInputWatcher(this));
        binding.layoutMsg.btnVoice.setOnTouchListener(TalkActivity.this::onVoiceTouch);
        
        
        msgAdapter.addChildClickViewIds(R.id.ll_av_talk, R.id.iv_alert, R.id.iv_head,
            R.id.iv_location_bg, R.id.fl_robot_image_out);
        msgAdapter.setOnItemChildClickListener(new TalkChildClickListener(this));
        binding.recyclerView.setOnTouchListener(new TalkTouchListener(this));
        binding.srlRefresh.setOnRefreshListener(new TalkRefreshListener(this));
        binding.layoutMsg.emojiView.setOnEmojiListener(this::onEmojiInput);
        binding.layoutMsg.ivEmoji.setOnClickListener(this);
        binding.layoutMsg.ivVoice.setOnClickListener(this);
        binding.layoutMsg.ivSend.setOnClickListener(this);
        binding.layoutMsg.ivPicture.setOnClickListener(this);
        binding.layoutMsg.ivGift.setOnClickListener(this);
        binding.ivOption.setOnClickListener(this);
        binding.rlVideoTalk.setOnClickListener(this);
        binding.rlAudioTalk.setOnClickListener(this);
        binding.llNovip.setOnClickListener(this);
        binding.llHeadNav.setOnClickListener(this);
        
        observeMessages(true);
        
        // The initial mode query. TalkModeCallback applies the result, and vipRefresh repeats the
        // query on VipEvent.
        VipModeService.Holder.INSTANCE.queryMode(toString(), TalkActivity.class.getSimpleName(),
            new TalkModeCallback(this));
        
        //放大缩小动画
        scaleXAnimator = ObjectAnimator.ofFloat(binding.ivRecordMax, "scaleX", 1f, 1.5f);
        scaleYAnimator = ObjectAnimator.ofFloat(binding.ivRecordMax, "scaleY", 1f, 1.5f);
        // Each animator plays once per start. amplitudeHandler replays them in a new set on every
        // level update.
        scaleXAnimator.setRepeatCount(0);
        scaleYAnimator.setRepeatCount(0);
        
        startIncomingCallAnimation();
        
        // Code 0 opens the question panel and fills it from the message's QuestionAttachment. Code
        // 8 closes it. Other codes are ignored.
        msgAdapter.listener = new MessageActionListener() {
            @Override
            public void setQuestionVisibility(int clickCode, IMMessage event) {
                if(clickCode == 0) {
                    binding.rlQA.setVisibility(View.VISIBLE);
                    final QuestionAttachment attachment =
                        (QuestionAttachment) event.getAttachment();
                    LinearLayoutManager manager =
                        new LinearLayoutManager(
                            TalkActivity.this,
                            RecyclerView.VERTICAL, false);
                    binding.rvAnswer.setLayoutManager(manager);
                    final AnswerAdapter answerAdapter =
                        new AnswerAdapter(attachment.answers);
                    binding.rvAnswer.setAdapter(answerAdapter);
                    binding.tvQuestion.setText(attachment.question);
                    // Choosing an answer sends it as a reply to the question message's session.
                    answerAdapter.setOnItemClickListener(
                        (adapter, view, position) -> sendQaAnswer(answerAdapter,
                            event, adapter, view, position));
                } else if(clickCode == 8) {//点击卡片关闭
                    hideRobotView();
                }
            }
        };

        // Reads the tip from preferences, defaulting to an empty string, and parses it into a
        // TradeTip through Gson. When the result is null, nothing is shown.
        Gson gson = new Gson();
        String tradeTipJson = AppSettings.getInstance().prefs
            .getString("tradeTip", "");
        TradeTip tradeTip =
            gson.fromJson(gson.toJson(tradeTipJson != null ?
                    gson.fromJson(tradeTipJson, TradeTip.class) : null),
                TradeTip.class);
        if(null != tradeTip) {
            // A tip marked show appears at once and is hidden after tradeTip.duration milliseconds
            // by a runnable posted on uiHandler.
            if(tradeTip.show) {
                binding.tvTradeTips.setText(tradeTip.text);
                binding.tvTradeTips.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvTradeTips.setVisibility(View.GONE);
                    }
                }, tradeTip.duration);
            }
        }
        // TalkUiCallback receives the proximity sensor's UI events. The listener itself is only
        // registered between onResume and onPause.
        proximityHelper =
            new ProximitySensorController(this, new TalkUiCallback(this));
        sendMessageUtils = new SendMessageUtils(this, this);
        
        // Fetches the user's profile by userId, not yxId. The callback is registered in the shared
        // request cache the same way unlockPrivatePhoto does it, and TalkInfoCallback handles the
        // result.
        SessionHolder cache = SendRegistry.Holder.INSTANCE.requestCache;
        String cacheKey = toString();
        String account = talkUser.userId;
        TalkInfoCallback registryCallback =
            new TalkInfoCallback(this);
        SessionHolderImpl holder = (SessionHolderImpl) cache;
        Object registryTag = new Object();
        HashMap<Object, InfoCallback> callbacks = holder.callbacks.get(cacheKey);
        if(callbacks == null) {
            callbacks = new HashMap<>();
            holder.callbacks.put(cacheKey, callbacks);
        }
        callbacks.put(registryTag, registryCallback);
        ApiClient.instance.service.getUserInfo(new UserInfoRequest(account))
            .subscribe(new UserInfoResponseHandler(holder, cacheKey, cacheKey, registryTag));
    }
    
    /**
     * Keeps one dialog for the activity's lifetime. The first call builds it with the thumbnail
     * URL. Later calls update sourcePage and reload the image into the existing view. The listener
     * is replaced each time so it refers to the message just tapped.
     */
    public final void showBuyPhotoDialog(IMMessage msg) {
        PhotoAttachment attachment =
            (PhotoAttachment) msg.getAttachment();
        if(buyPhotoDialog == null) {
            buyPhotoDialog = new BuyPhotoDialog(attachment.thumbUrl);
        } else {
            String url = buyPhotoDialog.sourcePage = attachment.thumbUrl;
            WindowUtils.loadImage(this, buyPhotoDialog.binding.ivAvatar, url, -1, -1);
        }
        buyPhotoDialog.listener = new BuyPhotoCallback(this, msg);
        buyPhotoDialog.show(getSupportFragmentManager(), "buyPhotoDialog");
    }
    
    public BuyPhotoDialog buyPhotoDialog;

    /** The locked photo message the buy dialog is about. */
    public static class BuyPhotoCallback implements BuyPhotoDialog.BuyPhotoListener {
        public final TalkActivity activity;
        public final IMMessage message;

        public BuyPhotoCallback(TalkActivity activity, IMMessage message) {
            this.activity = activity;
            this.message = message;
        }
    }
    
    public void sendQaAnswer(AnswerAdapter answerAdapter, IMMessage question,
                             BaseQuickAdapter<?, ?> adapter, View view, int position) {
        hideRobotView();
        QaAttachment answer = new QaAttachment();
        QaItem item = answerAdapter.getData().get(position);
        answer.answerId = item.id;
        answer.answerContent = item.content;
        
        IMMessage msg = MessageBuilder.createCustomMessage(
            question.getSessionId(), SessionTypeEnum.P2P, answer);
        msg.setContent(item.content);
        Map<String, Object> remoteExtension = msg.getRemoteExtension();
        if(remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        remoteExtension.put("qaAnswer", "1");
        msg.setRemoteExtension(remoteExtension);
        
        sendMessage(msg);
    }
    
    public void hideRobotView() {
        binding.rlQA.setVisibility(View.GONE);
    }
    
    /**
     * Returns the data index, not the adapter position, of the message with this uuid, or -1 if
     * none. TextUtils.equals also matches two null ids.
     */
    public final int indexOfMessage(String msgId) {
        List<IMMessage> infoDatas = msgAdapter.getData();
        for(int i = 0; i < infoDatas.size(); i++) {
            if(TextUtils.equals(infoDatas.get(i).getUuid(), msgId)) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public void onSaveRaccIdMsg(IMMessage newMsg) {
        msgAdapter.addMessage(newMsg);
        msgAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onSaveLocalMsg(IMMessage newMsg) {
        int pos = indexOfMessage(newMsg.getUuid());
        // 在内存中找到这条消息
        if(pos >= 0 && pos < msgAdapter.getItemCount()) {
            msgAdapter.notifyItemChanged(pos);
        } else {
            msgAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // 取消监听
        observeMessages(false);
        // 释放播放音频资源
        AudioPlayerManager.getInstance(getApplicationContext()).stop();
        uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if(cameraPermission != null) {
            cameraPermission.release();
        }
        if(audioPermission != null) {
            audioPermission.release();
        }
        if(videoPermission != null) {
            videoPermission.release();
        }
        if(voicePermission != null) {
            voicePermission.release();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK &&
            binding.layoutMsg.llMoreOption.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            inputMode = 0;
            binding.layoutMsg.llMoreOption.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public Observer<CustomNotification> customNotificationObserver =
        new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                if(!talkUser.yxId.equals(message.getSessionId()) ||
                    message.getSessionType() != SessionTypeEnum.P2P) {
                    return;
                }
                if(getLifecycle().getCurrentState() !=
                    Lifecycle.State.RESUMED) {
                    return;
                }
                String content = message.getContent();
                try {
                    JSONObject json = new JSONObject(content);
                    int id = json.getInt("id");
                    // 显示对方正在输入，showTime 秒后恢复头部信息（为0时默认2秒）
                    if(id == 1001) {
                        JSONObject data = json.getJSONObject("data");
                        int showTime = data.getInt("showTime");
                        // Pending show and hide messages are removed first, so each new
                        // notification restarts the timer instead of an earlier hide cutting it
                        // short. For example, a showTime of 3 hides after 3000 ms, and 0 falls
                        // back to 2000 ms.
                        uiHandler.removeMessages(101);
                        uiHandler.removeMessages(102);
                        uiHandler.sendEmptyMessage(101);
                        long hideTime = showTime * 1000;
                        uiHandler.sendEmptyMessageDelayed(102,
                            hideTime == 0 ? 2000 : hideTime);
                    }
                } catch(Exception e) {
                }
            }
        };
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockEvent(BlockEvent blockEvent) {
        if(blockEvent.userId.equals(talkUser.userId)) {
            finish();
        }
    }
    
    /**
     * Holds the activity only through a WeakReference. After release or garbage collection,
     * onResult returns without doing anything.
     */
    public static class PermissionResultCallback implements PermissionManager.PermissionCallback {
        public int requestCode;
        public WeakReference<TalkActivity> activityRef;
        
        public PermissionResultCallback(int requestCode,
                                        TalkActivity activity) {
            this.requestCode = requestCode;
            this.activityRef = new WeakReference<>(activity);
        }
        
        public void release() {
            if(activityRef != null) {
                activityRef.clear();
            }
        }
        
        @Override
        public void onResult(boolean granted) {
            TalkActivity activity = null;
            if(activityRef != null) {
                activity = activityRef.get();
            }
            if(activity == null) {
                return;
            }
            // The request code picks the action: 1 opens the gallery, 2 and 3 start a video or
            // audio call, and 4 switches the input bar to voice mode. A denial shows a toast
            // instead.
            switch(this.requestCode) {
                case 1:
                    if(granted) {
                        TalkActivity.openPictureGallery(activity);
                    } else {
                       WindowUtils.showToast(R.string.please_enable_permission);
                    }
                    break;
                case 2:
                    if(granted) {
                        activity.startCall(TalkCallType.VIDEO);
                    } else {
                       WindowUtils.showToast(R.string.open_permission_to_chat);
                    }
                    break;
                case 3:
                    if(granted) {
                        activity.startCall(TalkCallType.AUDIO);
                    } else {
                       WindowUtils.showToast(R.string.open_permission_to_chat);
                    }
                    break;
                case 4:
                    if(granted) {
                        // Voice mode hides the text field and the more-options panel, shows the
                        // hold-to-talk button, turns the icon into a keyboard and hides the soft
                        // keyboard. Tapping the icon again returns to text mode through onClick.
                        activity.inputMode = 4;
                        activity.binding.layoutMsg.llMoreOption.setVisibility(View.GONE);
                        activity.binding.layoutMsg.llContent.setVisibility(View.GONE);
                        activity.binding.layoutMsg.btnVoice.setVisibility(View.VISIBLE);
                        activity.binding.layoutMsg.ivVoice.setImageResource(R.mipmap
                            .icon_keyboard_talk);
                        activity.hideKeyboard();
                    } else {
                       WindowUtils.showToast(R.string.open_permission_to_chat);
                    }
                    break;
            }
        }
    }
}
