/*
 * Drives CogentWrapper as a host app would against MmmScanner, whose attached scanner and finger
 * come from the fpscan.serial and fpscan.image properties. Every handlerFunction call lands in
 * results, and the main looper is idled by hand to fire or pass the capture timeout. attachScanner
 * gives each test an activity, a 2000 ms timeout and quality 55; detachScanner uninitializes and
 * clears the properties so they do not leak into the next test.
 */
package com.valbevel.mainpackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quaranix.fpscan.MmmScanner;
import com.quaranix.fpscan.core.SyntheticFinger;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CogentWrapperTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Each handlerFunction call, in its parameters' order. */
	final List<Object[]> results = new ArrayList<>();
	final CogentWrapper wrapper = new CogentWrapper((rawImage, imageHeight, imageWidth, status, errorMessage,
			complete, isoData, quality, finalNFIQ) -> results.add(new Object[] { rawImage, imageHeight, imageWidth,
					status, errorMessage, complete, isoData, quality, finalNFIQ }));
	Activity activity;

	@Before
	public void attachScanner() {
		// Set before any InitDevice so a scanner counts as attached; tests that need none clear
		// it.
		System.setProperty("fpscan.serial", "SN-1234");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		wrapper.SetApplicationContext(activity);
		wrapper.SetCaptureTimeout(2000);
		wrapper.SetThresholdQuality(55);
	}

	@After
	public void detachScanner() {
		wrapper.UnInitDevice();
		System.clearProperty("fpscan.serial");
		System.clearProperty("fpscan.image");
	}

	@Test
	public void initDeviceConnects() {
		assertEquals(0, wrapper.InitDevice(1));
		assertEquals("SN-1234", wrapper.GetDeviceSerialNumber());
		assertTrue(results.isEmpty());
	}

	@Test
	public void captureDeliversImageAndTemplate() throws Exception {
		byte[] finger = SyntheticFinger.raw(1, 0, 0);
		putFinger(finger);
		wrapper.InitDevice(1);
		wrapper.BeginCapture();
		// Read without idling the looper, so the capture must already be reported when
		// BeginCapture returns.
		Object[] result = results.get(0);
		assertArrayEquals(finger, (byte[]) result[0]);
		assertEquals(480, result[1]);
		assertEquals(320, result[2]);
		assertEquals(0, result[3]);
		assertEquals(true, result[5]);
		assertEquals("FMR", new String((byte[]) result[6], 0, 3));
		assertEquals(55, result[7]);
		assertEquals(3, result[8]);
		// Idling past the 2000 ms timeout adds no second call: a finished capture cancels its
		// timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("the timeout is cancelled", 1, results.size());
	}

	@Test
	public void noFingerTimesOut() {
		wrapper.InitDevice(1);
		wrapper.BeginCapture();
		// One millisecond short of the timeout nothing is reported; the next millisecond brings
		// the 1405 error.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertTrue(results.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertError(1405, "Capture Timeout");
		assertFalse(MmmScanner.getInstance(activity).isCapturing());
	}

	@Test
	public void captureWaitsWithoutSetCaptureTimeout() {
		// Reports into the same results; with no SetCaptureTimeout, a second of idling brings no
		// timeout report.
		CogentWrapper noTimeoutSet = new CogentWrapper(wrapper.mHelperInterface);
		noTimeoutSet.SetApplicationContext(activity);
		noTimeoutSet.InitDevice(1);
		noTimeoutSet.BeginCapture();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		noTimeoutSet.UnInitDevice();
		assertTrue(results.isEmpty());
	}

	@Test
	public void captureAfterUnInitDeviceFails() {
		wrapper.InitDevice(1);
		wrapper.BeginCapture();
		// Uninitializing with a capture pending: the timeout must never fire, and a later
		// BeginCapture reports status -1.
		wrapper.UnInitDevice();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue("the pending timeout is cancelled", results.isEmpty());
		wrapper.BeginCapture();
		assertEquals(-1, lastResult()[3]);
	}

	@Test
	public void serialNumberNeedsConnection() {
		assertNull(wrapper.GetDeviceSerialNumber());
		assertError(1400, "Device Not Conntected");
	}

	@Test
	public void initDeviceFailsWithoutActivityOrScanner() {
		// No SetApplicationContext gives 4 and error 1401; then, with an activity but no serial
		// property, the same.
		CogentWrapper noActivity = new CogentWrapper(wrapper.mHelperInterface);
		assertEquals(4, noActivity.InitDevice(1));
		assertError(1401, "Device Initialization Failed");

		System.clearProperty("fpscan.serial");
		results.clear();
		assertEquals(4, wrapper.InitDevice(1));
		assertError(1401, "Device Initialization Failed");
	}

	@Test
	public void captureFailures() throws Exception {
		// A path in the temporary folder that was never written, so reading the finger fails;
		// status 1403.
		System.setProperty("fpscan.image", new File(folder.getRoot(), "missing.raw").getPath());
		wrapper.InitDevice(1);
		wrapper.BeginCapture();
		assertEquals(1403, lastResult()[3]);

		// A readable image far smaller than 320 x 480 pixels must end in 1404 instead.
		putFinger(new byte[100]);
		wrapper.InitDevice(1);
		wrapper.BeginCapture();
		assertError(1404, "Capture Failed");
	}

	private void putFinger(byte[] image) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), image);
		System.setProperty("fpscan.image", file.getPath());
	}

	private Object[] lastResult() {
		return results.get(results.size() - 1);
	}

	/**
	 * Every error report has no image and complete false besides its status and message.
	 */
	private void assertError(int status, String message) {
		Object[] result = lastResult();
		assertEquals(status, result[3]);
		assertEquals(message, result[4]);
		assertNull(result[0]);
		assertEquals(false, result[5]);
	}
}
