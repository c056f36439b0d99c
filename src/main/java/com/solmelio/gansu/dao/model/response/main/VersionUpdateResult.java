/*
 * Version check answer: versionCode, versionName and url come from matching JSON keys; a missing
 * versionCode reads as 0, missing strings as null.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class VersionUpdateResult extends CommonResponse {
    private int versionCode;
    private String versionName;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
