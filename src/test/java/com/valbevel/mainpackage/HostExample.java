/*
 * Lists the device's details, InitDevice's return and serial number, then starts one capture and
 * idles the main looper just past the timeout, so a capture still waiting ends in its timeout
 * report. Last, it uninitializes and captures again to show the failure report.
 */
package com.valbevel.mainpackage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.aadhar.commonapi.HelperInterface;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host, left out of the test run: plays the host app's part, printing each
 * handlerFunction call, and drives CogentWrapper. Settings: -Dfpscan.serial, -Dfpscan.image
 * (see MmmScanner) and -Dtimeout, the capture timeout in milliseconds (3000 unless given).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() {
		HelperInterface host = (rawImage, imageHeight, imageWidth, status, errorMessage, complete, isoData,
				quality, finalNFIQ) -> System.out.println("handlerFunction: status " + status + ", message \""
						+ errorMessage + "\", image " + imageHeight + " x " + imageWidth + ", complete " + complete
						+ ", template " + (isoData == null ? "none" : isoData.length + " bytes") + ", quality "
						+ quality + ", NFIQ " + finalNFIQ);
		// Integer.getInteger also falls back to 3000 when the value is not a number.
		int timeout = Integer.getInteger("timeout", 3000);
		CogentWrapper wrapper = new CogentWrapper(host);
		wrapper.SetApplicationContext(Robolectric.buildActivity(Activity.class).setup().get());
		wrapper.SetCaptureTimeout(timeout);
		wrapper.SetThresholdQuality(60);
		System.out.println("Device ID " + wrapper.GetAttachedDeviceID() + ", vendor ID "
				+ wrapper.GetAttachedDeviceVendorID() + ", make " + wrapper.GetDeviceMake() + ", model "
				+ wrapper.GetDeviceModel() + ", type " + wrapper.GetDeviceType());
		System.out.println("InitDevice returns " + wrapper.InitDevice(1));
		System.out.println("Serial number: " + wrapper.GetDeviceSerialNumber());
		System.out.println("BeginCapture");
		wrapper.BeginCapture();
		// One millisecond past the timeout is the least that fires it, as CogentWrapperTest's
		// noFingerTimesOut shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout + 1));
		System.out.println("UnInitDevice, then BeginCapture");
		wrapper.UnInitDevice();
		// The host sees the failure report for a capture after UnInitDevice, status -1 in
		// CogentWrapperTest.
		wrapper.BeginCapture();
	}
}
