/*
 * Builds one Retrofit instance on first request, using Gson conversion and RxJava2 call adapters,
 * and creates service interfaces from it. Because getInstance is synchronized, two threads calling
 * it first at the same time still create only one.
 */
package travel.mik.www.api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import travel.mik.www.R;

/**
 * One Retrofit instance for the app, on the client OkHttpClientHelper provides. The base URL is the
 * setting R.string.base_url.
 */
public class ApiHelper {

    private static ApiHelper instance;

    private final Retrofit retrofit;

    private ApiHelper(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(OkHttpClientHelper.provideOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity. Contexts passed
            // on later calls are ignored.
            instance = new ApiHelper(context.getApplicationContext());
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        // Each call returns a new Retrofit proxy for the given service interface.
        return retrofit.create(service);
    }
}
