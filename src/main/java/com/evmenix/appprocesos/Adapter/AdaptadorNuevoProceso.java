/*
 * Shows a searchable list of Actividades as cards. Each card has a two-letter badge taken from the
 * process name, and tapping a card opens a web form screen. The constructor keeps two private
 * copies of the input: listaOriginal, which the filter always searches, and listaDetalleProcesos,
 * which getView reads by position. FiltroNuevoProceso matches the lowercased query against each
 * item's toString. publishResults then swaps listaDetalleProcesos for the matches, refills the
 * adapter's own list in the same order and shows txtMensaje when nothing matched. Because the
 * adapter's count comes from that refilled list, the positions getView receives stay in step with
 * listaDetalleProcesos.
 */
package com.evmenix.appprocesos.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_webView_formularios;
import com.evmenix.appprocesos.Clases.Actividades;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorNuevoProceso extends ArrayAdapter<Actividades> {
    /**
     * Static, so it is shared by every instance of this adapter; each getView call assigns it
     * again from DatabaseHandler.getInstance.
     */
    static DatabaseHandler manejador;
    /**
     * Assigned again on every getView; the click listener reads usu_id from it at tap time, not
     * when the row was drawn.
     */
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    Context c = null;
    /**
     * The items currently shown, indexed by getView's position; after a filter pass it is the list
     * the filter returned.
     */
    public ArrayList<Actividades> listaDetalleProcesos;
    /**
     * The full, unfiltered set that every search runs over, so narrowing and then widening a query
     * can bring items back.
     */
    public ArrayList<Actividades> listaOriginal;
    private FiltroNuevoProceso filter;
    private TextView txtMensaje;
    Activity activity;

    public AdaptadorNuevoProceso( Context c, int resource, ArrayList<Actividades> objects, TextView txtMensaje, Activity activity) {
        super( c, resource, objects );
        // Copies rather than references: ArrayAdapter keeps the passed list as its own backing
        // list, and publishResults clears and refills it, so these two lists must not be that same
        // object.
        this.listaDetalleProcesos = new ArrayList();
        this.listaDetalleProcesos.addAll( objects );
        this.listaOriginal = new ArrayList();
        this.listaOriginal.addAll( objects );
        this.txtMensaje = txtMensaje;
        this.c = c;
        this.activity = activity;
    }

    /**
     * Reuses a recycled row through the ViewHolder kept in its tag and binds the item at position.
     * Any exception during binding is caught, and the finally block still returns whatever
     * convertView holds at that point.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            mPrefs = c.getSharedPreferences("PreferenciasProcesos",Context.MODE_PRIVATE);
            prefsEditor = mPrefs.edit();
            manejador = DatabaseHandler.getInstance(c);
            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                convertView = vi.inflate( R.layout.item_nuevo_proceso, null );
                holder = new ViewHolder();

                holder.cardViewProceso = (LinearLayout) convertView.findViewById( R.id.cardViewProceso );
                holder.txtId = (TextView) convertView.findViewById( R.id.txtId );
                holder.txtSolId = (TextView) convertView.findViewById( R.id.txtSolId );
                holder.txtSolProceso = (TextView) convertView.findViewById( R.id.txtSolProceso );
                holder.txtSolDetalle = (TextView) convertView.findViewById( R.id.txtSolDetalle );
                holder.txtResumen = (TextView) convertView.findViewById( R.id.txtResumen );
                holder.imgImagen = (Button) convertView.findViewById( R.id.imgImagen );
                convertView.setTag( holder );
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Reads listaDetalleProcesos, not getItem, so that list and the adapter's own list
            // must hold the same items in the same order.
            final Actividades detalleProceso = listaDetalleProcesos.get( position );

            // Sigla de dos letras a partir del nombre del proceso
            String[] sigla = detalleProceso.getSolProceso().trim().split("\\s+");

            // For example, "Compra Local" gives "CL", "Viaje" gives "Vi" and "V" gives "V"; an
            // empty name gives "".
            if(sigla.length>1){
                // Both words are non-empty here because the name was trimmed before splitting on
                // runs of whitespace, so charAt(0) has a character to read.
                holder.imgImagen.setText(sigla[0].charAt(0)+""+sigla[1].charAt(0));
            }else {
                holder.imgImagen.setText(sigla[0].substring(0, Math.min(2, sigla[0].length())));
            }

            holder.txtId.setText( Integer.toString( detalleProceso.getId() ) );
            holder.txtSolId.setText( Integer.toString( detalleProceso.getSolId() ) );
            holder.txtSolProceso.setText( String.valueOf( detalleProceso.getSolProceso() ) );
            holder.txtSolDetalle.setText( String.valueOf( detalleProceso.getSolDetalle() ) );
            // Fixed text for every row; no field of Actividades feeds this view.
            holder.txtResumen.setText("No hay una descripcion disponible para este proceso");

            // A new listener is set on each bind, replacing any listener left on a recycled row,
            // so a tap always refers to this position's item.
            holder.cardViewProceso.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parameters are appended straight to getSolURL, so that URL must already
                    // end where a query parameter can follow. For example, a URL ending in "form?"
                    // with spl_id 7 and usu_id "42" gives "form?spl_id=7&usuario=42". If usu_id
                    // was never saved, usuario is left empty.
                    String url = detalleProceso.getSolURL() + "spl_id="+ detalleProceso.getSpl_id()+"&usuario="+mPrefs.getString("usu_id","");
                    Intent intent = new Intent(c, Activity_webView_formularios.class);
                    intent.putExtra("url_formulario",url);
                    c.startActivity(intent);

                }
            });

        } catch (Exception e) {
            e.getMessage();
        } finally {
            return convertView;
        }
    }

    /**
     * Created on first request and then reused, so every search goes through one filter object.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FiltroNuevoProceso();
        }
        return filter;
    }

    private class FiltroNuevoProceso extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String textoFiltro = charSequence.toString().toLowerCase();
            FilterResults results = new FilterResults();

            // An empty query takes the else branch and returns listaOriginal itself, not a copy,
            // so after publishing, listaDetalleProcesos and listaOriginal are the same list
            // object.
            if (textoFiltro != null && textoFiltro.length() > 0) {
                ArrayList<Actividades> filterItems = new ArrayList();
                int countItems = listaOriginal.size();
                for (int i = 0; i < countItems; i++) {
                    Actividades actividad = listaOriginal.get(i);
                    // What counts as a match is decided by Actividades.toString; the query is
                    // matched anywhere in it, ignoring case.
                    if (actividad.toString().toLowerCase().contains( textoFiltro )) {
                        filterItems.add( actividad );
                    }
                }

                results.count = filterItems.size();
                results.values = filterItems;
            } else {
                synchronized (this) {
                    results.values = listaOriginal;
                    results.count = listaOriginal.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With ArrayAdapter's default notify-on-change, clear and each add also notify the
            // list view; the adds run in list order, so the positions match listaDetalleProcesos.
            listaDetalleProcesos = (ArrayList<Actividades>) results.values;
            AdaptadorNuevoProceso.this.notifyDataSetChanged();
            AdaptadorNuevoProceso.this.clear();
            int countItems = listaDetalleProcesos.size();

            for (int i = 0; i < countItems; i++) {
                AdaptadorNuevoProceso.this.add( listaDetalleProcesos.get( i ) );
            }

            // Zero matches shows the message view; any match hides it again.
            if (listaDetalleProcesos.size() == 0) {
                txtMensaje.setVisibility( View.VISIBLE );
            } else {
                txtMensaje.setVisibility( View.GONE );
            }
            AdaptadorNuevoProceso.this.notifyDataSetInvalidated();
        }
    }

    /**
     * Holds the row's child views, found once at inflation, so a recycled row is bound without
     * calling findViewById again.
     */
    private class ViewHolder {
        LinearLayout cardViewProceso;
        TextView txtId;
        TextView txtSolId;
        TextView txtSolProceso;
        TextView txtSolDetalle;
        TextView txtResumen;
        Button imgImagen;
    }
}
