/*
 * Checks that both ScriptInjector copies hand their script to the WebView, by reading the shadow's
 * last evaluated JavaScript after each call. It also checks that the callback overload reports the
 * provided services.
 */
package com.iab.omid.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScriptInjectionTest {

    @Test
    public void scriptsRunInTheWebViewAndTheCallbackGetsTheServices() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Set.of gives an immutable one-element set, and the final assertion compares by equality,
        // not identity.
        Set<String> services = Set.of("omid");
        List<Set<String>> told = new ArrayList<>();

        new com.iab.omid.library.inmobi.utils.ScriptInjector().injectScript(webView, "one()");
        assertEquals("one()", shadowOf(webView).getLastEvaluatedJavascript());
        // told::add serves as the InjectionCallback, so each callback call appends the set it
        // received.
        new com.iab.omid.library.inmobi.utils.ScriptInjector().injectScript(webView, "two()", services, told::add);
        assertEquals("two()", shadowOf(webView).getLastEvaluatedJavascript());

        new com.iab.omid.library.mmadbridge.utils.ScriptInjector().injectScript(webView, "three()");
        assertEquals("three()", shadowOf(webView).getLastEvaluatedJavascript());
        new com.iab.omid.library.mmadbridge.utils.ScriptInjector().injectScript(webView, "four()", services, told::add);
        assertEquals("four()", shadowOf(webView).getLastEvaluatedJavascript());
        // Two entries, one for each callback overload, each equal to the set passed in; the
        // overloads without a callback add nothing. The check runs right after the calls with no
        // looper idling, so the callbacks must already have run.
        assertEquals(List.of(services, services), told);
    }
}
