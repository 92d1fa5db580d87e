package com.veldavan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A common Activity for the sub-classes
 * 
 *
 */
public abstract class BaseActivity extends Activity {
    
	protected ProgressDialog progressDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses see updateUI() only after the layout from layoutID() is set, so their
		// findViewById calls work there; reordering these two lines would make those lookups
		// return null.
		setContentView(layoutID());
		updateUI();
	}
	
    protected abstract int layoutID();
	
	protected abstract void updateUI();
	
	/**
	 * Show the Progress Dialog with the generated Dialog
	 */
	public void showProgressDialog() {
		try {
			// The dialog is created once and reused, so repeated show/hide calls never stack extra
			// dialogs.
			if (progressDialog == null) {
				progressDialog = generalProgressDialog(this);
			}
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Hide the Progress Dialog
	 */
	public void hideProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Generate the Progress Dialog
	 * 
	 * @param context
	 * @return a progress dialog
	 */
	public ProgressDialog generalProgressDialog(Context context) {
		ProgressDialog d = new ProgressDialog(context);
		d.setTitle(null);
		d.setMessage(getString(R.string.it_just_loading));
		// Neither back nor an outside touch can close it; only hideProgressDialog() does.
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		return d;
	}
	
}
