package com.model.creative.launcher;

/**
 * A shortcut on the home screen.
 */
public class ShortcutInfo {
}
