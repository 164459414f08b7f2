// Stand-in for the sign-in service: the app has no sign-in screen, so this asks the API
// replacement for its seeded account's session and stores it in UserManager, as a sign-in would.
package signin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvidor.findupro.android.common.UserManager;

import java.io.IOException;

import app.base.http.ServiceFactory;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class SeededSignIn {
    private SeededSignIn() {
    }

    /** Blocks on the network: call it off the main thread. */
    public static void signIn() throws IOException {
        Request request = new Request.Builder()
                .url(ServiceFactory.BASE_URL + "session")
                .post(RequestBody.create(MediaType.get("application/json"), "{}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject session = JsonParser.parseString(response.body().string()).getAsJsonObject();
            UserManager.getInstance().saveSession(session.get("userId").getAsString(),
                    session.get("account").getAsString(), session.get("token").getAsString());
        }
    }
}
