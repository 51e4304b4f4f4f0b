/*
 * Holds one process-wide set of shared playback objects (a progress dialog, a seek bar and two
 * media players) so different screens can reach the same instances through getInstance. The fields
 * are only stored and returned. Nothing here creates, prepares or releases them.
 */
package com.quaralio.djjoan.utility;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.widget.SeekBar;

public class BufferData {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static BufferData ourInstance;

    private ProgressDialog universalProgressLoader;

    private SeekBar sb_progress;
    private MediaPlayer audioplayer;
    /**
     * Kept apart from audioplayer, so radio and track playback each hold their own player
     * reference.
     */
    private MediaPlayer radioPlayer;

    public BufferData() {
    }

    public static BufferData getInstance() {

        if (ourInstance == null) {
            ourInstance = new BufferData();
        }

        return ourInstance;
    }

    public ProgressDialog getUniversalProgressLoader() {
        return universalProgressLoader;
    }

    public void setUniversalProgressLoader(ProgressDialog universalProgressLoader) {
        this.universalProgressLoader = universalProgressLoader;
    }

    public SeekBar getSb_progress() {
        return sb_progress;
    }

    public void setSb_progress(SeekBar sb_progress) {
        this.sb_progress = sb_progress;
    }

    public void setAudioplayer(MediaPlayer audioplayer) {
        this.audioplayer = audioplayer;
    }

    public MediaPlayer getAudioplayer() {
        return audioplayer;
    }

    public void setRadioPlayer(MediaPlayer radioPlayer) {
        this.radioPlayer = radioPlayer;
    }

    public MediaPlayer getRadioPlayer() {
        return radioPlayer;
    }
}
