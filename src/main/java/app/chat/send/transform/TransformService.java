/*
 * Sends one translation request per call and maps its reply onto a TransformCallback; the single
 * instance is created when the class loads.
 */
package app.chat.send.transform;

import app.chat.main.model.request.TransformRequest;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;

/** Has the server translate a text for the other side of a session. */
public class TransformService {
    private static final TransformService INSTANCE = new TransformService();

    public static TransformService getInstance() {
        return INSTANCE;
    }

    public void transform(String sessionId, String content, TransformCallback callback) {
        // The request is not filed under any screen tag in RequestManager, so leaving a screen
        // does not cancel it.
        ApiClient.instance.service.transform(new TransformRequest(sessionId, content)).subscribe(new ApiCallback<ResponsesBean<String>>() {
            @Override
            public void onSuccess(ResponsesBean<String> data) {
                callback.onTransformed(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                // The error code and message are dropped; the caller only gets back the
                // untranslated content.
                callback.onTransformFailed(content);
            }
        });
    }
}
