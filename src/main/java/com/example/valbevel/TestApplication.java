/*
 * Test screen that shows a cancelable progress dialog on start and again from either of two
 * buttons. onCreate inflates the layout, wires the buttons, then opens the connecting dialog. The
 * start path and both buttons all go through ShowProgressBar.
 */
package com.example.valbevel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

public class TestApplication extends Activity{

	public static final String TAG = "TestApplication";

	Button mBtn1, mBtn2;
	ProgressDialog mProgressDialog;
	
	int deviceID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before InitVariables, since findViewById searches the current
		// content view.
		setContentView(R.layout.test_xml);
		
		InitVariables();
		InitDevice();
	}

	public void InitDevice() {
		ShowProgressBar("Connecting to device...");
	}
	
	public void ShowProgressBar (final String data) {
		// Posted to the UI thread so callers on any thread can use it; each call builds a new
		// dialog and replaces mProgressDialog.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mProgressDialog = new ProgressDialog(TestApplication.this);
				mProgressDialog.setMessage(Html.fromHtml("<big>"+data+"</big>"));
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();	
			}
		});

	}
	
	public void InitVariables() {
		
        mBtn1 = findViewById(R.id.button1);
        mBtn2 = findViewById(R.id.button2);
        
        mBtn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				InitDevice();
			}
		});
        
        mBtn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ShowProgressBar("Put Finger...");
				
			}
		});
	}
	
}
