/*
 * Callbacks through which a download reports progress percentage, failure, cancellation, or the
 * finished file's URI.
 */
package com.jalverio.patient.download;

import android.net.Uri;

public interface DownloadListener {

    void onProgress(int progress);

    void onFailed();

    void onCanceled();

    void onSuccess(Uri uri);

}

//定义一个监听接口，用于对下载过程中的各种状态进行监听和回调
