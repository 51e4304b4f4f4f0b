/*
 * Tests RestClient's single static callback listener against the ApiStandIn server, covering a GET
 * over HTTPS, repeated POSTs over HTTP, a non-JSON reply and missing connectivity. Before each
 * test, setUp starts the server and installs a listener that appends "success:", "fail:" or
 * "network:" plus the message to calls. Replies arrive from other threads, so tests wait with
 * ApiStandIn.waitFor until something has been recorded.
 */
package com.quaralio.djjoan.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.quaralio.djjoan.ApiStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the log of callbacks for one test. "success:" is 8 characters long, which is why the
     * tests split the log at index 8.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        ApiStandIn.start();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                calls.append("success:").append(response);
            }

            @Override
            public void onFail(String message) {
                calls.append("fail:").append(message);
            }

            @Override
            public void onNetworkError(String message) {
                calls.append("network:").append(message);
            }
        });
    }

    @Test
    public void getOverHttpsCallsOnSuccessWithTheReply() throws Exception {
        RestClient.getInstance().doGetRequest(context, "https://api.radio-app.example/app/api/Pages/slider");
        ApiStandIn.waitFor(() -> calls.length() > 0);

        String reply = calls.toString();
        assertEquals("success:", reply.substring(0, 8));
        // The JSON after the prefix must be the server's reply, whose data array holds the 5
        // slider pages.
        assertEquals(5, new JSONObject(reply.substring(8)).getJSONArray("data").length());
    }

    @Test
    public void postOverHttpCallsOnSuccessThenOnFailWithTheServersMessage() {
        String url = "http://mobileapps.example/mixradio/api/User/add_to_favourite";
        String json = "{\"u_id\":\"rest-client-test\",\"s_id\":\"2\"}";
        RestClient.getInstance().doPostRequest(context, url, json);
        // The first POST for this user and song succeeds. The identical second POST gets a
        // status-0 reply, and RestClient must pass that reply's message to onFail.
        ApiStandIn.waitFor(() -> calls.length() > 0);
        assertEquals("success:", calls.substring(0, 8));

        // Clearing the log first makes the next waitFor wait for the new reply instead of
        // returning at once on the old one.
        calls.setLength(0);
        RestClient.getInstance().doPostRequest(context, url, json);
        ApiStandIn.waitFor(() -> calls.length() > 0);
        assertEquals("fail:Song already in favourites", calls.toString());
    }

    @Test
    public void aReplyThatIsNotJsonCallsOnFailForAGetAndAPost() {
        // An HTML page is not JSON, so both the GET and the POST must end in onFail with "Invalid
        // Response".
        String page = "https://media.example/files/facebook.html";
        RestClient.getInstance().doGetRequest(context, page);
        ApiStandIn.waitFor(() -> calls.length() > 0);
        assertEquals("fail:Invalid Response", calls.toString());

        calls.setLength(0);
        RestClient.getInstance().doPostRequest(context, page, "{}");
        ApiStandIn.waitFor(() -> calls.length() > 0);
        assertEquals("fail:Invalid Response", calls.toString());
    }

    @Test
    public void withoutConnectivityOnlyOnNetworkErrorIsCalled() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both requests must report straight away, since no waitFor is
        // used. Each calls onNetworkError exactly once and never onSuccess or onFail, giving the
        // two messages back to back with no separator.
        shadowOf(manager).setActiveNetworkInfo(null);

        RestClient.getInstance().doGetRequest(context, "https://api.radio-app.example/app/api/Pages/slider");
        RestClient.getInstance().doPostRequest(context, "http://mobileapps.example/mixradio/api/User/add_to_favourite", "{}");

        assertEquals("network:No Internet Connectionnetwork:No Internet Connection", calls.toString());
    }
}
