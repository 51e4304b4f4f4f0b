/*
 * Central table of string constants: server endpoint URLs, each built by appending a path to one
 * base address, plus key names for request fields and for values kept in shared preferences. Every
 * field is a static final String made from literals, so the compiler inlines the values into
 * callers, and changing one needs those callers rebuilt.
 */
package com.quaralio.djjoan.utility;

public class Const {

    /**
     * Base of every endpoint below. Its trailing slash is what separates it from the appended
     * path; for example, REGISTER_USER becomes this address followed by User/new_user. Changing it
     * redirects all endpoints at once.
     */
    public static final String HOST_DJ_JOAN = "https://media.example/app/api/";

    /**
     * Plain key names, not URLs, are mixed in with the endpoints and carry no host prefix.
     */
    public static final String USER_ID = "user_id";
    public static final String REGISTER_USER = HOST_DJ_JOAN + "User/new_user";
    public static final String U_ID = "u_id";
    public static final String VIDEO_lIKE = HOST_DJ_JOAN + "VideoLike/videolike";
    public static final String LIKE_STATUS = "like_status";
    public static final String VIDEO_ID = "video_id";
    public static final String SOUND = "sound";
    public static final String ADDCOMMENT = HOST_DJ_JOAN + "VideoComment/addcomment";
    public static final String GET_NOTIFICATION = HOST_DJ_JOAN + "Notification_ios";
    /**
     * Unlike most endpoints, this one and VIDEO_EMB end with a slash, so a segment appended to
     * them needs no separator.
     */
    public static final String SLIDERVIDEO = HOST_DJ_JOAN + "SponsorSlider/";
    public static final String VIDEO_EMB = HOST_DJ_JOAN + "EmbeddedVideo/";
    public static final String VIDEO_LINK = "embedded_video_link";
    /**
     * Callers should read and write these flags through the constants, since the key text is not
     * derived from the constant name.
     */
    public static final String REPEAT = "isRepear";
    public static final String SHUFFEL = "isdhuffel";
    public static final String CONTACT_US = HOST_DJ_JOAN + "Contact_us";
    public static final String BOOKING = HOST_DJ_JOAN + "Booking";
    public static final String SOCIAL = HOST_DJ_JOAN + "Pages/social_link";
    public static final String TWIT = "twit";
    public static final String INSTA = "insta";
    public static final String FB = "fb";
    public static final String HOME_SLIDER = HOST_DJ_JOAN + "Pages/slider";
    public static final String PAGES_HOW_USE_APP = HOST_DJ_JOAN + "Pages/how";
    public static final String PAGES_TERMS = HOST_DJ_JOAN + "Pages/terms";
    public static final String PAGES_PRIVACY = HOST_DJ_JOAN + "Pages/privacy";
    public static final String PAGES_SUPPORT = HOST_DJ_JOAN + "Pages/support";
    public static final String PAGES_VIDEO = HOST_DJ_JOAN + "Pages/video";
    public static final String PAGES_WEB = HOST_DJ_JOAN + "Pages/web";
    public static final String COUNT_GENERS = HOST_DJ_JOAN + "Genres/count_generes";
    public static final String ALL_ALBUM = HOST_DJ_JOAN + "Genres/demo";
    public static final String GET_ALL_IMGS = HOST_DJ_JOAN + "Gallery/get_all_images";
    public static final String GET_ALL_SONGS = HOST_DJ_JOAN + "Song/get_all_song";
    public static final String SELECT_GENERS = HOST_DJ_JOAN + "Genres/select_geners";
    public static final String ADD_NEW_SONG = HOST_DJ_JOAN + "Playlist/add_new_song";
    public static final String ADD_TO_FAV = HOST_DJ_JOAN + "User/add_to_favourite";
    public static final String GET_FAV = HOST_DJ_JOAN + "User/get_favourite";
    public static final String REMOVE_FROM_FAV = HOST_DJ_JOAN + "User/remove_from_favourite";
    public static final String ADD_COMMENT = HOST_DJ_JOAN + "Song/add_comment";
    public static final String GET_COMMENT = HOST_DJ_JOAN + "Song/get_comment";
    public static final String RADIO_URL = HOST_DJ_JOAN + "Pages/radio";
    public static final String EVENTS = HOST_DJ_JOAN + "Events";
    public static final String SONG_LIKES = HOST_DJ_JOAN + "Song/likes";
    public static final String CREATE_PLAYLIST = HOST_DJ_JOAN + "Playlist/create_playlist";
    public static final String DELETE_PLAYLIST = HOST_DJ_JOAN + "Playlist/delete_playlist";
    public static final String GET_PLAYLIST = HOST_DJ_JOAN + "Playlist/get_playlist";
    public static final String GET_SONGS_BY_PLAYLIST = HOST_DJ_JOAN + "Playlist/get_songs_by_playlist";

    public static final String GCM_ID = "gcm";

    /**
     * Home controller get featured Dj
     */
    public static final String GET_FEATURING_DJS = HOST_DJ_JOAN + "Feature";
    /**
     * Both share the Feature path with GET_FEATURING_DJS and differ only in the trailing segment.
     */
    public static final String GET_MUSIC_NUEVA = HOST_DJ_JOAN + "Feature/musica";
    public static final String GET_NUEVOS = HOST_DJ_JOAN + "Feature/nuevos";

    /**
     * Artists controller get featured artists
     */
    public static final String GET_SONG_BY_FEATURING_ARTIST = HOST_DJ_JOAN + "Artists/select_artists";

    /**
     * Feature controller get song by featured dj
     */
    public static final String GET_SONG_BY_FEATURING_DJS = HOST_DJ_JOAN + "Feature/select_dj";

    /**
     * Each of the four groups that follow lists three endpoints in the same order: all songs, all
     * albums, then the songs of one album.
     */
    public static final String GET_DJ_OF_THE_MONTH_ALL_SONGS = HOST_DJ_JOAN + "Dj/dj_month";
    public static final String GET_DJ_OF_THE_MONTH_ALL_ALBUMS = HOST_DJ_JOAN + "Dj/dj_month_album";
    /**
     * The album-songs endpoint of this group sits under the Genres path, while the other groups
     * keep all three under Dj.
     */
    public static final String GET_DJ_OF_THE_MONTH_ALL_ALBUMS_SONGS = HOST_DJ_JOAN + "Genres/geners_album_song";

    public static final String GET_ARTIST_OF_THE_MONTH_ALL_SONGS = HOST_DJ_JOAN + "Dj/artists";
    public static final String GET_ARTIST_OF_THE_MONTH_ALL_ALBUMS = HOST_DJ_JOAN + "Dj/artists_album";
    public static final String GET_ARTIST_OF_THE_MONTH_ALL_ALBUMS_SONGS = HOST_DJ_JOAN + "Dj/select_artists_album";

    public static final String GET_MIX_OF_THE_MONTH_ALL_SONGS = HOST_DJ_JOAN + "Dj/mix_month";
    public static final String GET_MIX_OF_THE_MONTH_ALL_ALBUMS = HOST_DJ_JOAN + "Dj/mix_month_album";
    public static final String GET_MIX_OF_THE_MONTH_ALL_ALBUMS_SONGS = HOST_DJ_JOAN + "Dj/select_mix_month_album";

    public static final String GET_DJ_MIXES_ALL_SONGS = HOST_DJ_JOAN + "Dj/mix";
    public static final String GET_DJ_MIXES_ALL_ALBUMS = HOST_DJ_JOAN + "Dj/mix_album";
    public static final String GET_DJ_MIXES_ALL_ALBUMS_SONGS = HOST_DJ_JOAN + "Dj/select_mix_album";



    //shared pref
    public static final String PREFS_FILENAME = "Djlpm";
    //key on/off
    public static final String ONAIR = "isonair";
    /**
     * ONAIR and ONAIRNEW are two separate keys, so a value stored under one is not seen through
     * the other.
     */
    public static final String ONAIRNEW = "onair";
    public static final String INTERESTITIAL_KEY = "interstitial_link";
    public static final String Google_add_key = "googleadskey";

}
