/*
 * Shows the fields of one grid row as a list and lets the user open one field or delete the whole
 * row. The row's fields are read from the "PreferenciasProcesos" shared preferences under a key
 * built from user id, process, grid name and real row number. On a miss they come from the
 * database and are written back under that key. Opening a field hands the row context to
 * UtilidadesGrid.validarInformacionVista, while the title, back button, back key and deletion all
 * return to Pro_Vista_Grid through activityAnterior. Deletion edits two cache entries: the grid's
 * row list and this row's own field list.
 */
package com.evmenix.appprocesos.VistasProceso;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorHeadersGrid;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.DetalleItemGrid;
import com.evmenix.appprocesos.General.ObjectSerializer;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;

import java.io.IOException;
import java.util.ArrayList;

public class Pro_Vista_Encabezados_Grid extends AppCompatActivity {

    private ListView listaEncabezadosGrid;


    private DatabaseHandler manejador = null;

    /**
     * Grid element id from the "id" extra; it is used for the database header query and is passed
     * back to the grid view on return.
     */
    private int idElemento = 0;
    Context contexto;
    /**
     * List position from the "posicionListView" extra; the list scrolls to it when it opens, and
     * it is passed back unchanged when leaving.
     */
    private int positionListView = 0;

    private String nombreElemento;
    private String nombreProceso;
    private int    sol_id;
    /**
     * Static, so it is shared by every instance and outlives this activity; it is set from the
     * "nombreProceso" extra after the list is built.
     */
    private static String processName="";
    /**
     * Row number shown in the title, such as "Fila 2"; the cache keys and the row matching on
     * delete use numeroFilaReal instead.
     */
    private int filaGrid=0;
    private int numeroFilaReal = 0;
    private int  usuId;
    private ArrayList<Act_Fields_Colum> columnasGrid =null;

    Pro_Vista_Encabezados_Grid ac;
    ArrayList<Act_Fields_Colum>columnasPorFilaEnCache=null;

    private ArrayList<Act_Fields_Colum> listaColumnasGrid=null;

    private AdaptadorHeadersGrid adaptadorEncabezadosGrid=null;
    private int actFieldOrder;

    private TextView mToolBarTextView = null;
    private Button btnEliminarFila;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_encabezados_grid);
        manejador = DatabaseHandler.getInstance();
        contexto = this;
        ac=this;
        listaEncabezadosGrid = (ListView)findViewById(R.id.lstListaEncabezadosGrid);
        // initToolbar also reads the intent extras and fills the list, so everything that depends
        // on the extras runs from there.
        initToolbar();
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_Encabezados_Grid.processName = processName;
    }

    /**
     * Inicializa el ToolBar
     */

    private void initToolbar() {
        try {

            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    activityAnterior();
                    return false;
                }
            });

            final Button button = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The button gets every event of the gesture; once disabled, the later ones
                    // no longer reach this listener, so the grid opens once.
                    button.setEnabled(false);
                    activityAnterior();
                    return false;
                }
            });
            // Disabled on the first touch so a second touch cannot open another confirmation
            // dialog; the dialog's cancel button enables it again.
            btnEliminarFila=(Button)  findViewById(R.id.btnBorrarFilaGrid);
            btnEliminarFila.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    btnEliminarFila.setEnabled(false);
                    mostrarDialogoParaBorrarFila();
                    return false;
                }
            });


            Intent parent = getIntent();
            nombreElemento      = parent.getStringExtra("nombreGrid");
            nombreProceso       = parent.getStringExtra("nombreProceso");
            positionListView    = parent.getIntExtra("posicionListView", 0);
            sol_id              = parent.getIntExtra("sol_id", 0);
            idElemento = parent.getIntExtra("id", 0);
            filaGrid            = parent.getIntExtra("filaGrid",0);
            numeroFilaReal      = parent.getIntExtra("numeroFilaReal",0);
            actFieldOrder       = parent.getIntExtra("actFieldOrder",0);
            // The user id comes from Activity_Iniciar_Proceso's static state, not from the intent.
            // It must be set before listarElementos because it is the first part of the cache key.
            usuId               = Activity_Iniciar_Proceso.getUsuId();
            // Title example: grid "Gastos" with filaGrid 2 gives "Gastos Fila 2".
            mToolBarTextView.setText(parent.getStringExtra("nombreGrid")+" Fila "+filaGrid);

            mPrefs = getSharedPreferences("PreferenciasProcesos",Context.MODE_PRIVATE);
            prefsEditor =mPrefs.edit();
            // Runs only after all extras are read, since both the cache key and the database query
            // depend on them.
            listarElementos(idElemento);
            setProcessName(parent.getStringExtra("nombreProceso"));

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Muestra un diálogo para confirmar el borrado de la fila
     */

    public void mostrarDialogoParaBorrarFila(){
        AlertDialog.Builder alertDialogo = new AlertDialog.Builder(this);
        alertDialogo.setTitle("Process Mobile Dice...");
        alertDialogo.setMessage("¿Esta seguro que desea eliminar esta fila?");
        alertDialogo.setCancelable(false);
        // Deletes first and then leaves; the delete button stays disabled because the activity
        // finishes.
        alertDialogo.setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo, int id) {
                dialogo.cancel();
                deleteRowGrid();
                activityAnterior();
            }
        });
        alertDialogo.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo, int id) {
                btnEliminarFila.setEnabled(true);
                dialogo.cancel();
            }
        });
        alertDialogo.show();
    }
    /**
     * Regresa a la vista del grid
     */


    public void activityAnterior() {
        // Rebuilds the grid view's intent from this screen's fields; the grid name goes under
        // "elemento" although it arrived as "nombreGrid". finish() drops this screen so the grid
        // view replaces it instead of stacking on top.
        Intent detalleProceso = new Intent(this, Pro_Vista_Grid.class);
        detalleProceso.putExtra("nombreProceso",     nombreProceso);
        detalleProceso.putExtra("elemento",          nombreElemento);
        detalleProceso.putExtra("sol_id",            sol_id);
        detalleProceso.putExtra("filaGrid",          filaGrid);
        detalleProceso.putExtra("id",                idElemento);
        detalleProceso.putExtra("actFieldOrder",     actFieldOrder);
        detalleProceso.putExtra("posicionListView",  positionListView);
        startActivity(detalleProceso);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    private  void listarElementos(final int idGrid){
        // Key example: user 7, process "Alta", grid "Gastos" and real row 3 give
        // "7_Alta_Gastos_3". An empty result means either no cached entry or a read failure, and
        // both cases fall through to the database.
        ArrayList<Act_Fields_Colum> columnasPorFilaEnCache=getDataInCache(Pro_Vista_Encabezados_Grid.this,usuId+"_"+nombreProceso+"_"+nombreElemento+"_"+numeroFilaReal);
        if(columnasPorFilaEnCache.size()>0){
            Utilidades.generarListaEncabezadosGrid(this,columnasPorFilaEnCache,adaptadorEncabezadosGrid,listaColumnasGrid,listaEncabezadosGrid);
        }else{
            // The database list is cached before display, so the next visit to this row skips the
            // query.
            columnasGrid= manejador.getHandlerSolFormColum().getListaHeadersPorGrid(idGrid);
            saveDataInCache(Pro_Vista_Encabezados_Grid.this,columnasGrid,usuId+"_"+nombreProceso+"_"+nombreElemento+"_"+numeroFilaReal);
            Utilidades.generarListaEncabezadosGrid(this,columnasGrid,adaptadorEncabezadosGrid,listaColumnasGrid,listaEncabezadosGrid);
        }

        listaEncabezadosGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Besides the field's label, type, value, id and name, the clicked position i is
                // passed on.
                Act_Fields_Colum act_fields_colum=(Act_Fields_Colum)adapterView.getItemAtPosition(i);
                UtilidadesGrid.validarInformacionVista(sol_id,idGrid,act_fields_colum.getSolCLabel(),act_fields_colum.getSolCType(),nombreProceso,i,contexto,ac,nombreElemento,filaGrid,act_fields_colum.getSolCValue(),actFieldOrder,act_fields_colum.getSolCId(),numeroFilaReal,act_fields_colum.getActFieldName());
            }
        });
        // Scrolls over 2000 ms so the row selected before leaving comes back into view.
        listaEncabezadosGrid.smoothScrollToPositionFromTop(positionListView,0,2000);
    }

    /**
     * Serializes the whole list into one string under the given key. commit() writes
     * synchronously. If serialization throws, the commit still runs and leaves that key unchanged.
     */
    public static void saveDataInCache(Context context, ArrayList<Act_Fields_Colum> items,String nombre) {
        //Obtenemos una instancia de las preferencias compartidas
        //Modo privado Para que las preferencias solo se usen desde nuestra app
        SharedPreferences settings = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        //obtenemos el  objeto editor
        SharedPreferences.Editor editor = settings.edit();
        //Grabamos cada uno de los datos en el editor
        try {
            //El objeto a salvar lo pasamos a bytes [] y lo salvamos como String
            editor.putString(nombre, ObjectSerializer.serialize(items));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //confirmamos los cambios
        editor.commit();
    }


    public  void deleteRowGrid() {
        // The grid's row list uses a different key order: process, grid, then user, for example
        // "Alta_Gastos_7". Rows whose getIdFila equals numeroFilaReal are removed from it, and the
        // list is saved back.
        ArrayList<DetalleItemGrid> listaDetalle= Pro_Vista_Grid.getDataInCache(contexto,nombreProceso + "_" + nombreElemento+"_"+usuId);
        for(int i=0;i<listaDetalle.size();i++){
            if(listaDetalle.get(i).getIdFila()==numeroFilaReal){
                listaDetalle.remove(i);
            }
        }
        Pro_Vista_Grid.saveDataInCache(contexto,nombreProceso + "_" + nombreElemento+"_"+usuId,listaDetalle);
        // The row's own field cache is removed as well, so reopening a row with the same real
        // number reloads its fields from the database.
        SharedPreferences settings = getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.remove(usuId+"_"+nombreProceso+"_"+nombreElemento+"_"+numeroFilaReal);
        prefsEditor.commit();
    }

    /**
     * Returns an empty list when the key is absent, because the default value is a serialized
     * empty list. It also returns an empty list when an IOException is thrown.
     */
    public static ArrayList<Act_Fields_Colum> getDataInCache(Context context, String nombre) {
        ArrayList<Act_Fields_Colum> items = new ArrayList<Act_Fields_Colum>();
        SharedPreferences settings = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        //Cargamos la lista guardada con la clave indicada y como valor por defecto una lista vacía
        try {
            String lastItems = ObjectSerializer.serialize(new ArrayList<Act_Fields_Colum>());
            items = (ArrayList<Act_Fields_Colum>) ObjectSerializer.deserialize(settings.getString(nombre, lastItems));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and consumed; every other key returns false and is left
        // unhandled here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activityAnterior();
                return true;
        }

        return false;
    }

}
