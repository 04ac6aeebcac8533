package com.selvevex.frusta;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Grid picker: a tap returns its index as "position" with RESULT_OK; the back button returns no
 * result.
 */
public class ListScreen extends Activity {
    private CountryAdapter countryAdapter;
    private GridView countryGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Imposta il layout XML per l'interfaccia utente
        setContentView(R.layout.countries);

        // Forza l'orientamento verticale
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Recupera liste di paesi e bandiere tramite Intent
        ArrayList<String> listOfCountries = (ArrayList<String>) getIntent().getSerializableExtra("listCountry");
        // The adapter reads both lists at the same index, so both must be present and the flag
        // list at least as long as the country list.
        ArrayList<Integer> listOfFlags = (ArrayList<Integer>) getIntent().getSerializableExtra("listFlag");

        // Crea un nuovo adapter per la griglia di paesi
        countryAdapter = new CountryAdapter(ListScreen.this, listOfCountries, listOfFlags);

        // Configura la GridView con i dati
        countryGrid = findViewById(R.id.gridview);
        countryGrid.setAdapter(countryAdapter);

        // Gestione click su un elemento della griglia
        countryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passa l'indice selezionato indietro all'activity chiamante
                Intent intent = new Intent();
                // The index refers to the lists that came with the intent, and the caller maps it
                // back to its own data.
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Pulsante "Indietro" per chiudere la schermata senza selezione
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
    }
}
