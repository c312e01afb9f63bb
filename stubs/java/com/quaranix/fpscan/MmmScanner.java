// Stand-in for the scanner device's SDK: no device is driven. What is attached comes from two
// system properties, read when used:
//   fpscan.serial  the serial number of the attached scanner; unset: no scanner is attached.
//   fpscan.image   the file of the finger on the scanner, raw 8-bit gray, 320 wide and 480 high,
//                  rows top to bottom; unset: no finger.
// Callbacks come on the calling thread.
package com.quaranix.fpscan;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MmmScanner {
	static final int WIDTH = 320;
	static final int HEIGHT = 480;
	private static MmmScanner instance;

	private boolean initialized;
	private boolean capturing;

	public static synchronized MmmScanner getInstance(Activity activity) {
		if (activity == null) {
			throw new IllegalArgumentException("No activity");
		}
		if (instance == null) {
			instance = new MmmScanner();
		}
		return instance;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isConnected() {
		return System.getProperty("fpscan.serial") != null;
	}

	public boolean isCapturing() {
		return capturing;
	}

	public void initialize(Activity activity, InitializeListener listener) {
		initialized = isConnected();
		listener.initializationCompleted(initialized, initialized ? null : "No scanner attached");
	}

	public void calibrate(int calibrationValue, CalibrationListener listener) throws FpScanException {
		checkInitialized();
		listener.calibrationCompleted(calibrationValue, null);
	}

	public String getSerialNumber() throws FpScanException {
		return initialized ? System.getProperty("fpscan.serial") : "Scanner has not been initialized";
	}

	public void startCapture(boolean autoCapture, CaptureListener listener) throws FpScanException {
		checkInitialized();
		capturing = true;
		String finger = System.getProperty("fpscan.image");
		if (finger == null) {
			return;
		}
		byte[] image;
		try {
			image = Files.readAllBytes(Paths.get(finger));
		} catch (IOException e) {
			capturing = false;
			listener.onCaptureError("Cannot read finger image: " + e);
			return;
		}
		int[] pixels = new int[WIDTH * HEIGHT];
		for (int i = 0; i < pixels.length && i < image.length; i++) {
			int gray = image[i] & 0xff;
			pixels[i] = 0xff000000 | gray << 16 | gray << 8 | gray;
		}
		listener.onPreviewImage(new PreviewImage(Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)));
		capturing = false;
		listener.onImageCaptured(image, WIDTH, HEIGHT);
	}

	public void stopCapture() {
		capturing = false;
	}

	public void deInitialize() {
		capturing = false;
		initialized = false;
	}

	private void checkInitialized() throws FpScanException {
		if (!initialized) {
			throw new FpScanException("Scanner has not been initialized");
		}
	}
}
