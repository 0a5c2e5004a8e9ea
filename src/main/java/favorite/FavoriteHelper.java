/*
 * Keeps theme likes in the "favorite" preferences file two ways: a boolean under "favorite_" + id
 * and a string set of ids under "favorites"; like counts sit under "like_count_" + id. ids and
 * keepId work on any preferences file and key, which ThemeDownloadManager reuses for wallpapers.
 * Writes go through apply, so readers see them at once while the disk write happens later.
 */
package favorite;

import android.content.Context;
import android.content.SharedPreferences;

import beans.ThemeBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the themes this device likes and their like counts across restarts.
 */
public final class FavoriteHelper {
    private static final String FAVORITES = "favorites";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("favorite", Context.MODE_PRIVATE);
    }

    public static boolean isFavorite(Context context, String id) {
        // An id never stored reads as not liked.
        return preferences(context).getBoolean("favorite_" + id, false);
    }

    public static void setFavorite(Context context, String id, boolean favorite) {
        preferences(context).edit().putBoolean("favorite_" + id, favorite).apply();
    }

    public static void addFavorite(Context context, ThemeBean bean) {
        keepId(preferences(context), FAVORITES, bean.id, true);
    }

    public static void removeFavorite(Context context, ThemeBean bean) {
        keepId(preferences(context), FAVORITES, bean.id, false);
    }

    /** The ids of the liked themes. */
    public static Set<String> getFavorites(Context context) {
        return ids(preferences(context), FAVORITES);
    }

    /** The set of ids stored under key. */
    public static Set<String> ids(SharedPreferences preferences, String key) {
        // The copy lets callers and keepId change the set without touching the instance the
        // preferences hand out; a missing key gives an empty set.
        return new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
    }

    /** Adds id to the set stored under key, or takes it out. */
    public static void keepId(SharedPreferences preferences, String key, String id, boolean keep) {
        // Read, change, write back: removing an absent id or adding one already present stores the
        // same set again.
        Set<String> ids = ids(preferences, key);
        if (keep) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        preferences.edit().putStringSet(key, ids).apply();
    }

    public static void saveLikeCount(Context context, int count, String id) {
        preferences(context).edit().putInt("like_count_" + id, count).apply();
    }

    /** The stored like count, or the given one where none is stored. */
    public static int getLikeCount(Context context, String id, int count) {
        // No stored count returns the passed one: catalogue count 12 with nothing stored gives 12.
        return preferences(context).getInt("like_count_" + id, count);
    }
}
