/*
 * Starts the launcher and the video clip screen, checks a few facts about each, and then saves a
 * picture and an outline of what it shows. Native graphics mode makes the drawing produce real
 * pixels, and drawScreen runs last in each test, so a picture is written only after that test's
 * asserts pass.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: README's start command runs this class, which also draws each screen to
 * target/screens/NAME.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Measures the window's decor view at exactly 480 by 800, draws it into a bitmap of the same
     * size and saves it as a full-quality PNG; mkdirs creates the folder on first use.
     */
    static void drawScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ": " + describe(root) + " -> target/screens/" + name + ".png");
    }

    /**
     * Builds the outline depth first: each view's simple class name, a TextView's text in quotes,
     * and a group's children in brackets, skipping any child that is GONE or INVISIBLE.
     */
    private static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof android.widget.TextView) {
            text.append(" '").append(((android.widget.TextView) view).getText()).append("'");
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            text.append(" [");
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    text.append(i > 0 ? ", " : "").append(describe(group.getChildAt(i)));
                }
            }
            text.append("]");
        }
        return text.toString();
    }

    @Test
    public void launcherStartsAndGivesItsDeviceProfile() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The profile reached through MediaUtils must be the same instance the launcher's dynamic
        // grid holds, and its width must equal the display width in pixels.
        DeviceProfile profile = android.support.v4.media.MediaUtils.getDeviceProfile();
        assertSame(launcher.getAppState().getDynamicGrid().getDeviceProfile(), profile);
        assertEquals(launcher.getResources().getDisplayMetrics().widthPixels, profile.widthPx);
        drawScreen(launcher, "launcher");
    }

    @Test
    public void videoClipEntryStarts() throws Exception {
        com.videoclip.MainActivity clip = Robolectric.buildActivity(com.videoclip.MainActivity.class).setup().get();
        // Only checks that the pick button is visible before the screen is drawn.
        assertEquals(View.VISIBLE, clip.findViewById(R.id.pickButton).getVisibility());
        drawScreen(clip, "videoclip");
    }
}
