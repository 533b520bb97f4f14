/*
 * Checks how field rules stored in act_fields_rules and act_fields_rules_properties change field
 * visibility once Utilidades.validarReglasPorElemento runs for the Detalle field. It also checks
 * that the previous and next field lookups pass over hidden fields, that rule and field lookups
 * release the database, and that a failed send keeps the list open. Every test starts from the
 * form that formulario() builds, where list positions 9 and 10 hold Codigo and Oculto. The value
 * being judged is the one written for element 23 (Detalle), and results are read back with
 * getElementsToSharedPreferences under the list screen's key.
 */
package com.evmenix.appprocesos;

import static com.evmenix.appprocesos.FormsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.Database.DatabaseManager;
import com.evmenix.appprocesos.General.Utilidades;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The rules, field order and failure paths the form jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FormsReglasTest {

    @Before
    public void setUp() {
        // Each test builds on the rows formulario() writes, and its own rule rows are inserted on
        // top of them.
        formulario();
    }

    @Test
    public void reglasConMayorYMenorCambianLaVisibilidadYElCampoAnteriorEsElMasCercano() {
        // The open list screen is the context for the rule check, and its key names the stored
        // field list that the assertions read.
        Context ctx = lista();
        String key = Activity_Elementos_Proceso.getKeySharedPreferences();
        sql("INSERT INTO act_fields_rules(act_rul_id, sol_id, act_field_name) VALUES(1, ?, 'detalle')", SOL);
        // Rule 1 on detalle has a type '3' property naming codigo, with two comparisons against 10
        // and 20 joined by AND, and a type '2' property naming oculto, with one comparison against
        // 10.
        sql("INSERT INTO act_fields_rules_properties(act_rul_id, act_rp_type, act_rp_cond_op, act_rp_names_id) VALUES(1, '3', ?, 'codigo')", "1&detalle>0&10 AND 1&detalle<0&20");
        sql("INSERT INTO act_fields_rules_properties(act_rul_id, act_rp_type, act_rp_cond_op, act_rp_names_id) VALUES(1, '2', ?, 'oculto')", "1&detalle<0&10");
        // Detalle gets 15. Both 15 > 10 and 15 < 20 hold, so codigo is hidden; 15 < 10 fails, so
        // oculto, already hidden by its visible flag, stays hidden.
        Utilidades.insertarValorElementoModuloInicioProceso("15", 23);
        Utilidades.validarReglasPorElemento(SOL, "detalle", ctx);

        ArrayList<Act_Fields> campos = Activity_Elementos_Proceso.getElementsToSharedPreferences(key, ctx);
        // By act_field_order, index 9 is Codigo and index 10 is Oculto.
        assertEquals("false", campos.get(9).getActFieldVisible());
        assertEquals("false", campos.get(10).getActFieldVisible());
        // The field before order 3 (Detalle) is Fecha at order 2, the nearest one rather than the
        // first.
        assertEquals("Fecha", DatabaseHandler.getInstance().getHandlerSolForm().obtenerAnteriorElementoFormulario(SOL, 3, ctx, key).get(0).getSolFrmNombre());
        // After order 9 (Prioridad) the only fields are Codigo, now hidden, and Oculto, hidden, so
        // the lookup returns an empty list.
        assertEquals(0, DatabaseHandler.getInstance().getHandlerSolForm().obtenerSiguienteElementoFormulario(SOL, 9, ctx, key).size());
    }

    @Test
    public void unaReglaConEnieSeCumple() {
        Context ctx = lista();
        sql("INSERT INTO act_fields_rules(act_rul_id, sol_id, act_field_name) VALUES(1, ?, 'detalle')", SOL);
        // The comparison text and the stored value both contain ñ; they compare equal, so codigo
        // ends hidden as in the test above.
        sql("INSERT INTO act_fields_rules_properties(act_rul_id, act_rp_type, act_rp_cond_op, act_rp_names_id) VALUES(1, '3', ?, 'codigo')", "1&detalle==0&Mañana");
        Utilidades.insertarValorElementoModuloInicioProceso("Mañana", 23);
        Utilidades.validarReglasPorElemento(SOL, "detalle", ctx);

        ArrayList<Act_Fields> campos = Activity_Elementos_Proceso.getElementsToSharedPreferences(Activity_Elementos_Proceso.getKeySharedPreferences(), ctx);
        assertEquals("false", campos.get(9).getActFieldVisible());
    }

    @Test
    public void buscarUnCampoOUnaReglaDejaLaBaseCerrable() {
        DatabaseHandler manejador = DatabaseHandler.getInstance();
        sql("INSERT INTO act_fields_rules(act_rul_id, sol_id, act_field_name) VALUES(1, ?, 'detalle')", SOL);
        // The form handler finds detalle among SOL's sol_form fields, and the rules handler finds
        // the rule row just inserted, whose act_rul_id getIdElement returns as text.
        assertTrue(manejador.getHandlerSolForm().CheckIsDataAlreadyInDBorNot(SOL, "detalle"));
        assertTrue(manejador.getHandlerActFieldsRules().CheckIsDataAlreadyInDBorNot("detalle", SOL));
        assertEquals("1", manejador.getHandlerActFieldsRules().getIdElement("detalle", SOL));

        // The three lookups each opened and closed the database. If any had left it open, this
        // single open and close would not close the connection.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        DatabaseManager.getInstance().closeDatabase();
        assertFalse(db.isOpen());
    }

    @Test
    public void tresComparacionesConAndSeEncadenanYUnCampoInexistenteNoDetieneLaRegla() {
        Context ctx = lista();
        sql("INSERT INTO act_fields_rules(act_rul_id, sol_id, act_field_name) VALUES(1, ?, 'detalle')", SOL);
        // The first comparison, 15 < 10, is false, so the AND of all three fails even though the
        // other two hold, and codigo stays visible.
        sql("INSERT INTO act_fields_rules_properties(act_rul_id, act_rp_type, act_rp_cond_op, act_rp_names_id) VALUES(1, '3', ?, 'codigo')", "1&detalle<0&10 AND 1&detalle>0&10 AND 1&detalle<0&20");
        // The property names borrado, which is no field of this form, ahead of oculto. Since 15 >
        // 10 holds and oculto is still shown, the unknown name is passed over.
        sql("INSERT INTO act_fields_rules_properties(act_rul_id, act_rp_type, act_rp_cond_op, act_rp_names_id) VALUES(1, '2', ?, 'borrado&oculto')", "1&detalle>0&10");
        Utilidades.insertarValorElementoModuloInicioProceso("15", 23);
        Utilidades.validarReglasPorElemento(SOL, "detalle", ctx);

        ArrayList<Act_Fields> campos = Activity_Elementos_Proceso.getElementsToSharedPreferences(Activity_Elementos_Proceso.getKeySharedPreferences(), ctx);
        assertEquals("true", campos.get(9).getActFieldVisible());
        assertEquals("true", campos.get(10).getActFieldVisible());
    }

    @Test
    public void sinServidorGuardarAvisaYLaListaSigueAbierta() {
        // Sending now targets a local port where no server answers.
        sql("UPDATE mov_config SET url = 'localhost:1/acme'");
        // Nombre is filled so that the required-field check passes and the save reaches the
        // network step.
        sql("UPDATE sol_form SET sol_frm_value = 'Ana' WHERE sol_frm_id = 21");
        Activity_Elementos_Proceso a = lista();
        a.guardarSolicitudClick(null);
        // The outcome arrives asynchronously, so the test waits for a toast instead of checking at
        // once.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No se pudo enviar el formulario", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
