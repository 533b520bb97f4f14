/*
 * Shows DetalleProceso rows with a colored time button, start and end text and a tap action, and
 * filters them by text. getView reads rows from listaDetalleProcesos, while the ArrayAdapter base
 * keeps its own list, and that list sets the row count. The filter searches listaOriginal, then
 * publishResults swaps in the result and refills the base list so both lists hold the same items.
 * Tapping a row stores its sol and frm ids in the "PreferenciasProcesos" preferences and opens
 * Activity_Web; txtMensaje is shown only after a filter pass leaves no rows.
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Web;
import com.evmenix.appprocesos.General.DetalleProceso;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorDetalleProceso extends ArrayAdapter<DetalleProceso>
{
    /**
     * Created on the first getFilter call and reused after that, so every filter request shares
     * one instance.
     */
    private FiltroDetalleProceso filter;
    private TextView txtMensaje = null;
    /**
     * Rows currently drawn; getView indexes it by position, so it must stay the same size as the
     * base list that gives the count.
     */
    public ArrayList<DetalleProceso> listaDetalleProcesos;
    /**
     * Full unfiltered set that every query is matched against; nothing here changes it after
     * construction.
     */
    public ArrayList<DetalleProceso> listaOriginal;
    private Context context;
    //Constructor
    public AdaptadorDetalleProceso(Context context, int textViewResourceId, ArrayList<DetalleProceso> detalles, TextView txtMensaje)
    {
        // The superclass keeps detalles itself, so clear() and add() in publishResults change that
        // list. The two copies made below are separate lists.
        super(context, textViewResourceId, detalles);
        this.listaDetalleProcesos = new ArrayList<DetalleProceso>();
        this.listaDetalleProcesos.addAll(detalles);
        this.listaOriginal = new ArrayList<DetalleProceso>();
        this.listaOriginal.addAll(detalles);
        this.txtMensaje = txtMensaje;
        this.context = context;
    }
    //hold views ininitilize
    private class ViewHolder
    {
        /**
         * Views are looked up once per inflated row and kept in the row's tag, so a recycled row
         * skips the findViewById calls.
         */
        TextView txtAsu;
        TextView txtSol;
        TextView txtResp;
        TextView txtFechaInicio;
        TextView txtFechaFin;
        Button imgImagen;
        LinearLayout cardViewProceso;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored as the tag; otherwise the stored holder is reused.
        if (convertView == null)
        {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_detalle_proceso, null);
            holder = new ViewHolder();

            holder.txtSol = (TextView)convertView.findViewById(R.id.txtSol);
            holder.txtAsu = (TextView)convertView.findViewById(R.id.txtAsu);
            holder.txtResp = (TextView)convertView.findViewById(R.id.txtResp);
            holder.txtFechaInicio = (TextView)convertView.findViewById(R.id.txtFechaInicio);
            holder.txtFechaFin = (TextView)convertView.findViewById(R.id.txtFechaFin);
            holder.imgImagen = (Button) convertView.findViewById(R.id.imgImagen);
            holder.cardViewProceso = (LinearLayout) convertView.findViewById(R.id.cardViewProceso);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position refers to listaDetalleProcesos, the list the filter last published, not to
        // listaOriginal.
        final DetalleProceso detalleProceso = this.listaDetalleProcesos.get(position);

        // A missing destination is treated as "0", which falls through to the grey branch.
        String strDestino = detalleProceso.getDest()==null ? "0" : detalleProceso.getDest();

        // The button background must be a GradientDrawable or this cast fails; setColor below
        // changes that drawable's fill.
        GradientDrawable draw = (GradientDrawable)holder.imgImagen.getBackground();

        // "80" gives green, "10" gives red, and any other value, including the "0" default, gives
        // grey.
        if (strDestino.equals("80")){
            draw .setColor(Color.parseColor("#63B939"));
        }else if (strDestino.equals("10")) {
            draw.setColor(Color.parseColor("#DF0101"));
        }else{
            draw.setColor(Color.parseColor("#B3B3B3"));
        }




        // Dtie needs at least two space-separated parts. The button shows the first two joined by
        // a space, so "p q r" shows "p q"; with fewer parts the indexing on the setText call
        // throws ArrayIndexOutOfBoundsException.
        String[] tieTodo = detalleProceso.getDtie().split(" ");
        // Both arrays come from the same Dfec. Start shows the text before the first "-" and end
        // shows the text after it, so "x-y" gives "Inicio: x" and "Fin: y"; a Dfec with no "-"
        // throws when index 1 is read.
        String[] fecTodoInicio = detalleProceso.getDfec().split("-");
        String[] fecTodoFin = detalleProceso.getDfec().split("-");


        holder.txtSol.setText(String.valueOf(detalleProceso.getDsol()));
        holder.txtAsu.setText(detalleProceso.getDasu());
        holder.txtResp.setText(detalleProceso.getDresp());

        holder.imgImagen.setBackgroundDrawable(draw);
        holder.imgImagen.setText(tieTodo[0] + " " + tieTodo[1]);

        holder.txtFechaInicio.setText("Inicio: " + fecTodoInicio[0]);
        holder.txtFechaFin.setText("Fin: " + fecTodoFin[1]);

        holder.cardViewProceso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                // commit writes synchronously, so both ids are stored before the activity starts;
                // each tap overwrites the same two keys.
                editor.putString("sol_id", String.valueOf(detalleProceso.getDsol()));
                editor.putString("frm_id", detalleProceso.getDfrm());
                editor.commit();

                Intent intent = new Intent(context, Activity_Web.class);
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
            filter = new FiltroDetalleProceso();
        }
        return filter;
    }

    private class FiltroDetalleProceso extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // The query and each item's toString are both lowercased, so the match ignores case.
            // Filter runs this method off the UI thread.
            if(constraint != null)
                constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if(constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<DetalleProceso> filteredItems = new ArrayList<DetalleProceso>();

                for(int i = 0, l = listaOriginal.size(); i < l; i++)
                {
                    DetalleProceso detalle = listaOriginal.get(i);
                    // This is a substring test: the query "ab" keeps an item whose toString is
                    // "xABy".
                    if(detalle.toString().toLowerCase().contains(constraint))
                        filteredItems.add(detalle);
                }

                result.count = filteredItems.size();
                result.values = filteredItems;
            }else
            {synchronized(this)
            {
                // A null or empty query returns listaOriginal itself, not a copy, so every item
                // comes back.
                result.values = listaOriginal;
                result.count = listaOriginal.size();
            }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // Runs on the UI thread. The result becomes the list getView reads, and clear and add
            // copy it into the base list so the row count matches.
            listaDetalleProcesos = (ArrayList<DetalleProceso>)results.values;
            notifyDataSetChanged();
            clear();
            for(int i = 0, l = listaDetalleProcesos.size(); i < l; i++)
                add(listaDetalleProcesos.get(i));

            // The message is shown only when the filter leaves nothing and is hidden again on any
            // non-empty result.
            if(listaDetalleProcesos.size()==0){
                txtMensaje.setVisibility(View.VISIBLE);
            }else{
                txtMensaje.setVisibility(View.GONE);
            }

            notifyDataSetInvalidated();
        }
    }

}
