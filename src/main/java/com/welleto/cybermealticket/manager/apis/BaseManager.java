/*
 * Forwards progress dialog calls to the context when it is a BaseAppCompatActivity. For any other
 * context the show methods return false and stopDialog does nothing, and subclasses skip their
 * request on false.
 */
package com.welleto.cybermealticket.manager.apis;

import android.content.Context;

import com.welleto.cybermealticket.base.BaseAppCompatActivity;

public class BaseManager {
	protected boolean showDialog(Context context){
		if (context instanceof BaseAppCompatActivity){
			return ((BaseAppCompatActivity)context).showDialog();
		}
		return false;
	}
	
	protected void stopDialog(Context context){
		if (context instanceof BaseAppCompatActivity){
			((BaseAppCompatActivity)context).stopDialog();
		}
	}

	protected boolean showNotDialog(Context context){
		if (context instanceof BaseAppCompatActivity){
			return ((BaseAppCompatActivity)context).showNotDialog();
		}
		return false;
	}
}
