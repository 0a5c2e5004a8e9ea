/*
 * Serializable so a whole list of wallpapers can travel to the pager as one intent extra.
 */
package beans;

import java.io.Serializable;

/**
 * A wallpaper of the store, as the store's data file lists it; isLiked as this device keeps it.
 */
public class WallpaperBean implements Serializable {
    public String id;
    public String name;
    /**
     * Searched together with name; a null category is skipped, not matched.
     */
    public String category;
    /** Path of the wallpaper's file below the store's base address. */
    public String file;
    public boolean isLiked;
}
