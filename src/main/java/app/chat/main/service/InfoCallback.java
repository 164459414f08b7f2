/*
 * Callbacks for one request: onStart first, then success or failure.
 */
package app.chat.main.service;

/** The outcome of one server request of the chat. */
public interface InfoCallback<T> {
    void onStart();

    void onSuccess(T data);

    void onFailed(int code, String msg);
}
