/*
 * Builds a one-line environment string: base URL, device model and Android release, joined by " |
 * ".
 */
package app.client.android.core.common.env;

import android.os.Build;

import app.base.http.ServiceFactory;

/** Where the app runs: its API server and the device. */
public class EnvInfo {
    public static String summary() {
        return ServiceFactory.BASE_URL + " | " + Build.MODEL + " | Android " + Build.VERSION.RELEASE;
    }
}
