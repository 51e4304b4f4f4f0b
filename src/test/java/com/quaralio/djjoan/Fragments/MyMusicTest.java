/*
 * Tests the favourites and playlists screens, opened from menu positions 6 and 7. Each test first
 * seeds server data with WebInterface posts for the user id stored after startup, then checks that
 * the screens list it, that a tapped row plays, and that removal through the UI shows on the
 * server. Playback is read from the MediaController singleton's current song.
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
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.ApiStandIn;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.WebInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

    private HomeActivity home;
    /**
     * User id read from Prefs once the activity has started; it is the empty string if none was
     * stored.
     */
    private String user;

    @Before
    public void setUp() {
        home = ApiStandIn.startHome();
        user = Prefs.getPrefInstance().getValue(home, Const.USER_ID, "");
    }

    @After
    public void tearDown() {
        ApiStandIn.stopHome(home);
    }

    /**
     * Posts the JSON and requires the reply's status to be "1", so seeding fails at once if the
     * server refuses it.
     */
    private void send(String url, String json) throws Exception {
        assertEquals("1", new JSONObject(WebInterface.getInstance().doPostRequest(url, json)).getString("status"));
    }

    /**
     * Taps a fixed menu position and returns the target list once it holds count rows.
     */
    private RecyclerView openFromMore(int position, int list, int count) {
        tap(home.findViewById(R.id.iv_more));
        tapRow(rows(home, R.id.rv_more, 16), position);
        return rows(home, list, count);
    }

    @Test
    public void myFavoritesListsThemPlaysARowAndItsOptionsRemoveItOrAddItToAPlaylist() throws Exception {
        // Three favourites are seeded by song ids 5, 8 and 11; the screen lists all three, in the
        // order the first assertion expects.
        send(Const.ADD_TO_FAV, "{\"u_id\":\"" + user + "\",\"s_id\":\"5\"}");
        send(Const.ADD_TO_FAV, "{\"u_id\":\"" + user + "\",\"s_id\":\"8\"}");
        send(Const.ADD_TO_FAV, "{\"u_id\":\"" + user + "\",\"s_id\":\"11\"}");
        RecyclerView favourites = openFromMore(6, R.id.rv_featured_djs_song, 3);
        assertTrue(shown(home) instanceof FragmentMyFav);
        assertEquals("Calle Ocho", text(favourites.getChildAt(0).findViewById(R.id.tv_favorite_song_anme_dj)));

        tapRow(favourites, 1);
        runFor(3000);
        assertEquals("Bajo la Lluvia", MediaController.getInstance().getPlayingSongDetail().getS_name());

        // The list is fetched again after playback before its rows are used.
        favourites = rows(home, R.id.rv_featured_djs_song, 3);
        tap(favourites.getChildAt(1).findViewById(R.id.iv_fav_option_menu));
        // The add-to-playlist chain creates a new playlist, and the existing-playlist list then
        // holds exactly that one for the tap that adds the song.
        tap(dialogWith(R.id.tv_custom_dilog_add_playlist).findViewById(R.id.tv_custom_dilog_add_playlist));
        tap(dialogWith(R.id.tv_custom_dilog_new_playlist).findViewById(R.id.tv_custom_dilog_new_playlist));
        ((EditText) dialogWith(R.id.et_dialog_create_playlist).findViewById(R.id.et_dialog_create_playlist)).setText("Rainy Days");
        tap(dialogWith(R.id.btn_dialog_create_playlist).findViewById(R.id.btn_dialog_create_playlist));
        waitFor(() -> "Playlist created".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView existing = dialogWith(R.id.rv_existing_playlist).findViewById(R.id.rv_existing_playlist);
        waitFor(() -> existing.getAdapter() != null && existing.getAdapter().getItemCount() == 1);
        runFor(100);
        tap(existing.getChildAt(0).findViewById(R.id.tv_playlist_name_dialog));
        waitFor(() -> "Song added to Rainy Days".equals(ShadowToast.getTextOfLatestToast()));

        // Removing the first favourite leaves two rows, with the former second row now first.
        // Position 1 then plays the third seeded song, and the server agrees on two favourites.
        tap(favourites.getChildAt(0).findViewById(R.id.iv_fav_option_menu));
        tap(dialogWith(R.id.tv_custom_dilog_remove_from_fav).findViewById(R.id.tv_custom_dilog_remove_from_fav));
        waitFor(() -> "Removed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        favourites = rows(home, R.id.rv_featured_djs_song, 2);
        assertEquals("Bajo la Lluvia", text(favourites.getChildAt(0).findViewById(R.id.tv_favorite_song_anme_dj)));
        tapRow(favourites, 1);
        runFor(2000);
        assertEquals("Marea", MediaController.getInstance().getPlayingSongDetail().getS_name());
        assertEquals(2, new JSONObject(WebInterface.getInstance().doPostRequest(Const.GET_FAV, "{\"u_id\":\"" + user + "\"}")).getJSONArray("data").length());
    }

    @Test
    public void myPlaylistListsThePlaylistsOneOpensItsSongsWhichPlayAndOneIsDeleted() throws Exception {
        // Two playlists are created, and the first id that GET_PLAYLIST returns gets songs 6 and
        // 10. This relies on that list putting Morning first, which the screen's first row also
        // shows.
        send(Const.CREATE_PLAYLIST, "{\"u_id\":\"" + user + "\",\"playlist_name\":\"Morning\"}");
        send(Const.CREATE_PLAYLIST, "{\"u_id\":\"" + user + "\",\"playlist_name\":\"Evening\"}");
        JSONObject lists = new JSONObject(WebInterface.getInstance().doPostRequest(Const.GET_PLAYLIST, "{\"u_id\":\"" + user + "\"}"));
        String morning = lists.getJSONArray("data").getJSONObject(0).getString("playlist_id");
        send(Const.ADD_NEW_SONG, "{\"u_id\":\"" + user + "\",\"s_id\":\"6\",\"playlist_id\":\"" + morning + "\"}");
        send(Const.ADD_NEW_SONG, "{\"u_id\":\"" + user + "\",\"s_id\":\"10\",\"playlist_id\":\"" + morning + "\"}");

        RecyclerView playlists = openFromMore(7, R.id.rv_featured_djs, 2);
        assertEquals("Morning", text(playlists.getChildAt(0).findViewById(R.id.tv_title)));
        assertEquals("2", text(playlists.getChildAt(0).findViewById(R.id.tv_count)));

        // Deleting the second playlist goes through the confirm dialog's positive button; the list
        // then shrinks to one row with the deletion toast.
        tap(playlists.getChildAt(1).findViewById(R.id.iv_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        runFor(100);
        playlists = rows(home, R.id.rv_featured_djs, 1);
        assertEquals("Playlist deleted", ShadowToast.getTextOfLatestToast());

        // The remaining playlist opens FragmentMyPlaylistSong with its two songs. Position 1 plays
        // the second song added, and the server then holds one playlist.
        tap(playlists.getChildAt(0).findViewById(R.id.rl_main));
        assertTrue(shown(home) instanceof FragmentMyPlaylistSong);
        RecyclerView songs = rows(home, R.id.rv_featured_djs_song, 2);
        assertEquals("Morning", text(home.findViewById(R.id.tv_title)));
        tapRow(songs, 1);
        runFor(2000);
        assertEquals("Cielo Rojo", MediaController.getInstance().getPlayingSongDetail().getS_name());
        assertEquals(1, new JSONObject(WebInterface.getInstance().doPostRequest(Const.GET_PLAYLIST, "{\"u_id\":\"" + user + "\"}")).getJSONArray("data").length());
    }
}
