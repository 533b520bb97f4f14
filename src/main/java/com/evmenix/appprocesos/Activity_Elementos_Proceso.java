package com.evmenix.appprocesos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmenix.appprocesos.Adapter.AdaptadorElementosProceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Formulario;
import com.evmenix.appprocesos.General.ObjectSerializer;
import com.evmenix.appprocesos.General.Str;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.General.XmlGenerator;
import com.evmenix.appprocesos.Sync.SaveForm;
import com.evmenix.appprocesos.Sync.UploadFiles;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Clase para visualizar los elementos que contiene el proceso seleccionado
 */
public class Activity_Elementos_Proceso extends AppCompatActivity {

    private DatabaseHandler manejador = null;
    private ListView listaProcesos;
    private ArrayList<Act_Fields> listaElementos;
    /**
     * Set from the intent extra "positionListView" (note the spelling); stays 0 when the extra is
     * absent.
     */
    int posicionListView = 0;
    private ArrayList<Act_Fields> listaDetalleProcesos = null;
    private AdaptadorElementosProceso adaptadorElementosProceso = null;
    int sol_id;
    Context ctx;
    private TextView mToolBarTextView = null;
    private TextView txtCantidadNovedades = null;
    /**
     * Static, so every instance and the static helpers share one key. initToolbar sets it before
     * any read in this class.
     */
    static String keySharedPreferences = "";
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    int usuId;
    Activity ac;

    /**
     * Define el layout y hace la instancia a la base de datos
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elementos_proceso);
        ctx = this;
        manejador = DatabaseHandler.getInstance();
        ac = this;
        this.mPrefs = getSharedPreferences("PreferenciasProcesos", MODE_PRIVATE);
        this.prefsEditor = this.mPrefs.edit();
        // initToolbar must run before listarElementos. It fills mToolBarTextView, sol_id, usuId,
        // posicionListView and the preferences key, which listarElementos reads.
        initToolbar();
        listaProcesos = (ListView) findViewById(R.id.lstListaProcesos);
        listarElementos();
    }

    /**
     * Metodo para retornar el valor estatico y comunicar la key de las preferences con la de memoria
     *
     * @return
     */
    public static String getKeySharedPreferences() {
        return keySharedPreferences;
    }

    /**
     * Metodo para asignar el valor estatico a la key de las preferences
     *
     * @param keySharedPreferences
     */
    public static void setKeySharedPreferences(String keySharedPreferences) {
        Activity_Elementos_Proceso.keySharedPreferences = keySharedPreferences;
    }

    /**
     * Metodo para listar todos los elementos dependiendo del id de la solicitud seleccionada
     */
    public void listarElementos() {

        // A cached list stored under this key wins over the database, so edits made earlier on
        // this screen survive reopening. Only an empty cache falls back to the database query by
        // sol_id, and that result is then cached.
        ArrayList<Act_Fields> listaElement = getElementsToSharedPreferences(getKeySharedPreferences(), this);
        if (listaElement.size() > 0) {
            Utilidades.generarListaElementosProcesos(this, listaElement, adaptadorElementosProceso, listaDetalleProcesos, listaProcesos, mToolBarTextView.getText().toString(), usuId);
        } else {
            listaElementos = manejador.getHandlerSolForm().getListaElementosPorSolicitud(sol_id);
            Utilidades.generarListaElementosProcesos(this, listaElementos, adaptadorElementosProceso, listaDetalleProcesos, listaProcesos, mToolBarTextView.getText().toString(), usuId);
            saveElementsToSharedPreferences(listaElementos, getKeySharedPreferences(), this.ctx);
        }

        listaProcesos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int posicion, final long id) {

                // Obtener el tipo de elemento seleccionado
                Act_Fields elementoSeleccionado = (Act_Fields) parent.getItemAtPosition(posicion);

                // Only the exact string "true" blocks opening an element; any other value lets the
                // tap through.
                if (!elementoSeleccionado.getActFieldReadonly().equals("true")) {
                    int tipoElemento = elementoSeleccionado.getSolFrmType();

                    Utilidades.validarInformacionVista(elementoSeleccionado.getSolFrmId(),
                            elementoSeleccionado.getSolFrmNombre(),
                            tipoElemento,
                            mToolBarTextView.getText().toString(),
                            posicion,
                            elementoSeleccionado.getActFieldName(),
                            elementoSeleccionado.getActFieldOrder(),
                            ac,
                            ctx,
                            sol_id, R.anim.slide_left_in, R.anim.slide_left_out);

                }
            }
        });

        // Marks the row at the position passed in the intent, 0 by default, with the selected
        // color, when the list has that row.
        if (posicionListView < listaProcesos.getCount()) {
            Act_Fields selectedView = (Act_Fields) listaProcesos.getItemAtPosition(posicionListView);
            selectedView.setActFieldLastElementSelected(getResources().getColor(R.color.color_list_item_selected));
        }

        // Scrolls that row to the top over 2000 ms.
        listaProcesos.smoothScrollToPositionFromTop(posicionListView, 0, 2000);
    }

    /**
     * Metodo para iniciar el el plain text del toolbar
     */
    private void initToolbar() {
        // Every exception is swallowed. Any field assigned after the failing step keeps its
        // earlier value, such as sol_id 0 or the previous static key.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_title);
            txtCantidadNovedades = (TextView) findViewById(R.id.txtCantidadNovedades);
            mToolBarTextView.requestFocus();
            mToolBarTextView.setSelected(true);
            mToolBarTextView.setFocusable(true);
            mToolBarTextView.setFocusableInTouchMode(true);
            Button btnAtras = (Button) findViewById(R.id.btnMenu);
            setSupportActionBar(toolbar);


            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //enabling back button
            getSupportActionBar().setDisplayShowTitleEnabled(false); //hiding the title
            // The navigation icon is hidden, so back navigation goes through btnAtras instead.
            toolbar.setNavigationIcon(null); //hiding the navigation icon
            // Only ACTION_DOWN goes back, so one touch starts one screen. Returning false
            // leaves the event unconsumed.
            btnAtras.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        activityAnterior();
                    }
                    return false;
                }
            });
            btnAtras.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_atras_azul));
            Intent intent = getIntent();
            mToolBarTextView.setText(intent.getStringExtra("nombreProceso"));
            txtCantidadNovedades.setText(String.valueOf(Utilidades.cantidadPendientes));
            sol_id = intent.getIntExtra("sol_id", 0);
            posicionListView = intent.getIntExtra("positionListView", 0);
            usuId = Activity_Iniciar_Proceso.getUsuId();
            // Gives each process and user a separate cache. For example, "Compras" with usu_id "7"
            // gives the key "Compras_7".
            setKeySharedPreferences(intent.getStringExtra("nombreProceso") + "_" + mPrefs.getString("usu_id", ""));
        } catch (Exception e) {
        }
    }

    /**
     * Metodo para cambiar a la activity anterior
     */
    public void activityAnterior() {
        // Starts a new Activity_Iniciar_Proceso and finishes this one instead of returning to an
        // existing instance on the stack.
        Intent activity = new Intent(this, Activity_Iniciar_Proceso.class);
        startActivity(activity);
        finish();
    }

    /**
     * Metodo que valida y envia los elementos del formulario cuando se hace clic sobre el boton guardar
     *
     * @param view
     */
    public void guardarSolicitudClick(View view) {

        // Without connectivity, nothing is validated or sent; only a toast is shown.
        if (Utilidades.validarConexionInternet(this)) {

            ArrayList<String> mensajesError = XmlGenerator.validarValoresElementos(sol_id, this, mToolBarTextView.getText().toString(), usuId, getKeySharedPreferences());
            // An empty first entry means validation passed. Otherwise it holds the comma-separated
            // names of the missing fields.
            if (mensajesError.get(0).equals("")) {
                //vamos a buscar los nombres de los input de los tipo files
                ArrayList<String> nombresInputFiles = manejador.getHandlerSolForm().getElementsTypeFileBySolId(sol_id);
                // The files of every image field go in one upload: empty fields are dropped and the rest joined.
                nombresInputFiles.removeAll(Arrays.asList(null, ""));
                if (nombresInputFiles.size() > 1) nombresInputFiles.set(0, TextUtils.join("&", nombresInputFiles));

                // No file field with files sends the form with no file data. Otherwise the
                // "&"-separated file paths are handed to UploadFiles.
                if (nombresInputFiles.isEmpty() || nombresInputFiles.get(0) == null) { // si entra aqui quiere decir que no tiene ningun elementos de tipo files
                    sendInfoForm("");
                } else {
                    //Divide el String que tiene la informacion de los elementos de tipo FILES
                    if (!nombresInputFiles.get(0).equals("")) {
                        String[] elementos = nombresInputFiles.get(0).split("&");
                        new UploadFiles(this, this, elementos).execute();
                    } else {
                        sendInfoForm("");
                    }
                }
            } else {
                mostrarMensajeValidacionCamposVacios(mensajesError.get(0));
            }
        } else
            Toast.makeText(getApplicationContext(), "No tiene conexion a intenet", Toast.LENGTH_SHORT).show();
    }

    /**
     * Crea un alertDialog personalizado para mostrar el mensaje de la validacion de campos vacios
     *
     * @param camposVacios
     */
    public void mostrarMensajeValidacionCamposVacios(String camposVacios) {

        // Flags every item whose name exactly matches a reported field with required = 1, then
        // rebuilds the list so the flags show.
        ArrayList<Act_Fields> listaOriginal = ((AdaptadorElementosProceso) listaProcesos.getAdapter()).listaOriginal;
        String[] elementos = camposVacios.split(",");
        String coleccion = "Los siguientes campos son requeridos:\n";
        for (int i = 0; i < elementos.length; i++) {
            coleccion = coleccion + "\n - " + elementos[i] + ".";
            //recorrremos el listadoOriginal con los nombres de los input para ver si alguno de estos es requerido
            //si lo es se recorre hasta encontrar el input requerido y se actualiza el estado a 1 el cual es el requerido
            // para realizar la busqueda
            for (int j = 0; j < listaOriginal.size(); j++) {
                if (listaOriginal.get(j).getSolFrmNombre().equals(elementos[i])) {
                    listaOriginal.get(j).setActFieldRequired(1);
                }
            }
        }
        Utilidades.generarListaElementosProcesos(this, listaOriginal, adaptadorElementosProceso, listaDetalleProcesos, listaProcesos, mToolBarTextView.getText().toString(), usuId);
        //creamos un dialogo personalizado
        Utilidades.crearAlertDialogPersonalizado(this, "Process Mobile Dice...", coleccion);
    }

    /**
     * Metodo para enviar al servicio la informacion a grabar correspondiente Datos del Formulario
     *
     * @param jsonArchivos
     */
    public void sendInfoForm(String jsonArchivos) {
        // si la variable jsonArchivos llega con un valor diferente a vacio es porque se envio una solicitud a la transferencia de archivos y lo que llega es la respuesta
        String cadenaDatosMD5Archivos = "";

        // Expects a JSON array of objects with "file" and "md5". For example,
        // [{"file":"a.jpg","md5":"x1"},{"file":"b.pdf","md5":"x2"}] becomes "a.jpg:x1;b.pdf:x2;".
        if (!jsonArchivos.equals("")) {

            JsonElement jelement = new JsonParser().parse(jsonArchivos);
            int tamanio = ((JsonArray) jelement).size();
            //recorremos el array JSON para extraer los datos correspondientes

            for (int i = 0; i < tamanio; i++) {
                String nombreArchivo = jelement.getAsJsonArray().get(i).getAsJsonObject().get("file").getAsString();
                String md5 = jelement.getAsJsonArray().get(i).getAsJsonObject().get("md5").getAsString();
                cadenaDatosMD5Archivos = cadenaDatosMD5Archivos + nombreArchivo + ":" + md5 + ";";
            }
        }

        // Only the first Formulario in the returned list goes into the payload.
        ArrayList<Formulario> listaForm = XmlGenerator.generateXml(this, sol_id, cadenaDatosMD5Archivos); // genramos el XML a partir del contenido del Form
        // The payload is assembled by string concatenation with fixed keys. "clasificacion"
        // carries the form's solId as text.
        String json = "{" + Str.QuotsSingle("usuId") + ":" + Str.QuotsSingle(mPrefs.getString("usu_id", "")) + ","
                + Str.QuotsSingle("clasificacion") + ":" + Str.QuotsSingle(Integer.toString(listaForm.get(0).getSolId())) + ","
                + Str.QuotsSingle("detalle") + ":" + Str.QuotsSingle(listaForm.get(0).getSolDetalle()) + ","
                + Str.QuotsSingle("text") + ":" + Str.QuotsSingle(listaForm.get(0).getCadenaTextos()) + ","
                + Str.QuotsSingle("radio") + ":" + Str.QuotsSingle(listaForm.get(0).getCadenaRadios()) + ","
                + Str.QuotsSingle("checkbox") + ":" + Str.QuotsSingle(listaForm.get(0).getCadenaCheckboxes()) + ","
                + Str.QuotsSingle("select") + ":" + Str.QuotsSingle(listaForm.get(0).getCadenaSelect()) + ","
                + Str.QuotsSingle("grid1") + ":" + Str.QuotsSingle(listaForm.get(0).getCadenaGridPrimaria()) + ","
                + Str.QuotsSingle("files") + ":" + Str.QuotsSingle(listaForm.get(0).getCadenaFiles()) + ","
                + Str.QuotsSingle("grids") + ":" + Str.QuotsSingle(listaForm.get(0).getCadenaOtrasGrid()) + "}";

        // Writes the whole form payload to the log.
        Log.i("JSON", json);

        new SaveForm(this, json, sol_id, this).execute();
    }

    /**
     * Controla el evento de presionar el boton de regreso de android
     *
     * @param keycode
     * @param e
     * @return
     */
    @Override
    public boolean onKeyUp(int keycode, KeyEvent e) {
        // Only the back key is consumed, on key up, and it returns to the previous screen. All
        // other keys return false without calling super.
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                activityAnterior();
                return true;
        }

        return false;
    }

    /**
     * Guardar en SharedPreferences
     *
     * @param miArray
     * @param mArrayTag
     */
    public static void saveElementsToSharedPreferences(ArrayList<Act_Fields> miArray, String mArrayTag, Context ctx) {
        // This must be the same preferences file that onCreate opens, and the tag must match
        // getKeySharedPreferences.
        SharedPreferences pref = ctx.getSharedPreferences("PreferenciasProcesos", Activity.MODE_PRIVATE);
        SharedPreferences.Editor mEdit1 = pref.edit();
        try {
            // If serialization fails, putString is skipped and commit still runs, so the previous
            // value under the tag stays.
            mEdit1.putString(mArrayTag, ObjectSerializer.serialize(miArray));
        } catch (IOException e) {
            e.printStackTrace();
        }
        mEdit1.commit();
    }

    /**
     * Obtener de SharedPreferences
     *
     * @param mArrayTag
     * @return
     */
    public static ArrayList getElementsToSharedPreferences(String mArrayTag, Context ctx) {
        ArrayList<Act_Fields> miList = new ArrayList<Act_Fields>();
        SharedPreferences pref = ctx.getSharedPreferences("PreferenciasProcesos", Activity.MODE_PRIVATE);
        try {
            // A missing tag defaults to a serialized empty list, so callers get an empty list
            // rather than a deserialization of nothing. An IOException also yields the empty list.
            miList = (ArrayList<Act_Fields>) ObjectSerializer.deserialize(pref.getString(mArrayTag, ObjectSerializer.serialize(new ArrayList())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return miList;
    }

    /**
     * Limpiar SharePreferences
     *
     * @param mArrayTag
     * @param ctx
     */
    public static void limpiarDataFormInSharedPreferences(String mArrayTag, Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("PreferenciasProcesos", Activity.MODE_PRIVATE);
        // Removing the tag makes the next listarElementos reload from the database.
        pref.edit().remove(mArrayTag).commit();
    }
}
