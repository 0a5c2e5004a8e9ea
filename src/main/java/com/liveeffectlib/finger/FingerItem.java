/*
 * Holds one finger effect's data in final fields, set once by the constructor.
 */
package com.liveeffectlib.finger;

/**
 * One finger effect: its title and icon resources, its name and the resources it draws with.
 */
public class FingerItem {
    public final int titleId;
    public final int iconId;
    public final String name;
    public final int[] effectIds;

    public FingerItem(int titleId, int iconId, String name, int[] effectIds) {
        this.titleId = titleId;
        this.iconId = iconId;
        this.name = name;
        // The array is kept as passed, so the caller's later changes to it show through.
        this.effectIds = effectIds;
    }
}
