// Stand-in for the billing service that sells prime, which is not rebuilt here: it answers unpaid.
package com.launcher.prime;

import android.content.Context;

public final class PrimeBilling {
    private static boolean primeForTest;

    /** False: nothing is sold here, unless a test's own call said otherwise. */
    public static boolean isPrime(Context context) {
        return primeForTest;
    }

    /** For tests only: what isPrime answers. */
    public static void setPrimeForTest(boolean prime) {
        primeForTest = prime;
    }
}
