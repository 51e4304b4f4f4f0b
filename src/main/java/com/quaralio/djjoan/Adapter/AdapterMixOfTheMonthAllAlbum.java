/*
 * Lists genres for the mix-of-the-month screen and, when one is tapped, loads that genre's albums
 * into a separate RecyclerView the caller supplies. Rows reuse the featured DJs layout with its
 * arrow and count area hidden, so only the genre name shows. A tap calls setAlbumRv with the row's
 * genre id. That method starts a progress indicator, registers a RestClient callback and posts the
 * genre id and stored user id as JSON. On success the response is parsed with Gson and its data
 * list becomes an AdapterFeaturingDjsSongs set on rv_playlist.
 */
package com.quaralio.djjoan.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quaralio.djjoan.Model.GsonDJMixesAllAlbumData;
import com.quaralio.djjoan.Model.GsonDjMixes;
import com.quaralio.djjoan.Model.GsonFeaturingDjsSongs2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterMixOfTheMonthAllAlbum extends RecyclerView.Adapter<AdapterMixOfTheMonthAllAlbum.ViewHolder> {
    private ArrayList<GsonDJMixesAllAlbumData> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    RestClient restClient;
    private ProgressDialog mProgressDialog;

    private RecyclerView rv_playlist;
    String genresID;

    private DisplayImageOptions options;

    /**
     * rv_playlist is owned by the caller; this adapter only swaps that view's adapter when albums
     * arrive.
     */
    public AdapterMixOfTheMonthAllAlbum(Context context, ArrayList<GsonDJMixesAllAlbumData> arrayList,
                                        FragmentManager fragmentManager, RecyclerView rv_playlist, String genresID) {
        this.context = context;
        this.genresID = genresID;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.rv_playlist = rv_playlist;
    }

    @Override
    public AdapterMixOfTheMonthAllAlbum.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs, parent, false);

        inflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.player_icon)
                .showImageForEmptyUri(R.drawable.player_icon)
                .showImageOnFail(R.drawable.player_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return new AdapterMixOfTheMonthAllAlbum.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterMixOfTheMonthAllAlbum.ViewHolder holder, int position) {
        final GsonDJMixesAllAlbumData bean = arrayList.get(position);


        holder.tv_title.setText(bean.getGenres_name());


        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time from the bean captured for this row, so the request
                // uses this row's genre rather than the genresID passed to the constructor.
                String id = bean.getGenres_id();
                setAlbumRv(rv_playlist, id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_icon;
        LinearLayout ll_arrow_count;
        RelativeLayout rl_main;

        public ViewHolder(View itemView) {
            super(itemView);

            // The shared row layout contains an arrow and count block. It is hidden once per
            // holder here, and since binding never touches it, recycled rows stay consistent.
            ll_arrow_count = itemView.findViewById(R.id.ll_arrow_count);
            ll_arrow_count.setVisibility(View.GONE);

            rl_main = itemView.findViewById(R.id.rl_main);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    private void setAlbumRv(final RecyclerView rv_playlist, String genresID) {
        // Started before the callback is registered and the request is sent; each of the three
        // callbacks below stops it.
        Progress.start(context);
        restClient = RestClient.getInstance();
        // The callback is registered on RestClient statically before doPostRequest is issued, so
        // the response to this request is routed to the listener below.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                GsonDjMixes gsonDjMixes = gson.fromJson(response, GsonDjMixes.class);
                // A null data field yields a null list.
                ArrayList<GsonFeaturingDjsSongs2> albumlist = gsonDjMixes.getData();
                // The parsed albums replace whatever rv_playlist showed before, and the new
                // adapter receives the shared fragmentManager.
                AdapterFeaturingDjsSongs adapterGenreDjs = new AdapterFeaturingDjsSongs(context, albumlist, fragmentManager);
                rv_playlist.setAdapter(adapterGenreDjs);
                rv_playlist.setAdapter(adapterGenreDjs);
                Progress.stop();
            }

            @Override
            public void onFail(String error) {
                Progress.stop();
            }

            @Override
            public void onNetworkError(String message) {
                // The cast requires the adapter to have been created with an Activity as its
                // context; any other Context throws ClassCastException when a network error
                // arrives.
                Utils.getInstance().toast((Activity) context, message);
                Progress.stop();
            }
        });


        // The request body takes the form {"genres_id":"7","u_id":"42"}, with the user id read
        // from preferences under "user_id".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("genres_id", genresID);
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "https://mixapi.example/api/Dj/select_mix_month_album", jsonObject.toString());

        } catch (JSONException e) {
            // A JSONException while building the body is only printed, and no request is sent.
            e.printStackTrace();
        }
    }
}
