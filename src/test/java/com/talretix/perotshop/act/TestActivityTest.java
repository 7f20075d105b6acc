/*
 * Smoke test that TestActivity starts, stays open and puts a view into its content frame.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	@Test
	public void testScreenOpens() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		assertFalse(activity.isFinishing());
		// The first child of android.R.id.content is the root of whatever layout the activity set.
		assertNotNull(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}
}
