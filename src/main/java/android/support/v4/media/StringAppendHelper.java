/*
 * Appends two strings to a caller's builder and returns all its text, earlier content included.
 */
package android.support.v4.media;

public final class StringAppendHelper {
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }
}
