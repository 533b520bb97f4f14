/*
 * Screen for one form field whose value is picked from a suggestion list, fed either by a lookup
 * while online or, when offline, by earlier selections cached on the device. onCreate runs
 * initToolbar first because it reads the intent extras (request id, element id, field tag, order),
 * and every later step keys off them and the toolbar title. Typing three or more characters starts
 * a lookup, and poblarListViewParaSugerencia fills the list. Tapping a suggestion copies values
 * from its JSON object into dependent fields, in the database and in shared preferences, then
 * moves on to the next field. Horizontal flings, the footer and the back controls navigate between
 * fields or back to the process element list.
 */
package com.evmenix.appprocesos.VistasProceso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.core.view.GestureDetectorCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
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
import com.evmenix.appprocesos.Adapter.AdaptadorListaSugerencia;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Rules_Properties;
import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.ListaSugerencia;
import com.evmenix.appprocesos.General.Rules_Properties;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.Sync.getSugerencia;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class Pro_Vista_Sugerencia extends Activity implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Database handler shared by every instance through the static field; onCreate takes it from
     * DatabaseHandler.getInstance().
     */
    static DatabaseHandler manejador;
    private TextView mToolBarTextView = null;
    private TextView mToolBarFooter;
    /**
     * Static, so the element id read from the last intent is the one every instance uses.
     */
    private static int idElemento;

    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    private String nombreProceso;

    Context contexto;
    private EditText txtVistaSugerencia;
    int sol_id;
    private String tagElemento;
    int actFieldOrder;
    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;
    private ListView listaSugerencia;
    private Pro_Vista_Sugerencia ac;
    private static String processName = "";



    /**
     * JSON strings of suggestions chosen earlier, persisted under the toolbar title so they can be
     * offered without a connection.
     */
    private ArrayList<String> datosCacheados;

    /**
     * Fling limits in pixels and pixels per second. A fling that drifts more than 250 vertically
     * is ignored, and a horizontal one must cover over 120 at a speed above 200.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private GestureDetectorCompat mDetector;

    int positionListView = 0; // this is used to keep the position of the listview

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_sugerencia);

        datosCacheados = new ArrayList<String>();

        mPrefs = getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        prefsEditor = mPrefs.edit();
        manejador = DatabaseHandler.getInstance();
        contexto = this;
        ac = this;
        txtVistaSugerencia = (EditText) findViewById(R.id.txtVistaSugerencia);
        listaSugerencia = (ListView) findViewById(R.id.listaSugerencia);



        // Must come before loadArrayPreferences and the lookups below: it sets the toolbar title
        // used as the cache key, and it sets sol_id and actFieldOrder.
        initToolbar();

        loadArrayPreferences(contexto);
        // The neighbouring fields are loaded once here. The footer, swipes and suggestion taps all
        // navigate with these lists.
        propiedadesSiguienteElemento = manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
        propiedadesElementoAnterior = manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());

        // Runs after the next-field lookup because the footer label depends on whether a next
        // field exists.
        initFooter();
        // The activity acts as its own gesture and double-tap listener; onTouchEvent forwards raw
        // events to this detector.
        mDetector = new GestureDetectorCompat(this, this);
        mDetector.setOnDoubleTapListener(this);


    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_Sugerencia.processName = processName;
    }

    /**
     * Sets up the input field with a clear icon, the suggestion trigger and focus with a forced
     * soft keyboard. Any exception is swallowed, and the field is returned either way.
     */
    public EditText initCampoTextoSugerencia() {

        try {
            final Drawable x = getResources().getDrawable(R.drawable.clean_input);

            // Compound drawables need explicit bounds; the icon's bounds width is also what the
            // touch handler uses to find the icon area.
            x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());

            txtVistaSugerencia.setCompoundDrawables(null, null, x, null);
            txtVistaSugerencia.setLines(2);

            txtVistaSugerencia.setOnTouchListener(new EditText.OnTouchListener(){
                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_TOP = 1;
                final int DRAWABLE_RIGHT = 2;
                final int DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A release whose x within the field is at or past its width minus the icon
                        // width counts as a tap on the clear icon.
                        int izquierdaDrawable = txtVistaSugerencia.getWidth() - txtVistaSugerencia.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width();
                        // Example: a field 600 px wide with a 48 px icon clears on release at x ≥
                        // 552. Clearing fires the watcher with length 0, which empties the list.
                        if (event.getX() >= izquierdaDrawable) {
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

                    // Fewer than three characters never triggers a lookup; the list is just
                    // emptied.
                    if (txtVistaSugerencia.getText().length() >= 3) {
                        if (Utilidades.validarConexionInternet(Pro_Vista_Sugerencia.this.getApplicationContext())) {

                            try {

                                // The old results are dropped before the background lookup starts,
                                // so stale suggestions are not shown while it runs.
                                listaSugerencia.setAdapter(null);
                                // The lookup gets this activity, the element id, the request id,
                                // the user id stored under "usu_id" (empty if missing) and the
                                // current text.
                                getSugerencia obj = new getSugerencia(contexto, Pro_Vista_Sugerencia.this.ac, idElemento, sol_id, mPrefs.getString("usu_id", ""), s.toString());
                                obj.execute();


                            } catch (Exception x) {
                                Log.i("", "");
                            }
                        } else {
                            // With no connection, previously chosen suggestions are shown instead,
                            // whatever text was typed.
                            mostrarDatosCacheados();
                        }
                    }
                    else{
                        listaSugerencia.setAdapter(null);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            txtVistaSugerencia.requestFocus();
            ((InputMethodManager) contexto.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        } catch (Exception x) {
            x.getMessage();
        }

        return txtVistaSugerencia;
    }

    /**
     * resultado must be a JSON array of objects. Each row shows the string under keyTexto1 and
     * keeps the whole object as JSON text, which is used when the row is tapped.
     */
    public void poblarListViewParaSugerencia(String resultado, String keyTexto1, String keyTexto2) {

        final ArrayList<ListaSugerencia> list = new ArrayList<ListaSugerencia>();
        final JsonParser parser =new JsonParser();
        JsonElement objeto=parser.parse(resultado);

        int cantidadObjetoJSon=((JsonArray)objeto).size();
        for(int i=0; i<cantidadObjetoJSon; i++) {
            list.add(new ListaSugerencia(objeto.getAsJsonArray().get(i).getAsJsonObject().get(keyTexto1).getAsString(), objeto.getAsJsonArray().get(i).getAsJsonObject().toString()));
        }
        listaSugerencia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento);

                ListaSugerencia it = (ListaSugerencia)parent.getItemAtPosition(position);
                // The element's configuration is a comma-separated list of "tag:jsonKey" pairs.
                // For example "nombre:name,ciudad:city" writes the object's "name" to the field
                // tagged nombre and its "city" to ciudad.
                String[] arrSetearCampos = manejador.getHandlerSolParamVal().getCamposASetearPorSugerencia(idElemento).split(",");
                JsonParser parser =new JsonParser();
                JsonElement objeto=parser.parse(it.getTextoValoresElementosDependientes());


                for (int i = 0; i < arrSetearCampos.length; i++) {

                    String[] arrCampo = arrSetearCampos[i].split(":");

                    Act_Param_Val campoElemento = new Act_Param_Val();
                    campoElemento.setSolValue(objeto.getAsJsonObject().get(arrCampo[1]).getAsString());
                    // Each target field is updated both in the database for this request and in
                    // the shared-preferences copy keyed by Activity_Elementos_Proceso, so the two
                    // stay in step.
                    manejador.getHandlerSolForm().setValorElementoPorTagYSolicitud(campoElemento, sol_id, arrCampo[0]);
                    Utilidades.updateDataInSharedPreferences(arrCampo[0], objeto.getAsJsonObject().get(arrCampo[1]).getAsString(), contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
                }

                ArrayList<Act_Fields_Rules_Properties> reglasElemento = manejador.getHandlerActFieldsRulesProperties().getRulesByElement(sol_id, tagElemento);

                // Rules attached to this element are evaluated only after all dependent fields are
                // set, so they see the new values.
                if (reglasElemento.size() > 0) {
                    Rules_Properties.validarReglasElemento(reglasElemento, sol_id, contexto);
                }

                // The chosen object is appended to the cache and persisted at once, making it
                // available for offline use later.
                datosCacheados.add(it.getTextoValoresElementosDependientes());
                saveArrayToPreferences();
                ocultarTeclado();
                Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);

            }
        });

        AdaptadorListaSugerencia adapter = new AdaptadorListaSugerencia(contexto, R.layout.item_listview_dinamico, list);
        listaSugerencia.setAdapter(adapter);
    }

    private void initToolbar() {

        try {

            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);

            // A touch listener fires on the first event of a touch (press-down), so navigation
            // starts before the finger is lifted. Returning false lets the view handle the event
            // as well.
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mToolBarTextView.setEnabled(false);
                    ocultarTeclado();
                    // The element's rules are checked before leaving, the same as for the back
                    // button below.
                    Utilidades.validarReglasPorElemento(sol_id,tagElemento,contexto);
                    regresarActivityAnterior();
                    return false;
                }
            });


            final Button btnAtras = (Button) findViewById(R.id.btnAtrasToobal);
            btnAtras.setOnTouchListener(new Button.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    btnAtras.setEnabled(false);
                    ocultarTeclado();
                    Utilidades.validarReglasPorElemento(sol_id,tagElemento,contexto);
                    regresarActivityAnterior();
                    return false;
                }
            });

            Intent intentAnterior = this.getIntent();

            mToolBarTextView.setText(intentAnterior.getStringExtra("elemento"));
            nombreProceso = intentAnterior.getStringExtra("nombreProceso");
            // The extra key here is "posicionListView", while regresarActivityAnterior sends
            // "positionListView".
            this.positionListView = intentAnterior.getIntExtra("posicionListView", 0);
            sol_id = intentAnterior.getIntExtra("sol_id", 0);
            idElemento = intentAnterior.getIntExtra("id", 0);
            tagElemento = intentAnterior.getStringExtra("tagElemento");
            actFieldOrder = intentAnterior.getIntExtra("actFieldOrder", 0);
            // The watcher is attached before the stored value is loaded on the next line. A stored
            // value of three or more characters therefore immediately triggers a lookup or the
            // cached list.
            initCampoTextoSugerencia();
            valorPorIdElemento(intentAnterior.getIntExtra("id", 0));
            Pro_Vista_Sugerencia.setProcessName(intentAnterior.getStringExtra("nombreProceso"));


        } catch (Exception x) {
            x.getMessage();
        }
    }

    private void initFooter() {
        try {
            mToolBarFooter = (TextView) findViewById(R.id.txtSiguienteCampo);

            // Unlike the toolbar listeners, this one returns true and consumes the touch. The
            // footer is disabled as the move to the next field begins.
            mToolBarFooter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mToolBarFooter.setEnabled(false);
                    Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);
                    return true;
                }
            });

            if(propiedadesSiguienteElemento.size() > 0)
            {
                mToolBarFooter.setText(propiedadesSiguienteElemento.get(0).getSolFrmNombre());
            }

            else
            {
                // With no following field the footer reads "Salir", and the same navigation call
                // handles the last-field case.
                mToolBarFooter.setText("Salir");
            }

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Reopens the process element list for this request, then finishes this screen so it is not
     * left on the back stack, with a slide-right transition.
     */
    public void regresarActivityAnterior() {
        Intent intent = new Intent(this, Activity_Elementos_Proceso.class);
        intent.putExtra("nombreProceso", nombreProceso);
        intent.putExtra("positionListView", 0);
        intent.putExtra("sol_id", sol_id);
        startActivity(intent);
        this.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Fills the field with the value already stored for this element, so reopening a field shows
     * its earlier answer.
     */
    private void valorPorIdElemento(int id) {
        String valorElemento = manejador.getHandlerSolForm().getValorElmentoPorId(id);

        if (valorElemento != "" && valorElemento != null) {
            txtVistaSugerencia.setText(valorElemento);
        }
    }

    private void ocultarTeclado() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtVistaSugerencia.getWindowToken(), 0);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release by returning to the element list; the default back
        // handling is bypassed because true is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                regresarActivityAnterior();
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the cache in the default shared preferences. The count goes under the toolbar title
     * and each entry goes under title_index; for example, title "Cliente" with two entries gives
     * Cliente=2, Cliente_0 and Cliente_1. commit writes synchronously and returns whether it
     * succeeded.
     */
    public boolean saveArrayToPreferences()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(mToolBarTextView.getText().toString(), datosCacheados.size());

        for(int i=0; i < datosCacheados.size(); i++)
        {
            // The remove and put go through the same editor, so the net effect is that the key
            // holds the new value.
            editor.remove(mToolBarTextView.getText().toString() + "_" + i);
            editor.putString(mToolBarTextView.getText().toString() + "_" + i, datosCacheados.get(i));
        }

        return editor.commit();
    }

    /**
     * Builds the list from the cache alone. Each cached JSON object is labelled with the field the
     * database names for this element, so each cached object must contain that key.
     */
    public void mostrarDatosCacheados() {

        final ArrayList<ListaSugerencia> list = new ArrayList<ListaSugerencia>();
        final JsonParser parser =new JsonParser();

        for(int i=0; i < datosCacheados.size(); i++) {
            JsonElement objeto=parser.parse(datosCacheados.get(i));
            list.add(new ListaSugerencia(objeto.getAsJsonObject().get(manejador.getHandlerSolForm().obtenerCampoAMostrarEnLaSugerencia(idElemento)).getAsString(), datosCacheados.get(i)));
        }

        // Same field-filling as the online list, but it does not evaluate rules or add the choice
        // to the cache again.
        listaSugerencia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento);

                ListaSugerencia it = (ListaSugerencia)parent.getItemAtPosition(position);
                String[] arrSetearCampos = manejador.getHandlerSolParamVal().getCamposASetearPorSugerencia(idElemento).split(",");
                JsonParser parser =new JsonParser();
                JsonElement objeto=parser.parse(it.getTextoValoresElementosDependientes());


                for (int i = 0; i < arrSetearCampos.length; i++) {

                    String[] arrCampo = arrSetearCampos[i].split(":");

                    Act_Param_Val campoElemento = new Act_Param_Val();
                    campoElemento.setSolValue(objeto.getAsJsonObject().get(arrCampo[1]).getAsString());
                    manejador.getHandlerSolForm().setValorElementoPorTagYSolicitud(campoElemento, sol_id, arrCampo[0]);
                    Utilidades.updateDataInSharedPreferences(arrCampo[0], objeto.getAsJsonObject().get(arrCampo[1]).getAsString(), contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
                }
                ocultarTeclado();
                Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);


            }
        });

        AdaptadorListaSugerencia adapter = new AdaptadorListaSugerencia(contexto, R.layout.item_listview_dinamico, list);
        listaSugerencia.setAdapter(adapter);
    }

    /**
     * Depends on the toolbar title already being set, since it is the key. A missing count gives 0
     * and an empty list; a missing entry is added as null.
     */
    public void loadArrayPreferences(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);


        datosCacheados.clear();
        int size = prefs.getInt(mToolBarTextView.getText().toString(), 0);

        for(int i=0;i<size;i++)
            datosCacheados.add(prefs.getString(mToolBarTextView.getText().toString() + "_" + i, null));
    }

    /**
     * Removes the count and every indexed entry, committing each removal separately, then empties
     * the in-memory list as well.
     */
    public void limpiarUltimosValoresIngresados()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(contexto);

        int size = prefs.getInt(mToolBarTextView.getText().toString(), 0);

        prefs.edit().remove(mToolBarTextView.getText().toString()).commit();

        for(int i=0;i<size;i++)
        {
            prefs.edit().remove(mToolBarTextView.getText().toString() + "_" + i).commit();
        }

        datosCacheados.clear();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Touches the child views do not consume reach here, so swipes on empty areas of the
        // screen are recognised.
        this.mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,float velocityX, float velocityY) {


        try {
            if (Math.abs(event1.getY() - event2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;
            // right to left swipe
            if(event1.getX() - event2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onRightSwipe();
            }  else if (event2.getX() - event1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onLeftSwipe();
            }
        } catch (Exception e) {
        }

        // Returning false leaves the fling unconsumed, whether or not it navigated. Any exception
        // during the check is ignored.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
                            float distanceY) {

        return false;
    }
    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        return false;
    }

    /**
     * A left-to-right fling goes to the previous field, using the list loaded in onCreate.
     */
    private void onLeftSwipe() {

        Utilidades.redireccionarCampoAnterior(propiedadesElementoAnterior, sol_id, tagElemento, nombreProceso, getApplicationContext(),ac);

    }

    /**
     * A right-to-left fling goes to the next field, the same as the footer and a suggestion tap.
     */
    private void onRightSwipe() {

        Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(),ac, actFieldOrder);

    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }


}
