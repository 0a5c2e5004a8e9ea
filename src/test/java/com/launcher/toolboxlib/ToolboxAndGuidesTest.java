/*
 * Checks the launcher's small entry points and the screens they open: weather, clock, wallpaper
 * picker, video clip picker and the set-default guide. Each test taps a view, reads the intent the
 * tap recorded on a Robolectric shadow, and, when the target is one of this app's screens, replays
 * that intent into a real activity to test its own buttons. The guide test also adds a second home
 * app to the package manager shadow, so that the next launcher built sees it.
 */
package com.launcher.toolboxlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.guide.SetDefaultLauncherActivity;
import com.videoclip.MainActivity;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ToolboxAndGuidesTest {
    /**
     * Builds a new Launcher on each call, taken through setup.
     */
    private static Launcher launcher() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void weatherViewOpensTheWeatherScreenWhichGoesBack() {
        Launcher launcher = launcher();
        launcher.findViewById(R.id.weather).performClick();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WidgetWeatherActivity.class.getName(), opened.getComponent().getClassName());
        // The tap must also log an event: some entry under the Analytics tag ends with
        // weather_view_click.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.endsWith("weather_view_click")));
        WidgetWeatherActivity weather = Robolectric.buildActivity(WidgetWeatherActivity.class, opened).setup().get();
        weather.findViewById(R.id.backButton).performClick();
        assertTrue(weather.isFinishing());
    }

    @Test
    public void clockShowsTheTimeAndOpensTheClockApp() {
        Launcher launcher = launcher();
        TextView clock = launcher.findViewById(R.id.clock);
        // The clock text must be hours as one or two digits, a colon and two-digit minutes, with
        // nothing else.
        assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));
        clock.performClick();
        // This intent is recorded on the application's shadow, not the launcher's, and only its
        // alarms action is checked.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void pickedWallpaperReachesTheLauncherAndBackPicksNothing() {
        Launcher launcher = launcher();
        launcher.findViewById(R.id.wallpaperButton).performClick();
        // The picker is started for a result, so the request comes from the for-result record and
        // is reused for both pickers below.
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class, request).setup().get();
        // The picker's rows have no ids: the back button's parent holds a scroll view as child 1,
        // its child 0 holds one view per wallpaper, and item 1 is lake.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.backButton).getParent()).getChildAt(1);
        ViewGroup items = (ViewGroup) scroll.getChildAt(0);
        items.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("lake", result.getStringExtra("wallpaper_item"));
        // The launcher receives the picker's result by hand here, and its wallpaper label must
        // then show the picked name.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Wallpaper: Lake", ((TextView) launcher.findViewById(R.id.wallpaperName)).getText().toString());

        // Leaving a second picker by back ends with RESULT_CANCELED, so the launcher gets nothing
        // to apply.
        WallpaperPickerActivity backedOut = Robolectric.buildActivity(WallpaperPickerActivity.class, request).setup().get();
        backedOut.findViewById(R.id.backButton).performClick();
        assertTrue(backedOut.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backedOut).getResultCode());
    }

    @Test
    public void videoClipButtonAsksForAVideoAndBackCloses() {
        MainActivity clip = Robolectric.buildActivity(MainActivity.class).setup().get();
        clip.findViewById(R.id.pickButton).performClick();
        Intent chooser = shadowOf(clip).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        clip.findViewById(R.id.backButton).performClick();
        assertTrue(clip.isFinishing());
    }

    @Test
    public void guideOpensWhenAnotherHomeIsDefaultAndItsButtonAsksForTheChoice() {
        // While this launcher is the only home app, no guide is needed.
        assertFalse(SetDefaultLauncherActivity.isNeeded(launcher()));
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.home";
        other.activityInfo.name = "com.other.home.Home";
        // Another app's activity is registered for MAIN with HOME; the next launcher built then
        // starts the guide as soon as it opens.
        shadowOf(launcher().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        Launcher launcher = launcher();
        Intent guideIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SetDefaultLauncherActivity.class.getName(), guideIntent.getComponent().getClassName());
        SetDefaultLauncherActivity guide = Robolectric.buildActivity(SetDefaultLauncherActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.setDefaultButton).performClick();
        // The guide's button opens the system home settings and finishes the guide.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        assertTrue(guide.isFinishing());
    }
}
