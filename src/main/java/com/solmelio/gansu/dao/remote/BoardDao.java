/*
 * Wraps the message-board HTTP endpoints: each method builds a new HttpRequest for one absolute
 * URL with the requestConfig inherited from BaseDao, sends the parameter object's map, and returns
 * the reply bound to the given response class. The only shared state is that inherited
 * requestConfig, and no method reads another's result, so the calls can be made in any order.
 * Every method returns the typed response from the call itself rather than through a callback.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.RequestConfig;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.net.http.model.RequestParam;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * Each method is independent and keeps no state between calls beyond the inherited requestConfig.
 */
public class BoardDao extends BaseDao {

    public BoardDao(Context context, RequestConfig requestConfig) {
        super(context, requestConfig);
    }

    /**
     * Sends a multipart upload using the POSTFILE method.
     */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams params) {
        HttpRequest request =
                new HttpRequest("https://app-server.example/govapi/api/app/image/upload", requestConfig);
        // The file from the params travels as a part named "file", while getMap() supplies the
        // remaining fields of the same request.
        RequestParam fileParam = request.createParam("file", params.getFile());
        return request.requestWithParams(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), fileParam);
    }

    /**
     * GET request for a single board entry; GovDetailParams is reused by deleteBoard.
     */
    public GovDetailResponse fetchBoardDetail(GovDetailParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradContent", requestConfig);
        return httpRequest.request(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Takes CommonParams like the leader, statistics, department and type lookups, but unlike
     * those it is sent with POST.
     */
    public BoardDomainResponse fetchBoardDomain(CommonParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradDomain", requestConfig);
        return httpRequest.request(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }

    public BoradLeaderResponse fetchBoardLeaders(CommonParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradLeaderList", requestConfig);
        return httpRequest.request(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }

    public BoradStatisticsResponse fetchBoardStatistics(CommonParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/appMessageBoradStatistics", requestConfig);
        return httpRequest.request(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }

    public BoradDeptResponse fetchBoardDepts(CommonParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradDeptList", requestConfig);
        return httpRequest.request(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }

    public BoardTypeResponse fetchBoardTypes(CommonParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoardType", requestConfig);
        return httpRequest.request(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Uses the same BoradEditParams as addBoard and the same POST method; only the endpoint
     * differs, so the map's contents decide what the server edits.
     */
    public CommonResponse editBoard(BoradEditParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/editAppMessageBorad", requestConfig);
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Plain list fetch with GET; searchBoardList takes its own params type and uses POST.
     */
    public BoradListResponse fetchBoardList(BoradListParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradList", requestConfig);
        return httpRequest.request(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * The search filters travel in the POST body built from BoradSerchParams.
     */
    public BoradSerchResponse searchBoardList(BoradSerchParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradSearchList", requestConfig);
        return httpRequest.request(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Shares its params type with editBoard, so any field added for one is also sent by the other.
     */
    public CommonResponse addBoard(BoradEditParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/addAppMessageBorad", requestConfig);
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * The id must be set on the params before this call, because it is concatenated onto the URL
     * path.
     */
    public CommonResponse deleteBoard(GovDetailParams params) {
        HttpRequest httpRequest
                = new HttpRequest("https://app-server.example/govapi/api/deleteAppMessageBorad/" + params.getId(), requestConfig);
        // The map is still posted as the body even though the id already sits in the path.
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }
}
