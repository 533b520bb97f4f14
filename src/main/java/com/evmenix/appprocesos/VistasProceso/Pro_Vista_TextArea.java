/*
 * Shows one free-text field of a process request in a four-line text box, fills it with the stored
 * value and saves it back before leaving. Every exit path (toolbar title, toolbar back button,
 * hardware Back, footer, horizontal swipe) calls guardarValorClick first and navigates only when
 * that returns true. initToolbar reads the Intent extras that set the request id, field id and
 * field order, and the next and previous field queries in onCreate use them, so initToolbar must
 * run before those queries. The field id, process name and database handler are static, so they
 * are shared by every instance of this screen.
 */
package com.evmenix.appprocesos.VistasProceso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class Pro_Vista_TextArea extends Activity implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    int positionListView = 0;
    private TextView mToolBarFooter;
    private EditText txtVistaTextArea;
    private TextView mToolBarTextView = null;
    private String nombreProceso;
    private String tagElemento;
    private GestureDetectorCompat mDetector;
    /**
     * Static, so each new screen overwrites it from the "id" extra; guardarValorClick reads it to
     * find the validation rules and to store the value.
     */
    private static int idElemento;
    private static String processName = "";
    /**
     * Fling limits in pixels, and in pixels per second for the velocity, as MotionEvent and
     * GestureDetector report them.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    Context contexto;
    Activity ac;
    /**
     * Result of the next-field query; its first entry gives the footer label, and an empty list
     * shows "Salir" instead.
     */
    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;
    int sol_id;
    int actFieldOrder;

    static DatabaseHandler manejador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_textarea);

        // Shared handler instance kept in a static field; all reads and writes on this screen go
        // through it.
        manejador = DatabaseHandler.getInstance();
        contexto = this;
        ac = this;

        txtVistaTextArea = (EditText) findViewById(R.id.txtVistaTextArea);
        // initToolbar sets sol_id and actFieldOrder from the Intent, so the two queries below must
        // come after it or they would run with both still 0.
        initToolbar();

        propiedadesSiguienteElemento = manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
        propiedadesElementoAnterior = manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());

        // Runs after the next-field list is loaded because it reads that list's size to choose the
        // footer label.
        initFooter();

        // Touches that reach the activity go through this detector, which calls back onFling and
        // the other listener methods below.
        mDetector = new GestureDetectorCompat(this,this);
        mDetector.setOnDoubleTapListener(this);
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_TextArea.processName = processName;
    }


    private EditText initCampoTextArea() {
        try {
            //Icono a la derecha del campo para limpiar el texto
            Drawable imgX = getResources().getDrawable(
                    R.drawable.clean_input);
            // setCompoundDrawables draws a drawable only inside bounds that are already set, so
            // the icon is given its natural size here.
            imgX.setBounds(0, 0, imgX.getIntrinsicWidth(), imgX.getIntrinsicHeight());

            txtVistaTextArea.setLines(4);
            txtVistaTextArea.setCompoundDrawables(null,null,imgX,null);

            txtVistaTextArea.setOnTouchListener(new View.OnTouchListener() {
                // Indexes into the array from getCompoundDrawables, which is ordered left, top,
                // right, bottom.
                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_TOP = 1;
                final int DRAWABLE_RIGHT = 2;
                final int DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        // Touches in a strip at the right edge as wide as the icon clear the text.
                        // With a width of 600 and a 48-wide icon, an x of 552 or more clears
                        // it. Returning true consumes the lift; other touches pass on to the
                        // EditText.
                        if(event.getX() >= (txtVistaTextArea.getWidth() - txtVistaTextArea.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            txtVistaTextArea.setText("");
                            return true;
                        }
                    }
                    return false;
                }
            });

            //Se pone el foco en el control para que se muestre el teclado
            txtVistaTextArea.requestFocus();
            ((InputMethodManager) contexto.getSystemService(contexto.INPUT_METHOD_SERVICE)).
                    toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        catch (Exception e) {
            String mensajeError = e.getMessage();
        }
        return txtVistaTextArea;
    }

    private void initToolbar() {
        try {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the down event of a gesture saves, and disabling first stops a second
                    // touch from running it again, so the value is saved and the screen left only
                    // once. A value that fails validation keeps the screen open and the view
                    // enabled.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    mToolBarTextView.setEnabled(false);
                    if (guardarValorClick()) activityAnterior();
                    else mToolBarTextView.setEnabled(true);
                    return false;
                }
            });

            final Button btnAtrasToobal = (Button) findViewById(R.id.btnAtrasToobal);
            btnAtrasToobal.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    btnAtrasToobal.setEnabled(false);
                    if (guardarValorClick()) activityAnterior();
                    else btnAtrasToobal.setEnabled(true);
                    return false;
                }
            });

            Intent intent = getIntent();
            // The toolbar title shows the field name passed in the "elemento" extra.
            mToolBarTextView.setText(intent.getStringExtra("elemento"));
            nombreProceso = intent.getStringExtra("nombreProceso");
            positionListView = intent.getIntExtra("posicionListView", 0);
            sol_id = intent.getIntExtra("sol_id", 0);
            // Stored in the static field that the save path reads later.
            idElemento = intent.getIntExtra("id", 0);
            tagElemento = intent.getStringExtra("tagElemento");
            actFieldOrder = intent.getIntExtra("actFieldOrder", 0);

            // Sets up the clear icon, shows the keyboard, then the stored value is loaded into the
            // box.
            initCampoTextArea();
            valorPorIdElemento(intent.getIntExtra("id", 0));

            // Repeats the "nombreProceso" extra in the static holder, where other code can read it
            // through getProcessName.
            setProcessName(intent.getStringExtra("nombreProceso"));
        }
        catch (Exception e) {
            String mensajeError = e.getMessage();
        }
    }

    private void initFooter() {
        try {
            mToolBarFooter = (TextView) findViewById(R.id.txtSiguienteCampo);
            mToolBarFooter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Non-down events are also consumed here, unlike the toolbar handlers, which
                    // return false.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
                    mToolBarFooter.setEnabled(false);
                    // After a successful save, moves on to the next field using the list loaded in
                    // onCreate and the current field order.
                    if (guardarValorClick()) Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);
                    else mToolBarFooter.setEnabled(true);
                    return true;
                }
            });
            if (propiedadesSiguienteElemento.size() > 0) {
                mToolBarFooter.setText(propiedadesSiguienteElemento.get(0).getSolFrmNombre());
            }
            else
                mToolBarFooter.setText("Salir");
        }
        catch (Exception e) {
            String mensajeError = e.getMessage();
        }
    }

    private void activityAnterior() {
        // Goes back to the element list for the same process and request id; finish then drops
        // this screen so Back from the list does not return here.
        Intent i = new Intent(this, Activity_Elementos_Proceso.class);
        i.putExtra("nombreProceso", nombreProceso);
        i.putExtra("positionListView", 0);
        i.putExtra("sol_id", sol_id);
        startActivity(i);
        finish();
        // Called after startActivity and finish so the list slides in from the right.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    private void valorPorIdElemento(int idElemento) {
        // Reads the value saved earlier for this field id; when it is null the box keeps its empty
        // text.
        String valorAlmacenado = manejador.getHandlerSolForm().getValorElmentoPorId(idElemento);
        if (valorAlmacenado != "" && valorAlmacenado != null) {
            txtVistaTextArea.setText(valorAlmacenado);
        }
    }

    private void ocultarTeclado() {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text box's window token, since the keyboard was shown for that view in
        // initCampoTextArea.
        mgr.hideSoftInputFromWindow(txtVistaTextArea.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and consumed, so it saves and returns to the element list
        // like the toolbar buttons; a value that fails validation keeps the screen open.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (guardarValorClick()) activityAnterior();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Only an empty validation message lets the value be stored. Any other text is shown in a
     * dialog, nothing is saved and false is returned.
     */
    public boolean guardarValorClick() {
        //Se obtienen las propiedades para validar el campo
        ArrayList<Act_Param_Val> propiedadesElemento = manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento);
        // Se llama el metodo de validar propiedades
        String mensaje = Propiedades_Elemento.validarPropiedadesElemento(propiedadesElemento, txtVistaTextArea.getText().toString());
        // On success the steps run in order: hide the keyboard, store the value for the process
        // start module, update the SharedPreferences copy under the field's tag, then check the
        // rules for that tag.
        if (mensaje.equals("")) {
            ocultarTeclado();
            //Actualiza el modulo de inicio del proceso
            Utilidades.insertarValorElementoModuloInicioProceso(txtVistaTextArea.getText().toString(), idElemento);
            //Actualizar la información almacenada en el SharedPreferences
            Utilidades.updateDataInSharedPreferences(tagElemento, txtVistaTextArea.getText().toString(), contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
            //Validamos las reglas
            Utilidades.validarReglasPorElemento(sol_id, tagElemento, contexto);
        }
        else {
            // Shows the validation message returned for the first failing rule set under a fixed
            // title; nothing is stored in this branch.
            Utilidades.crearAlertDialogPersonalizado(contexto, "Process Mobile dice...", mensaje);
        }
        return mensaje.equals("");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The detector sees only the touches that reach the activity, that is, those no child view
        // such as the text box consumed.
        this.mDetector.onTouchEvent(event);
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // se descarta si el desplazamiento vertical es demasiado grande
            if (java.lang.Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;

            // derecha a izquierda
            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && java.lang.Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // Right-to-left drag goes to the next field: start x 500, end x 300 gives 200,
                // above 120, and with a horizontal speed over 200 this branch runs.
                onRightSwipe();
            }
            // izquierda a derecha
            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && java.lang.Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // Left-to-right drag goes to the previous field: start x 100, end x 260 gives 160,
                // above 120, so this branch runs when the speed exceeds 200.
                onLeftSwipe();
            }
        }
        catch (Exception e) {
        }
        // Returns false even after a swipe was handled, so the event is not reported as consumed.
        return false;
    }

    /**
     * Long press, show press, scroll, single tap and double tap have empty handlers; only flings
     * trigger navigation on this screen.
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Saves first, so the value typed here is stored before moving to the previous field; a value
     * that fails validation keeps the screen open.
     */
    private void onLeftSwipe() {
        if (guardarValorClick())
            Utilidades.redireccionarCampoAnterior(propiedadesElementoAnterior, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac);
    }

    private void onRightSwipe() {
        // Same save-then-move rule as the footer, going to the next field; unlike onLeftSwipe it
        // also passes the current field order.
        if (guardarValorClick()) Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento,
                sol_id,
                tagElemento,
                nombreProceso,
                getApplicationContext(),
                ac,
                actFieldOrder);
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
