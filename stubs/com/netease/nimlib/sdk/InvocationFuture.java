// Stand-in for the NetEase IM SDK's InvocationFuture: what a service call returns; the callback
// is called on the main looper once the call is done.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
