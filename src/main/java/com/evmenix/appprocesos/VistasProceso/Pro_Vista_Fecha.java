/*
 * Edits one date field of a process form. onCreate reads the intent extras through initToolbar,
 * which also opens the date picker and loads any stored date. It then finds the next and previous
 * form elements and labels the footer. Every exit path first runs guardarValorClick, which
 * validates and stores the text and gates navigation. The toolbar, back button and back key return
 * to the element list. A picked date, the footer and a right-to-left swipe go to the next field,
 * and a left-to-right swipe goes to the previous one.
 */
package com.evmenix.appprocesos.VistasProceso;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;
import java.util.Calendar;

public class Pro_Vista_Fecha extends Activity implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener{

    private EditText txtFecha;


    /**
     * Static, so one handler reference is shared by all instances; it is reassigned on each
     * onCreate.
     */
    static DatabaseHandler manejador;
    private TextView mToolBarTextView   = null;
    private TextView mToolBarFooter     = null;

    private String nombreProceso;
    private String tagElemento;
    /**
     * sol_id and actFieldOrder are set only inside initToolbar, which must run before the next and
     * previous element lookups in onCreate.
     */
    int    sol_id;

    private int    idElemento = 0;
    int positionListView = 0;

    Activity ac;
    Context contexto;
    private static String processName="";
    int actFieldOrder;

    /**
     * Holds the most recently created picker; valorPorIdElemento updates whichever dialog this
     * points to.
     */
    private DatePickerDialog dpd;
    private GestureDetectorCompat mDetector;

    /**
     * Filled in onCreate; an empty list makes the footer read "Salir".
     */
    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;

    /**
     * Swipe thresholds, in pixels and pixels per second. A fling counts only if it drifts at most
     * 250 px vertically, covers more than 120 px horizontally and moves faster than 200 px/s
     * horizontally.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_fecha);
        manejador = DatabaseHandler.getInstance();
        ac=this;
        contexto =this;
        txtFecha = (EditText)findViewById(R.id.txtVistaFecha);
        // Must come first: it sets sol_id and actFieldOrder, which the two lookups below read;
        // without it they would see the default 0.
        initToolbar();
        propiedadesSiguienteElemento= manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id,actFieldOrder,contexto,Activity_Elementos_Proceso.getKeySharedPreferences());
        propiedadesElementoAnterior=manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id,actFieldOrder,contexto,Activity_Elementos_Proceso.getKeySharedPreferences());
        // Runs after the lookups because the footer label depends on propiedadesSiguienteElemento.
        initFooter();

        // Detect touched area
        mDetector = new GestureDetectorCompat(this,this);
        // Set the gesture detector as the double tap
        // listener.
        mDetector.setOnDoubleTapListener(this);
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_Fecha.processName = processName;
    }

    /**
     * Inicializa la caja de texto de la fecha y muestra el DatePicker
     * @return el EditText con las propiedades iniciales
     */

    public EditText initCampoFecha() {
        try {
            // The keyboard is disabled so the field is filled only through the picker or cleared
            // with the icon.
            Utilidades.disableSoftKeyboard(txtFecha);
            Drawable imgClear = getResources().getDrawable(R.drawable.clean_input);
            // setCompoundDrawables needs explicit bounds; the width of these bounds is also used
            // below to locate the clear icon.
            imgClear.setBounds(0, 0, imgClear.getIntrinsicWidth(), imgClear.getIntrinsicHeight());
            txtFecha.setCompoundDrawables(null, null, imgClear, null);

            txtFecha.setLines(2);

            txtFecha.setOnTouchListener(new View.OnTouchListener() {
                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_TOP = 1;
                final int DRAWABLE_RIGHT = 2;
                final int DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A touch counts as hitting the clear icon when x falls within the icon's
                        // width from the right edge. For example, with width 400 and an icon of
                        // 48, any x of 352 or more clears the text.
                        if (event.getX() >= (txtFecha.getWidth() - txtFecha.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            txtFecha.setText("");
                            return true;
                        }else {
                            // Opens a fresh picker at today's date, then moves it to the stored
                            // date, if there is one, through valorPorIdElemento.
                            tomarFecha(v,event,contexto);
                            valorPorIdElemento(idElemento);
                        }
                    }

                    return false;
                }
            });
            // The picker opens as soon as the screen is built; it is created here so
            // valorPorIdElemento can update it right afterwards.
            mostrarDatePicker(contexto);
            return txtFecha;
        }catch (Exception ex){
            ex.getMessage();
        }
        return null;
    }

    /**
     * Implementa un DatePicker para tomar la fecha
     */

    private void tomarFecha(View v, MotionEvent m,Context cn){

        try{
            // Only a finger release continues; any other action ends the method.
            switch (m.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    return;
            }
        }catch(Exception ex) {
            ex.getMessage();
            return;
        }
        try{
            // The new dialog starts at today's date, and dpd now points to it.
            final Calendar c = Calendar.getInstance();
            int year 	= c.get(Calendar.YEAR);
            int month 	= c.get(Calendar.MONTH);
            int day 	= c.get(Calendar.DAY_OF_MONTH);
            dpd = new DatePickerDialog(cn, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, so 1 is added. Month and day are padded to
                    // two digits, so 5 March 2024 (monthOfYear 2) becomes "05/03/2024".
                    int   mes  = monthOfYear + 1;
                    String mesStr = "0";
                    String dayStr = "0";
                    try {
                        if (mes < 10)
                            mesStr = "0" + mes;
                        else
                            mesStr = String.valueOf(mes);

                        if (dayOfMonth < 10)
                            dayStr = "0" + dayOfMonth;
                        else
                            dayStr = String.valueOf(dayOfMonth);
                        txtFecha.setText(dayStr + "/" + mesStr + "/" + year);
                        // The date is saved first and then the form advances, so the value is
                        // stored before the next field opens; a date that fails validation keeps
                        // the screen open.
                        if (guardarValorClick()) Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento,sol_id,tagElemento,nombreProceso,getApplicationContext(),ac,actFieldOrder);
                    }catch(Exception ex){
                        ex.getMessage();
                    }
                }
            }, year, month, day);
            dpd.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Uses the same formatting and save-then-advance flow as tomarFecha, for the picker shown when
     * the screen opens.
     */
    public void mostrarDatePicker(Context cn) {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        dpd = new DatePickerDialog(cn, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int   mes  = monthOfYear + 1;
                String mesStr = "0";
                String dayStr = "0";
                try {
                    if (mes < 10)
                        mesStr = "0" + mes;
                    else
                        mesStr = String.valueOf(mes);

                    if (dayOfMonth < 10)
                        dayStr = "0" + dayOfMonth;
                    else
                        dayStr = String.valueOf(dayOfMonth);
                    txtFecha.setText(dayStr + "/" + mesStr + "/" + year);
                    if (guardarValorClick()) Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento,sol_id,tagElemento,nombreProceso,getApplicationContext(),ac,actFieldOrder);
                }catch(Exception ex){
                    ex.getMessage();
                }

            }
        }, year, month, day);
        dpd.show();
    }
    /**
     * Inicializamos el ToolBar
     */

    private void initToolbar() {
        try {

            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);

            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the down event saves, and disabling stops a second touch from saving
                    // and navigating again. A date that fails validation keeps the screen open
                    // and the view enabled.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    mToolBarTextView.setEnabled(false);
                    if (guardarValorClick()) activityAnterior();
                    else mToolBarTextView.setEnabled(true);

                    return false;
                }
            });

            final Button button = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Follows the same down-only, disable-then-save pattern as the toolbar title.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    button.setEnabled(false);
                    if (guardarValorClick()) activityAnterior();
                    else button.setEnabled(true);
                    return false;
                }
            });

            Intent parent = getIntent();

            // The title shows the field name taken from the "elemento" extra.
            mToolBarTextView.setText(parent.getStringExtra("elemento"));

            nombreProceso = parent.getStringExtra("nombreProceso");
            positionListView = parent.getIntExtra("posicionListView", 0);
            sol_id = parent.getIntExtra("sol_id", 0);
            idElemento = parent.getIntExtra("id", 0);
            tagElemento = parent.getStringExtra("tagElemento");
            actFieldOrder=parent.getIntExtra("actFieldOrder", 0);

            // Must precede valorPorIdElemento, which calls dpd.updateDate and needs the picker
            // that initCampoFecha creates.
            initCampoFecha();
            valorPorIdElemento(parent.getIntExtra("id", 0));

            setProcessName(parent.getStringExtra("nombreProceso"));


        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Inicia el footer
     *
     */

    private void initFooter() {
        try {
            mToolBarFooter = (TextView) findViewById(R.id.txtSiguienteCampo);
            mToolBarFooter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Events other than down are consumed without acting. The footer is enabled
                    // again only when validation fails; otherwise it stays disabled while the form
                    // moves on.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
                    mToolBarFooter.setEnabled(false);
                    if (guardarValorClick()) Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento,sol_id,tagElemento,nombreProceso,getApplicationContext(),ac,actFieldOrder);
                    else mToolBarFooter.setEnabled(true);
                    return true;
                }
            });

            // Shows the next element's form name, or "Salir" when there is no next element.
            if(propiedadesSiguienteElemento.size() > 0){
                mToolBarFooter.setText(propiedadesSiguienteElemento.get(0).getSolFrmNombre());
            }else {
                mToolBarFooter.setText("Salir");
            }

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Redirige a la lista de elementos del proceso
     */
    public void activityAnterior() {
        // Returns to the element list with the list position reset to 0 and finishes this screen.
        Intent detalleProceso = new Intent(this, Activity_Elementos_Proceso.class);
        detalleProceso.putExtra("nombreProceso", nombreProceso);
        detalleProceso.putExtra("positionListView", 0);
        detalleProceso.putExtra("sol_id", sol_id);
        startActivity(detalleProceso);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

    }

    /**
     * Muestra la fecha guardada por  su id de elemento en caso de que exista
     */

    private void valorPorIdElemento(int id){
        // The stored value is expected as day/month/year: "05/03/2024" splits into 05, 03 and 2024
        // and sets the picker to year 2024, month index 2, day 5. A null or empty value leaves the
        // picker at today.
        String valorElmento=manejador.getHandlerSolForm().getValorElmentoPorId(id);
        if(valorElmento== null||valorElmento.equals("")){

        }else {
            String[] valores= valorElmento.split("/");
            dpd.updateDate(Integer.parseInt(valores[2]), (Integer.parseInt(valores[1]) - 1), Integer.parseInt(valores[0]));
            txtFecha.setText(valorElmento);
        }

    }
    /**
     * Guarda el valor ingresado si pasa las validaciones del elemento
     * @return si el valor paso las validaciones y se guardo
     */

    public boolean guardarValorClick(){
        // Checks the text against this element's configured properties; an empty message means it
        // passed.
        String mensajeValidacion= Propiedades_Elemento.validarPropiedadesElemento(manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento), txtFecha.getText().toString());

        if(!mensajeValidacion.equals("")){
            Utilidades.crearAlertDialogPersonalizado(contexto, "Process Mobile dice...", mensajeValidacion);
        }else{
            // On success the value is written to the database, then to the form's
            // shared-preferences entry under tagElemento, and then the element's rules run for
            // this request.
            Utilidades.insertarValorElementoModuloInicioProceso(txtFecha.getText().toString(), idElemento);
            Utilidades.updateDataInSharedPreferences(tagElemento,txtFecha.getText().toString(),Pro_Vista_Fecha.this,Activity_Elementos_Proceso.getKeySharedPreferences());
            Utilidades.validarReglasPorElemento(sol_id,tagElemento,contexto);
        }
        // Callers navigate only when this returns true.
        return mensajeValidacion.equals("");
    }

    /**
     * Valida si se presiono el boton back
     * @return si se presiono el back
     */

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Leaving waits for the validation result. If it fails, the dialog is shown and
                // the screen stays open.
                if (guardarValorClick()) activityAnterior();
                return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Only touches that no view consumed reach the activity, and they feed the detector that
        // reports flings.
        this.mDetector.onTouchEvent(event);
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }
    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
        try {
            // Example: a start at (500,300) and an end at (300,320) give a vertical drift of 20
            // and a horizontal distance of 200, which is over 120. With |velocityX| over 200 this
            // counts as a right-to-left swipe to the next field.
            if (Math.abs(start.getY() - finish.getY()) > SWIPE_MAX_OFF_PATH)
                return false;
            // right to left swipe
            if(start.getX() - finish.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onRightSwipe();
            }  else if (finish.getX() - start.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onLeftSwipe();
            }
        } catch (Exception e) {
            // do nothing
        }
        // Always false, so the fling is never reported as consumed.
        return false;
    }

    private void onLeftSwipe() {
        // Saves and then goes to the previous field; a failed validation keeps this screen open.
        if (guardarValorClick())
            Utilidades.redireccionarCampoAnterior(propiedadesElementoAnterior,sol_id,tagElemento,nombreProceso,getApplicationContext(),ac);
    }

    private void onRightSwipe() {
        if (guardarValorClick())
            Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento,sol_id,tagElemento,nombreProceso,getApplicationContext(),ac,actFieldOrder);
    }

    /**
     * This and the remaining gesture callbacks do nothing and consume nothing; only onFling drives
     * navigation.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }
    @Override
    public void onLongPress(MotionEvent event) { }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event){
    }
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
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
