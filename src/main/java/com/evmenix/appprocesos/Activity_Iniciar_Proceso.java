/*
 * Main list screen of the app. It shows one of several lists (Pendientes, Historial, Mis procesos,
 * Iniciar proceso) in a single ListView, and the list is chosen from a side drawer or a toolbar
 * shortcut. Each server list is asked for through HttpRequest with a string tag, and the reply
 * comes back to EndAsync. EndAsync parses the JSON array, builds the matching adapter and sets the
 * toolbar title and icon; for Historial and Mis procesos it first stores the rows in the local
 * database. The toolbar title text records which list is showing, and refresh and the shortcut
 * compare against it. User id, base URL and auth header come from the "PreferenciasProcesos"
 * preferences, and a notification extra in the launching Intent can open a form screen straight
 * away.
 */
package com.evmenix.appprocesos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.evmenix.appprocesos.Adapter.AdaptadorHistorial;
import com.evmenix.appprocesos.Adapter.AdaptadorMisProcesos;
import com.evmenix.appprocesos.Adapter.AdaptadorNuevoProceso;
import com.evmenix.appprocesos.Adapter.AdaptadorPendientes;
import com.evmenix.appprocesos.Clases.Actividades;
import com.evmenix.appprocesos.Clases.Pro_Historial;
import com.evmenix.appprocesos.Clases.Pro_MisProcesos;
import com.evmenix.appprocesos.Clases.dataForm;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.Database.DatabaseManager;
import com.evmenix.appprocesos.General.Pendientes;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.Menu.interfaces.OnMenuItemClickListener;
import com.evmenix.appprocesos.Menu.interfaces.OnMenuItemLongClickListener;
import com.evmenix.appprocesos.Sync.HttpParam;
import com.evmenix.appprocesos.Sync.HttpRequest;
import com.evmenix.appprocesos.Sync.IAsync;
import com.evmenix.appprocesos.Sync.SincronizarProcesos;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Implements IAsync so HttpRequest can hand replies to EndAsync, and OnRefreshListener so a pull
 * on the swipe layout reaches onRefresh.
 */
public class  Activity_Iniciar_Proceso extends AppCompatActivity implements
        IAsync, OnMenuItemClickListener, OnMenuItemLongClickListener, View.OnTouchListener,
        SwipeRefreshLayout.OnRefreshListener {

    //Clases
    private DatabaseHandler manejador = null;
    /**
     * Its spinner is started by refreshListView and stopped by the Volley listeners in that
     * method.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily by getRequestQueue; only refreshListView adds requests to it.
     */
    private RequestQueue mRequestQueue;
    /**
     * Replaced with a new list on every PENDIENTES reply; the Pendientes adapter is built over
     * this same list.
     */
    private ArrayList<Pendientes> listaPendientes = null;
    /**
     * Filled from the local database by listarProcesos; the server is not asked.
     */
    private ArrayList<Actividades> listadoSolicitudes = null;
    /**
     * Static, so its value is kept across instances of this screen; it is set from the "usu_id"
     * preference in validarInformacionParaSincronizar and stays 0 until then.
     */
    private static int usuId;

    /**
     * Read once in onCreate from the "basicAuth" preference, empty when none is stored, and passed
     * to every HttpRequest.
     */
    private String authHeader = "";

    Context context;

    //Controles
    private EditText edtConsultar;

    /**
     * Handed to every adapter constructor.
     */
    private TextView txtBuscar;

    /**
     * Badge with the pending count, always written with at least two digits by EndAsync.
     */
    private TextView txtCantidadNovedades;

    /**
     * One ListView shared by all lists; whichever adapter was set last is the one shown.
     */
    private ListView listaProcesos;

    /**
     * Each adapter stays null until its list is first loaded; the afterTextChanged filters check
     * for null before using it.
     */
    private AdaptadorPendientes adaptadorPendientes = null;
    private AdaptadorHistorial adaptadorHistorial = null;
    private AdaptadorMisProcesos adaptadorMisProcesos = null;
    private AdaptadorNuevoProceso adaptadorNuevoProceso = null;

    /**
     * Every list reply and validarInformacionParaSincronizar close this drawer, so a chosen list
     * is shown without the drawer over it.
     */
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Moved sideways while the drawer slides, so the drawer pushes it instead of covering it.
     */
    LinearLayout mainView;
    RelativeLayout drawerView;
    RelativeLayout lytToolbar;
    LinearLayout lytFragment;
    Toolbar mToolbar;

    LinearLayout lytPendientes;
    LinearLayout lytMisProcesos;
    LinearLayout lytIniciarProceso;
    LinearLayout lytHistorial;
    LinearLayout lytOpciones;
    LinearLayout lytMenuOpciones;
    LinearLayout lytBuscarPendientes;
    LinearLayout lytOrganizar;

    LinearLayout lytCerrarSesion;
    LinearLayout lytCambiarContrasena;
    LinearLayout lytReportarError;
    LinearLayout lytResetDatos;
    /**
     * Confirmation overlay for closing the session, shown by lytCerrarSesion and hidden by its
     * cancel button.
     */
    FrameLayout lytModalCerrarSesion;
    LinearLayout lytCancelarCerrarSesion;
    LinearLayout lytAceptarCerrarSesion;

    /**
     * Name of the current screen; initToolbar shows its starting value, while refresh and the
     * toolbar shortcut compare against the toolbar text instead.
     */
    private String titulo = "PENDIENTES";

    SharedPreferences mPrefs;
    /**
     * Used by goToFormularioN to pass sol_id and frm_id to the next screen.
     */
    SharedPreferences.Editor prefsEditor;

    private TextView mToolBarTextView = null;
    private ImageView imgTitleToolbar;

    /**
     * Spinner that cannot be dismissed by touch or back; every HttpRequest receives it.
     */
    private ProgressDialog progressDialog;

    Intent iData;
    /**
     * JSON text from the launching Intent; it is null when the extra is absent, and null or empty
     * means no form is opened.
     */
    private String dataNotification = "";
    /**
     * Filled by goToForm from dataNotification.
     */
    public dataForm dataForm;
    //****************************************************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Eliminamos el titulo de la parte superior de la App
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iniciar_proceso);

        // Kept as a field because the anonymous listeners and goTo* methods use it to start
        // activities and hide the keyboard.
        context = this;

        //INICIAMOS LA BASE DE DATOS
        DatabaseManager.initializeInstance(this);
        // The manager is initialised first, then the handler that gives access to each table
        // helper is fetched.
        manejador = DatabaseHandler.getInstance(context);

        mPrefs = getSharedPreferences("PreferenciasProcesos", MODE_PRIVATE);
        prefsEditor = mPrefs.edit();

        // An empty header is used when sign-in stored none.
        this.authHeader = mPrefs.getString("basicAuth", "");

        swipeRefreshLayout = findViewById(R.id.srlRefrescar);
        // A pull gesture calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_color_radius);

        this.lytToolbar = findViewById(R.id.lytToolbar);

        listaProcesos = findViewById(R.id.lstListaProcesos);
        edtConsultar = findViewById(R.id.edtConsultar);
        lytFragment = findViewById(R.id.lytFragment);
        txtBuscar = findViewById(R.id.txtBuscar);
        lytBuscarPendientes = (LinearLayout)findViewById(R.id.lytBuscarPendientes);
        lytOrganizar = (LinearLayout)findViewById(R.id.lytOrganizar);
        lytMenuOpciones = (LinearLayout)findViewById(R.id.lytMenuOpciones);

        //para eliminar el filtro
        edtConsultar.setOnTouchListener(new View.OnTouchListener() {
            // Index into the array from getCompoundDrawables, which is ordered left, top, right,
            // bottom, so 2 is the right-hand icon.
            final int DRAWABLE_RIGHT = 2;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch on the field shows a 40 by 40 cancel icon on its right and hides
                // lytOrganizar, so the icon exists before the hit test below reads its width.
                Drawable dr = getResources().getDrawable(R.drawable.icon_cancelar);
                dr.setBounds(0,0,40,40);
                edtConsultar.setCompoundDrawables(null, null, dr, null );
                lytOrganizar.setVisibility(View.GONE);

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Hit test on the icon: with a right edge of 1000 and an icon 40 wide, a
                    // release at raw X 960 or more counts as a tap on the icon; a release at 900
                    // falls through.
                    if(event.getRawX() >= (edtConsultar.getRight() - edtConsultar.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        // Clearing the text also fires every attached TextWatcher with an empty
                        // string, so the active filter resets to show all rows.
                        edtConsultar.setCompoundDrawables(null,null, null, null);
                        edtConsultar.clearFocus();
                        edtConsultar.setText("");

                        Utilidades.ocultarTeclado(context, edtConsultar);
                        // Consuming the release keeps the EditText from taking focus again after
                        // the clear.
                        return true;
                    }
                }
                // Other events go on to the EditText so typing and cursor placement still work.
                return false;
            }
        });
        //-------------------------------------------------------------------------------------------

        initToolbar();
        // initToolbar runs first because EndAsync and the drawer listeners write to the toolbar
        // title, icon and badge views it looks up.
        initMenuLateral();
        initModalCerrarSesion();
        initPantallaOpciones();

        // Built before getPendientes, which passes it to the first HttpRequest.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Procesando...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        iData = getIntent();
        // getStringExtra returns null when the launching Intent carries no such extra.
        dataNotification = iData.getStringExtra("dataNotification");

        // The pending list is asked for first; if a notification is present the form opens on top
        // while that request runs.
        getPendientes();

        if(dataNotification != null && !dataNotification.equals("")) {
            goToForm();
        }
    }

    /**
     * Returns 0 until setUsuId has run.
     */
    public static int getUsuId() {
        return usuId;
    }

    public static void setUsuId(int usuId) {
        Activity_Iniciar_Proceso.usuId = usuId;
    }

    /**
     * Callback for HttpRequest. The tag is the string passed to execute() and selects which list
     * the JSON array fills. An empty result or "0" changes nothing. Any parse error shows an
     * error toast, and the drawer is still closed in finally.
     */
    @Override
    public void EndAsync(String result, Object tag) {

        try {
            // A null result throws here and ends in the catch, so it shows the error toast like a
            // parse failure.
            if (!result.equals("")) {
                if (!result.equals("0")) {

                    // The three tag checks below are independent, so a tag matching none of them
                    // changes nothing but the drawer.
                    String tipoPeticion = (String) tag;
                    JsonParser parser = new JsonParser();
                    // The reply must be a JSON array; an object or malformed text throws and shows
                    // the toast, leaving the previous list in view.
                    JsonArray jsonArray = parser.parse(result).getAsJsonArray();

                    //validamos PENDIENTES
                    if (tipoPeticion.equals("PENDIENTES")) {
                        //almacenamos en base de datos o en una lista.

                        listaPendientes = new ArrayList<Pendientes>();
                        // An empty array ("[]") is neither "" nor "0", so it runs this branch and
                        // produces an empty list and a "00" badge.
                        for (int cont = 0; cont < jsonArray.size(); cont++) {
                            JsonObject jsonResult = jsonArray.get(cont).getAsJsonObject();

                            Pendientes dato = new Pendientes();

                            // toString gives the JSON text, so a numeric sol_id such as 12 parses,
                            // but a quoted "12" keeps its quotes and throws. A missing key gives
                            // null and throws too. Either case drops the whole reply into the
                            // catch.
                            dato.setSol_id(Integer.parseInt(jsonResult.get("sol_id").toString()));
                            // String values come back with their JSON quotes, which replace
                            // strips; it also removes any double quote inside the text itself.
                            dato.setAsu_nombre(jsonResult.get("asu_nombre").toString().replace("\"", ""));
                            dato.setUsu_nombre(jsonResult.get("usu_nombre").toString().replace("\"", ""));
                            dato.setSol_fecha(jsonResult.get("sol_fecha").toString().replace("\"", ""));
                            dato.setSpp_resumen(jsonResult.get("spp_resumen").toString().replace("\"", ""));
                            dato.setFrm_id(jsonResult.get("frm_id").toString().replace("\"", ""));

                            listaPendientes.add(dato);
                        }

                        // Attached before the adapter is created below; the watcher reads the
                        // adaptadorPendientes field when text changes, so it uses the adapter
                        // assigned a few lines later.
                        filtrarPendientes();

                        titulo = "PENDIENTES";

                        // Stores the count in a shared static on Utilidades, in addition to the
                        // badge below.
                        Utilidades.cantidadPendientes = jsonArray.size();

                        String cantidad = "";

                        // Pads single digits: 5 gives "05", 0 gives "00", 12 stays "12".
                        if(jsonArray.size() > 9)
                        {
                            cantidad = String.valueOf(jsonArray.size());
                        }else{
                            cantidad = "0" + jsonArray.size();
                        }
                        txtCantidadNovedades.setText(cantidad);
                        mToolBarTextView.setText(titulo);
                        imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_pendientes_azul));
                        // A new adapter over the fresh list replaces the old one on every reply.
                        this.adaptadorPendientes = new AdaptadorPendientes(this, R.layout.item_procesos, listaPendientes,txtBuscar);
                        this.listaProcesos.setAdapter(adaptadorPendientes);

                    }
                    //-------------------------------------------------------------------------------------------

                    //validamos HISTORIAL
                    if (tipoPeticion.equals("HISTORIAL")) {
                        //almacenamos en base de datos o en una lista.

                        ArrayList<Pro_Historial> listaHistorial = new ArrayList<Pro_Historial>();

                        for (int cont = 0; cont < jsonArray.size(); cont++) {
                            JsonObject jsonResult = jsonArray.get(cont).getAsJsonObject();

                            Pro_Historial dato = new Pro_Historial();

                            // Parsed the same way as the pending rows, with the same failure
                            // cases.
                            dato.setSol_id(Integer.parseInt(jsonResult.get("sol_id").toString()));
                            dato.setAsu_nombre(jsonResult.get("asu_nombre").toString().replace("\"",""));
                            dato.setUsu_nombre(jsonResult.get("usu_nombre").toString().replace("\"",""));
                            dato.setSol_fecha(jsonResult.get("sol_fecha").toString().replace("\"",""));
                            dato.setSpp_resumen(jsonResult.get("spp_resumen").toString().replace("\"",""));
                            dato.setFrm_id(jsonResult.get("frm_id").toString().replace("\"",""));

                            listaHistorial.add(dato);
                        }

                        filtrarHistorial();

                        // The rows are stored first, and the adapter below reads back the table's
                        // contents through getListaDatos rather than using listaHistorial
                        // directly.
                        manejador.getHandlerPro_Historial().almacenarHistorial(listaHistorial);

                        titulo = "HISTORIAL";

                        mToolBarTextView.setText("HISTORIAL");
                        imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_historial_azul));
                        this.adaptadorHistorial = new AdaptadorHistorial(this, R.layout.item_procesos, manejador.getHandlerPro_Historial().getListaDatos(),txtBuscar);
                        this.listaProcesos.setAdapter(adaptadorHistorial);
                    }
                    //-------------------------------------------------------------------------------------------

                    //validamos MIS PROCESOS
                    if (tipoPeticion.equals("MISPROCESOS")) {
                        //almacenamos en base de datos o en una lista.

                        ArrayList<Pro_MisProcesos> listaMisProcesos = new ArrayList<Pro_MisProcesos>();

                        for (int cont = 0; cont < jsonArray.size(); cont++) {
                            JsonObject jsonResult = jsonArray.get(cont).getAsJsonObject();

                            Pro_MisProcesos dato = new Pro_MisProcesos();

                            // Same parsing as above, but these rows carry no frm_id.
                            dato.setSol_id(Integer.parseInt(jsonResult.get("sol_id").toString()));
                            dato.setAsu_nombre(jsonResult.get("asu_nombre").toString().replace("\"",""));
                            dato.setUsu_nombre(jsonResult.get("usu_nombre").toString().replace("\"",""));
                            dato.setSol_fecha(jsonResult.get("sol_fecha").toString().replace("\"",""));
                            dato.setSpp_resumen(jsonResult.get("spp_resumen").toString().replace("\"",""));

                            listaMisProcesos.add(dato);
                        }

                        filtrarMisProcesos();

                        // As with Historial, the stored table rather than this list is what the
                        // adapter shows.
                        manejador.getHandlerPro_MisProcesos().almacenarMisProcesos(listaMisProcesos);

                        titulo = "MIS PROCESOS";

                        mToolBarTextView.setText("MIS PROCESOS");
                        imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_usuario_azul));
                        this.adaptadorMisProcesos = new AdaptadorMisProcesos(this, R.layout.item_procesos, manejador.getHandlerPro_MisProcesos().getListaDatos(),txtBuscar);
                        this.listaProcesos.setAdapter(adaptadorMisProcesos);
                    }
                    //-------------------------------------------------------------------------------------------
                }

            }
        } catch (Exception ex) {
            String error = ex.getMessage();
            // One toast covers every failure; UI changes made earlier in the same reply stay in
            // place.
            Toast.makeText(getApplicationContext(), "Ocurrió un error, intentelo nuevamente", Toast.LENGTH_SHORT).show();
        }finally {
            // Runs after success and failure alike, closing the drawer without animation so the
            // list is visible.
            mDrawerLayout.closeDrawer(Gravity.START, false);
        }
    }

    //FUNCIONES DE FILTROS----------------------------------------------------------------------------------------------------
    private void filtrarPendientes()
    {
        // Filter.filter works on a background thread and publishes its results to the adapter on
        // the UI thread, so the list updates shortly after each change.
        edtConsultar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adaptadorPendientes.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

                // With no Pendientes adapter yet, a toast replaces the filtering.
                if (adaptadorPendientes != null) {
                    adaptadorPendientes.getFilter().filter(s.toString());
                }else if (adaptadorPendientes == null) {

                    Toast.makeText(getApplicationContext(), "No hay datos para filtrar", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Filters the Historial adapter, which is built over the rows read back from the database.
     */
    private void filtrarHistorial()
    {
        this.edtConsultar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adaptadorHistorial.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A null adapter gives the same toast as for Pendientes.
                if (adaptadorHistorial != null) {
                    adaptadorHistorial.getFilter().filter(s.toString());
                }else{
                    Toast.makeText(getApplicationContext(), "No hay datos para filtrar", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Same watcher for the Mis procesos adapter.
     */
    private void filtrarMisProcesos()
    {
        this.edtConsultar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adaptadorMisProcesos.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (adaptadorMisProcesos != null) {
                    adaptadorMisProcesos.getFilter().filter(s.toString());
                }else{
                    Toast.makeText(getApplicationContext(), "No hay datos para filtrar", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Watcher for the locally built list of processes to start, attached by listarProcesos.
     */
    private void filtrarNuevosProcesos()
    {
        this.edtConsultar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adaptadorNuevoProceso.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (adaptadorNuevoProceso != null) {
                    adaptadorNuevoProceso.getFilter().filter(s.toString());
                }else if (adaptadorNuevoProceso == null) {

                    Toast.makeText(getApplicationContext(), "No hay datos para filtrar", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    //-------------------------------------------------------------------------------------------------------------------------

    //APIS ---------------------------------------------------------------------------------------------------------------------------------
    public void validarInformacionParaSincronizar() {
        try {
            // The id is parsed here; with no "usu_id" stored the default "" throws
            // NumberFormatException, which is caught, so nothing is synchronised and only the
            // drawer closes.
            setUsuId(Integer.parseInt(mPrefs.getString("usu_id", "")));

            if (Utilidades.validarConexionInternet(this)) {
                // The id is passed to SincronizarProcesos as the stored string, and this activity
                // as both context and third argument.
                new SincronizarProcesos(this, mPrefs.getString("usu_id", ""), this).execute();
            } else {
                Toast.makeText(getApplicationContext(), "No tiene conexion a intenet", Toast.LENGTH_SHORT).show();
                // Offline, the list is built from the local tables that are already stored.
                listarProcesos();
            }

        } catch (Exception ex) {
            String error = ex.getMessage();
        }finally {
            // Closes the drawer whether the sync started, fell back or failed.
            mDrawerLayout.closeDrawer(Gravity.START, false);
        }
    }

    /**
     * Builds the endpoint by putting the stored "url" preference in place of "{0}" in the resource
     * text, passes it through validarHTTPS and sends usr. The tag "PENDIENTES" routes the reply to
     * the matching branch of EndAsync.
     */
    private String getPendientes() {

        String url = "";

        try{
            final HttpParam[] params = new HttpParam[]{
                    new HttpParam("usr", mPrefs.getString("usu_id", "")),
            };

            url =  getString(R.string.vgUrPendientes).replace("{0}",mPrefs.getString("url",""));
            url = Utilidades.validarHTTPS(url);

            // The argument to execute is the tag that EndAsync receives.
            new HttpRequest(this, url,params, progressDialog,authHeader).execute("PENDIENTES");

        }catch (Exception error){

        }

        // Returns the same address with the query written out for refreshListView: with address U
        // and usu_id 7 it gives "U?usr=7". If building the address threw, only "?usr=7" is
        // returned.
        return url + "?usr=" + mPrefs.getString("usu_id", "");
    }

    /**
     * Like getPendientes, but also sends sb, read from the Historial table helper; sb stays 0 if
     * that read throws.
     */
    private String getHistorial() {

        String url = "";
        int sb = 0;

        try{
            sb = this.manejador.getHandlerPro_Historial().getHistorial();

            final HttpParam[] params = new HttpParam[]{
                    new HttpParam("usr", mPrefs.getString("usu_id", "")),
                    new HttpParam("sb", String.valueOf(sb)),
            };

            url =  getString(R.string.vgUrAtendidos).replace("{0}",mPrefs.getString("url",""));
            url = Utilidades.validarHTTPS(url);

            new HttpRequest(this, url,params, progressDialog,authHeader).execute("HISTORIAL");

        }catch (Exception error){

        }

        // For address U, usu_id 7 and sb 40 this gives "U?usr=7&sb=40".
        return url + "?usr=" + mPrefs.getString("usu_id", "") + "&sb=" + String.valueOf(sb);
    }

    /**
     * Same pattern as getHistorial, with sb taken from the Mis procesos table helper and the tag
     * "MISPROCESOS".
     */
    private String getMisProcesos() {

        String url = "";
        int sb = 0;

        try{
            sb = this.manejador.getHandlerPro_MisProcesos().getMisProcesos();

            final HttpParam[] params = new HttpParam[]{
                    new HttpParam("usr", mPrefs.getString("usu_id", "")),
                    new HttpParam("sb", String.valueOf(sb)),
            };
            url =  getString(R.string.vgUrMisProcesos).replace("{0}",mPrefs.getString("url",""));
            url = Utilidades.validarHTTPS(url);

            new HttpRequest(this, url,params, progressDialog,authHeader).execute("MISPROCESOS");

        }catch (Exception error){

        }

        return url + "?usr=" + mPrefs.getString("usu_id", "") + "&sb=" + String.valueOf(sb);
    }
    //---------------------------------------------------------------------------

    public void listarProcesos()
    {
        // The title is set before the data is read, so an empty result still leaves the screen
        // labelled INICIAR PROCESO, which refresh uses to take the sync branch.
        titulo = "INICIAR PROCESO";

        this.mToolBarTextView.setText("INICIAR PROCESO");

        // The list comes only from the local database. A null or empty result clears the ListView
        // and leaves adaptadorNuevoProceso as it was.
        this.listadoSolicitudes = this.manejador.getHandlerSolicitudes().getListaSolicitudes();

        if(this.listadoSolicitudes != null && this.listadoSolicitudes.size() != 0)
        {
            // Unlike the other adapters, this one uses item_detalle_proceso rows and also receives
            // this activity.
            this.adaptadorNuevoProceso = new AdaptadorNuevoProceso(this, R.layout.item_detalle_proceso, listadoSolicitudes, txtBuscar,this);
            this.listaProcesos.setAdapter(this.adaptadorNuevoProceso);
            this.adaptadorNuevoProceso.notifyDataSetChanged();

            // The watcher is attached only when there is something to filter.
            filtrarNuevosProcesos();

        }else {

            Toast.makeText(this, "No existen procesos para iniciar", Toast.LENGTH_SHORT).show();

            this.listaProcesos.setAdapter(null);
        }
    }

    //MENU LATERAL-----------------------------------------------------------------

    public void initMenuLateral()
    {
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        this.drawerView = (RelativeLayout) findViewById(R.id.drawerView);

        this.mainView = (LinearLayout) findViewById(R.id.mainView);

        // Both string arguments are the accessibility descriptions for opening and closing, here
        // the same app name.
        this.mDrawerToggle = new ActionBarDrawerToggle(this, this.mDrawerLayout, R.string.app_name, R.string.app_name) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            // slideOffset runs from 0 closed to 1 open: at 0.5 with a 600 px drawer the main view
            // moves 300 px.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Desplaza la vista principal junto con el menu lateral
                mainView.setTranslationX(slideOffset * drawerView.getWidth());

                // Raising the drawer and laying out again on every slide step keeps it drawn above
                // the moved main view.
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        };

        // The toggle must receive the drawer events, or the slide override above never runs.
        this.mDrawerLayout.setDrawerListener(this.mDrawerToggle);
        // A transparent scrim leaves the content undimmed, since it is pushed aside instead of
        // covered.
        this.mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

        lytPendientes = (LinearLayout) findViewById(R.id.lytPendientes);
        // onTouch runs for every event of a gesture (down, move, up), not once per tap. A single
        // touch can therefore start more than one request; Mis procesos and Historial ask only on
        // the down, because their replies are appended to the stored rows. Choosing a list hides
        // the options panel. Returning false leaves the event to the view.
        lytPendientes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                lytMenuOpciones.setVisibility(View.GONE);
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                getPendientes();

                return false;
            }
        });

        lytMisProcesos = (LinearLayout) findViewById(R.id.lytMisProcesos);
        lytMisProcesos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                lytMenuOpciones.setVisibility(View.GONE);
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                if (event.getAction() == MotionEvent.ACTION_DOWN) getMisProcesos();

                return false;
            }
        });

        lytIniciarProceso = (LinearLayout) findViewById(R.id.lytIniciarProceso);
        lytIniciarProceso.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                lytMenuOpciones.setVisibility(View.GONE);
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                // Sync or the offline list; validarInformacionParaSincronizar closes the drawer
                // itself.
                validarInformacionParaSincronizar();

                return false;
            }
        });

        lytHistorial = (LinearLayout) findViewById(R.id.lytHistorial);
        lytHistorial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                lytMenuOpciones.setVisibility(View.GONE);
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                if (event.getAction() == MotionEvent.ACTION_DOWN) getHistorial();

                return false;
            }
        });

        // Options involve no request, so this listener closes the drawer itself instead of waiting
        // for a reply.
        lytOpciones = (LinearLayout) findViewById(R.id.lytOpciones);
        lytOpciones.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                lytFragment.setVisibility(View.VISIBLE);
                mostrarPantallaOpciones();
                edtConsultar.setText("");
                mDrawerLayout.closeDrawer(Gravity.START, false);
                return false;
            }
        });
    }

    //MODAL-CERRAR SESIÓN --------------------------------------------------------------------------------------------
    public void initModalCerrarSesion()
    {
        lytModalCerrarSesion = (FrameLayout)findViewById(R.id.lytModalCerrarSesion);
        lytAceptarCerrarSesion = (LinearLayout)findViewById(R.id.lytAceptarCerrarSesion);
        lytCancelarCerrarSesion = (LinearLayout)findViewById(R.id.lytCancelarCerrarSesion);

        lytAceptarCerrarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ends this screen only; preferences and tables are left as they are, unlike
                // resetDataApp.
                finish();
            }
        });

        lytCancelarCerrarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Brings back the toolbar and hides the overlay; lytFragment stays hidden as
                // lytCerrarSesion left it, leaving the options panel in view.
                lytToolbar.setVisibility(View.VISIBLE);
                lytOpciones.setVisibility(View.VISIBLE);
                lytModalCerrarSesion.setVisibility(View.GONE);
            }
        });
    }
    //-----------------------------------------------------------------------------------------------------------------

    //PANTALLA OPCIONES--------------------------------------------------------------------------------------------
    public void initPantallaOpciones()
    {
        lytResetDatos = (LinearLayout) findViewById(R.id.lytResetDatos);
        // Any touch event, including the first down, wipes the local data and ends the screen.
        lytResetDatos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                resetDataApp();

                return false;
            }
        });

        lytReportarError = (LinearLayout) findViewById(R.id.lytReportarError);
        lytReportarError.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        lytCambiarContrasena = (LinearLayout) findViewById(R.id.lytCambiarContrasena);
        lytCambiarContrasena.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        lytCerrarSesion = (LinearLayout) findViewById(R.id.lytCerrarSesion);
        // Hides the content and toolbar and shows the confirmation overlay; its two buttons decide
        // the outcome.
        lytCerrarSesion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                lytFragment.setVisibility(View.GONE);
                lytToolbar.setVisibility(View.GONE);
                lytModalCerrarSesion.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    //------------------------------------------------------------------------

    public void mostrarPantallaOpciones()
    {
        // With the title OPCIONES, a refresh matches no list name and falls to its default branch,
        // which loads pendientes.
        titulo = "OPCIONES";
        mToolBarTextView.setText("OPCIONES");
        imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_opciones_azul));
        // Swaps the list area for the options panel; the list itself and its adapter stay as they
        // were.
        lytFragment.setVisibility(View.GONE);
        lytMenuOpciones.setVisibility(View.VISIBLE);
    }
    //-----------------------------------------------------------------------------------------------------------------------

    //TOOLBAR--------------------------------------------------------------------------------------------------------
    private void initToolbar() {
        try
        {

            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_title);

            txtCantidadNovedades = (TextView) findViewById(R.id.txtCantidadNovedades);

            imgTitleToolbar = (ImageView) findViewById(R.id.imgTitleToolbar);
            // Matches the starting title, PENDIENTES.
            imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_pendientes_azul));

            Button btnMenu = (Button) findViewById(R.id.btnMenu);
            LinearLayout lytContenedorIconoMenu = (LinearLayout) findViewById(R.id.lytContenedorIconoMenu);
            LinearLayout lytAccesoPendientes = (LinearLayout) findViewById(R.id.lytAccesoPendientes);

            mToolBarTextView.setSelected(true);
            mToolBarTextView.requestFocus();
            mToolBarTextView.setFocusable(true);
            mToolBarTextView.setFocusableInTouchMode(true);

            // Must run before getSupportActionBar, which has no action bar until one is set.
            setSupportActionBar(mToolbar);

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because mToolBarTextView shows it instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // No navigation icon is drawn; btnMenu and its container open the drawer instead.
            mToolbar.setNavigationIcon(null);

            btnMenu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Both btnMenu and lytContenedorIconoMenu open the drawer on any touch event
                    // of theirs.
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    return false;
                }
            });

            lytContenedorIconoMenu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    return false;
                }
            });

            lytAccesoPendientes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The shortcut asks for pendientes only when another screen is showing, so
                    // touching it on that screen sends no request.
                    if (!mToolBarTextView.getText().equals("PENDIENTES")) {
                        lytMenuOpciones.setVisibility(View.GONE);
                        lytFragment.setVisibility(View.VISIBLE);
                        getPendientes();
                    }

                    return false;
                }
            });

            mToolBarTextView.setText(titulo);

        } catch (Exception ex) {
            String error = ex.getMessage();
        }
    }
    //----------------------------------------------------------------------------------------------------------------------

    //VOLLEY-------------------------------------------------------------------------------------------------
    public RequestQueue getRequestQueue() {
        // Built once from the application context and reused by every refresh.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }


    @Override
    public void onRefresh() {
        refreshListView();
    }

    /**
     * Sends two requests. The get* call goes through HttpRequest, whose reply reaches EndAsync and
     * rebuilds the list. The address it returns is fetched again here with Volley to end the
     * spinner and notify the current adapter.
     */
    private void refreshListView() {
        swipeRefreshLayout.setRefreshing(true);

        String url = "";

        if(mToolBarTextView.getText().toString().equals("PENDIENTES"))
        {
            url = getPendientes();
        }else if(mToolBarTextView.getText().toString().equals("HISTORIAL"))
        {
            url = getHistorial();
        }else if(mToolBarTextView.getText().toString().equals("MIS PROCESOS"))
        {
            url = getMisProcesos();
        }else if(mToolBarTextView.getText().toString().equals("INICIAR PROCESO"))
        {
            // No address is returned on this branch, so url stays empty for the Volley request
            // below.
            validarInformacionParaSincronizar();
        }else{
            url = getPendientes();
        }

        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An empty array leaves every adapter untouched, but the spinner is still
                        // stopped. An adapter not created yet is left to EndAsync, which creates it.
                        if (response.length() > 0) {

                            if(mToolBarTextView.getText().toString().equals("PENDIENTES"))
                            {
                                if (adaptadorPendientes != null) adaptadorPendientes.notifyDataSetChanged();
                            }else if(mToolBarTextView.getText().toString().equals("HISTORIAL"))
                            {
                                if (adaptadorHistorial != null) adaptadorHistorial.notifyDataSetChanged();
                            }else if(mToolBarTextView.getText().toString().equals("MIS PROCESOS"))
                            {
                                if (adaptadorMisProcesos != null) adaptadorMisProcesos.notifyDataSetChanged();
                            }else if(mToolBarTextView.getText().toString().equals("INICIAR PROCESO"))
                            {
                                if (adaptadorNuevoProceso != null) adaptadorNuevoProceso.notifyDataSetChanged();
                            }else {

                                if (adaptadorPendientes != null) adaptadorPendientes.notifyDataSetChanged();
                            }

                        }
                        // Stopped on every successful response, whatever its length.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed Volley request also stops the spinner, so it never keeps spinning.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        addToRequestQueue(request);
    }
    //--------------------------------------------------------------------------------------------------------

    public void resetDataApp()
    {
        try{
            // Each table helper is emptied in turn; an exception stops the sequence, leaves the
            // later tables and the preferences untouched and keeps this screen open.
            this.manejador.getHandlerActFieldsRules().truncateTabla();
            this.manejador.getHandlerActFieldsRulesProperties().truncateTabla();
            this.manejador.getHandlerMov_config().truncateTabla();
            this.manejador.getHandlerMov_frm().truncateTabla();
            this.manejador.getHandlerMov_frm_campos().truncateTabla();
            this.manejador.getHandlerMov_indicadores().truncateTabla();
            this.manejador.getHandlerMov_indicadores_data().truncateTabla();
            this.manejador.getHandlerMov_last_login().truncateTabla();
            this.manejador.getHandlerPro_Historial().truncateTabla();
            this.manejador.getHandlerPro_MisProcesos().truncateTabla();
            this.manejador.getHandlerSolFormColum().truncateTabla();
            this.manejador.getHandlerSolicitudes().truncateTabla();
            this.manejador.getHandlerSolicitudesData().truncateTabla();
            this.manejador.getHandlerSolParamForm().truncateTabla();
            this.manejador.getHandlerSolParamVal().truncateTabla();
            this.manejador.getHandlerSync().truncateTabla();

            // commit writes synchronously, so the preferences are cleared before finish runs.
            context.getSharedPreferences("PreferenciasProcesos",MODE_PRIVATE).edit().clear().commit();

            finish();

        }catch (Exception error){
            error.getMessage();
        }
    }

    public void goToForm(){

        try{

            Gson gson = new Gson();
            // Malformed notification JSON throws into the catch and no form is opened.
            dataForm = gson.fromJson(this.dataNotification, dataForm.class);

            // A form opens only when showForm is exactly "1". With splId "" and solId "5", it goes
            // to goToFormularioN with "5" and the frmId.
            if(dataForm.showForm != null && dataForm.showForm.equals("1")){

                if(dataForm.splId != null && !dataForm.splId.equals("")){

                    goToFormulario3(dataForm.splId);
                }else{

                    goToFormularioN(dataForm.solId, dataForm.frmId);

                }
            }
        }catch (Exception error){

            error.getMessage();
        }
    }

    public void goToFormulario3(String spl_id) {
        try {

            // The query is appended directly to the resource text, so that text must already end
            // where the parameters begin.
            String url =  getString(R.string.vgUrlFormulario3)
                    +"spl_id=" + spl_id + "&usuario=" + mPrefs.getString("usu_id", "");

            Log.i("URL", url);

            Intent intent = new Intent(context, Activity_webView_formularios.class);
            // The full address goes to the web view screen in the "url_formulario" extra.
            intent.putExtra("url_formulario", url);
            startActivity(intent);

        } catch (Exception ex) {

            ex.getMessage();
        }
    }

    public void goToFormularioN(String sol_id, String frm_id) {
        try {
            // The ids travel through shared preferences instead of Intent extras; commit writes
            // them before the next screen starts.
            prefsEditor.putString("sol_id", sol_id);
            prefsEditor.putString("frm_id", frm_id);
            prefsEditor.commit();

            startActivity(new Intent(context, Activity_Web.class));

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Skips the superclass handling; every key-up is reported as not handled.
        return false;
    }

    @Override
    public void onMenuItemClick(View view, int position) {

    }

    @Override
    public void onMenuItemLongClick(View view, int position) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
