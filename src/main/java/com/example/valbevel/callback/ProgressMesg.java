/*
 * Success codes in the 2400 range, each paired with a text message by the shared name suffix.
 */
package com.example.valbevel.callback;

public class ProgressMesg {

	// <progressID Code="2400" Text="Device Connected"> Progress code </progressID>
	public static final int Success_Int_Device_Connected_Success = 2400;

	/**
	 * Code 2401 goes with Success_Str_Device_Initialization_Success.
	 */
	public static final int Success_Int_Device_Initialization_Success = 2401;

	// <progressID Code="2402" Text="Capture Success"> Progress code </progressID>
	public static final int Success_Int_Capture_Success = 2402;

	/**
	 * Code 2403 goes with Success_Str_Device_Disconnected_Success; each code is one above the
	 * previous.
	 */
	public static final int Success_Int_Device_Disconnected_Success = 2403;

	public static final String Success_Str_Device_Connected_Success = "Device Connected Success";

	public static final String Success_Str_Device_Initialization_Success = "Device Initialization Success";

	public static final String Success_Str_Capture_Success = "Finger Print Capture Success";

	public static final String Success_Str_Device_Disconnected_Success = "Device Disconnected Success";

}
