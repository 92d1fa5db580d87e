/*
 * Shows a full-width dialog with the bundled terms page in a WebView; the back button and outside
 * touches cannot dismiss it. Confirm stores N through SharePreferences, which stops MainActivity
 * from showing the dialog again. Cancel ends the whole process.
 */
package com.veldavan;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

public class TACDialog extends Dialog implements View.OnClickListener {

	private Button mBtnConfirm, mBtnCancel;
	private WebView mWebView;

	public TACDialog(Activity context) {
		super(context);
		// This must come before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.tac_dialog);
		setOwnerActivity(context);

		// Only the width from getDisplaySize is used, so the dialog spans the screen while its
		// height follows the layout.
		int[] size = getDisplaySize(getOwnerActivity());
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = size[0];
		getWindow().setAttributes(params);

		// A transparent window background drops the default dialog frame, so only the layout's own
		// drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setupDialog();
	}

	public void setupDialog() {
		mWebView = (WebView) findViewById(R.id.sWebView);
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(this);
		
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		mBtnConfirm.setOnClickListener(this);
		
		mWebView.loadUrl("file:///android_asset/TAC.html");
	}

	public static int[] getDisplaySize(Activity context) {
		final Display display = context.getWindowManager().getDefaultDisplay();
		return new int[] { display.getWidth(), display.getHeight() };
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mBtnCancel)) {
			// Exits the process without storing anything, so the dialog appears again on the next
			// start.
			System.exit(0);
		} else if (v.equals(mBtnConfirm)) {
			SharePreferences.setFirstLaunch(getContext(), "N");
			dismiss();
		}
	}

}
