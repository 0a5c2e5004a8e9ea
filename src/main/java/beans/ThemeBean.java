/*
 * Serializable so a theme can travel in an intent extra; toggleLike changes likeCount and isLiked
 * in place.
 */
package beans;

import java.io.Serializable;

/**
 * A theme of the store, as the store's data file lists it; likeCount and isLiked as this device
 * keeps them.
 */
public class ThemeBean implements Serializable {
    /**
     * Compared with equals to leave a page's own theme out of its list, and used as the key of the
     * stored favourite and like count.
     */
    public String id;
    public String name;
    /** Path of the theme's file below the store's base address. */
    public String file;
    /** The theme's main colour, as a colour int. */
    public int color;
    public int likeCount;
    public boolean isLiked;
    public boolean isPrime;
}
