/*
 * Channel list answer: the inherited list holds the channels, alongside an id and a children list
 * read from matching JSON keys and null when absent; setChildren lets callers replace the
 * children.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.ListResponse;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;

import java.util.List;

public class ChannelListResult extends ListResponse<ChannelInfoResponse> {
    private String id;
    private List<ChannelInfoResponse> children;

    public String getId() {
        return id;
    }

    public List<ChannelInfoResponse> getChildren() {
        return children;
    }

    public void setChildren(List<ChannelInfoResponse> children) {
        this.children = children;
    }
}
