/*
 * Watches the accelerometer. When a shake is strong enough and the shake preference is on, it
 * vibrates briefly, opens MobileEmpNoCardActivity and stops listening. setup must run first: it
 * stores the context that the preference reads, sensor lookups and activity launch all use, and it
 * registers the listener. start and stop re-register or drop the listener, and a shake leaves it
 * dropped until start is called again.
 */
package com.welleto.cybermealticket.manager;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.welleto.cybermealticket.mobilecard.MobileEmpNoCardActivity;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilSharedPreferences;

public class ShakeManager implements SensorEventListener
{
    private static ShakeManager manager = null;

    private static final String TAG = "ShakeManager";
    private static final String KEY_SHAKE = "Shake";

    private SensorManager sensorManager = null;
    private Sensor sensor = null;

    private Context mContext = null;

    public static ShakeManager getInstance()
    {
        if(manager == null)
        {
            manager = new ShakeManager();
        }

        return manager;
    }

    public boolean isOn()
    {
        // Read on every sensor event, so toggling the preference takes effect without
        // re-registering the listener.
        boolean isOn = UtilSharedPreferences.getBoolean(mContext, KEY_SHAKE, false);

        return isOn;
    }

    public void setOn(boolean isOn)
    {
        UtilSharedPreferences.putBoolean(mContext, KEY_SHAKE, isOn);
    }

    public void setup(Context context)
    {
        mContext = context;

        try
        {
            sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            // On a device with no accelerometer, registration is skipped, and start and stop then
            // do nothing because sensor stays null.
            if (sensor != null)
            {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            UtilLog.d(TAG, "흔들기 기능 리시버 정상 등록");
        }
        catch(Exception e)
        {
            UtilLog.e(TAG, "흔들기 기능 리시버 등록 중 오류 : " + e.getLocalizedMessage());
        }
    }

    public void start()
    {
        if(sensorManager != null && sensor != null)
        {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

            UtilLog.d(TAG, "흔들기 기능 리시버 시작");
        }
    }

    public void stop()
    {
        if(sensorManager != null && sensor != null)
        {
            sensorManager.unregisterListener(this);

            UtilLog.d(TAG, "흔들기 기능 리시버 중지");
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        if(!isOn())
        {
            return;
        }

        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // acceleration magnitude in units of g
            double acceleration = Math.sqrt(Math.pow(x / SensorManager.GRAVITY_EARTH, 2) + Math.pow(y / SensorManager.GRAVITY_EARTH, 2) + Math.pow(z / SensorManager.GRAVITY_EARTH, 2));

            // Gravity alone gives about 1.0, so a phone lying still never triggers. Readings of
            // 40, 30 and 9.8 give about 4.08, 3.06 and 1.0, a magnitude near 5.2, which does
            // trigger.
            if((float)acceleration > 5)
            {
                UtilLog.d(TAG, "흔들기 기능으로 인한 모바일사원증 표시");
                try
                {
                    // A failed vibration is ignored so the screen still opens.
                    Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    if(vibrator != null)
                    {
                        vibrator.vibrate(200);
                    }
                }
                catch(Exception e)
                {
                }

                Intent intent = new Intent(mContext, MobileEmpNoCardActivity.class);
                // NEW_TASK is required because the stored context need not be an Activity;
                // SINGLE_TOP reuses the screen if it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);

                // Unregistering here keeps the burst of events from one shake from opening the
                // screen again; start must be called to listen again.
                stop();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }
}
