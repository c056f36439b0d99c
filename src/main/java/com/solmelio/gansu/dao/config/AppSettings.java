/*
 * Reads the key/value settings once, when the class loads, from the class-path resource, and hands
 * each caller its own copy. load clears before refilling, so a failed reload leaves the settings
 * empty. A missing resource (getResourceAsStream gives null, which Properties.load rejects) is
 * only logged.
 */
package com.solmelio.gansu.dao.config;

import com.solmelio.gansu.common.util.Logger;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/** The app's settings, from app.properties on the class path. */
public class AppSettings {
    private static final Properties PROPERTIES = new Properties();

    static {
        load();
    }

    public static synchronized void load() {
        try (InputStream in = AppSettings.class.getResourceAsStream("/app.properties")) {
            PROPERTIES.clear();
            PROPERTIES.load(in);
        } catch (Exception e) {
            Logger.error("AppSettings " + e.getMessage());
        }
    }

    public static synchronized Map<String, String> values() {
        // Each call builds a fresh map, so a caller's changes never reach the settings; its order
        // follows stringPropertyNames, not the file.
        Map<String, String> values = new LinkedHashMap<>();
        for (String name : PROPERTIES.stringPropertyNames()) {
            values.put(name, PROPERTIES.getProperty(name));
        }
        return values;
    }
}
