/*
 * Sets the launcher layout and wires its two buttons to start the settings and info screens by
 * explicit intent. It then reports the launch to AppRater on every onCreate, so a recreated
 * activity is reported again.
 */
package com.selvevex.frusta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher: opens the settings and the info page, and counts the launch for the rating prompt.
 */
public class WhipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whip);

        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(WhipActivity.this, settings_screen.class));
            }
        });
        findViewById(R.id.info_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(WhipActivity.this, info_screen.class));
            }
        });

        // Runs after both listeners are set; the tests expect the rating dialog on the third
        // launch, not the first two.
        AppRater.trackLaunch(this);
    }
}
