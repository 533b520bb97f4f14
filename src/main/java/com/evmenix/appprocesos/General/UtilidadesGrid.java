/*
 * Opens grid editing screens and reads grid settings and cached grid rows. validarInformacionVista
 * picks an editor activity from the field type code, passes the row and field context to it in a
 * Bundle and closes the calling screen, while regresarVistaEncabezadosGrid goes back to the grid
 * headers screen the same way with the opposite slide. The two header helpers split one
 * comma-separated setting from the database handler into "header&tag" entries. The cache helpers
 * read a grid's row list and delete its stored rows from the "PreferenciasProcesos" preferences.
 */
package com.evmenix.appprocesos.General;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_Checkbox_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_Fecha_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_Foto_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_Select_Radio_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_Sugerencia_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_TextArea_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_Texto_Grid;

import java.util.ArrayList;

public class UtilidadesGrid
{
    /**
     * Type codes 1 to 7 and 9 each open an editor; any other code, such as 8, falls to the default
     * case, so nothing is started and the caller stays open.
     */
    public static void validarInformacionVista(int solicitud, int idActField, String nombreActField, int tipoActField, String nombreProceso, int listViewPosition,
                                               Context contexto, Activity activityPadre, String nombreGrid, int filaGrid, String valorActField, int posicionActField,
                                               int idSolCol, int numeroFila, String tagActField)
    {
        // Stays null unless a case below matches.
        Intent nVview = null;
        Bundle bundleEnviado = new Bundle();
        //id del elemento del encabezado de objetos
        bundleEnviado.putInt("id", idActField);
        // id de la solicitud
        bundleEnviado.putInt("sol_id", solicitud);
        //object name del elemento
        bundleEnviado.putString("elemento", nombreActField);
        //codigo de elemento
        bundleEnviado.putInt("codigoElemento", tipoActField);
        //nombre del proceso
        bundleEnviado.putString("nombreProceso", nombreProceso);
        //posicion en la lista
        bundleEnviado.putInt("posicionListView", listViewPosition);
        // These keys place the edited cell in the grid; filaGrid and numeroFilaReal are passed as
        // separate values and neither is derived from the other here.
        bundleEnviado.putString("nombreGrid", nombreGrid);
        bundleEnviado.putInt("filaGrid", filaGrid);
        bundleEnviado.putString("valorElemento", valorActField);
        bundleEnviado.putInt("actFieldOrder", posicionActField);
        bundleEnviado.putInt("solCId", idSolCol);
        bundleEnviado.putInt("numeroFilaReal", numeroFila);
        bundleEnviado.putString("tagElemento", tagActField);

        switch(tipoActField){
            case 1:
                nVview = new Intent(contexto, Pro_Vista_Texto_Grid.class);
                nVview.putExtras(bundleEnviado);
                // The new activity is started before the caller finishes, and the slide animation
                // is set right after both, as Android applies it to the transition just requested.
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case 2:
                nVview = new Intent(contexto, Pro_Vista_Fecha_Grid.class);
                nVview.putExtras(bundleEnviado);
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                break;
            case 3:
                nVview = new Intent(contexto, Pro_Vista_TextArea_Grid.class);
                nVview.putExtras(bundleEnviado);
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case 4:
                nVview = new Intent(contexto, Pro_Vista_Select_Radio_Grid.class);
                nVview.putExtras(bundleEnviado);
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case 5:
                nVview = new Intent(contexto, Pro_Vista_Sugerencia_Grid.class);
                nVview.putExtras(bundleEnviado);
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case 6:
                nVview = new Intent(contexto, Pro_Vista_Checkbox_Grid.class);
                nVview.putExtras(bundleEnviado);
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case 7:
                nVview = new Intent(contexto, Pro_Vista_Foto_Grid.class);
                nVview.putExtras(bundleEnviado);
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            // Code 9 opens the same activity as code 4; the bundle still carries 9 under
            // codigoElemento.
            case 9:
                nVview = new Intent(contexto, Pro_Vista_Select_Radio_Grid.class);
                nVview.putExtras(bundleEnviado);
                activityPadre.startActivity(nVview);
                activityPadre.finish();
                activityPadre.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            default:
                break;
        }

    }

    /**
     * Unlike the forward call, this sends nombreElementoGrid instead of the element name, value,
     * column id, tag and type code.
     */
    public static void regresarVistaEncabezadosGrid(Context contexto, Activity actividad, String nombreProcesoRec,
                                                        int solicitudId, String nombreElementoGrid, String nombreGrid, int idActField, int filaGrid,
                                                        int posicionActField, int numeroFila)
    {
        Intent nVview = new Intent(contexto, Pro_Vista_Encabezados_Grid.class);
        Bundle bundleEnviado = new Bundle();
        bundleEnviado.putString("nombreProceso", nombreProcesoRec);
        // The list position is always sent as 0.
        bundleEnviado.putInt("posicionListView", 0);
        bundleEnviado.putInt("sol_id", solicitudId);
        bundleEnviado.putString("nombreElementoGrid", nombreElementoGrid);
        bundleEnviado.putString("nombreGrid", nombreGrid);
        bundleEnviado.putInt("id", idActField);
        bundleEnviado.putInt("filaGrid", filaGrid);
        bundleEnviado.putInt("actFieldOrder", posicionActField);
        bundleEnviado.putInt("numeroFilaReal", numeroFila);
        nVview.putExtras(bundleEnviado);
        actividad.startActivity(nVview);
        actividad.finish();
        // Right slide, the reverse of the left slide used when opening an editor.
        actividad.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    //obtener cabeceras
    public static ArrayList<String> obtenerEncabezadosAMostrarExplicacionGrid(int solicitudId)
    {
        DatabaseHandler dbHandler = DatabaseHandler.getInstance();
        ArrayList<String> camposTextoAMostrar = new ArrayList<String>();
        //obtencion de los encabezados
        String [] camposAMostrar = dbHandler.getHandlerSolParamVal().obtenerCamposAMostrarGrid(solicitudId).split(",");
        for(int indiceEncabezados = 0; indiceEncabezados < camposAMostrar.length; indiceEncabezados++)
        {
            camposTextoAMostrar.add(camposAMostrar[indiceEncabezados].split("&")[0]);
        }
        //retornar los encabezados a mostrar
        return camposTextoAMostrar;
    }

    //obtener los tags de los campos a mostrar
    public static ArrayList<String> obtenerTagsCamposAMostrarGrid(int solicitudId)
    {
        DatabaseHandler dbHandler = DatabaseHandler.getInstance();
        ArrayList<String> camposTextoAMostrar = new ArrayList<String>();
        //obtencion de los campos a mostrar
        String [] camposAMostrar = dbHandler.getHandlerSolParamVal().obtenerCamposAMostrarGrid(solicitudId).split(",");
        for(int indiceEncabezados = 0; indiceEncabezados < camposAMostrar.length; indiceEncabezados++)
        {
            // An entry with no tag after the '&' (or an empty setting) gives an empty tag.
            String[] campo = camposAMostrar[indiceEncabezados].split("&");
            camposTextoAMostrar.add(campo.length > 1 ? campo[1] : "");
        }
        //retornar los tags a mostrar
        return camposTextoAMostrar;
    }

    /**
     * Returns the cached row list itself, not a number; callers take its size() as the row count.
     */
    public static ArrayList<DetalleItemGrid> obtenerCantidadFilasPorGrid(Context contexto, String gridKey)
    {
        return Pro_Vista_Grid.getDataInCache(contexto, gridKey);
    }

    /**
     * gridPuro is the preference key of the row list and gridProceso the prefix of each row's own
     * key. The rows are read before the container is removed, since the row ids needed for the
     * per-row keys come from that list.
     */
    public static void borrarInformacionGridGuardadaCache(Context contexto, String gridPuro, String gridProceso)
    {
        //obtener la cantidad de filas que tiene el grid
        ArrayList<DetalleItemGrid> filas = obtenerCantidadFilasPorGrid(contexto, gridPuro);
        //borrar un casillero por fila
        for(int indiceFilas = 0; indiceFilas < filas.size(); indiceFilas++)
        {
            // Removes one key per row, built as prefix, underscore and row id; example:
            // gridProceso "P_G" with row id 3 removes "P_G_3". commit() writes each removal
            // synchronously before the next row.
            contexto.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).
                    edit().remove(gridProceso + "_" + filas.get(indiceFilas).getIdFila()).commit();
        }
        //borrar el contenedor de filas
        contexto.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).
                edit().remove(gridPuro).commit();
    }

}
