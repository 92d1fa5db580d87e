/*
 * Builds the home screen. BaseActivity's onCreate inflates activity_main and then calls updateUI,
 * which looks up the image views, registers this activity as their click listener and, at one
 * screen density, resizes them. Afterwards onCreate shows the terms dialog while the stored
 * first-launch flag still reads Y. Clicks all pass through onClick, which sends each offer image
 * to startWebView or opens the dialer.
 */
package com.veldavan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mImage, mImage2, mImage3, mImage4, mImage5, mImage6,
			mImageIcon, nEmptyImage1, nEmptyImage2, nEmptyImage3,
			nEmptyImage4, nEmptyImage5, phoneCall, nAppTitle;
	private LinearLayout mMainView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag reads Y until TACDialog's confirm button stores N, so the dialog returns on
		// every start until the user agrees. It runs after super.onCreate, so the content view and
		// listeners already exist.
		if ("Y".equals(SharePreferences.getFirstLaunch(this))) {
			new TACDialog(this).show();
		}
	}
	
	@Override
	protected void updateUI() {
		mMainView = (LinearLayout) findViewById(R.id.main_layout);
		// The whole button grid is tilted 45 degrees.
		mMainView.setRotation(45.0f);

		mImage = (ImageView) findViewById(R.id.img_1);
		mImage2 = (ImageView) findViewById(R.id.img_2);
		mImage3 = (ImageView) findViewById(R.id.img_3);
		mImage4 = (ImageView) findViewById(R.id.img_4);
		mImage5 = (ImageView) findViewById(R.id.img_5);
		mImage6 = (ImageView) findViewById(R.id.img_6);
		mImageIcon = (ImageView) findViewById(R.id.img_icon);

		nEmptyImage1 = (ImageView) findViewById(R.id.empty_img1);
		nEmptyImage2 = (ImageView) findViewById(R.id.empty_img2);
		nEmptyImage3 = (ImageView) findViewById(R.id.empty_img3);
		nEmptyImage4 = (ImageView) findViewById(R.id.empty_img4);
		nEmptyImage5 = (ImageView) findViewById(R.id.empty_img5);

		phoneCall = (ImageView) findViewById(R.id.photo_call);
		nAppTitle = (ImageView) findViewById(R.id.apptitle);

		mImage.setOnClickListener(this);
		mImage2.setOnClickListener(this);
		mImage3.setOnClickListener(this);
		mImage4.setOnClickListener(this);
		mImage5.setOnClickListener(this);
		mImage6.setOnClickListener(this);

		phoneCall.setOnClickListener(this);
		mImageIcon.setOnClickListener(this);

		float density = getResources().getDisplayMetrics().density;
		// Sizes are overridden only when density is exactly 1.5. At any other density the views
		// keep the sizes from the layout file.
		if (density == 1.5) {
			int pixels = 135;
			LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// These values are raw pixels, not dp, so each view becomes 135 by 135 pixels with a 3
			// pixel left margin. The five empty placeholders get the same size as the buttons.
			tempParams.width = pixels;
			tempParams.height = pixels;
			// left, top, right, bottom
			tempParams.setMargins(3, 0, 0, 0);
			mImage.setLayoutParams(tempParams);
			mImage2.setLayoutParams(tempParams);
			mImage3.setLayoutParams(tempParams);
			mImage4.setLayoutParams(tempParams);
			mImage5.setLayoutParams(tempParams);
			mImage6.setLayoutParams(tempParams);
			mImageIcon.setLayoutParams(tempParams);

			nEmptyImage1.setLayoutParams(tempParams);
			nEmptyImage2.setLayoutParams(tempParams);
			nEmptyImage3.setLayoutParams(tempParams);
			nEmptyImage4.setLayoutParams(tempParams);
			nEmptyImage5.setLayoutParams(tempParams);

			RelativeLayout.LayoutParams tempParams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			tempParams2.setMargins(35, 140, 0, 0);
			nAppTitle.setLayoutParams(tempParams2);
			// 315 degrees equals minus 45, the reverse of the 45 degree tilt applied to
			// main_layout.
			nAppTitle.setRotation(315.0f);
		}
	}

	@Override
	protected int layoutID() {
		return R.layout.activity_main;
	}

	@Override
	public void onClick(View v) {

		// View.equals is an identity comparison here, so only the exact registered views match.
		// Any other view falls through and nothing happens.
		if (v.equals(mImage)) {
			startWebView("http://www.shop.example/offer05.html");
		} else if (v.equals(mImage2)) {
			startWebView("http://www.shop.example/offer04.html");
		} else if (v.equals(mImage3)) {
			startWebView("http://www.shop.example/offer01.html");
		} else if (v.equals(mImage4)) {
			startWebView("http://www.shop.example/offer02.html");
		} else if (v.equals(mImage5)) {
			startWebView("http://www.shop.example/offer03.html");
		} else if (v.equals(mImage6)) {
			startWebView("http://www.shop.example/beauty01.html");
		} else if (v.equals(mImageIcon)) {
			startWebView("http://www.shop.example/about.html");
		} else if (v.equals(phoneCall)) {
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:+85255501234"));
			startActivity(intent);
		}
	}

	public void startWebView(String url) {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// All cookies are wiped before every page opens, so no page starts with an earlier
		// session.
		cookieManager.removeAllCookie();
		cookieManager.setAcceptCookie(true);
		Intent intent = new Intent(this, WebViewActivity.class);
		// A null or empty url falls back to a fixed default page. The chosen address travels under
		// the extra key url.
		if (TextUtils.isEmpty(url)) {
			intent.putExtra("url", "http://www.google.com");
		} else {
			intent.putExtra("url", url);
		}
		startActivity(intent);
	}
}
