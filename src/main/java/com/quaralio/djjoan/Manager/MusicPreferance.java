package com.quaralio.djjoan.Manager;

import android.content.Context;

import com.google.gson.Gson;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.utility.Prefs;

import java.util.ArrayList;

/**
 * The player's state: the playing song, the playlist in its order and in shuffled order, and the
 * last song, kept in prefs across starts.
 */
public class MusicPreferance {

    private static final String LAST_SONG = "last_song";

    /**
     * These three are shared by every screen and live only as long as the process does. Only the
     * last song survives a restart, through saveLastSong.
     */
    public static PojoSongForPlayer playingSongDetail;
    public static ArrayList<PojoSongForPlayer> playlist = new ArrayList<>();
    public static ArrayList<PojoSongForPlayer> shuffledPlaylist = new ArrayList<>();

    /**
     * Saves the song, or forgets the last one when song is null.
     */
    public static void saveLastSong(Context context, PojoSongForPlayer song) {
        if (song == null) {
            Prefs.getPrefInstance().remove(context, LAST_SONG);
        } else {
            // Gson writes every non-transient field, so audioProgress and audioProgressSec are
            // saved along with the song.
            Prefs.getPrefInstance().setValue(context, LAST_SONG, new Gson().toJson(song));
        }
    }

    public static PojoSongForPlayer getLastSong(Context context) {
        String json = Prefs.getPrefInstance().getValue(context, LAST_SONG, "");
        // A missing key reads as the "" default, so a song never saved, or one that was forgotten,
        // gives null.
        return json.isEmpty() ? null : new Gson().fromJson(json, PojoSongForPlayer.class);
    }
}
