/*
 * Lets the user edit one text value of a process form and then move between neighbouring fields.
 * onCreate reads the intent extras through initToolbar, loads the values typed earlier for this
 * field from the default shared preferences, and asks the database handler for the next and
 * previous form elements, which the footer, the Enter key and horizontal swipes use. The toolbar,
 * footer, keys and swipes all save through guardarValorClick, which validates the text against the
 * element's parameters. Only when validation passes does it store the value, add it to the recent
 * list and evaluate the element's rules. Turning the screen wider than tall starts a barcode scan
 * or speech recognition, and onActivityResult puts the result into the text box.
 */
package com.evmenix.appprocesos.VistasProceso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import androidx.core.view.GestureDetectorCompat;
import android.text.InputType;
import android.view.Display;
import android.view.GestureDetector;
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
import com.evmenix.appprocesos.Adapter.AdaptadorDatosRecientesPorCampo;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.DatosRecientesPorCampo;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

public class Pro_Vista_Texto extends Activity implements GestureDetector.OnGestureListener,GestureDetector.OnDoubleTapListener {

    Context contexto;
    Activity ac;
    int sol_id, actFieldOrder;
    /**
     * Static, so it is shared by every instance of this activity. initToolbar sets it from the
     * "id" extra, and initCampoTexto, the recent-list click and guardarValorClick read it.
     */
    private static int idElemento;
    private EditText txtVistaTexto;
    /**
     * Swipe thresholds used by onFling, measured in the pixel units of MotionEvent coordinates and
     * per-second velocities.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetectorCompat mDetector;
    private TextView mToolBarFooter,mToolBarTextView=null;
    private String nombreProceso,tagElemento;
    ArrayList<Act_Fields> propiedadesSiguienteElemento,propiedadesElementoAnterior;
    int positionListView=0;
    /**
     * Values typed earlier for this field, kept in preferences under keys built from the toolbar
     * title.
     */
    ArrayList<String> datosCacheados;
    /**
     * Static handler from DatabaseHandler.getInstance(). It is assigned in onCreate before
     * initToolbar, which reaches it through initCampoTexto and valorPorIdElemento.
     */
    static DatabaseHandler manejador;
    private static String processName="";
    public static String getProcessName() { return processName; }
    public static void setProcessName(String processName) {
        Pro_Vista_Texto.processName = processName;
    }

    //--------- Método que se ejecuta al cargar el Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_texto);
        datosCacheados=new ArrayList<>();

        contexto=this;
        ac=this;
        txtVistaTexto= (EditText) findViewById(R.id.txtVistaTexto);
        manejador = DatabaseHandler.getInstance();

        // initToolbar must run first, because it sets the toolbar title that loadArrayPreferences
        // uses as its preference key.
        initToolbar();
        loadArrayPreferences(contexto);
        // sol_id and actFieldOrder are only assigned inside initToolbar, so these lookups must
        // follow it. initFooter reads the next-element list, so it has to come after both lookups.
        propiedadesSiguienteElemento=manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id,actFieldOrder,contexto,Activity_Elementos_Proceso.getKeySharedPreferences());
        propiedadesElementoAnterior=manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id,actFieldOrder,contexto,Activity_Elementos_Proceso.getKeySharedPreferences());
        initFooter();
        // The detector only sees the events that onTouchEvent forwards to it. The activity itself
        // serves as both the gesture listener and the double-tap listener.
        mDetector = new GestureDetectorCompat(this,this);
        mDetector.setOnDoubleTapListener(this);

    }
    //--------- Método para asignar el tipo de teclado del cuadro de texto
    public void tipoCampoTexto(EditText txtCampoTexto, String tipoTeclado) {
        try {
            // The match is case-sensitive: "DECIMAL" allows a decimal point, "number" allows
            // digits only, and any other string gives plain text. A null type throws inside the
            // switch, the catch swallows it, and the input type is left unchanged.
            switch (tipoTeclado) {
                case "DECIMAL":
                    txtCampoTexto.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                case "number":
                    txtCampoTexto.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                default:
                    txtCampoTexto.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
        } catch (Exception ex) {
            String s = ex.getMessage();
        }
    }
    //--------- Método que sirve para crear un cuadro de texto con botón para borrar datos
    public EditText initCampoTexto() {
        try {
            Drawable btncleartext = getResources().getDrawable(R.drawable.clean_input);
            // setCompoundDrawables draws the drawable with its own bounds, so they are set to the
            // intrinsic size here. The touch listener below reads that width back.
            btncleartext.setBounds(0, 0, btncleartext.getIntrinsicWidth(), btncleartext.getIntrinsicHeight());
            // The keyboard type is looked up by idElemento, so the element id must already be set;
            // initToolbar assigns it before calling this method.
            String tipoCampoTeclado = manejador.getHandlerSolForm().obtenerTipoTecladoParaCampoTexto(idElemento);
            tipoCampoTexto(txtVistaTexto, tipoCampoTeclado);
            txtVistaTexto.setCompoundDrawables(null, null, btncleartext, null);
            txtVistaTexto.setLines(2);

            txtVistaTexto.setOnTouchListener(new View.OnTouchListener() {
                final int DRAWABLE_LEFT = 0, DRAWABLE_TOP = 1, DRAWABLE_RIGHT = 2, DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // getX is relative to the text box. With a box 600 wide and an icon 48
                        // wide, a release at x of 552 or more clears the text and consumes the
                        // event; a release elsewhere falls through to normal editing.
                        if (event.getX() >= (txtVistaTexto.getWidth() - txtVistaTexto.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            txtVistaTexto.setText("");
                            return true;
                        }
                    }
                    return false;
                }
            });
            txtVistaTexto.requestFocus();
            InputMethodManager imm = (InputMethodManager) contexto.getSystemService(
                    contexto.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open so the user can type at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        } catch (Exception ex) {
            String s = ex.getMessage();
        }
        return txtVistaTexto;
    }
    //--------- Método para crear el Toolbar
    private void initToolbar() {
        try{
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // onTouch fires for every event of a gesture, so only the down event saves.
                    // Disabling the view first stops a second touch from repeating the save and
                    // navigation; a value that fails validation keeps the screen open and the view
                    // enabled.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    mToolBarTextView.setEnabled(false);
                    if (guardarValorClick()) activityAnterior();
                    else mToolBarTextView.setEnabled(true);
                    return false;
                }
            });
            final Button btnAtras = (Button) findViewById(R.id.btnAtrasToobal);
            btnAtras.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    btnAtras.setEnabled(false);
                    if (guardarValorClick()) activityAnterior();
                    else btnAtras.setEnabled(true);
                    return false;
                }
            });

            Intent intent = getIntent();
            // The "elemento" extra becomes the title, and that title also serves as the key prefix
            // for the recent values in preferences.
            mToolBarTextView.setText(intent.getStringExtra("elemento"));
            nombreProceso=intent.getStringExtra("nombreProceso");
            positionListView=intent.getIntExtra("posicionListView",0);
            sol_id=intent.getIntExtra("sol_id",0);
            idElemento=intent.getIntExtra("id",0);
            tagElemento=intent.getStringExtra("tagElemento");
            actFieldOrder=intent.getIntExtra("actFieldOrder",0);
            initCampoTexto();
            // Fills the box with the value already saved for this element, so the user edits it
            // instead of starting blank.
            valorPorIdElemento(intent.getIntExtra("id",0));
            setProcessName(intent.getStringExtra("nombreProceso"));

        }catch (Exception ex){
            String s=ex.getMessage();
        }
    }

    private void initFooter() {

        try{
            mToolBarFooter=(TextView) findViewById(R.id.txtSiguienteCampo);
            mToolBarFooter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
                    mToolBarFooter.setEnabled(false);
                    if (guardarValorClick()) Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);
                    else mToolBarFooter.setEnabled(true);
                    return true;
                }
            });
            // When there is no next element, the footer reads "Salir". A tap on it then saves and
            // hands the empty list to redireccionarProximoCampo.
            if(propiedadesSiguienteElemento.size()>0) {
                mToolBarFooter.setText(propiedadesSiguienteElemento.get(0).getSolFrmNombre());
            }else{
                mToolBarFooter.setText("Salir");
            }
        }catch (Exception ex){
            String s=ex.getMessage();
        }
    }
    //--------- Método para volver al Activity anterior
    public void activityAnterior(){
        Intent newIntent = new Intent(this,Activity_Elementos_Proceso.class);
        newIntent.putExtra("nombreProceso",nombreProceso);
        // The list screen receives position 0 whatever position this screen was opened with.
        newIntent.putExtra("positionListView",0);
        newIntent.putExtra("sol_id",sol_id);
        startActivity(newIntent);
        // finish is called after startActivity so this screen leaves the back stack, and
        // overridePendingTransition then replaces the default animation with a slide to the right.
        this.finish();//to kill your activity
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    private void valorPorIdElemento(int id) {
        String valorAsignado=manejador.getHandlerSolForm().getValorElmentoPorId(id);
        if(valorAsignado!="" && valorAsignado!=null){
            txtVistaTexto.setText(valorAsignado);
        }
    }
    private void ocultarTeclado(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtVistaTexto.getWindowToken(),0);
    }
    public void poblarListViewValoresRecientes(){
        ListView listaValoresRecientes=(ListView)findViewById(R.id.listaValoresIngresados);

        if(datosCacheados.size()>0) {
            // The header takes position 0 of the list, which is why the click handler ignores that
            // position. getItemAtPosition accounts for the header when it returns the row.
            listaValoresRecientes.addHeaderView(getLayoutInflater().inflate(R.layout.header_datos_recientes, null));
            ArrayList<DatosRecientesPorCampo> datosEnCache=new ArrayList<DatosRecientesPorCampo>();
            for (int i = 0; i < datosCacheados.size(); i++) {
                DatosRecientesPorCampo datosCache=new DatosRecientesPorCampo();
                // Every row carries the current field title together with one cached value.
                datosCache.setNombreCampo(mToolBarTextView.getText().toString());
                datosCache.setTextoAMostrar(datosCacheados.get(i));
                datosEnCache.add(datosCache);
            }
            AdaptadorDatosRecientesPorCampo adaptador=new AdaptadorDatosRecientesPorCampo(Pro_Vista_Texto.this,R.layout.item_datos_recientes_por_campo,datosEnCache);
            listaValoresRecientes.setAdapter(adaptador);
            listaValoresRecientes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a recent value stores it and updates preferences directly, then
                    // advances to the next field. This path does not go through guardarValorClick,
                    // so no validation dialog or rule evaluation runs here.
                    if (position!=0) {
                        DatosRecientesPorCampo item = (DatosRecientesPorCampo) parent.getItemAtPosition(position);
                        ocultarTeclado();
                        Utilidades.insertarValorElementoModuloInicioProceso(item.getTextoAMostrar(), idElemento);
                        Utilidades.updateDataInSharedPreferences(tagElemento, item.getTextoAMostrar(), contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
                        Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);
                    }
                }
            });
        }else{
            listaValoresRecientes.setAdapter(null);
        }
    }

    public boolean saveArrayToPreferences()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // The toolbar title is stored as a count key, with one indexed key per value. For a title
        // "Peso" holding "10" and "12", the keys are "Peso"=2, "Peso_0"="10" and "Peso_1"="12".
        editor.putInt(mToolBarTextView.getText().toString(), datosCacheados.size());
        for(int i=0;i<datosCacheados.size();i++)
        {
            editor.remove(mToolBarTextView.getText().toString()+"_"+i);
            editor.putString(mToolBarTextView.getText().toString()+"_"+i, datosCacheados.get(i));
        }
        // commit writes synchronously and returns whether the write succeeded; guardarValorClick
        // ignores that result.
        return editor.commit();
    }

    public void loadArrayPreferences(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        datosCacheados.clear();
        // When no count is saved for this title, the size is 0, the list stays empty and the
        // recent-values list gets no adapter.
        int size = prefs.getInt(mToolBarTextView.getText().toString(), 0);
        for(int i=0;i<size;i++)
        {
            datosCacheados.add(prefs.getString(mToolBarTextView.getText().toString()+"_"+i, null));
        }
        poblarListViewValoresRecientes();
    }
    @Override
    public boolean onKeyUp(final int keyCode,final KeyEvent event) {
        switch (keyCode) {
            // Enter saves and advances, and back saves and returns to the list; a value that fails
            // validation keeps the screen open. Returning true keeps the default key handling from
            // also running.
            case KeyEvent.KEYCODE_ENTER:
                if (guardarValorClick()) Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (guardarValorClick()) activityAnterior();
                return true;
        }
        return false;
    }

    public boolean guardarValorClick() {
        String mensajeValidacion=Propiedades_Elemento.validarPropiedadesElemento(manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento),txtVistaTexto.getText().toString());
        // An empty message means the value passed. Only then is it stored, kept among the recent
        // values and the element's rules evaluated; otherwise a dialog shows, nothing is stored
        // and false is returned.
        if(!mensajeValidacion.equals("")){
            Utilidades.crearAlertDialogPersonalizado(contexto,"Process Mobile dice...",mensajeValidacion);
        }else{
            //este metodo sirve para guardar los valores recientemente ingrezados en el local storage
            if (txtVistaTexto.getText().length()>0 && !datosCacheados.contains(txtVistaTexto.getText().toString())) {
                datosCacheados.add(txtVistaTexto.getText().toString());
                saveArrayToPreferences();
            }
            ocultarTeclado();
            Utilidades.insertarValorElementoModuloInicioProceso(txtVistaTexto.getText().toString(),idElemento);
            Utilidades.updateDataInSharedPreferences(tagElemento,txtVistaTexto.getText().toString(),contexto,Activity_Elementos_Proceso.getKeySharedPreferences());
            // Rules are evaluated only after the value has been written to the database and to
            // preferences, so they see the new value.
            Utilidades.validarReglasPorElemento(sol_id,tagElemento,contexto);
        }
        return mensajeValidacion.equals("");
    }
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Forwarding touches that no child view consumed lets the detector recognise the flings
        // that onFling handles.
        this.mDetector.onTouchEvent(event);
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {


        try {

            // A fling that drifts more than 250 vertically is ignored. For example, going from x
            // 500 to x 300 (a distance of 200, above 120) at a speed above 200 counts as
            // right-to-left and moves to the next field, while the mirror movement goes to the
            // previous field.
            if(Math.abs(event1.getY() - event2.getY()) > SWIPE_MAX_OFF_PATH )
                return false;

            // right to left swipe
            if(event1.getX() - event2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onRightSwipe();
            }

            // left to right swipe
            else  if (event2.getX() - event1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onLeftSwipe();
            }
        } catch (Exception nfe) {
            //quietly
        }

        return false;
    }
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }
    private void onLeftSwipe() {
        // Goes back to the previous form element, but only after the current value passes
        // validation and has been saved.
        if (guardarValorClick())
            Utilidades.redireccionarCampoAnterior(propiedadesElementoAnterior,sol_id,tagElemento , nombreProceso, getApplicationContext(),ac);
    }

    private void onRightSwipe() {
            if (guardarValorClick())
                Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento , sol_id, tagElemento, nombreProceso, getApplicationContext(),ac,actFieldOrder);
    }
    //------- Método para activar Lectura de Voz
    public void activarReconocimientoDeVoz(){
        Intent leerMic = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Requests Spanish (Spain) free-form dictation.
        leerMic.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                "es-ES");
        leerMic.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        try {
            // Request code 1 marks this as speech; the result comes back through onActivityResult.
            // Without a recognizer installed, a toast is shown instead.
            startActivityForResult(leerMic, 1);
        }
        catch (ActivityNotFoundException a) {

            Toast t=Toast.makeText(getApplicationContext(),
                    "Tu dispositivo no soporta el reconocimiento de voz",
                    Toast.LENGTH_LONG);
            t.show();
        }
    }
    //------- Método para activar Lectura de imágenes mediante IntentIntegrator
    public void activarQrBarcode(){
        try {
            // Scans every barcode format with no prompt, no beep and no saved image, using camera
            // 0. The scanned text arrives in onActivityResult.
            IntentIntegrator integrator = new IntentIntegrator(ac);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt("");
            integrator.setCameraId(0);
            integrator.setBeepEnabled(false);
            integrator.setBarcodeImageEnabled(false);
            integrator.initiateScan();
        }catch(Exception ex){
         String s=ex.getMessage();
        }
    }
    //------- Método para obtener resultados de Lectura de voz e imágenes Qr
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        try {
            // parseActivityResult returns null for request codes other than the scanner's, so a
            // null result sends the speech case to the next branch. A scan that was cancelled has
            // null contents and leaves the text untouched.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {
                if (scanResult.getContents() != null) {
                    txtVistaTexto.setText(scanResult.getContents());
                }
            } else if (resultCode == RESULT_OK && intent != null) {
                //se recoge el resultado del reconocimiento de voz
                ArrayList<String> thingsYouSaid = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                //se pone el valor en el cuadro de texto
                txtVistaTexto.setText(thingsYouSaid.get(0));
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }catch(Exception ex){
        String s=ex.getMessage();
    }
    }
    //------- Método que controla cuando cambia la orientación del dispositivo Android
    @Override
    public void onConfigurationChanged(Configuration uiOptions)
    {
        super.onConfigurationChanged(uiOptions);

        // Width and height are read after the change, so width greater than height means the
        // display is now landscape.
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        Point size = new Point();
        size.x = display.getWidth();
        size.y = display.getHeight();
        // Con la pantalla más ancha que alta, según el sentido del giro se abre el lector QR o el reconocimiento de voz
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
        {
            if(size.x > size.y)
            {

                // ROTATION_0 or ROTATION_90 opens the QR scanner, and ROTATION_180 or ROTATION_270
                // opens speech recognition; either way the keyboard is hidden. When the display is
                // not wider than tall, nothing starts.
                if(rotation == Surface.ROTATION_0)
                {
                    activarQrBarcode();
                    ocultarTeclado();
                }
                else
                {
                    activarReconocimientoDeVoz();
                    ocultarTeclado();
                }


            }
        }
        else
        {
            if(size.x > size.y)
            {
                if(rotation == Surface.ROTATION_90)
                {
                    activarQrBarcode();
                    ocultarTeclado();
                }
                else
                {
                    activarReconocimientoDeVoz();
                    ocultarTeclado();
                }
            }
        }
    }
}
