/*
 * Tests the checks that run before any download when a link is copied. Without a connection, a
 * toast is shown and nothing is queued. Without credit, the charg screen opens and no request is
 * sent.
 */
package idea.insta.supplement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** What stands before a download: the connection and the credit (_st_dl, reached by copying a link). */
@RunWith(RobolectricTestRunner.class)
public class DownloadGateTest {
	static final String LINK = "https://instagram.com/p/abc/";

	/**
	 * Puts the text on the clipboard as plain text, then pumps the host so the change is handled
	 * before the caller asserts.
	 */
	static void copy(Host host, String text) {
		((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
		host.pump();
	}

	@Test
	public void withoutAConnectionItAsksToCheckIt() {
		Host host = new Host().startMain();
		ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		// A missing network and a disconnected Wi-Fi network both count as no connection; each
		// round clears old toasts and copies a different link.
		for (NetworkInfo info : new NetworkInfo[] { null, down }) {
			ShadowToast.reset();
			shadowOf(cm).setActiveNetworkInfo(info);
			copy(host, LINK + (info == null ? "1/" : "2/"));
			assertEquals("لطفا اتصال دستگاه به اینترنت را بررسی نمایید !", ShadowToast.getTextOfLatestToast());
			assertEquals(0, instagram._link_list.getSize());
		}
	}

	@Test
	public void withNoCreditTheChargeScreenOpensAndNothingDownloads() throws Exception {
		Host host = new Host().startMain();
		AtomicInteger requests = new AtomicInteger();
		// Port 0 picks a free port; every request is counted and answered with 404.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			requests.incrementAndGet();
			x.sendResponseHeaders(404, -1);
			x.close();
		});
		server.start();
		// Requests for the https origin go to the local server, so any request that was sent would
		// be counted.
		System.setProperty("insta.http.redirect", "https://instagram.com=http://127.0.0.1:" + server.getAddress().getPort());
		try {
			copy(host, LINK);
			assertTrue(host.current() instanceof charg);
			assertFalse(host.current().isFinishing());
			Thread.sleep(300); // a request would be on its way by now
			assertEquals(0, requests.get());
			assertEquals(0, instagram._link_list.getSize());
		} finally {
			// Cleared and stopped in finally, so later tests meet no leftover redirect or server.
			System.clearProperty("insta.http.redirect");
			server.stop(0);
		}
	}
}
