package com.quaranix.fpscan.core;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MatcherImpl's example, left out of the test run: scores the two image files given as -Done=
 * and -Dtwo=, raw (8-bit gray, 320 wide, 480 high) or 8-bit BMP of that size.
 */
@RunWith(RobolectricTestRunner.class)
public class MatcherExample {

	@Test
	public void score() throws Exception {
		byte[] one = Files.readAllBytes(Paths.get(System.getProperty("one")));
		byte[] two = Files.readAllBytes(Paths.get(System.getProperty("two")));
		MatcherImpl matcher = new MatcherImpl();
		matcher.initSDK();
		if (one[0] == 'B' && one[1] == 'M') {
			System.out.println("BMP score: " + matcher.getMatchScoreFromBMP(one, two));
			return;
		}
		System.out.println("RAW score: " + matcher.getMatchScoreFromRAW(one, two));
		byte[] isoOne = matcher.getISOImageFromRAW(one);
		byte[] isoTwo = matcher.getISOImageFromRAW(two);
		System.out.println("ISO score: " + matcher.getMatchScoreFromISO(isoOne, isoTwo));
	}
}
