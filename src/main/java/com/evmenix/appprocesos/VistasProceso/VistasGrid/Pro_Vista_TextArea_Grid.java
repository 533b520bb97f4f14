package com.evmenix.appprocesos.VistasProceso.VistasGrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;

import java.util.ArrayList;

public class Pro_Vista_TextArea_Grid extends Activity {
    private TextView mToolBarTextView = null;
    private EditText txtVistaTextArea;
    Context contexto;
    Activity ac;
    static DatabaseHandler manejador;
    int sol_id;
    private String nombreProceso;
    private String valorElemento;
    private static int idElemento;
    private String tagElemento;
    int actFieldOrder;
    int filaGrid;
    int numeroFilaReal;
    private String nombreGrid;
    int usuId;
    int sol_c_id;
    int positionListView = 0;
    private static String processName = "";

    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_textarea);
        manejador = DatabaseHandler.getInstance();
        contexto = this;
        ac = this;
        txtVistaTextArea = (EditText) findViewById(R.id.txtVistaTextArea);

        // Inicializando la Toolbar
        initToolbar();

        // This runs after initToolbar because that method reads sol_id and actFieldOrder from the
        // intent. Called earlier, both lookups would see 0.
        propiedadesSiguienteElemento = manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());

        propiedadesElementoAnterior = manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());

    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_TextArea_Grid.processName = processName;
    }

    private EditText initCampoTextArea() {
        try {
            Drawable img = getResources().getDrawable(R.drawable.clean_input);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            txtVistaTextArea.setLines(4);
            txtVistaTextArea.setCompoundDrawables(null, null, img, null);

            txtVistaTextArea.setOnTouchListener(new View.OnTouchListener() {

                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_TOP = 1;
                final int DRAWABLE_RIGHT = 2;
                final int DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A release counts as a tap on the clear icon when its x lies within the
                        // right drawable's width of the field's right edge. Index 2 is the right
                        // slot filled just above; if that slot were empty the array entry would be
                        // null.
                        if (event.getX() >= (txtVistaTextArea.getWidth() - txtVistaTextArea.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            txtVistaTextArea.setText("");
                            // Returning true consumes the release, so the clear tap does not also
                            // move the cursor.
                            return true;
                        }
                    }
                    return false;
                }
            });

            // The soft keyboard is forced open so the user can type at once.
            txtVistaTextArea.requestFocus();
            ((InputMethodManager) contexto.getSystemService(contexto.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ex) {
            ex.getMessage();
        }
        return txtVistaTextArea;
    }

    // Inicializando la toolbar
    private void initToolbar() {

        // Any exception here skips the remaining extras. Those fields keep their defaults (0 or
        // null) for the cache key and the neighbour lookups.
        try {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            // A touch listener fires for each motion event, so only the down event saves and
            // returns, not every event of the same gesture. Disabling the title first stops a
            // second touch from doing it again; a value that fails validation keeps the screen
            // open and the title enabled.
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    mToolBarTextView.setEnabled(false);
                    // Antes de instanciar la otra actividad, se debe guardar el valor del elemento del actual elemento
                    if (guardarValorElemento()) UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    else mToolBarTextView.setEnabled(true);
                    return false;
                }
            });
            final Button button = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The button is disabled for the same reason as the title, so one gesture
                    // saves and navigates once.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    button.setEnabled(false);
                    // Antes de instanciar la otra actividad, se debe guardar el valor del elemento del actual elemento
                    if (guardarValorElemento()) UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    else button.setEnabled(true);
                    return false;
                }
            });
            Intent i = getIntent();
            mToolBarTextView.setText(i.getStringExtra("elemento"));
            nombreProceso = i.getStringExtra("nombreProceso");
            positionListView = i.getIntExtra("posicionListView", 0);
            sol_id = i.getIntExtra("sol_id", 0);
            idElemento = i.getIntExtra("id", 0);
            tagElemento = i.getStringExtra("tagElemento");
            actFieldOrder = i.getIntExtra("actFieldOrder", 0);
            nombreGrid = i.getStringExtra("nombreGrid");
            filaGrid = i.getIntExtra("filaGrid", 0);
            usuId = Activity_Iniciar_Proceso.getUsuId();
            sol_c_id = i.getIntExtra("solCId", 0);
            valorElemento = i.getStringExtra("valorElemento");
            numeroFilaReal = i.getIntExtra("numeroFilaReal", 0);
            initCampoTextArea();
            valorPorIdElemento(valorElemento);
            // processName is static, so the last opened instance sets the value every instance
            // sees.
            setProcessName(i.getStringExtra("nombreProceso"));

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    // Guardar el dato en la caché de la fila del grid; devuelve si el dato se guardó
    public boolean guardarValorElemento() {

        // Validar las propiedades del elemento
        String mensajeValidacion = Propiedades_Elemento.validarPropiedadesElemento(manejador.getHandlerSolParamVal().getListaPropiedadesPorColumnaGrid(idElemento, sol_c_id), txtVistaTextArea.getText().toString());
        // Si el dato ingresado en el campo no cumple con las propiedades requeridas no se podrá guardar
        // y se le mostrará un mensaje al usuario explicando cada propiedad que no cumple
        if (!mensajeValidacion.equals("")) {
            // On failure only the dialog is shown and nothing is written to the cache, and the
            // callers stay on this screen.
            Utilidades.crearAlertDialogPersonalizado(contexto, "Process Mobile dice...", mensajeValidacion);
        }
        // Si el dato ingresado cumple con todas las propiedades requeridas, lo guarda en la caché de la fila
        else {
            // The keyboard is hidden before saving because onCreate forced it open.
            ocultarTeclado();
            // The cache key is built as user_process_grid_row, for example user 7, process
            // "Compras", grid "Items", row 3 gives "7_Compras_Items_3". The save below must use
            // the identical key or the edit lands in a different row.
            ArrayList<Act_Fields_Colum> listaFilasGrid = Pro_Vista_Encabezados_Grid.getDataInCache(this, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);
            for (int i = 0; i < listaFilasGrid.size(); i++) {
                // Columns are matched by label against the toolbar title, which comes from the
                // "elemento" extra. Every column with that label takes the new value.
                if (listaFilasGrid.get(i).getSolCLabel().equals(mToolBarTextView.getText().toString())) {
                    listaFilasGrid.get(i).setSolCValue(txtVistaTextArea.getText().toString());
                }
            }
            // Guardando el Array con los valores que se registraron desde el grid
            Pro_Vista_Encabezados_Grid.saveDataInCache(this, listaFilasGrid, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);
        }
        return mensajeValidacion.equals("");
    }

    private void valorPorIdElemento(String valorElemento) {
        if (valorElemento != "" && valorElemento != null) {
            txtVistaTextArea.setText(valorElemento);
        }
    }

    private void ocultarTeclado() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(txtVistaTextArea.getWindowToken(), 0);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean respuesta = false;
        switch (keyCode) {
            // Back is handled on key release. Returning true consumes it, so the activity does not
            // also finish by default, and navigation goes only through the headers view.
            case KeyEvent.KEYCODE_BACK:
                // Antes de instanciar la otra actividad, se debe guardar el valor del elemento del actual elemento
                if (guardarValorElemento()) UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                respuesta = true;
                break;
            default:
                respuesta = false;
                break;
        }
        return respuesta;
    }
}
