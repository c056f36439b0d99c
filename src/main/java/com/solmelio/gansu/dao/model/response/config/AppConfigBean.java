/*
 * Config answer whose data object is read as a string map, null when absent.
 */
package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.Map;

public class AppConfigBean extends CommonResponse {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
