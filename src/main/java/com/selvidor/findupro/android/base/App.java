package com.selvidor.findupro.android.base;

import android.app.Application;

/** The application; App.instance is its context for code that holds none. */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
