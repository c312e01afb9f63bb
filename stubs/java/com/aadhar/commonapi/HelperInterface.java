// Stand-in for the host app's callback interface: the host implements it and hands it to
// CogentWrapper, which reports every result through it.
package com.aadhar.commonapi;

public interface HelperInterface {
	void handlerFunction(byte[] rawImage, int imageHeight, int imageWidth, int status,
			String errorMessage, boolean complete, byte[] isoData, int quality, int finalNFIQ);
}
