package com.evmenix.appprocesos.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.Soap.SoapCall;

/**
 * Envia por SOAP (saveForm) los datos del formulario. Si el servidor responde "1" se limpian los
 * valores guardados del formulario y se regresa a la pantalla principal.
 */
public class SaveForm extends AsyncTask<String, Void, String> {
    Context context;
    String json;
    int solId;
    Activity_Elementos_Proceso ac;
    ProgressDialog dialog;

    public SaveForm(Context ctx, String json, int solId, Activity_Elementos_Proceso ac) {
        this.context = ctx;
        this.json = json;
        this.solId = solId;
        this.ac = ac;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(context, "Enviando...", "Espera un momento, estamos enviando el formulario", true);
    }

    @Override
    protected String doInBackground(String... strings) {
        SoapCall sc = new SoapCall(SoapCall.Metodo.SAVEFORM, context);
        return sc.call(new String[]{"data"}, new String[]{json});
    }

    @Override
    protected void onPostExecute(String result) {
        dialog.dismiss();
        if (result.equals("1")) {
            DatabaseHandler db = DatabaseHandler.getInstance();
            String nombreProceso = db.getHandlerSolicitudes().getActividadPorId(solId).get(0).getSolProceso();
            int usuId = Activity_Iniciar_Proceso.getUsuId();
            //borramos los valores del formulario y de sus grids
            for (String grid : db.getHandlerSolForm().obtenerElementosTipoGridPorSolicitud(solId)) {
                UtilidadesGrid.borrarInformacionGridGuardadaCache(context, nombreProceso + "_" + grid + "_" + usuId, usuId + "_" + nombreProceso + "_" + grid);
            }
            db.getHandlerSolForm().limpiarCamposProceso(solId);
            Activity_Elementos_Proceso.limpiarDataFormInSharedPreferences(Activity_Elementos_Proceso.getKeySharedPreferences(), context);
            Toast.makeText(context, "El formulario se envió correctamente", Toast.LENGTH_SHORT).show();
            ac.activityAnterior();
        } else {
            Toast.makeText(context, "No se pudo enviar el formulario", Toast.LENGTH_SHORT).show();
        }
    }
}
