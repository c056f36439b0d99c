/*
 * Handles app-level remote calls: version checks, splash ads, the app template, channel and site
 * data, member subscription, points ("integral") queries, open-app reporting, and file downloads.
 * Most methods send a params map and bind the reply to a typed response class. The version and
 * splash calls instead fetch a raw string that ResponseParser turns into a result. Channel and
 * site lookups can read either an API endpoint or a static JSON file; for the JSON form, success
 * is derived from whether an id came back. The download helpers skip files that already exist
 * locally and stop at the first failure.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.download.task.callback.DownloadListener;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.RequestConfig;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.net.http.model.RequestParam;
import com.solmelio.gansu.common.util.Logger;
import com.solmelio.gansu.dao.config.AppSettings;
import com.solmelio.gansu.dao.parser.ResponseParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

public class MainDao extends BaseDao {

    public MainDao(Context context, RequestConfig requestConfig) {
        super(context, requestConfig);
    }

    /**
     * The full URL comes from the params, and the body is fetched as a plain string with an empty
     * path. Parsing is left to ResponseParser instead of binding to a class.
     */
    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams versionUpdateParams) {
        HttpRequest httpRequest = new HttpRequest(versionUpdateParams.getJsonUrl(), requestConfig);
        return ResponseParser.parseVersionUpdate(httpRequest.requestString("", HttpMethod.GET));
    }

    public ChannelListResult fetchChannelList(ChannelListParams channelListParams) {
        // TextUtils.isEmpty counts both null and "" as empty, so with no JSON path the method
        // posts the params to the channel API. Otherwise it does a parameterless GET of the JSON
        // file.
        if (TextUtils.isEmpty(channelListParams.getJsonPath())) {
            HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChannelList", requestConfig);
            return httpRequest.request(ChannelListResult.class, HttpMethod.POST, channelListParams.getMap());
        } else {
            HttpRequest httpRequest = new HttpRequest(channelListParams.getJsonPath(), requestConfig);
            ChannelListResult result = httpRequest.request(ChannelListResult.class, HttpMethod.GET, null);
            // The static JSON path sets the success flag itself: it is true only when the returned
            // object has a non-empty id.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    public AppConfigBean fetchAppConfig() {
        HttpRequest httpRequest = new HttpRequest("configapi/api/config/appTpl/getClienttplData", requestConfig);
        // Takes no input; a fresh CommonParams supplies the map.
        return httpRequest.request(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * Same raw-string pattern as checkVersionUpdate, with the URL supplied by the params.
     */
    public SplashADResult fetchSplashAd(RequestSplashADParam requestParam) {
        HttpRequest httpRequest = new HttpRequest(requestParam.getJsonUrl(), requestConfig);
        return ResponseParser.parseSplashAd(httpRequest.requestString("", HttpMethod.GET));
    }

    /**
     * Returns true when the file already exists locally or the download reports code 0. It returns
     * false for a null path or URL, any other code, or any exception.
     */
    public boolean downloadFile(String filePath, String fileUrl, DownloadListener listener) {
        boolean result;
        if (null == filePath || null == fileUrl) {
            return false;
        }
        try {
            File file = new File(filePath);
            // An existing file counts as already downloaded
            if (file.exists()) {
                if (listener != null) {
                    // Reports a full 100 of 100 with the done flag set, so a listener sees
                    // completion even though no request is made.
                    listener.onProgress(100L, 100L, true);
                }
                return true;
            }
            if (fileUrl.endsWith("/")) {
                fileUrl = fileUrl.substring(0, fileUrl.length() - 1);
            }
            HttpRequest request = new HttpRequest(fileUrl, requestConfig);
            // The target file and the listener are passed as named request params rather than as
            // arguments of requestForCode.
            RequestParam fileParam = request.createParam("file", file);
            RequestParam callbackParam = request.createParam("callback", listener);
            result = request.requestForCode("", HttpMethod.DOWNLOAD, fileParam, callbackParam) == 0;
        } catch (Exception e) {
            result = false;
            Logger.error("MainDao " + e.getMessage());
        }
        return result;
    }

    /**
     * Returns false for a null or empty list, true only if every file downloads or already exists,
     * and false as soon as one fails; later URLs are not attempted.
     */
    public boolean downloadFiles(String localDirectoryPath, List<String> remoteFileUrlList, DownloadListener listener) {
        boolean result = false;
        if (remoteFileUrlList != null && !remoteFileUrlList.isEmpty()) {
            // Stops at the first download that fails
            for (String url : remoteFileUrlList) {
                result = downloadFile(localDirectoryPath + url.substring(url.lastIndexOf("/")), url, listener);
                if (result) {
                    continue;
                }
                return result;
            }
        }
        return result;
    }

    /**
     * Fetches one channel by the identifier carried in ChannelInfoParams.
     */
    public ChannelInfoResponse fetchChannelInfo(ChannelInfoParams channelInfoParams) {
        HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChannelById", requestConfig);
        return httpRequest.request(ChannelInfoResponse.class, HttpMethod.POST, channelInfoParams.getMap());
    }

    /**
     * Follows the same API-or-JSON branching as fetchChannelList, but the API branch calls the
     * child-channel-by-code endpoint.
     */
    public ChannelListResult fetchSiteChannelList(ChannelListParams channelListParams) {
        if (TextUtils.isEmpty(channelListParams.getJsonPath())) {
            HttpRequest httpRequest
                    = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", requestConfig);
            ChannelListResult result
                    = httpRequest.request(ChannelListResult.class, HttpMethod.POST, channelListParams.getMap());

            // The API returns this data under children; moving it into list and clearing children
            // lets callers read both branches the same way.
            if (result.getChildren() != null) {
                result.setList(result.getChildren());
                result.setChildren(null);
            }
            return result;
        } else {
            HttpRequest httpRequest = new HttpRequest(channelListParams.getJsonPath(), requestConfig);
            ChannelListResult result = httpRequest.request(ChannelListResult.class, HttpMethod.GET, null);
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    /**
     * When fromRemoteJson is true, AppSettings.load() runs before the static site JSON is fetched,
     * and success again depends on a non-empty id. Otherwise the site-info API is queried with GET
     * and an empty CommonParams map.
     */
    public RequestSiteInfoResult fetchSiteInfo(boolean fromRemoteJson) {
        if (fromRemoteJson) {
            AppSettings.load();
            HttpRequest httpRequest =
                    new HttpRequest("https://app-server.example/json/config/site.sitejson", requestConfig);
            RequestSiteInfoResult result = httpRequest.request(RequestSiteInfoResult.class, HttpMethod.GET, null);
            // This branch writes the _success field directly, where the channel methods call
            // set_success.
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        } else {
            HttpRequest httpRequest
                    = new HttpRequest("configapi/api/config/site/getSiteInfo", requestConfig);
            return httpRequest.request(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
        }
    }

    /**
     * Posts the caller's CommonParams, so the subscription target must already be in its map.
     */
    public CommonResponse subscribe(CommonParams params) {
        HttpRequest httpRequest = new HttpRequest("memberapi/api/member/subscribe", requestConfig);
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * The three points ("integral") queries that follow all use POST, each with its own params
     * type.
     */
    public IntegralDetailBaseResponse fetchIntegralDetail(IntegralDetailParams params) {
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/detail/list", requestConfig);
        return httpRequest.request(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    public PersonalIntegralResponse fetchPersonalIntegral(PersonalIntegralParams params) {
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/user/query", requestConfig);
        return httpRequest.request(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    public IntegralRuleResponse fetchIntegralRule(IntegralRuleParams params) {
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/rule/display", requestConfig);
        return httpRequest.request(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Reports an app open with GET, sending the params map as the request parameters; the
     * CommonResponse only carries the server's status.
     */
    public CommonResponse reportOpenApp(OpenAppParams params) {
        HttpRequest httpRequest =
                new HttpRequest("operationapi/api/operation/statistics/openApp", requestConfig);
        return httpRequest.request(CommonResponse.class, HttpMethod.GET, params.getMap());
    }
}
