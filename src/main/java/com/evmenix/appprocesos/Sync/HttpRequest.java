/*
 * AsyncTask that sends one GET request with an Authorization header, shows a ProgressDialog while
 * it runs, and hands the body back to an IAsync creator. The first execute argument is kept as
 * state and returned to EndAsync, so the caller can tell replies apart. With state "FORMULARIO"
 * the query string is a parameter's raw value rather than an encoded name=value list. A non-200
 * status and an exception both yield an empty string.
 */
package com.evmenix.appprocesos.Sync;

import android.app.ProgressDialog;
import android.os.AsyncTask;



import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;

public class HttpRequest extends AsyncTask<Object, Integer, String> {
    IAsync creator;
    String url;
    HttpParam[] params;
    private ProgressDialog progressDialog;
    /**
     * Written in doInBackground and read in onPostExecute to pass the caller's tag back.
     */
    Object state;
    String authHeader;

    public HttpRequest(IAsync creator, String url, HttpParam[] params,
                       ProgressDialog progressDialog, String authHeader) {
        this.creator = creator;
        this.url = url;
        this.params = params;
        this.progressDialog = progressDialog;
        this.authHeader = authHeader;
    }

    //Sin cabecera de autorización
    public HttpRequest(IAsync creator, String url, HttpParam[] params, ProgressDialog progressDialog) {
        // This shorter constructor still sends an Authorization header, just with an empty value.
        this(creator, url, params, progressDialog, "");
    }

    @Override
    protected String doInBackground(Object... params) {
        String get = "";
        try {
            // execute() with no argument throws here. The catch then returns "" and EndAsync
            // receives a null state.
            state = params[0];
            // Moves the dialog to 500 on the UI thread through onProgressUpdate.
            this.publishProgress(500);
            if (this.params != null && this.params.length > 0) {
                int count = 0;
                for (HttpParam param : this.params)
                    if (!state.equals("FORMULARIO")) {
                        if (count > 0)
                            get += "&";
                        get += (param.getParamName() + "=" + URLEncoder.encode(param.getParamValue(), "UTF-8"));
                        count++;
                    } else get = param.getParamValue();
            }
            HttpClient client = getHttpsClient();
            // With no parameters the URL still ends in "?".
            HttpGet httpGet = new HttpGet(url + "?" + get);
            httpGet.setHeader("Authorization", authHeader);
            HttpResponse httpResponse = client.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                httpResponse.getEntity().writeTo(out);
                String responsePayLoad = out.toString();
                out.close();
                return responsePayLoad;
            }else return "";
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The creator is called before the dialog is dismissed, so an exception in EndAsync leaves
        // the dialog showing.
        creator.EndAsync(result, state);
        this.progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * Registers plain HTTP on port 80 and HTTPS on 443 with the default SSL socket factory. A
     * client is then built over a single-connection manager, and a new client is made for each
     * request.
     */
    private HttpClient getHttpsClient() throws Exception {
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http",
                PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https",
                SSLSocketFactory.getSocketFactory(), 443));

        final HttpClient httpClient = new DefaultHttpClient();
        final HttpParams params = httpClient.getParams();
        final ClientConnectionManager cm =
                new SingleClientConnManager(params, schemeRegistry);

        return new DefaultHttpClient(cm, params);
    }
}
