/*
 * Builds the shared fixture for the form tests and gives them small steps to drive it.
 * formulario() writes the config, a request and eleven fields with their parameters, plus a
 * seven-column grid. The sql() helper runs each statement inside its own open and close, and
 * lista(), listaDe(), abrir() and atras() start the list screen, find its ListView, open a named
 * field's screen and go back. Tests must call formulario() first, because sql() and valor() use
 * the DatabaseManager instance that it initialises.
 */
package com.evmenix.appprocesos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.ListView;

import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.Database.DatabaseManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Forms tests: the copied asset DB holding one native form (a field of each type, a grid of each column type), its list screen, moves. */
final class FormsTestSupport {
    /**
     * SOL is the sol_id of the request and of every field row, and the list screen receives it as
     * its sol_id extra.
     */
    static final int SOL = 1;
    /**
     * PROCESO is both the request's sol_proceso and the nombreProceso extra; GridTest also builds
     * cache keys from it.
     */
    static final String PROCESO = "Compras";

    private FormsTestSupport() {
    }

    /** Copies the asset DB, points mov_config at the stand-in (company acme), user 7, request SOL and its form. */
    static void formulario() {
        Context ctx = RuntimeEnvironment.getApplication();
        TestSupport.nuevaInstalacion();
        // DatabaseManager must be initialised before the first sql() call, which opens the
        // database through its instance.
        DatabaseManager.initializeInstance(ctx);
        // commit() writes user 7 synchronously before any screen reads it; GridTest reads it back
        // through Activity_Iniciar_Proceso.getUsuId() for its cache keys.
        ctx.getSharedPreferences("PreferenciasProcesos", 0).edit().putString("usu_id", "7").commit();
        sql("INSERT INTO mov_config(empresa, url) VALUES(?, ?)", "ACME", "localhost:8099/acme");
        sql("INSERT INTO solicitudes(sol_id, act_pr_id, sol_detalle, sol_proceso) VALUES(?, ?, ?, ?)", SOL, 10, "Solicitar compra", PROCESO);
        // Arguments are id, label, type, tag and order. Ids do not follow the order (Ciudad is id
        // 31 at order 5), so tests read values by id and rows by order position.
        campo(21, "Nombre", 1, "nombre", 1, "true", "false", 18, "true");
        campo(22, "Fecha", 2, "fecha", 2, "true", "false");
        campo(23, "Detalle", 3, "detalle", 3, "true", "false");
        // The '&'-separated values are picked by position in the tests: item 1 of Bienes&Servicios
        // saves Servicios.
        campo(24, "Tipo", 4, "tipo", 4, "true", "false", 9, "Bienes&Servicios");
        campo(31, "Ciudad", 5, "ciudad", 5, "true", "false", 15, "nombre", 16, "ciudad:nombre");
        campo(26, "Extras", 6, "extras", 6, "true", "false", 9, "Envio&Seguro");
        campo(27, "Foto", 7, "foto", 7, "true", "false");
        // Grid 32: the stand-in has suggestions for element 32
        campo(32, "Items", 8, "items", 8, "true", "false", 13, "Producto&producto,Unidad&unidad", 15, "nombre", 16, "proveedor:nombre", 19, "true", 20, "1");
        campo(29, "Prioridad", 9, "prioridad", 9, "true", "false", 9, "Alta&Baja");
        // Codigo has type 1 like Nombre but is read-only, and Oculto at order 11 starts hidden.
        campo(30, "Codigo", 1, "codigo", 10, "true", "true");
        campo(33, "Oculto", 1, "oculto", 11, "false", "false");
        // Seven columns whose types run from 1 to 7 in the same order as the form's field types.
        String[][] columnas = {{"Producto", "1"}, {"Entrega", "2"}, {"Nota", "3"}, {"Unidad", "4"}, {"Proveedor", "5"}, {"Extras", "6"}, {"Foto", "7"}};
        // c starts at 1, so it serves directly as both column id and column order, while the label
        // and type come from columns[c - 1].
        for (int c = 1; c <= columnas.length; c++) {
            sql("INSERT INTO sol_form_colum(sol_c_id, sol_frm_id, sol_c_type, sol_c_label, act_field_name, act_field_order) VALUES(?, 32, ?, ?, ?, ?)",
                    c, columnas[c - 1][1], columnas[c - 1][0], columnas[c - 1][0].toLowerCase(), c);
            // Each column gets its own parameter 12 row with value 'true', keyed by sol_c_id.
            sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(32, 12, ?, 'true')", c);
        }
        // Columns 4 (Unidad) and 6 (Extras) get value lists. GridTest picks lb from kg&lb and
        // checks B from A&B.
        sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(32, 9, 4, 'kg&lb')");
        sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(32, 9, 6, 'A&B')");
    }

    /** A field of the form: visible (parameter 12), read-only (8) and further (sol_p_id, value) pairs. */
    static void campo(int id, String nombre, int tipo, String tag, int orden, String visible, String soloLectura, Object... parametros) {
        // The two fixed parameter rows use column 0, and so do any further pairs.
        sql("INSERT INTO sol_form(sol_frm_id, sol_id, sol_frm_nombre, sol_frm_type, act_field_name, act_field_order) VALUES(?, ?, ?, ?, ?, ?)",
                id, SOL, nombre, tipo, tag, orden);
        sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(?, 12, 0, ?)", id, visible);
        sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(?, 8, 0, ?)", id, soloLectura);
        // Pairs are read two at a time, so an odd number of extra arguments throws
        // ArrayIndexOutOfBoundsException on the last one.
        for (int i = 0; i < parametros.length; i += 2)
            sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(?, ?, 0, ?)", id, parametros[i], parametros[i + 1]);
    }

    static void sql(String sql, Object... valores) {
        // Every statement runs inside its own open and close, so the manager's open count returns
        // to where it was; the tests that expect one extra open and close to shut the database
        // rely on this.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.execSQL(sql, valores);
        DatabaseManager.getInstance().closeDatabase();
    }

    static String valor(int idElemento) {
        // Reads through the same handler the app uses, so a test sees what the screens stored.
        return DatabaseHandler.getInstance().getHandlerSolForm().getValorElmentoPorId(idElemento);
    }

    /** The list screen as the field screens start it. */
    static Activity_Elementos_Proceso lista() {
        // These extras are the ones the field screens pass back, with positionListView 0.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Elementos_Proceso.class)
                .putExtra("nombreProceso", PROCESO).putExtra("sol_id", SOL).putExtra("positionListView", 0);
        // setup() takes the activity through create, start, resume and visible, so the list is
        // filled before it is returned.
        return Robolectric.buildActivity(Activity_Elementos_Proceso.class, i).setup().get();
    }

    static ListView listaDe(Activity_Elementos_Proceso a) {
        return a.findViewById(R.id.lstListaProcesos);
    }

    /** Taps the row of the named field and follows to its screen. */
    static <T extends Activity> T abrir(Activity_Elementos_Proceso a, String nombre, Class<T> vista) {
        ListView lista = listaDe(a);
        // Every row whose label equals nombre is clicked; the loop does not stop at the first
        // match.
        for (int i = 0; i < lista.getCount(); i++)
            if (((Act_Fields) lista.getItemAtPosition(i)).getSolFrmNombre().equals(nombre)) shadowOf(lista).performItemClick(i);
        return TestSupport.follow(a, vista);
    }

    /** The back key, then the screen it opens. */
    static <T extends Activity> T atras(Activity a, Class<T> vista) {
        // Only the key-up event is sent, straight to onKeyUp, without a key-down event.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return TestSupport.follow(a, vista);
    }
}
