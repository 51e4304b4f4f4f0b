package com.quaralio.djjoan.Model;

/**
 * One playlist of a user, with its song count, as the song rows' playlist dialogs read it.
 */
public class GsonGetPlaylist2 extends GsonPlaylistData {
}
