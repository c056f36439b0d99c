/*
 * Request fields for one call, starting as a private copy of the settings; put adds or overwrites
 * a field, and getMap returns the live map.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.config.AppSettings;

import java.util.Map;

public class CommonParams {
    private final Map<String, String> map = AppSettings.values();

    public Map<String, String> getMap() {
        return map;
    }

    public void put(String name, String value) {
        map.put(name, value);
    }
}
