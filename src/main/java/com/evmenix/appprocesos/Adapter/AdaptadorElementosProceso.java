/*
 * Binds process form fields to list rows, writing each field's identifiers, type, flags and order
 * into the row and styling its label and value. Styling depends on the field type, on a read-only
 * flag that counts only when it is the exact non-null string "true", and on a required flag.
 * getView takes the field at the position from listaDetalleProcesos, a copy of the constructor's
 * items, and reuses a recycled row through a ViewHolder tag. Image fields (type 7) show the count
 * of stored image paths and a bitmap of the first one, while every other type shows the value
 * text.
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

import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class AdaptadorElementosProceso extends ArrayAdapter<Act_Fields> {

    Context c = null;
    /**
     * The bitmap of the image row drawn last; each image row loads its own first image.
     */
    Bitmap bitmapCache = null;
    /**
     * Rows are read from this copy, which holds the constructor's items in the superclass's order.
     */
    public ArrayList<Act_Fields> listaDetalleProcesos = new ArrayList<Act_Fields>();
    public ArrayList<Act_Fields> listaOriginal;

    static DatabaseHandler manejador;

    /**
     * These are form type codes compared with getSolFrmType(); getView tests only FormTypeImage,
     * so types 1 to 6 and 8 to 9 all take the text path.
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

    public static void cambiarColorCamposVacios(){
    }


    public AdaptadorElementosProceso(Context context, int textViewResourceId, ArrayList<Act_Fields> objects) {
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
        TextView txtActFieldVisible;
        TextView txtActFieldRequired;
        ImageView imgLista;
        LinearLayout layoutPadre;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The static handler is reassigned on each bind and is shared by every instance of this
        // adapter.
        manejador = DatabaseHandler.getInstance();
        ViewHolder holder = null;

        // With no recycled view, inflate item_elementos_solicitud once and cache its thirteen
        // child views in a tag so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_elementos_solicitud, null);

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
            holder.txtActFieldVisible = (TextView) convertView.findViewById(R.id.txtActFieldVisible);
            holder.txtActFieldRequired = (TextView) convertView.findViewById(R.id.txtActFieldRequired);
            holder.imgLista = (ImageView) convertView.findViewById(R.id.imageView);
            holder.layoutPadre = (LinearLayout) convertView.findViewById(R.id.layoutPadre);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        Act_Fields campo = listaDetalleProcesos.get(position);
        // Numeric ids, type and order go through Integer.toString because TextView.setText(int)
        // would treat an int as a string resource id.
        holder.txtSolId.setText(Integer.toString(campo.getSolId()));
        holder.txtSolFrmId.setText(Integer.toString(campo.getSolFrmId()));
        holder.txtSolFrmNombre.setText(String.valueOf(campo.getSolFrmNombre()));
        holder.txtSolFrmType.setText(Integer.toString(campo.getSolFrmType()));
        holder.txtReadonly.setText(campo.getActFieldReadonly());
        holder.txtTagElemento.setText(campo.getActFieldName());
        holder.txtActFieldOrder.setText(Integer.toString(campo.getActFieldOrder()));
        holder.txtActFieldVisible.setText(campo.getActFieldVisible());
        holder.txtActFieldRequired.setText(String.valueOf(campo.getActFieldRequired()));
        // The background is set on every bind from the field's stored color int, so a recycled row
        // never keeps another field's highlight.
        holder.layoutPadre.setBackgroundColor(campo.getActFieldLastElementSelected());


        if (campo.getSolFrmType() == FormTypeImage) {
            // A null value counts as empty, so an image field with no stored images takes the
            // placeholder branch with a hidden count and the next arrow.
            String cadena = (campo.getValorElemento() == null ? "" : campo.getValorElemento());
            if (!cadena.equals("")) {
                //Separamos para ver la cantidad de imagen qeu hay en el campo
                String[] array = campo.getValorElemento().split("&");
                // The count is the number of "&"-separated paths, so "a.jpg&b.jpg" gives 2.
                // String.split drops trailing empty strings, so "a.jpg&" gives 1.
                holder.txtCantidadImagenes.setVisibility(View.VISIBLE);
                holder.txtCantidadImagenes.setText(Integer.toString(array.length));
                // Each image row shows the first path of its own value.
                bitmapCache = Utilidades.validarExistenciaImagen(array[0]);
                holder.imgLista.setImageBitmap(bitmapCache);
            } else {
                holder.txtCantidadImagenes.setVisibility(View.GONE);
                holder.txtCantidadImagenes.setText("");
                holder.imgLista.setImageDrawable(c.getResources().getDrawable(R.drawable.next));
            }
            // A required image field gets a validated_color label, and an optional one uses
            // text_color.
            if(campo.getActFieldRequired() == 0){
                holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.text_color));
            }else{
                holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.validated_color));
            }
            // Image rows show no value text, only a large label beside the count and thumbnail.
            holder.txtSolValue.setText("");
            holder.txtSolFrmNombre.setTextSize(20.0f);
        } else {

            //VER SI EL CAMPO ES READ ONLY PARA PINTAR EL COLOR DE LOS CAMPOS
            if (campo.getActFieldReadonly().equals("true")) {

                // With a value present, the label shrinks to 12 and the value grows to 20. With a
                // null or empty value the sizes swap, so an unfilled field shows a large label.
                if (campo.getValorElemento() != null && !campo.getValorElemento().equals("")){
                    holder.txtSolValue.setText(String.valueOf(campo.getValorElemento()));
                    holder.txtSolFrmNombre.setTextSize(12.0f);
                    holder.txtSolValue.setTextSize(20.0f);
                }else{
                    holder.txtSolValue.setText("");
                    holder.txtSolFrmNombre.setTextSize(20.0f);
                    holder.txtSolValue.setTextSize(12.0f);
                }

                // Read-only optional fields are greyed with divider_color; read-only required
                // fields get a validated_color label and a text_color value.
                if (campo.getActFieldRequired() == 0) {
                    holder.txtSolValue.setTextColor(c.getResources().getColor(R.color.divider_color));
                    holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.divider_color));
                } else {
                    holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.validated_color));
                    holder.txtSolValue.setTextColor(c.getResources().getColor(R.color.text_color));
                }
                holder.imgLista.setImageDrawable(c.getResources().getDrawable(R.drawable.next));
            } else {

                if (campo.getValorElemento() != null && !campo.getValorElemento().equals("")){
                    holder.txtSolValue.setText(String.valueOf(campo.getValorElemento()));
                    holder.txtSolFrmNombre.setTextSize(12.0f);
                    holder.txtSolValue.setTextSize(20.0f);
                }else{
                    holder.txtSolValue.setText("");
                    holder.txtSolFrmNombre.setTextSize(20.0f);
                    holder.txtSolValue.setTextSize(12.0f);
                }

                if (campo.getActFieldRequired() == 0) {
                    holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.text_color));
                } else {
                    holder.txtSolFrmNombre.setTextColor(c.getResources().getColor(R.color.validated_color));
                }
                // Editable values always use text_color whatever the required flag, and only the
                // label marks a required field.
                holder.txtSolValue.setTextColor(c.getResources().getColor(R.color.text_color));
            }
            // Every non-image row hides the image count and shows the next arrow, which clears
            // whatever a recycled image row left behind.
            holder.txtCantidadImagenes.setVisibility(View.GONE);
            holder.txtCantidadImagenes.setText("");
            holder.imgLista.setImageDrawable(c.getResources().getDrawable(R.drawable.next));
        }

        return convertView;

    }

}
