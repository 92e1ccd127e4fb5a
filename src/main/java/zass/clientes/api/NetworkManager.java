package zass.clientes.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import zass.clientes.R;
import zass.clientes.view.MyApp;

/**
 * The one OkHttpClient of the app and the Retrofit built on it, so that
 * getClient().dispatcher().cancelAll() stops every call the screens started.
 */
public class NetworkManager {

    /**
     * Built lazily by getClient() and kept for the life of the process; every Retrofit call shares
     * it.
     */
    private static OkHttpClient client;
    private static Retrofit retrofit;

    /**
     * Synchronized so two threads cannot each build a client. Connect, read and write each time
     * out after 60 seconds.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Base URL from the string resource base_url (it ends with "/", the API paths are relative).
     */
    public static synchronized Retrofit createRetrofit() {
        // Built once, on the first call. MyApp.myAppcontext must already be set, since the base
        // URL is read through it.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApp.myAppcontext.getString(R.string.base_url))
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
