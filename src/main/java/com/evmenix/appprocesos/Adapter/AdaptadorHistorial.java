/*
 * Lists Pro_Historial entries with an initials button, subject, id with user name and summary, and
 * filters them by text. Row views come from listaHistorial, while the ArrayAdapter base keeps its
 * own list, and that list gives the count. FiltroHistorial matches the query against
 * listaOriginal, and publishResults makes the result the new listaHistorial and copies it into the
 * base list so both lists hold the same items. Tapping a row's card writes its sol and frm ids to
 * "PreferenciasProcesos" and opens Activity_Web; txtMensaje is shown only when filtering leaves no
 * rows.
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Web;
import com.evmenix.appprocesos.Clases.Pro_Historial;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;
import java.util.Random;

public class AdaptadorHistorial extends ArrayAdapter<Pro_Historial>
{
    /**
     * Built the first time getFilter is called and returned on every later call.
     */
    private FiltroHistorial filter;
    private TextView txtMensaje = null;
    /**
     * Entries drawn by getView at each position; it must hold the same items as the base list,
     * whose size sets the row count.
     */
    public ArrayList<Pro_Historial> listaHistorial;
    /**
     * Unfiltered source that each query scans; after construction it is only read.
     */
    public ArrayList<Pro_Historial> listaOriginal;
    private Context context;
    //Constructor
    public AdaptadorHistorial(Context context, int textViewResourceId, ArrayList<Pro_Historial> historiales, TextView txtMensaje)
    {
        // clear() and add() in publishResults act on historiales, the list given to super. The copies
        // below are separate lists.
        super(context, textViewResourceId, historiales);
        this.listaHistorial = new ArrayList<Pro_Historial>();
        this.listaHistorial.addAll(historiales);
        this.listaOriginal = new ArrayList<Pro_Historial>();
        this.listaOriginal.addAll(historiales);
        this.txtMensaje = txtMensaje;
        this.context = context;
    }
    //hold views ininitilize
    private class ViewHolder
    {
        /**
         * Holds the row's child views in its tag so that binding a recycled row does no lookups.
         */
        TextView txtAsunto;
        TextView txtSolIdUsuNombre;
        TextView txtResumen;
        Button imgImagen;
        ImageButton btnFavorito;
        ImageView imgPendiente;
        LinearLayout cardViewProceso;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // With no row to recycle, inflate item_procesos and cache its views in a new holder;
        // otherwise take the holder from the tag.
        if (convertView == null)
        {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_procesos, null);
            holder = new ViewHolder();

            holder.txtAsunto = (TextView)convertView.findViewById(R.id.txtAsunto);
            holder.txtSolIdUsuNombre = (TextView)convertView.findViewById(R.id.txtSolIdUsuNombre);
            holder.txtResumen = (TextView)convertView.findViewById(R.id.txtResumen);
            holder.imgImagen = (Button) convertView.findViewById(R.id.imgImagen);
            holder.imgPendiente = (ImageView) convertView.findViewById(R.id.imgPendiente);
            holder.btnFavorito = (ImageButton) convertView.findViewById(R.id.btnFavorito);
            holder.cardViewProceso = (LinearLayout) convertView.findViewById(R.id.cardViewProceso);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position indexes the last published listaHistorial, which may be a filtered subset
        // of listaOriginal.
        final Pro_Historial historial = this.listaHistorial.get(position);

        // getUsu_nombre must not be null, or trim throws before any field is set.
        String userNombre = historial.getUsu_nombre().trim();

        // Builds initials for the round button. With two or more words it takes the first letter
        // of the first two, so "ab cd ef" gives "ac". With one word it takes that word's first two
        // letters, so "abc" gives "ab"; a one-letter word gives that letter and a blank name "".
        String[] splited = userNombre.split("\\s+");
        if(splited.length>1){
            holder.imgImagen.setText(splited[0].charAt(0) + "" + splited[1].charAt(0));
        }else{
            holder.imgImagen.setText(splited[0].substring(0, Math.min(2, splited[0].length())));
        }

        // The pending icon is hidden each time a row is bound, so a recycled row never shows it.
        holder.imgPendiente.setVisibility(View.GONE);

        holder.txtAsunto.setText(historial.getAsu_nombre());
        // The id and the untrimmed name are joined with ". ", so id 7 and name "ab" show "7. ab".
        holder.txtSolIdUsuNombre.setText(String.valueOf(historial.getSol_id()) + ". " + historial.getUsu_nombre());
        holder.txtResumen.setText(historial.getSpp_resumen());

        holder.cardViewProceso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                // commit stores both ids synchronously, so they are written before Activity_Web is
                // started; each tap overwrites the same keys.
                editor.putString("sol_id", String.valueOf(historial.getSol_id()));
                editor.putString("frm_id", historial.getFrm_id());
                editor.commit();

                Intent intent = new Intent(context, Activity_Web.class);
                context.startActivity(intent);
            }
        });
        holder.btnFavorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }
    @Override
    public Filter getFilter()
    {
        if (filter == null)
        {
            filter = new FiltroHistorial();
        }
        return filter;
    }

    private class FiltroHistorial extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // Lowercasing both sides gives a case-insensitive match. This method runs on a Filter
            // worker thread.
            if(constraint != null)
                constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if(constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<Pro_Historial> filteredItems = new ArrayList<Pro_Historial>();

                for(int i = 0, l = listaOriginal.size(); i < l; i++)
                {
                    Pro_Historial historial = listaOriginal.get(i);
                    // Keeps entries whose lowercased toString contains the query anywhere, so "cd"
                    // matches "aBCDe".
                    if(historial.toString().toLowerCase().contains(constraint))
                        filteredItems.add(historial);
                }

                result.count = filteredItems.size();
                result.values = filteredItems;
            }else
            {synchronized(this)
            {
                // A null or empty query returns listaOriginal itself, not a copy, which restores
                // the full list.
                result.values = listaOriginal;
                result.count = listaOriginal.size();
            }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // The result list becomes the one getView reads; clear then add copy it into the base
            // list so the row count agrees with it.
            listaHistorial = (ArrayList<Pro_Historial>)results.values;
            notifyDataSetChanged();
            clear();
            for(int i = 0, l = listaHistorial.size(); i < l; i++)
                add(listaHistorial.get(i));

            // The empty message is shown only when no entry matched and is hidden otherwise.
            if(listaHistorial.size()==0){
                txtMensaje.setVisibility(View.VISIBLE);
            }else{
                txtMensaje.setVisibility(View.GONE);
            }

            notifyDataSetInvalidated();
        }
    }

    /**
     * Returns a fully opaque color whose red, green and blue parts are each drawn from 0 to 255,
     * using a new Random on each call.
     */
    public int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

}
