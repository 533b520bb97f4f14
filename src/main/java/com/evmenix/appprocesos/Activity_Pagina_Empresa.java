package com.evmenix.appprocesos;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//Muestra la página de la empresa
public class Activity_Pagina_Empresa extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagina_empresa);

        WebView wbvPaginaEmpresa = (WebView) findViewById(R.id.wbvPaginaEmpresa);
        wbvPaginaEmpresa.setWebViewClient(new WebViewClient());
        wbvPaginaEmpresa.loadUrl(getString(R.string.urlEmpresa));
    }
}
