package com.example.valbevel;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The demo screen's start, left out of the test run: launches TestApplication under Robolectric
 * and prints what the screen shows, before and after each button.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoScreenStart {

	@Test
	public void start() {
		TestApplication activity = Robolectric.buildActivity(TestApplication.class).setup().get();
		Button button1 = activity.findViewById(R.id.button1);
		Button button2 = activity.findViewById(R.id.button2);
		System.out.println("Buttons: [" + button1.getText() + "] [" + button2.getText() + "]");
		System.out.println("At launch, dialog: " + TestApplicationTest.shownMessage());
		button1.performClick();
		System.out.println("After [" + button1.getText() + "], dialog: " + TestApplicationTest.shownMessage());
		button2.performClick();
		System.out.println("After [" + button2.getText() + "], dialog: " + TestApplicationTest.shownMessage());
	}
}
