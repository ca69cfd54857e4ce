/*
 * Downloads one file on a background thread and reports through a DownloadListener on the main
 * thread. doInBackground fetches the URL, empties the app's download folder, writes the body there
 * under the URL's last path segment and publishes percentages. The result code chosen in
 * doInBackground tells onPostExecute which listener method to call. cancelDownload sets a flag
 * that the read loop checks between chunks.
 */
package com.jalverio.patient.download;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {

	/**
	 * Result codes passed from doInBackground to onPostExecute, each mapped to one listener call.
	 */
	private static final int TYPE_FAILED = 1000;
	private static final int TYPE_CANCELED = 2000;
	private static final int TYPE_SUCCESS = 3000;

	private boolean isCanceled = false;
	private int downloadProgress = 0;

	private DownloadListener downloadListener;
	private Context context = null;
	private Uri fileUri;

	public DownloadTask(Context context, DownloadListener downloadListener) {
		this.downloadListener = downloadListener;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Integer doInBackground(String... params) {

		HttpURLConnection connection = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		OutputStream os = null;

		try {
			//-------------------获得返回流---------------------
			URL downloadUrl = new URL(params[0]);
			connection = (HttpURLConnection) downloadUrl.openConnection();
			connection.setRequestMethod("GET");
			connection.setReadTimeout(20000);
			connection.setConnectTimeout(20000);
			// Asking for the identity encoding keeps the body uncompressed, so the bytes read can
			// be compared with getContentLength.
			connection.setRequestProperty("Accept-Encoding", "identity");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.connect();

			if (connection.getResponseCode() == 200) {
				//---------------获得并创建需要文件名称---------------------
				String downloadFileName = connection.getURL().getFile();
				// The name is the text after the last separator of the URL path; for example, a
				// path of /files/app.apk gives app.apk.
				downloadFileName = downloadFileName.substring(downloadFileName.lastIndexOf(File.separatorChar) + 1);
				String downloadFolder = context.getExternalFilesDir("download").getAbsolutePath();
				//---------------删除已下载过的旧文件---------------------
				for (File file : new File(downloadFolder).listFiles()) {
					file.delete();
				}
				//---------------下载新的文件---------------------------
				String downloadFilePath = downloadFolder + "/" + downloadFileName;
				File downloadFile = new File(downloadFilePath);
				downloadFile.createNewFile();

				is = connection.getInputStream();
				bis = new BufferedInputStream(is);
				os = new FileOutputStream(downloadFile);
				byte[] buffer = new byte[1024];

				long totalLength = 0;

				int length;
				while ((length = bis.read(buffer)) != -1) {
					if (!isCanceled) {
						totalLength += length;
						os.write(buffer, 0, length);
						// The percentage comes from bytes written so far; for example, 512000 of
						// 1024000 gives 50.
						int temp = (int) (totalLength * 100 / connection.getContentLength());
						publishProgress(temp);

					} else {
						// On cancel the loop returns without finishing the file; the finally block
						// still disconnects and closes the streams.
						return TYPE_CANCELED;
					}
				}
				fileUri = file2Uri(downloadFile);
				return TYPE_SUCCESS;
			}
			// a non-200 response reports failure
			return TYPE_FAILED;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A malformed URL or any I/O error ends up here as a failure after its stack trace is
		// printed.
		return TYPE_FAILED;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Only a percentage above the last forwarded one reaches the listener, so repeated values
		// from many small chunks collapse: 3, 3, 4 is forwarded as 3, 4.
		if (values[0] > downloadProgress) {
			downloadProgress = values[0];
			downloadListener.onProgress(downloadProgress);
		}
	}

	@Override
	protected void onPostExecute(Integer integer) {
		switch (integer) {
			case TYPE_SUCCESS:
				downloadListener.onSuccess(fileUri);
				break;
			case TYPE_FAILED:
				downloadListener.onFailed();
				break;
			case TYPE_CANCELED:
				downloadListener.onCanceled();
				break;
			default:
				break;
		}
	}

	public void cancelDownload() {
		isCanceled = true;
	}

	private Uri file2Uri(File file) {
		Uri uri = null;
		if (Build.VERSION.SDK_INT >= 24) {
			// From API 24 a FileProvider content URI is built with this authority, which must
			// match the provider declared by the app. Older versions use a plain file URI.
			uri = FileProvider.getUriForFile(context, "cn.com.pirate.demo.fileprovier", file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

}
