/*
 * Shows error toasts through one shared instance that keeps a reference to the last toast it
 * displayed.
 */
package com.welleto.cybermealticket.util;

import android.content.Context;
import android.widget.Toast;

import com.welleto.cybermealticket.R;

public class UtilToast {
    private Toast mToast;

    public static UtilToast uniqueInstance = new UtilToast();

    public static UtilToast getInstance(){
        if(uniqueInstance == null){
            uniqueInstance = new UtilToast();
        }

        return uniqueInstance;
    }

    public void toastError(Context context, String msg){
        //에러 메시지가 없을경우 기본 에러메시지 보여주기
        String defaultError = context.getString(R.string.default_error_msg);
        if(msg == null || msg.isEmpty()){
            msg = defaultError;
        }

        // Cancelling the previous toast first makes a new error replace the one on screen instead
        // of waiting behind it.
        if(mToast != null){
            mToast.cancel();
        }

        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
