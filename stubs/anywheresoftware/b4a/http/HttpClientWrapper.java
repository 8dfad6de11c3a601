// Stand-in for the B4A HTTP library (anywheresoftware.b4a.http.HttpClientWrapper), written from its
// callers in this project: Execute runs a GET with java.net.HttpURLConnection on a worker thread and
// raises <event>_ResponseSuccess(response, taskId) or <event>_ResponseError(response, reason,
// statusCode, taskId) on the main thread.
//
// Host setting: the system property "insta.http.redirect" (or, when it is not set, the environment
// variable INSTA_HTTP_REDIRECT) holds comma-separated "prefix=replacement" pairs. A request URL that
// starts with a prefix gets that prefix replaced before connecting (the first matching pair wins), e.g.
//   -Dinsta.http.redirect=https://instagram.com=http://127.0.0.1:8080,https://cdn.example=http://127.0.0.1:8080/cdn
// so runs and tests reach a server on this machine instead of the real host.
package anywheresoftware.b4a.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import anywheresoftware.b4a.BA;

public class HttpClientWrapper {
	/** The system property with the host redirections ("prefix=replacement,..."). */
	public static final String REDIRECT_PROPERTY = "insta.http.redirect";
	/** The environment variable read when the system property is not set. */
	public static final String REDIRECT_ENV = "INSTA_HTTP_REDIRECT";

	/** Text bodies up to this size are read on the worker thread, so GetString does not wait on the network. */
	private static final int MAX_BUFFERED_TEXT = 16 * 1024 * 1024;
	private static final int CONNECT_TIMEOUT_MS = 30000;
	private static final int READ_TIMEOUT_MS = 60000;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		private final AtomicInteger n = new AtomicInteger();

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpClientWrapper-" + n.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean IsInitialized() {
		return eventName != null;
	}

	/**
	 * Sends the request on a worker thread. The answer is raised on ba, on the main thread, as
	 * <event>_responsesuccess(response, taskId) for a 2xx status, otherwise as
	 * <event>_responseerror(response or null, reason, statusCode, taskId); statusCode is -1 and
	 * response null when no answer came (refused connection, unknown host...).
	 */
	public void Execute(final BA ba, final HttpUriRequestWrapper request, final int taskId) {
		// Nothing here checks whether a request with the same taskId is still running, and nothing
		// is returned. In the B4A HTTP library, Execute returns False and submits nothing in that
		// case.
		if (eventName == null)
			throw new RuntimeException("HttpClient should first be initialized.");
		if (request == null || request.url == null)
			throw new RuntimeException("The request should first be initialized.");
		final String event = eventName;
		final String url = redirect(request.url);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpResponeWrapper response = null;
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					c.setRequestMethod(request.method);
					c.setConnectTimeout(CONNECT_TIMEOUT_MS);
					c.setReadTimeout(READ_TIMEOUT_MS);
					c.setInstanceFollowRedirects(true);
					int status = c.getResponseCode();
					response = new HttpResponeWrapper(c, status);
					if (status >= 200 && status < 300) {
						response.bufferIfText();
						raise(ba, event + "_responsesuccess", new Object[] { response, taskId });
					} else {
						String reason = c.getResponseMessage();
						if (reason == null)
							reason = "HTTP " + status;
						raise(ba, event + "_responseerror", new Object[] { response, reason, status, taskId });
					}
				} catch (Exception e) {
					if (response != null)
						response.Release();
					raise(ba, event + "_responseerror", new Object[] { null, String.valueOf(e), -1, taskId });
				}
			}
		});
	}

	private void raise(BA ba, String event, Object[] params) {
		ba.raiseEventFromDifferentThread(this, null, (Integer) params[params.length - 1], event, false, params);
	}

	/** The URL with the first matching redirection of the host setting applied. */
	public static String redirect(String url) {
		String setting = System.getProperty(REDIRECT_PROPERTY);
		if (setting == null || setting.trim().length() == 0)
			setting = System.getenv(REDIRECT_ENV);
		if (setting == null)
			return url;
		for (String pair : setting.split(",")) {
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			String prefix = pair.substring(0, eq).trim();
			String replacement = pair.substring(eq + 1).trim();
			if (prefix.length() > 0 && url.startsWith(prefix))
				return replacement + url.substring(prefix.length());
		}
		return url;
	}

	/** A request: the method and the URL. */
	public static class HttpUriRequestWrapper {
		String url;
		String method = "GET";

		public void InitializeGet(String url) {
			this.url = url;
			this.method = "GET";
		}
	}

	/**
	 * An answer. Its body is read once: as a whole by GetString, or as a stream by getInputStream
	 * (httputils2service copies media bodies off the main thread). Release closes the connection.
	 */
	public static class HttpResponeWrapper {
		private final HttpURLConnection connection;
		private InputStream body;
		private boolean released;

		HttpResponeWrapper(HttpURLConnection connection, int statusCode) throws IOException {
			this.connection = connection;
			InputStream in;
			if (statusCode >= 400) {
				in = connection.getErrorStream();
				if (in == null)
					in = new ByteArrayInputStream(new byte[0]);
			} else {
				in = connection.getInputStream();
			}
			body = in;
		}

		/** Reads a text body (text/*, json, xml, javascript) into memory, on the calling (worker) thread. */
		void bufferIfText() throws IOException {
			String type = connection.getContentType();
			if (type == null)
				return;
			type = type.toLowerCase(Locale.US);
			if (!(type.startsWith("text/") || type.contains("json") || type.contains("xml")
					|| type.contains("javascript")))
				return;
			InputStream in = body;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while (out.size() < MAX_BUFFERED_TEXT && (n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			InputStream buffered = new ByteArrayInputStream(out.toByteArray());
			synchronized (this) {
				if (out.size() < MAX_BUFFERED_TEXT) {
					in.close();
					body = buffered;
				} else {
					body = new SequenceInputStream(buffered, in);
				}
			}
		}

		/** The Content-Length header, or -1 when the server did not send one. */
		public long getContentLength() {
			return connection.getContentLengthLong();
		}

		/** The body as a stream, positioned at its start; the caller reads it and then calls Release. */
		public synchronized InputStream getInputStream() throws IOException {
			if (released)
				throw new IOException("The response was released.");
			return body;
		}

		/** The whole body decoded with the charset (e.g. "UTF8"). */
		public String GetString(String charset) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			anywheresoftware.b4a.objects.streams.File.Copy2(getInputStream(), out);
			synchronized (this) {
				body = new ByteArrayInputStream(new byte[0]);
			}
			return new String(out.toByteArray(), Charset.forName(charset));
		}

		/** Closes the body and the connection. Safe to call more than once. */
		public void Release() {
			InputStream in;
			synchronized (this) {
				if (released)
					return;
				released = true;
				in = body;
			}
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				// closing an abandoned body
			}
			connection.disconnect();
		}
	}
}
