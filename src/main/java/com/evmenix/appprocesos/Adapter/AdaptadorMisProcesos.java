/*
 * Shows Pro_MisProcesos entries as rows with initials, subject, id with user name and summary, and
 * filters them by text. getView reads from listaMisProcesos, while the ArrayAdapter base list
 * determines how many rows exist. The filter scans listaOriginal, and publishResults sets the
 * matches as listaMisProcesos and refills the base list so the two lists hold the same items. A
 * tap on a row saves its sol and frm ids in "PreferenciasProcesos" and starts
 * Activity_Detalle_Proceso; txtMensaje is shown only when a filter pass finds nothing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Detalle_Proceso;
import com.evmenix.appprocesos.Clases.Pro_MisProcesos;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;
import java.util.Random;

public class AdaptadorMisProcesos extends ArrayAdapter<Pro_MisProcesos>
{
    /**
     * Lazily created by getFilter and then reused for every filter request.
     */
    private FiltroMisProcesos filter;
    private TextView txtMensaje = null;
    /**
     * Visible entries by position; its size must match the base list, which sets the row count.
     */
    public ArrayList<Pro_MisProcesos> listaMisProcesos;
    /**
     * Complete list that each filter pass searches; it is not modified after the constructor.
     */
    public ArrayList<Pro_MisProcesos> listaOriginal;
    private Context context;
    //Constructor
    public AdaptadorMisProcesos(Context context, int textViewResourceId, ArrayList<Pro_MisProcesos> procesos, TextView txtMensaje)
    {
        // The superclass holds procesos directly, so publishResults clears and refills that list.
        // The copies made here are new lists.
        super(context, textViewResourceId, procesos);
        this.listaMisProcesos = new ArrayList<Pro_MisProcesos>();
        this.listaMisProcesos.addAll(procesos);
        this.listaOriginal = new ArrayList<Pro_MisProcesos>();
        this.listaOriginal.addAll(procesos);
        this.txtMensaje = txtMensaje;
        this.context = context;
    }
    //hold views ininitilize
    private class ViewHolder
    {
        /**
         * Cached child views of one inflated row, kept in the row's tag for reuse.
         */
        TextView txtAsunto;
        TextView txtSolIdUsuNombre;
        TextView txtResumen;
        Button imgImagen;
        ImageView imgPendiente;
        LinearLayout cardViewProceso;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // A new row is inflated and its views cached only when there is no recycled view; a
        // recycled row brings its holder in the tag.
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
            holder.cardViewProceso = (LinearLayout) convertView.findViewById(R.id.cardViewProceso);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position refers to the last list published by the filter, not to listaOriginal.
        final Pro_MisProcesos misProcesos = this.listaMisProcesos.get(position);

        // A null user name makes trim throw, so every entry needs one.
        String userNombre = misProcesos.getUsu_nombre().trim();

        // Two or more words give the first letters of the first two, so "ab cd" gives "ac". One
        // word gives up to its first two letters, so "abc" gives "ab" and "a" gives "a"; a blank
        // name gives "".
        String[] splited = userNombre.split("\\s+");
        if(splited.length>1){
            holder.imgImagen.setText(splited[0].charAt(0) + "" + splited[1].charAt(0));
        }else{
            holder.imgImagen.setText(splited[0].substring(0, Math.min(2, splited[0].length())));
        }

        // Hidden on every bind, so a recycled row cannot keep a visible pending icon.
        holder.imgPendiente.setVisibility(View.GONE);

        holder.txtAsunto.setText(misProcesos.getAsu_nombre());
        // The id is joined to the untrimmed name with ". ", so id 3 and name "ab" give "3. ab".
        holder.txtSolIdUsuNombre.setText(String.valueOf(misProcesos.getSol_id()) + ". " + misProcesos.getUsu_nombre());
        holder.txtResumen.setText(misProcesos.getSpp_resumen());

        holder.cardViewProceso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                // commit writes synchronously, so both ids are saved before
                // Activity_Detalle_Proceso starts; each tap replaces the same two keys.
                editor.putString("sol_id", String.valueOf(misProcesos.getSol_id()));
                editor.putString("frm_id", misProcesos.getFrm_id());
                editor.commit();

                Intent intent = new Intent(context, Activity_Detalle_Proceso.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
    @Override
    public Filter getFilter()
    {
        if (filter == null)
        {
            filter = new FiltroMisProcesos();
        }
        return filter;
    }

    private class FiltroMisProcesos extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // Both the query and each entry's toString are lowercased, so the match ignores case;
            // this runs on the Filter worker thread.
            if(constraint != null)
                constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if(constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<Pro_MisProcesos> filteredItems = new ArrayList<Pro_MisProcesos>();

                for(int i = 0, l = listaOriginal.size(); i < l; i++)
                {
                    Pro_MisProcesos proceso = listaOriginal.get(i);
                    // A substring test: the query "cd" keeps an entry whose toString is "aBCDe".
                    if(proceso.toString().toLowerCase().contains(constraint))
                        filteredItems.add(proceso);
                }

                result.count = filteredItems.size();
                result.values = filteredItems;
            }else
            {synchronized(this)
            {
                // A null or empty query returns listaOriginal itself, not a copy, so every entry
                // is shown again.
                result.values = listaOriginal;
                result.count = listaOriginal.size();
            }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // The matches become the list getView reads, and clear followed by add mirrors them
            // into the base list so the count agrees.
            listaMisProcesos = (ArrayList<Pro_MisProcesos>)results.values;
            notifyDataSetChanged();
            clear();
            for(int i = 0, l = listaMisProcesos.size(); i < l; i++)
                add(listaMisProcesos.get(i));

            // The message is shown only when nothing matched and is hidden again otherwise.
            if(listaMisProcesos.size()==0){
                txtMensaje.setVisibility(View.VISIBLE);
            }else{
                txtMensaje.setVisibility(View.GONE);
            }

            notifyDataSetInvalidated();
        }
    }

    /**
     * Returns an opaque color with random red, green and blue values from 0 to 255, using a new
     * Random each call.
     */
    public int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

}
