// Stand-in for the NetEase IM SDK's FileAttachment: a file carried by a message, known by its
// local path and/or its URL. A received file is fetched by MsgService.downloadAttachment into
// getPathForSave(). The local path does not travel to the other side; a sent file is uploaded
// by MsgService.sendMessage, which sets its URL.
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.ImCore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(File file) {
        path = file.getAbsolutePath();
        size = file.length();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        extension = dot >= 0 ? name.substring(dot + 1) : "";
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // A thumbnail exists only once someone has written one at getThumbPathForSave().
    public String getThumbPath() {
        String thumb = getThumbPathForSave();
        return new File(thumb).exists() ? thumb : null;
    }

    public String getPathForSave() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        String ext = TextUtils.isEmpty(extension) ? "" : "." + extension;
        return new File(ImCore.fileDir(), Integer.toHexString(String.valueOf(url).hashCode()) + ext).getPath();
    }

    public String getThumbPathForSave() {
        String key = Integer.toHexString((url + "|" + path).hashCode());
        return new File(ImCore.fileDir(), "thumb_" + key + ".jpg").getPath();
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            if (!send) {
                o.put("path", path);
            }
            o.put("url", url);
            o.put("size", size);
            o.put("ext", extension);
            write(o);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    // Reads back what toJson wrote.
    public void load(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        path = o.optString("path", null);
        url = o.optString("url", null);
        size = o.optLong("size");
        extension = o.optString("ext", "");
        read(o);
    }

    protected void write(JSONObject o) throws JSONException {
    }

    protected void read(JSONObject o) {
    }
}
