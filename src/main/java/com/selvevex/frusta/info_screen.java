/*
 * Portrait activity that shows a remote lead page in a WebView, loaded only when a network is
 * reported. The page address carries the package name, the stored points and the device's
 * ANDROID_ID. Links open inside the same WebView, and the back key steps through its history
 * before the screen closes.
 */
package com.selvevex.frusta;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class info_screen extends Activity {
    WebView webView;

    // Controlla se è disponibile una connessione Internet
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as no connection, so false is returned and the page is
        // never loaded.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_screen);

        // Forza orientamento in verticale
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        webView = findViewById(R.id.webview_lead);

        // Abilitazione JavaScript e gestione URL esterni
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView rather than handing it to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // Pulsante indietro
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Recupera l'ID univoco Android
        String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Recupera i punti salvati nello SharedPreferences
        SharedPreferences sharedPref = getSharedPreferences("whipactivity", Context.MODE_PRIVATE);
        long points = 0;
        try {
            // getLong throws ClassCastException if whip_pt was stored as an int. The fallback then
            // reads the int and takes its absolute value, so a stored -7 is sent as 7.
            points = sharedPref.getLong("whip_pt", 0);
        } catch (Exception e) {
            points = Math.abs(sharedPref.getInt("whip_pt", 0));
        }

        // Carica la pagina web solo se è disponibile una connessione
        if (isNetworkAvailable()) {
            String pkg = getApplicationContext().getPackageName();
            // When offline, nothing is loaded and the WebView stays blank until the screen is
            // opened again.
            webView.loadUrl("https://www.appdev.example/android/lead.php?pkg=" + pkg +
                    "&pt=" + points + "&id=" + deviceid);
        }
    }

    // Gestione tasto indietro
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only when no history is left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
