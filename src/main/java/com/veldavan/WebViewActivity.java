/*
 * Shows, in a WebView, the page whose address comes in the starting intent's "url" extra, keeps
 * the progress dialog up while each page loads, and closes when the back button is tapped.
 */
package com.veldavan;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private WebView mWebView;
	private Button mBackButton;

	@Override
	protected void updateUI() {
		mWebView = (WebView) findViewById(R.id.webView);
		mBackButton = (Button) findViewById(R.id.back_button);
		mBackButton.setOnClickListener(this);

		// Links followed on a page open inside this WebView, with the progress dialog up while
		// each page loads.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgressDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideProgressDialog();
			}
		});
		// The address is read from the "url" extra, the same key the home screen tiles put it
		// under when they start this activity.
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected int layoutID() {
		return R.layout.web_view;
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this activity as its listener, so this check just guards
		// against other views that might share it.
		if (v.equals(mBackButton)) {
			finish();
		}
	}
}
