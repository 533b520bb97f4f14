/*
 * Shows one grid cell as a list of checkboxes and writes the ticked labels back into a cached grid
 * row. The options come from the column's parameter rows, loaded by element id and column id from
 * the launching intent, and the stored value from the intent ticks the matching boxes. Touching
 * the title or the back button, or pressing the back key, runs guardarValorElemento and then
 * returns to the grid header view through UtilidadesGrid. guardarValorElemento joins the ticked
 * labels with commas and stores them in the cached row entry whose label equals the title.
 */
package com.evmenix.appprocesos.VistasProceso.VistasGrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;

import java.util.ArrayList;

public class Pro_Vista_Checkbox_Grid extends AppCompatActivity {

    /**
     * Static, so it is shared by all instances; each onCreate sets it again from the singleton.
     */
    static DatabaseHandler manejador;
    /**
     * Static, so getProcessName returns the name set by the most recently opened screen of this
     * type.
     */
    private static String processName = "";
    private LinearLayout lytPadreElemento;
    private TextView mToolBarTextView = null;
    private TextView mToolBarFooter;
    private String valorElemento;
    Activity ac;
    Context contexto;
    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;
    int positionListView = 0;
    int actFieldOrder;
    private static int idElemento;
    private String nombreProceso;
    private String nombreGrid;
    int filaGrid;
    int sol_id;
    private String tagElemento;
    int usuId;
    int sol_c_id;
    /**
     * Row number used in the cache key, kept apart from filaGrid, which is only passed back when
     * navigating.
     */
    int numeroFilaReal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_checkbox_grid);
        this.ac = this;
        this.contexto = this;

        manejador = DatabaseHandler.getInstance();
        // initToolbar must run first because it fills sol_id and actFieldOrder from the intent,
        // and the two lookups below use them; before that call both are still 0.
        initToolbar();
        this.propiedadesSiguienteElemento = manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(this.sol_id, this.actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
        this.propiedadesElementoAnterior = manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(this.sol_id, this.actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
    }


    public static String getProcessName() {
        return Pro_Vista_Checkbox_Grid.processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_Checkbox_Grid.processName = processName;
    }


    /**
     * ************** Métodos para el Checkbox ********************
     */
    public LinearLayout crearCheckBoxes(String[] opciones) {
        // Builds a vertical, centred container holding one inflated checkbox per option, in option
        // order, each full width with weight 1 and text size 20. An empty array gives an empty
        // container, and any exception gives null.
        try {
            LayoutInflater li = LayoutInflater.from(this);

            LinearLayout linearHorizontal = new LinearLayout(this);
            LinearLayout.LayoutParams lParamsHorizontal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            linearHorizontal.setLayoutParams(lParamsHorizontal);

            linearHorizontal.setOrientation(LinearLayout.VERTICAL);
            linearHorizontal.setGravity(Gravity.CENTER);

            for (String nombreCheckBox : opciones) {
                // Inflated with no parent, so the LayoutParams set next decide its size inside the
                // container.
                CheckBox itemCheckBox = (CheckBox) li.inflate(R.layout.item_checkbox, null, false);
                LinearLayout.LayoutParams lParamsChk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                itemCheckBox.setLayoutParams(lParamsChk);
                itemCheckBox.setText(nombreCheckBox);
                itemCheckBox.setTextSize(20);
                linearHorizontal.addView(itemCheckBox);
            }
            return linearHorizontal;
        } catch (Exception ex) {
            String message = ex.getMessage();
            return null;
        }
    }


    /**
     * ****************** Logica Toolbar ******************
     */
    private void initToolbar() {
        // Wires both exits to save and return, reads the intent extras with 0 as the default for
        // every int, then builds and fills the checkboxes. Any exception is swallowed, which can
        // leave the screen only partly set up.
        try {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);

            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The title is disabled before saving and navigating. Returning false leaves
                    // the touch unconsumed.
                    mToolBarTextView.setEnabled(false);
                    guardarValorElemento();
                    UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    return false;
                }
            });


            final Button button = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    button.setEnabled(false);
                    guardarValorElemento();
                    UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    return false;
                }
            });

            Intent intent = getIntent();
            mToolBarTextView.setText(intent.getStringExtra("elemento"));
            this.nombreProceso = intent.getStringExtra("nombreProceso");
            this.positionListView = intent.getIntExtra("posicionListView", 0);
            this.actFieldOrder = intent.getIntExtra("actFieldOrder", 0);
            this.idElemento = intent.getIntExtra("id", 0);
            this.sol_id = intent.getIntExtra("sol_id", 0);
            this.tagElemento = intent.getStringExtra("tagElemento");
            this.nombreGrid = intent.getStringExtra("nombreGrid");
            this.filaGrid = intent.getIntExtra("filaGrid", 0);
            this.usuId = Activity_Iniciar_Proceso.getUsuId();
            this.sol_c_id = intent.getIntExtra("solCId", 0);
            this.valorElemento = intent.getStringExtra("valorElemento");
            this.numeroFilaReal = intent.getIntExtra("numeroFilaReal", 0);

            this.lytPadreElemento = (LinearLayout) findViewById(R.id.checkboxesDinamicos);
            this.lytPadreElemento.removeAllViews();

            // The column's parameter rows are looked up by element id and column id, and
            // Propiedades_Elemento turns them into the option labels.
            ArrayList<Act_Param_Val> listaPropiedadesColumnaGrid = manejador.getHandlerSolParamVal().getListaPropiedadesPorColumnaGrid(this.idElemento, this.sol_c_id);
            LinearLayout checkBoxes = this.crearCheckBoxes(Propiedades_Elemento.retornarOpcionesParaElementos(listaPropiedadesColumnaGrid));
            this.lytPadreElemento.addView(checkBoxes);
            // From here on the field points at the inner container, whose children are all
            // CheckBoxes. obtenerCheckboxesSeleccionados and ponerValorPorIdElemento cast each
            // child to CheckBox, and that cast would fail on the outer layout, whose only child is
            // the container itself.
            this.lytPadreElemento = checkBoxes;

            setProcessName(intent.getStringExtra("nombreProceso"));
            // Runs after the boxes exist, so the stored value can tick them.
            ponerValorPorIdElemento(this.valorElemento);

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Joins the text of the ticked boxes in display order, each followed by a comma. For boxes A,
     * B and C with A and C ticked, the result is "A,C,". With none ticked, the result is an empty
     * string.
     */
    public String obtenerCheckboxesSeleccionados() {
        String nombresCheckSeleccionados = "";
        for (int i = 0; i < this.lytPadreElemento.getChildCount(); i++) {
            CheckBox check = (CheckBox) this.lytPadreElemento.getChildAt(i);

            boolean isChecked = check.isChecked();
            if (isChecked) {
                nombresCheckSeleccionados = nombresCheckSeleccionados + check.getText() + ",";
            }
        }
        return nombresCheckSeleccionados;
    }

    /**
     * Loads the cached row list and gives every entry whose label equals the toolbar title the
     * ticked labels as its value. It then saves the whole list back under the same key. The key
     * joins user id, process name, grid name and real row number with underscores: 7, P, G and 3
     * give "7_P_G_3".
     */
    public void guardarValorElemento() {

        ArrayList<Act_Fields_Colum> actFieldsColum = Pro_Vista_Encabezados_Grid.getDataInCache(Pro_Vista_Checkbox_Grid.this, this.usuId + "_" + this.nombreProceso + "_" + this.nombreGrid + "_" + this.numeroFilaReal);

        for (int x = 0; x < actFieldsColum.size(); x++) {
            if (actFieldsColum.get(x).getSolCLabel().equals(this.mToolBarTextView.getText().toString())) {
                actFieldsColum.get(x).setSolCValue(obtenerCheckboxesSeleccionados());
            }

        }
        Pro_Vista_Encabezados_Grid.saveDataInCache(Pro_Vista_Checkbox_Grid.this, actFieldsColum, this.usuId + "_" + this.nombreProceso + "_" + this.nombreGrid + "_" + this.numeroFilaReal);

    }

    /**
     * Splits the stored value on commas and ticks each box whose text equals a part exactly.
     * Java's split drops trailing empty strings, so "A,C," gives only A and C. Parts that match no
     * box are ignored.
     */
    private void ponerValorPorIdElemento(String valorElemento) {
        if (valorElemento != "" && valorElemento != null) {
            //Si el elemento tiene un valor almacenado en la bd, se debe colocar en la vista
            String[] valores = valorElemento.split(",");
            for (int i = 0; i < valores.length; i++) {
                for (int x = 0; x < this.lytPadreElemento.getChildCount(); x++) {
                    CheckBox check = (CheckBox) this.lytPadreElemento.getChildAt(x);
                    CharSequence nombreCheck = check.getText();
                    if (nombreCheck.equals(valores[i])) {
                        check.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key saves and returns just as the toolbar exits do. super.onKeyUp is not called
        // for it, and returning true marks the key as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                guardarValorElemento();
                UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                return true;
        }
        return false;
    }
}
