/*
 * Shows a list of text items, each with an optional check image that appears only when the item
 * carries a drawable. getView reads the item at the position from listaDetalleProcesos, the
 * constructor's copy, and reuses recycled rows through a ViewHolder tag holding two text views and
 * the image.
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenix.appprocesos.General.ListViewDinamico;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorListViewDinamico extends ArrayAdapter<ListViewDinamico> {

    /**
     * getView reads from this copy of the constructor's items, which keeps the superclass's order.
     */
    public ArrayList<ListViewDinamico> listaDetalleProcesos = new ArrayList<ListViewDinamico>();
    public ArrayList<ListViewDinamico> listaOriginal;

    public AdaptadorListViewDinamico(Context context, int textViewResourceId, ArrayList<ListViewDinamico> objects) {
        super(context, textViewResourceId, objects);
        listaDetalleProcesos.addAll(objects);
        listaOriginal = new ArrayList<>();
        listaOriginal.addAll(objects);
    }

    private class ViewHolder {
        public TextView txtSol;
        public TextView txtAsu;
        ImageView imgElementoSeleccionadoLista;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Inflate item_listview_dinamico once per row view and cache its three child views in the
        // tag.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_listview_dinamico, null);

            holder = new ViewHolder();
            holder.txtSol = (TextView) convertView.findViewById(R.id.txtSol);
            holder.txtAsu = (TextView) convertView.findViewById(R.id.txtAsu);
            holder.imgElementoSeleccionadoLista = (ImageView) convertView.findViewById(R.id.elementoSeleccionado);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        ListViewDinamico elemento = listaDetalleProcesos.get(position);
        holder.txtAsu.setText(elemento.getTextoElemento());

        // A null check drawable means the item is not marked.
        if(elemento.getCheckItem() == null){
            // The drawable is cleared as well as hidden, so a recycled row that showed another
            // item's check image shows none.
            holder.imgElementoSeleccionadoLista.setImageDrawable(null);
            holder.imgElementoSeleccionadoLista.setVisibility(View.GONE);
        }else{
            // A marked item shows its own drawable and makes the image visible again, in case the
            // recycled row had it hidden.
            holder.imgElementoSeleccionadoLista.setImageDrawable(elemento.getCheckItem());
            holder.imgElementoSeleccionadoLista.setVisibility(View.VISIBLE);
        }

        return convertView;

    }
}
