/*
 * Inflates the booking form, hides the home screen's video area and sets the header for an inner
 * screen. The button runs verifyData, and only a form that passes every check is turned into JSON
 * and posted to Const.BOOKING through RestClient. A progress indicator covers the request. Success
 * clears the three fields and toasts the server's msg; a failure or network error toasts the
 * message it is given.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booking request (Booking): name, email and the event's details. An empty name, an
 * invalid email or empty details shows its error and sends nothing; a sent form is cleared.
 */
public class FragmentBooking extends Fragment {

    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private EditText edt_name, edt_email, edt_details;

    /**
     * The context is later cast to Activity for toasts, so it must be an Activity.
     */
    @SuppressLint("ValidFragment")
    public FragmentBooking(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_booking, container, false);
        // Static view on HomeActivity, which must already exist when this fragment's view is
        // created.
        HomeActivity.rl_video_view.setVisibility(View.GONE);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        edt_name = rootView.findViewById(R.id.edt_name);
        edt_email = rootView.findViewById(R.id.edt_email);
        edt_details = rootView.findViewById(R.id.edt_details);
        rootView.findViewById(R.id.btn_booking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyData();
            }
        });
        return rootView;
    }

    private void verifyData() {
        // Trimmed first, so surrounding spaces do not stop Patterns.EMAIL_ADDRESS from matching
        // the whole string.
        String email = edt_email.getText().toString().trim();
        // Checks run in the order name, email, details. The first failing field gets its error and
        // the focus, and later fields are not checked; for example, an empty name with a bad email
        // shows only the name error.
        if (edt_name.getText().toString().trim().isEmpty()) {
            edt_name.setError("Please Enter Name");
            edt_name.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edt_email.setError("Please Enter Valid Email");
            edt_email.requestFocus();
        } else if (edt_details.getText().toString().trim().isEmpty()) {
            edt_details.setError("Please Enter Event Details");
            edt_details.requestFocus();
        } else {
            sendBooking();
        }
    }

    private void sendBooking() {
        JSONObject object = new JSONObject();
        try {
            // The values are read again and trimmed after verifyData passed, under the keys name,
            // email and details.
            object.put("name", edt_name.getText().toString().trim());
            object.put("email", edt_email.getText().toString().trim());
            object.put("details", edt_details.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Progress.start(context);
        // The callback is registered on RestClient before doPostRequest, so the response has a
        // handler to reach.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                // The fields are cleared before the response is parsed, so the form empties even
                // when the reply cannot be read.
                Progress.stop();
                edt_name.setText("");
                edt_email.setText("");
                edt_details.setText("");
                try {
                    // The response must be a JSON object with a msg key; otherwise the exception
                    // is printed and no toast appears.
                    Utils.getInstance().toast((Activity) context, new JSONObject(response).getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                Progress.stop();
                Utils.getInstance().toast((Activity) context, message);
            }

            @Override
            public void onNetworkError(String message) {
                Progress.stop();
                Utils.getInstance().toast((Activity) context, message);
            }
        });
        // The body is the JSON object serialised as a string.
        RestClient.getInstance().doPostRequest(context, Const.BOOKING, object.toString());
    }
}
