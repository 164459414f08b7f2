/*
 * Shows who sent a location message and where they are. start() passes the user as Gson JSON and
 * the message as a Serializable extra. onCreate reads both back and fills in the avatar, nickname
 * and address.
 */
package com.milero.michat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selvidor.findupro.android.R;

import app.chat.main.attachment.LocationAttachment;
import app.im.util.WindowUtils;
import core.model.UserBean;

/** Where the member of a location message is: her avatar, name and the place she sent. */
public class SeeHerLocationActivity extends AppCompatActivity {

    public static void start(Context context, UserBean user, IMMessage message) {
        // The user travels as JSON text, so UserBean needs no Serializable; the message goes as a
        // Serializable.
        context.startActivity(new Intent(context, SeeHerLocationActivity.class)
                .putExtra("user", new Gson().toJson(user)).putExtra("message", message));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_her_location);
        UserBean user = new Gson().fromJson(getIntent().getStringExtra("user"), UserBean.class);
        // The cast holds because start() always puts an IMMessage under this key.
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("message");
        WindowUtils.loadAvatar(this, (ImageView) findViewById(R.id.iv_head_she), user.avatar, -1, -1);
        ((TextView) findViewById(R.id.tv_location_name)).setText(user.nickname);
        ((TextView) findViewById(R.id.tv_location_address)).setText(((LocationAttachment) message.getAttachment()).address);
        // The back button finishes the screen; nothing is returned.
        findViewById(R.id.iv_location_back).setOnClickListener(v -> finish());
    }
}
