package com.evmenix.appprocesos.VistasProceso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorItemGrid;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.General.DetalleItemGrid;
import com.evmenix.appprocesos.General.ObjectSerializer;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Muestra las filas de un grid. La lista de filas se guarda en "PreferenciasProcesos" con la clave
 * nombreProceso_nombreGrid_usuId y los valores de cada fila con la clave de Pro_Vista_Encabezados_Grid.
 */
public class Pro_Vista_Grid extends Activity {

    private ListView listaItemsGrid;
    private TextView mToolBarTextView = null;
    private String nombreProceso;
    private String nombreGrid;
    private int sol_id;
    private int idGrid;
    private int actFieldOrder;
    private int positionListView = 0;
    private int usuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_grid);
        listaItemsGrid = (ListView) findViewById(R.id.listaItemsGrid);
        initToolbar();
        listarFilas();
    }

    private void initToolbar() {
        mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
        mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mToolBarTextView.setEnabled(false);
                activityAnterior();
                return false;
            }
        });
        final Button btnAtras = (Button) findViewById(R.id.btnAtrasToobal);
        btnAtras.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btnAtras.setEnabled(false);
                activityAnterior();
                return false;
            }
        });

        Intent intent = getIntent();
        nombreGrid = intent.getStringExtra("elemento");
        nombreProceso = intent.getStringExtra("nombreProceso");
        sol_id = intent.getIntExtra("sol_id", 0);
        idGrid = intent.getIntExtra("id", 0);
        actFieldOrder = intent.getIntExtra("actFieldOrder", 0);
        positionListView = intent.getIntExtra("posicionListView", 0);
        usuId = Activity_Iniciar_Proceso.getUsuId();
        mToolBarTextView.setText(nombreGrid);
        // Encabezados de los campos que se muestran en cada fila
        ((TextView) findViewById(R.id.explicacionCamposGrid)).setText(TextUtils.join(" | ", UtilidadesGrid.obtenerEncabezadosAMostrarExplicacionGrid(idGrid)));
    }

    private void listarFilas() {
        final ArrayList<DetalleItemGrid> filas = getDataInCache(this, nombreProceso + "_" + nombreGrid + "_" + usuId);
        ArrayList<String> tags = UtilidadesGrid.obtenerTagsCamposAMostrarGrid(idGrid);
        for (int i = 0; i < filas.size(); i++) {
            ArrayList<Act_Fields_Colum> columnas = Pro_Vista_Encabezados_Grid.getDataInCache(this, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + filas.get(i).getIdFila());
            filas.get(i).setNumeroFila(String.valueOf(i + 1));
            filas.get(i).setPrimerCampoParametrizado(valorColumna(columnas, tags, 0));
            filas.get(i).setSegundoCampoParametrizado(valorColumna(columnas, tags, 1));
            filas.get(i).setTercerCampoParametrizado(valorColumna(columnas, tags, 2));
        }
        listaItemsGrid.setAdapter(new AdaptadorItemGrid(this, R.layout.item_grid, filas));
        listaItemsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                abrirFila(filas.get(position).getIdFila(), position + 1);
            }
        });
        listaItemsGrid.smoothScrollToPositionFromTop(positionListView, 0, 2000);
    }

    private String valorColumna(ArrayList<Act_Fields_Colum> columnas, ArrayList<String> tags, int indice) {
        for (int i = 0; indice < tags.size() && i < columnas.size(); i++) {
            if (tags.get(indice).equals(columnas.get(i).getActFieldName())) {
                return columnas.get(i).getSolCValue();
            }
        }
        return "";
    }

    /**
     * Agrega una fila al grid (el id de fila nunca se reutiliza) y abre sus columnas
     */
    public void agregarFilaClick(View view) {
        ArrayList<DetalleItemGrid> filas = getDataInCache(this, nombreProceso + "_" + nombreGrid + "_" + usuId);
        int idFila = 1;
        for (DetalleItemGrid fila : filas) {
            idFila = Math.max(idFila, fila.getIdFila() + 1);
        }
        filas.add(new DetalleItemGrid(String.valueOf(filas.size() + 1), "", "", "", idGrid, idFila));
        saveDataInCache(this, nombreProceso + "_" + nombreGrid + "_" + usuId, filas);
        abrirFila(idFila, filas.size());
    }

    private void abrirFila(int idFila, int numeroFila) {
        Intent intent = new Intent(this, Pro_Vista_Encabezados_Grid.class);
        intent.putExtra("nombreGrid", nombreGrid);
        intent.putExtra("nombreProceso", nombreProceso);
        intent.putExtra("sol_id", sol_id);
        intent.putExtra("id", idGrid);
        intent.putExtra("actFieldOrder", actFieldOrder);
        intent.putExtra("filaGrid", numeroFila);
        intent.putExtra("numeroFilaReal", idFila);
        intent.putExtra("posicionListView", 0);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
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

    public static void saveDataInCache(Context context, String nombre, ArrayList<DetalleItemGrid> items) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).edit();
        try {
            editor.putString(nombre, ObjectSerializer.serialize(items));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * Nunca retorna null: sin datos guardados retorna una lista vacia
     */
    public static ArrayList<DetalleItemGrid> getDataInCache(Context context, String nombre) {
        ArrayList<DetalleItemGrid> items = null;
        SharedPreferences settings = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
        try {
            items = (ArrayList<DetalleItemGrid>) ObjectSerializer.deserialize(settings.getString(nombre, ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items == null ? new ArrayList<DetalleItemGrid>() : items;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activityAnterior();
                return true;
        }
        return false;
    }
}
