package com.evmenix.appprocesos;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmenix.appprocesos.General.Utilidades;

//Muestra el formulario de la solicitud guardada en las preferencias (sol_id, frm_id)
public class Activity_Web extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        SharedPreferences mPrefs = getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        String url = getString(R.string.vgUrlFormulario).replace("{0}", mPrefs.getString("url", ""));
        url = Utilidades.validarHTTPS(url) + "?sol_id=" + mPrefs.getString("sol_id", "") + "&frm_id=" + mPrefs.getString("frm_id", "");

        WebView wbvWeb = (WebView) findViewById(R.id.wbvWeb);
        wbvWeb.getSettings().setJavaScriptEnabled(true);
        wbvWeb.setWebViewClient(new WebViewClient());
        Utilidades.clearWebViewCacheAndCookies(wbvWeb);
        wbvWeb.loadUrl(url, Utilidades.createHeaders(mPrefs.getString("basicAuth", "")));
    }
}
