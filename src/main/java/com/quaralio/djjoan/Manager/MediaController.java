/*
 * Keeps one player, and the playback state sits in statics that other classes share: audioPlayer
 * and isPaused here, the playlists and the playing song in MusicPreferance. setPlaylist and
 * playAudio lead to load, which releases the old player, prepares a new one asynchronously and
 * starts MusicPlayerService. onPrepared starts playback and the progress loop, which runs on a
 * main-thread Handler. The prepared flag guards the calls that need a ready player, and comparing
 * mp with audioPlayer drops callbacks from a replaced player.
 */
package com.quaralio.djjoan.Manager;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.quaralio.djjoan.DJLpmApp;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays the playlist through one MediaPlayer and tells NotificationManager's observers: started,
 * play state changed, progress (every PROGRESS_INTERVAL ms), reset, and newaudioloaded once a new
 * song plays. When a song ends the repeat pref plays it again; otherwise the next song plays, in
 * shuffled order while the shuffle pref is on, and the player stops after the last one. Next and
 * previous follow the same order and wrap around.
 */
public class MediaController implements MediaPlayer.OnCompletionListener {

    private static final long PROGRESS_INTERVAL = 500;

    public static MediaPlayer audioPlayer;
    /**
     * True whenever nothing is playing, including before the first song.
     */
    public static boolean isPaused = true;

    private static MediaController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only in onPrepared of the current player and cleared on release. start, pause, seek and
     * the duration reads wait for it.
     */
    private boolean prepared;
    private int lastTag;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            PojoSongForPlayer song = getPlayingSongDetail();
            // The loop ends by not reposting once the player is gone, unprepared or paused, or
            // there is no song; playAudio and onPrepared restart it.
            if (audioPlayer != null && prepared && !isPaused && song != null) {
                updateProgress(song);
                NotificationManager.getInstance().postNotificationName(NotificationManager.audioProgressDidChanged, song.getS_id(), song.audioProgress);
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    public int generateObserverTag() {
        return ++lastTag;
    }

    public PojoSongForPlayer getPlayingSongDetail() {
        return MusicPreferance.playingSongDetail;
    }

    public boolean isAudioPaused() {
        return isPaused;
    }

    public boolean isPlayingAudio(PojoSongForPlayer song) {
        PojoSongForPlayer playing = getPlayingSongDetail();
        // Compares by song id, not by object, so an equal song taken from another list counts as
        // playing.
        return audioPlayer != null && song != null && playing != null && playing.getS_id().equals(song.getS_id());
    }

    /**
     * Makes list the playlist (type and id say where it comes from) and plays song from it.
     */
    public void setPlaylist(ArrayList<PojoSongForPlayer> list, PojoSongForPlayer song, int type, int id) {
        // Both copies are new lists, so later changes to list do not reach the player, and each
        // call reshuffles.
        MusicPreferance.playlist = new ArrayList<>(list);
        MusicPreferance.shuffledPlaylist = new ArrayList<>(list);
        Collections.shuffle(MusicPreferance.shuffledPlaylist);
        playAudio(song);
    }

    /**
     * Resumes song when it is the paused one; otherwise loads and plays it.
     */
    public boolean playAudio(PojoSongForPlayer song) {
        if (song == null) {
            return false;
        }
        // Resume path: while the song is still preparing, only isPaused changes, and onPrepared
        // will start it.
        if (isPlayingAudio(song) && isPaused) {
            isPaused = false;
            if (prepared) {
                audioPlayer.start();
                handler.post(progressUpdater);
            }
            NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, song.getS_id());
            return true;
        }
        return load(song);
    }

    private boolean load(final PojoSongForPlayer song) {
        // Releasing first also stops the progress loop and clears prepared.
        releasePlayer();
        Context context = DJLpmApp.applicationContext;
        MusicPreferance.playingSongDetail = song;
        // Progress is reset on the model object itself, so every list holding this object sees 0.
        song.audioProgress = 0;
        song.audioProgressSec = 0;
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        audioPlayer.setOnCompletionListener(this);
        audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != audioPlayer) {
                    return;
                }
                prepared = true;
                // A pause during preparation leaves the song loaded but not started.
                if (!isPaused) {
                    mp.start();
                    handler.post(progressUpdater);
                }
                NotificationManager.getInstance().postNotificationName(NotificationManager.audioDidStarted, song);
                NotificationManager.getInstance().postNotificationName(NotificationManager.newaudioloaded, song);
            }
        });
        try {
            audioPlayer.setDataSource(song.getS_url());
        } catch (IOException e) {
            e.printStackTrace();
            // A bad source releases the player and posts audioDidReset, but leaves the service
            // running.
            cleanupPlayer(context, true, false);
            return false;
        }
        // Set before prepareAsync, so onPrepared starts playback unless a pause comes first.
        isPaused = false;
        audioPlayer.prepareAsync();
        MusicPreferance.saveLastSong(context, song);
        context.startService(new Intent(context, MusicPlayerService.class));
        return true;
    }

    public boolean pauseAudio(PojoSongForPlayer song) {
        if (audioPlayer == null || isPaused || !isPlayingAudio(song)) {
            return false;
        }
        if (prepared) {
            audioPlayer.pause();
            updateProgress(song);
        }
        isPaused = true;
        handler.removeCallbacks(progressUpdater);
        NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, song.getS_id());
        return true;
    }

    /**
     * Seeks the playing song to progress, 0 to 1 of its length.
     */
    public boolean seekToProgress(PojoSongForPlayer song, float progress) {
        if (!prepared || !isPlayingAudio(song)) {
            return false;
        }
        // Example: a duration of 200000 ms and progress 0.25 seek to 50000 ms, stored as 50 s.
        int position = (int) (audioPlayer.getDuration() * progress);
        audioPlayer.seekTo(position);
        song.audioProgress = progress;
        song.audioProgressSec = position / 1000;
        NotificationManager.getInstance().postNotificationName(NotificationManager.audioProgressDidChanged, song.getS_id(), song.audioProgress);
        return true;
    }

    public boolean playNextSong() {
        return playAt(1);
    }

    public boolean playPreviousSong() {
        return playAt(-1);
    }

    private boolean playAt(int step) {
        ArrayList<PojoSongForPlayer> order = currentOrder();
        if (order.isEmpty()) {
            return false;
        }
        // Adding order.size() keeps the index from going negative. With 5 songs at index 0, step
        // -1 gives (0 - 1 + 5) % 5 = 4. A song missing from the order has index -1, so step 1
        // gives 0 and step -1 gives 3.
        int index = (indexOf(order, getPlayingSongDetail()) + step + order.size()) % order.size();
        return load(order.get(index));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PojoSongForPlayer song = getPlayingSongDetail();
        if (mp != audioPlayer || song == null) {
            return;
        }
        // The loop stops before the next song is chosen, so a finished song sends no more
        // progress.
        handler.removeCallbacks(progressUpdater);
        // Repeat reloads the same song from the start rather than seeking back.
        if (isOn(Const.REPEAT)) {
            load(song);
            return;
        }
        ArrayList<PojoSongForPlayer> order = currentOrder();
        int index = indexOf(order, song);
        // Unlike next and previous, completion does not wrap. After the last song, or for a song
        // missing from the order, playback stops with progress 1.
        if (index >= 0 && index + 1 < order.size()) {
            load(order.get(index + 1));
        } else {
            song.audioProgress = 1;
            // The completed player is kept, so playAudio on this song calls start, which on a
            // completed MediaPlayer plays from the beginning.
            isPaused = true;
            NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, song.getS_id());
        }
    }

    /**
     * Stops and releases the player. notify tells the observers (audioDidReset, with stopService
     * as its second argument); stopService also stops MusicPlayerService.
     */
    public void cleanupPlayer(Context context, boolean notify, boolean stopService) {
        releasePlayer();
        isPaused = true;
        if (notify) {
            PojoSongForPlayer song = getPlayingSongDetail();
            // The second argument lets observers tell a reset that also stops the service from one
            // that does not.
            NotificationManager.getInstance().postNotificationName(NotificationManager.audioDidReset, song == null ? null : song.getS_id(), stopService);
        }
        if (stopService) {
            context.stopService(new Intent(context, MusicPlayerService.class));
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressUpdater);
        if (audioPlayer != null) {
            // audioPlayer is set to null so that isPlayingAudio and pauseAudio see no player.
            audioPlayer.release();
            audioPlayer = null;
        }
        prepared = false;
    }

    private void updateProgress(PojoSongForPlayer song) {
        // Needs a prepared player. Example: position 90000 of 180000 ms gives progress 0.5 and 90
        // s, and a zero duration gives progress 0.
        int duration = audioPlayer.getDuration();
        int position = audioPlayer.getCurrentPosition();
        song.audioProgress = duration > 0 ? (float) position / duration : 0;
        song.audioProgressSec = position / 1000;
    }

    private ArrayList<PojoSongForPlayer> currentOrder() {
        // Shuffle only switches which list is read; the shuffled order is fixed when setPlaylist
        // runs.
        return isOn(Const.SHUFFEL) ? MusicPreferance.shuffledPlaylist : MusicPreferance.playlist;
    }

    private static boolean isOn(String pref) {
        // A pref counts as on only when it is exactly "1"; an unset pref falls back to the empty
        // string and is off.
        return Prefs.getPrefInstance().getValue(DJLpmApp.applicationContext, pref, "").equals("1");
    }

    private static int indexOf(ArrayList<PojoSongForPlayer> list, PojoSongForPlayer song) {
        // A null song returns -1 without reading the list.
        for (int i = 0; song != null && i < list.size(); i++) {
            if (list.get(i).getS_id().equals(song.getS_id())) {
                return i;
            }
        }
        return -1;
    }
}
