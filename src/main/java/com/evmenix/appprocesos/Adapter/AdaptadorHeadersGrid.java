/*
 * Binds grid column definitions to header rows, writing each column's ids, type, row number and
 * order into the row and putting its label and value in the visible text. getView reads the column
 * at the position from listaDetalleProcesos, the constructor's copy, and reuses recycled rows
 * through a ViewHolder tag. Image columns (type 7) show how many "&"-separated image paths the
 * value holds and a bitmap of the first. Other types show the value text, greyed with
 * divider_color when the read-only flag is the exact string "true". No branch here looks at a
 * required flag, and each branch resets text, size, color, visibility and image because recycled
 * rows keep the previous column's state.
 */
package com.evmenix.appprocesos.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorHeadersGrid extends ArrayAdapter<Act_Fields_Colum> {

    Context c = null;
    /**
     * The bitmap of the image column drawn last; each image column loads its own first image.
     */
    Bitmap bitmapCache = null;
    /**
     * Rows come from this copy of the constructor's items, kept in the superclass's order.
     */
    public ArrayList<Act_Fields_Colum> listaDetalleProcesos = new ArrayList<Act_Fields_Colum>();
    public ArrayList<Act_Fields_Colum> listaOriginal;

    static DatabaseHandler manejador;

    /**
     * These are type codes compared with getSolCType(); only FormTypeImage is tested, so every
     * other code takes the text path.
     */
    static int FormTypeText = 1;
    static int FormTypeDate = 2;
    static int FormTypeTextArea = 3;
    static int FormTypeSelec = 4;
    static int FormTypeSuggestion = 5;
    static int FormTypeCheckbox = 6;
    static int FormTypeImage = 7;
    static int FormTypeGrid = 8;
    static int FormTypeRadio = 9;

    public AdaptadorHeadersGrid(Context context, int textViewResourceId, ArrayList<Act_Fields_Colum> objects) {
        super(context, textViewResourceId, objects);
        listaDetalleProcesos.addAll(objects);
        listaOriginal = new ArrayList<>();
        listaOriginal.addAll(objects);
        c = context;
    }

    private class ViewHolder {
        TextView txtSolId;
        TextView txtSolFrmId;
        TextView txtSolFrmNombre;
        TextView txtSolValue;
        TextView txtSolFrmType;
        TextView txtReadonly;
        TextView txtTagElemento;
        TextView txtActFieldOrder;
        TextView txtCantidadImagenes;
        TextView txtsolCFila;
        TextView txtsolCId;
        ImageView imgLista;
        LinearLayout layoutPadre;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The handler is reassigned on every bind, and the static field is shared across all
        // instances.
        manejador = DatabaseHandler.getInstance();
        ViewHolder holder = null;

        // Inflate item_headers_grid only when no recycled view is given, caching its thirteen
        // child views in the tag.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_headers_grid, null);

            holder = new ViewHolder();
            holder.txtSolId = (TextView) convertView.findViewById(R.id.txtSolId);
            holder.txtSolFrmId = (TextView) convertView.findViewById(R.id.txtSolFrmId);
            holder.txtSolFrmNombre = (TextView) convertView.findViewById(R.id.txtSolFrmNombre);
            holder.txtSolValue = (TextView) convertView.findViewById(R.id.txtSolValue);
            holder.txtSolFrmType = (TextView) convertView.findViewById(R.id.txtSolFrmType);
            holder.txtReadonly = (TextView) convertView.findViewById(R.id.txtReadonly);
            holder.txtTagElemento = (TextView) convertView.findViewById(R.id.txtTagElemento);
            holder.txtActFieldOrder = (TextView) convertView.findViewById(R.id.txtActFieldOrder);
            holder.txtCantidadImagenes = (TextView) convertView.findViewById(R.id.txtCantidadImagenes);
            holder.txtsolCFila = (TextView) convertView.findViewById(R.id.txtsolCFila);
            holder.txtsolCId = (TextView) convertView.findViewById(R.id.txtsolCId);
            holder.imgLista = (ImageView) convertView.findViewById(R.id.imageView);
            holder.layoutPadre = (LinearLayout) convertView.findViewById(R.id.layoutPadre);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        Act_Fields_Colum columna = listaDetalleProcesos.get(position);
        holder.txtSolId.setText(Integer.toString(columna.getSolId()));
        holder.txtSolFrmId.setText(Integer.toString(columna.getSolFrmId()));
        // The name view shows the column label, and ints go through Integer.toString since
        // setText(int) would look up a string resource.
        holder.txtSolFrmNombre.setText(String.valueOf(columna.getSolCLabel()));
        holder.txtSolFrmType.setText(Integer.toString(columna.getSolCType()));
        holder.txtReadonly.setText(columna.getActFieldReadonly());
        holder.txtTagElemento.setText(columna.getActFieldName());
        holder.txtActFieldOrder.setText(Integer.toString(columna.getActFieldOrden()));
        holder.txtsolCFila.setText(Integer.toString(columna.getSolCFila()));
        holder.txtsolCId.setText(Integer.toString(columna.getSolCId()));
        // The row background comes from the column's stored color int on every bind, so recycled
        // rows drop stale highlights.
        holder.layoutPadre.setBackgroundColor(columna.getActFieldLastElementSelected());

        if (columna.getSolCType() == FormTypeImage) {
            // A null value counts as empty, which gives the placeholder arrow and a hidden count.
            String cadena = (columna.getSolCValue() == null ? "" : columna.getSolCValue());
            if (!cadena.equals("")) {
                //Separamos para ver la cantidad de imagen qeu hay en el campo
                String[] array = columna.getSolCValue().split("&");
                // For "x.png&y.png&z.png" the count reads 3 and the thumbnail loads x.png; a
                // trailing "&" adds nothing because split drops trailing empty strings.
                holder.txtCantidadImagenes.setVisibility(View.VISIBLE);
                holder.txtCantidadImagenes.setText(Integer.toString(array.length));
                bitmapCache = Utilidades.validarExistenciaImagen(array[0]);
                holder.imgLista.setImageBitmap(bitmapCache);
            } else {
                holder.txtCantidadImagenes.setVisibility(View.GONE);
                holder.txtCantidadImagenes.setText("");
                holder.imgLista.setImageDrawable(c.getResources().getDrawable(R.drawable.next));
            }
            // Image columns show no value text and always a text_color label at size 20.
            holder.txtSolValue.setText("");
            holder.txtSolFrmNombre.setTextSize(20.0f);
            holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.text_color));

        } else {

            //VER SI EL CAMPO ES READ ONLY PARA PINTAR EL COLOR DE LOS CAMPOS
            if (columna.getActFieldReadonly().equals("true")) {

                // A non-empty value gets a 12 label over a 20 value; otherwise the sizes swap so
                // the label dominates.
                if (columna.getSolCValue() != null && !columna.getSolCValue().equals("")){
                    holder.txtSolValue.setText(String.valueOf(columna.getSolCValue()));
                    holder.txtSolFrmNombre.setTextSize(12.0f);
                    holder.txtSolValue.setTextSize(20.0f);
                }else{
                    holder.txtSolValue.setText("");
                    holder.txtSolFrmNombre.setTextSize(20.0f);
                    holder.txtSolValue.setTextSize(12.0f);
                }

                // Read-only columns grey both the label and the value with divider_color.
                holder.txtSolValue.setTextColor(c.getResources().getColor(R.color.divider_color));
                holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.divider_color));

                holder.imgLista.setImageDrawable(c.getResources().getDrawable(R.drawable.next));
            } else {

                if (columna.getSolCValue() != null && !columna.getSolCValue().equals("")){
                    holder.txtSolValue.setText(String.valueOf(columna.getSolCValue()));
                    holder.txtSolFrmNombre.setTextSize(12.0f);
                    holder.txtSolValue.setTextSize(20.0f);
                }else{
                    holder.txtSolValue.setText("");
                    holder.txtSolFrmNombre.setTextSize(20.0f);
                    holder.txtSolValue.setTextSize(12.0f);
                }

                // Editable columns show both the label and the value in text_color.
                holder.txtSolValue.setTextColor(c.getResources().getColor(R.color.text_color));
                holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.text_color));
            }
            // Non-image columns hide the count and show the arrow, so nothing from a recycled
            // image row remains.
            holder.txtCantidadImagenes.setVisibility(View.GONE);
            holder.txtCantidadImagenes.setText("");
            holder.imgLista.setImageDrawable(c.getResources().getDrawable(R.drawable.next));
        }

        return convertView;

    }

}
