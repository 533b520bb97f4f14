/*
 * Robolectric tests of the main screen, reached by a real login and its Aceptar through entrar.
 * They cover the pending, history, my-processes and start-process lists; the search box, its clear
 * icon and pull-to-refresh; reset, logout, the initials in list rows, and a refresh of the detail
 * screen before its first load. The lists are filled by AsyncTasks, so the tests wait on
 * AsyncTask.SERIAL_EXECUTOR with esperarTareas, or hold it with retenerTareas, before they check
 * rows. The static helpers at the end are also used by OlderScreensTest.
 */
package com.evmenix.appprocesos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmenix.appprocesos.Adapter.AdaptadorMisProcesos;
import com.evmenix.appprocesos.Adapter.AdaptadorPendientes;
import com.evmenix.appprocesos.Clases.Pro_MisProcesos;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Pendientes;
import com.evmenix.appprocesos.General.Utilidades;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** The main screen (Activity_Iniciar_Proceso) as the login's Aceptar opens it, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void alLlegarMuestraLosPendientesYUnaFilaAbreSuFormulario() throws Exception {
        Activity_Iniciar_Proceso main = entrar("ana", "ana123");

        assertEquals("PENDIENTES", texto(main, R.id.text_view_toolbar_title));
        // The pending count is shown with two digits, so 2 appears as "02".
        assertEquals("02", texto(main, R.id.txtCantidadNovedades));
        assertEquals(2, lista(main).getAdapter().getCount());
        View fila = fila(lista(main), 0);
        // Each row title joins the request id and the requester's name, as in "101. " followed by
        // the name.
        assertEquals("101. Luis Vera", texto(fila, R.id.txtSolIdUsuNombre));
        assertEquals("Compra de insumos", texto(fila, R.id.txtAsunto));

        // The click listener sits on the row's card view, not on the row itself.
        fila.findViewById(R.id.cardViewProceso).performClick();
        Activity_Web web = TestSupport.follow(main, Activity_Web.class);
        WebView wbv = web.findViewById(R.id.wbvWeb);
        String url = shadowOf(wbv).getLastLoadedUrl();
        Map<String, String> cabeceras = shadowOf(wbv).getLastAdditionalHttpHeaders();
        // The form URL joins the stored config URL with the row's sol_id and frm_id.
        assertEquals("http://localhost:8099/acme/formulario?sol_id=101&frm_id=11", url);
        // The WebView sends the login's Basic credentials as an extra Authorization header.
        assertEquals(Utilidades.encodeCredentials("ana", "ana123"), cabeceras.get("Authorization"));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", cabeceras.get("Authorization"));
        // Repeating the request with the same header checks that the server accepts those
        // credentials.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void laInsigniaDePendientesVuelveALosPendientes() {
        Activity_Iniciar_Proceso main = entrar("ana", "ana123");
        // Opening Opciones hides the list's fragment area.
        tocar(main.findViewById(R.id.lytOpciones));
        assertEquals(View.GONE, main.findViewById(R.id.lytFragment).getVisibility());

        tocar(main.findViewById(R.id.lytAccesoPendientes));
        // The pending list reloads through an AsyncTask, so the test waits before it counts rows.
        esperarTareas();
        assertEquals("PENDIENTES", texto(main, R.id.text_view_toolbar_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lytFragment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lytMenuOpciones).getVisibility());
        assertEquals(2, lista(main).getAdapter().getCount());
    }

    @Test
    public void historialYMisProcesosDesdeElMenuSeGuardanSinRepetirYLlevanAlDetalle() {
        Activity_Iniciar_Proceso main = entrar("ana", "ana123");
        DatabaseHandler db = DatabaseHandler.getInstance(main);

        // Opening History twice must still leave 2 saved rows, so a reload replaces the stored
        // rows instead of adding to them.
        for (int visita = 0; visita < 2; visita++) {
            tocar(main.findViewById(R.id.lytHistorial));
            TestSupport.waitFor(() -> texto(main, R.id.text_view_toolbar_title).equals("HISTORIAL"));
            esperarTareas();
            assertEquals(2, db.getHandlerPro_Historial().getListaDatos().size());
            assertEquals(2, lista(main).getAdapter().getCount());
        }
        View historial = fila(lista(main), 0);
        assertEquals("106. Luis Vera", texto(historial, R.id.txtSolIdUsuNombre));
        historial.findViewById(R.id.cardViewProceso).performClick();
        Activity_Web formulario = TestSupport.follow(main, Activity_Web.class);
        assertEquals("http://localhost:8099/acme/formulario?sol_id=106&frm_id=13", shadowOf((WebView) formulario.findViewById(R.id.wbvWeb)).getLastLoadedUrl());

        // The same check for My Processes, which holds 3 rows.
        for (int visita = 0; visita < 2; visita++) {
            tocar(main.findViewById(R.id.lytMisProcesos));
            TestSupport.waitFor(() -> texto(main, R.id.text_view_toolbar_title).equals("MIS PROCESOS"));
            esperarTareas();
            assertEquals(3, db.getHandlerPro_MisProcesos().getListaDatos().size());
            assertEquals(3, lista(main).getAdapter().getCount());
        }
        fila(lista(main), 0).findViewById(R.id.cardViewProceso).performClick();

        Activity_Detalle_Proceso detalle = TestSupport.follow(main, Activity_Detalle_Proceso.class);
        // The detail list loads on its own, so the test waits until its adapter is set.
        TestSupport.waitFor(() -> lista(detalle).getAdapter() != null);
        assertEquals(2, lista(detalle).getAdapter().getCount());
        View paso = fila(lista(detalle), 1);
        assertEquals("Aprobacion de reembolso", texto(paso, R.id.txtAsu));
        // In the detail rows, imgImagen holds a duration text such as "4 dias", not initials.
        assertEquals("4 dias", texto(paso, R.id.imgImagen));
        paso.findViewById(R.id.cardViewProceso).performClick();
        Activity_Web web = TestSupport.follow(detalle, Activity_Web.class);
        assertEquals("http://localhost:8099/acme/formulario?sol_id=103&frm_id=14", shadowOf((WebView) web.findViewById(R.id.wbvWeb)).getLastLoadedUrl());
    }

    @Test
    public void iniciarProcesoTraeLasActividadesYSinConexionOSinServidorMuestraLasGuardadas() throws Exception {
        Activity_Iniciar_Proceso main = entrar("ana", "ana123");

        tocar(main.findViewById(R.id.lytIniciarProceso));
        TestSupport.waitFor(() -> texto(main, R.id.text_view_toolbar_title).equals("INICIAR PROCESO"));
        esperarTareas();
        assertEquals(3, DatabaseHandler.getInstance(main).getHandlerSolicitudes().getListaSolicitudes().size());
        assertEquals(3, lista(main).getAdapter().getCount());
        View fila = fila(lista(main), 0);
        assertEquals("Compras", texto(fila, R.id.txtSolProceso));
        assertEquals("Solicitar compra", texto(fila, R.id.txtSolDetalle));
        fila.findViewById(R.id.cardViewProceso).performClick();
        Activity_webView_formularios form = TestSupport.follow(main, Activity_webView_formularios.class);
        String url = shadowOf((WebView) form.findViewById(R.id.wbvWebFormulario)).getLastLoadedUrl();
        // Start-process forms are served from the server root, not under /acme, and carry spl_id
        // and the user id.
        assertEquals("http://localhost:8099/formulario3?spl_id=501&usuario=7", url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // Points the stored config at port 1, where no server answers, to test the case where the
        // server cannot be reached.
        FormsTestSupport.sql("UPDATE mov_config SET url = 'localhost:1/acme'");
        tocar(main.findViewById(R.id.lytPendientes));
        esperarTareas();
        tocar(main.findViewById(R.id.lytIniciarProceso));
        esperarTareas();
        // With no server, the 3 activities saved from the first load are shown.
        assertEquals(3, lista(main).getAdapter().getCount());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network at all, the app shows a toast but keeps the title and the 3 saved rows.
        shadowOf(cm).setActiveNetworkInfo(null);
        tocar(main.findViewById(R.id.lytPendientes));
        esperarTareas();
        tocar(main.findViewById(R.id.lytIniciarProceso));
        assertEquals("No tiene conexion a intenet", ShadowToast.getTextOfLatestToast());
        assertEquals("INICIAR PROCESO", texto(main, R.id.text_view_toolbar_title));
        assertEquals(3, lista(main).getAdapter().getCount());
    }

    @Test
    public void sinProcesosParaIniciarLoDice() {
        // The server returns no activities for this user.
        Activity_Iniciar_Proceso main = entrar("marta", "marta789");

        tocar(main.findViewById(R.id.lytIniciarProceso));
        TestSupport.waitFor(() -> texto(main, R.id.text_view_toolbar_title).equals("INICIAR PROCESO"));
        esperarTareas();
        assertEquals("No existen procesos para iniciar", ShadowToast.getTextOfLatestToast());
        // When there is nothing to start, the list gets no adapter at all.
        assertEquals(null, lista(main).getAdapter());
    }

    @Test
    public void elBuscadorFiltraLaListaActualSuIconoLoVaciaYDeslizarLaRefresca() {
        Activity_Iniciar_Proceso main = entrar("ana", "ana123");
        EditText buscar = main.findViewById(R.id.edtConsultar);
        SwipeRefreshLayout deslizar = main.findViewById(R.id.srlRefrescar);
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read by
        // reflection so the test can trigger a refresh.
        SwipeRefreshLayout.OnRefreshListener refrescar = ReflectionHelpers.getField(deslizar, "mListener");

        // Four parallel arrays: for each entry in the menu, its title, a search term that matches
        // one row, and its full row count.
        int[] entradas = {R.id.lytPendientes, R.id.lytHistorial, R.id.lytMisProcesos, R.id.lytIniciarProceso};
        String[] titulos = {"PENDIENTES", "HISTORIAL", "MIS PROCESOS", "INICIAR PROCESO"};
        String[] busquedas = {"vacaciones", "almuerzo", "taxi", "recursos"};
        int[] filas = {2, 2, 3, 3};
        for (int i = 0; i < entradas.length; i++) {
            // A final copy, so the lambdas below can use it.
            final int n = filas[i];
            tocar(main.findViewById(entradas[i]));
            esperarTareas();
            assertEquals(titulos[i], texto(main, R.id.text_view_toolbar_title));
            assertEquals(n, lista(main).getAdapter().getCount());

            buscar.setText(busquedas[i]);
            // Filtering runs after the text changes, so the test waits until one row remains.
            TestSupport.waitFor(() -> lista(main).getAdapter().getCount() == 1);
            // Clearing the box by its icon must bring back all n rows.
            tocarIcono(buscar);
            assertEquals("", buscar.getText().toString());
            TestSupport.waitFor(() -> lista(main).getAdapter().getCount() == n);

            // Calling the listener directly is the same as a pull; the spinner stays on until the
            // reload ends.
            refrescar.onRefresh();
            assertTrue(deslizar.isRefreshing());
            TestSupport.waitFor(() -> !deslizar.isRefreshing());
            esperarTareas();
            // After a refresh, the screen must stay on the same list with the same count.
            assertEquals(titulos[i], texto(main, R.id.text_view_toolbar_title));
            assertEquals(n, lista(main).getAdapter().getCount());
        }
    }

    @Test
    public void resetearDatosVaciaTablasYPreferenciasYCierraLaPantalla() {
        Activity_Iniciar_Proceso main = entrar("ana", "ana123");
        DatabaseHandler db = DatabaseHandler.getInstance(main);
        tocar(main.findViewById(R.id.lytHistorial));
        esperarTareas();
        // History is loaded first, so that the reset has rows to delete.
        assertEquals(2, db.getHandlerPro_Historial().getListaDatos().size());

        tocar(main.findViewById(R.id.lytOpciones));
        assertEquals("OPCIONES", texto(main, R.id.text_view_toolbar_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lytMenuOpciones).getVisibility());
        // Reset clears the preferences, the config, the last login and History, then closes the
        // screen.
        tocar(main.findViewById(R.id.lytResetDatos));

        assertTrue(main.isFinishing());
        assertTrue(main.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(0, db.getHandlerMov_config().existeConfig());
        assertEquals(0, db.getHandlerMov_last_login().existeUsuario());
        assertEquals(0, db.getHandlerPro_Historial().getListaDatos().size());
    }

    @Test
    public void cerrarSesionPreguntaCancelarVuelveYAceptarCierra() {
        Activity_Iniciar_Proceso main = entrar("ana", "ana123");
        View modal = main.findViewById(R.id.lytModalCerrarSesion);
        tocar(main.findViewById(R.id.lytOpciones));

        tocar(main.findViewById(R.id.lytCerrarSesion));
        // The logout confirmation covers the screen and hides the toolbar.
        assertEquals(View.VISIBLE, modal.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lytToolbar).getVisibility());
        main.findViewById(R.id.lytCancelarCerrarSesion).performClick();
        assertEquals(View.GONE, modal.getVisibility());
        // Cancel restores the toolbar and the options panel, and leaves the screen open.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lytToolbar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lytMenuOpciones).getVisibility());
        assertFalse(main.isFinishing());

        tocar(main.findViewById(R.id.lytCerrarSesion));
        // The confirmation is shown again, and Aceptar now finishes the activity.
        main.findViewById(R.id.lytAceptarCerrarSesion).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unNombreDeUnaLetraOEnBlancoDaSuSigla() {
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<Pendientes> pendientes = new ArrayList<>();
        ArrayList<Pro_MisProcesos> mios = new ArrayList<>();
        // A one-letter name and a blank name are the edge cases for the initials taken from a
        // name.
        for (String nombre : new String[]{"L", " "}) {
            pendientes.add(new Pendientes(1, 101, "Compra", nombre, "", "", "11"));
            mios.add(new Pro_MisProcesos(1, 101, "Compra", nombre, "", "", "11"));
        }
        ListView lista = new ListView(ctx);
        // The adapters are built directly, outside any activity, and the last argument is a
        // TextView made only for this test.
        AdaptadorPendientes p = new AdaptadorPendientes(ctx, R.layout.item_procesos, pendientes, new TextView(ctx));
        AdaptadorMisProcesos m = new AdaptadorMisProcesos(ctx, R.layout.item_procesos, mios, new TextView(ctx));
        for (android.widget.Adapter a : new android.widget.Adapter[]{p, m}) {
            // A one-letter name gives that letter, and a blank name gives an empty string; both
            // adapters must do the same.
            assertEquals("L", texto(a.getView(0, null, lista), R.id.imgImagen));
            assertEquals("", texto(a.getView(1, null, lista), R.id.imgImagen));
        }
    }

    @Test
    public void deslizarElDetalleAntesDeSuPrimeraCargaNoLoCierra() throws Exception {
        TestSupport.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).edit()
                .putString("url", "localhost:8099/acme").putString("usu_id", "7").putString("sol_id", "103").commit();
        // Holds the executor before the activity opens, so its first load cannot finish.
        CountDownLatch primeraCarga = retenerTareas();
        try {
            Activity_Detalle_Proceso detalle = Robolectric.buildActivity(Activity_Detalle_Proceso.class).setup().get();
            SwipeRefreshLayout deslizar = detalle.findViewById(R.id.srlRefrescar);
            detalle.onRefresh();
            TestSupport.waitFor(() -> !deslizar.isRefreshing());
            primeraCarga.countDown();
            esperarTareas();
            // Once the first load finally lands, it must not close the screen, and the list shows
            // its 2 steps.
            assertEquals(2, lista(detalle).getAdapter().getCount());
        } finally {
            // Releases the latch even if an assertion fails, so the serial executor is not left
            // blocked for later tests.
            primeraCarga.countDown();
        }
    }

    // ---- helpers

    /** A fresh install's database (as the splash copies it), then a real login through Activity_Login and its Aceptar. */
    static Activity_Iniciar_Proceso entrar(String usuario, String clave) {
        // Runs the server and a fresh install on every call, so each test that starts here begins
        // from the same state.
        TestSupport.server();
        TestSupport.nuevaInstalacion();
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        TestSupport.ingresar(login, "ACME", usuario, clave);
        // The view is looked up before the wait.
        View aceptar = login.findViewById(R.id.lytTerminarLoginAceptar);
        TestSupport.waitFor(() -> TestSupport.bienvenidaVisible(login));
        aceptar.performClick();
        Activity_Iniciar_Proceso main = TestSupport.follow(login, Activity_Iniciar_Proceso.class);
        // Returns only after the pending list has its adapter, so callers can count rows at once.
        TestSupport.waitFor(() -> lista(main).getAdapter() != null);
        return main;
    }

    /** Waits until the AsyncTasks started so far (they run one after another) have run and delivered their results. */
    static void esperarTareas() {
        AtomicBoolean hecho = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> hecho.set(true));
        TestSupport.waitFor(hecho::get);
    }

    /** Holds the AsyncTasks started from now on (the first loads) until the latch is released, so a refresh's reply comes first. */
    static CountDownLatch retenerTareas() {
        CountDownLatch suelta = new CountDownLatch(1);
        // This blocking task sits at the head of the serial queue, so every task queued after it
        // waits until the latch is released.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                suelta.await();
            } catch (InterruptedException e) {
            }
        });
        return suelta;
    }

    /** A finger's tap as the onTouch listeners see it: down, then up. */
    static void tocar(View v) {
        // The up event comes 10 ms after the down, at the view's origin, and the two events
        // together count as a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A tap on the search box's clear icon, at its right edge. */
    static void tocarIcono(EditText campo) {
        // The x one pixel inside the right edge falls on the icon drawn at the end of the field.
        int x = campo.getRight() - 1;
        campo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0, 0));
        campo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 0, 0));
    }

    static ListView lista(Activity a) {
        return a.findViewById(R.id.lstListaProcesos);
    }

    static View fila(ListView lista, int i) {
        // With a null convertView, getView builds a new row that is not attached to the list; its
        // listeners are still set, so a click on it works.
        return lista.getAdapter().getView(i, null, lista);
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
