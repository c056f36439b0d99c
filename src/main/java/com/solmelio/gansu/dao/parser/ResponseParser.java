/*
 * Parses JSON text obtained elsewhere into version and splash answers through HttpRequest.parse,
 * so the result is never null, and _success is false when the text is null or unparsable.
 */
package com.solmelio.gansu.dao.parser;

import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

public class ResponseParser {

    public static VersionUpdateResult parseVersionUpdate(String json) {
        return HttpRequest.parse(json, VersionUpdateResult.class);
    }

    public static SplashADResult parseSplashAd(String json) {
        return HttpRequest.parse(json, SplashADResult.class);
    }
}
