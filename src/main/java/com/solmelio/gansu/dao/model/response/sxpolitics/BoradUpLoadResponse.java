/*
 * Upload answer; url is the value of the answer's url key, or null.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class BoradUpLoadResponse extends CommonResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
