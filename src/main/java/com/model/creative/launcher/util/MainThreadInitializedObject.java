/*
 * A generic holder type that declares only the nested ObjectProvider interface, which has no
 * methods.
 */
package com.model.creative.launcher.util;

/**
 * An object created once, on the main thread, by its provider.
 */
public class MainThreadInitializedObject<T> {
    public interface ObjectProvider<T> {
    }
}
