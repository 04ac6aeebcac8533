/*
 * Wraps the static ScriptInjectionService calls in instance methods: the two-argument form passes
 * the script content straight through, and the four-argument form also forwards the provided
 * service names and a callback.
 */
package com.iab.omid.library.mmadbridge.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import injection.ScriptInjectionService;

/**
 * Delegates script injection into a WebView.
 */
public class ScriptInjector {

    public void injectScript(@NonNull WebView webView, @NonNull String scriptContent) {
        ScriptInjectionService.injectScript(webView, scriptContent);
    }

    /**
     * Routes to injectScriptWithCallback instead of injectScript, passing all four arguments
     * through unchanged.
     */
    public void injectScript(@NonNull WebView webView, @NonNull String scriptContent,
                  @NonNull Set<String> providedServices,
                  @NonNull ScriptInjectionService.InjectionCallback callback) {
        ScriptInjectionService.injectScriptWithCallback(webView, scriptContent, providedServices, callback);
    }
}
