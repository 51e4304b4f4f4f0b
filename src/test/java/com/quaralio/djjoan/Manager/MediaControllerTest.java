/*
 * Runs the singleton MediaController through playlists of 10-second shadow streams and checks the
 * results: which song plays, pause and resume positions, next and previous with wrap-around, the
 * repeat and shuffle preferences, observer notifications and the saved last song. Time passes only
 * when runFor advances the main looper's clock, so each assertion sees exactly the playback
 * reached by the time advanced before it. The player, NotificationManager and MusicPreferance's
 * static fields are shared across tests, so tearDown resets the player and the current song after
 * every test.
 */
package com.quaralio.djjoan.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same singleton instance is used by every test, which is why tearDown must clean it up
     * rather than relying on a fresh object.
     */
    private final MediaController player = MediaController.getInstance();

    /**
     * Songs of 10 s each; the host learns each stream's length as a device would.
     */
    private ArrayList<PojoSongForPlayer> songs(String... ids) {
        ArrayList<PojoSongForPlayer> list = new ArrayList<>();
        for (String id : ids) {
            String url = "http://media.example/files/song" + id + ".mp3";
            // MediaInfo takes a duration of 10000 ms and a preparation delay of 0. The stream is
            // therefore prepared at once and completes after exactly 10 s of looper time. The
            // shadow player needs registered info for every source it is given.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
            // The id is passed both into the name ("Song 7") and as the sixth argument, which
            // getS_id returns; the other arguments are never checked by these tests.
            list.add(new PojoSongForPlayer("Song " + id, "10000", url, "", "Artist", id, "false"));
        }
        return list;
    }

    /**
     * With the main looper paused, this moves its clock forward and runs every task that falls
     * due, including the shadow player's progress and completion events.
     */
    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String playing() {
        // Fails with a NullPointerException if no song is current, so call it only after a
        // playlist has been set.
        return player.getPlayingSongDetail().getS_id();
    }

    @After
    public void tearDown() {
        // Stops and releases the shared player, then clears the static current song, so the next
        // test starts with no song and no running stream.
        player.cleanupPlayer(context, false, true);
        MusicPreferance.playingSongDetail = null;
    }

    @Test
    public void aListPlaysInOrderAndStopsAfterTheLastSong() {
        ArrayList<PojoSongForPlayer> list = songs("1", "2", "3");
        player.setPlaylist(list, list.get(0), 0, -1);
        // 100 ms is enough for the zero-delay preparation to finish and for song 1 to start.
        runFor(100);
        assertEquals("1", playing());
        assertTrue(MediaController.audioPlayer.isPlaying());

        // At 100 + 10000 = 10100 ms song 1 has completed and the controller has moved to song 2;
        // song 3 follows at 20100 ms.
        runFor(10000);
        assertEquals("2", playing());
        runFor(10000);
        assertEquals("3", playing());
        // At 30100 ms song 3 has ended; the controller does not wrap to song 1 but stays on song
        // 3, paused.
        runFor(10000);
        assertEquals("3", playing());
        assertTrue(player.isAudioPaused());
    }

    @Test
    public void pauseKeepsThePositionAndPlayResumesFromIt() {
        ArrayList<PojoSongForPlayer> list = songs("1", "2");
        player.setPlaylist(list, list.get(0), 0, -1);
        // After 4000 ms of playing, the pause must hold the position near 4000 ms even though 3000
        // ms more looper time passes before it is read.
        runFor(4000);
        assertTrue(player.pauseAudio(player.getPlayingSongDetail()));
        assertTrue(player.isAudioPaused());
        runFor(3000);
        int position = MediaController.audioPlayer.getCurrentPosition();
        assertEquals(4000, position, 600);

        player.playAudio(player.getPlayingSongDetail());
        assertFalse(player.isAudioPaused());
        runFor(1000);
        // Resuming continues from the saved position, so one more second of looper time gives
        // about position + 1000, within 600 ms.
        assertEquals(position + 1000, MediaController.audioPlayer.getCurrentPosition(), 600);
        assertEquals("1", playing());
    }

    @Test
    public void nextAndPreviousMoveThroughTheListAndWrapAround() {
        ArrayList<PojoSongForPlayer> list = songs("1", "2", "3");
        // Starts at song 2 (index 1). Next goes 2 → 3 → 1, wrapping forward; two presses of
        // previous then go 1 → 3 → 2, wrapping backward.
        player.setPlaylist(list, list.get(1), 0, -1);
        runFor(100);
        player.playNextSong();
        runFor(100);
        assertEquals("3", playing());
        player.playNextSong();
        // Asserted without advancing the looper, so the switch of the current song happens inside
        // playNextSong itself.
        assertEquals("1", playing());
        player.playPreviousSong();
        player.playPreviousSong();
        runFor(100);
        assertEquals("2", playing());
        assertTrue(MediaController.audioPlayer.isPlaying());
    }

    @Test
    public void repeatPlaysTheEndedSongAgainAndShuffleFollowsTheShuffledOrder() {
        // Repeat is set before the playlist starts, so when song 1 ends at 10000 ms the same song
        // starts again and the player is not left paused.
        Prefs.getPrefInstance().setValue(context, Const.REPEAT, "1");
        ArrayList<PojoSongForPlayer> list = songs("1", "2", "3", "4", "5");
        player.setPlaylist(list, list.get(0), 0, -1);
        runFor(10100);
        assertEquals("1", playing());
        assertFalse(player.isAudioPaused());

        Prefs.getPrefInstance().setValue(context, Const.REPEAT, "0");
        Prefs.getPrefInstance().setValue(context, Const.SHUFFEL, "1");
        // The shuffled list is read from MusicPreferance's static field before playback starts
        // from its first entry.
        ArrayList<PojoSongForPlayer> shuffled = MusicPreferance.shuffledPlaylist;
        player.playAudio(shuffled.get(0));
        // After song shuffled[0] completes, the next song comes from the shuffled order
        // (shuffled[1]), and next moves on to shuffled[2].
        runFor(10100);
        assertEquals(shuffled.get(1).getS_id(), playing());
        player.playNextSong();
        assertEquals(shuffled.get(2).getS_id(), playing());
        // Shuffling must leave the plain playlist in its original 1..5 order.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), Arrays.asList(MusicPreferance.playlist.stream().map(PojoSongForPlayer::getS_id).toArray()));
    }

    @Test
    public void observersHearTheNewSongAndItsProgress() {
        // The observer records non-progress notification ids and newly loaded song ids as "id "
        // and "new:id " in order; progress updates only overwrite progress[0]. The one-element
        // array lets the anonymous class update a value from the enclosing method.
        final StringBuilder heard = new StringBuilder();
        final float[] progress = new float[1];
        NotificationManager.NotificationCenterDelegate observer = new NotificationManager.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, Object... args) {
                if (id == NotificationManager.audioProgressDidChanged) {
                    progress[0] = player.getPlayingSongDetail().audioProgress;
                } else {
                    heard.append(id).append(' ');
                }
            }

            @Override
            public void newSongLoaded(Object... args) {
                heard.append("new:").append(((PojoSongForPlayer) args[0]).getS_id()).append(' ');
            }
        };
        // The observer is registered on the shared NotificationManager. The finally block removes
        // all four registrations so the observer cannot leak into later tests, even when an
        // assertion fails.
        NotificationManager.getInstance().addObserver(observer, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().addObserver(observer, NotificationManager.newaudioloaded);
        NotificationManager.getInstance().addObserver(observer, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().addObserver(observer, NotificationManager.audioPlayStateChanged);
        try {
            ArrayList<PojoSongForPlayer> list = songs("1");
            player.setPlaylist(list, list.get(0), 0, -1);
            runFor(5000);
            // Halfway through the 10000 ms song, the fraction is about 0.5 (within 0.06) and the
            // elapsed seconds are about 5.
            assertEquals(0.5f, progress[0], 0.06f);
            assertEquals(5, player.getPlayingSongDetail().audioProgressSec, 1);

            // The seek is checked at once, without running the looper, so the progress
            // notification for 0.8 is delivered during the seekToProgress call.
            player.seekToProgress(player.getPlayingSongDetail(), 0.8f);
            assertEquals(0.8f, progress[0], 0.01f);
            player.pauseAudio(player.getPlayingSongDetail());
            // The expected order is: the start notification, then the new song event for id 1,
            // then the play-state change caused by the pause; progress notifications are not
            // recorded here.
            assertEquals(NotificationManager.audioDidStarted + " new:1 " + NotificationManager.audioPlayStateChanged + " ", heard.toString());
        } finally {
            NotificationManager.getInstance().removeObserver(observer, NotificationManager.audioDidStarted);
            NotificationManager.getInstance().removeObserver(observer, NotificationManager.newaudioloaded);
            NotificationManager.getInstance().removeObserver(observer, NotificationManager.audioProgressDidChanged);
            NotificationManager.getInstance().removeObserver(observer, NotificationManager.audioPlayStateChanged);
        }
    }

    @Test
    public void theLastSongIsSavedAndLoaded() {
        ArrayList<PojoSongForPlayer> list = songs("7");
        player.setPlaylist(list, list.get(0), 0, -1);
        // Starting the playlist alone must persist song 7 as the last song, with the same id, name
        // and URL.
        PojoSongForPlayer last = MusicPreferance.getLastSong(context);
        assertEquals("7", last.getS_id());
        assertEquals("Song 7", last.getS_name());
        assertEquals(list.get(0).getS_url(), last.getS_url());

        // Saving null clears the stored song, so loading it afterwards gives null.
        MusicPreferance.saveLastSong(context, null);
        assertNull(MusicPreferance.getLastSong(context));
    }
}
