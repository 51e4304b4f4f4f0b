/*
 * Lists a DJ's albums and, when an album row is tapped, loads that album's songs into a second
 * RecyclerView supplied by the caller. The tap goes through setAlbumRv, which shows a progress
 * dialog and registers a callback on the RestClient singleton. It then posts the album id, the
 * genre id given to the constructor and the stored user id. On success Gson maps the reply into
 * GsonDjMixes, and its data list is wrapped in an AdapterFeaturingDjsSongs. A failure only
 * dismisses the dialog, and a network error toasts the message first.
 */
package com.quaralio.djjoan.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quaralio.djjoan.Model.GsonDJMixesAllAlbumData;
import com.quaralio.djjoan.Model.GsonDjMixes;
import com.quaralio.djjoan.Model.GsonFeaturingDjsSongs2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterDjOfTheMonthAllAlbum extends RecyclerView.Adapter<AdapterDjOfTheMonthAllAlbum.ViewHolder> {
    private ArrayList<GsonDJMixesAllAlbumData> arrayList;
    private Context context;
    private GsonDJMixesAllAlbumData bean;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;
    private ProgressDialog mProgressDialog;
    private DrawerLayout drawerLayout;
    private RecyclerView rv_playlist;
    RestClient restClient;
    private DisplayImageOptions options;
    /**
     * Genre id sent with every album-songs request; it stays fixed for the adapter's lifetime.
     */
    String genresID;

    public AdapterDjOfTheMonthAllAlbum(Context context, ArrayList<GsonDJMixesAllAlbumData> arrayList, FragmentManager fragmentManager, RecyclerView rv_playlist, String genresID) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.rv_playlist = rv_playlist;
        this.genresID = genresID;
    }

    @Override
    public AdapterDjOfTheMonthAllAlbum.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_featuring_djs, parent, false);
        // The inflater and image options are rebuilt for each new view holder and stored in
        // fields, so every call replaces the previous values with equivalent ones.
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
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AdapterDjOfTheMonthAllAlbum.ViewHolder holder, int position) {
        // Declared final so the click listener can read this row's album id; this local shadows
        // the bean field.
        final GsonDJMixesAllAlbumData bean = arrayList.get(position);
        holder.tv_title.setText(bean.getAlbum_name());
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlbumRv(rv_playlist, bean.getAlbum_id());
                Log.i("mytag","Album id : " +bean.getAlbum_id());
            }
        });
    }

    /**
     * Only the adapter of the rv_playlist parameter is replaced; this adapter's album list is left
     * unchanged.
     */
    private void setAlbumRv(final RecyclerView rv_playlist, String album_id) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        restClient = RestClient.getInstance();
        // The callback is registered through a static setter on RestClient, so it has to be set
        // before doPostRequest below for this request's reply to reach it.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String result) {
                GsonDjMixes obj = new Gson().fromJson(result, GsonDjMixes.class);
                // This local arrayList shadows the adapter's album list field, which is not
                // touched.
                ArrayList<GsonFeaturingDjsSongs2> arrayList = obj.getData();
                AdapterFeaturingDjsSongs adapterFeaturingDjsSongs = new AdapterFeaturingDjsSongs(context, arrayList, fragmentManager);
                rv_playlist.setAdapter(adapterFeaturingDjsSongs);

                rv_playlist.setAdapter(adapterFeaturingDjsSongs);
                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String errorMessage) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String errorMessage) {
                // The toast casts context to Activity, so the adapter must be constructed with an
                // Activity context.
                Utils.getInstance().toast((Activity) context, errorMessage);
                mProgressDialog.dismiss();
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("album_id", album_id);
            jsonObject.put("genres_id", genresID);
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" +jsonObject.toString());
            restClient.doPostRequest(context, "https://radio-app.example/api/Genres/geners_album_song", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_arrow_count;
        ImageView iv_icon;
        RelativeLayout rl_main;
        TextView tv_title;

        public ViewHolder(View convertview) {
            super(convertview);
            ll_arrow_count = convertview.findViewById(R.id.ll_arrow_count);
            // Every row of this adapter hides the arrow/count block of the row_featuring_djs
            // layout.
            ll_arrow_count.setVisibility(View.GONE);
            rl_main = convertview.findViewById(R.id.rl_main);
            tv_title = convertview.findViewById(R.id.tv_title);
            iv_icon = convertview.findViewById(R.id.iv_icon);

        }
    }
}
