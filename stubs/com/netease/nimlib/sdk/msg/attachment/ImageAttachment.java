// Stand-in for the NetEase IM SDK's ImageAttachment: a picture file.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class ImageAttachment extends FileAttachment {

    public ImageAttachment() {
    }

    public ImageAttachment(File file) {
        super(file);
    }
}
