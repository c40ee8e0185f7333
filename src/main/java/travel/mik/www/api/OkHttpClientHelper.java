/*
 * Builds an OkHttp client with a 50 MiB disk cache in the app's cache directory, five-minute
 * connect and read timeouts, and optional request and response logging; the one-argument form
 * leaves logging off.
 */
package travel.mik.www.api;

import android.content.Context;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

class OkHttpClientHelper {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private OkHttpClientHelper() {
    }

    @NonNull
    static OkHttpClient provideOkHttpClient(Context context, boolean enableLogging) {
        // Each call creates a new Cache on the same http_cache directory.
        final File cacheDir = new File(context.getCacheDir(), "http_cache");
        Cache cache = new Cache(cacheDir, DISK_CACHE_SIZE);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .cache(cache);
        client.connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES);
        if (enableLogging) {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs headers and full bodies of every request and response.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(logging);
        }
        return client.build();
    }

    static OkHttpClient provideOkHttpClient(Context context) {
        return provideOkHttpClient(context, false);
    }

}
