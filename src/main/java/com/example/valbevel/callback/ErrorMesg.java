package com.example.valbevel.callback;

/**
 * Error codes 1400 to 1405, each paired by name with a message string. Code 1403 has no string
 * here, so callers need their own text for it.
 */
public class ErrorMesg {

	// <errorID Code="1400" Text="Device Not Connected"> Error code </errorID>
	public static final int Err_Int_Device_not_connected = 1400;

	// <errorID Code="1401" Text="Connection Failed"> Error code </errorID>
	public static final int Err_Int_Connection_Failed = 1401;

	// <errorID Code="1402" Text="Calibration Failed"> Error code </errorID>
	public static final int Err_Int_Calibration_Failed = 1402;

	// <errorID Code="1403" Text="Common Error "> Error code </errorID>
	public static final int Err_Int_Cogent_Common_Error = 1403;

	// <errorID Code="1404" Text="Capture Failed"> Error code </errorID>
	public static final int Err_Int_CaptureFailed_Error = 1404;

	// <errorID Code="1405" Text="Capture Timeout"> Error code </errorID>
	public static final int Err_Int_Capture_Timeout = 1405;

	public static final String Err_Str_Connection_Failed = "Device Initialization Failed";

	public static final String Err_Str_Device_not_Connected = "Device Not Conntected";

	public static final String Err_Str_Calibration_Failed = "Calibration Failed";

	public static final String Err_Str_CaptureFailed_Error = "Capture Failed";

	public static final String Err_Str_Capture_Timeout = "Capture Timeout";

}
