/*
 * Shows one grid cell as a date field with a picker and writes the chosen date back into a cached
 * grid row, as day/month/year with a two-digit day and month. On opening, initToolbar reads the
 * intent extras, sets up the field, shows a date picker at once and then fills in the stored
 * value. Picking a date, touching the title or back button, or pressing the back key runs
 * guardarValorElemento. That method validates the text against the column's parameter rows and
 * stores it in the cached row entry labelled with the title only when it is valid. Each of these
 * actions returns to the grid header view only after a successful save.
 */
package com.evmenix.appprocesos.VistasProceso.VistasGrid;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;

import java.util.ArrayList;
import java.util.Calendar;

public class Pro_Vista_Fecha_Grid extends Activity {

    private EditText txtFecha;
    private int idElemento = 0;
    private String valorElemento;
    private static String processName = "";
    private TextView mToolBarTextView = null;
    private TextView mToolBarFooter;
    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;
    int positionListView = 0;
    int actFieldOrder;
    private String nombreProceso;
    private String nombreGrid;
    Activity ac;
    Context contexto;
    int filaGrid;
    int sol_id;
    private String tagElemento;
    int usuId;
    int sol_c_id;
    int numeroFilaReal;


    static DatabaseHandler manejador;

    /**
     * Define la fecha para ser utilizada por el componente encargado de seleccionar fecha
     */
    private DatePickerDialog dpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_fecha_grid);

        manejador = DatabaseHandler.getInstance();
        this.ac = this;
        this.contexto = this;

        // Must be found before initToolbar, which calls initCampoFecha and ponerValorPorIdElemento
        // and both of them use this field.
        this.txtFecha = (EditText) findViewById(R.id.txtVistaFecha);

        initToolbar();

        // Uses the sol_id and actFieldOrder that initToolbar has just read from the intent; before
        // that call both would be 0.
        this.propiedadesSiguienteElemento = manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(this.sol_id, this.actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
        this.propiedadesElementoAnterior = manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(this.sol_id, this.actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_Fecha_Grid.processName = processName;
    }

    /**
     * Turns the field into a picker target instead of a typing field: the soft keyboard is off, a
     * clear icon sits on the right and two lines are shown. Releasing a touch on the icon clears
     * the text, and releasing it anywhere else opens a fresh picker. A picker is also shown right
     * away. The method returns the field, or null if anything throws.
     */
    public EditText initCampoFecha() {
        try {
            Utilidades.disableSoftKeyboard(this.txtFecha);
            Drawable imgClrTxt = getResources().getDrawable(R.drawable.clean_input);
            // setCompoundDrawables draws a drawable only within bounds already set on it, so the
            // intrinsic size is applied first. The touch test below also reads these bounds to
            // find the icon's width.
            imgClrTxt.setBounds(0, 0, imgClrTxt.getIntrinsicWidth(), imgClrTxt.getIntrinsicHeight());

            this.txtFecha.setCompoundDrawables(null, null, imgClrTxt, null);
            this.txtFecha.setLines(2);

            this.txtFecha.setOnTouchListener(new View.OnTouchListener() {
                // These index the array returned by getCompoundDrawables, which is ordered left,
                // top, right, bottom; only the right one is used.
                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_TOP = 1;
                final int DRAWABLE_RIGHT = 2;
                final int DRAWABLE_BOTTOM = 3;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A touch released at or right of this x clears the field instead of
                        // opening the picker. For example, a width of 600 and an icon width
                        // of 48 give 552.
                        int x = txtFecha.getWidth() - txtFecha.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width();
                        if (event.getX() >= x) {
                            txtFecha.setText("");
                            return true;
                        }
                        tomarFecha(v, event, contexto);
                    }
                    return false;
                }
            });
            // This picker opens as soon as the screen is built. It also sets dpd, which
            // ponerValorPorIdElemento later moves to the stored date.
            mostrarDatePicker(this.contexto);
            return this.txtFecha;
        } catch (Exception ex) {
            String message = ex.getMessage();
            return null;
        }
    }

    /**
     * ------------------------
     * METODOS PARA TOMAR FECHA
     * ------------------------
     */

    private void tomarFecha(View v, MotionEvent event, final Context contexto) {
        // Repeats the ACTION_UP check the caller has already made; any other action returns
        // without opening a picker.
        try {
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return;
            }

        } catch (Exception e) {
            String message = e.getMessage();
            return;
        }

        try {
            // Se obtiene una instancia del calendario:
            final Calendar c = Calendar.getInstance();

            // Se obtienen los valores actuales:
            int anio = c.get(Calendar.YEAR);
            int mes = c.get(Calendar.MONTH);
            int dia = c.get(Calendar.DAY_OF_MONTH);

            // Se crea un dialogo este se mostrara luego:
            dpd = new DatePickerDialog(contexto, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    //Muestro la fecha en la caja de texto
                    month = month + 1;
                    try {
                        // DatePicker months start at 0, which is why month was raised by one
                        // above. Day and month get a leading zero below 10, so month index 2 and
                        // day 5 give "05/03/" followed by the year.
                        String monthString = month < 10 ? "0" + month : String.valueOf(month);
                        String dayString = day < 10 ? "0" + day : String.valueOf(day);
                        txtFecha.setText(dayString + "/" + monthString + "/" + year);

                        // Choosing a date saves it and returns to the grid headers in one step; a
                        // date that fails validation keeps the screen open.
                        if (guardarValorElemento())
                            UtilidadesGrid.regresarVistaEncabezadosGrid(Pro_Vista_Fecha_Grid.this.contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    } catch (Exception ex) {
                        String message = ex.getMessage();
                    }
                }
            }, anio, mes, dia);

            // Each qualifying touch builds and shows a new dialog, which replaces dpd. The dialog
            // starts at the current day, not at the date already in the field.
            this.dpd.show();
        } catch (Exception ex) {
        }
    }


    /**
     * Same dialog and handler as in tomarFecha, but called once from initCampoFecha while the
     * screen is being built. Its picker starts at the current day until ponerValorPorIdElemento
     * moves it.
     */
    public void mostrarDatePicker(final Context contexto) {
        // Se obtiene una instancia del calendario:
        final Calendar c = Calendar.getInstance();

        // Se obtienen los valores actuales:
        int anio = c.get(Calendar.YEAR);
        int mes = c.get(Calendar.MONTH);
        int dia = c.get(Calendar.DAY_OF_MONTH);

        // Se crea un dialogo y se muestra:
        this.dpd = new DatePickerDialog(contexto, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                //Muestro la fecha en la caja de texto
                month = month + 1;
                try {
                    String monthString = month < 10 ? "0" + month : String.valueOf(month);
                    String dayString = day < 10 ? "0" + day : String.valueOf(day);
                    txtFecha.setText(dayString + "/" + monthString + "/" + year);

                    if (guardarValorElemento())
                        UtilidadesGrid.regresarVistaEncabezadosGrid(Pro_Vista_Fecha_Grid.this.contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                } catch (Exception ex) {
                    String message = ex.getMessage();
                }
            }
        }, anio, mes, dia);
        this.dpd.show();
    }


    /**
     * ****************** Logica Toolbar ******************
     */
    private void initToolbar() {
        // Sets up both exits, then reads the intent extras with 0 as the default for every int,
        // prepares the field and loads the stored value. Any exception is swallowed.
        try {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the down event saves and navigates, and once the title is disabled a
                    // second touch no longer reaches this listener. A date that fails validation
                    // keeps the screen open and the title enabled.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    mToolBarTextView.setEnabled(false);
                    if (guardarValorElemento()) UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    else mToolBarTextView.setEnabled(true);
                    return false;
                }
            });

            final Button button = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The back button repeats the title's handling, down event only, and is
                    // enabled again only when validation fails.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                    button.setEnabled(false);
                    if (guardarValorElemento()) UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                    else button.setEnabled(true);
                    return false;
                }
            });

            Intent intent = getIntent();
            mToolBarTextView.setText(intent.getStringExtra("elemento"));
            this.nombreProceso = intent.getStringExtra("nombreProceso");
            this.positionListView = intent.getIntExtra("posicionListView", 0);
            this.sol_id = intent.getIntExtra("sol_id", 0);
            this.idElemento = intent.getIntExtra("id", 0);
            this.tagElemento = intent.getStringExtra("tagElemento");
            this.actFieldOrder = intent.getIntExtra("actFieldOrder", 0);
            this.nombreGrid = intent.getStringExtra("nombreGrid");
            this.filaGrid = intent.getIntExtra("filaGrid", 0);
            this.usuId = Activity_Iniciar_Proceso.getUsuId();
            this.sol_c_id = intent.getIntExtra("solCId", 0);
            this.valorElemento = intent.getStringExtra("valorElemento");
            this.numeroFilaReal = intent.getIntExtra("numeroFilaReal", 0);

            // initCampoFecha creates dpd, so it has to run before ponerValorPorIdElemento, which
            // calls updateDate on it.
            this.initCampoFecha();
            this.ponerValorPorIdElemento(this.valorElemento);
            // If the stored value fails to parse, ponerValorPorIdElemento throws into the catch
            // below, and this line is then skipped.
            setProcessName(intent.getStringExtra("nombreProceso"));
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Reads the stored text as day, month and year separated by slashes. Parts 5, 3 and a year
     * give day 5 and picker month index 2. The text itself is put back unchanged in the field.
     * Fewer than three parts, or a part that is not a number, throws.
     */
    private void ponerValorPorIdElemento(String valorElemento) {
        if (valorElemento != null && !valorElemento.isEmpty()) {

            //Si el elemento tiene un valor almacenado en la bd, se debe colocar en la vista
            String[] fecha = valorElemento.split("/");
            int year = Integer.parseInt(fecha[2]);
            int month = Integer.parseInt(fecha[1]) - 1;
            int day = Integer.parseInt(fecha[0]);
            dpd.updateDate(year, month, day);
            this.txtFecha.setText(valorElemento);

        }
    }


    /**
     * Validates the field text against the column's parameter rows, looked up by element id and
     * column id; an empty message counts as valid. Returns true only when the value was written to
     * the cache.
     */
    public boolean guardarValorElemento() {

        ArrayList<Act_Param_Val> listaPropiedadesColumnaGrid = manejador.getHandlerSolParamVal().getListaPropiedadesPorColumnaGrid(this.idElemento, this.sol_c_id);
        String mensajeError = Propiedades_Elemento.validarPropiedadesElemento(listaPropiedadesColumnaGrid, this.txtFecha.getText().toString());

        if (!mensajeError.equals("")) {
            // On a validation error only the alert shows, nothing is written to the cache and
            // false is returned.
            Utilidades.crearAlertDialogPersonalizado(this.contexto, "Process Mobile dice...", mensajeError);
        } else {
            Utilidades.disableSoftKeyboard(this.txtFecha);

            // Same key format as in the header view's cache: user id, process name, grid name and
            // real row number joined by underscores. For example, 7, P, G and 3 give "7_P_G_3".
            ArrayList<Act_Fields_Colum> actFieldsColum = Pro_Vista_Encabezados_Grid.getDataInCache(Pro_Vista_Fecha_Grid.this, this.usuId + "_" + this.nombreProceso + "_" + this.nombreGrid + "_" + this.numeroFilaReal);

            // Every entry whose label matches the toolbar title gets the date text, and the whole
            // list is then saved back under the same key.
            for (int x = 0; x < actFieldsColum.size(); x++) {
                if (actFieldsColum.get(x).getSolCLabel().equals(this.mToolBarTextView.getText().toString())) {
                    actFieldsColum.get(x).setSolCValue(this.txtFecha.getText().toString());
                }
            }

            Pro_Vista_Encabezados_Grid.saveDataInCache(Pro_Vista_Fecha_Grid.this, actFieldsColum, this.usuId + "_" + this.nombreProceso + "_" + this.nombreGrid + "_" + this.numeroFilaReal);
        }
        return mensajeError.equals("");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is marked as handled even when validation fails, so the screen
                // stays open with the alert instead of closing. super.onKeyUp is never called for
                // it.
                if (guardarValorElemento()) UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);
                return true;
        }
        return false;
    }

}
