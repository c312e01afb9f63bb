/*
 * Runs a one-shot delayed callback that tells the owning CogentWrapper a capture took too long,
 * unless stopHandler cancels it first.
 */
package com.valbevel.mainpackage;

import android.os.Handler;
import android.util.Log;

class Capturing_Timeout
{

    CogentWrapper mCogent3M_SDK;
    Handler mHandler;
    Runnable mRunnable;
  public  static final  String TAG = "Capturing_Timeout";

    public Capturing_Timeout(CogentWrapper Cogent3M_SDK) {
        super();
        this.mCogent3M_SDK = Cogent3M_SDK;
    }

    public void SessionTimeoutStart(long timeOut) {
        Log.d(TAG, "SessionTimeoutStart");
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // Looper thread; each call replaces the previous handler and runnable.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // FP_CapturingTimeout decides whether the timeout still matters by checking
                // whether a capture already ended.
                mHandler.removeCallbacks(mRunnable);
                TimeoutSession();
            }
        };
        startHandler(timeOut);
    }

    public void startHandler(long timeOut) {
        Log.d(TAG, "startHandler");
        mHandler.postDelayed(mRunnable, timeOut);
    }

    /**
     * mHandler is created only in SessionTimeoutStart. Before that there is nothing to cancel.
     */
    public void stopHandler() {
        Log.d(TAG, "stopHandler");
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
    
    private void TimeoutSession() {
                        //Finger Stop Scanning
                        mCogent3M_SDK.FP_CapturingTimeout();
    }
}
