// Stand-in for the NetEase IM SDK's VideoAttachment: a video file.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
}
