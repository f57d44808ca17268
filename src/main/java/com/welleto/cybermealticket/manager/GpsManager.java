/*
 * Reads the last known GPS position after checking permissions and that the location providers are
 * on, and measures the great-circle distance in meters from that position to a given point.
 * getGPSLocation checks the permission helper, then the runtime permissions, the GPS provider
 * (prompting for settings only when asked) and the network provider, in that order. getDistance
 * builds on it. One lazily created instance also serves as the LocationListener, whose callbacks
 * do nothing.
 */
package com.welleto.cybermealticket.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilPermission;
import com.welleto.cybermealticket.util.UtilToast;

public class GpsManager implements LocationListener
{
	private static GpsManager manager = null;

    public static int maxDistance = 100;

	public static GpsManager getInstance()
	{
		if (manager == null)
		{
			manager = new GpsManager();
		}

		return manager;
	}

	private GpsManager()
	{		
	}
	
	/**
	 * The OK button's listener opens the system location-source settings screen so the user can
	 * turn location on.
	 */
	private void showDialogMove(final Context context)
	{
		UtilDialog.alertDialogOKCancel(context, context.getString(R.string.locationservice), context.getString(R.string.locationserviceguide), context.getString(R.string.ok), context.getString(R.string.cancel), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
	}

	/**
	 * Returns null when any check fails; isRequest only decides whether a disabled GPS provider
	 * also shows the settings dialog. When every check passes, the result is the GPS provider's
	 * cached last fix, which can still be null when the device has none.
	 */
	public Location getGPSLocation(Context context, boolean isRequest)
	{
		if (UtilPermission.gpsPermission(context))
		{
			LocationManager service = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			{
				showDialogMove(context);
				return null;
			}
			
			boolean enabledGPS = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean enabledNetwork = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!enabledGPS && isRequest)
			{
				showDialogMove(context);
				return null;
			}
			else if (!enabledGPS)
			{
				return null;
			}
			
			if (!enabledNetwork)
			{
				UtilToast.getInstance().toastError(context, context.getString(R.string.networt_error_message));
				return null;
			}
			
			// Registers this listener for network updates and removes it right after reading the
			// fix, so no registration outlives the call.
			service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 10f, this);
			
			Location location = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			service.removeUpdates(this);
			return location;
		}

		showDialogMove(context);
		return null;
	}	

	@Override
	public void onLocationChanged(Location location)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	private double deg2rad(double deg)
	{
		return (deg * Math.PI / 180);
	}

	private double rad2deg(double rad)
	{
		return (rad * 180 / Math.PI);
	}

	/**
	 * Returns 0 when location permission is missing or no fix is available, so callers cannot tell
	 * that apart from standing on the point. It never prompts, since it passes isRequest false.
	 */
	public double getDistance(Context context, double lati, double longi)
    {
		double distance = 0;

		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			return distance;
		}
		
		Location getResulLocatioin = getGPSLocation(context, false);

        if (getResulLocatioin != null)
        {
			double theta, dist;
			double destLatitude = getResulLocatioin.getLatitude();
			double destLongitude = getResulLocatioin.getLongitude();
			
			theta = longi -destLongitude;
			dist = Math.sin(deg2rad(lati)) * Math.sin(deg2rad(destLatitude))	+ Math.cos(deg2rad(lati)) * Math.cos(deg2rad(destLatitude)) * Math.cos(deg2rad(theta));
			
			// Rounding can push the cosine slightly past 1 or -1, where acos would give NaN, so it
			// is clamped first.
			dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
			// Degrees of arc times 60 gives nautical miles, and times 1.1515 statute miles: one
			// degree becomes 69.09 miles, then about 111,190 meters.
			dist = rad2deg(dist);
			
			// statute miles, then meters
			dist = dist * 60 * 1.1515;
			dist = dist * 1609.344;
			
			distance = dist;
		}

        return distance;
    }
}
