package com.solmelio.gansu.dao.remote;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.download.task.callback.DownloadListener;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;
import com.solmelio.gansu.dao.model.response.ChannelListResult;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.mockwebserver.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RemoteDaoTest {
    /**
     * As JUnit rules, the server starts before each test and shuts down after it, and the folder
     * is created and deleted the same way.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private MainDao mainDao;
    private BoardDao boardDao;

    @Before
    public void setUp() {
        // Runs after the rule has started the server, so getPort is already valid.
        mainDao = new MainDao(RuntimeEnvironment.getApplication(), Example.localConfig(server.getPort()));
        boardDao = new BoardDao(RuntimeEnvironment.getApplication(), Example.localConfig(server.getPort()));
    }

    /** Answers json to the job; checks its success and the request: "METHOD path body". */
    private <T extends CommonResponse> T call(String json, Supplier<T> job, String request) throws Exception {
        server.enqueue(new MockResponse().setBody(json));
        T result = job.get();
        // takeRequest waits without a timeout, so a job that sends no request blocks the test
        // here.
        RecordedRequest recorded = server.takeRequest();
        // A GET has an empty body, which leaves a trailing space, e.g. "GET /v ".
        assertEquals(request, recorded.getMethod() + " " + recorded.getPath() + " " + recorded.getBody().readUtf8());
        assertTrue(result._success);
        return result;
    }

    @Test
    public void checkVersionUpdateAndFetchSplashAd() throws Exception {
        assertEquals("1.3", call("{'versionName':'1.3'}",
                () -> mainDao.checkVersionUpdate(new VersionUpdateParams("http://host/v")), "GET /v ").getVersionName());
        assertEquals("ad.png", call("{'imageUrl':'ad.png'}",
                () -> mainDao.fetchSplashAd(new RequestSplashADParam("http://host/ad")), "GET /ad ").getImageUrl());
        // With a 404, send returns null and parse falls back to an empty object with _success
        // false.
        server.enqueue(new MockResponse().setResponseCode(404));
        assertFalse(mainDao.fetchSplashAd(new RequestSplashADParam("http://host/ad"))._success);
    }

    @Test
    public void fetchChannelListsFromApiOrFromJsonWithAnId() throws Exception {
        assertEquals("News", call("{'list':[{'name':'News'}]}", () -> mainDao.fetchChannelList(new ChannelListParams(null)),
                "POST /configapi/api/config/channel/getChannelList siteId=1").getList().get(0).getName());
        // With a jsonPath set, the job GETs that path from the base URL: "c" arrives as "/c".
        call("{'id':'9'}", () -> mainDao.fetchChannelList(new ChannelListParams("c")), "GET /c ");
        // An empty jsonPath counts as none: the request goes to the child-channel API, and the
        // test expects the answer's children in the list while getChildren stays null.
        ChannelListResult result = call("{'children':[{'code':'gs'}]}", () -> mainDao.fetchSiteChannelList(new ChannelListParams("")),
                "POST /configapi/api/config/channel/getChildChannelListByCode siteId=1");
        assertEquals("gs", result.getList().get(0).getCode());
        assertNull(result.getChildren());
        server.enqueue(new MockResponse().setBody("{'list':[]}"));
        assertFalse(mainDao.fetchSiteChannelList(new ChannelListParams("c"))._success);
    }

    @Test
    public void fetchChannelInfoAndFailedOrUnparsableAnswers() throws Exception {
        assertEquals("Local", call("{'name':'Local'}", () -> mainDao.fetchChannelInfo(new ChannelInfoParams()),
                "POST /configapi/api/config/channel/getChannelById siteId=1").getName());
        // Both answers are queued first and served in order: the 500 fails before its body is
        // read, and "<html>" cannot parse as an object.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{'name':'Local'}"));
        server.enqueue(new MockResponse().setBody("<html>"));
        assertFalse(mainDao.fetchChannelInfo(new ChannelInfoParams())._success);
        assertFalse(mainDao.fetchChannelInfo(new ChannelInfoParams())._success);
    }

    @Test
    public void fetchAppConfig() throws Exception {
        assertEquals("red", call("{'data':{'theme':'red'}}", () -> mainDao.fetchAppConfig(),
                "POST /configapi/api/config/appTpl/getClienttplData siteId=1").getData().get("theme"));
    }

    @Test
    public void downloadFilesSkipsExistingOnesAndStopsAtAFailureThatLeavesNoFile() throws Exception {
        List<String> events = new ArrayList<>();
        // Records each progress call as "done/total finished".
        DownloadListener listener = (done, total, finished) -> events.add(done + "/" + total + " " + finished);
        server.enqueue(new MockResponse().setBody("first"));
        server.enqueue(new MockResponse().setBody("second"));
        String path = folder.getRoot().getPath();
        // Files are named after the URL's last segment; "first" is 5 bytes and "second" 6, so each
        // file gives one chunk event and one finish event.
        assertTrue(mainDao.downloadFiles(path, Arrays.asList("http://host/a", "http://host/b"), listener));
        assertEquals("second", new String(Files.readAllBytes(new File(path, "b").toPath())));
        assertEquals("[5/5 false, 5/5 true, 6/6 false, 6/6 true]", events.toString());
        events.clear();
        // "a" now exists, so no request is sent, and the test expects a single "100/100 true"
        // event.
        assertTrue(mainDao.downloadFile(path + "/a", "http://host/a", listener));
        assertEquals("[100/100 true]", events.toString());
        // A null path fails at once, without any request.
        assertFalse(mainDao.downloadFile(null, "http://host/a", listener));
        // The broken body makes download throw; the partial file "c" is deleted, and "d" is never
        // requested.
        server.enqueue(new MockResponse().setBody("partial").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        assertFalse(mainDao.downloadFiles(path, Arrays.asList("http://host/c", "http://host/d"), null));
        assertFalse(new File(path, "c").exists());
        // The requests counted are a, b and c only.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void fetchSiteInfoFromJsonOrFromApi() throws Exception {
        call("{'id':'1'}", () -> mainDao.fetchSiteInfo(true), "GET /json/config/site.sitejson ");
        call("{'name':'Site'}", () -> mainDao.fetchSiteInfo(false), "GET /configapi/api/config/site/getSiteInfo?siteId=1 ");
    }

    @Test
    public void subscribeAndReportOpenApp() throws Exception {
        call("{}", () -> mainDao.subscribe(new CommonParams()), "POST /memberapi/api/member/subscribe siteId=1");
        call("{}", () -> mainDao.reportOpenApp(new OpenAppParams()), "GET /operationapi/api/operation/statistics/openApp?siteId=1 ");
    }

    @Test
    public void points() throws Exception {
        assertEquals("5", call("{'list':[{'points':'5'}]}", () -> mainDao.fetchIntegralDetail(new IntegralDetailParams()),
                "POST /integralapi/api/integral/detail/list siteId=1").getList().get(0).get("points"));
        assertEquals(80, call("{'integral':80}", () -> mainDao.fetchPersonalIntegral(new PersonalIntegralParams()),
                "POST /integralapi/api/integral/user/query siteId=1").getIntegral());
        call("{}", () -> mainDao.fetchIntegralRule(new IntegralRuleParams()), "POST /integralapi/api/integral/rule/display siteId=1");
    }

    @Test
    public void uploadBoardImage() throws Exception {
        File image = folder.newFile("a.png");
        Files.write(image.toPath(), "PNG".getBytes());
        server.enqueue(new MockResponse().setBody("{'url':'up/a.png'}"));
        assertEquals("up/a.png", boardDao.uploadBoardImage(new BoradUpLoadParams(image)).getUrl());
        RecordedRequest request = server.takeRequest();
        assertEquals("/govapi/api/app/image/upload", request.getPath());
        // The regex checks that the siteId field holds 1 and that the part named "file" carries
        // filename a.png and the content PNG; (?s) lets "." span the CRLFs.
        assertTrue(request.getBody().readUtf8().matches("(?s).*\"siteId\".*\r\n1\r\n.*\"file\"; filename=\"a.png\".*\r\nPNG\r\n.*"));
    }

    @Test
    public void fetchBoardDetailAndDeleteBoard() throws Exception {
        // For a GET, the fields become the query in map order: settings first, then the id put by
        // GovDetailParams.
        assertEquals("Fixed", call("{'reply':'Fixed'}", () -> boardDao.fetchBoardDetail(new GovDetailParams("8")),
                "GET /govapi/api/getAppMessageBoradContent?siteId=1&id=8 ").getReply());
        // The delete sends the id both in the path and in the form body.
        call("{}", () -> boardDao.deleteBoard(new GovDetailParams("8")), "POST /govapi/api/deleteAppMessageBorad/8 siteId=1&id=8");
    }

    @Test
    public void fetchBoardPickListsAndStatistics() throws Exception {
        // Domain is fetched by POST, while leaders, depts, types and statistics below use GET.
        assertEquals("Roads", call("{'list':[{'name':'Roads'}]}", () -> boardDao.fetchBoardDomain(new CommonParams()),
                "POST /govapi/api/getAppMessageBoradDomain siteId=1").getList().get(0).get("name"));
        call("{}", () -> boardDao.fetchBoardLeaders(new CommonParams()), "GET /govapi/api/getAppMessageBoradLeaderList?siteId=1 ");
        call("{}", () -> boardDao.fetchBoardDepts(new CommonParams()), "GET /govapi/api/getAppMessageBoradDeptList?siteId=1 ");
        call("{}", () -> boardDao.fetchBoardTypes(new CommonParams()), "GET /govapi/api/getAppMessageBoardType?siteId=1 ");
        assertEquals(31, call("{'replied':31}", () -> boardDao.fetchBoardStatistics(new CommonParams()),
                "GET /govapi/api/appMessageBoradStatistics?siteId=1 ").getReplied());
    }

    @Test
    public void addEditFetchAndSearchBoards() throws Exception {
        // Add and edit both POST only the settings fields, since BoradEditParams has none of its
        // own.
        call("{}", () -> boardDao.addBoard(new BoradEditParams()), "POST /govapi/api/addAppMessageBorad siteId=1");
        call("{}", () -> boardDao.editBoard(new BoradEditParams()), "POST /govapi/api/editAppMessageBorad siteId=1");
        assertEquals("Road", call("{'list':[{'title':'Road'}]}", () -> boardDao.fetchBoardList(new BoradListParams()),
                "GET /govapi/api/getAppMessageBoradList?siteId=1 ").getList().get(0).getTitle());
        // Search is a POST, while listing uses GET with a query.
        call("{}", () -> boardDao.searchBoardList(new BoradSerchParams()), "POST /govapi/api/getAppMessageBoradSearchList siteId=1");
    }
}
