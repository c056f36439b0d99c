/*
 * The id is kept in a field and also put after the settings, so it goes last, e.g. siteId=1&id=8.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class GovDetailParams extends CommonParams {
    private final String id;

    public GovDetailParams(String id) {
        this.id = id;
        put("id", id);
    }

    public String getId() {
        return id;
    }
}
