/*
 * Shows a searchable list of Pendientes as cards, each with a two-letter badge from the user's
 * name, a subject line, "sol_id. user name" and a summary. Tapping a card saves that item's sol_id
 * and frm_id into the "PreferenciasProcesos" preferences and then opens Activity_Web, handing the
 * item over through preferences rather than through the Intent. Searching works like the other
 * adapter: FiltroPendientes scans listaOriginal by toString, and publishResults replaces
 * listaPendientes, refills the adapter in the same order and toggles txtMensaje.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Web;
import com.evmenix.appprocesos.General.Pendientes;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;
import java.util.Random;

public class AdaptadorPendientes  extends ArrayAdapter<Pendientes> {

    private Context context = null;
    /**
     * Items currently shown; getView indexes it by position, so it must match the adapter's own
     * list item for item.
     */
    public ArrayList<Pendientes> listaPendientes;
    /**
     * The full set every search scans; it is never cleared, so clearing the query restores all
     * items.
     */
    public ArrayList<Pendientes> listaOriginal;
    private FiltroPendientes filter;
    private TextView txtMensaje;

    public AdaptadorPendientes(Context contexto, int textViewResourceId, ArrayList<Pendientes> objeto, TextView txtMensaje) {

        super( contexto, textViewResourceId, objeto );
        // Separate copies, since ArrayAdapter uses the passed list as its backing store and
        // publishResults clears it.
        this.listaPendientes = new ArrayList();
        this.listaPendientes.addAll( objeto );
        this.listaOriginal = new ArrayList();
        this.listaOriginal.addAll( objeto );
        this.txtMensaje = txtMensaje;
        this.context = contexto;
    }

    /**
     * Inflates item_procesos only when no recycled row is given; otherwise it takes the cached
     * ViewHolder from the row's tag and rebinds its views.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView = vi.inflate( R.layout.item_procesos, null );
            holder = new ViewHolder();
            holder.txtAsunto =  (TextView) convertView.findViewById( R.id.txtAsunto );
            holder.txtSolIdUsuNombre = (TextView) convertView.findViewById( R.id.txtSolIdUsuNombre );
            holder.txtResumen = (TextView) convertView.findViewById( R.id.txtResumen );
            holder.imgImagen = (Button) convertView.findViewById( R.id.imgImagen );
            holder.cardViewProceso = (LinearLayout) convertView.findViewById( R.id.cardViewProceso );
            convertView.setTag( holder );
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Pendientes pendientes = listaPendientes.get( position );

        // Sigla de dos letras a partir del nombre del usuario
        String[] sigla = pendientes.getUsu_nombre().trim().split("\\s+");

        // "Ana Ruiz" gives "AR" and "Ana" gives "An"; a one-letter name gives that letter and a
        // blank one gives "".
        if(sigla.length>1){
            holder.imgImagen.setText(sigla[0].charAt(0)+""+sigla[1].charAt(0));
        }else {
            holder.imgImagen.setText(sigla[0].substring(0, Math.min(2, sigla[0].length())));
        }

        holder.txtAsunto.setText(pendientes.getAsu_nombre());
        // For example, sol_id 12 and user "Ana Ruiz" give "12. Ana Ruiz".
        holder.txtSolIdUsuNombre.setText(pendientes.getSol_id()+". "+pendientes.getUsu_nombre());
        holder.txtResumen.setText(pendientes.getSpp_resumen());

        holder.cardViewProceso.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor;
                // commit writes synchronously, so both values are saved before Activity_Web
                // starts.
                editor = context.getSharedPreferences( "PreferenciasProcesos", Context.MODE_PRIVATE ).edit();
                editor.putString( "sol_id", String.valueOf( pendientes.getSol_id() ) );
                // frm_id is already a String and is stored as is; sol_id is turned into text with
                // String.valueOf.
                editor.putString( "frm_id", pendientes.getFrm_id() );
                editor.commit();
                Intent intent = new Intent( context, Activity_Web.class );
                context.startActivity( intent );
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Built once and then reused for all later searches.
        if (filter == null) {
            filter = new FiltroPendientes();
        }
        return filter;
    }

    private class FiltroPendientes extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String textoFiltro = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            // An empty query returns listaOriginal itself, so after publishing, listaPendientes
            // becomes that same list object.
            if (textoFiltro != null && textoFiltro.length() > 0) {
                ArrayList<Pendientes> filterItems = new ArrayList<Pendientes>();

                int countItems = listaOriginal.size();
                for (int i = 0; i < countItems; i++) {

                    Pendientes pendiente = listaOriginal.get( i );
                    // Matching uses Pendientes.toString, lowercased, so a query hits if it appears
                    // anywhere in that text.
                    if (pendiente.toString().toLowerCase().contains( textoFiltro )) {
                        filterItems.add( pendiente );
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
            // The adds run in list order so that adapter positions line up with listaPendientes;
            // each clear and add also notifies the view under ArrayAdapter's default setting.
            listaPendientes = (ArrayList<Pendientes>) results.values;
            notifyDataSetChanged();
            clear();
            int countItems = listaPendientes.size();

            for (int i = 0; i < countItems; i++) {
                add( listaPendientes.get( i ) );
            }
            // An empty result shows txtMensaje, and a non-empty one hides it.
            if (listaPendientes.size() == 0) {
                txtMensaje.setVisibility( View.VISIBLE );
            } else {
                txtMensaje.setVisibility( View.GONE );
            }
            notifyDataSetInvalidated();
        }
    }

    /**
     * Alpha is fixed at 255 (opaque), and red, green and blue are each drawn from 0 to 255; a new
     * Random is made on every call.
     */
    public int getRandomColor() {
        Random rnd = new Random();
        return Color.argb( 255, rnd.nextInt( 256 ), rnd.nextInt( 256 ), rnd.nextInt( 256 ) );
    }

    /**
     * Caches the row's views so they are looked up once, when the row is inflated.
     */
    private class ViewHolder {
        LinearLayout cardViewProceso;
        TextView txtAsunto;
        TextView txtSolIdUsuNombre;
        TextView txtResumen;
        Button imgImagen;
    }
}
