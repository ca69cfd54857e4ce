/*
 * Runs an APK download in a service and drives its notification and install step. Clients bind and
 * call download on the returned binder, which starts one DownloadTask at a time. The task reports
 * back through downloadListener, which shows progress as a foreground notification and, when done,
 * opens the installer on the file's URI. The task reference is cleared on success, failure or
 * cancel, and that is what lets the next download call start a new task.
 */
package com.jalverio.patient.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.jalverio.patient.R;

public class DownloadService extends Service {

	/**
	 * context is the service itself, passed to each task for its storage folder and file URI.
	 */
	private final Context context = this;

	private DownloadTask downloadTask = null;

	private static final int NOTIFICATION_ID = 1000;
	/**
	 * 101 cannot be a percentage from the task, which reaches at most 100, so getNotification uses
	 * it to choose the finished text.
	 */
	private static final int DOWNLOAD_SUCCESS = 101;

	private DownloadBinder downloadBinder = new DownloadBinder();

	public class DownloadBinder extends Binder {

		public void download(String downloadUrl) {
			// A null URL, or a call while a task is still running, is ignored.
			if (downloadUrl != null && downloadTask == null) {
				downloadTask = new DownloadTask(context, downloadListener);
				downloadTask.execute(downloadUrl);
			}
		}

		public void cancel() {
			if (downloadTask != null) {
				// This only sets the task's flag; the task stops at its next read and then calls
				// onCanceled.
				downloadTask.cancelDownload();
			}
		}
	}

	private DownloadListener downloadListener = new DownloadListener() {

		@Override
		public void onSuccess(Uri uri) {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			// The install activity is started from the service context, which needs
			// FLAG_ACTIVITY_NEW_TASK. The grant flags let the installer read a FileProvider URI.
			startActivity(intent);

			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The finished notification is posted and then cancelled at once under the same id.
			manager.notify(NOTIFICATION_ID, getNotification(pendingIntent, DOWNLOAD_SUCCESS));
			manager.cancel(NOTIFICATION_ID);
			downloadTask = null;
		}

		@Override
		public void onProgress(int progress) {
			// Each progress update calls startForeground again with id 1000, replacing the
			// notification and keeping the service in the foreground. For example, 42 shows a bar
			// at 42 of 100 with a matching percentage text.
			startForeground(NOTIFICATION_ID, getNotification(null, progress));
		}

		@Override
		public void onFailed() {
			downloadTask = null;
		}

		@Override
		public void onCanceled() {
			downloadTask = null;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return downloadBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private Notification getNotification(PendingIntent pendingIntent, int progress) {
		Notification notification = new NotificationCompat.Builder(this)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.mipmap.logo)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
				.setWhen(System.currentTimeMillis())
				.setContentTitle(getResources().getString(R.string.app_name) + "更新")
				.setContentText(progress == DOWNLOAD_SUCCESS ? "应用下载已完成，请点击安装" : "当前已经下载 " + progress + " %")
				.setProgress(100, progress, false)
				.build();

		return notification;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, DownloadService.class);
		context.startService(intent);
	}

	public static void stop(Context context) {
		Intent intent = new Intent(context, DownloadService.class);
		context.stopService(intent);
	}

	/**
	 * 绑定服务
	 */
	public static boolean bind(Context context, ServiceConnection conn) {
		Intent intent = new Intent(context, DownloadService.class);
		context.bindService(intent, conn, BIND_AUTO_CREATE);
		return true;
	}

	/**
	 * 解绑服务
	 */
	public static boolean unbind(Context context, ServiceConnection conn) {
		context.unbindService(conn);
		return false;
	}
}
