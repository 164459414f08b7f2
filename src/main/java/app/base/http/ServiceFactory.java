/*
 * Builds one shared Retrofit instance when the class loads and hands out API interfaces from it
 * through create. Every request passes through an OkHttp interceptor that adds the uid header when
 * the request is sent. The RxJava call adapter makes each returned call subscribe on the IO
 * scheduler.
 */
package app.base.http;

import com.selvidor.findupro.android.common.UserManager;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the app's HTTP API. Calls run on the IO scheduler and carry the
 * signed-in user's id in the "uid" header.
 */
public class ServiceFactory {
    /** The API server; the system property api.base.url overrides the default. */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8089/");

    /**
     * The constructor is private, so every service shares this single client.
     */
    public static final ServiceFactory instance = new ServiceFactory();

    public final Retrofit retrofit;

    private ServiceFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    UserManager user = UserManager.getInstance();
                    // Sign-in state is read on every request, so signing in or out applies to the
                    // next call. header() replaces any uid the caller already set.
                    if (user.isSignedIn()) {
                        request.header("uid", user.getUserId());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
