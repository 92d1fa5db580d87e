/*
 * Checks the terms dialog on a first start: it shows the bundled TAC.html, confirming closes it
 * and stores "N" as the first-launch flag, and a second launch shows no new dialog.
 */
package com.veldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TACDialogTest {

	@Test
	public void firstStartShowsTheTermsUntilAgreed() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof TACDialog && dialog.isShowing());
		WebView terms = (WebView) dialog.findViewById(R.id.sWebView);
		assertEquals("file:///android_asset/TAC.html", shadowOf(terms).getLastLoadedUrl());

		dialog.findViewById(R.id.btn_confirm).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("N", SharePreferences.getFirstLaunch(activity));

		// The flag stored by the first launch is still set here, so only the first dialog should
		// appear in the list of shown dialogs.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
