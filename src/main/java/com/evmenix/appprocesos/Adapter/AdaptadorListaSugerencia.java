/*
 * Backs a list view of suggestions with an ArrayAdapter. The constructor copies the given list
 * into two separate lists. getView fills a reused row layout with each suggestion's display value
 * and its dependent-element text, keeping the row's TextViews in a holder.
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evmenix.appprocesos.General.ListaSugerencia;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorListaSugerencia extends ArrayAdapter<ListaSugerencia> {

    /**
     * getView reads rows from this copy, so posicion indexes it; the constructor fills it once.
     */
    public ArrayList<ListaSugerencia> listaDetalleProcesos = new ArrayList<>();
    /**
     * A second, separate copy of the starting suggestions, also filled once in the constructor.
     */
    public ArrayList<ListaSugerencia> listaOriginal;

    public AdaptadorListaSugerencia(Context context, int idResource, ArrayList<ListaSugerencia> lista) {
        super(context, idResource, lista);

        this.listaDetalleProcesos.addAll(lista);

        listaOriginal = new ArrayList<>();
        listaOriginal.addAll(lista);
    }

    @Override
    public View getView(int posicion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null ){
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_lista_sugerencia, null);

            viewHolder = new ViewHolder();
            viewHolder.txtValorAMostrar                  = (TextView)convertView.findViewById(R.id.txtValorMostrar);
            viewHolder.textoValoresElementosDependientes = (TextView)convertView.findViewById(R.id.textoValoresElementosDependientes);

            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // posicion must lie within listaDetalleProcesos, for example 0 to 2 for three suggestions.
        ListaSugerencia objListaSugerencia = listaDetalleProcesos.get(posicion);

        viewHolder.txtValorAMostrar.setText(objListaSugerencia.getValorAMostrar());
        viewHolder.textoValoresElementosDependientes.setText(objListaSugerencia.getTextoValoresElementosDependientes());

        return convertView;
    }

    /**
     * Holds the two row TextViews so recycled rows skip findViewById.
     */
    private class ViewHolder{
        TextView txtValorAMostrar;
        TextView textoValoresElementosDependientes;
    }
}
