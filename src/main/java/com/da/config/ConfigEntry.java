package com.da.config;

/**
 * One entry of the app's remote configuration.
 */
public class ConfigEntry {
}
