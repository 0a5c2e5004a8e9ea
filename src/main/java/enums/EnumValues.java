/*
 * Builds the 1-based index list of an enumeration with n values.
 */
package enums;

/**
 * The indexes of an enumeration's n values, as the helpers number them: 1 to n.
 */
public final class EnumValues {
    public static int[] values(int n) {
        int[] indexes = new int[n];
        for (int i = 0; i < n; i++) {
            // n = 3 gives {1, 2, 3}; n = 0 gives an empty array, and a negative n throws
            // NegativeArraySizeException.
            indexes[i] = i + 1;
        }
        return indexes;
    }
}
