/*
 * Pins the behaviour of many small static helpers under Robolectric: string building and
 * arithmetic, name tables and enum parsing, hash lookup, calendar week resolvers, a service
 * loader, launcher and broadcast hooks, logging into ShadowLog, a ripple completion flag, and
 * wrappers around Notification, MatrixCursor, Transition, MediaDescription and PersistableBundle.
 * Each test builds its own inputs. The one shared value is RippleConfig.state, which the ripple
 * test expects to move from 1 to 2. Several helpers append to the StringBuilder they are given,
 * and later assertions in the same test read the text built up so far.
 */
package android.support.v4.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.media.MediaDescription;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;

import androidx.core.transition.TransitionKt$doOnCancel$$inlined$addListener$default$1;
import androidx.core.transition.TransitionKt$doOnPause$$inlined$addListener$default$1;

import chronology.Chronology;
import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue;
import com.ironsource.mediationsdk.logger.IronLog;
import com.launcher.theme.store.RippleView;
import com.liveeffectlib.finger.FingerItem;
import com.model.creative.launcher.Launcher;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ripple.RippleConfig;

@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest {
    /**
     * Midnight UTC in epoch milliseconds, so the week resolvers below see exact day starts
     * whatever the host time zone.
     */
    private static long millis(int year, int month, int day) {
        return LocalDate.of(year, month, day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    @Test
    public void stringHelpersBuildAndAppend() {
        StringBuilder sb = new StringBuilder("a");
        assertEquals("abc", StringAppendHelper.appendTwo(sb, "b", "c"));
        // The builder still holds "abc" from appendTwo, which shows that the helpers append to the
        // StringBuilder passed in rather than to a copy.
        assertEquals("abc7x", IconHelper.appendLong(sb, 7L, "x"));
        // Form URL encoding turns the space into + and the & into %26 before the text joins the
        // builder.
        assertEquals("abc7xa+b%26c", IconHelper.appendUrl("a b&c", sb));
        assertEquals("n1m2", MiscHelper.concatMixed("n", 1, "m", 2));
        assertEquals("x!", StringMapHelper.concatObject("x", "!"));
        assertEquals(25f, StringMapHelper.multiplyAdd(2, 3, 4, 1), 0f);
        assertEquals(4f, LogHelper.computeRemainder(2, 3, 1, 10), 0f);
        assertEquals(2f, MiscHelper.solveLinear(2, 3, 10, 2), 0f);
        assertEquals(4, MiscHelper.divideOffset(10, 3, 2, 1));
        assertEquals(1, StringMapHelper.singletonMap("k", "v").size());
        Throwable first = new Exception("first");
        // Throwable.addSuppressed throws when given the throwable itself, so the next call only
        // passes if the helper skips or absorbs that case; the count stays at the single
        // suppressed "second".
        LogHelper.addSuppressedThrowable(first, new Exception("second"));
        LogHelper.addSuppressedThrowable(first, first);
        assertEquals(1, first.getSuppressed().length);
    }

    @Test
    public void nameTablesAndParsers() {
        assertEquals("SQUIRCLE", IconHelper.getShapeName(3));
        assertEquals("null", IconHelper.getTypeName(3));
        assertEquals("DECODE_DATA", StringMapHelper.getActionName(3));
        assertEquals("Wrong", StringMapHelper.getStateName(3));
        assertEquals("UNRECOGNIZABLE", MediaUtils.getPropertyName(29));
        // Each name from getUnitName must parse back to the same number for units 1 to 9, so the
        // two tables have to stay in step.
        for (int unit = 1; unit <= 9; unit++) {
            assertEquals(unit, MediaUtils.parseUnit(MediaUtils.getUnitName(unit)));
        }
        // An index past the table yields the four-letter text "null", not a null reference.
        assertEquals("null", MediaUtils.getUnitName(10));
        assertEquals(3, MediaUtils.toRotationIndex(180));
        assertEquals(1, MediaUtils.toRotationIndex(45));
        assertEquals(29, MediaUtils.getAllValues().length);
        assertEquals("0", MediaUtils.getHash(29));
    }

    @Test
    public void parsersAndTablesRejectWhatTheyDoNotKnow() {
        // Both messages are the ones Enum.valueOf gives for an unknown name and for a null name.
        try {
            MediaUtils.parseUnit("PX");
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().endsWith("Unit.PX"));
        }
        try {
            MediaUtils.parseUnit(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Name is null", expected.getMessage());
        }
        // Indexes outside the tables are expected to end in NullPointerException rather than an
        // index error; 30 is one past the 29 entries that getAllValues returns.
        for (Runnable call : new Runnable[] {() -> MediaUtils.getHash(30), () -> MediaUtils.getRotationDegrees(5),
                () -> MediaUtils.getPropertyName(0)}) {
            try {
                call.run();
                fail();
            } catch (NullPointerException expected) {
            }
        }
    }

    @Test
    public void indexOfHashHashesItsArgument() {
        // The expected digest is the well-known SHA-256 of "abc", written as lowercase hex.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                com.android.billingclient.api.HashUtils.sha256Hex("abc"));
        // A miss returns 29, the length of getAllValues, so callers must read 29 as not found;
        // null, empty and unknown input all land there.
        assertEquals(29, MediaUtils.indexOfHash(null));
        assertEquals(29, MediaUtils.indexOfHash(""));
        assertEquals(29, MediaUtils.indexOfHash("no such entry"));
    }

    @Test
    public void fieldResolversGiveWeekNumbers() {
        MediaUtils byYear = new MediaUtils();
        Chronology chronology = new Chronology();
        // The expected weeks follow seven-day blocks counted from 1 January: days 1 to 7 give 1,
        // day 8 gives 2, and 31 December 2025, day 365, gives (365 - 1) / 7 + 1 = 53.
        assertEquals(1, (int) byYear.resolve(millis(2025, 1, 1), chronology));
        assertEquals(1, (int) byYear.resolve(millis(2025, 1, 7), chronology));
        assertEquals(2, (int) byYear.resolve(millis(2025, 1, 8), chronology));
        assertEquals(53, (int) byYear.resolve(millis(2025, 12, 31), chronology));
        // Day 20 of January has offset 0: 20 / 7 - 1 = 1; 3 February has offset 31: 3 / 7 - 1 = -1.
        MiscHelper byMonth = new MiscHelper();
        assertEquals(1, (int) byMonth.resolve(millis(2025, 1, 20), chronology));
        assertEquals(-1, (int) byMonth.resolve(millis(2025, 2, 3), chronology));
        // By the same rule 31 December 2024 gives 31 / 7 - 1 = 3.
        assertEquals(3, (int) byMonth.resolve(millis(2024, 12, 31), chronology));
    }

    @Test
    public void serviceIteratorHoldsTheAndroidPreHandler() {
        // The loader must find exactly one service entry, a CoroutineExceptionHandler; a second
        // registration would fail the hasNext check.
        Iterator iterator = IconHelper.loadServiceIterator();
        assertTrue(iterator.next() instanceof CoroutineExceptionHandler);
        assertFalse(iterator.hasNext());
    }

    @Test
    public void launcherHooksReachTheRunningLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Same instance, not an equal copy: the static lookup has to reach the device profile of
        // the launcher that Robolectric just started.
        assertSame(launcher.getAppState().getDynamicGrid().getDeviceProfile(), MediaUtils.getDeviceProfile());
        AtomicBoolean received = new AtomicBoolean();
        MediaUtils.registerReceiver("com.model.creative.launcher.TEST", launcher, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.set(true);
            }
        });
        launcher.sendBroadcast(new Intent("com.model.creative.launcher.TEST"));
        // Robolectric hands broadcasts to receivers through the main looper, so the flag stays
        // false until the looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(received.get());
    }

    @Test
    public void fingerItemsAndLogsReachTheirTargets() {
        ArrayList items = new ArrayList();
        // The item takes its name from the third argument and its iconId from the second.
        IconHelper.addFingerItem(1, 2, "stars", new int[] {3}, items);
        FingerItem item = (FingerItem) items.get(0);
        assertEquals("stars", item.name);
        assertEquals(2, item.iconId);

        StringBuilder sb = new StringBuilder("v:");
        // Both calls append to the same builder and then log all of it, so the second message
        // repeats "one"; the two entries arrive at VERBOSE under the INTERNAL tag.
        MediaUtils.logVerbose(sb, "one", IronLog.INTERNAL);
        MiscHelper.logAppended(sb, "two", "three", IronLog.INTERNAL);
        assertEquals("v:onetwothree", sb.toString());
        ArrayList<String> messages = new ArrayList<>();
        // Only VERBOSE entries are kept, since other levels under the same tag would change the
        // list.
        for (ShadowLog.LogItem logItem : ShadowLog.getLogsForTag("INTERNAL")) {
            if (logItem.type == Log.VERBOSE) {
                messages.add(logItem.msg);
            }
        }
        assertEquals("[v:one, v:onetwothree]", messages.toString());
    }

    @Test
    public void rippleViewCallsMiscHelperWhenItsRippleEnds() {
        RippleView view = new RippleView(RuntimeEnvironment.getApplication(), null);
        // Layout gives the view a 100 by 100 size, and the ripple below starts at its centre.
        view.layout(0, 0, 100, 100);
        boolean[] completed = {false};
        view.setOnRippleCompleteListener(v -> {
            new MiscHelper().onComplete(v);
            // The flag is read after onComplete runs, so it records whether MiscHelper moved the
            // shared state to 2.
            completed[0] = RippleConfig.state == 2;
        });
        view.ripple(50, 50);
        // State 1 is set as soon as ripple is called; idling the looper for a second then lets the
        // animation end and fire the listener.
        assertEquals(1, RippleConfig.state);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(completed[0]);
    }

    @Test
    public void scaledValueAndBinderWrapper() {
        ScaledNumericValue value = new ScaledNumericValue();
        value.setScaling(new float[] {0.5f});
        // With a one-point timeline libGDX returns that point's scaling at any percent, so 0.3
        // gives 0.5 and the result is 0.5 * 4 + 1 = 3.
        value.setTimeline(new float[] {0f});
        assertEquals(0.5f * 4 + 1, MiscHelper.scaledValue(value, 0.3f, 4, 1), 1e-6f);

        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        // Rewinding to position 0 is needed before reading; the helper returns null for a null
        // binder and a wrapper for a real one.
        parcel.setDataPosition(0);
        assertNull(MiscHelper.readBinderWrapper(parcel));
        Parcel withBinder = Parcel.obtain();
        withBinder.writeStrongBinder(new Binder());
        withBinder.setDataPosition(0);
        assertTrue(MiscHelper.readBinderWrapper(withBinder) != null);
    }

    @Test
    public void platformWrappersForwardToThePlatform() {
        Context context = RuntimeEnvironment.getApplication();
        Notification.Builder notification = new Notification.Builder(context, "channel");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        MediaApiHelper.setExtras(notification, extras);
        assertEquals("v", notification.getExtras().getString("k"));

        MatrixCursor cursor = new MatrixCursor(new String[] {"string_value", "boolean_value"});
        MatrixCursor.RowBuilder row = cursor.newRow();
        // RowBuilder.add fills columns left to right, so the string call must come before the
        // boolean one to land in column 0; the boolean arrives as the integer 1.
        MediaApiHelper.addStringValue(row, "text");
        MediaProviderHelper.addBooleanValue(row, 1);
        cursor.moveToFirst();
        assertEquals("text", cursor.getString(0));
        assertEquals(1, cursor.getInt(1));

        Transition transition = new Fade();
        boolean[] paused = {false};
        TransitionKt$doOnPause$$inlined$addListener$default$1 pause =
                new TransitionKt$doOnPause$$inlined$addListener$default$1(t -> {
                    paused[0] = true;
                    return kotlin.Unit.INSTANCE;
                });
        MediaApiHelper.addPauseListener(transition, pause);
        MediaProviderHelper.addTransitionListener(transition,
                new TransitionKt$doOnCancel$$inlined$addListener$default$1(t -> kotlin.Unit.INSTANCE));
        // The pause callback is fired by hand; the cancel listener is only added, never triggered,
        // and the pause one is removed at the end.
        pause.onTransitionPause(transition);
        assertTrue(paused[0]);
        MediaApiHelper.removeListener(transition, pause);

        MediaDescription.Builder description = new MediaDescription.Builder();
        ViewBundleHelper.setSubtitle(description, "sub");
        assertEquals("sub", description.build().getSubtitle());

        PersistableBundle bundle = new PersistableBundle();
        // A key stored with a null value is present yet reads back as null, and a bundle with no
        // person entries counts 0.
        ViewBundleHelper.putNullString(bundle, "uri");
        assertTrue(bundle.containsKey("uri"));
        assertNull(ViewBundleHelper.getUri(bundle));
        assertEquals(0, PersonBundleHelper.getPersonCount(bundle));
        // isLongLived follows the stored flag both ways, so a helper fixed to either answer would
        // fail one of the checks.
        bundle.putBoolean("extraLongLived", false);
        assertFalse(NodeBundleHelper.isLongLived(bundle));
        bundle.putBoolean("extraLongLived", true);
        assertTrue(NodeBundleHelper.isLongLived(bundle));
    }
}
