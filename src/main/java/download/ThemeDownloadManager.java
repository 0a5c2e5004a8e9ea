/*
 * Parses the catalogue bundled as a raw resource into theme and wallpaper beans, merging in likes
 * and like counts kept in preferences, keeps wallpaper likes in a preferences file of its own, and
 * copies store files into app storage. Both load methods read and parse the whole catalogue on
 * every call. download writes into a .part file and renames it only once the whole body has
 * arrived, so an existing localFile(path) is always a complete copy.
 */
package download;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import beans.ThemeBean;
import beans.WallpaperBean;
import com.model.creative.launcher.R;
import favorite.FavoriteHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's catalogue (res/raw/store.json), the wallpapers this device likes, and downloads of
 * the store's files from the base address that the store_base_url setting gives.
 */
public final class ThemeDownloadManager {
    /**
     * Key of the set of liked wallpaper ids; the per-id "liked_" booleans are kept under separate
     * keys.
     */
    private static final String LIKED = "liked";

    private static JSONObject catalogue(Context context) {
        // The whole resource is read into memory and decoded as UTF-8; a read or parse failure
        // surfaces as an unchecked IllegalStateException, and try-with-resources closes the stream
        // either way.
        try (InputStream in = context.getResources().openRawResource(R.raw.store)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The store's data file cannot be read", e);
        }
    }

    /** The store's themes, with the likes this device has kept. */
    public static ArrayList<ThemeBean> loadThemes(Context context) {
        ArrayList<ThemeBean> themes = new ArrayList<>();
        // A catalogue without "themes" gives null here, and the loop's null check then returns an
        // empty list.
        JSONArray list = catalogue(context).optJSONArray("themes");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            ThemeBean bean = new ThemeBean();
            bean.id = item.optString("id");
            bean.name = item.optString("name");
            bean.file = item.optString("file");
            // A missing colour falls back to the grey string; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            bean.color = Color.parseColor(item.optString("color", "#888888"));
            bean.isPrime = item.optBoolean("isPrime");
            // A count saved on this device wins over the catalogue's: catalogue 12 with a stored
            // 13 gives 13; the catalogue value, 0 when absent, applies only until saveLikeCount
            // writes one.
            bean.likeCount = FavoriteHelper.getLikeCount(context, bean.id, item.optInt("likeCount"));
            // Read from FavoriteHelper's "favorite_" + id boolean, not from its set of favourites.
            bean.isLiked = FavoriteHelper.isFavorite(context, bean.id);
            themes.add(bean);
        }
        return themes;
    }

    /** The store's wallpapers, with the likes this device has kept. */
    public static ArrayList<WallpaperBean> loadWallpapers(Context context) {
        ArrayList<WallpaperBean> wallpapers = new ArrayList<>();
        JSONArray list = catalogue(context).optJSONArray("wallpapers");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            WallpaperBean bean = new WallpaperBean();
            bean.id = item.optString("id");
            bean.name = item.optString("name");
            bean.category = item.optString("category");
            bean.file = item.optString("file");
            // Reads the "liked_" + id flag that setLiked writes; addLiked and removeLiked change
            // only the id set.
            bean.isLiked = isLiked(context, bean.id);
            wallpapers.add(bean);
        }
        return wallpapers;
    }

    private static SharedPreferences preferences(Context context) {
        // Separate from FavoriteHelper's "favorite" file, though the set helpers used on it come
        // from FavoriteHelper.
        return context.getSharedPreferences("wallpaper_likes", Context.MODE_PRIVATE);
    }

    public static void addLiked(Context context, WallpaperBean bean) {
        // Adding an id that is already liked leaves the set as it was.
        FavoriteHelper.keepId(preferences(context), LIKED, bean.id, true);
    }

    public static void removeLiked(Context context, WallpaperBean bean) {
        FavoriteHelper.keepId(preferences(context), LIKED, bean.id, false);
    }

    /** The ids of the liked wallpapers. */
    public static Set<String> getLiked(Context context) {
        return FavoriteHelper.ids(preferences(context), LIKED);
    }

    public static void setLiked(Context context, String id, boolean liked) {
        // The key is "liked_" followed by the id, so id w7 is stored under liked_w7; apply writes
        // to disk in the background.
        preferences(context).edit().putBoolean("liked_" + id, liked).apply();
    }

    public static boolean isLiked(Context context, String id) {
        return preferences(context).getBoolean("liked_" + id, false);
    }

    /** Where a store file lands on this device. */
    public static File localFile(Context context, String path) {
        // A path with slashes lands in subdirectories under files/store; download creates the
        // missing parents.
        return new File(new File(context.getFilesDir(), "store"), path);
    }

    /**
     * Fetches path from the store into localFile(path) on a thread of its own, telling the
     * listener the progress from 0 to 100, or -1 if it fails (nothing is kept then).
     */
    public static Thread download(Context context, String path, DownloadProgressListener listener) {
        // Plain concatenation, so the configured base must end where path begins, for example with
        // a slash when path has none.
        String address = context.getString(R.string.store_base_url) + path;
        File target = localFile(context, path);
        // Everything below runs off the caller's thread, and the listener is called on this
        // thread, so a listener updating views must post to the main thread.
        Thread thread = new Thread(() -> {
            File partial = new File(target.getPath() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Any status other than 200 is treated as a failure and reported as -1.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
                }
                // -1 when the server sends no length; progress then stays at 0 until the rename.
                long length = connection.getContentLengthLong();
                // The directory must exist before the .part file is opened; if it cannot be made,
                // opening the stream throws and ends in -1.
                target.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int reported = -1;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Scaled to 99 so 100 is reported only after the rename: length 1000 with
                        // 500 bytes read gives 49.
                        int progress = length > 0 ? (int) (done * 99 / length) : 0;
                        // Only changes are reported, so the listener hears each value once instead
                        // of once per buffer.
                        if (progress != reported) {
                            listener.onProgressUpdate(reported = progress);
                        }
                    }
                }
                // The streams are already closed here, so the renamed file holds every byte
                // written.
                if (!partial.renameTo(target)) {
                    throw new IOException("Cannot keep " + target);
                }
                listener.onProgressUpdate(100);
            } catch (IOException e) {
                // Any network, status or file error ends here: the partial file is removed before
                // -1 is reported, so a listener hearing -1 finds no leftover.
                partial.delete();
                listener.onProgressUpdate(-1);
            }
        }, "store-download");
        thread.start();
        // The started thread is returned so a caller can join it or check whether it is alive.
        return thread;
    }
}
