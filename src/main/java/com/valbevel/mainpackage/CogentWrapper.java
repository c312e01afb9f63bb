/*
 * Drives a fingerprint scanner through connect, calibrate, capture and disconnect, and reports
 * each result or failure through one HelperInterface callback. InitDevice obtains the scanner and
 * matcher. Initialization and calibration then complete asynchronously on the UI thread and set
 * ConnectionStatus and isConnectionValue. BeginCapture checks that state, arms a Capturing_Timeout
 * and starts auto-capture; a captured image is converted to an ISO image and forwarded, while
 * errors, timeouts and failed conversions go through onError. UnInitDevice and clearDevice release
 * the scanner, so InitDevice must run again before the next capture.
 */
package com.valbevel.mainpackage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.aadhar.commonapi.HelperInterface;
import com.example.valbevel.callback.ErrorMesg;
import com.quaranix.fpscan.CalibrationListener;
import com.quaranix.fpscan.CaptureListener;
import com.quaranix.fpscan.FpScanException;
import com.quaranix.fpscan.InitializeListener;
import com.quaranix.fpscan.MmmScanner;
import com.quaranix.fpscan.PreviewImage;
import com.quaranix.fpscan.core.IMatcher;
import com.quaranix.fpscan.core.MatcherImpl;

public class CogentWrapper

{
	public static final String TAG = "Cogent3M_SDK";
	/**
	 * Set true when a capture ends, with either an image or an error, so that a late timeout does
	 * nothing.
	 */
	boolean isCaptured = false;
	/**
	 * 0 once initialization and calibration succeed and 4 otherwise; InitDevice returns it.
	 */
	int isConnectionValue = 4;
	HelperInterface mHelperInterface = null;
	Context mContext;
	String DeviceModel = "CSD200";
	String DeviceMake = "3M Cogent";
	/**
	 * Capture timeout in milliseconds, which Capturing_Timeout hands to Handler.postDelayed.
	 */
	long timeout = 10000;
	int deviceID;
	String bioDataType = "";
	static int FingerPrint = 0;
	int status = 0;
	String ErrorMessage = "";
	boolean Complete = true;
	int recapture = 0;
	/**
	 * Quality and NFIQ are not computed here; they are forwarded as stored with each successful
	 * capture.
	 */
	int Quality = 70;
	int NFIQ = 3;

	private MmmScanner m_fpscan;
	private IMatcher matcher;
	/**
	 * Value from the last successful calibration, 0 until then, passed to the next calibrate call.
	 */
	private int m_calibrationValue;
	boolean ConnectionStatus = false;
	Capturing_Timeout mCapturing_Timeout = null;

	public byte[] rawImage = null;
	public int imgWidth = 0;
	public int imgHeight = 0;
	byte[] iso_template = null;

	public CogentWrapper(HelperInterface helperInterface) {
		mHelperInterface = helperInterface;
		mCapturing_Timeout = new Capturing_Timeout(this);
		ConnectionStatus = false;
		isConnectionValue = 4;
	}

	public void SetApplicationContext(Context context) {

		mContext = context;
	}
	 
	/**
	 * Both IDs are fixed constants and do not depend on whether a scanner is attached.
	 */
	public int GetAttachedDeviceID() {
		return 8512;
	}

	public int GetAttachedDeviceVendorID() {
		return 7717;
	}

	public String GetDeviceMake() {
		return DeviceMake;
	}

	public String GetDeviceModel() {
		return DeviceModel;
	}

	/**
	 * Returns null after reporting through onError when there is no scanner, when it is not
	 * connected, or when reading the serial number throws.
	 */
	public String GetDeviceSerialNumber() {

		try {
			if (m_fpscan == null) {
				onError(ErrorMesg.Err_Str_Device_not_Connected, ErrorMesg.Err_Int_Device_not_connected);
				return null;
			}

			if (!m_fpscan.isConnected()) {

				onError(ErrorMesg.Err_Str_Device_not_Connected, ErrorMesg.Err_Int_Device_not_connected);

				return null;
			} else {
				return m_fpscan.getSerialNumber();
			}
		} catch (FpScanException e) {
			e.printStackTrace();
			onError(e.getMessage(), ErrorMesg.Err_Int_Cogent_Common_Error);
		}

		return null;
	}

	public int GetDeviceType() {
		return FingerPrint;
	}

	public void SetFingerprintBiometricDataType(String biodatatype) {
		bioDataType = biodatatype;
	}

	public void SetThresholdQuality(int Quality) {
		this.Quality = Quality;
	}

	public void SetCaptureTimeout(int timeout) {
		this.timeout = timeout;

	}

	/**
	 * mContext must be an Activity; a failed cast or lookup is caught and reported as a connection
	 * failure, and m_fpscan keeps its earlier value. A failure in matcher initSDK is only printed,
	 * and the matcher stays assigned.
	 */
	private void Init() {

		try {
			m_fpscan = MmmScanner.getInstance((Activity) mContext);

		} catch (Exception ex) {
			Log.e(TAG, "Error retrieving MmmScanner instance", ex);
			onError(ErrorMesg.Err_Str_Connection_Failed, ErrorMesg.Err_Int_Connection_Failed);
			return;
		}

		matcher = new MatcherImpl();
		try {
			matcher.initSDK();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Returns before asynchronous initialization finishes: for an uninitialized scanner it yields
	 * the current isConnectionValue, 4 on a fresh wrapper, and the outcome arrives later through
	 * onInitializationCompleted. An already initialized scanner is marked connected and yields 0
	 * at once.
	 */
	public int InitDevice(int deviceID) {
		ConnectionStatus = false;
		isCaptured = false;
		Init();
		// Init has already reported the failure when no scanner instance was obtained
		if (m_fpscan == null) {
			return isConnectionValue;
		}
		if (m_fpscan.isInitialized() == false) {
			m_fpscan.initialize((Activity) mContext,
					new InitializeListener() {

						@Override
						public void initializationCompleted(final boolean success,
								final String errorInfo) {
							((Activity) mContext).runOnUiThread(new Runnable() {

								@Override
								public void run() {

									onInitializationCompleted(success,
											errorInfo);
								}
							});
						}
					});
		} else {
			ConnectionStatus = true;
			isConnectionValue = 0;
		}
		return isConnectionValue;
	}

	/**
	 * Success does not yet mark the connection, which waits for calibration; failure clears
	 * ConnectionStatus and reports a connection error.
	 */
	private void onInitializationCompleted(boolean success, String errorInfo) {
		if (success) {
			String sn;
			try {
				sn = m_fpscan.getSerialNumber();
			} catch (FpScanException ex) {
				Log.e(TAG, "Error retrieving serial number", ex);
				sn = "";
			}
			calibrate();
		} else {
			ConnectionStatus = false;
			onError(ErrorMesg.Err_Str_Connection_Failed, ErrorMesg.Err_Int_Connection_Failed);
		}
	}

	/**
	 * A listener value of -1 means calibration failed and releases the scanner through
	 * clearDevice. Any other value marks the connection established and is stored for the next
	 * calibration.
	 */
	private void calibrate() {
		try {
			m_fpscan.calibrate(m_calibrationValue,
					new CalibrationListener() {

						@Override
						public void calibrationCompleted(final int calibrationValue,
								final String errorInfo) {
							((Activity) mContext).runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (calibrationValue==-1) { 
										clearDevice();
										ConnectionStatus = false;
										isConnectionValue = 4;
										onError(ErrorMesg.Err_Str_Calibration_Failed, ErrorMesg.Err_Int_Calibration_Failed);
									} else {
										ConnectionStatus = true;
										isConnectionValue = 0;
										m_calibrationValue = calibrationValue;
									}
								}
							});
						}
					});
		} catch (FpScanException ex) {
			// A calibration that cannot start is handled like a failed one: the scanner is
			// released and isConnectionValue returns to 4.
			ConnectionStatus = false;
			isConnectionValue = 4;
			clearDevice();
			Log.e(TAG, "Error starting calibration", ex);
			onError(ErrorMesg.Err_Str_Calibration_Failed, ErrorMesg.Err_Int_Calibration_Failed);
		}
	}

	
	/**
	 * When connectionEstablishment fails, reports status -1 with whatever ErrorMessage onError
	 * last stored, possibly empty, and does not start capture.
	 */
	private void CaptureLiveFinger() {

		if (!connectionEstablishment()) {
			HandlerFunction(emptybyte, 0, 0, -1, ErrorMessage, false, emptybyte,
					-1, -1);

			return;
		}
		try {
			isCaptured = false;
			// The timeout comes from SetCaptureTimeout, and is 10 seconds if that was never called.
			mCapturing_Timeout.SessionTimeoutStart(this.timeout);
			boolean autoCapture = true;
			// Each listener callback reposts its work to the UI thread through the Activity before
			// it touches wrapper state.
			m_fpscan.startCapture(autoCapture, new CaptureListener() {
				
				@Override
				public void onCaptureError(final String errorInfo) {
					((Activity) mContext).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
							// A capture error deinitializes the scanner but keeps m_fpscan, so
							// connectionEstablishment fails until InitDevice runs again.
							m_fpscan.deInitialize();
							ConnectionStatus = false;
							isConnectionValue = 4;
							recapture = 0;
							isCaptured = true;
							mCapturing_Timeout.stopHandler();

							onError(errorInfo, ErrorMesg.Err_Int_Cogent_Common_Error);
						}
					});
				}

				@Override
				public void onImageCaptured(final byte[] rawImage,
						final int width, final int height) {
					((Activity) mContext).runOnUiThread(new Runnable() {

						@Override
						public void run() {

							// Marking the capture done before handing off stops a pending timeout
							// from also reporting.
							isCaptured = true;							
							CogentWrapper.this.onImageCaptured(rawImage, width, height);
						}
					});
				}

				@Override
				public void onPreviewImage(final PreviewImage pi) {

					((Activity) mContext).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
							Bitmap image = pi.getImage();
							Bitmap b = Bitmap.createScaledBitmap(image, (int) (image.getWidth()*0.9), (int) (image.getHeight()*0.9), false);
						}
					});
				}
			});

		} catch (FpScanException ex) {
			// If capture cannot start, the timeout armed above is cancelled and a capture failure
			// is reported.
			ConnectionStatus = false;
			isConnectionValue = 4;

			isCaptured = true;
			recapture = 0;
			mCapturing_Timeout.stopHandler();
			Log.e(TAG, "Error starting capture " + ex.getMessage());
			Log.e(TAG, "Capture Failed1404");
			onError(ErrorMesg.Err_Str_CaptureFailed_Error, ErrorMesg.Err_Int_CaptureFailed_Error);
		}

	}

	public void BeginCapture() {

		CaptureLiveFinger();
	}

	/**
	 * Cancels the timeout, keeps the raw image and its size, and converts the raw image to ISO
	 * form. A null result is reported as a capture failure; otherwise the image is sent with
	 * height before width, plus the status field, Complete, Quality and NFIQ.
	 */
	protected void onImageCaptured(byte[] rawImage, final int width,
			final int height) {

		Log.d(TAG, "onImageCaptured");

		Log.d(TAG, "onImageCaptured recapture done");
		recapture = 0;
		mCapturing_Timeout.stopHandler();

		Log.d(TAG, "onImageCaptured");
		this.rawImage = rawImage;

		imgWidth = width;
		imgHeight = height;

		iso_template = matcher.getISOImageFromRAW(rawImage);

		if (iso_template == null) {

			onError(ErrorMesg.Err_Str_CaptureFailed_Error, ErrorMesg.Err_Int_CaptureFailed_Error);
			return;
		}

		HandlerFunction(rawImage, imgHeight, imgWidth, status, ErrorMessage,
				Complete, iso_template, Quality, NFIQ);

	}

	/**
	 * Requires a scanner, a serial number other than the not-initialized message, and
	 * ConnectionStatus true; any exception, such as one from getSerialNumber, also yields false.
	 */
	private boolean connectionEstablishment() {
		Log.d(TAG, "connectionEstablishment");
		try {
			if (m_fpscan == null) {
				return  false;
			}
			else if(m_fpscan.getSerialNumber().equals("Scanner has not been initialized")){
				return false; 
			} 
			else {
				return ConnectionStatus;
			}
		}  
		 catch (Exception e) {
			Log.d(TAG, "ErrorconnectionEstablishment  : "+e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	byte[] emptybyte = null;

	/**
	 * Every error report carries null image and ISO buffers, zero size, complete false, and -1 for
	 * quality and NFIQ. The message is also kept for the not-connected report in
	 * CaptureLiveFinger.
	 */
	public void onError(String ErrorMessage, int ErrorCode) {
		this.ErrorMessage = ErrorMessage;
		HandlerFunction(emptybyte, 0, 0, ErrorCode, ErrorMessage, false,
				emptybyte, -1, -1);
	}

	/**
	 * Runs when the Capturing_Timeout callback fires, and stops scanning and reports a timeout
	 * only if no image or capture error arrived first.
	 */
	protected void FP_CapturingTimeout() {
		if (!isCaptured) {

			m_fpscan.stopCapture();
			onError(ErrorMesg.Err_Str_Capture_Timeout, ErrorMesg.Err_Int_Capture_Timeout);
		}
	}

	/**
	 * The single exit point to the HelperInterface; mHelperInterface must be the non-null value
	 * given to the constructor.
	 */
	public void HandlerFunction(byte[] rawImage, int imageHeight,
			int imageWidth, int status, String errorMessage, boolean complete,
			byte[] isoData, int quality, int finalNFIQ) {
		mHelperInterface.handlerFunction(rawImage, imageHeight, imageWidth,
				status, errorMessage, complete, isoData, quality, finalNFIQ);

	}

	/**
	 * Releases the scanner and drops the scanner and matcher references, so a later capture fails
	 * connectionEstablishment until InitDevice runs again; with no scanner it only logs.
	 */
	public void UnInitDevice() {

		if (m_fpscan != null) {
			if (m_fpscan.isCapturing()) {
				m_fpscan.stopCapture();
			}
			mCapturing_Timeout.stopHandler();

			 m_fpscan.deInitialize();
			Log.d(TAG, "3M Device Disconnected");
			 m_fpscan=null;
			 matcher=null;
			 isConnectionValue=4;
			 ConnectionStatus=false; 
		}
		else
		{
			Log.d(TAG, "3M Device Not Connected");
		}
		
	}
	
	/**
	 * Does the same release as UnInitDevice without logging; calibrate uses it when calibration
	 * fails.
	 */
	public void clearDevice() {
		if (m_fpscan != null) {
			 if (m_fpscan.isCapturing()) {
			 	   m_fpscan.stopCapture();
		 }
			mCapturing_Timeout.stopHandler();
	 
		
			m_fpscan.deInitialize();
			 isConnectionValue=4;
			m_fpscan=null;
		    matcher=null;
		    ConnectionStatus=false;
		 }
	}
}
