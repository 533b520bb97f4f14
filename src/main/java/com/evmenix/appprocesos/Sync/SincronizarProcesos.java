/*
 * Downloads the user's activities through the getActividades SOAP method and replaces the stored
 * solicitudes table with them. It then asks Activity_Iniciar_Proceso to redraw its list. A
 * ProgressDialog covers the work. doInBackground returns "1" on success and "0" when the call, the
 * JSON parsing or the storage step fails.
 */
package com.evmenix.appprocesos.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Clases.Actividades;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.Soap.SoapCall;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class SincronizarProcesos extends AsyncTask<String, Void, String> {
    Context context;
    String usuId;
    /**
     * Activity whose listarProcesos is called on the UI thread once the task finishes.
     */
    Activity_Iniciar_Proceso ac;
    ProgressDialog dialog;
    public SincronizarProcesos(Context ctx, String usu, Activity_Iniciar_Proceso ac ){
        this.context = ctx;
        this.usuId = usu;
        this.ac = ac;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(context, "Descargando...", "Espera un momento, estamos recopilando la informacion para esta opcion", true);
        dialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        DatabaseHandler dbh = DatabaseHandler.getInstance(context);
        try {
            SoapCall sc = new SoapCall(SoapCall.Metodo.ACTIVIDADES, context);
            // A failed SOAP call returns "0", which is not a JSON array, so getAsJsonArray throws
            // and the task yields "0".
            String response = sc.call(new String[]{"usuId"}, new String[]{usuId});
            JsonParser parser = new JsonParser();
            JsonElement json =parser.parse(response);
            // Expects a JSON array of objects. Each object holds actId, actPrId, actName,
            // actPrName, tipoFormulario, urlFormulario and spl_id. A missing key makes get return
            // null, the next call throws, and the whole sync fails.
            int can = json.getAsJsonArray().size();
            ArrayList<Actividades> lista = new ArrayList<Actividades>();
            for(int i = 0; i<can; i++){
                Actividades a = new Actividades();
                // actId is stored as solId. Both ids are read as strings and then parsed, so 12 or
                // "12" work but "12.0" throws.
                a.setSolId(Integer.parseInt(json.getAsJsonArray().get(i).getAsJsonObject().get("actId").getAsString()));
                a.setActPrId(Integer.parseInt(json.getAsJsonArray().get(i).getAsJsonObject().get("actPrId").getAsString()));
                a.setSolDetalle(json.getAsJsonArray().get(i).getAsJsonObject().get("actName").getAsString());
                a.setSolProceso(json.getAsJsonArray().get(i).getAsJsonObject().get("actPrName").getAsString());
                a.setVersionFormulario(json.getAsJsonArray().get(i).getAsJsonObject().get("tipoFormulario").getAsString());
                a.setSolURL(json.getAsJsonArray().get(i).getAsJsonObject().get("urlFormulario").getAsString());
                a.setSpl_id(json.getAsJsonArray().get(i).getAsJsonObject().get("spl_id").getAsString());
                lista.add(a);
            }
            // The table is emptied and the list stored only once the whole reply has parsed, so a
            // failed download keeps the stored list.
            dbh.getHandlerSolicitudes().truncateTabla();
            dbh.getHandlerSolicitudes().almacenarMisProcesos(lista);
            return "1";
        } catch (Exception ignored) {
            ignored.getMessage();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed before the result is checked, so it closes even if listing
        // fails.
        dialog.dismiss();
        try{
            // The sync time is recorded only for "1"; the stored list is shown either way.
            if (result.equals("1")) Utilidades.updateInfoLastSync("actividades", context);
            ac.listarProcesos();
        }catch (Exception e){
            e.getMessage();
        }

    }
}
