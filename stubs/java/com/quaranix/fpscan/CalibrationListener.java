// Stand-in for the scanner SDK's calibration callback (see MmmScanner).
package com.quaranix.fpscan;

public interface CalibrationListener {
	void calibrationCompleted(int calibrationValue, String errorInfo);
}
