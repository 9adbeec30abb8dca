/*
 * Builds the Retrofit instance for the app's web calls: an OkHttp client with long timeouts, a
 * fixed base address, and Gson plus scalar converters.
 */
package obririo.securitas.rewamp.connectvity;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class APIClient {

    private static Retrofit retrofit = null;


    /**
     * Each call builds a new client and Retrofit and overwrites the static field, so a caller that
     * wants to reuse one must keep the returned instance.
     */
    public static Retrofit getClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Read and connect waits are three minutes each; the write timeout keeps OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.MINUTES)
                .connectTimeout(3, TimeUnit.MINUTES)
                .addInterceptor(interceptor).build();


        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app.example/")
                // serializeNulls makes sure fields with null values are also sent to the server
                .addConverterFactory(GsonConverterFactory.create
                        (new GsonBuilder()
                                        .serializeNulls()
                                        .create()
                        ))
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();


        return retrofit;
    }

}
