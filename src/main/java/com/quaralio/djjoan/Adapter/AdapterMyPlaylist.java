/*
 * Shows the user's playlists with their song counts, opens a FragmentMyPlaylistSong for a tapped
 * row, and deletes a playlist after a confirmation dialog. Deletion runs in an AsyncTask that
 * posts the playlist id to the server off the UI thread. Back on the UI thread, it parses the JSON
 * reply and, on status "1", removes the row through removeItem. Navigation replaces the
 * R.id.fragment container and puts the step on the back stack, passing name and id as fragment
 * arguments.
 */
package com.quaralio.djjoan.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Fragments.FragmentMyPlaylistSong;
import com.quaralio.djjoan.Model.GsonPlaylistData;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdapterMyPlaylist extends RecyclerView.Adapter<AdapterMyPlaylist.ViewHolder> {
    private ArrayList<GsonPlaylistData> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    private ProgressDialog mProgressDialog;
    private ProgressDialog mProgressDialog1;
    private RelativeLayout rl_fragments_header;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_count;
        public TextView tv_title;
        RelativeLayout rl_main;
        ImageView iv_delete;

        public ViewHolder(View view) {
            super(view);
            this.tv_title = view.findViewById(R.id.tv_title);
            this.tv_count = view.findViewById(R.id.tv_count);
            this.rl_main = view.findViewById(R.id.rl_main);
            this.iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Keeps the caller's list by reference, so removeItem shrinks that same list.
     */
    public AdapterMyPlaylist(Context context, ArrayList<GsonPlaylistData> arrayList, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Ignores a null list or a position outside 0..size-1, so a stale position does nothing.
     * Notifying the whole set rebinds every row, which refreshes the position each row's delete
     * handler captured after later rows shift up.
     */
    public void removeItem(int position) {
        if (arrayList != null && position >= 0 && position < arrayList.size()) {
            arrayList.remove(position);
            notifyDataSetChanged();
        }
    }


    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_playlist, parent, false));
    }

    /**
     * position is captured at bind time and handed to deletePlaylist, so it is the row's index as
     * of its last bind.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GsonPlaylistData pojoSong = this.arrayList.get(position);
        final String playlist_name = pojoSong.getPlaylist_name();
        final String playlist_id = pojoSong.getPlaylist_id();
        String total_count = pojoSong.getTotal_count();
        holder.tv_title.setText(playlist_name);
        holder.tv_count.setText(total_count);
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Asks for confirmation first; only YES starts the
                                                    // delete, and NO just closes the dialog.
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                    builder.setTitle("");
                                                    builder.setMessage("Are you sure want to delete?");
                                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialogInterface, int which) {
                                                            dialogInterface.dismiss();
                                                            deletePlaylist(position, playlist_id);
                                                        }
                                                    });
                                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialogInterface, int which) {
                                                            dialogInterface.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                }
                                            }


        );
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Name goes before id here, matching the parameter order of pushInnerFragment,
                // which stores them under "name" and "id".
                pushInnerFragment(new FragmentMyPlaylistSong(context, rl_fragments_header), "playlist", true, playlist_name, playlist_id);
            }
        });
    }

    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * pos selects the row to drop on success and playlist_id is the value sent to the server; the
     * list is not touched until the reply arrives.
     */
    private void deletePlaylist(final int pos, final String playlist_id) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before the request starts; Progress.stop in
                // onPostExecute pairs with it whether or not the reply parses.
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Stays null when building the body or the request throws, since both catches only
                // print the trace.
                String response = null;
                JSONObject param = new JSONObject();
                try {
                    param.put("playlist_id", playlist_id);
                    Utils.getInstance().d("mytag" + param.toString());
                    // Posts a JSON body holding only playlist_id, for example {"playlist_id":"7"},
                    // and takes the reply back as a string.
                    response = WebInterface.getInstance().doPostRequest("https://mobileapps.example/app/api/Playlist/delete_playlist", param.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Progress.stop();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + response);
                // A null or non-JSON response, or a reply without status, throws here and lands in
                // the catch, so the row stays and no message appears.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status "1" removes the row and says so; any other status leaves the list
                    // unchanged, with the server's own msg.
                    if (status.equals("1")) {
                         removeItem(pos);
                         Toast.makeText(context, "Playlist deleted Successfully", Toast.LENGTH_LONG).show();
                    }
                    // Runs for every parsed status, so a success shows both toasts; context must
                    // be an Activity, otherwise the cast throws into the catch after any removal
                    // already done.
                    Utils.getInstance().toast(((Activity) context), jsonObject.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    private void pushInnerFragment(Fragment fragment, String tag, boolean addToBackStack, String playlist_name, String playlist_id) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("name", playlist_name);
        bundle.putString("id", playlist_id);
        fragment.setArguments(bundle);
        // Arguments are set before the commit so the new fragment can read them when it is
        // created; commitAllowingStateLoss lets this go through after the host saved its state.
        transaction.replace(R.id.fragment, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
