package com.evmenix.appprocesos;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmenix.appprocesos.General.Utilidades;

//Muestra el formulario web que llega en el extra url_formulario
public class Activity_webView_formularios extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_formularios);

        WebView wbvWebFormulario = (WebView) findViewById(R.id.wbvWebFormulario);
        wbvWebFormulario.getSettings().setJavaScriptEnabled(true);
        wbvWebFormulario.setWebViewClient(new WebViewClient());
        Utilidades.clearWebViewCacheAndCookies(wbvWebFormulario);
        wbvWebFormulario.loadUrl(getIntent().getStringExtra("url_formulario"));
    }
}
