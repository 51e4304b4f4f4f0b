/*
 * Sends GET and POST requests through WebInterface on an AsyncTask background thread, then parses
 * the reply as JSON and reports the outcome to one static listener. A caller must register that
 * listener with setRestClientInterface before calling doPostRequest or doGetRequest, because all
 * requests share it. A reply whose status field is "1" goes to onSuccess as the raw string. Every
 * other outcome goes to onFail or onNetworkError.
 */
package com.quaralio.djjoan.utility;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    private static RestClient Instance;
    /**
     * Shared by every request in flight, so a response that arrives after another caller has set a
     * new listener is reported to that new listener.
     */
    public static getRestClientInterface getRestClientInterface;


    public static RestClient getInstance() {
        if (Instance == null) {
            Instance = new RestClient();
        }
        return Instance;
    }

    public void doPostRequest(final Context context, final String url, final String json) {

        Utils.getInstance().d("Json" + json);

        // When offline, no task starts and onNetworkError runs at once on the calling thread.
        if (Utils.getInstance().isConnectivity(context)) {


            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    // Left null when WebInterface throws IOException, which onPostExecute then
                    // reports as "Response Null".
                    String response = null;
                    try {
                        response = WebInterface.getInstance().doPostRequest(url, json);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return response;
                }

                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    // onPostExecute runs on the main thread. If no listener is set by then, the
                    // result is dropped.
                    if (getRestClientInterface != null) {

                        if (response != null) {
                            Utils.getInstance().d("Response" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // For example, {"status":"1",...} reaches onSuccess with the whole
                                // string, and {"status":"0","msg":"Bad"} calls onFail("Bad"). A
                                // reply without status, or without msg when status is not "1",
                                // throws JSONException and gives "Invalid Response".
                                if (jsonObject.getString("status").equals("1")) {
                                    getRestClientInterface.onSuccess(response);
                                } else {
                                    getRestClientInterface.onFail(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getRestClientInterface.onFail("Invalid Response");
                            }
                        } else {
                            getRestClientInterface.onFail("Response Null");
                        }
                    }
                }
            }.execute();

        } else {
            getRestClientInterface.onNetworkError("No Internet Connection");
        }
    }


    /**
     * Same flow as doPostRequest, but it sends no body and logs neither the request nor the
     * response.
     */
    public void doGetRequest(final Context context, final String url) {

        if (Utils.getInstance().isConnectivity(context)) {


            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    String response = null;
                    try {
                        response = WebInterface.getInstance().doGet(url);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return response;
                }

                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (getRestClientInterface != null) {

                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("status").equals("1")) {
                                    getRestClientInterface.onSuccess(response);
                                } else {
                                    getRestClientInterface.onFail(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getRestClientInterface.onFail("Invalid Response");
                            }
                        } else {
                            getRestClientInterface.onFail("Response Null");
                        }
                    }
                }
            }.execute();

        } else {
            getRestClientInterface.onNetworkError("No Internet Connection");
        }
    }


    public static void setRestClientInterface(RestClient.getRestClientInterface getRestClientInterface1) {
        getRestClientInterface = getRestClientInterface1;
    }

    /**
     * onSuccess and onFail are called from onPostExecute on the main thread. onNetworkError is
     * called on whichever thread invoked the request method.
     */
    public interface getRestClientInterface {
        void onSuccess(String response);

        void onFail(String message);

        void onNetworkError(String message);
    }

}
