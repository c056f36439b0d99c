/*
 * Channel answer with id and name from matching keys; also the item type of channel lists.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class ChannelInfoResponse extends CommonResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
