// Stand-in for the scanner SDK's exception (see MmmScanner).
package com.quaranix.fpscan;

public class FpScanException extends Exception {
	public FpScanException(String message) {
		super(message);
	}
}
