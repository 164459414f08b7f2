/*
 * Fetches an Agora token for a room through the chat API and hands it to the TokenCallback.
 * onSuccess is called only when the response has data with a non-empty token; every other outcome,
 * including an error, calls onFailure. When a LifecycleOwner is given, the pending request is
 * cancelled when that owner is destroyed.
 */
package com.selvidor.findupro.android.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import api.TokenRequest;
import bean.AgoraToken;
import http.ResponseObserver;
import model.BaseResponse;
import task.Cancelable;
import token.TokenCallback;
import token.TokenProvider;

public class AgoraTokenImpl implements TokenProvider {

    @Override
    public void requestToken(String roomId, LifecycleOwner owner, final TokenCallback callback) {
        final Cancelable subscription = ChatApiManager.getInstance().getApi().getAgoraToken(new TokenRequest(roomId)).observe(new ResponseObserver<BaseResponse<AgoraToken>>() {
            @Override
            public void onError(int code, String message) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(BaseResponse<AgoraToken> response) {
                // Missing data and a null or empty token both count as failure, so callers never
                // receive an unusable token.
                if (response.data != null && !TextUtils.isEmpty(response.data.token)) {
                    callback.onSuccess(response.data);
                } else {
                    callback.onFailure();
                }
            }
        });

        // With a null owner, nothing cancels the request automatically.
        if (owner != null) {
            // cancel the pending request once the owner is destroyed
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        subscription.cancel();
                        // Removing the observer after cancelling stops the lifecycle from keeping
                        // this observer, and with it the subscription and callback.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }
}
