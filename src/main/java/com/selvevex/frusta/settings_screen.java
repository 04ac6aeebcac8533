/*
 * Settings screen that ties switches, a list of song radio buttons and a shake-strength seek bar
 * to values kept on the application object, cast to Observer. In onCreate every listener is set up
 * first, then each control is loaded from the stored value, and from then on each change is
 * written straight back. Switch states are stored as the ints 1 and 0. The song is stored as the
 * index of the chosen button, and the seek bar range comes from the stored threshold.
 */
package com.selvevex.frusta;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class settings_screen extends Activity {

    /**
     * Kept as fields so the plus and minus listeners, built before the seek bar is looked up, can
     * reach it; those listeners only run after onCreate has finished.
     */
    SeekBar seekBar;
    TextView progressLabel;

    /**
     * Stores the lock state as soon as the switch flips. On Android 13 and later, turning it on
     * also asks for the notification permission when it is not yet granted. The state is stored
     * before the permission is asked for.
     */
    private void handleNotificationToggle(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ((Observer) getApplication()).setLockState(1);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        getApplicationContext(),
                        Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // 101 is the request code this call passes with the permission request.
                    requestPermissions(
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            101);
                }
            }
        } else {
            ((Observer) getApplication()).setLockState(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Button button = findViewById(R.id.button8); button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        final Button bMinus1 = findViewById(R.id.minus);
        final Button bPlus1 = findViewById(R.id.plus);
        bMinus1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // SeekBar clamps progress to the range 0 to max, so at 0 this leaves it at 0. Any
                // real change fires onProgressChanged, which saves the value and updates the
                // label.
                seekBar.setProgress(seekBar.getProgress() - 1);
            }
        });
        bPlus1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seekBar.setProgress(seekBar.getProgress() + 1);
            }
        });

        Switch twoTouch = findViewById(R.id.twoTouch2ndLaunch);
        twoTouch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((Observer) getApplication()).setTouchCount(isChecked ? 1 : 0);
            }
        });

        Switch vibration = findViewById(R.id.vibration);
        vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((Observer) getApplication()).setVibration(isChecked ? 1 : 0);
            }
        });

        Switch extraToggle = findViewById(R.id.extraToggle);
        extraToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((Observer) getApplication()).setExtraToggle(isChecked ? 1 : 0);
            }
        });

        Switch enableLock = findViewById(R.id.lockNotif);
        enableLock.setOnCheckedChangeListener((btn, checked) ->
                handleNotificationToggle(btn, checked)
        );

        // The listeners are already attached, so checking a switch here fires it and writes the
        // same value back. For the lock switch on Android 13 and later, this can show the
        // permission prompt again if it was not granted.
        if (((Observer) getApplication()).getTouchCount() == 1) {
            twoTouch.setChecked(true);
        }

        if (((Observer) getApplication()).getVibration() == 1) {
            vibration.setChecked(true);
        }

        if (((Observer) getApplication()).getExtraToggle() == 1) {
            extraToggle.setChecked(true);
        }

        if (((Observer) getApplication()).getLockState() == 1) {
            enableLock.setChecked(true);
        }

//        FINE SWITCH

//        RADIOBUTTON MUSICHE

        final int numberOfRadioButtons = 9;

        // The array position is the button id and the stored song value, so "No music" is 0 and
        // "Stampede" is 8.
        final String[] songNames = {"No music", "BigBang", "Indiana", "Circus", "Hot", "Snake", "Lion", "Horse", "Stampede"};

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ((Observer) getApplication()).setSong(radioGroup.getCheckedRadioButtonId());
            }
        });

        for (int i = 0; i < numberOfRadioButtons; i++) {
            RadioButton singleRdBut = new RadioButton(this);
            // The id equals the loop index, so the group's checked id can be stored as the song
            // index.
            singleRdBut.setId(i);
            singleRdBut.setText(songNames[i]);
            singleRdBut.setTextColor(Color.WHITE);
            singleRdBut.setTextSize(25);
            singleRdBut.setButtonTintList(ColorStateList.valueOf(Color.WHITE));

            if (i == ((Observer) getApplication()).getSong()) {
                // The button is checked before it is added, so the group takes it as its checked
                // button when it is added.
                singleRdBut.setChecked(true);
            }

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 15, 0);

            radioGroup.addView(singleRdBut, layoutParams);
        }

        progressLabel = findViewById(R.id.progressValue);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(((Observer) getApplication()).getThreshold());
        // The listener is not attached yet, so this load does not write anything back. An
        // out-of-range stored value is clamped; for example, a threshold of 10 with a stored 15
        // shows 10.
        seekBar.setProgress(((Observer) getApplication()).getShakeStrength());
        // The label is set by hand because no listener existed when the progress was loaded.
        progressLabel.setText(seekBar.getProgress() + "");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires for drags and for the plus and minus buttons alike, so every change is saved
            // here.
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                ((Observer) getApplication()).setShakeStrength(progresValue);
                progressLabel.setText(progresValue + "");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
