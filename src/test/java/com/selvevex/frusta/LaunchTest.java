/*
 * Checks the start path from end to end: the manifest makes the application class an Observer and
 * WhipActivity the launcher entry, and that activity's two buttons start the settings and info
 * screens.
 */
package com.selvevex.frusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the app as Android does and opens both screens from the launcher's buttons. */
    @Test
    public void launcherOpensSettingsAndInfo() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Observer);
        // The launch intent comes from the package manager, so this checks the manifest's launcher
        // entry rather than an intent built by hand.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WhipActivity.class.getName(), launch.getComponent().getClassName());

        WhipActivity whip = Robolectric.buildActivity(WhipActivity.class, launch).setup().get();
        whip.findViewById(R.id.settings_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // info screen's intent.
        assertEquals(settings_screen.class.getName(), shadowOf(whip).getNextStartedActivity().getComponent().getClassName());
        whip.findViewById(R.id.info_button).performClick();
        assertEquals(info_screen.class.getName(), shadowOf(whip).getNextStartedActivity().getComponent().getClassName());
    }
}
