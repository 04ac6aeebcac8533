/*
 * Opens info_screen the way a user does, by clicking WhipActivity's info button and building the
 * activity from the intent it started, then checks the URL loaded in its WebView. The URL joins a
 * fixed lead address with the stored points value and the device's Android id. When offline
 * nothing loads, and the back key steps back through the web history before it closes the screen.
 */
package com.selvevex.frusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {
    /**
     * Prefix up to the pt parameter; each test appends the points, then &id= and the Android id.
     */
    private static final String LEAD = "https://www.appdev.example/android/lead.php?pkg=com.selvevex.frusta&pt=";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * This also runs WhipActivity's onCreate, so each call counts as an app launch as well.
     */
    private static info_screen openInfo() {
        WhipActivity whip = Robolectric.setupActivity(WhipActivity.class);
        whip.findViewById(R.id.info_button).performClick();
        return Robolectric.buildActivity(info_screen.class, shadowOf(whip).getNextStartedActivity()).setup().get();
    }

    @Test
    public void onlineLoadsTheLeadPageAndBackButtonCloses() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // Points stored as a long under whip_pt in the whipactivity preferences file appear as
        // they are: 42 gives pt=42.
        app.getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit().putLong("whip_pt", 42L).commit();
        info_screen screen = openInfo();
        assertEquals(LEAD + "42&id=a1b2", shadowOf(screen.webView).getLastLoadedUrl());
        // The on-screen back button closes the screen directly.
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pointsStoredAsIntAreMadePositive() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The same key also accepts an int, and its sign is dropped: -7 gives pt=7.
        app.getSharedPreferences("whipactivity", Context.MODE_PRIVATE).edit().putInt("whip_pt", -7).commit();
        assertEquals(LEAD + "7&id=a1b2", shadowOf(openInfo().webView).getLastLoadedUrl());
    }

    @Test
    public void offlineLoadsNothing() {
        // A null active network means there is no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // No URL is loaded at all, not even a fallback page.
        assertNull(shadowOf(openInfo().webView).getLastLoadedUrl());
    }

    @Test
    public void backKeyStepsBackInTheWebHistoryFirst() {
        info_screen screen = openInfo();
        ShadowWebView web = shadowOf(screen.webView);
        web.setCanGoBack(true);
        // Both down and up are sent, as a real key press would send them; with history available,
        // back goes back one page and the screen stays open.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());

        // Without history, the same press finishes the activity.
        web.setCanGoBack(false);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
