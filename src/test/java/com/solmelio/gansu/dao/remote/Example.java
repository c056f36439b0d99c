/*
 * Runs a few DAO jobs against a local server and prints one value from each answer, plus whether a
 * download succeeded. localConfig builds the RequestConfig that both this example and the tests
 * use: every request, whatever its URL, goes to localhost on the given port.
 */
package com.solmelio.gansu.dao.remote;

import com.solmelio.gansu.common.net.http.RequestConfig;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.util.Collections;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The example: a few jobs of both DAOs against stubs/Backend.java. Args: PORT FOLDER. */
public class Example {

    /** Sends every request, the fixed host's too, to this machine. */
    static RequestConfig localConfig(int port) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("localhost").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // The trailing slash lets relative paths such as "json/config/site.sitejson" join
        // directly.
        return new RequestConfig("http://localhost:" + port + "/", client);
    }

    public static void main(String[] args) {
        RequestConfig config = localConfig(Integer.parseInt(args[0]));
        MainDao mainDao = new MainDao(null, config);
        System.out.println("site: " + mainDao.fetchSiteInfo(true).getName());
        System.out.println("channel: " + mainDao.fetchChannelInfo(new ChannelInfoParams()).getName());
        System.out.println("board replies: " + new BoardDao(null, config).fetchBoardStatistics(new CommonParams()).getReplied());
        // Prints true or false; the file is written into the FOLDER argument.
        System.out.println("downloaded: " + mainDao.downloadFiles(args[1],
                Collections.singletonList(config.getBaseUrl() + "json/config/site.sitejson"), null));
    }
}
