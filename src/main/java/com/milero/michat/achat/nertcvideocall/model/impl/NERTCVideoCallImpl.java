/*
 * Runs one voice or video call at a time between two accounts, using IM signalling for invite,
 * accept, reject, cancel and close and an RTC engine for media. An outgoing call() records its
 * invite as current and sends it. Once the invite is sent, it joins the RTC channel named by the
 * signalling channel id and starts the ring timer. An incoming invite is recorded by ring(), and
 * accept() answers it, joins the channel and reports the peer. The invite's answer and the ring
 * timer both check that current is still their call, so results for a call already ended are
 * ignored. cancel, hangup, reject, leave and the timeout all go through end(), which clears
 * current, stops the timer and leaves the channel.
 */
package com.milero.michat.achat.nertcvideocall.model.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.milero.michat.achat.ui.model.ProfileManager;
import com.milero.michat.achat.ui.ui.NERTCVideoCallActivity;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.kit.call.rtc.api.impl.CallEventHandler;
import app.chat.main.call.video.api.NertcCallingListener;
import app.chat.main.call.video.api.NertcJoinCallback;
import app.chat.main.call.video.api.NertcVideoCall;

/**
 * The calls. Signalling goes to the other account through IM (invite, accept, reject, cancel,
 * close), carrying the sender's kind of call and RTC uid; callEventHandler handles what comes back.
 * A call joins the RTC channel named by its signalling channel. One call at a time: current.
 */
public class NERTCVideoCallImpl extends NertcVideoCall {
    /**
     * Lazily created; getInstance is synchronized, so threads that race for it all get the same
     * object.
     */
    private static NERTCVideoCallImpl instance;

    public static synchronized NERTCVideoCallImpl getInstance() {
        if (instance == null) {
            instance = new NERTCVideoCallImpl();
        }
        return instance;
    }

    public Context context;
    /**
     * Set from outside; while it is null, joining, leaving and remote video setup do nothing.
     */
    public NERtc rtcEngine;
    /**
     * A main-looper handler; statsObserver posts through it, so delegates get network stats on the
     * main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** Rings for timeOut ms before the call gives up. */
    public CountDownTimer timer;
    /**
     * Used as both the length and the tick interval of the ring timer, whose ticks do nothing;
     * 30000 ms is 30 s.
     */
    public int timeOut = 30000;
    public String appKey;
    public String fakeAccId;
    public String raccId;
    /**
     * This side's RTC uid, read anew from ProfileManager by call and accept before info() sends it
     * and before the channel is joined.
     */
    public long selfUid;
    public CallEventHandler callEventHandler;

    /** The call in progress: its channel, the other account and the request; null when none. */
    public InviteParamBuilder current;
    /**
     * The kind of the current call, set by call and ring but not by accept; info() sends it, and
     * enter() reports the camera only for VIDEO.
     */
    public ChannelType channelType = ChannelType.VIDEO;
    /**
     * The other side's RTC uid: ring stores it from the invite, and accept passes that value on to
     * enter.
     */
    public long peerUid;
    /**
     * True when this side sent the invite; only then does a timeout cancel the invite.
     */
    public boolean caller;
    /**
     * Copy-on-write, so a delegate may add or remove itself while a callback loop walks the list.
     */
    public final List<NertcCallingListener> delegates = new CopyOnWriteArrayList<>();

    /**
     * Hands each signalling event to callEventHandler; events that arrive before it is set are
     * dropped.
     */
    public final Observer<ChannelCommonEvent> onlineNotificationObserver = event -> {
        if (callEventHandler != null) {
            callEventHandler.onEvent(event);
        }
    };

    /**
     * Events received while offline take the same path, one by one in list order.
     */
    public final Observer<List<ChannelCommonEvent>> offlineNotificationObserver = events -> {
        for (ChannelCommonEvent event : events) {
            onlineNotificationObserver.onEvent(event);
        }
    };

    public final NERtcCallback rtcCallback = new NERtcCallback() {
        @Override
        public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
            for (NertcCallingListener delegate : delegates) {
                // A result of 0 is success, and each delegate gets the RTC channel id; any other
                // result reaches each delegate as an error code.
                if (result == 0) {
                    delegate.onGetChannelId(channelId);
                } else {
                    delegate.onError(result, "join channel failed");
                }
            }
        }

        @Override
        public void onLeaveChannel(int result) {
        }
    };

    /**
     * Stats are handed to the main looper before any delegate sees them.
     */
    public final NERtcStatsObserver statsObserver = stats -> handler.post(() -> {
        for (NertcCallingListener delegate : delegates) {
            delegate.onUserNetworkQuality(stats);
        }
    });

    @Override
    public void addDelegate(NertcCallingListener delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(NertcCallingListener delegate) {
        delegates.remove(delegate);
    }

    @Override
    public void call(String toAccId, String selfAccId, ChannelType type, String token, String fakeAccId,
                     NertcJoinCallback callback) {
        caller = true;
        channelType = type;
        selfUid = ProfileManager.getInstance().getUid();
        // A fresh random channel id for each call; the invite's request id is a second random
        // UUID.
        String channelId = UUID.randomUUID().toString();
        // A non-empty fakeAccId is invited in place of toAccId.
        String target = TextUtils.isEmpty(fakeAccId) ? toAccId : fakeAccId;
        InviteParamBuilder invite = new InviteParamBuilder(channelId, target, UUID.randomUUID().toString()).customInfo(info(false));
        // Set before sending, so a cancel or hangup issued while the invite is in flight finds
        // this call and withdraws or closes it.
        current = invite;
        for (NertcCallingListener delegate : delegates) {
            delegate.onGetIMChannelId(channelId);
        }
        signalling().invite(invite).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // If current is no longer this invite, the call was ended or replaced in flight,
                // so the channel is not joined and no timer starts.
                if (current != invite) {
                    return;
                }
                join(token, channelId);
                callback.onJoinChannel(members(selfAccId));
                // The ring timer starts only after the invite has gone out and the channel is
                // joined.
                startTimer();
            }

            @Override
            public void onFailed(int code) {
                // current is cleared only if it still holds this invite, so a newer call is left
                // alone; the callback hears of the failure either way.
                if (current == invite) {
                    current = null;
                }
                callback.onJoinFail(channelId, code);
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is reported through onFailed with code 408, so the callback sees a
                // single failure path.
                onFailed(408);
            }
        });
    }

    /** An invite from another account rings as the call in progress. */
    public void ring(ChannelCommonEvent invite, ChannelType type, long uid, String raccId) {
        caller = false;
        channelType = type;
        peerUid = uid;
        this.raccId = raccId;
        // Recorded as current with the inviter as its account, so reject, cancel, hangup and the
        // timeout act on it; the invite's custom info is not read here.
        current = new InviteParamBuilder(invite.getChannelId(), invite.getFromAccountId(), invite.getRequestId());
        // As callee, an unanswered ring only ends the call after timeOut and tells delegates; no
        // invite is cancelled.
        startTimer();
    }

    @Override
    public void accept(InviteParamBuilder invite, String selfAccId, String raccId, NertcJoinCallback callback) {
        selfUid = ProfileManager.getInstance().getUid();
        // The answer echoes the invite's channel, account and request id, with this side's call
        // kind and uid as its info.
        InviteParamBuilder answer = new InviteParamBuilder(invite.getChannelId(), invite.getAccount(), invite.getRequestId()).customInfo(info(false));
        signalling().accept(answer).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The ring stops only once the accept has been sent; because accept replaces
                // current with its answer, even a timer still running would then find current
                // changed and do nothing.
                stopTimer();
                current = answer;
                // Joins with a null token.
                join(null, invite.getChannelId());
                callback.onJoinChannel(members(selfAccId));
                enter(peerUid, invite.getAccount());
            }

            @Override
            public void onFailed(int code) {
                callback.onJoinFail(invite.getChannelId(), code);
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(408);
            }
        });
    }

    @Override
    public void reject(InviteParamBuilder invite, String raccId, RequestCallback<Void> callback, boolean busy) {
        // busy is carried in the answer's info.
        InviteParamBuilder answer = new InviteParamBuilder(invite.getChannelId(), invite.getAccount(), invite.getRequestId()).customInfo(info(busy));
        // end() runs before the reject is sent, so the ring and the channel are dropped whatever
        // the reject's outcome.
        end();
        signalling().rejectInvite(answer).setCallback(callback);
    }

    @Override
    public void cancel(RequestCallback<Void> callback) {
        // current is read before end() clears it; with no call in progress, the callback succeeds
        // at once and nothing is signalled.
        InviteParamBuilder invite = current;
        end();
        if (invite == null) {
            callback.onSuccess(null);
        } else {
            signalling().cancelInvite(invite).setCallback(callback);
        }
    }

    @Override
    public void hangup(RequestCallback<Void> callback) {
        // The same as cancel, but the signalling closes the channel instead of withdrawing the
        // invite.
        InviteParamBuilder call = current;
        end();
        if (call == null) {
            callback.onSuccess(null);
        } else {
            signalling().close(call).setCallback(callback);
        }
    }

    @Override
    public void leave(RequestCallback<Void> callback) {
        // Leaves only locally: nothing is signalled, and the callback succeeds at once.
        end();
        callback.onSuccess(null);
    }

    @Override
    public void setupRemoteVideo(NERtcVideoView view, long uid) {
        if (rtcEngine != null) {
            rtcEngine.setupRemoteVideoCanvas(view, uid);
        }
    }

    /** The other side is in the call. */
    public void enter(long uid, String accId) {
        peerUid = uid;
        // Each delegate gets the peer and, for a video call only, word that the peer's camera is
        // on.
        for (NertcCallingListener delegate : delegates) {
            delegate.onUserEnter(uid, accId);
            if (channelType == ChannelType.VIDEO) {
                delegate.onCameraAvailable(uid, true);
            }
        }
    }

    /** Drops the call in progress: its ring and its channel. */
    public void end() {
        // current is cleared first, so an invite answer or timer that fires later sees the change
        // and stops.
        current = null;
        stopTimer();
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        // Any earlier ring timer is stopped, so only one runs at a time.
        stopTimer();
        // The call being rung is captured; on finish, a different current means this ring's call
        // has ended or moved on, and the timeout is ignored.
        InviteParamBuilder ringing = current;
        timer = new CountDownTimer(timeOut, timeOut) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (current != ringing) {
                    return;
                }
                if (caller) {
                    // Only the caller withdraws its invite; no callback is set, so the outcome is
                    // not seen.
                    signalling().cancelInvite(ringing);
                }
                end();
                for (NertcCallingListener delegate : delegates) {
                    delegate.timeOut();
                }
            }
        };
        timer.start();
    }

    private void join(String token, String channelId) {
        if (rtcEngine != null) {
            // The uid is selfUid, so call or accept must have set it first.
            rtcEngine.joinChannel(token, channelId, selfUid);
        }
    }

    private ChannelFullInfo members(String selfAccId) {
        // A member list that holds only this side's account and RTC uid.
        return new ChannelFullInfo(Collections.singletonList(new MemberInfo(selfAccId, selfUid)));
    }

    /** What the signalling carries: the kind of call, the sender's RTC uid, whether busy. */
    public String info(boolean busy) {
        try {
            // For example, a video call by uid 42 with busy false gives a JSON object with type
            // set to VIDEO's value, uid 42 and busy false.
            return new JSONObject().put("type", channelType.getValue()).put("uid", selfUid).put("busy", busy).toString();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static SignallingService signalling() {
        return NIMClient.getService(SignallingService.class);
    }

    /** Opens the incoming call screen when the app was started for an invite. */
    public void handleLaunchWithIntent(Activity activity, Intent intent) {
        // Only an intent that holds "invent_requestId" opens the call screen; its extras are
        // copied over and only the target class changes.
        if (intent != null && intent.hasExtra("invent_requestId")) {
            Intent call = new Intent(intent);
            call.setClass(activity, NERTCVideoCallActivity.class);
            activity.startActivity(call);
        }
    }
}
