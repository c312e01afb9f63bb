// Stand-in for the native library BioSDK710 behind ZalteLor.BioSDK: a Robolectric shadow that
// hands extraction and matching on to the SourceAFIS library (ISO 19794-2 templates).
package ZalteLor;

import com.machinezoo.fingerprintio.TemplateFormat;
import com.machinezoo.sourceafis.FingerprintCompatibility;
import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(className = "ZalteLor.BioSDK", isInAndroidSdk = false)
public class ShadowBioSDK {

	@Implementation
	protected static int initExtract() {
		return CgtBioSdkApi.SUCCESS;
	}

	@Implementation
	protected static byte[] extractTemplate(byte[] pImageData, int nRowSize, int nColSize, int resolution_h,
			int resolution_v, int nFingerPosition) {
		if (nRowSize == 0 || nColSize == 0 || pImageData.length < nRowSize * nColSize) {
			return null;
		}
		FingerprintImage image = new FingerprintImage(nColSize, nRowSize,
				Arrays.copyOf(pImageData, nRowSize * nColSize), new FingerprintImageOptions().dpi(resolution_h));
		return FingerprintCompatibility.exportTemplates(TemplateFormat.ISO_19794_2_2005, new FingerprintTemplate(image));
	}

	@Implementation
	protected static int initMatchTemplates() {
		return CgtBioSdkApi.SUCCESS;
	}

	@Implementation
	protected static int matchTemplates(byte[] referenceTemplateDataArray, byte[] claimedTemplateDataArray,
			int referenceTemplateSize, int claimedTemplateSize) {
		FingerprintTemplate reference, claimed;
		try {
			reference = FingerprintCompatibility.importTemplate(Arrays.copyOf(referenceTemplateDataArray, referenceTemplateSize));
			claimed = FingerprintCompatibility.importTemplate(Arrays.copyOf(claimedTemplateDataArray, claimedTemplateSize));
		} catch (RuntimeException e) {
			return CgtBioSdkApi.ERR_INVALID_INPUT;
		}
		return (int) new FingerprintMatcher(reference).match(claimed);
	}
}
