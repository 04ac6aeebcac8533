package com.selvevex.frusta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Locale;

/**
 * Rating prompt shown on every third launch until the user taps rate or no thanks.
 */
public abstract class AppRater {

    // Lingua del dispositivo e testi del dialog
    static String language = Locale.getDefault().getLanguage();
    static String title = "Rate App";
    static String message = "Do you like this app? Please take a moment to rate it. Thanks!";
    static String laterLabel = "LATER";
    static String rateLabel = "RATE";
    static String noThanksLabel = "NO, THANKS";

    // Traccia il lancio dell'app e mostra il prompt ogni 3 avvii
    public static void trackLaunch(Context context) {

        // Localizzazione condizionale in base alla lingua del dispositivo
        if (language.equals("it")) {
            // Replaces the static texts; any other language keeps the English ones.
            title = "Vota App";
            message = "Ti piace quest'app? Lascia una recensione. Grazie!";
            laterLabel = "DOPO";
            rateLabel = "VOTA";
            noThanksLabel = "NO, GRAZIE";
        }

        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Se il prompt è stato disattivato, esci subito
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Incrementa il conteggio di avvii
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Mostra dialog solo ogni 3 avvii
        if (launchCount % 3 == 0) {
            showRatingDialog(context, editor);
        }

        // Saves the new count before any button is tapped; the buttons later commit again through
        // the same editor.
        editor.commit();
    }

    // Apre la schermata del Play Store per mettere la recensione
    public static void openStorePage(Context context) {
        try {
            // If no app can handle this URI, startActivity throws and the tap has no effect.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (Exception e) {
            // ignora
        }
    }

    // Mostra il dialog per invitare l'utente a lasciare una recensione
    private static void showRatingDialog(final Context context, final SharedPreferences.Editor editor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Imposta titolo e messaggio
        builder.setTitle(String.format(title, context.getString(R.string.app_name)));
        // The texts have no format specifier, so the app name is ignored; if one gains %s, the
        // name fills it.
        builder.setMessage(String.format(message, context.getString(R.string.app_name)));

        // Gestione pulsante "Vota adesso"
        builder.setPositiveButton(rateLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openStorePage(context); // Apri Play Store
                if (editor != null) {
                    // This flag is checked at the start of trackLaunch, so no prompt shows again.
                    editor.putBoolean("dontshowagain", true); // Non mostrare più
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        // Gestione pulsante "Dopo" (non modifica stato)
        builder.setNeutralButton(laterLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Later leaves the flag unset, so the prompt shows again three launches on.
                dialog.dismiss();
            }
        });

        // Gestione pulsante "No, grazie" (blocca futuri prompt)
        builder.setNegativeButton(noThanksLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        // Mostra il dialog
        builder.show();
    }
}
