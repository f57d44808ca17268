/*
 * Shows a transparent loading dialog and tracks, through the shared isSending flag, whether a
 * request is in progress. show, showNotDialog and showTimeout do nothing visible while the flag is
 * already set. dismiss or the timeout task clears it. showTimeout also arms a one-shot Timer that,
 * after TIMEOUT, cancels the dialog and either runs the registered callback or posts a toast.
 */
package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.welleto.cybermealticket.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialogWithTimeout {
	private final Context mContext;
	private final AppCompatDialog dialog;
	/**
	 * Delay in milliseconds as passed to Timer.schedule, so 10000 means the dialog gives up after
	 * 10 seconds.
	 */
	private static final int TIMEOUT = 10000;
	private final Timer mTimer = new Timer();
	private boolean isSending = false;
	private Timer mTimerTimeout = new Timer();
	private OnTimeoutCallback myCallback;
	
	public ProgressDialogWithTimeout(Context context, boolean isCancelable) {
		mContext = context;
		dialog = new AppCompatDialog(context);
		dialog.setCancelable(isCancelable);
		dialog.setContentView(R.layout.activity_loading);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.create();
	}
	
	public void setOnTimeoutCallback(OnTimeoutCallback callback) {
		myCallback = callback;
	}
	
	public AppCompatDialog getDialog() {
		return dialog;
	}

	/**
	 * Returns true only when this call actually displayed the dialog; a second call before dismiss
	 * returns false.
	 */
	public boolean show() {
		boolean result = false;
		if(!isSending) {
			if(dialog != null) {
				result = true;
				isSending = true;
				dialog.show();
			}
		}
		
		return result;
	}
	
	/**
	 * Marks the request busy without any UI and returns true even when the flag was already set.
	 */
	public boolean showNotDialog() {
		if(!isSending) {
			isSending = true;
		}
		return true;
	}
	
	public void showTimeout() {
		if(!isSending) {
			if(dialog != null) {
				isSending = true;
				dialog.show();
				
				startTimerOfTimeOut();
			}
		}
	}
	
	private void startTimerOfTimeOut() {
		// A fresh Timer is needed on each call because dismiss and the task itself cancel the
		// previous one, and a cancelled Timer cannot schedule again.
		mTimerTimeout = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				dialog.setCancelable(true);
				mTimerTimeout.cancel();
				dialog.cancel();
				isSending = false;

				if(myCallback != null) {
					myCallback.onTimeout();
				} else {
					// The task runs on the Timer's own thread, so the toast is posted to the main
					// looper.
					new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(mContext, "잠시후에 다시 시도해주세요.", Toast.LENGTH_LONG).show(), 0);
				}
			}
		};
		mTimerTimeout.schedule(task, TIMEOUT);
	}
	
	public boolean isSending() {
		return isSending;
	}
	
	public void dismiss() {
		mTimer.cancel();
		if(mTimerTimeout != null) {
			mTimerTimeout.cancel();
		}
		if(dialog != null) {
			dialog.cancel();
		}
		isSending = false;
	}
	
	public interface OnTimeoutCallback {
		void onTimeout();
	}
}
