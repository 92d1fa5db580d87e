/*
 * Checks how the home screen starts pages and the dialer, and how WebViewActivity loads its
 * address, shows the progress dialog while a page loads and closes on back. The page callbacks are
 * invoked by hand, since the test WebView loads nothing itself.
 */
package com.veldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void tilesOpenTheirPagesAndThePhoneIconTheDialer() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tile numbers do not match page numbers: img_2 is expected to open offer04.
		activity.findViewById(R.id.img_2).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://www.shop.example/offer04.html", started.getStringExtra("url"));

		// An empty address should fall back to the default search page.
		activity.startWebView("");
		assertEquals("http://www.google.com", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
		activity.findViewById(R.id.photo_call).performClick();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		assertEquals("tel:+85255501234", started.getDataString());
	}

	@Test
	public void loadsTheAddressWithTheProgressDialogUpAndClosesOnBack() {
		String url = "http://www.shop.example/offer01.html";
		// The intent names no component; buildActivity fills in WebViewActivity itself.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("url", url)).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webView);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());

		// The client set in updateUI is fetched back, so its start and finish callbacks can be
		// driven directly.
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageStarted(webView, url, null);
		assertTrue(activity.progressDialog.isShowing());
		client.onPageFinished(webView, url);
		assertFalse(activity.progressDialog.isShowing());

		activity.findViewById(R.id.back_button).performClick();
		// finish() marks the activity as finishing, which is all the back button is expected to
		// do.
		assertTrue(activity.isFinishing());
	}
}
