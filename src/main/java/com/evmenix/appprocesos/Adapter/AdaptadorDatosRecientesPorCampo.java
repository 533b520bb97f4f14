/*
 * Shows one recent value per row, pairing a field's display text with that field's name. The
 * constructor copies the given items into listaValoresRecientes, and getView reads each row from
 * that copy by position. When the list passes a recycled row view, getView reuses it, so the
 * layout is inflated once per visible row rather than once per bind.
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evmenix.appprocesos.Clases.DatosRecientesPorCampo;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorDatosRecientesPorCampo extends ArrayAdapter<DatosRecientesPorCampo> {

    Context c = null;
    /**
     * This copy holds the constructor's items in the same order as the superclass list, so a
     * position valid for the adapter indexes the same item here.
     */
    public ArrayList<DatosRecientesPorCampo> listaValoresRecientes = new ArrayList<DatosRecientesPorCampo>();
    public ArrayList<DatosRecientesPorCampo> listaOriginal;

    public AdaptadorDatosRecientesPorCampo(Context context, int textViewResourceId, ArrayList<DatosRecientesPorCampo> objects) {
        super(context, textViewResourceId, objects);
        listaValoresRecientes.addAll(objects);
        listaOriginal = new ArrayList<>();
        listaOriginal.addAll(objects);
        c = context;
    }

    private class ViewHolder {
        TextView txtValue;
        TextView txtNombreCampo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // With no recycled view, inflate the row and cache its two text views in a ViewHolder tag
        // so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_datos_recientes_por_campo, null);

            holder = new ViewHolder();
            holder.txtValue = (TextView) convertView.findViewById(R.id.txtValue);
            holder.txtNombreCampo = (TextView) convertView.findViewById(R.id.txtNombreCampo);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();


        DatosRecientesPorCampo dato = listaValoresRecientes.get(position);
        holder.txtValue.setText(dato.getTextoAMostrar());
        holder.txtNombreCampo.setText(dato.getNombreCampo());


        return convertView;

    }
}
