/*
 * Declares the native extraction and matching calls of the BioSDK710 library, which the static
 * initializer loads once when the class is first used.
 */
package ZalteLor;

class BioSDK {
    static {
        System.loadLibrary("BioSDK710");
    }
    
    static native int initExtract();
    static native int maxTemplateSize();
    static native byte [] extractTemplate(byte [] pImageData, int nRowSize, int nColSize, int resolution_h, int resolution_v, int nFingerPosition);

    static native int initMatchTemplates();
    static native int matchTemplates(byte [] referenceTemplateDataArray, byte [] claimedTemplateDataArray, int referenceTemplateSize,int claimedTemplateSize);
    
}
