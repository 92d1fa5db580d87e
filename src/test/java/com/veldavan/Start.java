package com.veldavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric, standing in for the phone, launches the app from the launcher intent of
 * its packaged manifest and prints what the first screen shows. Not part of the test suite; run it
 * with {@code mvn test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Comes from the packaged manifest. With no launcher activity this is null, and
		// getComponent() throws.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		System.out.println("activity: " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
		// Null when no dialog was shown during launch, hence the check before isShowing().
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog up: " + (dialog != null && dialog.isShowing()
				? dialog.getClass().getSimpleName() : "none"));
		ViewGroup grid = (ViewGroup) activity.findViewById(R.id.main_layout);
		System.out.println("home screen tiles (turned " + grid.getRotation() + " degrees):");
		// Each child of main_layout must be a ViewGroup of tiles, or the cast fails.
		for (int row = 0; row < grid.getChildCount(); row++) {
			ViewGroup tiles = (ViewGroup) grid.getChildAt(row);
			for (int i = 0; i < tiles.getChildCount(); i++) {
				print(activity, tiles.getChildAt(i));
			}
		}
		print(activity, activity.findViewById(R.id.photo_call));
	}

	/** Prints a tile's name and, where it opens something when clicked, what it opens. */
	private static void print(Activity activity, View tile) {
		String opens = "";
		if (tile.hasOnClickListeners()) {
			// Clicking starts the tile's activity. getNextStartedActivity consumes that intent, so
			// every clickable tile must start one.
			tile.performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			// Web tiles carry the address in "url". Others, such as the dialer, carry it as data.
			opens = " -> " + (started.hasExtra("url") ? started.getStringExtra("url") : started.getData());
		}
		System.out.println("  " + activity.getResources().getResourceEntryName(tile.getId()) + opens);
	}
}
