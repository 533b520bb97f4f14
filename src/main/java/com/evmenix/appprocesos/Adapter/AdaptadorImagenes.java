/*
 * Shows attached images as rows, each with a page number and a bitmap already held by the Imagen
 * item, so no image is loaded or decoded here. getView takes the item at the position from
 * listaAnexoSoportes, a copy of the constructor's items. It reuses recycled rows through a
 * ViewHolder tag that holds the two views.
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenix.appprocesos.Clases.Imagen;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorImagenes extends ArrayAdapter<Imagen> {

    Context c = null;
    /**
     * Rows are read from this copy, made in the constructor in the same order as the superclass
     * list.
     */
    public ArrayList<Imagen> listaAnexoSoportes = new ArrayList<Imagen>();
    public ArrayList<Imagen> listaOriginal;

    public AdaptadorImagenes(Context context, int textViewResourceId, ArrayList<Imagen> objects) {
        super(context, textViewResourceId, objects);
        listaAnexoSoportes.addAll(objects);
        listaOriginal = new ArrayList<>();
        listaOriginal.addAll(objects);
        c = context;
    }

    private class ViewHolder {
        TextView txtNumeroPagina;
        ImageView imgSoporte;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_imagenes, null);

            holder = new ViewHolder();
            holder.txtNumeroPagina = (TextView) convertView.findViewById(R.id.txtNumeroPagina);
            holder.imgSoporte = (ImageView) convertView.findViewById(R.id.imagenSoporte);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        Imagen imagen = listaAnexoSoportes.get(position);
        holder.txtNumeroPagina.setText(imagen.getNumeroPagina());
        // Both views are set on every bind, so a recycled row always shows the current item's page
        // and image.
        holder.imgSoporte.setImageBitmap(imagen.getImgToShow());


        return convertView;

    }

}
