/*
 * Shows the user's pending, history and own-process lists in one ListView, switched from a left
 * drawer, plus an options panel on the same screen. Each list is fetched by an HttpRequest tagged
 * PENDIENTES, HISTORIAL or MISPROCESOS. EndAsync parses the JSON array reply into model objects,
 * stores history and own-process rows through DatabaseHandler, builds the matching adapter and
 * sets the toolbar title. That title text is the shared state that refreshListView and the
 * pendientes shortcut read to tell which list is showing. The server base URL and user id come
 * from the PreferenciasProcesos preferences, and onCreate hands off at once to
 * Activity_Iniciar_Proceso through iniciarProceso.
 */
package com.evmenix.appprocesos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.evmenix.appprocesos.Adapter.AdaptadorHistorial;
import com.evmenix.appprocesos.Adapter.AdaptadorMisProcesos;
import com.evmenix.appprocesos.Adapter.AdaptadorPendientes;
import com.evmenix.appprocesos.Clases.Pro_Historial;
import com.evmenix.appprocesos.Clases.Pro_MisProcesos;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.Database.DatabaseManager;
import com.evmenix.appprocesos.General.Pendientes;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.Sync.HttpParam;
import com.evmenix.appprocesos.Sync.HttpRequest;
import com.evmenix.appprocesos.Sync.IAsync;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Implements IAsync so HttpRequest can report replies through EndAsync, and OnRefreshListener so
 * the SwipeRefreshLayout calls onRefresh on a pull-down gesture.
 */
public class Activity_Procesos extends AppCompatActivity implements IAsync, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener{

    Context context;

    /**
     * Database handler singleton, set in onCreate. The int that its sub-handlers return is sent as
     * the sb parameter, and EndAsync stores history and own-process rows through it.
     */
    private DatabaseHandler manejador = null;

    /**
     * Rebuilt from scratch on every PENDIENTES reply and handed directly to a new
     * AdaptadorPendientes.
     */
    private ArrayList<Pendientes> listaPendientes = null;
    private ArrayList<Pro_Historial> listaHistorial = null;
    private ArrayList<Pro_MisProcesos> listaMisProcesos = null;

    /**
     * Each adapter stays null until the first successful reply of its kind. The filter watchers
     * and the refresh listener check for that null before use.
     */
    private AdaptadorPendientes adaptadorPendientes = null;
    private AdaptadorHistorial adaptadorHistorial = null;
    private AdaptadorMisProcesos adaptadorMisProcesos = null;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private preferences file PreferenciasProcesos; the keys "usu_id" and "url" are read to build
     * every request, with "" when a key is missing.
     */
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    private ListView listaProcesos;

    /**
     * Current list name, copied into mToolBarTextView; one of PENDIENTES, HISTORIAL, MIS PROCESOS
     * or OPCIONES.
     */
    private String titulo = "PENDIENTES";

    /**
     * Its displayed text doubles as the marker of the current list, compared by refreshListView
     * and the pendientes shortcut.
     */
    private TextView mToolBarTextView = null;
    private TextView txtCantidadNovedades;
    private EditText edtConsultar;
    private TextView txtBuscar;
    private ImageView imgTitleToolbar;
    private ImageView imgTitleToolbarRight;
    /**
     * One spinner dialog passed to every HttpRequest; it cannot be dismissed by back or by
     * touching outside.
     */
    private ProgressDialog progressDialog;

    LinearLayout lytFragment;
    LinearLayout lytMenuOpciones;
    LinearLayout lytBuscarPendientes;
    LinearLayout lytOrganizar;



    /**
     * Created lazily by getRequestQueue and then reused for every Volley request.
     */
    private RequestQueue mRequestQueue;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    RelativeLayout drawerView;
    LinearLayout mainView;
    LinearLayout lytPendientes;
    LinearLayout lytMisProcesos;
    LinearLayout lytIniciarProceso;
    LinearLayout lytHistorial;
    LinearLayout lytOpciones;

    LinearLayout lytResetDatos;
    LinearLayout lytReportarError;
    LinearLayout lytCambiarContrasena;
    LinearLayout lytCerrarSesion;

    /**
     * Raw screen Y of the last ACTION_DOWN (y) and ACTION_MOVE (y2) on the list, kept across touch
     * events.
     */
    float y = 0;
    float y2 = 0;

    /**
     * requestWindowFeature must run before any content is set, so it comes ahead of
     * setContentView. Views are looked up only after setContentView, and initToolbar runs before
     * anything that writes to mToolBarTextView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //quitar el titulo
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_procesos);
        // Starts Activity_Iniciar_Proceso and calls finish(); finish only schedules the close, so
        // the remaining setup in onCreate still runs.
        iniciarProceso();
        initToolbar();
        initMenuLateral();

        // Kept ahead of DatabaseHandler.getInstance() so the manager exists when the handler is
        // requested.
        DatabaseManager.initializeInstance();

        context = this;

        manejador = DatabaseHandler.getInstance();

        // mPrefs must be assigned before any getPendientes, getHistorial or getMisProcesos call,
        // since they all read it.
        mPrefs = getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        prefsEditor = mPrefs.edit();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlRefrescar);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Colors the refresh spinner; swipes reach onRefresh through the listener registered
        // above.
        swipeRefreshLayout.setColorSchemeResources(R.color.text_color_radius);

        edtConsultar = (EditText) findViewById(R.id.edtConsultar);
        txtCantidadNovedades = (TextView) findViewById(R.id.txtCantidadNovedades);
        txtBuscar = (TextView) findViewById(R.id.txtBuscar);
        lytFragment = (LinearLayout) findViewById(R.id.lytFragment);
        lytBuscarPendientes = (LinearLayout) findViewById(R.id.lytBuscarPendientes);
        lytOrganizar =  (LinearLayout) findViewById(R.id.lytOrganizar);
        lytMenuOpciones = (LinearLayout) findViewById(R.id.lytMenuOpciones);

        // Touching the search box shows a 40x40 cancel icon at its right edge and hides the sort
        // row. A finger lift over that icon clears the text, drops focus and hides the keyboard.
        edtConsultar.setOnTouchListener(new View.OnTouchListener() {
            // Index into getCompoundDrawables(), whose order is left, top, right, bottom, so 2 is
            // the right drawable.
            final int DRAWABLE_RIGHT = 2;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final Drawable d = getResources().getDrawable(R.drawable.icon_cancelar);
                d.setBounds(0,0, 40, 40); // Asignar el tamaño a la imagen

                edtConsultar.setCompoundDrawables(null, null, d, null); //asignar img

                lytOrganizar.setVisibility(View.GONE);

                // Example: getRight() 1000 and icon width 40 means a lift at raw X 960 or more
                // counts as a tap on the icon.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(event.getRawX() >= (edtConsultar.getRight() - edtConsultar.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())){
                        edtConsultar.setCompoundDrawables(null, null, null, null);
                        edtConsultar.clearFocus();
                        edtConsultar.setText("");

                        // Returning true consumes the lift so the EditText does not reposition its
                        // cursor or reopen the keyboard.
                        Utilidades.ocultarTeclado(context, edtConsultar);
                        return true;
                    }
                }

                // Any other touch returns false, so the EditText still handles focus and typing
                // normally.
                return false;
            }
        });

        listaProcesos = (ListView) findViewById(R.id.lstListaProcesos);
        // Records the vertical position of a drag on the list; a move whose distance from the down
        // point matches the check below triggers getHistorial.
        listaProcesos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();

                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        // y holds the start of the gesture; sub is positive when the finger moves
                        // upward.
                        y = motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        y2 = motionEvent.getRawY();

                        float sub = y - y2;

                        if(sub == 50){
                            getHistorial();
                        }

                        break;
                }

                // Returning false leaves scrolling and item clicks to the ListView.
                return false;
            }
        });

        // Built before any request can run, because HttpRequest receives this dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Procesando...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Options-panel listeners are bound after the panel views exist in the inflated layout.
        initPantallaOpciones();
    }

    /**
     * Binds the drawer, its slide animation and the menu entries that switch lists or open the
     * options panel.
     */
    public void initMenuLateral() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = (RelativeLayout) findViewById(R.id.drawerView);
        mainView = (LinearLayout) findViewById(R.id.mainView);

        // Both string resources are the open and close accessibility descriptions the toggle
        // needs.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerClosed(View view) {
                // Invalidates the options menu so it is rebuilt for the new drawer state.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Slides the main content with the drawer; with a 600 px drawer at offset 0.5,
                // mainView moves 300 px to the right.
                mainView.setTranslationX(slideOffset * drawerView.getWidth());
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        };

        // The toggle receives the drawer callbacks, including the onDrawerSlide override above.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // A transparent scrim keeps the main content undimmed while it slides beside the drawer.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

        /**
         * Listener para salida a pendientes
         * */
        lytPendientes = (LinearLayout) findViewById(R.id.lytPendientes);
        // onTouch fires for each event of a gesture (down, move, up), not once per tap. The
        // actions below can therefore repeat within one touch; Mis procesos, Historial and
        // Iniciar proceso act only on the down, because their replies are appended to the stored
        // rows or open a screen. Choosing a list hides the options panel. Returning false leaves
        // the view's default handling in place.
        lytPendientes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lytMenuOpciones.setVisibility(View.GONE);
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                getPendientes();
                closeDrawer();
                return false;
            }
        });

        /**
         * listener para salida a mis procesos
         * */
        lytMisProcesos = (LinearLayout) findViewById(R.id.lytMisProcesos);
        lytMisProcesos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lytMenuOpciones.setVisibility(View.GONE);
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) getMisProcesos();
                closeDrawer();
                return false;
            }
        });

        /**
         * Listener para hacer salida a iniciar proceso
         * */
        lytIniciarProceso = (LinearLayout) findViewById(R.id.lytIniciarProceso);
        lytIniciarProceso.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Unlike the other entries, this one leaves the options panel as it is, because
                // iniciarProceso opens another screen and finishes this one.
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) iniciarProceso();
                closeDrawer();
                return false;
            }
        });

        /**
         * listener para hacer salida al historial
         * */
        lytHistorial = (LinearLayout) findViewById(R.id.lytHistorial);
        lytHistorial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lytMenuOpciones.setVisibility(View.GONE);
                lytFragment.setVisibility(View.VISIBLE);
                edtConsultar.setText("");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) getHistorial();
                closeDrawer();
                return false;
            }
        });

        /**
         * Listener para hacer salida a la pantalla de opciones
         * */
        lytOpciones = (LinearLayout) findViewById(R.id.lytOpciones);
        lytOpciones.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Order matters: lytFragment is shown first and then mostrarPantallaOpciones hides
                // it again, so the options panel ends up as the only visible area.
                lytFragment.setVisibility(View.VISIBLE);
                mostrarPantallaOpciones();
                edtConsultar.setText("");
                closeDrawer();
                return false;
            }
        });
    }

    /**
     * Iniciar variables de pantalla opciones
     * */
    public void initPantallaOpciones(){
        // Binds the option rows. Only the session row acts, and each listener returns false so the
        // touch is not consumed.
        lytResetDatos = (LinearLayout) findViewById(R.id.lytResetDatos);
        lytResetDatos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        lytReportarError = (LinearLayout) findViewById(R.id.lytReportarError);
        lytReportarError.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        lytCambiarContrasena = (LinearLayout) findViewById(R.id.lytCambiarContrasena);
        lytCambiarContrasena.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        lytCerrarSesion = (LinearLayout) findViewById(R.id.lytCerrarSesion);
        lytCerrarSesion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Closes this activity on the first touch event of the row; no preference or
                // stored data is cleared here.
                finish();
                return false;
            }
        });
    }

    /**
     * Metodo: mostrarPantallaOpciones
     * Funcion: mostrar pantalla de opciones cuando se seleccione en el menu izquierdo
     * */
    public void mostrarPantallaOpciones(){
        // OPCIONES matches none of refreshListView's titles, so a pull-down while the options
        // panel shows reloads pendientes.
        titulo = "OPCIONES";

        mToolBarTextView.setText(titulo);
        imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_opciones_azul));

        // Hides the list container and shows the options panel; choosing a list from the drawer
        // reverses both.
        lytFragment.setVisibility(View.GONE);
        lytMenuOpciones.setVisibility(View.VISIBLE);

    }

    /**
     * Metodo: getPendientes
     * Funcion: Ejecutar consulta web a la bd para obtener los pendientes
     * */
    private String getPendientes(){
        // Starts the HttpRequest and also returns the same URL with its query for refreshListView.
        // If an exception occurs before url is set, the result is only "?usr=<id>".
        String url ="";
        try{

            // The user id goes out as the usr parameter; a missing "usu_id" preference sends "".
            HttpParam[] parametros = new HttpParam[]{
                    new HttpParam("usr", mPrefs.getString("usu_id",""))
            };

            // The "{0}" placeholder in the resource URL is replaced with the stored server base
            // URL.
            url = getString(R.string.vgUrPendientes).replace("{0}", mPrefs.getString("url",""));
            url = Utilidades.validarHTTPS(url);

            // The tag string is the same one EndAsync compares to choose how to parse the reply.
            new HttpRequest(this, url, parametros, progressDialog).execute("PENDIENTES");
        }catch(Exception ex){

        }

        return url+"?usr="+mPrefs.getString("usu_id","");
    }

    /**
     * Metodo: getHistorial
     * Funcion: Ejecutar consulta web a la bd para obtener el historial
     * */
    private String getHistorial(){
        // sb keeps 0 if the handler call throws, and that 0 still appears in the returned URL.
        String url ="";
        int sb = 0;
        try{

            // The int from the history handler is sent as the sb parameter along with the user id.
            sb = manejador.getHandlerPro_Historial().getHistorial();

            HttpParam[] parametros = new HttpParam[]{
                    new HttpParam("usr", mPrefs.getString("usu_id","")),
                    new HttpParam("sb", String.valueOf(sb))
            };

            url = getString(R.string.vgUrAtendidos).replace("{0}", mPrefs.getString("url",""));
            url = Utilidades.validarHTTPS(url);

            new HttpRequest(this, url, parametros, progressDialog).execute("HISTORIAL");
        }catch(Exception ex){

        }

        // Example: base URL u, usu_id "7", sb 3 returns u + "?usr=7&sb=3", which refreshListView
        // sends again through Volley.
        return url+"?usr="+mPrefs.getString("usu_id","")+"&sb="+sb;
    }

    /**
     * Metodo: getMisProcesos
     * Funcion: Ejecutar consulta web a la bd para obtener mis procesos
     * */
    private String getMisProcesos(){
        // Same flow as getHistorial, but it reads the own-process handler and uses the MISPROCESOS
        // tag and URL.
        String url ="";
        int sb = 0;
        try{

            sb = manejador.getHandlerPro_MisProcesos().getMisProcesos();

            HttpParam[] parametros = new HttpParam[]{
                    new HttpParam("usr", mPrefs.getString("usu_id","")),
                    new HttpParam("sb", String.valueOf(sb))
            };

            url = getString(R.string.vgUrMisProcesos).replace("{0}", mPrefs.getString("url",""));
            url = Utilidades.validarHTTPS(url);

            new HttpRequest(this, url, parametros, progressDialog).execute("MISPROCESOS");
        }catch(Exception ex){

        }

        return url+"?usr="+mPrefs.getString("usu_id","")+"&sb="+sb;
    }

    /**
     * Metodo: EndAsync
     * Funcion: convertir a json el resultado de la consulta web y almacenarlo en un arraylist
     * para luego enviar los datos al adaptador e insertar los mismos a la lista
     * */
    @Override
    public void EndAsync(String json, Object tag) {
        // Any parse or view failure is caught and dropped, leaving the current list, title and
        // adapter as they were.
        try{
            // An empty reply or the literal "0" is ignored. A "[]" reply still parses, and for
            // pendientes it empties the list and shows "00".
            if (!json.equals("") && !json.equals("0")) {
                String caso = (String) tag;
                // The reply must be a JSON array of objects; anything else throws getAsJsonArray
                // and ends in the catch.
                JsonElement jelement = new JsonParser().parse(json);
                JsonArray jarray = jelement.getAsJsonArray();
                Pendientes pendientes;

                if(caso.equals("PENDIENTES")){
                    listaPendientes = new ArrayList<>();
                    for( int i = 0; i < jarray.size(); i++) {
                        JsonObject inner = jarray.get(i).getAsJsonObject();

                        pendientes = new Pendientes();
                        // toString() returns the raw JSON text: a number 12 becomes "12" for
                        // parseInt, while a string field "Compra" keeps its quotes, which replace
                        // then strips.
                        pendientes.setSol_id(Integer.parseInt(inner.get("sol_id").toString()));
                        pendientes.setAsu_nombre(inner.get("asu_nombre").toString().replace("\"", ""));
                        pendientes.setUsu_nombre(inner.get("usu_nombre").toString().replace("\"",""));
                        pendientes.setSol_fecha(inner.get("sol_fecha").toString().replace("\"", ""));
                        pendientes.setSpp_resumen(inner.get("spp_resumen").toString().replace("\"",""));
                        pendientes.setFrm_id(inner.get("frm_id").toString().replace("\"", ""));

                        listaPendientes.add(pendientes);
                    }

                    // The watcher reads the adaptadorPendientes field on each keystroke, so it
                    // uses the adapter assigned a few lines below.
                    filtrarPendientes();

                    titulo = "PENDIENTES";

                    //Asignar el valor de los pendientes
                    Utilidades.cantidadPendientes = jarray.size();
                    // Pads to two digits: 5 items shows "05", 9 shows "09", and 10 or more shows
                    // the count as is.
                    String cantidadPendientes = (jarray.size() > 9) ? String.valueOf(jarray.size()) : "0" + jarray.size();

                    txtCantidadNovedades.setText(cantidadPendientes);

                    mToolBarTextView.setText(titulo);
                    imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_pendientes_azul));

                    // txtBuscar is passed to the adapter, which receives the search label along
                    // with the rows.
                    adaptadorPendientes = new AdaptadorPendientes(this, R.layout.item_procesos, listaPendientes, txtBuscar);

                    listaProcesos.setAdapter(adaptadorPendientes);
                }

                if(caso.equals("HISTORIAL")){
                    listaHistorial = new ArrayList<>();
                    // Parsed rows go to list, not listaHistorial; they reach the screen only
                    // through the handler.
                    ArrayList<Pro_Historial> list = new ArrayList<>();
                    Pro_Historial historial;
                    for( int i = 0; i < jarray.size(); i++) {
                        JsonObject inner = jarray.get(i).getAsJsonObject();

                        historial = new Pro_Historial();
                        historial.setSol_id(Integer.parseInt(inner.get("sol_id").toString()));
                        historial.setAsu_nombre(inner.get("asu_nombre").toString().replace("\"", ""));
                        historial.setUsu_nombre(inner.get("usu_nombre").toString().replace("\"",""));
                        historial.setSol_fecha(inner.get("sol_fecha").toString().replace("\"", ""));
                        historial.setSpp_resumen(inner.get("spp_resumen").toString().replace("\"",""));
                        historial.setFrm_id(inner.get("frm_id").toString().replace("\"", ""));

                        list.add(historial);
                    }

                    filtrarHistorial();

                    // Rows are written to the history handler first, then the adapter is built
                    // from its getListaDatos(), so the screen shows the stored data, not just this
                    // reply.
                    manejador.getHandlerPro_Historial().almacenarHistorial(list);

                    titulo = "HISTORIAL";

                    mToolBarTextView.setText(titulo);
                    imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_historial_azul));

                    adaptadorHistorial = new AdaptadorHistorial(this, R.layout.item_procesos, manejador.getHandlerPro_Historial().getListaDatos(), txtBuscar);

                    listaProcesos.setAdapter(adaptadorHistorial);
                }

                if(caso.equals("MISPROCESOS")){
                    listaMisProcesos = new ArrayList<>();
                    ArrayList<Pro_MisProcesos> list = new ArrayList<>();
                    Pro_MisProcesos misProcesos;
                    for( int i = 0; i < jarray.size(); i++) {
                        JsonObject inner = jarray.get(i).getAsJsonObject();

                        misProcesos = new Pro_MisProcesos();
                        misProcesos.setSol_id(Integer.parseInt(inner.get("sol_id").toString()));
                        misProcesos.setAsu_nombre(inner.get("asu_nombre").toString().replace("\"", ""));
                        misProcesos.setUsu_nombre(inner.get("usu_nombre").toString().replace("\"",""));
                        misProcesos.setSol_fecha(inner.get("sol_fecha").toString().replace("\"", ""));
                        // Own-process rows carry no frm_id, unlike pendientes and history.
                        misProcesos.setSpp_resumen(inner.get("spp_resumen").toString().replace("\"",""));

                        list.add(misProcesos);
                    }

                    filtrarMisProcesos();

                    // Stored before the adapter reads getListaDatos(), as in the history branch.
                    manejador.getHandlerPro_MisProcesos().almacenarMisProcesos(list);

                    titulo = "MIS PROCESOS";

                    mToolBarTextView.setText(titulo);
                    imgTitleToolbar.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.icon_usuario_azul));

                    adaptadorMisProcesos = new AdaptadorMisProcesos(this, R.layout.item_procesos, manejador.getHandlerPro_MisProcesos().getListaDatos(), txtBuscar);

                    listaProcesos.setAdapter(adaptadorMisProcesos);
                }


            }
        }catch(Exception ex){

        }
    }

    /**
     * Metodo: initToolbar
     * Funcion: Iniciar el toolbar de la pantalla y establecer el click al boton de menu.
     * */
    private void initToolbar() {
        // Any failure while finding or setting up toolbar views is swallowed, which leaves the
        // fields it assigns null.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_title);
            txtCantidadNovedades = (TextView) findViewById(R.id.txtCantidadNovedades);
            imgTitleToolbar = (ImageView) findViewById(R.id.imgTitleToolbar);
            imgTitleToolbarRight = (ImageView) findViewById(R.id.imgTitleToolbarRight);
            Button btnMenu = (Button) findViewById(R.id.btnMenu);
            LinearLayout btnLateralMenu = (LinearLayout) findViewById(R.id.lytContenedorIconoMenu);
            LinearLayout lytAccesoPendientes = (LinearLayout) findViewById(R.id.lytAccesoPendientes);

            // Selected and focused state is what a TextView needs for marquee scrolling of a long
            // title.
            mToolBarTextView.setSelected(true);
            mToolBarTextView.requestFocus();
            mToolBarTextView.setFocusable(true);
            mToolBarTextView.setFocusableInTouchMode(true);


            // Installs the Toolbar as action bar, hides the default title in favor of the custom
            // TextView, and removes the navigation icon; the drawer opens from btnMenu and the
            // icon container instead.
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationIcon(null);

            btnMenu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Opens on every touch event of the button; openDrawer on an already open
                    // drawer has no further effect.
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    return false;
                }
            });

            btnLateralMenu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    return false;
                }
            });

            lytAccesoPendientes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Fetches pendientes only when another list or the options panel is showing;
                    // the title becomes PENDIENTES only after EndAsync handles a reply.
                    if(!mToolBarTextView.getText().equals("PENDIENTES")){
                        lytMenuOpciones.setVisibility(View.GONE);
                        lytFragment.setVisibility(View.VISIBLE);
                        getPendientes();
                    }

                    return false;
                }
            });

            // Shows the initial title PENDIENTES before any list has loaded.
            mToolBarTextView.setText(titulo);

        } catch (Exception e) {

        }
    }


    /**
     * Metodo :iniciarProceso
     * Funcion :Redireccionar a la pantalla de iniciar proceso, enviando los datos de notificación
     * recibidos en el intent
     * */
    private void iniciarProceso() {
        // Forwards the incoming "dataNotification" extra to Activity_Iniciar_Proceso (null when
        // this activity was started without it) and then finishes this activity.
        try {
            Intent intent = getIntent();
            Intent nuevoForm = new Intent(this, Activity_Iniciar_Proceso.class);
            nuevoForm.putExtra("dataNotification", intent.getStringExtra("dataNotification"));
            startActivity(nuevoForm);
            // Removes this screen from the back stack, so leaving the new screen does not return
            // here.
            finish();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Metodo: filtrarPendientes
     * Funcion: Inicar funciones de escucha para permitir filtrar la infomacion al momento de
     * escribir en la cajon de texto de consulta
     * */
    private void filtrarPendientes() {
        // Each keystroke sends the box's full text to the pendientes adapter's Filter, which
        // filters asynchronously and updates the list.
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
                if (adaptadorPendientes != null) {
                    adaptadorPendientes.getFilter().filter(s.toString());
                } else if (adaptadorPendientes == null) {
                    // The toast appears only after an edit made before any pendientes reply has
                    // built the adapter.
                    Toast.makeText(getApplicationContext(), "No hay datos para filtrar", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Metodo: filtrarHistorial
     * Funcion: Inicar funciones de escucha para permitir filtrar la infomacion al momento de
     * escribir en la cajon de texto de consulta
     * */
    private void filtrarHistorial() {
        // Same watcher as filtrarPendientes, bound to the history adapter field.
        edtConsultar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adaptadorHistorial.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adaptadorHistorial != null) {
                    adaptadorHistorial.getFilter().filter(s.toString());
                } else if (adaptadorHistorial == null) {
                    Toast.makeText(getApplicationContext(), "No hay datos para filtrar", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Metodo: filtrarMisProcesos
     * Funcion: Inicar funciones de escucha para permitir filtrar la infomacion al momento de
     * escribir en la cajon de texto de consulta
     * */
    private void filtrarMisProcesos() {
        // Same watcher as filtrarPendientes, bound to the own-process adapter field.
        edtConsultar.addTextChangedListener(new TextWatcher() {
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
                } else if (adaptadorMisProcesos == null) {
                    Toast.makeText(getApplicationContext(), "No hay datos para filtrar", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Metodo: onRefresh
     * Funcion: Llamar el metodo refrescar cuando realice el movimiento de actualizar
     * */
    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout after a pull-down gesture; the spinner stays until a Volley
        // callback clears it.
        refreshListView();
    }

    /**
     * Metodo: refreshListView
     * Funcion: Verificar en que estado se encuentra la vista en la pantalla para asi poder
     * aplicar el metodo de la api que necesito rellamar para actualizar. Una vez obtenida la
     * información la envio al adaptador para posteriormente agregarlos a la lista.
     * */
    private void refreshListView() {
        // The title picks the list to reload. getX both starts its HttpRequest, whose reply
        // rebuilds the adapter in EndAsync, and returns the URL for a second request through
        // Volley.
        String url = "";

        // Shows the spinner explicitly; both Volley callbacks below turn it off, so it does not
        // stay on after success or error.
        swipeRefreshLayout.setRefreshing(true);

        if(mToolBarTextView.getText().toString().equals("PENDIENTES")){
            url = getPendientes();
        }else if(mToolBarTextView.getText().toString().equals("HISTORIAL")){
            url = getHistorial();
        }else if(mToolBarTextView.getText().toString().equals("MIS PROCESOS")){
            url = getMisProcesos();
        }else{
            url = getPendientes();
        }

        // Volley expects a JSON array at the same URL. Its reply is used only to tell the current
        // adapter to redraw and is not parsed into rows.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // An adapter not created yet is left to EndAsync, which creates it.
                if(response.length() > 0){
                    if(mToolBarTextView.getText().toString().equals("PENDIENTES")){
                        if(adaptadorPendientes != null) adaptadorPendientes.notifyDataSetChanged();
                    }else if(mToolBarTextView.getText().toString().equals("HISTORIAL")){
                        if(adaptadorHistorial != null) adaptadorHistorial.notifyDataSetChanged();
                    }else if(mToolBarTextView.getText().toString().equals("MIS PROCESOS")){
                        if(adaptadorMisProcesos != null) adaptadorMisProcesos.notifyDataSetChanged();
                    }else{
                        if(adaptadorPendientes != null) adaptadorPendientes.notifyDataSetChanged();
                    }
                }

                // Runs for both empty and non-empty arrays, so the spinner always stops on a
                // successful reply.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse error only stops the spinner; nothing else changes.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Created on first use with the application context; all later requests share this one queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * The tag argument is not attached to the request here.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /**
     * Does nothing if no request has ever created the queue.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * For the back key, onKeyDown returns false without calling super, so the activity's default
     * back handling is skipped for that press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //ignorar el boton atras
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the drawer on the START edge, the same drawer the toolbar buttons open with
     * Gravity.LEFT.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {



        return false;
    }
}
