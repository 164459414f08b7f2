// Stand-in for the NetEase IM SDK's MsgAttachment: the payload of a non-text message. The app's
// custom attachments implement it; toJson(true) is the form sent to the other side.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
