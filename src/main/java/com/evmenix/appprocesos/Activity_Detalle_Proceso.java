/*
 * Loads the detail rows of one process and shows them in a list that can be filtered and
 * refreshed. getDetalleProceso reads the user id, the sol id, the base URL and the basicAuth value
 * from shared preferences and starts an HttpRequest tagged "DETALLE". The response comes back
 * through EndAsync, which turns the JSON array into DetalleProceso objects, attaches the filter
 * listener and sets a new adapter on the ListView. Swipe-to-refresh calls getDetalleProceso again
 * and also sends a Volley request to the returned URL; that request only redraws the adapter and
 * stops the spinner.
 */
package com.evmenix.appprocesos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.evmenix.appprocesos.Adapter.AdaptadorDetalleProceso;
import com.evmenix.appprocesos.General.DetalleProceso;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.Sync.HttpParam;
import com.evmenix.appprocesos.Sync.HttpRequest;
import com.evmenix.appprocesos.Sync.IAsync;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_Detalle_Proceso extends AppCompatActivity implements IAsync, SwipeRefreshLayout.OnRefreshListener {

    private TextView txtBuscar;
    private EditText edtConsultar;
    Context context;
    LinearLayout lytOrganizar;
    private TextView txtCantidadNovedades;
    private TextView mToolBarTextView = null;
    private ListView listaProcesos;
    private RequestQueue mRequestQueue;
    private ProgressDialog progressDialog;
    private LinearLayout lytContenedorIconoMenu;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<DetalleProceso> listaDetalleProcesos = null;
    private AdaptadorDetalleProceso adaptadorDetalleProceso = null;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Oculta la barra de título de la ventana
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_proceso);
        context = this;

        // The private preference store supplies basicAuth, usu_id, sol_id and url to every call of
        // getDetalleProceso, so those keys must be stored before this screen opens.
        mPrefs = getSharedPreferences("PreferenciasProcesos", MODE_PRIVATE);
        prefsEditor = mPrefs.edit();

        initToolbar();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlRefrescar);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_color_radius);

        edtConsultar = (EditText) findViewById(R.id.edtConsultar);
        txtBuscar = (TextView) findViewById(R.id.txtBuscar);
        listaProcesos = (ListView) findViewById(R.id.lstListaProcesos);
        lytOrganizar = (LinearLayout) findViewById(R.id.lytOrganizar);
        lytOrganizar.setVisibility(View.GONE);

        // This dialog cannot be dismissed by Back or by an outside touch. It is handed to each
        // HttpRequest started by getDetalleProceso.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Procesando...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Starts the first load. The list stays empty until EndAsync receives the "DETALLE"
        // response.
        getDetalleProceso();
    }

    private void initToolbar() {

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_title);
            txtCantidadNovedades = (TextView) findViewById(R.id.txtCantidadNovedades);
            lytContenedorIconoMenu = (LinearLayout) findViewById(R.id.lytContenedorIconoMenu);

            // Focus and the selected state are what a TextView needs to scroll a marquee title,
            // when its layout sets marquee ellipsizing.
            mToolBarTextView.requestFocus();
            mToolBarTextView.setSelected(true);
            mToolBarTextView.setFocusable(true);
            mToolBarTextView.setFocusableInTouchMode(true);

            Button mMenuButton = (Button) findViewById(R.id.btnMenu);
            mMenuButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_atras_azul));
            LinearLayout lytAccesoPendientes = (LinearLayout) findViewById(R.id.lytAccesoPendientes);

            setSupportActionBar(toolbar);

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Quitamos el icono de navegación de la barra
            toolbar.setNavigationIcon(null);

            // Closes the screen on the initial press only. Returning false lets the button keep
            // handling the rest of the touch.
            mMenuButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {

                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        finish();

                    }

                    return false;
                }
            });

            // Unlike the menu button, this area calls finish on every touch event it receives, not
            // just ACTION_DOWN.
            lytContenedorIconoMenu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {

                    finish();

                    return false;
                }

            });

            lytAccesoPendientes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    mToolBarTextView.getText().equals("PENDIENTES");

                    return false;
                }
            });

            mToolBarTextView.setText("DETALLE PROCESO");
            // Shows the pending count held in the static Utilidades.cantidadPendientes as it
            // stands when the toolbar is built.
            txtCantidadNovedades.setText(String.valueOf(Utilidades.cantidadPendientes));

        } catch (Exception e) {}
    }

    private String getDetalleProceso() {

        String url = "";

        try {

            String basicAuth = mPrefs.getString("basicAuth", "");

            HttpParam[] params = {
                    new HttpParam("usr", mPrefs.getString("usu_id", "")),
                    new HttpParam("sol", mPrefs.getString("sol_id", "")),

            };

            // The URL resource holds a "{0}" placeholder, which is replaced by the base address
            // stored under "url".
            url = getString(R.string.vgUrDetallePro).replace("{0}", mPrefs.getString("url", ""));
            url = Utilidades.validarHTTPS(url);
            // The "DETALLE" string matches the request type that EndAsync compares before it
            // parses the rows.
            new HttpRequest(this, url, params, progressDialog, basicAuth).execute("DETALLE");

        } catch (Exception ex) {

        }

        // Builds the same request as a GET query for the Volley refresh. For example, with usu_id
        // 7 and sol_id 12 the result ends in "?usr=7&sol=12". If building the URL threw an
        // exception, url is still "" and only the query part is returned.
        return url + "?usr=" + mPrefs.getString("usu_id", "") + "&sol=" + mPrefs.getString("sol_id", "");
    }

    @Override
    public void EndAsync(String respuesta, Object Tipo) {

        try {

            // An empty body or "0" is skipped, so the list and adapter from any earlier load stay
            // as they are.
            if (!(respuesta.equals("") || respuesta.equals("0"))) {

                String tipoPeticion = (String) Tipo;

                JsonParser parser = new JsonParser();
                // The body must be a top-level JSON array. Anything else throws here, and the
                // catch at the end drops the whole response.
                JsonArray root = parser.parse(respuesta).getAsJsonArray();

                if(tipoPeticion.equals("DETALLE")){

                    listaDetalleProcesos = new ArrayList<DetalleProceso>();

                    for (int i = 0; i < root.size(); i++) {

                        JsonObject obj = root.get(i).getAsJsonObject();

                        DetalleProceso mDetalleProceso = new DetalleProceso();

                        // Gson's toString returns the raw JSON text, so dsol must be a bare
                        // number. A quoted value such as "5" makes parseInt throw and discards
                        // every row.
                        mDetalleProceso.setDsol(Integer.parseInt(obj.get("dsol").toString()));
                        // For string fields, toString keeps the JSON quotes. For example, "Alta"
                        // becomes "\"Alta\"", and replace strips the quotes back off.
                        mDetalleProceso.setDtie(obj.get("dtie").toString().replace("\"", ""));
                        mDetalleProceso.setDasu(obj.get("dasu").toString().replace("\"", ""));
                        mDetalleProceso.setDresp(obj.get("dresp").toString().replace("\"", ""));
                        mDetalleProceso.setDfec(obj.get("dfec").toString().replace("\"", ""));
                        mDetalleProceso.setDest(obj.get("dest").toString().replace("\"", ""));
                        mDetalleProceso.setDfrm(obj.get("dfrm").toString().replace("\"", ""));

                        listaDetalleProcesos.add(mDetalleProceso);

                    }

                    // The text watcher is added only after a "DETALLE" list has been built. Until
                    // then, typing in the search box does nothing.
                    filtrarDetalleProcesos();
                }

                // A new adapter is created for each accepted response, which replaces the previous
                // one. txtBuscar is passed to the adapter as well.
                adaptadorDetalleProceso = new AdaptadorDetalleProceso(this, R.layout.item_detalle_proceso, listaDetalleProcesos, txtBuscar);
                listaProcesos.setAdapter(adaptadorDetalleProceso);
            }
        } catch (Exception e) {}
    }

    private void filtrarDetalleProcesos() {

        edtConsultar.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke applies the adapter's filter to the full current text of the
                // search box.
                adaptadorDetalleProceso.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Filters again on the final text. If no adapter exists, the user is told to sync
                // again instead.
                if (adaptadorDetalleProceso != null) {
                    adaptadorDetalleProceso.getFilter().filter(s.toString());
                }

                else {
                    Toast.makeText(getApplicationContext(), "No hay actividades para filtrar por favor vuelva a sincronizar o reporte a soporte", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshListView();
    }

    private void refreshListView() {

        // Shows the refresh spinner straight away. The Volley callbacks below are what hide it
        // again.
        swipeRefreshLayout.setRefreshing(true);

        // This call also starts a new HttpRequest, so EndAsync rebuilds the list while Volley
        // fetches the same URL in parallel.
        String url = getDetalleProceso();

        addToRequestQueue(
                new JsonArrayRequest(
                        url,

                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // The Volley response body is not read. It only triggers a redraw
                                // when the array is non-empty and the adapter exists; EndAsync
                                // creates a missing one.
                                if (response.length() > 0 && adaptadorDetalleProceso != null) {
                                    adaptadorDetalleProceso.notifyDataSetChanged();
                                }

                                // Hidden on success whatever the array holds, so an empty reply
                                // also ends the refresh.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Hidden on error too; otherwise a failed request would leave the
                                // spinner running.
                                swipeRefreshLayout.setRefreshing(false);

                            }
                        }));
    }

    /**
     * The queue is created lazily on first use and then reused for this activity. It is built from
     * the application context rather than the activity.
     */
    public RequestQueue getRequestQueue() {

        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

}
