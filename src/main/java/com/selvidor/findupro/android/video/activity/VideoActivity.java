/*
 * Plays one video full screen. Both start methods end in an Intent carrying "url" and "cover".
 * onCreate creates a VideoView as the whole content, gives it the url extra and starts playback at
 * once. The player is released in onDestroy.
 */
package com.selvidor.findupro.android.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Plays a video full screen: a video message's file (or address), or a profile's video. */
public class VideoActivity extends AppCompatActivity {
    public VideoView videoView;

    public static void start(Context context, IMMessage message) {
        FileAttachment video = (FileAttachment) message.getAttachment();
        // The attachment must be a FileAttachment. A non-empty local path wins over the remote
        // URL, and no cover is passed.
        start(context, !TextUtils.isEmpty(video.getPath()) ? video.getPath() : video.getUrl(), null);
    }

    public static void start(Context context, String url, String cover) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("url", url).putExtra("cover", cover));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        // Only the url extra is handed to the player here.
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown runs.
        videoView.release();
        super.onDestroy();
    }
}
