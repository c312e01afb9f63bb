/*
 * Fingerprint matching contract: SDK setup, match scores for two images given as BMP, raw or ISO,
 * and raw-to-ISO template conversion.
 */
package com.quaranix.fpscan.core;

public interface IMatcher {
	public void initSDK() throws Exception;

	public int getMatchScoreFromBMP(byte[] imageBMPOne, byte[] imageBMPTwo);
	
	public int getMatchScoreFromRAW(byte[] imageRAWOne, byte[] imageRAWTwo);
	
	public int getMatchScoreFromISO(byte[] imageISOOne, byte[] imageISOTwo);
	
	public byte[] getISOImageFromRAW(byte[] imageOneRaw);
}
