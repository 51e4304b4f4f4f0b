/*
 * Robolectric tests for the music screens: genres, albums, featured artists, new-song lists, and
 * the options on a song row. Playback is checked through the MediaController singleton's current
 * song, and some server data is seeded with direct WebInterface posts before the UI reads it. Menu
 * entries are found by their visible title rather than by a fixed position. Rows are read through
 * helpers that scroll a position into view and run the looper first, because RecyclerView only has
 * holders for the rows it has laid out. Each test gets its own HomeActivity from setUp and
 * releases it in tearDown.
 */
package com.quaralio.djjoan.Fragments;

import static com.quaralio.djjoan.ApiStandIn.dialogWith;
import static com.quaralio.djjoan.ApiStandIn.rows;
import static com.quaralio.djjoan.ApiStandIn.runFor;
import static com.quaralio.djjoan.ApiStandIn.shown;
import static com.quaralio.djjoan.ApiStandIn.tap;
import static com.quaralio.djjoan.ApiStandIn.tapRow;
import static com.quaralio.djjoan.ApiStandIn.text;
import static com.quaralio.djjoan.ApiStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterFeaturingDjsSongs;
import com.quaralio.djjoan.Adapter.AdapterMixOfTheMonthAllAlbum;
import com.quaralio.djjoan.ApiStandIn;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.GsonDJMixesAllAlbumData;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.BufferData;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.WebInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MusicSectionsTest {

    private HomeActivity home;
    /**
     * The activity's fragment header layout, passed to fragments that a test constructs itself.
     */
    private RelativeLayout header;

    @Before
    public void setUp() {
        home = ApiStandIn.startHome();
        header = home.findViewById(R.id.rl_fragments_header);
    }

    @After
    public void tearDown() {
        ApiStandIn.stopHome(home);
    }

    /**
     * Opens the menu, then checks positions 0 to 15 in turn, scrolling each into view so its
     * holder exists before its title is compared. On the first match it taps that row and returns
     * the target list once it holds count rows. With no match it throws an AssertionError carrying
     * the title.
     */
    private RecyclerView openFromMore(String title, int list, int count) {
        tap(home.findViewById(R.id.iv_more));
        RecyclerView menu = rows(home, R.id.rv_more, 16);
        for (int i = 0; i < 16; i++) {
            menu.scrollToPosition(i);
            runFor(50);
            if (text(menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).equals(title)) {
                tapRow(menu, i);
                return rows(home, list, count);
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Scrolls to an adapter position and runs the looper so that findViewHolderForAdapterPosition
     * is non-null; getChildAt would index only the children currently on screen.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        runFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the song-name view of the row at this adapter position.
     */
    private String songOfRow(RecyclerView list, int position) {
        return text(row(list, position).findViewById(R.id.tv_favorite_song_anme_dj));
    }

    @Test
    public void genresOpenAGenresTracksAndAlbumsAndAnAlbumItsSongs() {
        // The mixes tile shows three genres. The first has a count of 4, which matches the four
        // tracks its screen loads.
        tap(home.findViewById(R.id.lin_mixes));
        RecyclerView genres = rows(home, R.id.rv_album, 3);
        assertEquals("House", text(genres.getChildAt(0).findViewById(R.id.tv_title)));
        assertEquals("4", text(genres.getChildAt(0).findViewById(R.id.tv_count)));
        tap(genres.getChildAt(0).findViewById(R.id.rl_main));
        assertTrue(shown(home) instanceof FragmentSingleGenre);
        RecyclerView tracks = rows(home, R.id.rv_in_genre_fragment, 4);
        assertEquals("Fuego", songOfRow(tracks, 2));

        // All albums reuses the same list with two album rows. Tapping an album swaps that same
        // RecyclerView's adapter to AdapterFeaturingDjsSongs, which is why the wait watches the
        // captured reference.
        tap(home.findViewById(R.id.btn_all_albums));
        RecyclerView albums = rows(home, R.id.rv_in_genre_fragment, 2);
        assertEquals("Noches de Club", text(albums.getChildAt(1).findViewById(R.id.tv_title)));
        tap(albums.getChildAt(1).findViewById(R.id.rl_main));
        waitFor(() -> albums.getAdapter() instanceof AdapterFeaturingDjsSongs);
        RecyclerView albumSongs = rows(home, R.id.rv_in_genre_fragment, 2);
        assertEquals("Corazón Norte", songOfRow(albumSongs, 1));
        // Playing the second album song starts it within two seconds of looper time. The list then
        // holds four rows, and the now-playing marker sits on position 3.
        tapRow(albumSongs, 1);
        runFor(2000);
        assertEquals("Corazón Norte", MediaController.getInstance().getPlayingSongDetail().getS_name());
        RecyclerView marked = rows(home, R.id.rv_in_genre_fragment, 4);
        assertEquals(View.VISIBLE, row(marked, 3).findViewById(R.id.iv_now_playing).getVisibility());

        // Builds a single genre entry with id 3 through Gson and puts it in a hand-made
        // AdapterMixOfTheMonthAllAlbum. Tapping it loads that genre's four songs into the same
        // list.
        ArrayList<GsonDJMixesAllAlbumData> mixes = new Gson().fromJson("[{\"genres_id\":\"3\",\"genres_name\":\"Salsa\"}]",
                new TypeToken<ArrayList<GsonDJMixesAllAlbumData>>() {
                }.getType());
        RecyclerView list = home.findViewById(R.id.rv_in_genre_fragment);
        list.setAdapter(new AdapterMixOfTheMonthAllAlbum(home, mixes, home.getSupportFragmentManager(), list, "3"));
        runFor(100);
        tap(list.getChildAt(0).findViewById(R.id.rl_main));
        rows(home, R.id.rv_in_genre_fragment, 4);
        assertEquals("Calle Ocho", songOfRow(list, 0));

        // Back returns to the three-genre list, where position 2 carries the same name as the
        // hand-built entry.
        tap(home.findViewById(R.id.tv_back));
        genres = rows(home, R.id.rv_album, 3);
        assertEquals("Salsa", text(genres.getChildAt(2).findViewById(R.id.tv_title)));
    }

    @Test
    public void artistPresentsOpensAnArtistsSongsAndTheirCommentsAndTheFeaturedArtistScreenListsItsOwn() throws Exception {
        // Featured artists have three rows; the second opens FragmentFeaturedDjsSong with the
        // artist's name in the header and four songs.
        RecyclerView artists = openFromMore("Artist Presents", R.id.rv_featured_djs, 3);
        assertEquals("Joan", text(artists.getChildAt(1).findViewById(R.id.tv_title)));
        tap(artists.getChildAt(1).findViewById(R.id.rl_main));
        assertTrue(shown(home) instanceof FragmentFeaturedDjsSong);
        RecyclerView songs = rows(home, R.id.rv_featured_djs_song, 4);
        assertEquals("Joan", text(home.findViewById(R.id.tv_title)));
        assertEquals("Ritmo Latino", songOfRow(songs, 0));
        // A comment for song id 2 is posted directly before the dialog opens, so the comment list
        // has one entry to show.
        WebInterface.getInstance().doPostRequest(Const.ADD_COMMENT, "{\"u_id\":\"1\",\"s_id\":\"2\",\"comment\":\"Love it\"}");
        tap(row(songs, 0).findViewById(R.id.rl_fav_comment));
        RecyclerView comments = dialogWith(R.id.rv_commentList).findViewById(R.id.rv_commentList);
        waitFor(() -> comments.getAdapter() != null);
        runFor(100);
        assertEquals("Love it", text(comments.getChildAt(0).findViewById(R.id.tv_comment)));
        // Once comments are shown, no ProgressDialog that was shown may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // The close icon is found through the comment list's root view, which belongs to the
        // comment dialog.
        tap(comments.getRootView().findViewById(R.id.iv_close_comment));

        // FragmentFeaturedArtistSongs is built directly. Its header title comes from the "name"
        // argument, and the "id" argument selects the four songs it lists.
        FragmentFeaturedArtistSongs featured = new FragmentFeaturedArtistSongs(home, header);
        Bundle args = new Bundle();
        args.putString("id", "3");
        args.putString("name", "Mar Azul");
        featured.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, featured).commitNow();
        RecyclerView artistSongs = rows(home, R.id.rv_featured_djs_song, 4);
        assertEquals("Mar Azul", text(home.findViewById(R.id.tv_title)));
        assertEquals("Bajo la Lluvia", songOfRow(artistSongs, 2));
    }

    @Test
    public void nuevosTalentosListsItsSongsAndMusicaNuevaLoadsTheNextPageAsItScrollsAndPlaysItsRows() {
        // The new-talent entry lists four songs in rv_featured_artist.
        RecyclerView nuevos = openFromMore("Nuevos Talentos", R.id.rv_featured_artist, 4);
        assertEquals("Amanecer", songOfRow(nuevos, 1));

        tap(home.findViewById(R.id.btn_player));
        // The other entry first shows 10 rows. Scrolling to the bottom loads the next page, giving
        // 12 rows, so positions 9 and 11 come from different pages.
        RecyclerView musica = openFromMore("Music Nueva", R.id.rv_featured_artist, 10);
        musica.scrollBy(0, 10000);
        rows(home, R.id.rv_featured_artist, 12);
        assertEquals("Cielo Rojo", songOfRow(musica, 9));
        assertEquals("Último Baile", songOfRow(musica, 11));
        // A second scroll to the bottom after returning to the top must not bring the
        // no-more-songs toast.
        musica.scrollToPosition(0);
        runFor(100);
        musica.scrollBy(0, 10000);
        runFor(1000);
        assertNotEquals("No more songs", ShadowToast.getTextOfLatestToast());

        // A row from the second page plays like any other.
        tapRow(musica, 11);
        runFor(2000);
        assertEquals("Último Baile", MediaController.getInstance().getPlayingSongDetail().getS_name());
    }

    /**
     * Opens a row's options menu and returns its dialog, found by the remove-from-favourites view
     * it contains.
     */
    private Dialog options(RecyclerView list, int position) {
        tap(row(list, position).findViewById(R.id.iv_fav_option_menu));
        return dialogWith(R.id.tv_custom_dilog_remove_from_fav);
    }

    @Test
    public void aSongRowPlaysMarksItsRowAndItsOptionsFavouriteCommentAddToPlaylistsAndLike() throws Exception {
        RecyclerView nuevos = openFromMore("Nuevos Talentos", R.id.rv_featured_artist, 4);
        // Playing position 2 puts the now-playing marker on that row only; position 0 stays gone.
        tapRow(nuevos, 2);
        runFor(2000);
        assertEquals("Sal y Mar", MediaController.getInstance().getPlayingSongDetail().getS_name());
        RecyclerView marked = rows(home, R.id.rv_featured_artist, 4);
        assertEquals(View.VISIBLE, row(marked, 2).findViewById(R.id.iv_now_playing).getVisibility());
        assertEquals(View.GONE, row(marked, 0).findViewById(R.id.iv_now_playing).getVisibility());
        // A minute in, where the player's seconds read 00 and 01, nothing but the row closes the loader.
        while (MediaController.audioPlayer.getCurrentPosition() < 60200) {
            runFor(100);
        }
        // Tapping the row that is playing pauses it, and the shared progress loader must be closed
        // afterwards.
        tapRow(marked, 2);
        runFor(1500);
        assertTrue(MediaController.getInstance().isAudioPaused());
        assertFalse(BufferData.getInstance().getUniversalProgressLoader().isShowing());

        // For a song not yet in favourites, this options entry adds it, as the toast it waits for
        // shows.
        tap(options(marked, 2).findViewById(R.id.tv_custom_dilog_remove_from_fav));
        waitFor(() -> "Song added to favourites".equals(ShadowToast.getTextOfLatestToast()));

        // Sending an empty comment only toasts; a typed comment is sent and the dialog's list then
        // holds exactly one entry.
        tap(row(marked, 2).findViewById(R.id.rl_fav_comment));
        Dialog comments = dialogWith(R.id.tv_send);
        tap(comments.findViewById(R.id.tv_send));
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.edt_comment)).setText("Great track");
        tap(comments.findViewById(R.id.tv_send));
        RecyclerView commentList = comments.findViewById(R.id.rv_commentList);
        waitFor(() -> commentList.getAdapter() != null && commentList.getAdapter().getItemCount() == 1);
        runFor(100);
        assertEquals("Great track", text(commentList.getChildAt(0).findViewById(R.id.tv_comment)));

        // Add to playlist opens a second dialog, whose new-playlist entry opens the create dialog.
        // An empty name sets an error on the field; a named one is created, and the
        // existing-playlist list then shows it for the tap that adds the song.
        tap(options(marked, 2).findViewById(R.id.tv_custom_dilog_add_playlist));
        tap(dialogWith(R.id.tv_custom_dilog_new_playlist).findViewById(R.id.tv_custom_dilog_new_playlist));
        Dialog create = dialogWith(R.id.btn_dialog_create_playlist);
        tap(create.findViewById(R.id.btn_dialog_create_playlist));
        assertEquals("Please Enter Playlist Name", ((EditText) create.findViewById(R.id.et_dialog_create_playlist)).getError().toString());
        ((EditText) create.findViewById(R.id.et_dialog_create_playlist)).setText("Road Trip");
        tap(create.findViewById(R.id.btn_dialog_create_playlist));
        waitFor(() -> "Playlist created".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView existing = dialogWith(R.id.rv_existing_playlist).findViewById(R.id.rv_existing_playlist);
        waitFor(() -> existing.getAdapter() != null && existing.getAdapter().getItemCount() == 1);
        runFor(100);
        tap(existing.getChildAt(0).findViewById(R.id.tv_playlist_name_dialog));
        waitFor(() -> "Song added to Road Trip".equals(ShadowToast.getTextOfLatestToast()));

        // Liking the row raises its like count from nothing to 1.
        tap(row(marked, 2).findViewById(R.id.rl_fav_like));
        waitFor(() -> "1".equals(text(row(marked, 2).findViewById(R.id.tv_fav_like_count))));

        // The server is queried with the stored user id to confirm the favourite and the single
        // song in the playlist outside the UI.
        String user = "{\"u_id\":\"" + Prefs.getPrefInstance().getValue(home, Const.USER_ID, "") + "\"}";
        JSONArray favourites = new JSONObject(WebInterface.getInstance().doPostRequest(Const.GET_FAV, user)).getJSONArray("data");
        assertEquals("Sal y Mar", favourites.getJSONObject(0).getString("song_name"));
        JSONArray playlists = new JSONObject(WebInterface.getInstance().doPostRequest(Const.GET_PLAYLIST, user)).getJSONArray("data");
        assertEquals("1", playlists.getJSONObject(0).getString("total_count"));
    }
}
