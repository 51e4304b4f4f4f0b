/*
 * The API stand-in's endpoints (see ApiServer): each answer is built from the catalogue and from
 * what users have sent since the server started.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Api {

    private final JsonObject catalogue;
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private int nextPlaylistId = 1;
    private final List<JsonObject> vipList = new ArrayList<>();
    private final Set<String> videoLikes = new LinkedHashSet<>();
    private final List<JsonObject> videoComments = new ArrayList<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private int nextUserId = 1;
    private final Map<String, String> userIds = new LinkedHashMap<>();

    Api(JsonObject catalogue) {
        this.catalogue = catalogue;
        for (JsonElement comment : catalogue.getAsJsonArray("video_comments")) {
            videoComments.add(comment.getAsJsonObject());
        }
    }

    JsonObject answer(String endpoint, JsonObject params) {
        switch (endpoint) {
            case "Pages/slider":
                return slider();
            case "Pages/radio":
                return ok(catalogue.get("radio"));
            case "Googleads": {
                JsonObject reply = ok(null);
                for (Map.Entry<String, JsonElement> entry : catalogue.getAsJsonObject("ads").entrySet()) {
                    reply.add(entry.getKey(), entry.getValue());
                }
                return reply;
            }
            case "User/new_user":
                return newUser(params);
            case "Song/get_all_song":
                return ok(catalogue.get("songs"));
            case "User/add_to_favourite":
                return addToFavourite(params);
            case "User/get_favourite":
                return songs(favourites.getOrDefault(string(params, "u_id"), new LinkedHashSet<>()), params);
            case "Genres/count_generes":
                return genres();
            case "Genres/select_geners":
            case "Dj/select_mix_month_album":
                return songs(songIdsWhere("genres_id", string(params, "genres_id")), params);
            case "Genres/demo":
                return albums(string(params, "genres_id"));
            case "Genres/geners_album_song":
                return songs(songIdsWhere("album_id", string(params, "album_id")), params);
            case "Feature":
                return artists();
            case "Feature/select_dj":
            case "Artists/select_artists":
                return songs(songIdsWhere("artist_id", string(params, "id")), params);
            case "Feature/nuevos":
                return songs(ids(catalogue.getAsJsonArray("nuevos")), params);
            case "Feature/musica":
                return musicaPage(params);
            case "Song/likes":
                return like(params);
            case "Song/get_comment":
                return comments(string(params, "s_id"));
            case "Song/add_comment":
                return addComment(params);
            case "Playlist/get_playlist":
                return playlists(string(params, "u_id"));
            case "Playlist/create_playlist":
                return createPlaylist(params);
            case "Playlist/add_new_song":
                return addToPlaylist(params);
            case "Playlist/get_songs_by_playlist": {
                Playlist playlist = playlists.get(string(params, "playlist_id"));
                return playlist == null ? fail("No such playlist") : songs(playlist.songs, params);
            }
            case "Playlist/delete_playlist":
                return playlists.remove(string(params, "playlist_id")) == null ? fail("No such playlist") : ok(null, "Playlist deleted");
            case "Events":
                return ok(catalogue.get("events"));
            case "Gallery/get_all_images": {
                JsonArray images = new JsonArray();
                for (JsonElement image : catalogue.getAsJsonArray("gallery")) {
                    JsonObject entry = new JsonObject();
                    entry.add("image", image);
                    images.add(entry);
                }
                return ok(images);
            }
            case "Notification_ios":
                return ok(catalogue.get("inbox"));
            case "Pages/social_link":
                return ok(catalogue.get("social"));
            case "Pages/support":
            case "Pages/video":
            case "Pages/how":
                return ok(catalogue.get("pages"));
            case "Pages/web":
                return ok(catalogue.get("web"));
            case "Pages/terms":
            case "Pages/privacy":
                return ok(catalogue.getAsJsonObject("texts").get(endpoint.substring("Pages/".length())));
            case "Contact_us":
                return keep(vipList, params, "You are on the VIP list", "name", "email", "details");
            case "Booking":
                return keep(bookings, params, "Booking request sent", "name", "email", "details");
            case "EmbeddedVideo":
                return embeddedVideo(string(params, "id"));
            case "VideoLike/videolike":
                return videoLike(params);
            case "SponsorSlider":
                return ok(catalogue.get("sponsors"));
            case "VideoComment/comment":
                return videoComments(params);
            case "VideoComment/addcomment":
                return addVideoComment(params);
            case "User/remove_from_favourite":
                return favourites.getOrDefault(string(params, "u_id"), new LinkedHashSet<>()).remove(string(params, "s_id"))
                        ? ok(null, "Song removed from favourites") : fail("Song not in favourites");
            default:
                return fail("Unknown endpoint " + endpoint);
        }
    }

    private JsonObject slider() {
        JsonObject slider = catalogue.getAsJsonObject("slider");
        JsonArray images = new JsonArray();
        for (JsonElement image : slider.getAsJsonArray("images")) {
            JsonObject page = new JsonObject();
            page.add("image", image);
            images.add(page);
        }
        JsonArray audio = new JsonArray();
        for (JsonElement id : slider.getAsJsonArray("audio")) {
            audio.add(song(id.getAsString()));
        }
        JsonObject reply = ok(images);
        reply.add("video", slider.get("video"));
        reply.add("audio", audio);
        return reply;
    }

    private JsonObject newUser(JsonObject params) {
        String deviceId = string(params, "u_id");
        if (deviceId.isEmpty()) return fail("u_id is required");
        String userId = userIds.computeIfAbsent(deviceId, id -> String.valueOf(nextUserId++));
        JsonObject data = new JsonObject();
        data.addProperty("user_id", userId);
        data.addProperty("gcm_id", string(params, "gcm_id"));
        return ok(data, "User registered");
    }

    private JsonObject addToFavourite(JsonObject params) {
        String user = string(params, "u_id");
        String songId = string(params, "s_id");
        if (user.isEmpty()) return fail("u_id is required");
        if (song(songId) == null) return fail("No such song");
        if (!favourites.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(songId)) {
            return fail("Song already in favourites");
        }
        return ok(null, "Song added to favourites");
    }

    private JsonObject genres() {
        JsonArray list = new JsonArray();
        for (JsonElement genre : catalogue.getAsJsonArray("genres")) {
            JsonObject view = genre.getAsJsonObject().deepCopy();
            view.addProperty("total_genres", String.valueOf(songIdsWhere("genres_id", view.get("genres_id").getAsString()).size()));
            list.add(view);
        }
        return ok(list);
    }

    private JsonObject albums(String genreId) {
        JsonArray list = new JsonArray();
        for (JsonElement album : catalogue.getAsJsonArray("albums")) {
            JsonObject view = album.getAsJsonObject().deepCopy();
            if (!view.get("genres_id").getAsString().equals(genreId)) continue;
            for (JsonElement genre : catalogue.getAsJsonArray("genres")) {
                if (genre.getAsJsonObject().get("genres_id").getAsString().equals(genreId)) {
                    view.add("genres_name", genre.getAsJsonObject().get("genres_name"));
                }
            }
            list.add(view);
        }
        return list.size() == 0 ? fail("No album found") : ok(list);
    }

    private JsonObject artists() {
        JsonArray list = new JsonArray();
        for (JsonElement artist : catalogue.getAsJsonArray("artists")) {
            JsonObject view = artist.getAsJsonObject().deepCopy();
            view.addProperty("count", String.valueOf(songIdsWhere("artist_id", view.get("id").getAsString()).size()));
            list.add(view);
        }
        return ok(list);
    }

    /**
     * One page (from 1, the query's "page") of Musica Nueva, with the number of the last page.
     */
    private JsonObject musicaPage(JsonObject params) {
        List<String> all = ids(catalogue.getAsJsonArray("musica"));
        int size = catalogue.get("musica_page_size").getAsInt();
        List<String> page = page(all, size, params);
        if (page == null) return fail("No more songs");
        JsonObject reply = songs(page, params);
        reply.addProperty("last_page", lastPage(all, size));
        return reply;
    }

    /**
     * The page of list (from 1, the query's "page"), size items a page; null past either end.
     */
    private static <T> List<T> page(List<T> list, int size, JsonObject params) {
        int page = params.has("page") ? Integer.parseInt(string(params, "page")) : 1;
        if (page < 1 || page > lastPage(list, size)) return null;
        return list.subList((page - 1) * size, Math.min(page * size, list.size()));
    }

    private static int lastPage(List<?> list, int size) {
        return Math.max(1, (list.size() + size - 1) / size);
    }

    private JsonObject like(JsonObject params) {
        String user = string(params, "u_id");
        String songId = string(params, "s_id");
        if (user.isEmpty()) return fail("u_id is required");
        if (song(songId) == null) return fail("No such song");
        Set<String> liked = likes.computeIfAbsent(songId, id -> new LinkedHashSet<>());
        if (string(params, "status_id").equals("1")) liked.add(user);
        else liked.remove(user);
        JsonObject view = songFor(song(songId), user);
        JsonObject data = new JsonObject();
        data.add("like_status", view.get("like_status"));
        data.add("totle_like", view.get("totle_like"));
        return ok(data, "Like updated");
    }

    private JsonObject comments(String songId) {
        List<JsonObject> list = comments.getOrDefault(songId, new ArrayList<>());
        if (list.isEmpty()) return fail("No Comment Found");
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return ok(data);
    }

    private JsonObject addComment(JsonObject params) {
        String comment = string(params, "comment");
        if (comment.isEmpty() || song(string(params, "s_id")) == null) return fail("Comment not added");
        JsonObject entry = new JsonObject();
        entry.addProperty("user_name", "User " + string(params, "u_id"));
        entry.addProperty("comment", comment);
        comments.computeIfAbsent(string(params, "s_id"), id -> new ArrayList<>()).add(entry);
        return ok(null, "Comment added");
    }

    private JsonObject playlists(String user) {
        JsonArray list = new JsonArray();
        for (Playlist playlist : playlists.values()) {
            if (!playlist.owner.equals(user)) continue;
            JsonObject view = new JsonObject();
            view.addProperty("playlist_id", playlist.id);
            view.addProperty("playlist_name", playlist.name);
            view.addProperty("total_count", String.valueOf(playlist.songs.size()));
            list.add(view);
        }
        return list.size() == 0 ? fail("Playlist Not Found") : ok(list);
    }

    private JsonObject createPlaylist(JsonObject params) {
        String user = string(params, "u_id");
        String name = string(params, "playlist_name");
        if (user.isEmpty() || name.isEmpty()) return fail("Playlist name is required");
        Playlist playlist = new Playlist(String.valueOf(nextPlaylistId++), user, name);
        playlists.put(playlist.id, playlist);
        return ok(null, "Playlist created");
    }

    private JsonObject addToPlaylist(JsonObject params) {
        Playlist playlist = playlists.get(string(params, "playlist_id"));
        String songId = string(params, "s_id");
        if (playlist == null || !playlist.owner.equals(string(params, "u_id"))) return fail("No such playlist");
        if (song(songId) == null) return fail("No such song");
        if (!playlist.songs.add(songId)) return fail("Song already in playlist");
        return ok(null, "Song added to " + playlist.name);
    }

    private JsonObject embeddedVideo(String user) {
        JsonObject video = catalogue.getAsJsonObject("embedded_video").deepCopy();
        video.addProperty("like_count", videoLikes.size());
        video.addProperty("like_status", videoLikes.contains(user) ? 1 : 0);
        JsonArray data = new JsonArray();
        data.add(video);
        return ok(data);
    }

    private JsonObject videoLike(JsonObject params) {
        String user = string(params, "id");
        if (string(params, "video_like_status").equals("1")) videoLikes.add(user);
        else videoLikes.remove(user);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", number(user));
        data.addProperty("embedded_video_id", number(string(params, "embedded_video_id")));
        data.addProperty("like_status", videoLikes.contains(user) ? "1" : "0");
        data.addProperty("totle_like", videoLikes.size());
        return ok(data, "Like updated");
    }

    /**
     * A page (the query's "page", from 1) of the video's comments, newest first, with the last
     * page's number.
     */
    private JsonObject videoComments(JsonObject params) {
        int size = catalogue.get("video_comments_page_size").getAsInt();
        List<JsonObject> newestFirst = new ArrayList<>(videoComments);
        Collections.reverse(newestFirst);
        List<JsonObject> page = page(newestFirst, size, params);
        if (page == null) return fail("No comments");
        JsonArray data = new JsonArray();
        page.forEach(data::add);
        JsonObject reply = ok(data);
        reply.addProperty("lastPage", lastPage(newestFirst, size));
        return reply;
    }

    private JsonObject addVideoComment(JsonObject params) {
        String comment = string(params, "user_comment");
        if (comment.isEmpty()) return fail("Comment is required");
        JsonObject entry = new JsonObject();
        entry.addProperty("userName", "User " + string(params, "id"));
        entry.addProperty("userImage", "http://media.example/files/user.png");
        entry.addProperty("userComment", comment);
        entry.addProperty("time", "now");
        entry.add("adminComment", new JsonArray());
        videoComments.add(entry);
        JsonObject data = new JsonObject();
        data.addProperty("embedded_video_id", number(string(params, "video_id")));
        data.addProperty("user_id", number(string(params, "id")));
        data.addProperty("user_comment", comment);
        return ok(data, "Comment added");
    }

    /**
     * A user id as the video endpoints send it: a number, 0 for a device not registered yet.
     */
    private static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps a form that has all the required fields.
     */
    private static JsonObject keep(List<JsonObject> list, JsonObject form, String msg, String... required) {
        for (String field : required) {
            if (string(form, field).isEmpty()) return fail(field + " is required");
        }
        list.add(form);
        return ok(null, msg);
    }

    private List<String> songIdsWhere(String key, String value) {
        List<String> ids = new ArrayList<>();
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            if (song.getAsJsonObject().get(key).getAsString().equals(value)) ids.add(song.getAsJsonObject().get("song_id").getAsString());
        }
        return ids;
    }

    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        array.forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    private static class Playlist {
        final String id, owner, name;
        final Set<String> songs = new LinkedHashSet<>();

        Playlist(String id, String owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    /**
     * The songs with these ids as the song lists read them, with the likes as the asking user sees
     * them.
     */
    private JsonObject songs(Iterable<String> ids, JsonObject params) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(songFor(song(id), string(params, "u_id")));
        }
        return ok(list);
    }

    private JsonObject songFor(JsonObject song, String user) {
        JsonObject view = song.deepCopy();
        Set<String> liked = likes.getOrDefault(song.get("song_id").getAsString(), new LinkedHashSet<>());
        view.addProperty("like_status", liked.contains(user) ? "1" : "0");
        view.addProperty("totle_like", String.valueOf(liked.size()));
        return view;
    }

    JsonObject song(String id) {
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            if (song.getAsJsonObject().get("song_id").getAsString().equals(id)) return song.getAsJsonObject();
        }
        return null;
    }

    static String string(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "Success");
    }

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("msg", msg);
        if (data != null) reply.add("data", data);
        return reply;
    }

    static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("msg", msg);
        return reply;
    }
}
