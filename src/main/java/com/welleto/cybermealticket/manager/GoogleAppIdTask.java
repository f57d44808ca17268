/*
 * Looks up the device's advertising ID on a background thread through Google Play services and
 * hands it, possibly null, to a listener on the UI thread inside a Bundle. doInBackground does the
 * blocking lookup and absorbs every failure, and onPostExecute packs the result for the listener.
 */
package com.welleto.cybermealticket.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.util.UtilLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GoogleAppIdTask extends AsyncTask<Void, Void, String>
{
	protected Context mContext = null;
	private final OnCompleteListener listener;
	
	public GoogleAppIdTask(Context context, OnCompleteListener listener)
	{				
		mContext = context;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Void... arg0)
	{		
		// Stays null when any exception below is caught, so the listener gets a null "adId"
		// instead of an error.
		String adid = null;
		
		try
		{
			// This call blocks and throws IllegalStateException on the main thread, which is why
			// it runs in doInBackground.
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
			adid = adInfo.getId();
			UtilLog.d("EHIS", "adid : " + adid);			
		}
		catch (IllegalStateException e)
		{
			UtilLog.d("EHIS", "IllegalStateException" + e);
		}
		catch (GooglePlayServicesRepairableException e)
		{
			UtilLog.d("EHIS", "GooglePlayServicesRepairableException" + e);
		}
		catch (IOException e)
		{
			UtilLog.d("EHIS", "IOException" + e);
		}
		catch (GooglePlayServicesNotAvailableException e)
		{
			UtilLog.d("EHIS", "GooglePlayServicesNotAvailableException" + e);
		}
		catch (Exception e)
		{				
			UtilLog.d("EHIS", "Exception" + e);			
		}				
		return adid;
	}
	
	@Override
	protected void onPostExecute(String adId)
	{
		if (listener != null)
		{
			Bundle args = new Bundle();
			args.putString("adId", adId);
			listener.onComplete(args);
		}
	}
	
	/**
	 * Returns at once despite its name: the task runs on the shared thread pool, so it does not
	 * queue behind tasks on the default serial executor.
	 */
	public void executeSync()
	{
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}
}
