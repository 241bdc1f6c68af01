package com.example.administrator.yao;

import android.os.Looper;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh shop-server stand-in for each test and points the app's unchanged URLs at it
 * through the JVM proxy settings, trusting the stand-in's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
        }
        System.setProperty("javax.net.ssl.trustStore", "stubs/shopserver/shop-server.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "shopserver");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Calls the stand-in directly, as the server's own client would. */
    protected JSONObject call(String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://shop.example/buy.php?" + query).openConnection();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return JSON.parseObject(out.toString("UTF-8"));
    }

    /** Registers a user on the stand-in and stores it as the app's logged-in user. */
    protected UserBean logIn(String phone) throws Exception {
        call("app=member&act=register&step=verify&phone_number=" + phone);
        JSONObject reply = call("app=member&act=register&step=register&phone_number=" + phone
                + "&password=secret1&verify_code=" + server.lastCode(phone) + "&recommend_code=");
        UserBean userBean = JSON.parseObject(reply.getString("retval"), UserBean.class);
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "user_bean", JSON.toJSONString(userBean));
        App.getInstance().setUserBean(userBean);
        return userBean;
    }
}
