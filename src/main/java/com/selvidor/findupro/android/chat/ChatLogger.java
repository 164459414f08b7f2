/*
 * Passes a LogEvent's page, action, code and message, in that order, to CommonUtils.report.
 */
package com.selvidor.findupro.android.chat;

import lib.common.CommonUtils;
import za.LogEvent;

/** A screen's event, reported as CommonUtils reports any other. */
public class ChatLogger {
    public static void report(LogEvent event) {
        CommonUtils.INSTANCE.report(event.page, event.action, event.code, event.message);
    }
}
