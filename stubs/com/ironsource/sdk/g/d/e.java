// Stand-in for an entry type of the ad mediation SDK, which no registry serves: IconHelper only logs it.
package com.ironsource.sdk.g.d;

public class e {
}
