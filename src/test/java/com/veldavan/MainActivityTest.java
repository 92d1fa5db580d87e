/*
 * Builds the home screen under Robolectric and checks its layout: the tile grid is turned 45
 * degrees, and on an hdpi screen the tiles are 135-pixel squares and the title is turned 315
 * degrees.
 */
package com.veldavan;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void homeScreenShowsTheGridTurned45Degrees() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(45.0f, activity.findViewById(R.id.main_layout).getRotation(), 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_1).getVisibility());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void onA15DensityScreenTheImagesAre135PixelSquares() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int id : new int[] { R.id.img_1, R.id.img_6, R.id.img_icon, R.id.empty_img5 }) {
			assertEquals(135, activity.findViewById(id).getLayoutParams().width);
			assertEquals(135, activity.findViewById(id).getLayoutParams().height);
		}
		// 315 degrees is the same turn as -45.
		assertEquals(315.0f, activity.findViewById(R.id.apptitle).getRotation(), 0);
	}
}
