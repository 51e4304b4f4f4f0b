/*
 * Sends blocking HTTP requests through one shared OkHttpClient and returns each response body as a
 * string. getInstance creates the single instance on first use, and doGet and doPostRequest both
 * build a request, run it on the calling thread and read the body.
 */
package com.quaralio.djjoan.utility;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls to the backend; callers run them off the main thread.
 */
public class WebInterface {

    /**
     * Content type for doPostRequest bodies; doGet sends no body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static WebInterface instance;
    private final OkHttpClient client = new OkHttpClient();

    public static WebInterface getInstance() {
        if (instance == null) {
            instance = new WebInterface();
        }
        return instance;
    }

    public String doGet(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // Closing the response frees its connection; network failures surface as IOException,
        // while an HTTP error status still returns its body.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    public String doPostRequest(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
