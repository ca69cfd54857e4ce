package com.personal.baseutils.listener;

import com.personal.baseutils.model.LoginResponse;

/**
 * Result of a request made through HttpRequestUtil against the business and record services.
 */
public interface LoginRequestCallback {
    /** The service reported success. */
    void onSuccess(LoginResponse response);

    /** The service answered, but reported an error code with its message. */
    void onDefeat(String code, String msg);

    /** No answer: no network (-1), no connection, or an unreadable reply. */
    void onFailure(int errorCode, String msg);
}
