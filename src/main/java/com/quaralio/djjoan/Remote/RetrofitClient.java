package com.quaralio.djjoan.Remote;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * One Retrofit with the Gson converter, made for the first base URL asked for, that answers
     * on the main thread, where the screens' callbacks touch their views.
     */
    public static Retrofit getClient(String baseUrl) {
        // Built once, so a later call with another baseUrl still gets the first client.
        if (retrofit == null) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Each callback is queued on the main looper and runs after the
                            // current main-thread work finishes.
                            mainThread.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
