/*
 * Converts between small integer codes and their meanings: rotation codes and degrees, property
 * names, length unit names and hash entries. It also resolves a date to a week number. The
 * code-to-value lookups throw NullPointerException for codes they do not know, while getUnitName
 * returns the text "null" instead. toRotationIndex and indexOfHash go the reverse way: each walks
 * the candidate codes and calls the forward lookup for each until one matches. A few string,
 * receiver and device-profile helpers forward straight to the platform or launcher objects.
 */
package android.support.v4.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import chronology.Chronology;
import com.da.config.ConfigEntry;
import com.ironsource.mediationsdk.logger.IronLog;
import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import datefield.FieldResolver;
import datetime.DateTimeFields;
import enums.EnumValues;

import java.util.ArrayList;

public final class MediaUtils implements FieldResolver {
    /**
     * Walks the candidate codes and returns the first whose degrees equal i. If 3 is among them,
     * 180 gives 3. An input of 45 matches none and falls back to 1, the same code that
     * getRotationDegrees maps to 0 degrees, so unknown angles are treated as no rotation.
     */
    public static int toRotationIndex(int i) {
        for (int i2 : EnumValues.values(4)) {
            if (i == getRotationDegrees(i2)) {
                return i2;
            }
        }
        return 1;
    }

    /**
     * Chains three calls with no null checks, so a null instance, grid or profile anywhere in the
     * chain throws NullPointerException.
     */
    public static DeviceProfile getDeviceProfile() {
        return LauncherAppState.getInstanceNoCreate().getDynamicGrid().getDeviceProfile();
    }

    public static String appendInt(String str, int i) {
        // A null str throws NullPointerException in the StringBuilder(String) constructor; a
        // negative i is written with its minus sign.
        return new StringBuilder(str).append(i).toString();
    }

    public static StringBuilder newStringBuilder(String str) {
        // Unlike appendInt, a null str does not throw, because append writes the text "null".
        return new StringBuilder().append(str);
    }

    public static void registerReceiver(String str, Launcher launcher, BroadcastReceiver broadcastReceiver) {
        // The filter matches only the single action str, and the launcher keeps delivering to the
        // receiver until it is unregistered.
        launcher.registerReceiver(broadcastReceiver, new IntentFilter(str));
    }

    public static void logVerbose(StringBuilder sb, String str, IronLog ironLog) {
        // The appended text stays in sb after logging, so reusing the same builder repeats earlier
        // messages in later log lines.
        sb.append(str);
        ironLog.verbose(sb.toString());
    }

    public static int[] getAllValues() {
        // These are the candidate codes that indexOfHash checks. getHash throws for any code
        // outside 1 to 29, so every value returned here must fall in that range.
        return EnumValues.values(29);
    }

    /**
     * Returns the index whose getHash entry matches the value from HashUtils.sha256Hex. A null or
     * empty value returns 29, and so does a value that matches no entry.
     */
    public static int indexOfHash(String str) {
        // The lookup compares the hashed form of str, not str itself, against the entries.
        String value = com.android.billingclient.api.HashUtils.sha256Hex(str);
        if (!TextUtils.isEmpty(value)) {
            for (int i : getAllValues()) {
                // Both sides are lowercased, so the case of hex letters does not matter. Entries
                // are tried in the order getAllValues returns them, and the first match wins. A
                // match on the code-29 entry also returns 29, so callers cannot tell it apart from
                // no match.
                if (getHash(i).toLowerCase().equals(value.toLowerCase())) {
                    return i;
                }
            }
        }
        return 29;
    }

    /**
     * Codes 1 to 29 each map to one fixed entry. Any other code, including 0 and negatives,
     * reaches throw null, which throws NullPointerException.
     */
    public static String getHash(int i) {
        if (i == 1) {
            return "e214573905d30571c95cc1c6c2f687070e8e600898c9427a49df44b71618cc81";
        }
        if (i == 2) {
            return "778555daab4a5e0ead751cf45366200c93662d2f4bb7ecf5fe2d774906acc1a5";
        }
        if (i == 3) {
            return "a9aa41c77f240f438384e281dd01fdb3d9aa7fb2881d4810fa4ba20713fcfd49";
        }
        if (i == 4) {
            return "baa0d06e00b28b527c5f84f73213da12d420f3d9b858101da6ac49a614b71190";
        }
        if (i == 5) {
            return "df2b722f53e22476ad77d0517b24f14af2489d0ec359b323a4ffc43058403e01";
        }
        if (i == 6) {
            return "c18e6c7f9ce9dedba8a8cbb9e8b245ca0912945611282c140c549f55406a91db";
        }
        if (i == 7) {
            return "d52915a2594ff3f5e41445278ebdafa0683df56fb41cdfaab9644ecba67210ef";
        }
        if (i == 8) {
            return "bbb39450acad7c6f9972cac101043a8d6ce599b9fe77832310c4e4486c3db62b";
        }
        if (i == 9) {
            return "5b0307b74e96de861cd3fe6fb734d5ca914740e9308eaadad505ce654e2c73ad";
        }
        if (i == 10) {
            return "b8c5df6a3342d5f87d7db08263f9549c276b74ad01d70dbf12ff8a5da20d2eb8";
        }
        if (i == 11) {
            return "0f8b6eedac0128b2ed3b5709662b496665f4b94994ea722011bcb05854dba1a1";
        }
        if (i == 12) {
            return "4957751df3ad5a6954cfd868ed8f1e3a13bf2fcd15601b55c807134644e94574";
        }
        if (i == 13) {
            return "85026e0729d8bbf1bccc6269f9cf7ab9772b90ad5753ac29b6fa6ea96c9f977a";
        }
        if (i == 14) {
            return "0337a08271785f216907d68a5b6da8d8bcb39bd10cec37dd9f84db85cc80509f";
        }
        if (i == 15) {
            return "3d9ab0dd2e243c00f37ee0441fd1cb9846dcf74a9c896d37582107c8fe4e4a03";
        }
        if (i == 16) {
            return "7197a39376918d849008c03c3e5fa205c5399d749f160d2c2c537c229c852cd1";
        }
        if (i == 17) {
            return "0656ab3f363fc9ff34b6d5253151e7afae74ffceed7c01763d6ef09bdfc6c7e6";
        }
        if (i == 18) {
            return "6ce1d5a5c8c86c76fba8e2f91d51e9bc64d236058a1bc5dbeafbffb73bcbd6e0";
        }
        if (i == 19) {
            return "bfdc237e067ce80b93351469888bc2d2c8e255d5dc53a5d4505ce086fe01aa7b";
        }
        if (i == 20) {
            return "1ff00acf4d101b7d3a85ccbbbb832bf4a412e63b48c8877b1ee88c9f6840548b";
        }
        if (i == 21) {
            return "7608fa0fa18cdf9a3fc377c32849d300f060b8c31acdf78a6bbd1c4cc77628fa";
        }
        if (i == 22) {
            return "ab439837c2e5d357fc8704c8650499f1e45892880a72e20cf9d5e1bd67887e36";
        }
        if (i == 23) {
            return "c1958009c7d582dd3c95d7827787e463bc33ffb9e605b3a44b7a53d1e28df198";
        }
        if (i == 24) {
            return "52a74ae3a18de3335d4dd38c5e3d492ef5e90f99d6a18b308a55dc49c65b2da4";
        }
        if (i == 25) {
            return "2605f3ee718aef90f2569a596b000f7ae64572697bc99a440437ab0d9fb890ba";
        }
        if (i == 26) {
            return "eb25709fe1f996997985d8335012b85238395bde49e0e74d8b2f4fab38312c8e";
        }
        if (i == 27) {
            return "80e8316f0af99bb5d5466022fcc3467ac1faf6760a22f5192b956c095f702859";
        }
        if (i == 28) {
            return "a9d5eaa6f5b73f27bb4b1f623a149293e9b10a132cea57f3d23021160e86ebb3";
        }
        if (i == 29) {
            return "0";
        }
        throw null;
    }

    /**
     * Each code step adds 90 degrees: 1 is 0, 2 is 90, 3 is 180 and 4 is 270. Any other code
     * throws NullPointerException, so toRotationIndex must only pass codes from 1 to 4.
     */
    public static int getRotationDegrees(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 90;
        }
        if (i == 3) {
            return 180;
        }
        if (i == 4) {
            return 270;
        }
        throw null;
    }

    public static void logContext(Context context) {
        if (context != null) {
            context.toString();
        }
    }

    public static void logConfig(ConfigEntry configEntry) {
        if (configEntry != null) {
            configEntry.toString();
        }
    }

    public static void logList(ArrayList arrayList) {
        if (arrayList != null) {
            arrayList.toString();
        }
    }

    /**
     * Codes 1 to 29 each have a name, with 29 as the catch-all last entry, as in getHash. Any
     * other code throws NullPointerException instead of returning a name.
     */
    public static String getPropertyName(int i) {
        if (i == 1) {
            return "ENABLE_RAW_PROP_FULL";
        }
        if (i == 2) {
            return "ALLOW_NON_ORGANIC_OVERRIDE_PROP";
        }
        if (i == 3) {
            return "ENABLE_RAW_DATA_PROP";
        }
        if (i == 4) {
            return "USE_HTTP_PROP";
        }
        if (i == 5) {
            return "MEDIATED_VIA_PROP";
        }
        if (i == 6) {
            return "API_PARAMS";
        }
        if (i == 7) {
            return "KEEP_DEPENDENCIES_PROP";
        }
        if (i == 8) {
            return "OVERRIDE_IMAGE_LOAD";
        }
        if (i == 9) {
            return "FEATURE_FORCE_CLICK_ON_APP";
        }
        if (i == 10) {
            return "HOST_NAME";
        }
        if (i == 11) {
            return "SET_GUEH";
        }
        if (i == 12) {
            return "USE_ONLINE_TEMPLATE";
        }
        if (i == 13) {
            return "ENABLE_HORIZONTAL_SCROLL_PROP";
        }
        if (i == 14) {
            return "INIT_ACTIONS";
        }
        if (i == 15) {
            return "UNIFIED_ID";
        }
        if (i == 16) {
            return "EVENTS_MANAGER_ENABLE";
        }
        if (i == 17) {
            return "EVENTS_MANAGER_MAX_QUEUE_SIZE";
        }
        if (i == 18) {
            return "HIDE_SCROLLING_BARS";
        }
        if (i == 19) {
            return "ALLOW_FILE_ACCESS";
        }
        if (i == 20) {
            return "DISABLE_LOCATION_COLLECTION";
        }
        if (i == 21) {
            return "CCPA_DNS";
        }
        if (i == 22) {
            return "KEEP_VIEW_ID";
        }
        if (i == 23) {
            return "SET_FETCH_POLICY";
        }
        if (i == 24) {
            return "DETAILED_ERROR_CODES";
        }
        if (i == 25) {
            return "AUTO_COLLAPSE_ON_ERROR";
        }
        if (i == 26) {
            return "VISIBLE_CHECK_HIDDEN_WIDGET";
        }
        if (i == 27) {
            return "ENABLE_OMSDK";
        }
        if (i == 28) {
            return "ENABLE_STORIES";
        }
        if (i == 29) {
            return "UNRECOGNIZABLE";
        }
        throw null;
    }

    public static String getUnitName(int i) {
        // Inverse of parseUnit for codes 1 to 9. Any other code gives the text "null", which
        // parseUnit rejects with IllegalArgumentException.
        return i == 1 ? "px" : i == 2 ? "em" : i == 3 ? "ex" : i == 4 ? "in" : i == 5 ? "cm" : i == 6 ? "mm" : i == 7 ? "pt" : i == 8 ? "pc" : i == 9 ? "percent" : "null";
    }

    /**
     * Matching is exact and case-sensitive, so "PX" or " px" throws IllegalArgumentException. For
     * every k from 1 to 9, parseUnit(getUnitName(k)) returns k.
     */
    public static int parseUnit(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("px")) {
            return 1;
        }
        if (str.equals("em")) {
            return 2;
        }
        if (str.equals("ex")) {
            return 3;
        }
        if (str.equals("in")) {
            return 4;
        }
        if (str.equals("cm")) {
            return 5;
        }
        if (str.equals("mm")) {
            return 6;
        }
        if (str.equals("pt")) {
            return 7;
        }
        if (str.equals("pc")) {
            return 8;
        }
        // Reaching this line means all eight earlier names failed to match, so anything but
        // percent is rejected, with the input placed in the message.
        if (!str.equals("percent")) {
            throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(str));
        }
        return 9;
    }

    /**
     * Counts whole 7-day blocks from the start of the year using int division. A day-of-year of 1
     * or 7 gives week 1, 8 gives week 2, and 365 gives 364 / 7 + 1 = 53, so a year can report a
     * 53rd week.
     */
    @Override
    public Integer resolve(Long l, Chronology chronology) {
        return (DateTimeFields.getDayOfYear(l) - 1) / 7 + 1;
    }
}
