package com.example.administrator.yao.request;

/**
 * Result of one request, called on the main thread.
 */
public interface ICallBackForRequestServer<T> {
    int FAIL_SERVER = 0; //服务器返回失败
    int FAIL_NETWORK = 1; //网络错误
    int FAIL_PARSE = 2; //解析错误

    void onSuccess(T result);

    void onFail(int type, String errorMsg, String json);
}
