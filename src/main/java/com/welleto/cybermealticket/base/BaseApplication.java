/*
 * Keeps the application context and the current activity in statics, and on process start
 * initializes Realm and the shake manager and loads the stored token into CyberMealCons.
 */
package com.welleto.cybermealticket.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.ShakeManager;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilSharedPreferences;

import io.realm.Realm;

public class BaseApplication extends Application {
    public static Context mContext;
    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Realm.init must run before any Realm instance is opened anywhere in the app.
        Realm.init(this);
        ShakeManager.getInstance().setup(this);
        // An absent preference leaves the token as an empty string rather than null.
        CyberMealCons.CYBERMEAL_TOKEN_CE = UtilSharedPreferences.getString(this, AppCons.TOKEN_CE, "");
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context ApplicationContext() {
        return mContext;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Null until some screen calls setCurrentActivity; afterwards it holds whatever was set last.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
