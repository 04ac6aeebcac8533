package com.selvevex.frusta;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service that only posts a persistent notification; its STOP action sends an intent
 * back to this same service.
 */
public class BaroLoggerService extends Service  {
    private int notificationId = 10001; // ID univoco per la notifica
    String stopAction = "STOP";

    @Override
    public IBinder onBind(Intent intent) {
        // Non necessario per un servizio foreground unbound
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService must call startForeground soon after, so
        // this is done as soon as it is created.
        startForegroundNotification(); // Avvia notifica all'interno del servizio
    }

    /**
     * The notification is posted again before the action is checked, so the service is in the
     * foreground when terminate runs.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ricrea la notifica in primo piano
        startForegroundNotification();

        // Termina il servizio se è stata premuta l'azione STOP
        if (stopAction.equals(intent.getAction())) terminate();

        return START_NOT_STICKY; // Non riavviare il servizio se terminato dal sistema
    }

    private void startForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Crea canale di notifica per Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder below. Low importance keeps
            // the notification silent.
            NotificationChannel notificationChannel = new NotificationChannel("NotifService", "BLBackgroundService", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Intent per aprire l'attività principale quando si apre la notifica
        Intent activityIntent = new Intent(this, WhipActivity.class);
        // Explicit intent to this service with the STOP action that onStartCommand checks.
        Intent stopIntent = new Intent(this, BaroLoggerService.class);
        stopIntent.setAction(stopAction);

        PendingIntent pendingIntent;
        PendingIntent stopPendingIntent;

        // Gestione moderna del PendingIntent per Android 12 (S)+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 every PendingIntent must state its mutability; these intents are
            // never filled in later, so immutable is enough.
            pendingIntent = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);
            stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            // FLAG_UPDATE_CURRENT updates the extras of a matching PendingIntent that already
            // exists instead of making a new one.
            pendingIntent = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Costruzione della notifica
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NotifService")
                .setSmallIcon(R.drawable.flex_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.quit_app))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .addAction(0, stopAction, stopPendingIntent)
                .setOngoing(true);

        // Da Android 14 (API 34) va indicato il tipo di servizio in primo piano
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From API 34 the type must be passed, and it must be one declared for this service in
            // the manifest.
            startForeground(notificationId, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(notificationId, builder.build());
        }
    }

    /**
     * Leaves the foreground and stops the service, then ends the whole process; any exception on
     * the way is ignored.
     */
    public void terminate() {
        try {
            stopForeground(true);
            stopSelf();
            System.exit(0); // Forza il termine dell'applicazione
        } catch (Exception e) {
            // Ignora errori in fase di chiusura
        }
    }
}
