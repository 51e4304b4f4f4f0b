/*
 * Shows a fixed menu of sixteen entries and opens the matching screen when one is tapped.
 * onCreateView sets the outer header and wires the header's video area to open the video screen.
 * init then builds More1 items from two parallel arrays of titles and icons and binds them with
 * AdapterMore. listner attaches a touch listener that reads the tapped item's title and switches
 * on that text to pick a fragment. pushInnerFragment replaces the R.id.fragment container and
 * records the step on the back stack, so Back returns to this menu.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterMore;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.CustomView.RecyclerItemClickListener;
import com.quaralio.djjoan.Model.More;
import com.quaralio.djjoan.Model.More1;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

public class FragmentMore extends Fragment {

    private RecyclerView rv_more;
    private View rootView;
    private RelativeLayout rel_more;
    private TextView tv_more;

    private boolean isOuter = false;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private ArrayList<More> moreArrayList;
    private ArrayList<More1> moreArrayList1;
    LinearLayout ll_back_header;

    @SuppressLint("ValidFragment")
    public FragmentMore(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        // Both this view and the video area below are looked up inside the header layout passed to
        // the constructor, not in this fragment's own view.
        ll_back_header=rl_fragments_header.findViewById(R.id.ll_back_header);

        RelativeLayout rl_video_view=rl_fragments_header.findViewById(R.id.rl_video_view);
        // Tapping the header's video area opens the video screen with the inner header style
        // (false) and this fragment's manager, under the tag "featuredDj".
        rl_video_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushInnerFragment(new FragmentVideoFromFragment(context, rl_fragments_header, false, getFragmentManager()), "featuredDj", true);
            }
        });


        // Setting even an empty listener makes the back area clickable, so taps on it do nothing
        // while this menu is shown.
        ll_back_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        init();
        listner();
        return rootView;
    }

    private void init() {

        rv_more = rootView.findViewById(R.id.rv_more);
        rv_more.setLayoutManager(new LinearLayoutManager(context));
        // Titles and icons are paired by index; for example, index 13 gives "Inbox" with
        // menu_inbox. Both arrays hold sixteen entries. The loop runs over the icon array's
        // length, so removing a title without also removing its icon would throw
        // ArrayIndexOutOfBoundsException.
        String listaTrabajo[]
                = {"Music Player", "Music Genres", "Artist Presents", "Nuevos Talentos",
                "Music Nueva", "Videos", "My Favorites", "My Playlist",
                "Events", "Social Media", "VIP List", "Bookings",
                "Photo Gallery", "Inbox", "Artist Web", "Settings"};

        int imgtrabajo[] = {R.drawable.menu_musicplayer,R.drawable.music_generes_icon,R.drawable.menu_dj_joan_present,R.drawable.menu_musica, R.drawable.menu_musica, R.drawable.menu_videos, R.drawable.menu_myfavorite,
                R.drawable.menu_playlist, R.drawable.menu_events, R.drawable.menu_socialmedi, R.drawable.menu_signup,
                R.drawable.menu_booking, R.drawable.menu_gallary, R.drawable.menu_inbox, R.drawable.menu_web, R.drawable.menu_settings};


        // Kept in a field because the click listener looks up items by adapter position in this
        // same list.
        moreArrayList1 = new ArrayList<>();
        for (int i = 0; i < imgtrabajo.length; i++) {
            moreArrayList1.add(new More1(imgtrabajo[i], listaTrabajo[i]));
        }

        AdapterMore adapterMore = new AdapterMore(moreArrayList1, context);
        rv_more.setAdapter(adapterMore);

    }

    private void listner() {

        rv_more.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Dispatch depends on the exact title text. If a title in listaTrabajo changes
                // without its case below, nothing matches and the tap does nothing, since the
                // switch has no default.
                String selectedfromList = (moreArrayList1.get(position).getTitle());
                // rl_main is looked up in the tapped row; setPressed shows its pressed state, and
                // nothing here clears it.
                RelativeLayout rl_main=view.findViewById(R.id.rl_main);
                rl_main.setPressed(true);

                switch (selectedfromList) {
                    // Music Player only shows the player through HomeActivity and pushes no
                    // fragment.
                    case "Music Player":
                        HomeActivity.visiblePlayer();
                        break;
                    case "Music Genres":
                        // Music Genres and Artist Presents share the tag "featuredDj" with the
                        // header's video link, so the tag alone does not tell these screens apart.
                        pushInnerFragment(new FragmentMusicGeners(context, rl_fragments_header, false), "featuredDj", true);
                        break;

                    case "Artist Presents":
                        pushInnerFragment(new FragmentFeaturedDjs(context, rl_fragments_header, false), "featuredDj", true);
                        break;
                    case "Nuevos Talentos":
                        pushInnerFragment(new FragmentNuevosTalentos(context, rl_fragments_header, false), "Nuevos Talentos", true);
                        break;
                    case "Music Nueva":
                        pushInnerFragment(new FragmentMusicNueva(context, rl_fragments_header, false), "Music Nueva", true);
                        break;
                    case "Videos":
                        // Videos and Artist Web take the fragment manager in place of an isOuter
                        // flag.
                        pushInnerFragment(new FragmentVideos(context, rl_fragments_header, getFragmentManager()), "video", true);
                        break;
                    case "My Favorites":
                        pushInnerFragment(new FragmentMyFav(context, rl_fragments_header, false), "myFav", true);
                        break;
                    case "My Playlist":
                        pushInnerFragment(new FragmentMyPlaylist(context, rl_fragments_header, false), "myPlaylist", true);
                        break;



                    case "Events":
                        pushInnerFragment(new FragmentEvents(context, rl_fragments_header, false), "Events", true);
                        break;
                    case "Social Media":
                        pushInnerFragment(new FragmentSocialMedia(context, rl_fragments_header, false), "Social Media", true);
                        break;
                    case "VIP List":
                        // VIP List opens FragmentSignUp, so the menu title and the class name
                        // differ.
                        pushInnerFragment(new FragmentSignUp(context, rl_fragments_header), "VIP List", true);
                        break;
                    case "Bookings":
                        pushInnerFragment(new FragmentBooking(context, rl_fragments_header), "Bookings", true);
                        break;
                    case "Photo Gallery":
                        pushInnerFragment(new FragmentGalleryNew(context, rl_fragments_header, false), "Photo Gallery", true);
                        break;
                    case "Inbox":
                        pushInnerFragment(new FragmentInbox(context, rl_fragments_header, false), "Inbox", true);
                        break;
                    case "Artist Web":
                        pushInnerFragment(new FragmentWeb(context, rl_fragments_header, getFragmentManager()), "Artist Web", true);
                        break;
                    case "Settings":
                        pushInnerFragment(new FragmentSettingsDJ(context, rl_fragments_header), "Settings", true);
                        break;


                }

            }
        }));

    }

    /**
     * Replaces the content container and, when addToBackStack is true, adds the step to the back
     * stack under the same tag; commit() throws if called after state is saved.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }
}
