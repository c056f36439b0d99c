/*
 * One board message as parsed by Gson: id, title, content and reply are read from matching JSON
 * keys and stay null when absent; also the item type of the board list and search answers.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class GovDetailResponse extends CommonResponse {
    private String id;
    private String title;
    private String content;
    private String reply;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
