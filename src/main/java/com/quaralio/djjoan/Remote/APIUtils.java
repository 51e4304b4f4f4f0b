/*
 * Builds an APIService implementation from the client for the fixed base URL.
 */
package com.quaralio.djjoan.Remote;

public class APIUtils {

    public final static String BASE_URL ="https://radio-api.example/app/api/";

    public static APIService getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
