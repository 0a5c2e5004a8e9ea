// Stand-in for the analytics SDK's debug log helper, which no registry serves: makeUrl only.
package com.umeng.commonsdk.debug;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UMLogUtils {
    /**
     * The text made safe to stand in a URL.
     */
    public static String makeUrl(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
