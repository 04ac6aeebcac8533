/*
 * Covers the background logger service from two sides: the app reacting when WhipActivity is
 * paused and resumed, and the foreground notification the service posts with its stop action. The
 * second test installs a SecurityManager so that a System.exit call from the service is recorded
 * as a status instead of ending the test JVM.
 */
package com.selvevex.frusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    /**
     * Runs main-looper work that is due within the next 150 ms; the pause checks wait for this
     * before looking at started services.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    @Test
    public void leavingTheAppStartsTheServiceOnlyWithLockOnAndResumingStopsIt() {
        // The application object is the app's Observer class, whose lock state decides whether
        // leaving the app starts the service.
        Observer app = (Observer) RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        ActivityController<WhipActivity> whip = Robolectric.buildActivity(WhipActivity.class).setup();
        whip.pause();
        idle();
        // With the lock state at its default, pausing starts no service.
        assertNull(shadowApp.getNextStartedService());

        whip.resume();
        // Lock state 1 turns the service on for the next time the app is left.
        app.setLockState(1);
        whip.pause();
        idle();
        assertEquals(BaroLoggerService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        whip.resume();
        // Resuming stops that same service, with no idling needed.
        assertEquals(BaroLoggerService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void notificationOpensTheAppAndStopEndsIt() {
        // create() runs only onCreate, which must already have put the service in the foreground
        // with its notification.
        ServiceController<BaroLoggerService> controller = Robolectric.buildService(BaroLoggerService.class).create();
        BaroLoggerService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("NotifService", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                service.getSystemService(NotificationManager.class).getNotificationChannel("NotifService").getImportance());
        assertEquals(R.drawable.flex_icon, notification.getSmallIcon().getResId());
        assertEquals(service.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(service.getString(R.string.quit_app), notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification body opens the launcher activity.
        assertEquals(WhipActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("STOP", notification.actions[0].title.toString());
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(BaroLoggerService.class.getName(), stop.getComponent().getClassName());
        // The STOP action is an intent back to this same service, carrying the action string STOP
        // for onStartCommand to handle.
        assertEquals("STOP", stop.getAction());

        int[] exitStatus = {-1};
        // Kept so that the finally block can restore whatever manager was installed before.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty permission check lets everything else through, so installing this manager
            // and restoring the old one do not throw.
            @Override
            public void checkPermission(Permission permission) {
            }

            // Records the status and throws, so System.exit hands control back to the test instead
            // of stopping the JVM.
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit refused in test");
            }
        });
        try {
            // startCommand delivers the stop intent to onStartCommand; the test goes on to read
            // the recorded exit status.
            controller.withIntent(stop).startCommand(0, 1);
        } finally {
            System.setSecurityManager(previous);
        }
        // 0 means System.exit(0) was called; the starting value -1 would remain if exit had never
        // been reached.
        assertEquals(0, exitStatus[0]);
        // On STOP the service also stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
