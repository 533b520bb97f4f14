/*
 * Registers the device's push token with the server by sending one JSON string in the background
 * through the setTokenApp SOAP method. The constructor takes the user id, token, device name, app
 * version and OS version. The OS name is fixed to "Android". The outcome is only logged, as "OK"
 * whenever the SOAP reply is anything other than "0".
 */
package com.evmenix.appprocesos.Sync;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evmenix.appprocesos.General.Str;
import com.evmenix.appprocesos.Soap.SoapCall;

public class sendTokenDevice  extends AsyncTask<String, Void, String> {

    private Context ctx;
    private String usu_token="";
    private String usu_id="";
    private String device="";
    private String app_version="";
    /**
     * Sent as the "so" field; no constructor sets it.
     */
    private String sistema_operativo="Android";
    private String version_so="";

    public sendTokenDevice(Context ctx, String usu_id, String usu_token, String device, String app_version, String version_so) {
        this.ctx = ctx;
        this.usu_id = usu_id;
        this.usu_token = usu_token;
        this.device = device;
        this.app_version = app_version;
        this.version_so = version_so;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        // The value returned to onPostExecute: "OK" only when the SOAP call succeeded.
        String response="0";
        try {
            SoapCall call = new SoapCall(SoapCall.Metodo.SENDTOKENDEVICE, ctx);
            String paramsnames[] = {"data"};
            String paramsvalues[] = {getJsonData()};
            String response2 = call.call(paramsnames, paramsvalues);
            // "0" here means the SOAP call failed.
            Log.i("RESPUEST TOKEN", response2+"");
            if (!"0".equals(response2)) response = "OK";
        } catch (Throwable ignore) {}
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            if (!s.equals("OK")) Log.i("sendToken", "Al parecer ocurrio un problema al enviar el token");
            else Log.i("sendToken", "El token se envió satisfactoriamente");
        } catch (Exception e){
            Log.i("sendToken", String.format("ERROR {0}",e));
        }
    }

    /**
     * Builds the JSON by concatenation, with each key and value wrapped by Str.QuotsSingle. Values
     * go in as given. Field order is usu_id, so, version_so, device, app_version, token_id.
     */
    public String getJsonData(){
        String data = "{"
                + Str.QuotsSingle("usu_id")+":"+Str.QuotsSingle(usu_id)+","
                + Str.QuotsSingle("so")+":"+Str.QuotsSingle(sistema_operativo)+","
                + Str.QuotsSingle("version_so")+":"+Str.QuotsSingle(version_so)+","
                + Str.QuotsSingle("device")+":"+Str.QuotsSingle(device)+","
                + Str.QuotsSingle("app_version")+":"+Str.QuotsSingle(app_version)+","
                + Str.QuotsSingle("token_id")+":"+Str.QuotsSingle(usu_token)+"}";
        // The payload carries the device token, so it is not logged
        Log.i("Info", "JSON DATA TOKEN generado");
        return data;
    }

}
