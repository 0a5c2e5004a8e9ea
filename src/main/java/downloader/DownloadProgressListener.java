/*
 * Receives wallpaper download progress as one int from 0 to 100, or -1.
 */
package downloader;

/**
 * Hears how far a wallpaper download is: 0 to 100, or -1 once it has failed.
 */
public interface DownloadProgressListener {
    void onProgress(int progress);
}
