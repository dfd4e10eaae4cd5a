package com.brinedor.weather.widget.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps WeatherClientService in the foreground without a lasting notification: both go foreground
 * under one notification id, then this service leaves the foreground and stops, which takes the
 * shared notification away.
 */
public class ForegroundService extends Service {
    private static final int NOTIFICATION_ID = 2;

    public static void start(Service service) {
        service.startForeground(NOTIFICATION_ID, new Notification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, new Notification());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
