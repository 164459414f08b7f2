package app.chat.kit.call.rtc.api.impl.ui;

import app.chat.kit.call.rtc.api.UiCallListener;

/** The screens' call listener, set once IM is signed in. */
public class CallUiConfig {
    public static final CallUiConfig INSTANCE = new CallUiConfig();

    public UiCallListener callListener;
}
