/*
 * An Android screen for editing one text cell in one row of a grid. It reads the cell's context
 * from the launching intent, sets the keyboard type, and shows the current value with a clear
 * icon. The value can be typed, scanned as a barcode, or spoken, and turning the device picks
 * between scanning and speech. The toolbar title, the back button, the Back key and Enter all
 * validate the text against the column's properties. On success the text is written into the row's
 * cached column list and the screen returns to the grid headers view; on failure a dialog shows
 * and the screen stays open. onCreate must get the database handler before initToolbar reads the
 * intent, and initToolbar must run before the neighbour-element queries that use sol_id and
 * actFieldOrder.
 */
package com.evmenix.appprocesos.VistasProceso.VistasGrid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorDatosRecientesPorCampo;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.DatosRecientesPorCampo;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

public class Pro_Vista_Texto_Grid extends Activity {

    /**
     * Static, so every instance of this activity shares it and it outlives the activity;
     * initToolbar sets it from the "id" extra, or 0 if that extra is missing.
     */
    private static int idElemento;
    private static String processName = "";
    private String tagElemento, valorElemento, nombreGrid, nombreProceso;
    private EditText txtVistaTexto;
    int sol_id, usuId, sol_c_id;
    private TextView mToolBarTextView = null;
    /**
     * numeroFilaReal is part of the cache key built in guardarValorElemento, and all four values
     * are passed back to the grid headers view.
     */
    int positionListView = 0, numeroFilaReal, actFieldOrder, filaGrid;
    Context contexto;
    Activity ac;
    /**
     * Starts empty in onCreate; poblarListViewValoresRecientes builds the recent-values list from
     * it.
     */
    ArrayList<String> datosCacheados;
    ArrayList<Act_Fields> propiedadesElementoAnterior;
    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    /**
     * Static, like idElemento, and set from DatabaseHandler.getInstance() in onCreate before any
     * method here reads it.
     */
    static DatabaseHandler manejador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pro_vista_texto_grid);
            datosCacheados = new ArrayList<>();
            contexto = Pro_Vista_Texto_Grid.this;
            ac = Pro_Vista_Texto_Grid.this;
            txtVistaTexto = (EditText) findViewById(R.id.txtVistaTexto);
            // The handler must be set before initToolbar, because initToolbar calls
            // initCampoTexto, which queries the keyboard type through it.
            manejador = DatabaseHandler.getInstance();
            initToolbar();
            // These queries run after initToolbar, so they use the sol_id and actFieldOrder read
            // from the intent rather than the initial 0.
            propiedadesSiguienteElemento = manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(
                    sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
            propiedadesElementoAnterior = manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id,
                    actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
    }

    public static String getProcessName() {
        return processName;
    }

    /**
     * Called at the end of initToolbar with the same "nombreProceso" extra that is stored in
     * nombreProceso.
     */
    public static void setProcessName(String processName) {
        Pro_Vista_Texto_Grid.processName = processName;
    }

    /**
     * Matching is exact and case-sensitive. "number" gives digits only, "DECIMAL" gives digits
     * with a decimal point, and any other string, such as "Number" or "text", gives plain text. A
     * null type throws inside the switch, is caught, and leaves the input type unchanged.
     */
    public void tipoCampoTexto(EditText txtVistaTexto, String tipoTeclado) {
        try {
            switch (tipoTeclado) {
                case "number":
                    txtVistaTexto.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "DECIMAL":
                    txtVistaTexto.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                default:
                    txtVistaTexto.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public EditText initCampoTexto() {

        try {

            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its intrinsic size. Without them the icon would have zero size, and the touch test
            // below would measure a zero width.
            Drawable clean_input = this.getResources().getDrawable(R.drawable.clean_input);
            clean_input.setBounds(0,0,clean_input.getIntrinsicWidth(),clean_input.getIntrinsicHeight());

            // The keyboard type is looked up per grid column, using the element id and sol_c_id
            // taken from the intent.
            tipoCampoTexto(txtVistaTexto, manejador.getHandlerSolForm().obtenerTipoTecladoParaColumnaGrid(idElemento,sol_c_id));

            txtVistaTexto.setCompoundDrawables(null,null,clean_input,null);

            txtVistaTexto.setLines(2);

            // Al tocar el icono de la derecha se limpia el campo
            txtVistaTexto.setOnTouchListener(new View.OnTouchListener() {

                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_TOP = 1;
                final int DRAWABLE_RIGHT = 2;
                final int DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Example: with a field 600 px wide and a 48 px icon, a release at x ≥ 552
                    // clears the text; a release further left returns false, so the normal cursor
                    // handling runs.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Clears the field only on release over the right icon. Returning true
                        // consumes that touch, so the cursor does not move. The icon's width comes
                        // from the bounds set in initCampoTexto.
                        if(event.getX() >= (txtVistaTexto.getWidth() - txtVistaTexto.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            txtVistaTexto.setText("");
                            return true;
                        }
                    }
                    return false;
                }
            });

            // Focuses the field and forces the soft keyboard open, so the user can type as soon as
            // the screen appears.
            txtVistaTexto.requestFocus();
            ((InputMethodManager) contexto.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        } catch (Exception ex) {
            ex.getMessage();
        }
        return txtVistaTexto;
    }

    private void initToolbar() {
        try {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // onTouch fires for every event of a gesture, including DOWN, MOVE and UP, so
                    // only DOWN saves and navigates. Disabling the view first stops a second touch
                    // from doing it again; a value that fails validation keeps the screen open and
                    // the view enabled.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    mToolBarTextView.setEnabled(false);
                    if (!guardarValorElemento()) {
                        mToolBarTextView.setEnabled(true);
                        return false;
                    }
                    UtilidadesGrid.regresarVistaEncabezadosGrid(contexto,
                                                                ac,
                                                                nombreProceso,
                                                                sol_id,
                                                                mToolBarTextView.getText().toString(),
                                                                nombreGrid,
                                                                idElemento,
                                                                filaGrid,
                                                                actFieldOrder,
                                                                numeroFilaReal);
                    return false;
                }
            });
            // The back button repeats the toolbar title's logic: save on DOWN, return to the
            // headers, and re-enable only if validation fails.
            final Button button = (Button) findViewById(R.id.btnAtrasToobal);

            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    button.setEnabled(false);
                    if (!guardarValorElemento()) {
                        button.setEnabled(true);
                        return false;
                    }
                    UtilidadesGrid.regresarVistaEncabezadosGrid(contexto,
                                                                ac,
                                                                nombreProceso,
                                                                sol_id,
                                                                mToolBarTextView.getText().toString(),
                                                                nombreGrid,
                                                                idElemento,
                                                                filaGrid,
                                                                actFieldOrder,
                                                                numeroFilaReal);
                    return false;
                }
            });
            // Int extras default to 0 and string extras to null when missing, so every field below
            // depends on the caller supplying these keys.
            Intent intent = getIntent();
            //Obtengo el nombre del elemento enviado por parametro
            mToolBarTextView.setText(intent.getStringExtra("elemento"));
            nombreProceso = intent.getStringExtra("nombreProceso");
            positionListView = intent.getIntExtra("posicionListView", 0);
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
            // Runs after all extras are read, because initCampoTexto needs idElemento and sol_c_id
            // for the keyboard lookup.
            initCampoTexto();
            valorPorIdElemento(valorElemento);
            setProcessName(intent.getStringExtra("nombreProceso"));
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Copies the incoming cell value into the field; a null value leaves the field as it is.
     */
    private void valorPorIdElemento(String value) {
        if (value != "" && value != null) {
            txtVistaTexto.setText(value);
        }
    }

    /**
     * Validates the typed text against the column's properties. If it passes, the text is written
     * into the cached row of this grid and true is returned.
     */
    public boolean guardarValorElemento() {

        // The error text comes from checking the typed text against the property list stored for
        // this element and grid column.
        String messageError = Propiedades_Elemento.validarPropiedadesElemento(manejador.getHandlerSolParamVal().getListaPropiedadesPorColumnaGrid(idElemento, sol_c_id), txtVistaTexto.getText().toString());

        // A non-empty message shows a dialog and leaves the cache untouched, and the callers stay
        // on this screen.
        if (!messageError.equals("")) {

            Utilidades.crearAlertDialogPersonalizado(contexto, "Process Mobile dice...", messageError);

        } else {

            ocultarTeclado();

            // The cache key joins user, process, grid and row with underscores. Example: usuId 7,
            // process "Alta", grid "Items", row 3 gives "7_Alta_Items_3", so each row of each grid
            // has its own entry.
            ArrayList<Act_Fields_Colum> actFieldColum = Pro_Vista_Encabezados_Grid.getDataInCache(this, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);

            // Every column whose label equals the toolbar title gets the new value, so if two
            // columns share a label, both are changed.
            for (int i = 0; i < actFieldColum.size(); i++) {

                if (actFieldColum.get(i).getSolCLabel().equals(mToolBarTextView.getText().toString())) {

                    actFieldColum.get(i).setSolCValue(txtVistaTexto.getText().toString());
                }
            }

            // The whole list, with the changed value, is written back under the same key it was
            // read from.
            Pro_Vista_Encabezados_Grid.saveDataInCache(this, actFieldColum, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);
        }
        // Because the result comes from the same message, the callers navigate only when nothing
        // was shown.
        return messageError.equals("");
    }

    private void ocultarTeclado() {

        // Hides the keyboard using the edit field's window token. It runs before saving and before
        // opening the scanner or voice input.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(txtVistaTexto.getWindowToken(), 0);
    }

    public void poblarListViewValoresRecientes() {

        ListView lstvValoresIngresados = (ListView) findViewById(R.id.listaValoresIngresados);

        // An empty list clears the adapter instead of showing a header with no rows.
        if (datosCacheados.size() > 0) {

            AdaptadorDatosRecientesPorCampo adapter;

            View view = getLayoutInflater().inflate(R.layout.header_datos_recientes, null);

            // The header view takes list position 0, which is why the click handler skips position
            // 0.
            lstvValoresIngresados.addHeaderView(view);

            ArrayList<DatosRecientesPorCampo> listaDatosPorCampo = new ArrayList<>();

            for (int i = 0; i < datosCacheados.size(); i++) {

                DatosRecientesPorCampo datos = new DatosRecientesPorCampo();

                // Every row is labelled with the current column name and carries one stored string
                // as its text.
                datos.setNombreCampo(mToolBarTextView.getText().toString());

                datos.setTextoAMostrar(datosCacheados.get(i));

                listaDatosPorCampo.add(datos);
            }

            adapter = new AdaptadorDatosRecientesPorCampo(this, R.layout.item_datos_recientes_por_campo, listaDatosPorCampo);

            lstvValoresIngresados.setAdapter(adapter);

            lstvValoresIngresados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    // La posicion 0 corresponde al encabezado de la lista
                    if (position != 0) {

                        DatosRecientesPorCampo datos = (DatosRecientesPorCampo) parent.getItemAtPosition(position);

                        ocultarTeclado();

                        // A picked recent value is stored for the element, written to shared
                        // preferences under tagElemento, and then the screen moves to the next
                        // field using the neighbour properties loaded in onCreate.
                        Utilidades.insertarValorElementoModuloInicioProceso(datos.getTextoAMostrar(), idElemento);

                        Utilidades.updateDataInSharedPreferences(tagElemento, datos.getTextoAMostrar(), contexto, Activity_Elementos_Proceso.getKeySharedPreferences());

                        Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento,
                                                             sol_id,
                                                             tagElemento,
                                                             nombreProceso,
                                                             getApplicationContext(),
                                                             ac,
                                                             actFieldOrder);
                    }
                }
            });

        } else {
            lstvValoresIngresados.setAdapter(null);
        }
    }

    //MÉTODO PARA INICIAR LA CONVERSIÓN DE VOZ A TEXTO.
    public void activarReconocimientoDeVoz() {
        // Free-form recognition in Spanish. Request code 1 brings the recognized text back to
        // onActivityResult.
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                "es-ES");
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startActivityForResult(speechIntent, 1);
        } catch (ActivityNotFoundException a) {
            // Shown when no activity on the device can handle speech recognition.
            Toast.makeText(getApplicationContext(), "Tu dispositivo no soporta el reconocimiento de voz", Toast.LENGTH_LONG).show();
        }
    }

    public void activarQrBarcode() {
        try {
            // Scans all barcode formats with camera 0, an empty prompt, no beep and no saved
            // image; the result comes back through onActivityResult.
            IntentIntegrator scanIntegrator = new IntentIntegrator(ac);
            scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            scanIntegrator.setPrompt("");
            scanIntegrator.setCameraId(0);
            scanIntegrator.setBeepEnabled(false);
            scanIntegrator.setBarcodeImageEnabled(false);
            scanIntegrator.initiateScan();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Obtener el resultado del escaneo o del reconocimiento de voz
        try {
            // parseActivityResult returns null for request codes other than the scanner's own, so
            // the speech result with code 1 goes to the next branch.
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanningResult != null) {
                // A scan with no contents, such as a cancelled scan, leaves the field unchanged.
                if (scanningResult.getContents() != null) {
                    txtVistaTexto.setText(scanningResult.getContents());
                }
            } else if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first entry of the recognizer's result list replaces the field's text.
                txtVistaTexto.setText(matches.get(0));
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        Point size = new Point();
        // Width and height come from the deprecated Display size methods, which is why the method
        // suppresses deprecation warnings.
        size.x = display.getWidth();
        size.y = display.getHeight();

        // The input mode is chosen by both rotation and shape. With rotation 0 or 180, nothing
        // happens unless the display is wider than tall: rotation 0 opens the scanner and 180
        // opens voice. With rotation 90 or 270 and a wider display, 90 opens the scanner and 270
        // opens voice. Example: rotation 90 on a 1920x1080 display starts a scan.
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            if (size.x > size.y) {
                if (rotation == Surface.ROTATION_0) {
                    activarQrBarcode();
                    ocultarTeclado();

                } else {
                    activarReconocimientoDeVoz();
                    ocultarTeclado();
                }
            }
        } else {
            if (size.x > size.y) {

                if (rotation == Surface.ROTATION_90) {

                    activarQrBarcode();
                    ocultarTeclado();

                } else {

                    activarReconocimientoDeVoz();
                    ocultarTeclado();
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Back and Enter both save and return to the grid headers, unless the value fails
            // validation. Returning true consumes the key, so the default back handling does not
            // also close the activity.
            case KeyEvent.KEYCODE_BACK:

                if (!guardarValorElemento()) return true;

                UtilidadesGrid.regresarVistaEncabezadosGrid(contexto,
                        ac,
                        nombreProceso,
                        sol_id,
                        mToolBarTextView.getText().toString(),
                        nombreGrid,
                        idElemento,
                        filaGrid,
                        actFieldOrder,
                        numeroFilaReal);

                return true;

            // Enter follows the same save-then-return steps as Back, so pressing it in the field
            // ends editing instead of adding a line.
            case KeyEvent.KEYCODE_ENTER:

                if (!guardarValorElemento()) return true;

                UtilidadesGrid.regresarVistaEncabezadosGrid(contexto,
                        ac,
                        nombreProceso,
                        sol_id,
                        mToolBarTextView.getText().toString(),
                        nombreGrid,
                        idElemento,
                        filaGrid,
                        actFieldOrder,
                        numeroFilaReal);

                return true;
        }
        // Any other key returns false and gets the default handling.
        return false;
    }
}
