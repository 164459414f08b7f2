/*
 * Handles the result of a local message query for one message. It marks the message failed, saves
 * it locally only when the query did not succeed or returned nothing, and then hands it to the
 * SendMessageUtils callback if one is set.
 */
package app.chat.send;

import com.milero.michat.tools.SendMessageUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class LocalSaveResultCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final SendMessageUtils utils;
    public final IMMessage message;

    public LocalSaveResultCallback(SendMessageUtils sendMessageUtils, IMMessage message) {
        this.utils = sendMessageUtils;
        this.message = message;
    }

    @Override
    public void onResult(int code, List<IMMessage> list, Throwable throwable) {
        message.setStatus(MsgStatusEnum.fail);
        // For example, code 200 with one message skips the save, while code 200 with an empty
        // list, or any other code, saves a copy stamped with the current time.
        if (code != 200 || list == null || list.size() == 0) {
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
        }
        if (null != utils.callback) {
            utils.callback.onSaveLocalMsg(message);
        }
    }

}
