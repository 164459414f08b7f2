/*
 * Turns an RxJava Observer into two callbacks, onSuccess and onError(code, msg), and runs both on
 * the main thread by posting through one shared Handler. onNext sorts a ResponsesBean by its num
 * field, a stream failure becomes NETWORK_ERROR with the throwable's message, and onComplete adds
 * nothing, so a stream that ends without a value calls neither callback. The callback is itself a
 * Disposable: dispose cuts the upstream and also drops results that were already posted but have
 * not yet run.
 */
package app.client.core.main.base.network;

import android.os.Handler;
import android.os.Looper;

import app.remote.model.ResponsesBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call. A reply whose code is not 0 and any failure go to onError (a failure
 * with code -1), anything else to onSuccess; both on the main thread, and neither once disposed.
 */
public abstract class ApiCallback<T> implements Observer<T>, Disposable {
    public static final int SUCCESS = 0;
    public static final int NETWORK_ERROR = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Disposable upstream;
    /**
     * Volatile because dispose usually runs on the main thread while onNext and onError may arrive
     * on a stream thread.
     */
    private volatile boolean disposed;

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        // A dispose that came before the subscription still cancels the request as soon as the
        // upstream is known.
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T data) {
        // Only a ResponsesBean is checked: a reply with num 3 calls onError(3, message), and a
        // value of any other type always goes to onSuccess.
        if (data instanceof ResponsesBean && ((ResponsesBean<?>) data).num != SUCCESS) {
            ResponsesBean<?> reply = (ResponsesBean<?>) data;
            deliver(() -> onError(reply.num, reply.message));
        } else {
            deliver(() -> onSuccess(data));
        }
    }

    @Override
    public void onError(Throwable e) {
        deliver(() -> onError(NETWORK_ERROR, e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        disposed = true;
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    private void deliver(Runnable result) {
        MAIN.post(() -> {
            // Checked when the posted runnable runs, not when it was posted, so a dispose in
            // between still suppresses the callback.
            if (!disposed) {
                result.run();
            }
        });
    }
}
