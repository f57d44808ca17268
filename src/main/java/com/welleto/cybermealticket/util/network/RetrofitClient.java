/*
 * Builds the OkHttp and Retrofit stack for the app's server calls and hands out four API service
 * proxies created from it. The services sit in static fields that the constructor overwrites, so
 * each static getter first calls getInstance, which rebuilds everything when
 * CyberMealCons.getURL() no longer matches the URL of the last build. Each request passes two
 * interceptors in order: one adds the current Authorization token, then one logs requests and
 * responses, pretty-printing bodies that look like JSON.
 */
package com.welleto.cybermealticket.util.network;

import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.network.service.BeaconAPIService;
import com.welleto.cybermealticket.util.network.service.PgAPIService;
import com.welleto.cybermealticket.util.network.service.SmartOrderAPIService;
import com.welleto.cybermealticket.util.network.service.StoreAPIService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily builds one Retrofit setup for the current server URL, and builds it again when that URL
 * changes.
 */
public class RetrofitClient {
    private static RetrofitClient instance = null;
    /**
     * URL the current instance was built with; getInstance compares it against getURL() to detect
     * a server change.
     */
    private static String baseUrl = null;

    private static StoreAPIService storeAPIService;
    private static SmartOrderAPIService smartOrderAPIService;
    private static PgAPIService pgAPIService;
    private static BeaconAPIService beaconAPIService;

    private RetrofitClient() {
        //http 로그
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
            private final JsonParser jsonParser = new JsonParser();

            @Override
            public void log(String message) {
                String m = message.trim();

                // Only trimmed lines wrapped in braces or brackets are treated as JSON. A body
                // such as {"a":1} is reprinted indented, while header and status lines go straight
                // to the INFO log.
                if ((m.startsWith("{") && m.endsWith("}")) || (m.startsWith("[") && m.endsWith("]"))) {
                    try {
                        JsonElement je = jsonParser.parse(message);

                        String prettyJson = gson.toJson(je);
                        Platform.get().log(prettyJson, Level.INFO.intValue(), null);
                    } catch (Exception err) {
                        // Text that looks like JSON but fails to parse is logged unchanged at
                        // WARNING, together with the parse exception.
                        Platform.get().log(message, Level.WARNING.intValue(), err);
                    }
                } else {
                    Platform.get().log(message, Level.INFO.intValue(), null);
                }
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY); // 로그 레벨 설정
        // 인증 토큰은 로그에 남기지 않음
        interceptor.redactHeader("Authorization");

        //헤더 추가
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read again for each request, so a new token takes effect
                    // without rebuilding the client. This interceptor is added before the logging
                    // one, so logged requests already carry the header, which the logger then
                    // redacts.
                    Request newRequest = chain.request().newBuilder()
                            .addHeader("Authorization", CyberMealCons.getCurrentToken())
                            .build(); // Header 추가
                    return chain.proceed(newRequest);
                })
                .addInterceptor(interceptor) //로그 인터셉터 추가
                .build();

        // Retrofit rejects a base URL that does not end in a slash, which is why the slash is
        // appended here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CyberMealCons.getURL() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread (the view models set LiveData values in them).
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .client(client.newBuilder().build())
                .build();


        storeAPIService = retrofit.create(StoreAPIService.class);
        smartOrderAPIService = retrofit.create(SmartOrderAPIService.class);
        pgAPIService = retrofit.create(PgAPIService.class);
        beaconAPIService = retrofit.create(BeaconAPIService.class);
    }

    public static RetrofitClient getInstance(){
        // Rebuilds when no instance exists yet or the server URL has changed since the last build.
        // For example, after getURL() switches from one host to another, the next getter call
        // creates a new client and replaces all four services. Service references fetched earlier
        // still point at the old host.
        if(instance == null || !CyberMealCons.getURL().equals(baseUrl)){
            baseUrl = CyberMealCons.getURL();
            instance = new RetrofitClient();
        }

        return instance;
    }

    public static StoreAPIService getStoreAPIService(){
        getInstance();
        return storeAPIService;
    }

    public static SmartOrderAPIService getSmartOrderAPIService() {
        getInstance();
        return smartOrderAPIService;
    }

    public static PgAPIService getPgAPIService() {
        getInstance();
        return pgAPIService;
    }

    public static BeaconAPIService getBeaconAPIService() {
        getInstance();
        return beaconAPIService;
    }
}
