package app.core;

import android.os.Handler;
import android.os.Looper;

import com.prisanex.ayush.network.WebService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Holds the ApiService, built as WebService.createWithAuth() builds its client. */
public final class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private ApiService networkClient;
    private String builtFor;

    public static ApiClient getInstance() {
        return instance;
    }

    /** Rebuilt only when WebService's base URL has changed since the last build. */
    public synchronized ApiService getNetworkClient() {
        String baseUrl = WebService.Companion.getBaseUrl();
        if (networkClient == null || !baseUrl.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .addHeader("Accept", "application/json;version=2.4").addHeader("Accept-Language", "en").build()))
                    // The token is read on every request, so a new login needs no rebuild.
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .addHeader("Authorization", "Bearer " + UserSession.INSTANCE.accessToken()).build()))
                    .build();
            // Callbacks run on the main thread, as Retrofit does on a phone.
            Handler main = new Handler(Looper.getMainLooper());
            networkClient = new Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
            builtFor = baseUrl;
        }
        return networkClient;
    }
}
