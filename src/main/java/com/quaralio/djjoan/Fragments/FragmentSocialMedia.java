/*
 * Shows a screen of social-network tiles, fetches the list of links from the server each time the
 * view is created, and opens a child screen when a tile is tapped. onCreateView hides the host's
 * video area and sets the shared header to outer or inner mode. It then looks up the tiles, starts
 * the fetch and attaches the click handlers. The fetch runs as an AsyncTask: a progress dialog
 * opens first, a POST with an empty JSON body runs in the background, and the reply is parsed on
 * the main thread into the link and title fields and into Prefs. onClick reads those title fields
 * when it builds the Facebook, Instagram and Twitter screens, so a tap made before the reply
 * arrives passes a null title.
 */
package com.quaralio.djjoan.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSocialMedia extends Fragment implements View.OnClickListener {
    private View rootView;
    private LinearLayout ll_fb, ll_insta, ll_twitter, ll_youtube, ll_sound_cloud, ll_website;
    private ProgressDialog mProgressDialog;
    private String fb,insta,twit,you,sound,web;
    private String title_fb,title_insta,title_twit,title_sound;
    /**
     * Set by the caller: true puts the shared header in outer mode, false in inner mode.
     */
    private Boolean isOuter=false;
    private Context context;
    private RelativeLayout rl_fragments_header;

    /**
     * Keeps the host's context and the shared header view, and hands both on to every child screen
     * this fragment opens.
     */
    public FragmentSocialMedia(Context context, RelativeLayout rl_fragments_header,Boolean isOuter) {
        this.context = context;
        this.rl_fragments_header=rl_fragments_header;
        this.isOuter=isOuter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_media, container, false);
        // rl_video_view is a static view on HomeActivity, so this hides the host's video area
        // while this screen is built.
        HomeActivity.rl_video_view.setVisibility(View.GONE);

        if(isOuter){
            CustomHeader.setOuterFragment(getActivity(),rl_fragments_header);
        }else {
            CustomHeader.setInnerFragment(getActivity(),rl_fragments_header);
        }

        // init must run before listner, because listner calls setOnClickListener on the views that
        // init looks up; getdata touches fields only once its reply arrives.
        init();
        getdata();
        listner();
        return rootView;
    }

    private void init() {
        ll_fb = rootView.findViewById(R.id.ll_fb);
        ll_insta = rootView.findViewById(R.id.ll_insta);
        ll_twitter = rootView.findViewById(R.id.ll_twitter);
        ll_youtube = rootView.findViewById(R.id.ll_youtube);
        ll_sound_cloud = rootView.findViewById(R.id.ll_sound_cloud);
        ll_website = rootView.findViewById(R.id.ll_website);
    }

    private void listner() {
        ll_fb.setOnClickListener(this);
        ll_insta.setOnClickListener(this);
        ll_twitter.setOnClickListener(this);
        ll_youtube.setOnClickListener(this);
        ll_sound_cloud.setOnClickListener(this);
        ll_website.setOnClickListener(this);
    }

    /**
     * Replaces whatever is in the container R.id.fragment with the given fragment; when
     * isAddToBackStack is true the transaction is recorded under TAG, so Back returns to this
     * screen.
     */
    private void pushInnerFragment(Fragment fragment, String TAG, boolean isAddToBackStack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fragment, fragment, TAG);
        if (isAddToBackStack)
            ft.addToBackStack(TAG);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // Each case builds its child in inner-header mode (false) with the title taken from the
        // last successful fetch; the SoundCloud screen gets no title.
        switch (v.getId()) {
            case R.id.ll_fb:
                Fragment fffacebook = new FragmentFacebook(context,rl_fragments_header,false,title_fb);
                pushInnerFragment(fffacebook, "FACEBOOK", true);
                break;
            case R.id.ll_insta:
                Fragment ffInstagram = new FragmentInstagram(context,rl_fragments_header,false,title_insta);
                pushInnerFragment(ffInstagram, "INSTAGRAM", true);
                break;
            case R.id.ll_sound_cloud:
                Fragment ffSoundCloud = new FragmentSoundCloud(context,rl_fragments_header,false);
                pushInnerFragment(ffSoundCloud, "Sound Cloud", true);
                break;
            case R.id.ll_twitter:
                Fragment ffTwitter = new FragmentTwitter(context,rl_fragments_header,false,title_twit);
                pushInnerFragment(ffTwitter, "TWITTER", true);
                break;
        }

    }

    private void getdata() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A new dialog is made for each fetch; Back can cancel it, but a touch outside it
                // cannot.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();


            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jobj = new JSONObject();
                String response = null;
                try {
                    WebInterface inst = WebInterface.getInstance();

                    // POSTs an empty JSON object; any exception is printed and the null response
                    // is passed on to onPostExecute.
                    response = inst.doPostRequest("https://api.radioapp.example/app/api/Pages/social_link", jobj.toString());


                    Log.i("mytag", "Response : " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + response);

                return response;

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The dialog is dismissed before parsing, so it closes whether or not the reply
                // can be read.
                mProgressDialog.dismiss();
                try {
                    // A null or malformed response throws here, and the empty catch drops it, so
                    // every link and title field stays null.
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.getString("status");

                    if (status.equals("1")) {
                        JSONArray data = jobj.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // optJSONObject returns null for an element that is not an object; the
                            // getString that follows then throws and ends the loop in the catch,
                            // while entries read earlier are kept.
                            JSONObject jsonObject = data.optJSONObject(i);
                            String id = jsonObject.getString("ID");
                            String name = jsonObject.getString("name");
                            String link = jsonObject.getString("link");

                            // Entries are matched on their ID string. For example, an entry with
                            // ID "2" fills insta and title_insta and is saved under the "insta"
                            // key. A later entry with the same ID overwrites an earlier one.
                            if (id.equals("1")) {
                                fb = link;
                                title_fb = name;
                                Prefs.getPrefInstance().setValue(context, "fb", fb);
                            }
                            if (id.equals("2")) {
                                insta = link;
                                title_insta = name;
                                Prefs.getPrefInstance().setValue(context, "insta", insta);
                            }
                            if (id.equals("3")) {
                                twit = link;
                                title_twit = name;
                                Prefs.getPrefInstance().setValue(context, "twit", twit);
                            }
                            // ID "4" stores only the link, which matches onClick building
                            // FragmentSoundCloud without a title.
                            if (id.equals("4")) {
                                sound = link;
                                Prefs.getPrefInstance().setValue(context, "sound", sound);
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        };
        // The task's results reach the main thread only after onCreateView has already returned
        // the view.
        task.execute();
    }
}
