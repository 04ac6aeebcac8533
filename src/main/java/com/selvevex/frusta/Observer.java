/*
 * Application subclass that reloads seven integer settings from the "whipactivity" preferences at
 * process start and offers getters and persisting setters for them. It also watches activity
 * pauses and resumes so that BaroLoggerService runs only while the app is in the background. A
 * pause schedules a check 100 ms later, which starts the service if no activity has resumed by
 * then. The next resume stops it, and the static serviceStarted flag pairs each start with one
 * stop. Both start and stop act only when lockState is 1, and a crash flag blocks setLockState
 * from changing the in-memory value.
 */
package com.selvevex.frusta;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class Observer extends Application implements
        Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    Activity activity;

    // Servizio di background associato
    Intent serviceIntent = null;

    // Variabili di stato dell'app
    private int threshold = 5;
    int lockState = 0;
    private int shakeStrength = 0;
    private int song = 0;
    int touchCount = 0;
    int swingThreshold = 0;
    int vibration = 0;
    int extraToggle = 0;
    /**
     * Starts true, so the first resume after launch runs one stop and clears it; that stop does
     * nothing while serviceIntent is null. Afterwards, true means a delayed start fired, whether
     * or not lockState let the service actually start.
     */
    private static final AtomicBoolean serviceStarted = new AtomicBoolean(true);
    /**
     * Cleared on every pause and set on every resume. The delayed check reads it to tell an
     * activity switch (a pause, then a resume within 100 ms) from the app leaving the foreground.
     */
    private static WeakReference resumedActivity;

    // Avvia il servizio di background
    public void startBaroService() {
        if (lockState == 1) {
            // Kept so stopBaroService can stop the same service. It is assigned only here, so in a
            // new process it stays null until the next start.
            serviceIntent = new Intent(this, BaroLoggerService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8 on, a background start must go through startForegroundService;
                // BaroLoggerService meets that by calling startForeground in its onCreate.
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    // Ferma il servizio di background
    public void stopBaroService() {
        try {
            // Stopping checks the current lockState, the same value that gates starting. A service
            // started while it was 1 is stopped here only if it is still 1.
            if (lockState == 1) {
                if (serviceIntent != null) {
                    stopService(serviceIntent);
                }
            }
        } catch (Exception e) {
            // ignora
        }
    }

    // Ferma il servizio quando un'activity torna in primo piano
    private void stopServiceIfPending() {
        // Acts at most once per delayed start: clearing the flag makes later resumes do nothing
        // until the next delayed start sets it again.
        if (serviceStarted.get()) {
            stopBaroService();
            serviceStarted.set(false);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a0.a_2.l(this);
    }

    public void setLockState(int lock) {

        // Salva stato lock persistente
        try {
            // The value reaches disk even when the crash flag blocks the in-memory update, so
            // onCreate in the next process reads it back into lockState.
            SharedPreferences.Editor editor = getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit();
            editor.putInt("whip_lk", lock);
            // apply() writes asynchronously, so the value may not be on disk yet if the process
            // ends right after this call.
            editor.apply();
        } catch (Exception e) {
            // ignora
        }

        // Aggiorna stato in memoria solo se non crashato
        if (!hasCrash()) {
            this.lockState = lock;
        }
    }

    // Salva e aggiorna il brano scelto (indice in songNames)
    public void setSong(int song) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit();
            editor.putInt("whip_ms", song);
            editor.apply();
        } catch (Exception e) {
            // ignora errore
        }
        // Unlike setLockState, the in-memory song is always updated, whatever the crash flag says.
        this.song = song;
    }

    /**
     * Follows the same pattern as setSong: write under its own key in "whipactivity", then update
     * the field. Each key must match the one onCreate reads.
     */
    public void setShakeStrength(int percent) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit();
            editor.putInt("whip_ss", percent);
            editor.apply();
        } catch (Exception e) {
            // ignora
        }
        this.shakeStrength = percent;
    }

    public void setSwingThreshold(int percent) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit();
            editor.putInt("whip_sw", percent);
            editor.apply();
        } catch (Exception e) {
            // ignora
        }
        this.swingThreshold = percent;
    }

    public void setTouchCount(int count) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit();
            editor.putInt("whip_tc", count);
            editor.apply();
        } catch (Exception e) {
            // ignora
        }
        this.touchCount = count;
    }

    public void setVibration(int value) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit();
            editor.putInt("whip_vb", value);
            editor.apply();
        } catch (Exception e) {
            // ignora
        }
        this.vibration = value;
    }

    public void setExtraToggle(int value) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit();
            editor.putInt("whip_et", value);
            editor.apply();
        } catch (Exception e) {
            // ignora
        }
        this.extraToggle = value;
    }

    // Restituisce soglia attuale
    public int getThreshold() {
        // Fixed at 5: no setter or preference key ever changes it.
        return threshold;
    }

    // Restituisce il brano scelto
    public int getSong() {
        return song;
    }

    public int getShakeStrength() {
        return shakeStrength;
    }

    public int getSwingThreshold() {
        return swingThreshold;
    }

    public int getTouchCount() {
        return touchCount;
    }

    public int getVibration() {
        return vibration;
    }

    public int getExtraToggle() {
        return extraToggle;
    }

    // Restituisce lo stato di lock corrente
    public int getLockState() {
        return lockState;
    }

    // Registra eventi lifecycle
    @Override
    public void onCreate() {
        super.onCreate();
        // Riprende le impostazioni salvate
        SharedPreferences prefs = getSharedPreferences("whipactivity", Context.MODE_PRIVATE);
        // Each missing key defaults to 0. On a fresh install lockState is 0, so the background
        // service is neither started nor stopped.
        lockState = prefs.getInt("whip_lk", 0);
        song = prefs.getInt("whip_ms", 0);
        shakeStrength = prefs.getInt("whip_ss", 0);
        swingThreshold = prefs.getInt("whip_sw", 0);
        touchCount = prefs.getInt("whip_tc", 0);
        vibration = prefs.getInt("whip_vb", 0);
        extraToggle = prefs.getInt("whip_et", 0);
        // Attiva il monitoraggio dell'App aperta/chiusa
        registerActivityLifecycleCallbacks(this);
        // Registers the process lifecycle observer as well; its ON_START reaches the empty onStart
        // through Observer_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Empty handler that serves only as the ON_START target Observer_LifecycleAdapter dispatches
     * to.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    // Pianifica l'avvio del servizio quando un'activity va in pausa
    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared before scheduling, so the delayed check finds null unless another activity
        // resumes within the 100 ms window.
        resumedActivity = null;
        scheduleServiceStart();
    }

    // Avvia il servizio se dopo 100 ms nessuna activity è tornata attiva
    private void scheduleServiceStart() {
        // The Handler binds to the calling thread's Looper. Activity callbacks arrive on the main
        // thread, so the runnable runs there as well.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: activity A pauses at t=0 and B resumes at t=40 ms, so resumedActivity
                // holds B and nothing starts. Pressing Home instead leaves it null, so at t=100 ms
                // the flag turns true and the service starts.
                if (!serviceStarted.get() && resumedActivity == null) {
                    serviceStarted.set(true);
                    startBaroService();
                }
            }
        }, 100);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set before stopServiceIfPending, so any delayed check still pending sees a resumed
        // activity and skips the start.
        resumedActivity = new WeakReference<>(activity);
        stopServiceIfPending();
        this.activity = activity;
    }

    // Altri eventi del ciclo di vita delle activity
    @Override public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override public void onActivityStarted(Activity activity) { this.activity = activity; }
    @Override public void onActivityStopped(Activity activity) {}
    /**
     * Cleared when any activity is destroyed, even one other than the stored activity, so the
     * field can be null while another activity is visible.
     */
    @Override public void onActivityDestroyed(Activity activity) { this.activity = null; }

    // Controlla se è stato segnato un crash
    private boolean hasCrash() {
        // Reads the default preferences file rather than "whipactivity", so the crash flag is
        // stored apart from the settings.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("crash", false);
    }

    // Segna un crash nel SharedPreferences
    public void markCrash() {
        // Nothing in this class clears the flag once it is set. commit() writes synchronously, so
        // the flag is on disk when the method returns.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("crash", true);
        editor.commit();
    }

}
