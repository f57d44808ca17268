/*
 * Starts a java.util.Timer that runs the task after delay milliseconds, then every period
 * milliseconds, and returns it so the caller can cancel it.
 */
package com.welleto.cybermealticket.util;

import java.util.Timer;
import java.util.TimerTask;

public class UtilTimer {
    public static Timer createRepeatTimer(TimerTask task, long delay, long period){
        Timer repeatTimer = new Timer();
        repeatTimer.schedule(task, delay, period);
        return repeatTimer;
    }
}
