/*
 * Drives the grid field Items (element 32) from its row list, Pro_Vista_Grid, through a row's
 * column list, Pro_Vista_Encabezados_Grid, to one editor per column type. The cases check that
 * cell values return to the row and survive reopening, that a refused note keeps its editor open,
 * and that the back button starts exactly one screen. They also check that cached rows and cells
 * are sent in the grid string when the form is saved. Rows and cells are held in caches keyed by
 * process name, field label and user id; the last test fills those caches directly through
 * saveDataInCache.
 */
package com.evmenix.appprocesos;

import static com.evmenix.appprocesos.FormsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.DetalleItemGrid;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Grid;
import com.evmenix.appprocesos.VistasProceso.VistasGrid.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.StandInServer;

/** A grid field's rows and cells. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Before
    public void setUp() {
        // Every test starts from the grid and columns that formulario() defines.
        formulario();
    }

    @Test
    public void unaFilaNuevaAbreSusColumnasCadaTipoSuEditorYElValorVuelveALaFilaGuardada() {
        // The server supplies the suggestion chosen for the Proveedor column.
        TestSupport.server();
        Pro_Vista_Grid grid = abrir(lista(), "Items", Pro_Vista_Grid.class);
        // The explanation lists the labels from the field's Producto&producto,Unidad&unidad value,
        // joined by " | ".
        assertEquals("Producto | Unidad", ((TextView) grid.findViewById(R.id.explicacionCamposGrid)).getText().toString());
        // Called directly with a null view, this opens the column list for a new row.
        grid.agregarFilaClick(null);
        Pro_Vista_Encabezados_Grid fila = TestSupport.follow(grid, Pro_Vista_Encabezados_Grid.class);
        // Entries follow column positions 0 to 6, which hold types 1 to 7.
        Class<?>[] editores = {Pro_Vista_Texto_Grid.class, Pro_Vista_Fecha_Grid.class, Pro_Vista_TextArea_Grid.class, Pro_Vista_Select_Radio_Grid.class,
                Pro_Vista_Sugerencia_Grid.class, Pro_Vista_Checkbox_Grid.class, Pro_Vista_Foto_Grid.class};
        for (int i = 0; i < editores.length; i++) {
            shadowOf((ListView) fila.findViewById(R.id.lstListaEncabezadosGrid)).performItemClick(i);
            Activity editor = TestSupport.follow(fila, (Class<Activity>) editores[i]);
            // Producto gets Lapiz.
            if (i == 0) ((EditText) editor.findViewById(R.id.txtVistaTexto)).setText("Lapiz");
            // Item 1 of kg&lb is lb, and choosing it goes back to the column list without a back
            // key.
            if (i == 3) shadowOf((ListView) editor.findViewById(R.id.listaViewSelectRadio)).performItemClick(1);
            // For Proveedor, typing toner loads suggestions from the server, and the first one is
            // chosen.
            if (i == 4) {
                ((EditText) editor.findViewById(R.id.txtVistaSugerencia)).setText("toner");
                ListView sugerencias = editor.findViewById(R.id.listaSugerencia);
                TestSupport.waitFor(() -> sugerencias.getAdapter() != null);
                shadowOf(sugerencias).performItemClick(0);
            }
            // For Extras, the checkboxes sit inside a first child group, and its second box is B
            // from A&B.
            if (i == 5) ((CheckBox) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.checkboxesDinamicos)).getChildAt(0)).getChildAt(1)).setChecked(true);
            // Only the select editor (i == 3) returns by itself; every other editor is left with
            // back.
            fila = i == 3 ? TestSupport.follow(editor, Pro_Vista_Encabezados_Grid.class) : atras(editor, Pro_Vista_Encabezados_Grid.class);
        }
        shadowOf((ListView) fila.findViewById(R.id.lstListaEncabezadosGrid)).performItemClick(5);
        Activity extras = TestSupport.follow(fila, Pro_Vista_Checkbox_Grid.class);
        // Reopening Extras shows B still checked, so the row kept the cell value.
        assertTrue(((CheckBox) ((ViewGroup) ((ViewGroup) extras.findViewById(R.id.checkboxesDinamicos)).getChildAt(0)).getChildAt(1)).isChecked());
        fila = atras(extras, Pro_Vista_Encabezados_Grid.class);
        ListView columnas = fila.findViewById(R.id.lstListaEncabezadosGrid);
        assertEquals("Lapiz", ((Act_Fields_Colum) columnas.getItemAtPosition(0)).getSolCValue());
        assertEquals("lb", ((Act_Fields_Colum) columnas.getItemAtPosition(3)).getSolCValue());
        assertEquals("Central de Toner", ((Act_Fields_Colum) columnas.getItemAtPosition(4)).getSolCValue());
        // A checked option is stored followed by a comma, so the single B is saved as "B,".
        assertEquals("B,", ((Act_Fields_Colum) columnas.getItemAtPosition(5)).getSolCValue());

        grid = atras(fila, Pro_Vista_Grid.class);
        // Going back through the grid and the list and then reopening the grid checks that the row
        // outlives both screens.
        grid = abrir(atras(grid, Activity_Elementos_Proceso.class), "Items", Pro_Vista_Grid.class);
        DetalleItemGrid row = (DetalleItemGrid) ((ListView) grid.findViewById(R.id.listaItemsGrid)).getItemAtPosition(0);
        // The first and second parametrized values are the Producto and Unidad cells, the two
        // columns named in the field's value.
        assertEquals("Lapiz", row.getPrimerCampoParametrizado());
        assertEquals("lb", row.getSegundoCampoParametrizado());
    }

    @Test
    public void lasFilasDeUnGridTraenSusColumnas() {
        ArrayList<Act_Fields_Colum> filas = DatabaseHandler.getInstance().getHandlerSolFormColum().getListaFilasPorGrid(32);
        // formulario() inserted seven columns for grid 32, and the first by order is Producto.
        assertEquals(7, filas.size());
        assertEquals("Producto", filas.get(0).getSolCLabel());
    }

    @Test
    public void unaNotaQueNoPasaLaValidacionDejaElEditorAbiertoYUnToqueDelBotonAtrasVuelveUnaVez() {
        // Parameter 1 with value 3 on column 3 (Nota). The five-letter Larga is then refused and
        // the two-letter Si is accepted.
        sql("INSERT INTO sol_param_val(sol_frm_id, sol_p_id, sol_c_id, sol_value) VALUES(32, 1, 3, '3')");
        Pro_Vista_Grid grid = abrir(lista(), "Items", Pro_Vista_Grid.class);
        grid.agregarFilaClick(null);
        Pro_Vista_Encabezados_Grid fila = TestSupport.follow(grid, Pro_Vista_Encabezados_Grid.class);
        shadowOf((ListView) fila.findViewById(R.id.lstListaEncabezadosGrid)).performItemClick(2);
        Activity nota = TestSupport.follow(fila, Pro_Vista_TextArea_Grid.class);
        ((EditText) nota.findViewById(R.id.txtVistaTextArea)).setText("Larga");
        nota.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(nota.isFinishing());

        ((EditText) nota.findViewById(R.id.txtVistaTextArea)).setText("Si");
        // With the accepted note, back returns to the column list.
        fila = atras(nota, Pro_Vista_Encabezados_Grid.class);
        View boton = fila.findViewById(R.id.btnAtrasToobal);
        // A full down, move and up sequence on the toolbar back button starts one screen; the
        // second read returning null shows that no second screen was queued.
        for (int accion : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            boton.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, 1, 1, 0));
        assertNotNull(shadowOf(fila).getNextStartedActivity());
        assertNull(shadowOf(fila).getNextStartedActivity());
    }

    @Test
    public void guardarEnviaLasFilasDelGridEnLaCadenaDelGridPrincipal() {
        StandInServer server = TestSupport.server();
        Activity_Elementos_Proceso a = lista();
        ArrayList<DetalleItemGrid> filas = new ArrayList<>();
        // The row belongs to grid element 32. Its last argument, 4, matches the _4 suffix of the
        // cell cache key below.
        filas.add(new DetalleItemGrid("1", "", "", "", 32, 4));
        int usuId = Activity_Iniciar_Proceso.getUsuId();
        // The row cache key is process, field label and user id, for example Compras_Items_7.
        Pro_Vista_Grid.saveDataInCache(a, PROCESO + "_Items_" + usuId, filas);
        ArrayList<Act_Fields_Colum> celdas = DatabaseHandler.getInstance().getHandlerSolFormColum().getListaHeadersPorGrid(32);
        celdas.get(0).setSolCValue("Lapiz");
        celdas.get(3).setSolCValue("kg");
        // The cell cache key puts the user id first and ends with the row number, for example
        // 7_Compras_Items_4.
        Pro_Vista_Encabezados_Grid.saveDataInCache(a, celdas, usuId + "_" + PROCESO + "_Items_4");
        // Nombre is filled so that the required-field check lets the save through.
        sql("UPDATE sol_form SET sol_frm_value = 'Ana' WHERE sol_frm_id = 21");
        // The form copy kept in shared preferences is dropped, so the new list reads Nombre's
        // value.
        Activity_Elementos_Proceso.limpiarDataFormInSharedPreferences(Activity_Elementos_Proceso.getKeySharedPreferences(), a);

        int enviados = server.recorded("saveForm").size();
        lista().guardarSolicitudClick(null);
        TestSupport.waitFor(() -> server.recorded("saveForm").size() > enviados);
        // The grid string holds row id 0 with cells in column order: Lapiz, empty Entrega, empty
        // Nota and kg, with the quotes backslash-escaped inside the sent data.
        assertTrue(server.recorded("saveForm").get(enviados).contains("'grid1':'<r id=\\\"0\\\"><c>Lapiz</c><c></c><c></c><c>kg</c>"));
    }
}
