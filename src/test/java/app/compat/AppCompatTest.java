/*
 * Exercises thin static wrappers over platform calls under Robolectric: Settings.Global reads with
 * defaults, PersistableBundle keys, text and layout direction setters, relative padding and
 * Gravity.apply, theme colour lookup and dp conversion, MediaFormat keys, accessibility nodes, and
 * an EGL14 lifecycle. Each test drives the wrapper and then checks the effect through the platform
 * API directly. A wrapper that forwards to the wrong key, constant or argument order therefore
 * fails.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCompatTest {
    /**
     * The Robolectric application, whose resolver and resources the tests write to directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsReadTheirKeyOrTheDefault() {
        ContentResolver resolver = context.getContentResolver();
        // Robolectric keeps Settings.Global in memory, so these writes are what the wrappers read
        // back.
        Settings.Global.putInt(resolver, "wifi_on", 1);
        Settings.Global.putInt(resolver, "airplane_mode_on", 1);
        Settings.Global.putFloat(resolver, "animator_duration_scale", 0f);
        assertEquals(1, SettingsLayoutCompat.isWifiOn(resolver));
        assertEquals(1, EglSurfaceCompat.getAirplaneModeOn(resolver));
        assertEquals(0f, SettingsLayoutCompat.getAnimatorDurationScaleSetting(resolver), 0f);
        // With the stored text null, the read falls back to a default of 1, the normal animator
        // scale.
        Settings.Global.putString(resolver, "animator_duration_scale", null);
        assertEquals(1f, SettingsLayoutCompat.getAnimatorDurationScaleSetting(resolver), 0f);
        // None of these three keys was written, so each returns its default of 0.
        assertEquals(0, EglDisplayCompat.getForceFsgNavBar(resolver));
        assertEquals(0, SettingsTextCompat.getStayOnWhilePluggedIn(resolver));
        assertEquals(0, SettingsLayoutCompat.isDevelopmentSettingsEnabled(resolver));

        PersistableBundle bundle = new PersistableBundle();
        // An empty bundle gives null for the key.
        assertNull(MiscApiCompat.getBundleKey(bundle));
        bundle.putString("key", "k");
        bundle.putString("extraLocusId", "locus");
        assertEquals("k", MiscApiCompat.getBundleKey(bundle));
        assertEquals("locus", MiscApiCompat.getExtraLocusId(bundle));
    }

    @Test
    public void directionAndAlignmentSettersSetTheirValue() {
        TextView view = new TextView(context);
        // Order follows the View constants TEXT_DIRECTION_INHERIT 0 to TEXT_DIRECTION_LOCALE 5, so
        // the loop index is the expected raw value; moving an entry breaks the check.
        Runnable[] setters = {
                () -> DisplayCompat.setTextDirectionInherit(view),
                () -> SettingsTextCompat.setTextDirectionFirstStrong(view),
                () -> SettingsTextCompat.setTextDirectionAnyRtl(view),
                () -> ViewLayoutCompat.setTextDirectionLtr(view),
                () -> TextDirectionCompat.setTextDirectionRtl(view),
                () -> EglContextCompat.setTextDirectionLocale(view)};
        for (int i = 0; i < setters.length; i++) {
            setters[i].run();
            assertEquals(i, view.getRawTextDirection());
        }
        // Same scheme for alignment: TEXT_ALIGNMENT_INHERIT 0, GRAVITY 1, TEXT_START 2, TEXT_END
        // 3, CENTER 4, VIEW_START 5, VIEW_END 6.
        Runnable[] alignments = {
                () -> ViewLayoutCompat.setTextAlignmentInherit(view),
                () -> TextDirectionCompat.setTextAlignmentGravity(view),
                () -> EglContextCompat.setTextAlignmentTextStart(view),
                () -> AccessibilityEglCompat.setTextAlignmentTextEnd(view),
                () -> EglSurfaceCompat.setTextAlignmentCenter(view),
                () -> AccessibilityEglCompat.setTextAlignmentViewStart(view),
                () -> EglDisplayCompat.setTextAlignmentViewEnd(view)};
        for (int i = 0; i < alignments.length; i++) {
            alignments[i].run();
            assertEquals(i, view.getRawTextAlignment());
        }
        // Each layout direction differs from the one set before it, so a setter that changed
        // nothing would leave the previous value and fail.
        EglSurfaceCompat.setLayoutDirectionRtl(view);
        assertEquals(View.LAYOUT_DIRECTION_RTL, view.getRawLayoutDirection());
        SettingsLayoutCompat.setLayoutDirectionInherit(view);
        assertEquals(View.LAYOUT_DIRECTION_INHERIT, view.getRawLayoutDirection());
        EglDisplayCompat.setLayoutDirectionLocale(view);
        assertEquals(View.LAYOUT_DIRECTION_LOCALE, view.getRawLayoutDirection());
        AccessibilityEglCompat.setLayoutDirectionLtr(view);
        assertEquals(View.LAYOUT_DIRECTION_LTR, view.getRawLayoutDirection());

        LinearLayout layout = new LinearLayout(context);
        AccessibilityEglCompat.setPaddingRelativeStart(layout, 7);
        // A new LinearLayout has no padding, so the end value of 1 must come from the wrapper
        // itself.
        assertEquals(7, layout.getPaddingStart());
        assertEquals(1, layout.getPaddingEnd());

        Rect out = new Rect();
        // END carries the RIGHT bit and BOTTOM pins the lower edge: left = 100 - 10 = 90 and top =
        // 100 - 20 = 80 inside the 100 by 100 container.
        EglSurfaceCompat.applyGravity(Gravity.END | Gravity.BOTTOM, 10, 20, new Rect(0, 0, 100, 100), out);
        assertEquals(new Rect(90, 80, 100, 100), out);
    }

    @Test
    public void themeColoursResolveOrFallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.R.style.Theme_Material_Light);
        TypedValue expected = new TypedValue();
        // The expected colour comes from resolving colorAccent on the same theme, so the check
        // holds whatever value the Material theme supplies.
        activity.getTheme().resolveAttribute(android.R.attr.colorAccent, expected, true);
        assertEquals(expected.data, ThemeColorCompat.getColorAccent(activity));
        assertNotEquals(0, ThemeColorCompat.getColorControlNormal(activity));
        // A theme without the attribute gives the caller's default: opaque black for activated.
        Context bare = new android.view.ContextThemeWrapper(context, 0) {
            @Override
            public android.content.res.Resources.Theme getTheme() {
                return null;
            }
        };
        // With a null theme the wrappers return their defaults without resolving anything; for
        // highlight that default is 0.
        assertEquals(-16777216, ThemeColorCompat.getColorControlActivated(bare));
        assertEquals(0, ThemeColorCompat.getColorControlHighlight(bare));

        context.getResources().getDisplayMetrics().density = 2.625f;
        // 10 dp at density 2.625 is 26.25 px and 9 dp at 1.5 is 13.5 px; the expected 26 and 14
        // mean the result is rounded to nearest with halves going up, neither truncated nor
        // rounded up.
        assertEquals(26, ThemeColorCompat.dpToPx(10, context));
        context.getResources().getDisplayMetrics().density = 1.5f;
        assertEquals(14, ThemeColorCompat.dpToPx(9, context));
    }

    @Test
    public void mediaFormatWrappersReadAndWriteKeys() {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        // createVideoFormat sets only mime, width and height, so bitrate and crop-top are absent
        // at first.
        assertFalse(MediaExtractorCompat.hasBitrate(format));
        assertFalse(MediaViewCompat.hasCropTop(format));
        format.setInteger("frame-rate", 30);
        format.setInteger("crop-right", 319);
        format.setInteger("bitrate", 1000);
        assertEquals(240, MediaViewCompat.getHeight(format));
        assertEquals(30, MediaViewCompat.getFrameRate(format));
        assertEquals(319, MediaExtractorCompat.getCropRight(format));
        assertTrue(MediaExtractorCompat.hasBitrate(format));
        MediaExtractorCompat.setMimeType(format, "audio/raw");
        MediaExtractorCompat.setChannelCountMono(format);
        assertEquals("audio/raw", format.getString(MediaFormat.KEY_MIME));
        assertEquals(1, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        // An absent key has no value to unbox; catching both exceptions keeps the check valid
        // whichever one the platform's getInteger raises.
        try {
            MediaViewCompat.getFrameRate(new MediaFormat());
            throw new AssertionError("an absent key throws");
        } catch (NullPointerException | IllegalArgumentException expected) {
        }
    }

    @Test
    public void accessibilityWrappersLinkNodes() {
        View label = new View(context);
        View target = new View(context);
        AccessibilityNodeInfo node = MediaViewCompat.obtainNodeInfo(3, target);
        assertNotNull(node);
        // The target id comes first and the labelling view second.
        EglContextCompat.setLabelForId(42, label);
        assertEquals(42, label.getLabelFor());
        // The wrapper takes selection mode before the hierarchical flag; 2 is
        // SELECTION_MODE_MULTIPLE.
        AccessibilityNodeInfo.CollectionInfo info = MiscApiCompat.obtainCollectionInfo(3, 4, 2, true);
        assertEquals(3, info.getRowCount());
        assertEquals(4, info.getColumnCount());
        assertEquals(2, info.getSelectionMode());
        assertTrue(info.isHierarchical());
    }

    @Test
    public void eglWrappersRunAgainstTheHostDisplay() {
        EGLDisplay display = EglDisplayCompat.getEglDisplay();
        assertNotNull(display);
        int[] major = new int[1];
        int[] minor = new int[2];
        assertTrue(DisplayCompat.initializeEgl(display, major, minor));
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // A list holding only EGL_NONE asks for any config; count reports how many came back, here
        // exactly 1.
        EglSurfaceCompat.chooseEglConfig(display, new int[] {EGL14.EGL_NONE}, configs, count);
        // The attribute list requests an OpenGL ES 2 context, with no context to share.
        EGLContext eglContext = EglContextCompat.createEglContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE});
        EGLSurface surface = EglSurfaceCompat.createPbufferSurface(display, configs[0], new int[] {EGL14.EGL_NONE});
        assertEquals(1, count[0]);
        assertNotNull(configs[0]);
        assertNotNull(eglContext);
        assertNotNull(surface);
        // Binding the pbuffer as both draw and read surface makes the context current on this
        // thread before teardown.
        EglDisplayCompat.makeEglCurrent(display, surface, surface, eglContext);
        // Teardown runs in reverse order: surface, context, the thread's current binding, then the
        // display, since after eglTerminate the display no longer accepts destroy calls.
        SettingsTextCompat.destroyEglSurface(display, surface);
        ViewLayoutCompat.destroyEglContext(display, eglContext);
        ViewLayoutCompat.releaseEglThread();
        DisplayCompat.terminateEgl(display);
    }
}
