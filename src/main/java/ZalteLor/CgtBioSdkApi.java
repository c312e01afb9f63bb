/*
 * Wraps the native calls with argument checks, so that invalid images or templates return null or
 * -1 without reaching native code. Extraction and matching each have an init call that just
 * forwards the native status. The int constants give finger positions, image size bounds and
 * result codes.
 */
package ZalteLor;

public  class CgtBioSdkApi {

    /**
     * Finger positions run from 0 to 10, and extractTemplate rejects any value outside
     * UNKNOWN_FINGER..L_LITTLE.
     */
    public final static int UNKNOWN_FINGER = 0x00;
    public final static int R_THUMB = 0x01;
    public final static int R_INDEX = 0x02;
    public final static int R_MIDDLE = 0x03;
    public final static int R_RING = 0x04;
    public final static int R_LITTLE = 0x05;
    public final static int L_THUMB = 0x06;
    public final static int L_INDEX = 0x07;
    public final static int L_MIDDLE = 0x08;
    public final static int L_RING = 0x09;
    public final static int L_LITTLE = 0x0A;


    /**
     * The bounds are inclusive: a dimension of 0 or of 1024 passes the checks in extractTemplate.
     */
    public final static int IMG_MAX_ROW = 1024;
    public final static int IMG_MAX_COL = 1024;
    public final static int IMG_MIN_ROW = 0;
    public final static int IMG_MIN_COL = 0;

    public final static int SUCCESS =  0;
    public final static int ERR_INVALID_PASSWORD = -1;
    public final static int ERR_INVALID_LICENSE = -2;
    public final static int ERR_INVALID_INPUT = -3;
    public final static int ERR_MALLOC_MEMORY = -4;
    public final static int ERR_UNSUPPORTED = -5;
    public final static int ERR_EXTRACT = -6;
    public final static int ERR_MATCH = -7;
    public final static int ERR_UNKNOWN = -16;
    public final static int ERR_INTERNAL = -19;
    public final static int ERR_MEMORY = -20;
    public final static int ERR_INPUT = -21;
    public final static int ERR_HANDLE = -22;
    
    
    public static int initExtract() throws Exception {
        return BioSDK.initExtract();
    }

    /**
     * Passes height as the native row count and width as the column count. For example, a 400 by
     * 300 image at 500 dpi both ways with R_INDEX reaches native code, while 1025 rows or a zero
     * resolution returns null.
     */
    public static byte[] extractTemplate(byte[] rawData, int height, int width, int resolution_h, int resolution_v, int fingerPosition) {
        if(rawData == null || (height < IMG_MIN_ROW || width < IMG_MIN_COL) || (height > IMG_MAX_ROW ||  width > IMG_MAX_COL)
                || resolution_h <= 0 || resolution_v <=0 || (fingerPosition < UNKNOWN_FINGER || fingerPosition > L_LITTLE)){
            return null;
        }else{
            return BioSDK.extractTemplate(rawData, height, width, resolution_h, resolution_v, fingerPosition);
        }
    }

    public static int initMatchTemplates(){
        return BioSDK.initMatchTemplates();
    }

    public static int matchTemplates(byte[] referenceTemplateDataArray, byte[] claimedTemplateDataArray,
            int referenceTemplateSize,int claimedTemplateSize) {
        
        // A null array or a non-positive size returns -1 without calling the native matcher.
        if(referenceTemplateDataArray == null || claimedTemplateDataArray == null ||
                referenceTemplateSize <= 0 || claimedTemplateSize  <= 0)
                return -1;
                return BioSDK.matchTemplates(referenceTemplateDataArray, claimedTemplateDataArray, referenceTemplateSize, 
                        claimedTemplateSize);
    }

    
}
