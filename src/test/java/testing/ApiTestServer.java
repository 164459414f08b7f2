/*
 * Shares one API replacement among tests and drives Robolectric's main looper for them. signedIn
 * starts the server once, on the port parsed from ServiceFactory.BASE_URL, so the app's requests
 * reach it. awaitMain then runs the looper until a test's condition holds.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.selvidor.findupro.android.base.App;

import apiserver.ApiServer;
import app.base.http.ServiceFactory;

/** The API replacement for tests: started once, on the port the app's setting names (TestApp). */
public final class ApiTestServer {
    /**
     * Static and never stopped here, so every test that calls signedIn gets the same server, along
     * with whatever store state earlier tests left in it.
     */
    private static ApiServer server;

    private ApiTestServer() {
    }

    /** Starts the replacement if needed and signs the seeded user in, to the API and to IM. */
    public static synchronized ApiServer signedIn() throws IOException {
        if (server == null) {
            server = ApiServer.start(URI.create(ServiceFactory.BASE_URL).getPort());
        }
        App.instance.startSession();
        return server;
    }

    /** Runs the main looper (its clock 10 ms a round) until done holds, for at most 5 s. */
    public static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // The limit counts wall time, not looper time. done is checked before each round, so a
        // condition that is already true returns at once.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 5 s");
            }
            // idleFor moves the main looper's clock 10 ms and runs whatever falls due. The real
            // sleep gives the server's handler threads time to answer between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
