/*
 * Lists cue entries by song name and turns a row tap into play or pause through the
 * MediaController singleton. Rows take their text from arrayList, but taps read the same index
 * from songlist. The two lists must therefore stay aligned index by index, and songlist must be at
 * least as long as arrayList. The adapter keeps no playback state of its own, and each decision
 * comes from asking MediaController at tap time.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.PojoCue;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

public class AdapterLoadCueDJ extends RecyclerView.Adapter<AdapterLoadCueDJ.ViewHolder> {
    private Context context;
    private ArrayList<PojoCue> arrayList;
    private LinearLayout ll_header;
    private PojoCue bean;
    private DrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    private ArrayList<PojoSongForPlayer> songlist;


    public AdapterLoadCueDJ(Context context, ArrayList<PojoCue> arrayList, ArrayList<PojoSongForPlayer> songlist) {
        this.context = context;
        this.songlist = songlist;
        this.arrayList = arrayList;
    }

    @Override
    public AdapterLoadCueDJ.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_cue_dj, parent, false);
        return new AdapterLoadCueDJ.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterLoadCueDJ.ViewHolder holder, final int position) {
        // Only the song name is shown, and the row's other fields are not read here.
        holder.tv_load_cue_name_dj.setText(arrayList.get(position).getSong_name());

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the row was bound, so a list change that is not
                // followed by a rebind can point this tap at a different song.
                PojoSongForPlayer song = songlist.get(position);
                if (song != null) {
                    // Pauses only when this exact song is current and not paused; otherwise the
                    // branch below runs, which covers a paused current song and any other song.
                    if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(song);
                    } else {
                        // Hands the controller the whole songlist with this song selected, passing
                        // -1 for both remaining arguments.
                        MediaController.getInstance().setPlaylist(songlist, song, -1, -1);
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_load_cue_name_dj;
        LinearLayout ll_main;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_load_cue_name_dj = itemView.findViewById(R.id.tv_load_cue_name_dj);
            ll_main = itemView.findViewById(R.id.ll_main);
        }
    }
}
