/*
 * Lists bookmarked cues. When the view is created it switches the shared header into inner mode,
 * then reads the cue list held by SingletonBookmark, converts each cue into a PojoSongForPlayer
 * carrying its bookmark duration, and gives both the cue list and the converted list to
 * AdapterLoadCueDJ for the RecyclerView.
 */
package com.quaralio.djjoan.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Adapter.AdapterLoadCueDJ;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.PojoCue;
import com.quaralio.djjoan.Model.PojoLoadCueDJ;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.SingletonBookmark;

import java.util.ArrayList;

public class FragmentBookMark extends Fragment {

    private View rootView;
    private RecyclerView rv_playlist;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private LinearLayout ll_header;
    private AdapterLoadCueDJ adapter;
    private ArrayList<PojoLoadCueDJ> pojoLoadCueDJs = new ArrayList<>();
    private PojoLoadCueDJ bean = new PojoLoadCueDJ();
    private Context context;
    private RelativeLayout rl_fragments_header;
    FragmentManager fm;

    public FragmentBookMark(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;

    }

    /**
     * Leaves context and the header unset; the other constructor supplies them.
     */
    public FragmentBookMark() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);

        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        init();
        return rootView;
    }

    private void init() {

        ArrayList<PojoSongForPlayer> pojoSongForPlayers = new ArrayList<>();
        // An empty bookmark list gives both adapter lists no entries.
        for (PojoCue cue : SingletonBookmark.getInstance().getPojoCueArrayList()) {

            String duration = cue.getDuration();
            String  bookmarkDuration = cue.getBookmark_duration();
            Log.d("mytag", "Original duration : " + duration);
            Log.d("mytag", "seek s duration : " + bookmarkDuration);

            // One player entry per cue in loop order, so entry i matches cue i of the list read
            // here; the original duration and the bookmark duration are kept as separate fields,
            // with "true" passed for every entry.
            pojoSongForPlayers.add(new PojoSongForPlayer(cue.getSong_name(),
                    duration,
                    cue.getSong_url(),
                    cue.getImage(),
                    cue.getArtistname(),
                    cue.getSong_id(),
                    "true",
                    bookmarkDuration));
        }

        rv_playlist = rootView.findViewById(R.id.rv_load_cue_dj);
        // Uses the context stored by the constructor, not getActivity().
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
        // The cue list is read from the singleton again here rather than reused from the loop.
        adapter = new AdapterLoadCueDJ(context, SingletonBookmark.getInstance().getPojoCueArrayList(), pojoSongForPlayers);
        rv_playlist.setAdapter(adapter);


    }
}
