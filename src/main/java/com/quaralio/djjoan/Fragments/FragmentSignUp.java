/*
 * A form that collects a name, an email and a birth date and submits them to the server. listner
 * wires the submit button to verifyData, which runs the background POST only when all three fields
 * pass. The birthday field opens a date picker on both click and focus. The picker writes its
 * result back as zero-padded year/month/day text. The name, email and bday fields carry the
 * validated values from verifyData into the background task.
 */
package com.quaralio.djjoan.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * The fragment is its own date-set, click and focus listener. init registers those last two on the
 * birthday field only.
 */
public class FragmentSignUp extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, View.OnFocusChangeListener {
    private View rootView;
    private RelativeLayout rl_fragments_header;
    private Context context;
    private EditText edt_name;
    private EditText edt_email;
    private EditText edt_birthday;
    private Button btn_submit;
    String name, email, bday;

    public FragmentSignUp(Context context, RelativeLayout rl_fragments_header) {
        this.rl_fragments_header = rl_fragments_header;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        HomeActivity.rl_video_view.setVisibility(View.GONE);

        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        init();
        listner();
        return rootView;
    }

    private void init() {
        edt_name = rootView.findViewById(R.id.edt_name);
        edt_email = rootView.findViewById(R.id.edt_email);
        edt_birthday = rootView.findViewById(R.id.edt_birthday);
        edt_birthday.setOnClickListener(this);
        edt_birthday.setOnFocusChangeListener(this);
        btn_submit = rootView.findViewById(R.id.btn_signup);
    }

    private void listner() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyData();

            }
        });

    }
    private void verifyData() {
        name = edt_name.getText().toString();
        email = edt_email.getText().toString();
        bday = edt_birthday.getText().toString();


          // The outer test decides whether to submit. The inner chain reports only the first
          // failing field: name first, then email, then birthday. For example, name "Ana", email
          // "ana@" and an empty birthday flag only the email. The birthday error appears on a
          // later submit once the email passes.
          if (name.isEmpty() || email.isEmpty() || (isValidEmail(email) == false) || bday.isEmpty()) {

            if (name.equals("")) {
                edt_name.setError("Please Enter Name");
                edt_name.requestFocus();
            } else if (isValidEmail(email) == false) {
                edt_email.setError("Please Enter Valid Email");
                edt_email.requestFocus();
            } else if (bday.isEmpty()) {
                edt_birthday.setError("Please Enter Birth date");
                edt_birthday.requestFocus();
            }
 } else {
            callApiSubmitData();
        }


    }

    private void callApiSubmitData() {

        // Network work runs in doInBackground, off the UI thread. onPreExecute and onPostExecute
        // run on the UI thread, so the spinner and the fields are touched there.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... params) {

                String result = null;
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("name", name);
                    jsonObject.put("email", email);
                    // The birthday is sent under the key "details".
                    jsonObject.put("details", bday);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    WebInterface mWebInterface = WebInterface.getInstance();

                    // Any exception leaves result null, and onPostExecute then receives null.
                    result = mWebInterface.doPostRequest("https://music-app.example/radio/api/Contact_us", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Utils.getInstance().d("Geners Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Stopped before parsing, so the spinner closes even when the response is null or
                // malformed and the parse throws into the catch.
                Progress.stop();

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String responseCode = jsonObject.getString("status");
                    // Only status "1" clears the form. The server's msg is toasted for every
                    // status that parses, so failure messages are shown too.
                    if (responseCode.equals("1")) {

                        edt_birthday.setText(null);
                        edt_email.setText("");
                        edt_name.setText("");

                    }
                    Utils.getInstance().toast((Activity) context, jsonObject.get("msg").toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }





    private static boolean isValidEmail(String target) {
        // TextUtils.isEmpty covers null and empty strings before the platform email pattern is
        // applied to the whole string.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String dayOfMonthString;
        String monthOfYearString;
        // The picker's month is zero-based, so 1 is added. With monthOfYear 2 and dayOfMonth 5,
        // the padding below produces "03" and "05", written as year/03/05.
        int monthOfYearNumber = monthOfYear + 1;
        if (dayOfMonth < 10) {
            dayOfMonthString = "0" + dayOfMonth;
        } else {
            dayOfMonthString = "" + dayOfMonth;
        }
        if (monthOfYearNumber < 10) {
            monthOfYearString = "0" + monthOfYearNumber;
        } else {
            monthOfYearString = "" + monthOfYearNumber;
        }

        String calledDateStart = year + "/" + monthOfYearString + "/" + dayOfMonthString;
        edt_birthday.setText(calledDateStart);

    }


    /**
     * The dialog opens at today's date, and setMaxDate stops any future day being chosen. The
     * initial listener is cast from the context, which therefore must implement OnDateSetListener.
     * It is then replaced with this fragment, so onDateSet here receives the chosen date.
     */
    private void datePick(int id) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (DatePickerDialog.OnDateSetListener) context,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setMaxDate(Calendar.getInstance());
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.dismissOnPause(true);

        dpd.setOnDateSetListener(FragmentSignUp.this);


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edt_birthday) {
            // Clears any earlier "Please Enter Birth date" error before the picker opens.
            edt_birthday.setError(null);

            datePick(v.getId());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus opens the picker; losing focus is ignored.
        if ((hasFocus == true)) {
            if(v.getId()==R.id.edt_birthday){
                edt_birthday.setError(null);
                datePick(v.getId());
            }
        }
    }




}
