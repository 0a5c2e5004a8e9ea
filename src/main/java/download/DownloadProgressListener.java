/*
 * Receives download progress; ThemeDownloadManager.download calls it from its own worker thread.
 */
package download;

/**
 * Hears how far a download is: 0 to 100, or -1 once it has failed.
 */
public interface DownloadProgressListener {
    void onProgressUpdate(int progress);
}
