package com.selvevex.frusta;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter that pairs each country name with the flag resource at the same index.
 */
public class CountryAdapter extends BaseAdapter {

    // Liste interne per nomi paesi e bandiere
    private ArrayList countries = new ArrayList();
    private ArrayList flags;
    private Activity activity;

    // Holder per il riciclo delle viste
    public static class ViewHolder {
        public TextView nameView;
        public ImageView flagView;
    }

    // Costruttore: riceve lista paesi e bandiere
    public CountryAdapter(Activity activity, ArrayList countries, ArrayList flags) {
        this.countries = countries;
        this.flags = flags;
        this.activity = activity;
    }

    // Restituisce il numero di paesi disponibili
    @Override
    public int getCount() {
        // The count comes from the names alone; a shorter flag list makes getView throw.
        return countries.size();
    }

    // Restituisce l'elemento a una certa posizione
    @Override
    public String getItem(int position) {
        return (String) countries.get(position);
    }

    // Restituisce ID fittizio (non utilizzato)
    @Override
    public long getItemId(int position) {
        // Every item has id 0, so ids cannot tell items apart; ListScreen returns the position
        // instead.
        return 0;
    }

    // Costruisce la vista per ogni elemento
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater inflater = activity.getLayoutInflater();

        // Crea nuova vista se non esiste
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout_ attributes on the item's root are ignored.
            convertView = inflater.inflate(R.layout.gridview_item, null);

            holder.nameView = convertView.findViewById(R.id.label);
            holder.flagView = convertView.findViewById(R.id.icon);

            // Salva holder
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Imposta testo e immagine dell'elemento
        holder.nameView.setText((CharSequence) countries.get(position));
        // The flag list must hold Integer drawable resource ids.
        holder.flagView.setImageResource((Integer) flags.get(position));

        return convertView;
    }
}
