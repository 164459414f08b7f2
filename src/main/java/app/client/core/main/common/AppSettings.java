/*
 * A lazily created singleton over one private SharedPreferences file named "settings". The
 * preference file is opened when the instance is built, through App.instance, so getInstance must
 * not run before that is set.
 */
package app.client.core.main.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvidor.findupro.android.base.App;

import app.chat.main.model.TradeTip;

/** The app's stored settings; prefs is its preference file. */
public class AppSettings {
    private static AppSettings instance;

    /**
     * Synchronized so that two threads calling it first still share one instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public final SharedPreferences prefs = App.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);

    /** The trade tip the chat shows, kept as JSON under "tradeTip". */
    public void setTradeTip(TradeTip tip) {
        // apply writes to disk asynchronously; a null tip is stored as Gson's JSON for null.
        prefs.edit().putString("tradeTip", new Gson().toJson(tip)).apply();
    }

    /** 1 shows the profile's guide overlay; stored under "vipSwitch", 0 until set. */
    public int getVipSwitch() {
        return prefs.getInt("vipSwitch", 0);
    }
}
