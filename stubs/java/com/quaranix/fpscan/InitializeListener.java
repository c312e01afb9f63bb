// Stand-in for the scanner SDK's initialization callback (see MmmScanner).
package com.quaranix.fpscan;

public interface InitializeListener {
	void initializationCompleted(boolean success, String errorInfo);
}
