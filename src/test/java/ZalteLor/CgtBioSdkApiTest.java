/*
 * Feeds CgtBioSdkApi one bad argument per call and expects null from extractTemplate and -1 from
 * matchTemplates, so these checks must come before any native call.
 */
package ZalteLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Runs without Robolectric: reaching the native side would end in UnsatisfiedLinkError. */
public class CgtBioSdkApiTest {

	@Test
	public void extractTemplateRejectsBadInput() {
		// Sixteen bytes fit the 4 x 4 size, so in each call below only the one argument under test
		// is wrong.
		byte[] image = new byte[16];
		assertNull(CgtBioSdkApi.extractTemplate(null, 4, 4, 197, 197, CgtBioSdkApi.L_INDEX));
		assertNull(CgtBioSdkApi.extractTemplate(image, -1, 4, 197, 197, CgtBioSdkApi.L_INDEX));
		assertNull(CgtBioSdkApi.extractTemplate(image, 4, CgtBioSdkApi.IMG_MAX_COL + 1, 197, 197, CgtBioSdkApi.L_INDEX));
		assertNull(CgtBioSdkApi.extractTemplate(image, 4, 4, 0, 197, CgtBioSdkApi.L_INDEX));
		assertNull(CgtBioSdkApi.extractTemplate(image, 4, 4, 197, 197, CgtBioSdkApi.L_LITTLE + 1));
	}

	@Test
	public void matchTemplatesRejectsBadInput() {
		byte[] template = new byte[16];
		assertEquals(-1, CgtBioSdkApi.matchTemplates(null, template, 16, 16));
		assertEquals(-1, CgtBioSdkApi.matchTemplates(template, null, 16, 16));
		assertEquals(-1, CgtBioSdkApi.matchTemplates(template, template, 0, 16));
	}
}
