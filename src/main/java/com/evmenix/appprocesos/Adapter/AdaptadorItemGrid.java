/*
 * Shows grid rows, each with a row number, three configured field values, and the row and grid
 * ids. getView reads the row at the position from listaDetalleProcesos, which the constructor
 * fills with the given items, and reuses recycled rows through a ViewHolder tag. No context field
 * is kept, so inflation uses the ArrayAdapter's own getContext().
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evmenix.appprocesos.General.DetalleItemGrid;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorItemGrid extends ArrayAdapter<DetalleItemGrid> {

    /**
     * This list keeps the superclass list's order, so a position indexes the same row in both.
     */
    public ArrayList<DetalleItemGrid> listaDetalleProcesos = new ArrayList<DetalleItemGrid>();
    public ArrayList<DetalleItemGrid> listaOriginal;

    public AdaptadorItemGrid(Context context, int textViewResourceId, ArrayList<DetalleItemGrid> objects) {
        super(context, textViewResourceId, objects);
        listaDetalleProcesos.addAll(objects);
        listaOriginal = new ArrayList<>();
        listaOriginal.addAll(objects);
    }

    private class ViewHolder {
        public TextView txtNumeroFila;
        public TextView txtPrimerParametro;
        public TextView txtSegundoParametro;
        public TextView txtTercerParametro;
        public TextView txtIdRowGrid;
        public TextView txtIdElementGrid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Inflate item_grid once per row view and cache its six text views in the tag so later
        // binds skip findViewById.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_grid, null);

            holder = new ViewHolder();
            holder.txtNumeroFila = (TextView) convertView.findViewById(R.id.numeroFila);
            holder.txtPrimerParametro = (TextView) convertView.findViewById(R.id.primerCampoParametrizadoGrid);
            holder.txtSegundoParametro = (TextView) convertView.findViewById(R.id.segundoCampoParametrizadoGrid);
            holder.txtTercerParametro = (TextView) convertView.findViewById(R.id.tercerCampoParametrizadoGrid);
            holder.txtIdRowGrid = (TextView) convertView.findViewById(R.id.txtIdRowGrid);
            holder.txtIdElementGrid = (TextView) convertView.findViewById(R.id.txtIdElementGrid);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        DetalleItemGrid fila = listaDetalleProcesos.get(position);
        // All six views are set on every bind, so a recycled row never keeps another row's values.
        holder.txtNumeroFila.setText(fila.getNumeroFila());
        holder.txtPrimerParametro.setText(fila.getPrimerCampoParametrizado());
        holder.txtSegundoParametro.setText(fila.getSegundoCampoParametrizado());
        holder.txtTercerParametro.setText(fila.getTercerCampoParametrizado());
        // The two ids are ints converted with Integer.toString, since setText(int) would be read
        // as a string resource id.
        holder.txtIdRowGrid.setText(Integer.toString(fila.getIdFila()));
        holder.txtIdElementGrid.setText(Integer.toString(fila.getIdGrid()));

        return convertView;

    }
}
