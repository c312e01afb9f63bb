/*
 * Launches TestApplication under Robolectric and checks the progress dialog's message at launch
 * and after each button; shownMessage is shared with DemoScreenStart.
 */
package com.example.valbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestApplicationTest {

	@Test
	public void launchAndEachButtonShowTheirDialog() {
		TestApplication activity = Robolectric.buildActivity(TestApplication.class).setup().get();
		assertEquals("Connecting to device...", shownMessage());

		activity.findViewById(R.id.button2).performClick();
		assertEquals("Put Finger...", shownMessage());

		// Clicking button1 after button2 must bring back the launch message.
		activity.findViewById(R.id.button1).performClick();
		assertEquals("Connecting to device...", shownMessage());
	}

	static String shownMessage() {
		// Fails with an exception, not an assertion, when no dialog was shown or the latest one is
		// not a ProgressDialog.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}
}
