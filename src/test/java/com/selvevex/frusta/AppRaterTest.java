/*
 * Drives the rating prompt through real WhipActivity launches: the dialog should appear only from
 * the third launch, and each of its buttons changes whether later launches prompt again.
 * ShadowAlertDialog keeps the last dialog shown, so getting the same instance back after more
 * launches means no new prompt was made.
 */
package com.selvevex.frusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * Each setupActivity creates a fresh WhipActivity and runs onCreate, so each loop pass is one
     * launch; the result is null while no dialog has been shown.
     */
    private static AlertDialog launch(int times) {
        for (int i = 0; i < times; i++) {
            Robolectric.setupActivity(WhipActivity.class);
        }
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so any work the click posted runs before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateOnThirdLaunchOpensStoreAndStopsThePrompt() {
        // Two launches leave no dialog, and the third makes the first one.
        assertNull(launch(2));
        AlertDialog dialog = launch(1);
        assertEquals("Rate App", shadowOf(dialog).getTitle().toString());

        tap(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package name.
        assertEquals("market://details?id=com.selvevex.frusta", store.getDataString());
        // Six more launches, nine in all, still return the same dialog, so choosing Rate stops any
        // further prompt.
        assertSame(dialog, launch(6));
    }

    @Test
    public void laterKeepsThePromptAndNoThanksStopsIt() {
        AlertDialog first = launch(3);
        tap(first, AlertDialog.BUTTON_NEUTRAL);
        // After Later, a new dialog instance appears within three more launches.
        AlertDialog again = launch(3);
        assertNotSame(first, again);
        tap(again, AlertDialog.BUTTON_NEGATIVE);
        // After No thanks, three more launches show no new dialog.
        assertSame(again, launch(3));
    }

    @Test
    public void italianDeviceGetsItalianTexts() {
        // AppRater keeps its language and texts in mutable static fields, so they are saved here
        // and put back in finally; otherwise the Italian texts would carry over into other tests
        // in the same JVM.
        String language = AppRater.language;
        String[] english = {AppRater.title, AppRater.message, AppRater.laterLabel, AppRater.rateLabel, AppRater.noThanksLabel};
        AppRater.language = "it";
        try {
            AlertDialog dialog = launch(3);
            assertEquals("Vota App", shadowOf(dialog).getTitle().toString());
            assertEquals("VOTA", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals("NO, GRAZIE", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        } finally {
            AppRater.language = language;
            AppRater.title = english[0];
            AppRater.message = english[1];
            AppRater.laterLabel = english[2];
            AppRater.rateLabel = english[3];
            AppRater.noThanksLabel = english[4];
        }
    }
}
