/*
 * Drives the native form list screen, Activity_Elementos_Proceso, together with the screen each
 * field type opens. The data is the form that formulario() writes, and the cases cover list
 * contents, navigation by Enter, fling and back, validation, a visibility rule, database release
 * by handler queries, saving with photo upload to the local test server, images in list rows and
 * grid cells, server suggestions, code scanning and camera capture. Field values are checked both
 * in sol_form through valor(id) and in the rebuilt list rows. Positions in the list follow
 * act_field_order among visible fields: Nombre at 0 up to Codigo at 9, with an extra field at
 * order 12 landing at 10.
 */
package com.evmenix.appprocesos;

import static com.evmenix.appprocesos.FormsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmenix.appprocesos.Adapter.AdaptadorHeadersGrid;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.Database.DatabaseManager;
import com.evmenix.appprocesos.General.ListaSugerencia;
import com.evmenix.appprocesos.Security.Hash;
import com.evmenix.appprocesos.VistasProceso.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

/** The native form's list, its field screens, rules and sending. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    @Before
    public void setUp() {
        // Every test starts from the same form rows.
        formulario();
    }

    @Test
    public void laListaMuestraLosCamposVisiblesConSuValorYUnCampoDeSoloLecturaNoAbre() {
        sql("UPDATE sol_form SET sol_frm_value = ? WHERE sol_frm_id = 21", "Ana");
        Activity_Elementos_Proceso a = lista();
        ListView lista = listaDe(a);

        // Eleven fields are defined, and ten rows appear because Oculto's visible flag is false.
        assertEquals(10, lista.getCount());
        assertEquals("Nombre", ((Act_Fields) lista.getItemAtPosition(0)).getSolFrmNombre());
        // With a null convertView, getView builds the row afresh, and txtSolValue shows the value
        // stored in sol_form.
        assertEquals("Ana", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.txtSolValue)).getText().toString());
        shadowOf(lista).performItemClick(9);  // Codigo, solo lectura
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void cadaTipoAbreSuVistaElValorSeGuardaYSiguienteAnteriorYAtrasNavegan() {
        // Entries follow list positions 0 to 8: Nombre, Fecha, Detalle, Tipo, Ciudad, Extras,
        // Foto, Items, Prioridad. Position 9, Codigo, is read-only and opens nothing.
        Class<?>[] vistas = {Pro_Vista_Texto.class, Pro_Vista_Fecha.class, Pro_Vista_TextArea.class, Pro_Vista_Select_Radio.class,
                Pro_Vista_Sugerencia.class, Pro_Vista_Checkbox.class, Pro_Vista_Foto.class, Pro_Vista_Grid.class, Pro_Vista_Select_Radio.class};
        Activity_Elementos_Proceso a = lista();
        // Each pass opens row i, goes back, and rebinds a to the list screen that back opens.
        for (int i = 0; i < vistas.length; i++) {
            shadowOf(listaDe(a)).performItemClick(i);
            Activity vista = TestSupport.follow(a, (Class<Activity>) vistas[i]);
            // At position 5 (Extras), the second checkbox is Seguro from Envio&Seguro.
            if (i == 5) ((CheckBox) ((ViewGroup) vista.findViewById(R.id.checkboxesDinamicos)).getChildAt(1)).setChecked(true);
            a = atras(vista, Activity_Elementos_Proceso.class);
        }
        // A checked option is stored followed by a comma, so the single checked Seguro is saved as
        // "Seguro,".
        assertEquals("Seguro,", valor(26));

        Pro_Vista_Texto texto = abrir(a, "Nombre", Pro_Vista_Texto.class);
        ((EditText) texto.findViewById(R.id.txtVistaTexto)).setText("Ana");
        // The text screen names the field that Enter moves to.
        assertEquals("Fecha", ((TextView) texto.findViewById(R.id.txtSiguienteCampo)).getText().toString());
        texto.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Pro_Vista_Fecha fecha = TestSupport.follow(texto, Pro_Vista_Fecha.class);
        assertEquals("Fecha", ((TextView) fecha.findViewById(R.id.text_view_toolbar_solicitud_title)).getText().toString());
        // deslizar de izquierda a derecha: campo anterior
        fecha.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0), MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 500, 300, 0), 2000, 0);
        texto = TestSupport.follow(fecha, Pro_Vista_Texto.class);
        // The value typed before Enter was kept, so returning to Nombre shows it again.
        assertEquals("Ana", ((EditText) texto.findViewById(R.id.txtVistaTexto)).getText().toString());

        a = atras(texto, Activity_Elementos_Proceso.class);
        // Going back from Nombre saves the value both to sol_form and to the rebuilt list row.
        assertEquals("Ana", valor(21));
        assertEquals("Ana", ((Act_Fields) listaDe(a).getItemAtPosition(0)).getValorElemento());
    }
    @Test
    public void unValorQueNoPasaLaValidacionDejaLaVistaAbiertaYNoQuedaEntreLosRecientes() {
        // Parameter 1 with value 3 is added to Nombre (21) and Detalle (23). The six-letter Anabel
        // and the five-letter Largo are then refused, while the three-letter Ana is accepted.
        sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(21, 1, 0, '3')");
        sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(23, 1, 0, '3')");
        Pro_Vista_Texto texto = abrir(lista(), "Nombre", Pro_Vista_Texto.class);
        ((EditText) texto.findViewById(R.id.txtVistaTexto)).setText("Anabel");
        texto.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A refused value keeps the screen open on back.
        assertFalse(texto.isFinishing());
        // The counter for Nombre in the default preferences stays at 0, so the refused value is
        // not recorded among recent ones.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(texto).getInt("Nombre", 0));
        ((EditText) texto.findViewById(R.id.txtVistaTexto)).setText("Ana");
        atras(texto, Activity_Elementos_Proceso.class);
        assertEquals("Ana", valor(21));

        Pro_Vista_TextArea detalle = abrir(lista(), "Detalle", Pro_Vista_TextArea.class);
        ((EditText) detalle.findViewById(R.id.txtVistaTextArea)).setText("Largo");
        View titulo = detalle.findViewById(R.id.text_view_toolbar_solicitud_title);
        // Touching the toolbar title with a refused value does not close the screen; the title
        // stays enabled and a dialog is shown.
        titulo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(detalle.isFinishing());
        assertTrue(titulo.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unaReglaMuestraElCampoQueNombraCuandoElValorCoincide() {
        sql("INSERT INTO act_fields_rules(act_rul_id, sol_id, act_field_name) VALUES(1, ?, 'tipo')", SOL);
        // Rule 1 on tipo has a type '2' property naming oculto that holds when tipo equals
        // Servicios.
        sql("INSERT INTO act_fields_rules_properties(act_rul_id, act_rp_type, act_rp_cond_op, act_rp_names_id) VALUES(1, '2', ?, 'oculto')", "1&tipo==0&Servicios");
        Pro_Vista_Select_Radio tipo = abrir(lista(), "Tipo", Pro_Vista_Select_Radio.class);
        // Item 1 of Bienes&Servicios is Servicios. Choosing it also moves on to the next field's
        // screen, Ciudad.
        shadowOf((ListView) tipo.findViewById(R.id.listaViewSelectRadio)).performItemClick(1);

        Activity_Elementos_Proceso a = atras(TestSupport.follow(tipo, Pro_Vista_Sugerencia.class), Activity_Elementos_Proceso.class);
        assertEquals("Servicios", valor(24));
        // The rule shows Oculto, so the list grows to eleven rows with Oculto last at index 10.
        assertEquals(11, listaDe(a).getCount());
        assertEquals("Oculto", ((Act_Fields) listaDe(a).getItemAtPosition(10)).getSolFrmNombre());
    }

    @Test
    public void lasConsultasDeParametrosYSolicitudesDanElUltimoIdYLiberanLaBase() {
        DatabaseHandler db = DatabaseHandler.getInstance();
        // Row 500 is inserted as the highest sol_v_id, so getMisProcesos returning 500 shows that
        // it yields the last id.
        sql("INSERT INTO sol_param_val(sol_v_id, sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(500, 21, 14, 0, 'x')");
        assertEquals(500, db.getHandlerSolParamVal().getMisProcesos());
        // formulario() stored parameter 12 for element 21 with column 0, so this lookup finds a
        // row.
        assertTrue(db.getHandlerSolParamVal().CheckIsDataAlreadyInDBorNot(21, 12, 0));
        assertTrue(db.getHandlerSolicitudes().CheckIsDataAlreadyInDBorNot("sol_id", String.valueOf(SOL)));
        // The result is not checked; the call only adds its own open and close to the release
        // check below.
        db.getHandlerSolicitudes().getValorElmentoPorId(21);

        // Each call closed what it opened, so one more open and close closes the connection.
        SQLiteDatabase base = DatabaseManager.getInstance().openDatabase();
        DatabaseManager.getInstance().closeDatabase();
        assertFalse(base.isOpen());
    }

    @Test
    public void guardarAvisaDelCampoRequeridoVacioYConElFormularioCompletoSubeLaFotoYEnviaElFormulario() throws Exception {
        // The server records each upload and saveForm call, and the assertions below read those
        // records.
        StandInServer server = TestSupport.server();
        // A second image field at order 12, so two photos must be uploaded.
        campo(34, "Foto 2", 7, "foto2", 12, "true", "false");
        Activity_Elementos_Proceso a = lista();
        // With Nombre empty, saving shows an alert that lists it.
        guardar(a);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("- Nombre."));
        // Nombre's row carries the required flag 1.
        assertEquals(1, ((Act_Fields) listaDe(a).getItemAtPosition(0)).getActFieldRequired());

        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto.jpg");
        File foto2 = new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto2.jpg");
        // The file contents are what the recorded MD5 is computed over, so the expected digests
        // below are built from the same strings.
        Files.write(foto.toPath(), "jpeg".getBytes());
        Files.write(foto2.toPath(), "png".getBytes());
        sql("UPDATE sol_form SET sol_frm_value = ? WHERE sol_frm_id = 21", "Ana");
        sql("UPDATE sol_form SET sol_frm_value = ? WHERE sol_frm_id = 27", foto.getPath());
        sql("UPDATE sol_form SET sol_frm_value = ? WHERE sol_frm_id = 34", foto2.getPath());
        // The form copy kept in shared preferences under the list key is dropped, so the new list
        // picks up the values just written to sol_form.
        Activity_Elementos_Proceso.limpiarDataFormInSharedPreferences(Activity_Elementos_Proceso.getKeySharedPreferences(), a);
        a = lista();
        // The count is taken before saving so that the wait below detects this send and not an
        // earlier one.
        int enviados = server.recorded("saveForm").size();
        guardar(a);
        TestSupport.waitFor(() -> server.recorded("saveForm").size() > enviados);

        // Each upload is recorded as the file name, a colon, and the MD5 of its contents.
        String md5 = "foto.jpg:" + Hash.getEncoded("MD5", "jpeg"), md5Dos = "foto2.jpg:" + Hash.getEncoded("MD5", "png");
        assertTrue(server.recorded("upload").containsAll(Arrays.asList(md5, md5Dos)));
        String datos = server.recorded("saveForm").get(enviados);
        // The form data carries Nombre under its act_field_name tag, and lists both uploads,
        // joined by ';' with foto first, under 'files'.
        assertTrue(datos.contains("<T><nombre>Ana</nombre>") && datos.contains("'files':'" + md5 + ";" + md5Dos + "'"));
        // After a successful send, the stored value is emptied and the app moves to
        // Activity_Iniciar_Proceso.
        assertEquals("", valor(21));
        assertEquals(Activity_Iniciar_Proceso.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unToqueEnAtrasAbreUnaSolaPantallaYUnProcesoSinCamposAbreSuListaVacia() {
        Activity_Elementos_Proceso a = lista();
        // One tap on the menu button starts Activity_Iniciar_Proceso; the second read returning
        // null shows that no second screen was queued.
        MainScreenTest.tocar(a.findViewById(R.id.btnMenu));
        assertEquals(Activity_Iniciar_Proceso.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());

        // sol_id 99 has no sol_form rows, so the list screen opens with no rows.
        Intent i = new Intent(a, Activity_Elementos_Proceso.class).putExtra("nombreProceso", "Viajes").putExtra("sol_id", 99);
        assertEquals(0, listaDe(Robolectric.buildActivity(Activity_Elementos_Proceso.class, i).setup().get()).getCount());
    }

    @Test
    public void cadaCampoYColumnaDeImagenMuestraSuImagen() throws Exception {
        // Firma at order 12 lands at list index 10, after the ten visible fields, because Oculto
        // is hidden.
        campo(34, "Firma", 7, "firma", 12, "true", "false");
        String rojo = imagen("rojo.png"), azul = imagen("azul.png");
        sql("UPDATE sol_form SET sol_frm_value = ? WHERE sol_frm_id = 27", rojo);
        sql("UPDATE sol_form SET sol_frm_value = ? WHERE sol_frm_id = 34", azul);
        ListView lista = listaDe(lista());
        // Foto, type 7, is at index 6.
        assertEquals(rojo, imagenDe(lista.getAdapter().getView(6, null, lista)));
        assertEquals(azul, imagenDe(lista.getAdapter().getView(10, null, lista)));

        // Grid 32 has seven columns. Column 0 is retyped to 7 so that it draws an image like
        // column 6, Foto.
        ArrayList<Act_Fields_Colum> columnas = DatabaseHandler.getInstance().getHandlerSolFormColum().getListaHeadersPorGrid(32);
        columnas.get(0).setSolCType(7);
        columnas.get(0).setSolCValue(rojo);
        columnas.get(6).setSolCValue(azul);
        // The adapter is built directly, and the list only serves as a parent for getView.
        AdaptadorHeadersGrid grid = new AdaptadorHeadersGrid(RuntimeEnvironment.getApplication(), R.layout.item_headers_grid, columnas);
        assertEquals(rojo, imagenDe(grid.getView(0, null, lista)));
        assertEquals(azul, imagenDe(grid.getView(6, null, lista)));
    }

    /**
     * Writes a 20x20 ARGB PNG at quality 100 into the app files directory, so decoding sees a real
     * image, and returns its path.
     */
    private static String imagen(String nombre) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), nombre);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** The file that the row's image was read from (the row shows it scaled). */
    private static String imagenDe(View fila) {
        // Two shadow steps lead from the scaled bitmap back to the decoded one, and from that to
        // the path it was decoded from.
        Bitmap b = ((BitmapDrawable) ((ImageView) fila.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        return shadowOf(shadowOf(b).getCreatedFromBitmap()).getCreatedFromPath();
    }

    private static void guardar(Activity_Elementos_Proceso a) {
        // The save button is taken as the view right after the list in the same parent, so
        // reordering that layout breaks this helper.
        ViewGroup pantalla = (ViewGroup) listaDe(a).getParent();
        pantalla.getChildAt(pantalla.indexOfChild(listaDe(a)) + 1).performClick();
    }

    @Test
    public void sugerenciaDelServidorLecturaDeCodigoYFotoConVistaPrevia() throws Exception {
        // The server answers the suggestion query for "que" with one match.
        TestSupport.server();
        Pro_Vista_Sugerencia ciudad = abrir(lista(), "Ciudad", Pro_Vista_Sugerencia.class);
        ((EditText) ciudad.findViewById(R.id.txtVistaSugerencia)).setText("que");
        ListView sugerencias = ciudad.findViewById(R.id.listaSugerencia);
        TestSupport.waitFor(() -> sugerencias.getAdapter() != null);
        assertEquals(1, sugerencias.getCount());
        assertEquals("Quevedo", ((ListaSugerencia) sugerencias.getItemAtPosition(0)).getValorAMostrar());
        // Choosing the suggestion saves it into element 31 and opens the next field's screen,
        // Extras.
        shadowOf(sugerencias).performItemClick(0);
        assertEquals("Quevedo", valor(31));

        Pro_Vista_Texto texto = abrir(atras(TestSupport.follow(ciudad, Pro_Vista_Checkbox.class), Activity_Elementos_Proceso.class), "Nombre", Pro_Vista_Texto.class);
        // The scanner is started for a result, and the test returns RESULT_OK with a SCAN_RESULT
        // extra, which fills the text box.
        texto.activarQrBarcode();
        shadowOf(texto).receiveResult(shadowOf(texto).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7501031311309"));
        assertEquals("7501031311309", ((EditText) texto.findViewById(R.id.txtVistaTexto)).getText().toString());

        Pro_Vista_Foto foto = abrir(atras(texto, Activity_Elementos_Proceso.class), "Foto", Pro_Vista_Foto.class);
        // Tapping the image opens a dialog whose imgFoto starts the camera intent.
        foto.findViewById(R.id.imageViewFoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgFoto).performClick();
        Intent camara = shadowOf(foto).getNextStartedActivityForResult().intent;
        // The test writes the picture to the Uri in EXTRA_OUTPUT itself, and the result comes back
        // with null data, so the screen has to read the file from the Uri it passed.
        File archivo = new File(((Uri) camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(archivo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(foto).receiveResult(camara, Activity.RESULT_OK, null);
        ListView imagenes = foto.findViewById(R.id.listaImagenes);
        // One captured image is listed, and tapping it opens a preview dialog.
        assertEquals(1, imagenes.getCount());
        shadowOf(imagenes).performItemClick(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        atras(foto, Activity_Elementos_Proceso.class);
        // Going back stores the photo's file path in element 27.
        assertEquals(archivo.getPath(), valor(27));
    }
}
