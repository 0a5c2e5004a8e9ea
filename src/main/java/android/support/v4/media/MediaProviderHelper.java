/*
 * Static wrappers that each forward one call to a content resolver, a cursor row, a remote
 * controller, a print write callback or a transition.
 */
package android.support.v4.media;

import android.content.ContentResolver;
import android.database.MatrixCursor;
import android.media.RemoteController;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PrintDocumentAdapter;
import android.transition.Transition;

import androidx.core.transition.TransitionKt$doOnCancel$$inlined$addListener$default$1;

import java.io.FileNotFoundException;

public final class MediaProviderHelper {
    public static ParcelFileDescriptor openFileDescriptor(ContentResolver contentResolver, Uri uri, CancellationSignal cancellationSignal) throws FileNotFoundException {
        // Mode "r" opens the target read-only. A missing or unreadable target surfaces as
        // FileNotFoundException, and triggering the signal cancels an open still in progress.
        return contentResolver.openFileDescriptor(uri, "r", cancellationSignal);
    }

    public static void addBooleanValue(MatrixCursor.RowBuilder rowBuilder, Integer num) {
        // An Integer, not a boolean, is stored, and it lands only if the cursor defines a
        // boolean_value column.
        rowBuilder.add("boolean_value", num);
    }

    public static void seekTo(RemoteController remoteController, long position) {
        remoteController.seekTo(position);
    }

    public static void notifyWriteFailed(PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        // Reports the failure with a null error message.
        writeResultCallback.onWriteFailed(null);
    }

    public static void addTransitionListener(Transition transition, TransitionKt$doOnCancel$$inlined$addListener$default$1 listener) {
        transition.addListener(listener);
    }
}
