package com.personal.baseutils.listener;

import com.personal.baseutils.model.KnowledgeResp;

/**
 * Result of a request made through HttpRequestUtil against the knowledge service.
 */
public interface KnowledgeCallback {
    /** The service reported code "0". */
    void onSuccess(KnowledgeResp response);

    /** The service answered with another code and its message. */
    void onDefeat(String code, String msg);

    /** No answer: no network (-1), no connection, or an unreadable reply. */
    void onFailure(int errorCode, String msg);
}
