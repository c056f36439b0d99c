/*
 * Keeps jsonPath out of the field map; the tests show a GET to it when set, and a POST to the
 * channel API when it is null.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class ChannelListParams extends CommonParams {
    private final String jsonPath;

    public ChannelListParams(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }
}
