/*
 * Implements IMatcher on CgtBioSdkApi: extractTemplate turns raw images into templates and
 * matchTemplates scores two of them. BMP input is cut to raw pixels and row-flipped, then takes
 * the raw path; ISO templates go straight to matching. Every raw path passes height 480, width
 * 320, resolution 197 both ways and L_INDEX.
 */
package com.quaranix.fpscan.core;

import ZalteLor.CgtBioSdkApi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MatcherImpl implements IMatcher {

	public void initSDK() throws Exception {

		try {
			int result;
			
			// 0 and 1 are both accepted as a successful initialization
			result = CgtBioSdkApi.initExtract();
			if (result != 0 && 1 != result) {
				String error = "initExtract() is failed. Error Code: " + result;
				System.out.println(error);
				throw new Exception(error);
			}
			
			// Only reached once initExtract succeeded, with the same 0-or-1 rule.
			result = CgtBioSdkApi.initMatchTemplates();
			if (result != 0 && 1 != result) {
				String error = "initMatchTemplates() is failed. Error Code: " + result;
				System.out.println(error);
				throw new Exception(error);
			}

		} catch (RuntimeException ex) {
			// SDK runtime failures pass on unchanged; the checked Exceptions thrown above bypass
			// this handler and leave through the throws clause.
			throw ex;
		}
	}

	public int getMatchScoreFromBMP(byte[] imageOne, byte[] imageTwo){
		byte[] rawImageOne, rawImageTwo;
		
		rawImageOne = bmpToRaw(imageOne);
		rawImageTwo = bmpToRaw(imageTwo);
		
		// A null BMP stays null through bmpToRaw and rawToISO, so it reaches matchTemplates as a
		// null template of size 0.
		return getMatchScoreFromRAW(rawImageOne, rawImageTwo);
	}
	
	/**
	 * An image that gives no template (null included) scores -1, as matchTemplates does for a
	 * null template.
	 */
	public int getMatchScoreFromRAW(byte[] imageOneRAW, byte[] imageTwoRAW){
		byte[] referenceTemplateDataArray, claimedTemplateDataArray;
		
		referenceTemplateDataArray = rawToISO(imageOneRAW, 480, 320, 197, 197, CgtBioSdkApi.L_INDEX);
		claimedTemplateDataArray = rawToISO(imageTwoRAW, 480, 320, 197, 197, CgtBioSdkApi.L_INDEX);
		
		int referenceTemplateSize = referenceTemplateDataArray == null ? 0 : referenceTemplateDataArray.length;
		int claimedTemplateSize = claimedTemplateDataArray == null ? 0 : claimedTemplateDataArray.length;
		
		System.out.println("Reference TemplateSize: " + referenceTemplateSize);
		System.out.println("Claimed TemplateSize  : " + claimedTemplateSize);
		
		return CgtBioSdkApi.matchTemplates(referenceTemplateDataArray, claimedTemplateDataArray,
				referenceTemplateSize, claimedTemplateSize);
	}
	
	public int getMatchScoreFromISO(byte[] imageOneISO, byte[] imageTwoISO){
		int referenceTemplateSize = imageOneISO == null ? 0 : imageOneISO.length;
		int claimedTemplateSize = imageTwoISO == null ? 0 : imageTwoISO.length;
		
		System.out.println("Reference TemplateSize: " + referenceTemplateSize);
		System.out.println("Claimed TemplateSize  : " + claimedTemplateSize);
		
		return CgtBioSdkApi.matchTemplates(imageOneISO, imageTwoISO, referenceTemplateSize, claimedTemplateSize);
	}
	
	public byte[] getISOImageFromRAW(byte[] imageOneRaw){
		return rawToISO(imageOneRaw, 480, 320, 197, 197, CgtBioSdkApi.L_INDEX);
	}
	
	private byte[] bmpToRaw(byte[] bmpBytes) {
		byte[] rawBytes = null;
		if (bmpBytes != null) {

			// In the BMP format, bytes 10 to 13 hold the little-endian offset where pixel data
			// starts; everything before it is header.
			int bmpHeaderlen = ByteBuffer.wrap(bmpBytes, 10, 4)
					.order(ByteOrder.LITTLE_ENDIAN).getInt();// Get bmp header length

			rawBytes = new byte[bmpBytes.length - bmpHeaderlen];
			System.arraycopy(bmpBytes, bmpHeaderlen, rawBytes, 0,
					rawBytes.length);// Cut bmp header
			// BMP stores rows bottom-up; this flips them with width 320 and height 480, the same
			// geometry rawToISO is given.
			ImageBottomToTop(rawBytes, 320, 480);
		}
		return rawBytes;
	}

	private byte[] rawToISO(byte[] rawBytes, int height, int width,
			int resolution_h, int resolution_v, int fingerPosition) {
		byte[] isoBytes = null;
		if (rawBytes != null) {
			isoBytes = CgtBioSdkApi.extractTemplate(rawBytes, height, width,
					resolution_h, resolution_v, fingerPosition);
		}
		return isoBytes;
	}

	private void ImageBottomToTop(byte[] srcArr, int width, int height) {
		int topIndex = 0;
		int bottomIndex = 0;
		int i = 0;
		// Only the magnitude of height counts, so a negative height flips the same rows.
		int H = height > 0 ? height : -height;
		bottomIndex = (H - 1) * width;
		// Swaps row pairs from both ends inward: for height 480 and width 320 it runs 240 times,
		// bottomIndex starting at 479 * 320 = 153280. An odd middle row stays put.
		for (; i < H / 2; i++) {
			byte[] tempArr = new byte[width];// temporary row buffer
			System.arraycopy(srcArr, topIndex, tempArr, 0, width);
			System.arraycopy(srcArr, bottomIndex, srcArr, topIndex, width);
			System.arraycopy(tempArr, 0, srcArr, bottomIndex, width);
			topIndex += width;
			bottomIndex -= width;
		}
	}
}
