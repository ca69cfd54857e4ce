package com.jalverio.patient.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.dialog.ShowUpdateDialog;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AppVersionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * Checks for a newer version of the app and offers it. getUpdateMsg asks the server for the latest
 * Android version; when its version code is above the installed one, ShowUpdateDialog shows the
 * release notes (without a cancel button when the update is forced), and choosing to upgrade binds
 * DownloadService, which downloads the package with a progress notification and opens the
 * installer. The automatic check at start (isAuto true) stays silent when the app is up to date;
 * the check from the settings screen says so.
 */
public class UpdateAppManager {

    private final Context context;
    private final boolean isAuto;

    public UpdateAppManager(Context context, boolean isAuto) {
        this.context = context;
        this.isAuto = isAuto;
    }

    public void getUpdateMsg() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("platform", "android");
        HttpRequestUtil.httpRequest(2, Api.appVersion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                AppVersionInfo versionInfo = response.responseData == null ? null : response.responseData.appVersion;
                if (versionInfo != null && Integer.parseInt(versionInfo.versionCode) > getVersionCode()) {
                    showUpdateDialog(versionInfo);
                } else if (!isAuto) {
                    ToastUtil.show(context, "已是最新版本");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void showUpdateDialog(final AppVersionInfo versionInfo) {
        ShowUpdateDialog dialog = new ShowUpdateDialog(context);
        dialog.setDesc(versionInfo.description);
        dialog.setIsForceUpdate("1".equals(versionInfo.isForce));
        dialog.setCancelable(!"1".equals(versionInfo.isForce));
        dialog.setOnChooseUpdateListenner(new ShowUpdateDialog.OnChooseUpdateListenner() {
            @Override
            public void chooseUpdate() {
                download(versionInfo.downloadUrl);
            }
        });
        dialog.show();
    }

    /**
     * Binds DownloadService through the application context (so the download outlives the
     * screen) and hands it the package address once bound.
     */
    private void download(final String downloadUrl) {
        ToastUtil.show(context, "正在后台下载新版本");
        DownloadService.bind(context.getApplicationContext(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownloadService.DownloadBinder) service).download(downloadUrl);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
    }

    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
