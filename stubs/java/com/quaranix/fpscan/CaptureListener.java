// Stand-in for the scanner SDK's capture callbacks (see MmmScanner).
package com.quaranix.fpscan;

public interface CaptureListener {
	void onPreviewImage(PreviewImage previewImage);

	void onImageCaptured(byte[] rawImage, int width, int height);

	void onCaptureError(String errorInfo);
}
