package com.veldavan;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * A DownloadFileAsyncTask use to download a file with the URL at the background
 * asynchronously
 * 
 *
 */
public class DownloadFileAsyncTask extends AsyncTask<Void, Void, File> {

	/** The connection timeout (milliseconds) */
	private static final int CONNECTION_TIMEOUT = 12000;
	/** The page URL */
	private String fileUrl;
	/** The file location */
	private File file;
	/** The flag of the fail record */
	private boolean isFail;
	/** The flag of the using cache record */
	private boolean cache;
	/** Listener of the download action */
	private OnDownloadFileListener onDownloadFileListener;
	/** WeakReference to the context */
	private WeakReference<Context> contextWR;

	/**
	 * Construct the DownloadFileAsyncTask
	 * 
	 * @param fileUrl
	 *            The file URL
	 * @param file
	 *            fileName The file location
	 * @param cache
	 *            True if using cache
	 */
	public DownloadFileAsyncTask(String fileUrl, File file, boolean cache) {
		// A null URL cancels the task at once, leaving fileUrl and file null; onCancelled then
		// tells the listener.
		if (fileUrl != null) {
			this.fileUrl = fileUrl;
			this.cache = cache;
			this.file = file;
		} else {
			cancel(true);
		}
	}

	/**
	 * Construct a DownloadFileAsyncTask
	 * 
	 * @param context
	 *            Context of the App
	 * @param fileUrl
	 *            The File URL
	 * @param cache
	 *            True if using cache
	 */
	public DownloadFileAsyncTask(Context context, String fileUrl, boolean cache) {
		if (fileUrl != null) {
			this.fileUrl = fileUrl;
			this.cache = cache;
			contextWR = new WeakReference<Context>(context);
			// The cache file name comes from the URL's hash, e.g. a hash of 123 gives "123.dat" in
			// the cache dir, so the same URL always maps to the same file and two URLs with equal
			// hashes share one.
			file = new File(contextWR.get().getCacheDir(), fileUrl.hashCode()
					+ ".dat");
		} else {
			cancel(true);
		}
	}

	/**
	 * Set the onDownloadFileListener
	 * 
	 * @param onDownloadFileListener
	 *            Listener of the download action
	 * @return self of the DownloadFileAsyncTask
	 */
	public DownloadFileAsyncTask setOnDownloadFileListener(
			OnDownloadFileListener onDownloadFileListener) {
		this.onDownloadFileListener = onDownloadFileListener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Notify the event to the listener
		if (onDownloadFileListener != null) {
			onDownloadFileListener.onStartLoading(this);
		}
	}

	@Override
	protected File doInBackground(Void... arg0) {
		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		try {// Check the file exist or not
			// With cache on and the file already present, no request is made and the existing file
			// is returned as a success.
			if (!file.exists() || cache == false) {
				HttpParams httpParameters = new BasicHttpParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						CONNECTION_TIMEOUT);
				// Set the default socket timeout (SO_TIMEOUT) in milliseconds
				// which is the timeout for waiting for data.
				HttpConnectionParams.setSoTimeout(httpParameters, CONNECTION_TIMEOUT);
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				// Prepare a request object
				HttpGet httpRequest = new HttpGet(URI.create(fileUrl));
				// Execute the request
				HttpResponse response;
				response = httpClient.execute(httpRequest);
				// Get the response entity
				HttpEntity entity = response.getEntity();
				// The total size is reported only when the response has a Content-Length header
				// (a chunked response has none); the download goes on either way.
				if (onDownloadFileListener != null
						&& response.getLastHeader("Content-Length") != null) {
					onDownloadFileListener
							.onProgressTotalFileSize(
									this,
									Integer.parseInt(response
											.getLastHeader("Content-Length")
											.getValue()));
				}
				// BufferedHttpEntity reads the whole body into memory before any byte reaches the
				// file, so progress reported below tracks the copy to disk, not the network.
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
						entity);
				is = bufHttpEntity.getContent();
				bis = new BufferedInputStream(is);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[256];
				int tempRead = 0;
				// The first pass writes zero bytes and reports 0; each later pass writes the chunk
				// read just before, and the loop stops when read returns -1.
				do {
					if (onDownloadFileListener != null) {
						// The value passed is the size of one chunk (at most 256), not a running
						// total; a listener must add them up itself.
						onDownloadFileListener.onProgressUpdate(this, tempRead);
					}
					fos.write(buffer, 0, tempRead);

					tempRead = bis.read(buffer, 0, buffer.length);
				} while (tempRead != -1);
			}
		} catch (Exception e) {
			isFail = true;
			// A file begun by this run is partial; drop it so a later cached run downloads again.
			if (fos != null) {
				file.delete();
			}
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// After a failure before the copy began, an earlier file may still exist and be returned
		// here; callers should check isFail through onFail rather than a null result.
		return (file != null && file.exists() && file.isFile()) ? file : null;
	}

	@Override
	protected void onPostExecute(File result) {
		super.onPostExecute(result);
		// Notify the event to the listener
		if (onDownloadFileListener != null) {
			// Only one of onFail or onDownloadComplete is called, and the result may be null on
			// completion.
			if (isFail) {
				onDownloadFileListener.onFail(this);
			} else {
				onDownloadFileListener.onDownloadComplete(this, result);
			}
		}
	}

	@Override
	protected void onCancelled() {
		// Notify the event to the listener
		if (onDownloadFileListener != null) {
			onDownloadFileListener.onCancel(this);
		}
		super.onCancelled();
	}

	/**
	 * Runs on the calling thread and buffers the whole response in memory; the caller must close
	 * the returned stream.
	 */
	public static InputStream fetch(String urlString)
			throws MalformedURLException, IOException {
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				CONNECTION_TIMEOUT);
		// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is
		// the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, CONNECTION_TIMEOUT);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		// Prepare a request object
		HttpGet httpRequest = new HttpGet(URI.create(urlString));
		// Execute the request
		HttpResponse response;
		response = httpClient.execute(httpRequest);
		// Get the response entity
		HttpEntity entity = response.getEntity();
		BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
		return bufHttpEntity.getContent();
	}

	/**
	 * The listener use to listen the file download threading action
	 * 
	 *
	 */
	public interface OnDownloadFileListener {
		/**
		 * Start the file downlaod action
		 * 
		 * @param task
		 */
		public void onStartLoading(AsyncTask<?, ?, ?> task);

		/**
		 * Report the progress of the downloading
		 * 
		 * @param task
		 * @param progress
		 */
		public void onProgressUpdate(AsyncTask<?, ?, ?> task, long progress);

		/**
		 * Report the total bytes of the downloading file
		 * 
		 * @param task
		 * @param total
		 */
		public void onProgressTotalFileSize(AsyncTask<?, ?, ?> task, long total);

		/**
		 * End of the file download action
		 * 
		 * @param task
		 * @param file
		 */
		public void onDownloadComplete(AsyncTask<?, ?, ?> task, File file);

		/**
		 * The file downloading failure
		 * 
		 * @param task
		 */
		public void onFail(AsyncTask<?, ?, ?> task);

		public void onCancel(AsyncTask<?, ?, ?> task);
	}
}
