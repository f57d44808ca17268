/*
 * Answers connectivity questions by checking the transport types of the active network through
 * ConnectivityManager. Each method returns false for a null context, a missing manager or any
 * exception. With no active network, getNetworkCapabilities(null) returns null, which also gives
 * false.
 */
package com.welleto.cybermealticket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class UtilNetwork {
	public final static String TAG = "UtilNetwork";

	/**
	 * WiFi 사용가능 여부 확인
	 * @param [in] Context
	 * @return boolean: 사용가능상태인지 아닌지 여부 리턴
	 */
	public static boolean IsWifiAvailable(Context context) {
		if(context == null) return false;

		boolean currentStatus = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivityManager == null) return false;

		// getActiveNetwork needs the network-state permission and can throw without it. The catch
		// turns that into false without logging.
		try {
			Network network = connectivityManager.getActiveNetwork();
			NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
			// Checks only the Wi-Fi transport, so an active cellular connection still returns
			// false here.
			if(networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
				currentStatus = true;
		} catch (Exception ignore) {}

		return currentStatus;
	}

	/**
	 * 이동통신 사용가능 여부 확인
	 * @param [in] Context
	 * @return boolean: 사용가능상태인지 아닌지 여부 리턴
	 */
	public static boolean IsMobileAvailable(Context context) {
		if(context == null) return false;

		boolean currentStatus = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivityManager == null) return false;

		try {
			Network network = connectivityManager.getActiveNetwork();
			NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
			// Same test as IsWifiAvailable, but for the cellular transport.
			if(networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
				currentStatus = true;
		} catch (Exception ignore) {}

		return currentStatus;
	}

	/**
	 * 네트워크 사용 가능 여부 확인
	 * @param [in] Context
	 * @return boolean: 사용가능상태인지 아닌지 여부 리턴
	 */
	public static boolean isNetworkAvailable(Context context) {
		if(context == null) return false;

		boolean currentStatus = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivityManager == null) return false;

		try {
			Network network = connectivityManager.getActiveNetwork();
			NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
			if(networkCapabilities != null) {
				// Wi-Fi, cellular or VPN each count as available. Other transports, such as
				// Ethernet, return false.
				if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
						|| networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
						|| networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
					currentStatus = true;
				}
			}
		} catch (Exception e) {
			// Unlike the two checks above, this one logs its failures, through UtilLog, so the
			// message appears only when dev logging is on.
			UtilLog.e(TAG, e.getMessage());
			return false;
		}

		return currentStatus;
	}

}
