package com.personal.baseutils.listener;

import com.personal.baseutils.model.WechatRepo;

/**
 * Result of a request made through HttpRequestUtil against the WeChat sns API; every parsed reply
 * is a success, so WeChat's own errors have to be read from the reply.
 */
public interface WechatRequestCallback {
    void onSuccess(WechatRepo response);

    /** No answer: no network (-1), no connection, or an unreadable reply. */
    void onFailure(int errorCode, String msg);
}
