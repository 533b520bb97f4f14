/*
 * Provides a screen for filling one grid cell by picking from suggestions, then returns to the
 * grid headers view. Typing three or more characters starts a getSugerenciaGrid task that is given
 * this activity, so its results can be shown through poblarListViewParaSugerencia. Offline, it
 * lists suggestions already picked on this screen, held in datosCacheados. Picking a suggestion
 * writes values into the form's elements through the DatabaseHandler singleton. Online picks also
 * save the cell value in the grid row cache. idElemento and processName are static, so every
 * instance shares them.
 */
package com.evmenix.appprocesos.VistasProceso.VistasGrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorListaSugerencia;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.Act_Fields_Rules_Properties;
import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.ListaSugerencia;
import com.evmenix.appprocesos.General.Rules_Properties;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.Sync.getSugerenciaGrid;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class Pro_Vista_Sugerencia_Grid extends Activity {

    Context contexto;
    private Pro_Vista_Sugerencia_Grid ac;
    private EditText txtVistaSugerencia;
    private ListView listaSugerencia;
    /**
     * Static, so all instances share it; onCreate sets it to the DatabaseHandler singleton before
     * any query runs.
     */
    static DatabaseHandler manejador;
    private TextView mToolBarFooter;
    private TextView mToolBarTextView;
    int positionListView = 0;
    int actFieldOrder;
    /**
     * Static and overwritten from the intent each time a screen opens, so listeners of any
     * instance read the value from the most recently opened screen.
     */
    private static int idElemento;
    SharedPreferences mPrefs;
    private String nombreProceso;
    int sol_id;
    int usuId;
    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;
    SharedPreferences.Editor prefsEditor;
    private String nombreGrid;
    int filaGrid;
    private String tagElemento;
    private static String processName = "";
    int sol_c_id;
    private String valorElemento;
    /**
     * Holds the full JSON text of each suggestion picked on this screen, in pick order. It starts
     * empty on each onCreate and is the only source for the offline list.
     */
    private ArrayList<String> datosCacheados;
    int numeroFilaReal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_sugerencia_grid);
        this.datosCacheados = new ArrayList<String>();
        mPrefs = getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        prefsEditor = mPrefs.edit();
        manejador = DatabaseHandler.getInstance();
        contexto = Pro_Vista_Sugerencia_Grid.this;
        ac = Pro_Vista_Sugerencia_Grid.this;
        txtVistaSugerencia = (EditText) findViewById(R.id.txtVistaSugerencia);
        listaSugerencia = (ListView) findViewById(R.id.listaSugerencia);
        // initToolbar must run before the two lookups below, because it is what loads sol_id and
        // actFieldOrder from the intent; without it both would still be 0.
        initToolbar();


        // Computed once here; the offline selection handler later uses
        // propiedadesSiguienteElemento to move to the next form field.
        propiedadesSiguienteElemento = manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
        propiedadesElementoAnterior = manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());

    }

    public static String getProcessName() {

        return processName;
    }

    public static void setProcessName(String pName) {

        processName = pName;

    }

    /**
     * Adds the clear icon, the suggestion watcher, focus and a forced soft keyboard. Any exception
     * is swallowed, and the field is returned whether or not setup finished.
     */
    public EditText initCampoTextoSugerencia() {
        try {
            final Drawable x = getResources().getDrawable(R.drawable.clean_input);
            // setCompoundDrawables draws only drawables that have bounds, so the intrinsic size is
            // set first; the touch handler also reads this width.
            x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());
            txtVistaSugerencia.setCompoundDrawables(null, null, x, null);
            txtVistaSugerencia.setLines(2);
            txtVistaSugerencia.setOnTouchListener(new View.OnTouchListener() {
                //validamos la imagen para limpiar
                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_TOP = 1;
                final int DRAWABLE_RIGHT = 2;
                final int DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Index 2 of getCompoundDrawables is the right-hand clear icon. With a
                        // width of 600 and a 48-wide icon, a release at x 552 or more clears
                        // the text and consumes the event.
                        if (event.getX() >= (txtVistaSugerencia.getWidth() - txtVistaSugerencia.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            txtVistaSugerencia.setText("");
                            return true;
                        }
                    }
                    return false;
                }
            });

            txtVistaSugerencia.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Below three characters the list is just emptied: "ab" clears it, while "abc"
                    // queries the server or, offline, shows cached picks.
                    if (txtVistaSugerencia.getText().length() >= 3) {
                        if (Utilidades.validarConexionInternet(getApplicationContext())) {
                            try {

                                // Removes the previous results before the new request, so
                                // suggestions for older text are not left on screen while it runs.
                                listaSugerencia.setAdapter(null);

                                // The user id comes from preferences as a string, with an empty
                                // string if it was never stored; s carries the full current text.
                                new getSugerenciaGrid(contexto, ac, idElemento, sol_id, mPrefs.getString("usu_id", ""), s.toString()).execute();
                            } catch (Exception e) {
                                Log.i("", "");
                            }
                        } else {
                            // With no connection, earlier picks from datosCacheados are shown in
                            // place of server results.
                            mostrarDatosCacheados();
                        }
                    } else {
                        listaSugerencia.setAdapter(null);
                    }



                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            txtVistaSugerencia.requestFocus();
            InputMethodManager imm = (InputMethodManager) contexto.getSystemService(contexto.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard as soon as the field gets focus on entry.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        } catch (Exception e) {
            String msgErro = e.getMessage();
        }


        return txtVistaSugerencia;
    }


    /**
     * Builds one ListaSugerencia per array element: the label is the element's campoAMostrar field
     * and the payload is the whole object as JSON text. For [{"nombre":"Ana","id":"4"}] with
     * campoAMostrar "nombre", the row shows "Ana" and keeps the full object for later mapping.
     */
    public void poblarListViewParaSugerencia(String jsonObject, String campoAMostrar, String elementosDependientes) {


        ArrayList<ListaSugerencia> listaData = new ArrayList<>();


        JsonElement respuestaServidor = new JsonParser().parse(jsonObject);
        // The response must be a JSON array; any other shape makes this cast throw. An element
        // without the campoAMostrar field fails when its value is read in the loop.
        int tamano = ((JsonArray) respuestaServidor).size();

        for (int i = 0; i < tamano; i++) {

            listaData.add(new ListaSugerencia(respuestaServidor.getAsJsonArray().get(i).getAsJsonObject().get(campoAMostrar).getAsString(), respuestaServidor.getAsJsonArray().get(i).getAsJsonObject().toString()));
        }

        // The click listener is attached before the adapter, so rows are clickable as soon as they
        // appear.
        listaSugerencia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg, View view, int position, long id) {

                manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento);

                ListaSugerencia sugerencia = (ListaSugerencia) arg.getItemAtPosition(position);
                // Stores the shown label in the grid row cache entry whose column label matches
                // this screen's title.
                guardarValorElemento(sugerencia.getValorAMostrar());
                String camposASetear = manejador.getHandlerSolParamVal().getCamposASetearPorSugerencia(idElemento);

                // camposASetear is a comma-separated list of "tag:jsonKey" pairs. For
                // "ciudad:nombre_ciudad,cp:codigo", the element tagged ciudad gets the
                // suggestion's nombre_ciudad and cp gets codigo. A pair without a colon throws an
                // index error.
                String[] arraysCampos = camposASetear.split(",");
                JsonElement respuestaGson = new JsonParser().parse(sugerencia.getTextoValoresElementosDependientes());
                for (int j = 0; j < arraysCampos.length; j++) {

                    String[] valores = arraysCampos[j].split(":");

                    Act_Param_Val actParamVal = new Act_Param_Val();
                    actParamVal.setSolValue(respuestaGson.getAsJsonObject().get(valores[1]).getAsString());
                    manejador.getHandlerSolForm().setValorElementoPorTagYSolicitud(actParamVal, sol_id, valores[0]);
                }

                // Rules attached to this element are evaluated only when at least one exists,
                // after the dependent values have been written.
                ArrayList<Act_Fields_Rules_Properties> reglas = manejador.getHandlerActFieldsRulesProperties().getRulesByElement(sol_id, tagElemento);

                if (reglas.size() > 0) {
                    Rules_Properties.validarReglasElemento(reglas, sol_id, contexto);
                }

                // Appended on every pick, so choosing the same suggestion twice stores it twice
                // and it shows twice in the offline list.
                datosCacheados.add(sugerencia.getTextoValoresElementosDependientes());

                ocultarTeclado();
            }
        });

        AdaptadorListaSugerencia adaptador = new AdaptadorListaSugerencia(contexto, R.layout.item_listview_dinamico, listaData);
        listaSugerencia.setAdapter(adaptador);
    }

    /**
     * Wires the title and back button, then reads the intent extras that every other method relies
     * on.
     */
    private void initToolbar() {
        try {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Disabling the view stops Android from passing it further touches, so the
                    // return navigation runs once; it fires on the first touch event, not on
                    // release.
                    mToolBarTextView.setEnabled(false);
                    ocultarTeclado();
                    UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(),
                            nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    return false;
                }
            });

            final Button button = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    button.setEnabled(false);
                    ocultarTeclado();
                    UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(),
                            nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);

                    return false;
                }
            });

            Intent intent = getIntent();
            // The title text doubles as a key: it matches the grid column label in
            // guardarValorElemento and names the preference entries.
            mToolBarTextView.setText(intent.getStringExtra("elemento"));
            nombreProceso = intent.getStringExtra("nombreProceso");
            positionListView = intent.getIntExtra("posicionListView", 0);
            // Missing integer extras fall back to 0.
            sol_id = intent.getIntExtra("sol_id", 0);
            idElemento = intent.getIntExtra("id", 0);
            tagElemento = intent.getStringExtra("tagElemento");
            actFieldOrder = intent.getIntExtra("actFieldOrder", 0);
            nombreGrid = intent.getStringExtra("nombreGrid");
            filaGrid = intent.getIntExtra("filaGrid", 0);
            usuId = Activity_Iniciar_Proceso.getUsuId();
            sol_c_id = intent.getIntExtra("solCId", 0);
            valorElemento = intent.getStringExtra("valorElemento");
            numeroFilaReal = intent.getIntExtra("numeroFilaReal", 0);
            // The watcher is attached before the prefill below, so a prefilled value of three or
            // more characters immediately starts a query.
            initCampoTextoSugerencia();
            valorPorIdElemento(valorElemento);
            setProcessName(intent.getStringExtra("nombreProceso"));


        } catch (Exception e) {
            String mgsError = e.getMessage();
        }


    }

    /**
     * Puts the value passed in the intent into the field only when a value was passed; with no
     * extra, the field stays blank.
     */
    private void valorPorIdElemento(String valorElemento) {
        if (valorElemento != "" && valorElemento != null) {
            txtVistaSugerencia.setText(valorElemento);
        }
    }

    /**
     * Reads the cached columns of the current row, replaces the value of each column labelled like
     * this screen, and saves the list back. With usuId 7, process "Compras", grid "Items" and row
     * 2, the key is "7_Compras_Items_2".
     */
    public void guardarValorElemento(String valorElemento) {
        ArrayList<Act_Fields_Colum> dataInCache = Pro_Vista_Encabezados_Grid.
                getDataInCache(Pro_Vista_Sugerencia_Grid.this, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);
        for (int i = 0; i < dataInCache.size(); i++) {
            if (dataInCache.get(i).getSolCLabel().equals(mToolBarTextView.getText().toString())) {
                dataInCache.get(i).setSolCValue(valorElemento);
            }
        }

        Pro_Vista_Encabezados_Grid.saveDataInCache(Pro_Vista_Sugerencia_Grid.this, dataInCache, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);
    }

    private void ocultarTeclado() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtVistaSugerencia.getWindowToken(), 0);

    }


    /**
     * Saves the pick list into default preferences under keys based on the title. For title
     * "Cliente" and two picks, it writes "Cliente"=2, "Cliente_0" and "Cliente_1". Returns the
     * result of the synchronous commit.
     */
    public boolean saveArrayToPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(mToolBarTextView.getText().toString(), datosCacheados.size());

        for (int i = 0; i < datosCacheados.size(); i++) {
            editor.remove(mToolBarTextView.getText().toString() + "_" + i);
            editor.putString(mToolBarTextView.getText().toString() + "_" + i, datosCacheados.get(i));
        }
        return editor.commit();
    }

    /**
     * Offline counterpart of poblarListViewParaSugerencia. Each label is read from the field that
     * the database names for this element. A pick here also mirrors values into shared preferences
     * and moves to the next field, but it does not update the grid row cache, evaluate rules, or
     * add to datosCacheados.
     */
    public void mostrarDatosCacheados() {
        ArrayList<ListaSugerencia> listaData = new ArrayList<>();
        for (int i = 0; i < datosCacheados.size(); i++) {

            JsonElement respuestaGson = new JsonParser().parse(datosCacheados.get(i));
            listaData.add(new ListaSugerencia(
                    respuestaGson.getAsJsonObject().get(manejador.getHandlerSolForm().obtenerCampoAMostrarEnLaSugerencia(idElemento)).getAsString(),
                    datosCacheados.get(i)));
        }

        listaSugerencia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg, View view, int position, long id) {

                manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento);

                ListaSugerencia sugerencia = (ListaSugerencia) arg.getItemAtPosition(position);
                String camposASetear = manejador.getHandlerSolParamVal().getCamposASetearPorSugerencia(idElemento);

                String[] arraysCampos = camposASetear.split(",");
                JsonElement respuestaGson = new JsonParser().parse(sugerencia.getTextoValoresElementosDependientes());
                for (int j = 0; j < arraysCampos.length; j++) {

                    String[] valores = arraysCampos[j].split(":");

                    Act_Param_Val actParamVal = new Act_Param_Val();
                    actParamVal.setSolValue(respuestaGson.getAsJsonObject().get(valores[1]).getAsString());
                    manejador.getHandlerSolForm().setValorElementoPorTagYSolicitud(actParamVal, sol_id, valores[0]);
                    // Each mapped value is also written to the form's shared-preferences data,
                    // under the key returned by Activity_Elementos_Proceso.
                    Utilidades.updateDataInSharedPreferences(valores[0], respuestaGson.getAsJsonObject().get(valores[1]).getAsString(),
                            contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
                }


                ocultarTeclado();

                // Uses the next element looked up in onCreate, so navigation follows the form
                // order in place of returning to the grid.
                Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso,
                        getApplicationContext(), ac, actFieldOrder);
            }
        });

        AdaptadorListaSugerencia adaptador = new AdaptadorListaSugerencia(contexto, R.layout.item_listview_dinamico, listaData);
        listaSugerencia.setAdapter(adaptador);
    }

    /**
     * Rebuilds datosCacheados from what saveArrayToPreferences wrote. A missing count reads as 0
     * and leaves the list empty; a missing entry is added as null.
     */
    public void loadArrayPreferences(Context mContext) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        datosCacheados.clear();
        int size = sharedPreferences.getInt(mToolBarTextView.getText().toString(), 0);

        for (int i = 0; i < size; i++) {
            datosCacheados.add(sharedPreferences.getString(mToolBarTextView.getText().toString() + "_" + i, null));
        }
    }

    /**
     * Back returns to the grid headers view with the current state and consumes the key; every
     * other key returns false without reaching the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(),
                        nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);

                return true;
        }
        return false;
    }
}
