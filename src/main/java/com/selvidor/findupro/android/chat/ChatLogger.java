package com.selvidor.findupro.android.chat;

import app.chat.send.Logger;
import za.LogEvent;

/** Writes a screen's event to the app's log. */
public class ChatLogger {
    public static void report(LogEvent event) {
        Logger.log(event.page, event.action + " " + event.code + " " + event.message);
    }
}
