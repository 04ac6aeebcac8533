/*
 * Checks that settings_screen writes each control to the whipactivity preferences, shows the
 * stored values again when reopened, and that a new Observer loads the same values in onCreate. It
 * also covers the limits of the strength buttons, the notification permission request for the lock
 * option, and that after markCrash a lock change is saved but not taken into memory.
 */
package com.selvevex.frusta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Robolectric's application is the app's Observer, which holds the settings in memory and
     * provides the threshold.
     */
    private final Observer app = (Observer) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("whipactivity", Context.MODE_PRIVATE);

    /**
     * Opened through WhipActivity's settings button, so the screen gets the same intent it gets in
     * the app.
     */
    private static settings_screen openSettings() {
        WhipActivity whip = Robolectric.setupActivity(WhipActivity.class);
        whip.findViewById(R.id.settings_button).performClick();
        return Robolectric.buildActivity(settings_screen.class, shadowOf(whip).getNextStartedActivity()).setup().get();
    }

    private static boolean checked(settings_screen screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void changesAreSavedAndShownAgainAlsoAfterRestart() {
        settings_screen screen = openSettings();
        for (int id : new int[]{R.id.twoTouch2ndLaunch, R.id.vibration, R.id.extraToggle, R.id.lockNotif}) {
            ((CompoundButton) screen.findViewById(id)).setChecked(true);
        }
        ((RadioButton) screen.findViewById(4)).setChecked(true);
        // Two plus clicks from the starting strength of 0 give 2.
        screen.findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.plus).performClick();
        // button8 finishes the screen, and the stored values are checked after it.
        screen.findViewById(R.id.button8).performClick();
        assertTrue(screen.isFinishing());

        // Read in the same order as the Observer getters compared below; each switch is stored as
        // 1, and selecting the radio button with id 4 stores 4.
        String[] keys = {"whip_tc", "whip_vb", "whip_et", "whip_lk", "whip_ms", "whip_ss"};
        int[] saved = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // -1 marks a key that was never written.
            saved[i] = prefs.getInt(keys[i], -1);
        }
        assertArrayEquals(new int[]{1, 1, 1, 1, 4, 2}, saved);

        settings_screen reopened = openSettings();
        for (int id : new int[]{R.id.twoTouch2ndLaunch, R.id.vibration, R.id.extraToggle, R.id.lockNotif, 4}) {
            assertTrue(checked(reopened, id));
        }
        assertEquals("2", ((TextView) reopened.findViewById(R.id.progressValue)).getText().toString());

        // A new Observer built on the same base context, with onCreate called, repeats the app's
        // start, so its getters must return the stored values.
        Observer restarted = new Observer();
        restarted.attachBaseContext(app.getBaseContext());
        restarted.onCreate();
        assertArrayEquals(new int[]{1, 1, 1, 1, 4, 2}, new int[]{restarted.getTouchCount(), restarted.getVibration(),
                restarted.getExtraToggle(), restarted.getLockState(), restarted.getSong(), restarted.getShakeStrength()});
    }

    @Test
    public void strengthButtonsStayWithinZeroAndThreshold() {
        settings_screen screen = openSettings();
        SeekBar bar = screen.findViewById(R.id.seekBar);
        // Minus at 0 stays at 0.
        screen.findViewById(R.id.minus).performClick();
        assertEquals(0, bar.getProgress());
        // threshold + 1 clicks, one more than needed from 0, show that plus stops at the
        // threshold: with a threshold of 5, six clicks still give 5.
        for (int i = 0; i <= app.getThreshold(); i++) {
            screen.findViewById(R.id.plus).performClick();
        }
        assertEquals(app.getThreshold(), bar.getProgress());
        assertEquals(app.getThreshold() + "", ((TextView) screen.findViewById(R.id.progressValue)).getText().toString());
        // The clamped value is also the one stored.
        assertEquals(app.getThreshold(), prefs.getInt("whip_ss", -1));
    }

    @Test
    public void lockNotificationAsksForPermission() {
        settings_screen screen = openSettings();
        ((CompoundButton) screen.findViewById(R.id.lockNotif)).setChecked(true);
        // Turning the lock option on requests POST_NOTIFICATIONS and no other permission.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void crashMarkSavesLockStateButKeepsItOutOfMemory() {
        // markCrash runs before the screen opens, and it changes how the lock switch is taken in.
        app.markCrash();
        ((CompoundButton) openSettings().findViewById(R.id.lockNotif)).setChecked(true);
        assertEquals(1, prefs.getInt("whip_lk", -1));
        // The switch is stored as 1, but the in-memory lock state stays 0.
        assertEquals(0, app.getLockState());
    }
}
