/*
 * Runs DownloadFileAsyncTask against a local HTTP server that serves a fixed 1000-byte body, then
 * checks the listener callbacks and their order, the file written, the sizes reported and how many
 * requests reached the server. Each test gets a fresh server on a free port, started before it and
 * stopped after it. The run helpers execute the task, wait for its background work, then drain the
 * main looper. That way the callbacks posted to the main thread have all arrived before anything
 * is asserted.
 */
package com.veldavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileAsyncTaskTest {

	/**
	 * Filled with i cast to byte, so values wrap every 256 (index 256 holds 0 again); a misplaced
	 * or dropped chunk changes the content the tests compare.
	 */
	private final byte[] body = new byte[1000];
	/**
	 * Counts hits on the server, so the cache checks can tell whether a run went to the network at
	 * all.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private HttpServer server;
	private String url;

	@Before
	public void startServer() throws Exception {
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) i;
		}
		// Port 0 lets the system pick a free port; the URL below is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// A length of 0 sends the body chunked, with no Content-Length header.
			boolean sized = !exchange.getRequestURI().getPath().equals("/unsized");
			// Every path other than /unsized gets a Content-Length of 1000, which is the total the
			// listener should report.
			exchange.sendResponseHeaders(200, sized ? body.length : 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.dat";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Records what the listener hears, in order. */
	private static class Recorder implements DownloadFileAsyncTask.OnDownloadFileListener {
		final List<String> events = new ArrayList<>();
		/**
		 * progress adds up every chunk reported, so after a full download it should equal total.
		 */
		long total, progress;
		File file;
		boolean completedOnMain;

		public void onStartLoading(AsyncTask<?, ?, ?> task) { events.add("start"); }
		public void onProgressUpdate(AsyncTask<?, ?, ?> task, long chunk) { progress += chunk; }
		public void onProgressTotalFileSize(AsyncTask<?, ?, ?> task, long total) { this.total = total; }
		public void onFail(AsyncTask<?, ?, ?> task) { events.add("fail"); }
		public void onCancel(AsyncTask<?, ?, ?> task) { events.add("cancel"); }

		public void onDownloadComplete(AsyncTask<?, ?, ?> task, File file) {
			events.add("complete");
			this.file = file;
			// True only when completion is delivered on the main looper's thread.
			completedOnMain = Looper.myLooper() == Looper.getMainLooper();
		}
	}

	private Recorder run(DownloadFileAsyncTask task) throws Exception {
		return run(task, new Recorder());
	}

	private Recorder run(DownloadFileAsyncTask task, Recorder recorder) throws Exception {
		task.setOnDownloadFileListener(recorder).execute();
		// A task cancelled during execute (a null address, for one) would make get() throw
		// CancellationException, so the wait is skipped for it.
		if (!task.isCancelled()) {
			task.get();
		}
		// Runs the callbacks the task posted to the main thread, such as completion or cancel,
		// before the caller asserts on the recorder.
		shadowOf(Looper.getMainLooper()).idle();
		return recorder;
	}

	@Test
	public void downloadsTheBodyIntoTheFile() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offer.dat");
		Recorder recorder = run(new DownloadFileAsyncTask(url, file, false));
		assertEquals(List.of("start", "complete"), recorder.events);
		assertTrue(recorder.completedOnMain);
		assertEquals(file, recorder.file);
		assertArrayEquals(body, Files.readAllBytes(file.toPath()));
		assertEquals(body.length, recorder.total);
		assertEquals(body.length, recorder.progress);
	}

	@Test
	public void failsCancelsOrUsesTheCacheWithoutARequest() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "unsized.dat");
		// With no Content-Length the body arrives chunked, yet the whole 1000 bytes should still
		// land in the file.
		Recorder unsized = run(new DownloadFileAsyncTask(url.replace("file.dat", "unsized"), file, false));
		assertEquals(List.of("start", "complete"), unsized.events);
		assertArrayEquals(body, Files.readAllBytes(file.toPath()));

		Context context = RuntimeEnvironment.getApplication();
		// The cached copy is expected in the cache directory, named by the URL's hash code plus
		// ".dat".
		File cached = new File(context.getCacheDir(), url.hashCode() + ".dat");
		// A copy that fails part way leaves no file, so the next cached run downloads again.
		Recorder broken = run(new DownloadFileAsyncTask(context, url, true), new Recorder() {
			@Override
			public void onProgressUpdate(AsyncTask<?, ?, ?> task, long chunk) {
				// Chunks of 0 pass through; the first chunk with real data makes the copy fail.
				if (chunk > 0) {
					throw new IllegalStateException("listener failed");
				}
			}
		});
		assertEquals(List.of("start", "fail"), broken.events);
		requests.set(0);
		assertEquals(List.of("start", "complete"), run(new DownloadFileAsyncTask(context, url, true)).events);
		// Exactly one request shows that the failed run left nothing behind for the cache to
		// reuse.
		assertEquals(1, requests.get());
		assertArrayEquals(body, Files.readAllBytes(cached.toPath()));

		// Overwriting the cached copy with 3 bytes that differ from the served body shows that a
		// later run reuses the file as it is, without fetching.
		Files.write(cached.toPath(), new byte[] { 1, 2, 3 });
		requests.set(0);
		Recorder hit = run(new DownloadFileAsyncTask(context, url, true));
		assertEquals(List.of("start", "complete"), hit.events);
		assertEquals(cached, hit.file);
		assertEquals(0, requests.get());

		// A null address is expected to end in cancel, with no completion.
		Recorder cancelled = run(new DownloadFileAsyncTask(context, null, true));
		assertTrue(cancelled.events.contains("cancel"));
		assertFalse(cancelled.events.contains("complete"));
	}

	@Test
	public void fetchReturnsTheBody() throws Exception {
		// fetch is static and returns a stream of the body; try-with-resources closes it.
		try (InputStream in = DownloadFileAsyncTask.fetch(url)) {
			assertArrayEquals(body, in.readAllBytes());
		}
	}
}
