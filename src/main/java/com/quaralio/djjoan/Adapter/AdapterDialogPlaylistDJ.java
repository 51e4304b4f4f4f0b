/*
 * Lists the user's playlists inside an already open dialog, and adds a song to a playlist on the
 * server when its name is tapped. A tap closes the dialog, shows a progress dialog, then posts
 * JSON on a background thread with the user id from Prefs and the song and playlist ids. The reply
 * is parsed on the main thread: status "1" shows the server's msg as a toast, and any other status
 * shows "failed".
 */
package com.quaralio.djjoan.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Model.PojoAddToPlaylist;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdapterDialogPlaylistDJ extends RecyclerView.Adapter<AdapterDialogPlaylistDJ.ViewHolder> {
    private ArrayList<PojoAddToPlaylist> arrayList;
    private Context mContext;
    private AppCompatDialog dialog3;
    private PojoAddToPlaylist bean;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same request task.
     */
    ProgressDialog mProgressDialog;

    public AdapterDialogPlaylistDJ(ArrayList<PojoAddToPlaylist> arrayList, Context mContext, AppCompatDialog dialog3) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.dialog3 = dialog3;
    }

    @Override
    public AdapterDialogPlaylistDJ.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_dialog_playlist, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AdapterDialogPlaylistDJ.ViewHolder holder, final int position) {

        // The row's item is also stored in the bean field, but the click handler reads arrayList
        // at the captured position instead of this field.
        bean = arrayList.get(position);
        holder.tv_playlist_name_dialog.setText(bean.getPlaylist_name());
        holder.tv_playlist_name_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSongToPlaylist(arrayList.get(position));
            }
        });

    }

    /**
     * The bean parameter shadows the field, so the background work uses the ids of the playlist
     * that was tapped.
     */
    private void addSongToPlaylist(final PojoAddToPlaylist bean) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The playlist dialog is closed before the request starts, so it stays closed
                // whether the request succeeds or fails.
                dialog3.dismiss();
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(mContext, "user_id", ""));
                    jsonObject.put("s_id", bean.getS_id());
                    jsonObject.put("playlist_id", bean.getPlaylist_id());
                    Utils.getInstance().d("mytag" +jsonObject.toString());
                    return WebInterface.getInstance().doPostRequest("https://radio-app.example/api/Playlist/add_new_song", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On any exception null is returned. onPostExecute still tries to parse it, and
                // any exception there is caught and only printed, so no toast appears.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " +s);
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.getString("status").equals("1")) {
                        mProgressDialog.dismiss();
                        // The cast requires the adapter to be built with an Activity context; any
                        // other Context throws here, and the catch below only prints it.
                        Utils.getInstance().toast((Activity) mContext, obj.getString("msg"));
                    } else {
                        Utils.getInstance().toast((Activity) mContext,"failed");
                        Utils.getInstance().d("failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.execute();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_playlist_name_dialog;

        public ViewHolder(View convertview) {
            super(convertview);
            tv_playlist_name_dialog = convertview.findViewById(R.id.tv_playlist_name_dialog);

        }
    }
}
