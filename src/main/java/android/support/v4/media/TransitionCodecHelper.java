/*
 * Detaches a view from a transition's targets and asks codec capabilities whether tunneled
 * playback is supported.
 */
package android.support.v4.media;

import android.media.MediaCodecInfo;
import android.transition.Transition;
import android.view.View;

public final class TransitionCodecHelper {
    public static void removeTarget(Transition transition, View view) {
        transition.removeTarget(view);
    }

    public static boolean isTunneledPlaybackSupported(MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported("tunneled-playback");
    }
}
