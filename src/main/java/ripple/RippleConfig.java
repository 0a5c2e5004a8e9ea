/*
 * A single static int, so every ripple shares one value and the latest write wins.
 */
package ripple;

/**
 * The state of the last ripple: 0 before any, 1 while it runs, 2 once it has completed.
 */
public final class RippleConfig {
    public static int state;
}
