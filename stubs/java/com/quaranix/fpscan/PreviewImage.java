// Stand-in for the scanner SDK's live preview frame (see MmmScanner).
package com.quaranix.fpscan;

import android.graphics.Bitmap;

public class PreviewImage {
	private final Bitmap image;

	PreviewImage(Bitmap image) {
		this.image = image;
	}

	public Bitmap getImage() {
		return image;
	}
}
