package com.evmenix.appprocesos.VistasProceso;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;

/**
 * Edita un elemento checkbox del formulario. Las opciones marcadas se guardan separadas por coma,
 * como en Pro_Vista_Checkbox_Grid.
 */
public class Pro_Vista_Checkbox extends AppCompatActivity {

    static DatabaseHandler manejador;
    private LinearLayout lytPadreElemento;
    private TextView mToolBarTextView = null;
    Context contexto;
    int positionListView = 0;
    int actFieldOrder;
    private int idElemento;
    private String nombreProceso;
    int sol_id;
    private String tagElemento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_checkbox);
        this.contexto = this;

        manejador = DatabaseHandler.getInstance();
        initToolbar();
    }

    /**
     * ************** Métodos para el Checkbox ********************
     */
    public void crearCheckBoxes(String[] opciones) {
        LayoutInflater li = LayoutInflater.from(this);
        for (String nombreCheckBox : opciones) {
            CheckBox itemCheckBox = (CheckBox) li.inflate(R.layout.item_checkbox, null, false);
            itemCheckBox.setText(nombreCheckBox);
            itemCheckBox.setTextSize(20);
            this.lytPadreElemento.addView(itemCheckBox);
        }
    }

    /**
     * ****************** Logica Toolbar ******************
     */
    private void initToolbar() {
        try {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);

            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mToolBarTextView.setEnabled(false);
                    guardarValorElemento();
                    activityAnterior();
                    return false;
                }
            });

            final Button button = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    button.setEnabled(false);
                    guardarValorElemento();
                    activityAnterior();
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

            this.lytPadreElemento = (LinearLayout) findViewById(R.id.checkboxesDinamicos);
            this.lytPadreElemento.removeAllViews();
            this.crearCheckBoxes(Propiedades_Elemento.retornarOpcionesParaElementos(manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(this.idElemento)));

            ponerValorPorIdElemento(manejador.getHandlerSolForm().getValorElmentoPorId(this.idElemento));

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    public String obtenerCheckboxesSeleccionados() {
        String nombresCheckSeleccionados = "";
        for (int i = 0; i < this.lytPadreElemento.getChildCount(); i++) {
            CheckBox check = (CheckBox) this.lytPadreElemento.getChildAt(i);
            if (check.isChecked()) {
                nombresCheckSeleccionados = nombresCheckSeleccionados + check.getText() + ",";
            }
        }
        return nombresCheckSeleccionados;
    }

    public void guardarValorElemento() {
        String valor = obtenerCheckboxesSeleccionados();
        Utilidades.insertarValorElementoModuloInicioProceso(valor, idElemento);
        Utilidades.updateDataInSharedPreferences(tagElemento, valor, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
        Utilidades.validarReglasPorElemento(sol_id, tagElemento, contexto);
    }

    private void ponerValorPorIdElemento(String valorElemento) {
        //Si el elemento tiene un valor almacenado en la bd, se debe colocar en la vista
        String[] valores = valorElemento.split(",");
        for (int i = 0; i < valores.length; i++) {
            for (int x = 0; x < this.lytPadreElemento.getChildCount(); x++) {
                CheckBox check = (CheckBox) this.lytPadreElemento.getChildAt(x);
                if (check.getText().toString().equals(valores[i])) {
                    check.setChecked(true);
                }
            }
        }
    }

    public void activityAnterior() {
        Intent intent = new Intent(this, Activity_Elementos_Proceso.class);
        intent.putExtra("nombreProceso", nombreProceso);
        intent.putExtra("positionListView", 0);
        intent.putExtra("sol_id", sol_id);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                guardarValorElemento();
                activityAnterior();
                return true;
        }
        return false;
    }
}
