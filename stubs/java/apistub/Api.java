/*
 * The API stand-in's endpoints (see ApiServer): each answer is built from the catalogue and from
 * what users have sent since the server started.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class Api {

    private final JsonObject catalogue;
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    private int nextUserId = 1;
    private final Map<String, String> userIds = new LinkedHashMap<>();

    Api(JsonObject catalogue) {
        this.catalogue = catalogue;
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
