/*
 * Shows gallery images in a three-column grid. After setting the header and hiding the home video
 * area, it checks connectivity. If offline it shows a toast; otherwise it runs an AsyncTask that
 * posts an empty body through WebInterface on a background thread. Back on the main thread the
 * reply is parsed. A status of "1" turns each data entry's image field into a GalleryImages item
 * for AdapterGalleryNew. Any other status shows an "Image Not Found" toast, and a null reply or a
 * JSON error shows an "error" toast.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterGalleryNew;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GalleryImages;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.CheckNetwork;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGalleryNew extends Fragment {

    private Context context;
    private View rootView;
    private RecyclerView rv_gallery;
    private ProgressDialog mProgressDialog;
    private ArrayList<GalleryImages> galleryImagesArrayList;
    private RelativeLayout rl_fragments_header;
    private AdapterGalleryNew adapter;
    /**
     * This is a boxed Boolean that the if in onCreateView unboxes, so the constructor must be
     * given a non-null value.
     */
    private Boolean isOuter = false;

    @SuppressLint("ValidFragment")
    public FragmentGalleryNew(Context context, RelativeLayout rl_fragments_header, Boolean isOuter) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_new, container, false);

        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        HomeActivity.rl_video_view.setVisibility(View.GONE);
        init();
        return rootView;
    }

    private void init() {
        rv_gallery = rootView.findViewById(R.id.rv_gallery);
        // A span count of 3 lays the images out three per row.
        rv_gallery.setLayoutManager(new GridLayoutManager(context, 3));
        // Connectivity is checked up front, so no request or spinner is started while offline.
        boolean isInternet = CheckNetwork.isInternetAvailable(context);

        if (isInternet) {
            getGalleryImages();
        } else {
            Toast.makeText(context, "No Internet Conection", Toast.LENGTH_SHORT).show();
        }

    }

    private void getGalleryImages() {
        String url = "https://mobile-api.example/radio/api/Gallery/get_all_images";
        // A new list is made for each load, so items from an earlier load are not carried into the
        // new adapter.
        galleryImagesArrayList = new ArrayList<>();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // onPreExecute runs on the UI thread before doInBackground, so the spinner is
                // visible while the request runs.
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jsonObject = new JSONObject();
                String response = null;
                // Any exception from the post is logged and leaves response null, which
                // onPostExecute treats as a failure.
                try {
                    response = WebInterface.getInstance().doPostRequest(url, "");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Gallery Response:: " + response);

                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The spinner is stopped first so that every exit path below, including the early
                // return, clears it.
                Progress.stop();
                // a failed request leaves no response to parse
                if (response == null) {
                    Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject mJsonObject = new JSONObject(response);

                    Log.i("mytag", "mJsonObject : " + mJsonObject);
                    String status = mJsonObject.getString("status");
                    // The status is compared as a string. Anything other than "1" counts as no
                    // images, even if a data array is present.
                    if (status.equals("1")) {
                        JSONArray mJsonArray = mJsonObject.getJSONArray("data");
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject jsonObject = mJsonArray.getJSONObject(i);
                            String image = jsonObject.getString("image");

                            // Each entry contributes only its image field; a missing key throws
                            // and ends the loop in the catch below.
                            galleryImagesArrayList.add(new GalleryImages(image));
                        }

                        adapter = new AdapterGalleryNew(context, galleryImagesArrayList, getFragmentManager(), rl_fragments_header);
                        rv_gallery.setAdapter(adapter);

                    } else {
                        Toast.makeText(context, "Image Not Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException j) {
                    j.printStackTrace();
                    // On a parse error no adapter is attached, so the grid stays empty apart from
                    // the toast.
                    Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
