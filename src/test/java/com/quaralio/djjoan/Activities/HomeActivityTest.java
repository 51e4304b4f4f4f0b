/*
 * Drives the home screen under Robolectric against the API server that ApiStandIn starts, with a
 * freshly launched screen from setUp for each test and tearDown ending its playback, dialogs and
 * activity. Tests act through taps, swipes and seek bar callbacks, then move time with runFor on
 * the main looper's clock, or with waitFor and realTime where background threads or timers must
 * catch up. Expected song names, lengths and links are those the server's catalogue serves, in the
 * order Noche de Verano, Ritmo Latino, Luna Llena. Shared static state, such as MediaController's
 * player and HomeActivity's radio player, is read directly in the checks.
 */
package com.quaralio.djjoan.Activities;

import static com.quaralio.djjoan.ApiStandIn.runFor;
import static com.quaralio.djjoan.ApiStandIn.tap;
import static com.quaralio.djjoan.ApiStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaralio.djjoan.ApiStandIn;
import com.quaralio.djjoan.Fragments.FragmentBookMark;
import com.quaralio.djjoan.Fragments.FragmentEvents;
import com.quaralio.djjoan.Fragments.FragmentGalleryNew;
import com.quaralio.djjoan.Fragments.FragmentInstagram;
import com.quaralio.djjoan.Fragments.FragmentMore;
import com.quaralio.djjoan.Fragments.FragmentMusicGeners;
import com.quaralio.djjoan.Fragments.FragmentSocialMedia;
import com.quaralio.djjoan.Fragments.FragmentVideos_new_joan;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Manager.MusicPreferance;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.BufferData;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Reassigned by the tests that relaunch or recreate the screen, so the helpers read it at call
     * time.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        home = ApiStandIn.startHome();
    }

    @After
    public void tearDown() {
        ApiStandIn.stopHome(home);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        tap(home.findViewById(id));
    }

    /**
     * Play fetches the songs and plays the first, until a song has played for some seconds.
     */
    private void playFromTheTop() {
        click(R.id.iv_play_pause);
        // Songs arrive from a background request, so this waits in real time; runFor alone would
        // not let that thread answer.
        waitFor(() -> MediaController.getInstance().getPlayingSongDetail() != null);
        // Leaves playback about 3 s in, the offset that later waits build on.
        runFor(3000);
    }

    @Test
    public void playFetchesTheSongsAndPlaysTheFirstWithItsTimesPauseAndSeek() {
        playFromTheTop();
        assertEquals("Noche de Verano", text(R.id.tv_song_name));
        assertEquals("Noche de Verano", text(R.id.tv_bottom_player_song_name));
        // The first song is 200000 ms long, shown as 00:03:20 in both the full and the bottom
        // player.
        assertEquals("00:03:20", text(R.id.tv_total_duration));
        assertEquals("00:03:20", text(R.id.bottom_tv_total_duration));
        assertTrue(home.findViewById(R.id.iv_play_pause).isSelected());
        assertTrue(HomeActivity.gifView.isAnimating() && HomeActivity.bottom_gifView.isAnimating());
        // 3000 + 17300 ms puts playback just past 20 s; 20 of 200 s gives progress 10 on both
        // bars, so the bars run from 0 to 100.
        runFor(17300);
        assertEquals("00:00:20", text(R.id.tv_current_duration));
        assertEquals(10, ((SeekBar) home.findViewById(R.id.sb_player)).getProgress());
        assertEquals(10, ((SeekBar) home.findViewById(R.id.bottom_sb_player)).getProgress());

        // A pause from the full player must clear the bottom player's button and stop the
        // animation.
        click(R.id.iv_play_pause);
        assertTrue(MediaController.getInstance().isAudioPaused());
        assertFalse(home.findViewById(R.id.iv_bottom_play_pause).isSelected());
        assertFalse(HomeActivity.gifView.isAnimating());
        // Opens a section so that the bottom player's buttons are on screen; resuming there must
        // select the full player's button too.
        click(R.id.lin_mixes);
        click(R.id.iv_bottom_play_pause);
        assertFalse(MediaController.getInstance().isAudioPaused());
        assertTrue(home.findViewById(R.id.iv_play_pause).isSelected());

        SeekBar bottom = home.findViewById(R.id.bottom_sb_player);
        // Setting progress alone does not seek; the listener's onStopTrackingTouch does, as at the
        // end of a drag. 50 of 200 s is 100 s, shown as 00:01:40.
        bottom.setProgress(50);
        shadowOf(bottom).getOnSeekBarChangeListener().onStopTrackingTouch(bottom);
        // Lets the seek land before the labels are read.
        runFor(600);
        assertEquals("00:01:40", text(R.id.tv_current_duration));
        // Back to the full player; 25 of 200 s is 50 s, read from the bottom player's label, so
        // either bar moves the same position.
        click(R.id.btn_player);
        SeekBar top = home.findViewById(R.id.sb_player);
        top.setProgress(25);
        shadowOf(top).getOnSeekBarChangeListener().onStopTrackingTouch(top);
        runFor(600);
        assertEquals("00:00:50", text(R.id.bottom_tv_current_duration));
    }

    /**
     * Reads the player's own song rather than a label, so it works whichever screen is shown.
     */
    private String playing() {
        return MediaController.getInstance().getPlayingSongDetail().getS_name();
    }

    @Test
    public void nextAndPreviousOfBothPlayersMoveThroughTheListAndTheLoaderCloses() {
        playFromTheTop();
        // The app's shared loader, held to check that it opens on next and closes once the next
        // song plays.
        ProgressDialog loader = BufferData.getInstance().getUniversalProgressLoader();
        click(R.id.btn_next);
        assertTrue(loader.isShowing());
        // Four seconds for the next song's request and preparation to finish.
        runFor(4000);
        assertEquals("Ritmo Latino", playing());
        assertEquals("Ritmo Latino", text(R.id.tv_song_name));
        assertFalse(loader.isShowing());

        click(R.id.lin_mixes);
        // Next and previous step one place through the catalogue order from either player.
        click(R.id.btn_bottom_player_next);
        runFor(4000);
        assertEquals("Luna Llena", text(R.id.tv_bottom_player_song_name));
        click(R.id.btn_bottom_player_previous);
        runFor(4000);
        assertEquals("Ritmo Latino", playing());
        click(R.id.btn_player);
        click(R.id.btn_previous);
        runFor(4000);
        assertEquals("Noche de Verano", text(R.id.tv_song_name));
        assertFalse(loader.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void repeatAndShuffleAreKeptInBothButtonPairsAndAppliedWhenASongEnds() {
        playFromTheTop();
        // Repeat set in one pair selects the other pair's button and is stored as "1".
        click(R.id.btn_repeat);
        assertTrue(home.findViewById(R.id.btn_bottom_repeat).isSelected());
        assertEquals("1", Prefs.getPrefInstance().getValue(home, Const.REPEAT, ""));
        // 200 s of looper time carries the 200 s song past its end from about 3 s in; with repeat
        // on, the same song starts again and keeps playing.
        runFor(200000);
        assertEquals("Noche de Verano", playing());
        assertFalse(MediaController.getInstance().isAudioPaused());

        click(R.id.lin_mixes);
        // Turning repeat off in the bottom pair clears the full player's button; shuffle shows in
        // both pairs and is stored as "1".
        click(R.id.btn_bottom_repeat);
        assertFalse(home.findViewById(R.id.btn_repeat).isSelected());
        click(R.id.btn_bottom_shuffle);
        assertTrue(home.findViewById(R.id.btn_shuffle).isSelected());
        assertEquals("1", Prefs.getPrefInstance().getValue(home, Const.SHUFFEL, ""));
        ArrayList<PojoSongForPlayer> shuffled = MusicPreferance.shuffledPlaylist;
        // Stays -1 if the song is not in the shuffled list; then at + 1 = 0 and the first entry is
        // expected.
        int at = -1;
        for (int i = 0; i < shuffled.size(); i++) {
            if (shuffled.get(i).getS_name().equals("Noche de Verano")) at = i;
        }
        // Once the song ends, the entry after it in the shuffled list plays, or playback pauses if
        // it was the last.
        runFor(200000);
        if (at + 1 < shuffled.size()) {
            assertEquals(shuffled.get(at + 1).getS_name(), playing());
        } else {
            assertTrue(MediaController.getInstance().isAudioPaused());
        }
    }

    @Test
    public void bothFavouriteButtonsSendThePlayingSongWhichTheUsersFavouritesThenList() throws Exception {
        playFromTheTop();
        // The full player's button marks the first song; after next, the bottom player's button
        // marks the second.
        click(R.id.btn_add_favorite);
        waitFor(() -> home.findViewById(R.id.btn_add_favorite).isSelected());
        click(R.id.btn_next);
        runFor(4000);
        click(R.id.lin_mixes);
        click(R.id.btn_bottom_add_favorite);
        // Each favourite shows a toast, so two toasts mean that both requests have answered.
        waitFor(() -> ShadowToast.shownToastCount() == 2);

        String user = Prefs.getPrefInstance().getValue(home, Const.USER_ID, "");
        // Reads the server's stored list for the user id the app saved. Each test runs on a new
        // device id, so the list holds only these two songs, in the order they were added.
        JSONArray favourites = new JSONObject(WebInterface.getInstance().doPostRequest(Const.GET_FAV, "{\"u_id\":\"" + user + "\"}")).getJSONArray("data");
        assertEquals(2, favourites.length());
        assertEquals("Noche de Verano", favourites.getJSONObject(0).getString("song_name"));
        assertEquals("Ritmo Latino", favourites.getJSONObject(1).getString("song_name"));
    }

    /**
     * Shows the section area, hides the player and puts the fragment in the container at once with
     * commitNow, then gives its list 100 ms to fill.
     */
    private RecyclerView showInFragments(Fragment fragment, int list) {
        home.findViewById(R.id.rl_fragments).setVisibility(View.VISIBLE);
        home.findViewById(R.id.rl_player).setVisibility(View.GONE);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitNow();
        runFor(100);
        return home.findViewById(list);
    }

    @Test
    public void aBookmarkKeepsThePositionAndBookmarksListItAndPlaysTheSongFromThere() {
        // A tap with nothing playing yet; the list later still holds just one entry.
        click(R.id.btn_bookmark);
        playFromTheTop();
        // 3 s + 77 s leaves playback at about 80000 ms when the bookmark is taken.
        runFor(77000);
        click(R.id.btn_bookmark);
        assertEquals("Song added successfully.", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_next);
        runFor(4000);
        assertEquals("Ritmo Latino", playing());

        RecyclerView bookmarks = showInFragments(new FragmentBookMark(home, home.findViewById(R.id.rl_fragments_header)), R.id.rv_load_cue_dj);
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        View row = bookmarks.getChildAt(0);
        assertEquals("Noche de Verano", ((TextView) row.findViewById(R.id.tv_load_cue_name_dj)).getText().toString());
        // Tapping the row plays that song again from its saved place, within 1500 ms of 80000.
        tap(row.findViewById(R.id.ll_main));
        runFor(1000);
        assertEquals("Noche de Verano", playing());
        assertEquals(80000, MediaController.audioPlayer.getCurrentPosition(), 1500);
    }

    private Fragment shown() {
        return ApiStandIn.shown(home);
    }

    @Test
    public void theSliderAdvancesEveryThreeSecondsAndItsSlidesPlayTheSongOrOpenTheVideo() {
        // The slider's timer counts real time, so the waits here are real time and the gap is
        // measured with the wall clock.
        ViewPager slider = home.findViewById(R.id.customViewPager);
        int first = slider.getCurrentItem();
        waitFor(() -> slider.getCurrentItem() != first);
        // Starts timing at a page change, so one full interval of about 3000 ms is measured, give
        // or take 1000.
        long start = System.currentTimeMillis();
        int second = slider.getCurrentItem();
        // Five pages wrap around: from page 4 the next is (4 + 1) % 5 = 0.
        assertEquals((first + 1) % 5, second);
        waitFor(() -> slider.getCurrentItem() != second);
        assertEquals((second + 1) % 5, slider.getCurrentItem());
        assertEquals(3000, System.currentTimeMillis() - start, 1000);

        // Page 2 is a song slide and page 1 a video slide; the tap lands at the slider's centre,
        // on its current page.
        slider.setCurrentItem(2);
        tap(slider);
        runFor(1000);
        assertEquals("Ritmo Latino", playing());
        assertTrue(MediaController.audioPlayer.isPlaying());

        slider.setCurrentItem(1);
        tap(slider);
        runFor(500);
        assertTrue(shown() instanceof FragmentVideos_new_joan);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_fragments).getVisibility());
        assertEquals("Live at the Beach", text(R.id.video_title));
        assertEquals("A night set by the sea.", text(R.id.tv_desc));
        WebView video = home.findViewById(R.id.webView);
        assertEquals("http://media.example/files/video1.mp4", shadowOf(video).getLastLoadedUrl());

        int page = slider.getCurrentItem();
        // After the screen is stopped, 3500 ms of real time, past one interval, must leave the
        // page unchanged.
        ApiStandIn.stopHome(home);
        ApiStandIn.realTime(3500);
        assertEquals(page, slider.getCurrentItem());
    }

    @Test
    public void withTheSliderAnswerLostASlideTapAndTheRadioDialogsBackLeaveTheHomeScreenAsItIs() {
        // Relaunches the screen offline; launchHome is used because startHome would wait for a
        // slider that never loads.
        ApiStandIn.stopHome(home);
        ApiStandIn.offline();
        home = ApiStandIn.launchHome();
        // Real time for the failing background requests to come back.
        ApiStandIn.realTime(500);
        // A tap on the empty slider must start nothing and keep the player shown.
        tap(home.findViewById(R.id.customViewPager));
        runFor(1000);
        assertNull(MediaController.getInstance().getPlayingSongDetail());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_player).getVisibility());

        // The radio dialog still opens and its back button closes it while offline.
        click(R.id.ll_onair);
        Dialog radio = ShadowDialog.getLatestDialog();
        tap(radio.findViewById(R.id.iv_back));
        ApiStandIn.realTime(500);
        assertFalse(radio.isShowing());
    }

    @Test
    public void aSectionShownWhenTheHomeScreenIsRebuiltGivesWayToThePlayer() {
        // Row 10 of the 16 in the More list opens a section; recreateHome then rebuilds the
        // activity as the system does.
        click(R.id.iv_more);
        ApiStandIn.tapRow(ApiStandIn.rows(home, R.id.rv_more, 16), 10);
        home = ApiStandIn.recreateHome();
        // After the rebuild the player shows with no fragment, and the section buttons still work.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_player).getVisibility());
        assertNull(shown());
        click(R.id.lin_djs);
        assertTrue(shown() instanceof FragmentSocialMedia);
    }

    @Test
    public void onAirOpensTheRadioWhoseButtonPlaysAndStopsTheStreamAndBackClosesIt() {
        click(R.id.ll_onair);
        Dialog radio = ShadowDialog.getLatestDialog();
        assertTrue(radio.isShowing());
        tap(radio.findViewById(R.id.iv_play_pause_radio));
        runFor(1000);
        assertTrue(HomeActivity.radio_player.isPlaying());
        // The radio link is registered with ApiStandIn as one hour long, so it does not end during
        // the test.
        assertEquals(DataSource.toDataSource("http://media.example/files/radio.mp3"), shadowOf(HomeActivity.radio_player).getDataSource());
        assertTrue(radio.findViewById(R.id.iv_play_pause_radio).isSelected());
        assertTrue(home.findViewById(R.id.iv_radio).isSelected());

        // Stopping takes effect at once, with no looper time, on both the dialog button and the
        // home screen's radio icon.
        tap(radio.findViewById(R.id.iv_play_pause_radio));
        assertFalse(HomeActivity.isRadioPlaying);
        assertFalse(home.findViewById(R.id.iv_radio).isSelected());
        tap(radio.findViewById(R.id.iv_back));
        assertFalse(radio.isShowing());
    }

    @Test
    public void theButtonsOpenTheirScreensSwipesMoveBetweenThemAndBackAsksToExit() {
        // Paired by index: each button must show the fragment class at the same place in screens.
        int[] buttons = {R.id.lin_mixes, R.id.lin_djs, R.id.lin_artist, R.id.lin_playlist, R.id.iv_insta};
        Class<?>[] screens = {FragmentMusicGeners.class, FragmentSocialMedia.class, FragmentEvents.class, FragmentGalleryNew.class, FragmentInstagram.class};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertTrue(screens[i].isInstance(shown()));
            // Returns to the player before the next button, so each one starts from the same
            // state.
            click(R.id.btn_player);
        }
        click(R.id.iv_more);
        assertTrue(shown() instanceof FragmentMore);
        click(R.id.btn_player);
        click(R.id.iv_video);
        // Robolectric records the started activity without launching it, so only its class is
        // checked.
        assertEquals(EmbededVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_player).getVisibility());
        // A 600 px downward swipe from the header's centre replaces the player with the section
        // area.
        swipe(home.findViewById(R.id.rl_player_header), home.findViewById(R.id.rl_player_header), 600);
        runFor(1500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_fragments).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_player).getVisibility());
        // A 600 px upward swipe over the bottom player, starting at its song name, brings the full
        // player back.
        swipe(home.findViewById(R.id.rl_fragments_bottom_player), home.findViewById(R.id.tv_bottom_player_song_name), -600);
        runFor(1500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_player).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_fragments).getVisibility());

        playFromTheTop();
        // Counts the dialogs first, so exactly one new one, the exit prompt, must follow back with
        // a song playing.
        int shown = ShadowDialog.getShownDialogs().size();
        home.onBackPressed();
        assertEquals(1, ShadowDialog.getShownDialogs().size() - shown);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming exit finishes the screen and releases the shared player, leaving audioPlayer
        // null.
        tap(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
        assertNull(MediaController.audioPlayer);
    }

    /**
     * A swipe on view that starts at the middle of grab, a view inside it.
     */
    private void swipe(View view, View grab, float dy) {
        // All events share one down time and are 20 ms apart.
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2], from = new int[2];
        view.getLocationInWindow(at);
        grab.getLocationInWindow(from);
        // Converts grab's centre from window coordinates into view's own, since dispatchTouchEvent
        // on view takes its local coordinates. With view at y 60, grab at y 100 and grab 40 high,
        // y = 100 - 60 + 20 = 60.
        float x = from[0] - at[0] + grab.getWidth() / 2f, y = from[1] - at[1] + grab.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A move halfway along, then the lift at the full distance dy.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void anIncomingCallPausesThePlayingSongOrRadioWhileItRingsAndResumesItAfter() {
        playFromTheTop();
        // A phone state broadcast as on a ringing call; the phone permission was granted at
        // launch.
        Intent ringing = new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        home.sendBroadcast(ringing);
        runFor(100);
        assertTrue(MediaController.getInstance().isAudioPaused());
        assertFalse(MediaController.audioPlayer.isPlaying());

        Intent idle = new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
        home.sendBroadcast(idle);
        runFor(100);
        assertFalse(MediaController.getInstance().isAudioPaused());
        assertTrue(MediaController.audioPlayer.isPlaying());

        // The same two broadcasts must pause and resume the radio and keep its icon selected.
        click(R.id.ll_onair);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_play_pause_radio));
        runFor(1000);
        home.sendBroadcast(ringing);
        runFor(100);
        assertFalse(HomeActivity.radio_player.isPlaying());
        home.sendBroadcast(idle);
        runFor(100);
        assertTrue(HomeActivity.radio_player.isPlaying());
        assertTrue(home.findViewById(R.id.iv_radio).isSelected());
    }
}
