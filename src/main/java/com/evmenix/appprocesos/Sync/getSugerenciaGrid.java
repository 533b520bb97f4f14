package com.evmenix.appprocesos.Sync;

import android.content.Context;
import android.os.AsyncTask;

import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.Pro_Vista_Sugerencia_Grid;

/**
 * Consulta por SOAP (getSugerencia) las sugerencias del elemento para el texto escrito y llena la
 * lista de la celda del grid.
 */
public class getSugerenciaGrid extends AsyncTask<String, Void, String> {
    Context context;
    Pro_Vista_Sugerencia_Grid ac;
    int idElemento, solId;
    String usuId, texto;

    public getSugerenciaGrid(Context ctx, Pro_Vista_Sugerencia_Grid ac, int idElemento, int solId, String usuId, String texto) {
        this.context = ctx;
        this.ac = ac;
        this.idElemento = idElemento;
        this.solId = solId;
        this.usuId = usuId;
        this.texto = texto;
    }

    @Override
    protected String doInBackground(String... strings) {
        return getSugerencia.consultar(context, idElemento, solId, usuId, texto);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // Un "0" (fallo de la llamada) no es un arreglo JSON y no llena la lista
            ac.poblarListViewParaSugerencia(result, DatabaseHandler.getInstance().getHandlerSolForm().obtenerCampoAMostrarEnLaSugerencia(idElemento), "");
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
