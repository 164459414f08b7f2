// Stand-in for the NetEase IM SDK's MsgAttachmentParser: turns the JSON of a custom attachment
// back into the app's attachment class. Registered with MsgService.registerCustomAttachmentParser.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
