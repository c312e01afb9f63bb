/*
 * Scores synthetic fingers with MatcherImpl: a shifted copy of one finger must reach the threshold
 * and a second finger must not, whether scored from raw images or from ISO templates. A 100-byte
 * image scores -1, and BMPs score exactly as their raw pixels; JUnit makes a new matcher for each
 * test, and initSDK initializes it.
 */
package com.quaranix.fpscan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatcherImplTest {
	static final byte[] FINGER = SyntheticFinger.raw(1, 0, 0);
	/**
	 * Same seed, so the same finger, with the pattern moved 5 pixels right and 4 up.
	 */
	static final byte[] SAME_FINGER_SHIFTED = SyntheticFinger.raw(1, 5, -4);
	static final byte[] OTHER_FINGER = SyntheticFinger.raw(2, 0, 0);
	/** SourceAFIS's threshold: a score at or above it is a match. */
	static final int THRESHOLD = 40;

	final MatcherImpl matcher = new MatcherImpl();

	@Before
	public void initSDK() throws Exception {
		matcher.initSDK();
	}

	@Test
	public void isoTemplateFromRaw() {
		byte[] iso = matcher.getISOImageFromRAW(FINGER);
		assertEquals("FMR", new String(iso, 0, 3));
		// Offset 27 is the first finger view's minutiae count in an ISO 19794-2 2005 record.
		assertTrue("minutiae", iso[27] > 0);
		ByteBuffer header = ByteBuffer.wrap(iso);
		// Width is at offset 14 and height at 16, read big endian, so 320 below 480 shows they are
		// not swapped.
		assertTrue("320 wide, 480 high", header.getShort(14) < header.getShort(16));
	}

	@Test
	public void rawScoresHighForTheSameFingerOnly() {
		assertTrue(matcher.getMatchScoreFromRAW(FINGER, SAME_FINGER_SHIFTED) >= THRESHOLD);
		assertTrue(matcher.getMatchScoreFromRAW(FINGER, OTHER_FINGER) < THRESHOLD);
	}

	@Test
	public void imageWithoutTemplateScoresMinusOne() {
		byte[] tooShort = new byte[100];
		assertEquals(-1, matcher.getMatchScoreFromRAW(FINGER, tooShort));
		assertEquals(-1, matcher.getMatchScoreFromISO(matcher.getISOImageFromRAW(FINGER), matcher.getISOImageFromRAW(tooShort)));
	}

	@Test
	public void bmpScoresAsTheRawImages() {
		assertEquals(matcher.getMatchScoreFromRAW(FINGER, SAME_FINGER_SHIFTED), matcher.getMatchScoreFromBMP(
				SyntheticFinger.bmp(FINGER), SyntheticFinger.bmp(SAME_FINGER_SHIFTED)));
	}

	@Test
	public void isoScoresHighForTheSameFingerOnly() {
		byte[] iso = matcher.getISOImageFromRAW(FINGER);
		assertTrue(matcher.getMatchScoreFromISO(iso, matcher.getISOImageFromRAW(SAME_FINGER_SHIFTED)) >= THRESHOLD);
		assertTrue(matcher.getMatchScoreFromISO(iso, matcher.getISOImageFromRAW(OTHER_FINGER)) < THRESHOLD);
	}
}
