/*
 * Runs the app's HTTP requests on one background thread and delivers each outcome on the main
 * thread. A caller builds parameters with getRequestParams, then calls handleMethodGet or
 * handleMethod, which both go through request. There, encode turns the map into a form-encoded
 * string, send performs the GET or POST and returns the body as text, and fastjson parses it into
 * the caller's response class. The main-thread step first stops any given pull-to-refresh
 * indicator and dismisses any given activity's loading dialog, and only then calls the callback,
 * so the UI is released whether the request succeeded or failed.
 */
package com.example.administrator.yao.request;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's requests to the shop server off the main thread and hands the parsed reply
 * back on the main thread.
 */
public class RequestServerManager {
    private static RequestServerManager instance;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread queued the
     * request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** One request at a time: replies come back in the order the requests were made. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized lazy creation, so concurrent first calls still share one manager and one
     * executor.
     */
    public static synchronized RequestServerManager getInstance() {
        if (instance == null) {
            instance = new RequestServerManager();
        }
        return instance;
    }

    /**
     * Pairs the parameter names of the action (Constant.paramsMap) with the values in order; with
     * fewer values only those are sent.
     */
    public Map<String, String> getRequestParams(String action, String... values) {
        // LinkedHashMap keeps the names' order, and encode keeps that order in the query or body.
        Map<String, String> params = new LinkedHashMap<>();
        String[] names = Constant.paramsMap.get(action);
        // Pairs stop at the shorter of names and values: names {a,b,c} with values ("x","y") give
        // a=x&b=y once encoded. An action with no entry in paramsMap yields an empty map, and a
        // null name or value drops only that pair.
        for (int i = 0; names != null && i < names.length && i < values.length; i++) {
            if (names[i] != null && values[i] != null) {
                params.put(names[i], values[i]);
            }
        }
        return params;
    }

    public <T extends BaseResponse> void handleMethodGet(GBaseActivity activity, MaterialListView listView, SuperSwipeRefresh refresh, boolean isLoadMore,
                                                         String url, String tag, Map<String, String> params, Class<T> clazz, ICallBackForRequestServer<T> callBack) {
        // Sends as a GET, with the encoded parameters appended to the url.
        request(false, activity, refresh, isLoadMore, url, params, clazz, callBack);
    }

    public <T extends BaseResponse> void handleMethod(GBaseActivity activity, MaterialListView listView, SuperSwipeRefresh refresh, boolean isLoadMore,
                                                      String url, String tag, Map<String, String> params, Class<T> clazz, ICallBackForRequestServer<T> callBack) {
        request(true, activity, refresh, isLoadMore, url, params, clazz, callBack);
    }

    private <T extends BaseResponse> void request(final boolean post, final GBaseActivity activity, final SuperSwipeRefresh refresh, final boolean isLoadMore,
                                                  final String url, final Map<String, String> params, final Class<T> clazz, final ICallBackForRequestServer<T> callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // These start as null and -1 and are only overwritten on success or by the caught
                // failure, so the main-thread step can tell the cases apart.
                String json = null;
                int failType = -1;
                T result = null;
                try {
                    // An exception from encoding, connecting or reading, a timeout included, lands
                    // in the outer catch as FAIL_NETWORK. A body that fastjson can't map to clazz
                    // lands in the inner catch as FAIL_PARSE.
                    json = send(post, url, encode(params));
                    try {
                        result = JSON.parseObject(json, clazz);
                    } catch (Exception e) {
                        failType = ICallBackForRequestServer.FAIL_PARSE;
                    }
                } catch (Exception e) {
                    failType = ICallBackForRequestServer.FAIL_NETWORK;
                }
                // Copied into final locals so the main-thread Runnable can capture them.
                final String reply = json;
                final int type = failType;
                final T response = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isLoadMore decides which indicator to stop: the load-more one or the
                        // refresh one.
                        if (refresh != null) {
                            if (isLoadMore) {
                                refresh.setLoadMore(false);
                            } else {
                                refresh.setRefreshing(false);
                            }
                        }
                        if (activity != null) {
                            activity.dismissLoadingDialog();
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A null response means no server state was read. type is then
                        // FAIL_NETWORK or FAIL_PARSE, or -1 when parsing returned null without
                        // throwing. Every case except FAIL_NETWORK gets the message 数据错误.
                        if (response == null) {
                            callBack.onFail(type, type == ICallBackForRequestServer.FAIL_NETWORK ? "网络错误" : "数据错误", reply);
                        } else if (Constant.SystemContext.SuccessState.equals(response.getDone())) {
                            callBack.onSuccess(response);
                        } else {
                            callBack.onFail(ICallBackForRequestServer.FAIL_SERVER, response.getMsg(), reply);
                        }
                    }
                });
            }
        });
    }

    /**
     * Keys and values are URL-encoded with encodeStyle and joined as k=v&k=v, and a null map gives
     * an empty string. A null value makes URLEncoder throw, which request reports as FAIL_NETWORK.
     */
    private String encode(Map<String, String> params) throws Exception {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), Constant.SystemContext.encodeStyle)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), Constant.SystemContext.encodeStyle));
            }
        }
        return builder.toString();
    }

    private String send(boolean post, String url, String body) throws Exception {
        // For a GET the encoded parameters go after an '&', so the url given must already contain
        // a query part. An empty body leaves the url untouched.
        if (!post && body.length() > 0) {
            url = url + "&" + body;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting times out after 10 s and each read after 20 s; either timeout throws and
        // becomes FAIL_NETWORK.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        if (post) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The declared charset is the same encodeStyle used to URL-encode and to turn the body
            // into bytes, so the server can decode the body as it was built.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + Constant.SystemContext.encodeStyle);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(Constant.SystemContext.encodeStyle));
            out.close();
        }
        // For status 400 and above the error stream is read instead, so an error body still
        // reaches the parser and the callback. A null error stream gives an empty string.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while (in != null && (n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        connection.disconnect();
        return bytes.toString(Constant.SystemContext.encodeStyle);
    }
}
