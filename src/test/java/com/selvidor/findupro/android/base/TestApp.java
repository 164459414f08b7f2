/*
 * Sets the api.base.url property once per class load, to a free local port, before any app code
 * reads it.
 */
package com.selvidor.findupro.android.base;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The application under Robolectric (it picks Test + the manifest's class): before the app first
 * reads the API address, points it at a free port of this machine, where ApiTestServer starts the
 * replacement, so that test runs side by side, and Robolectric's sandboxes in one run (each loads
 * the app anew), don't share a server.
 */
public class TestApp extends App {
    static {
        // Port 0 lets the system pick a free port, and the socket closes again before the server
        // binds that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
