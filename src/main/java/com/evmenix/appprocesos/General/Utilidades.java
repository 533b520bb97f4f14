/*
 * Static helpers for an Android forms app: storage and database paths, day-only date text, photo
 * files and their rotation and scaling, network checks, dialogs, bundled fonts, Basic
 * authentication headers, WebView cleanup, and moving between the screens of a form. The
 * navigation helpers chain together: redireccionarProximoCampo and redireccionarCampoAnterior pass
 * the first queued field to redireccionarCampo, which calls validarInformacionVista to pick a
 * screen class from the field's numeric type and replace the current activity with it. Shared
 * state lives in static fields: getContext returns null until setContext has been called, and
 * getRutaBD overwrites DB_PATH on every call. Value writes go to the SQLite handler singleton or
 * to a field list kept in SharedPreferences under a caller-supplied key.
 */
package com.evmenix.appprocesos.General;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorElementosProceso;
import com.evmenix.appprocesos.Adapter.AdaptadorHeadersGrid;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.Act_Fields_Rules_Properties;
import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Clases.Actividades;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Checkbox;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Fecha;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Foto;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Grid;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Select_Radio;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Sugerencia;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_TextArea;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Texto;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class Utilidades {

    public static int cantidadPendientes;
    /**
     * Not final, so reassigning it changes the file name that both getDatabasePath and getRutaBD
     * append.
     */
    public static String DATABASE_NAME = "ProcessMobile.sqlite";
    /**
     * Written only by setContext; getContext returns whatever was last stored, or null before the
     * first call.
     */
    private static Context context;
    /**
     * Starts empty and is overwritten by each getRutaBD call with the base folder it resolved.
     */
    private static String DB_PATH = "";
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    //Tipos de campos de control
    static final int FormTypeText = 1;
    /**
     * These codes are the numeric field types that validarInformacionVista switches on, so they
     * must stay distinct compile-time constants; any code without a case, such as 0 or 10, makes
     * that method return without opening a screen.
     */
    static final int FormTypeTextArea = 3;
    static final int FormTypeSelec = 4;
    static final int FormTypeSuggestion = 5;
    static final int FormTypeCheckbox = 6;
    static final int FormTypeImage = 7;
    static final int FormTypeDate = 2;
    static final int FormTypeGrid = 8;
    static final int FormTypeRadio = 9;

    /**
     * Obtiene el path de la ubicación de la aplicación dentro de los directorios
     * de medios externos del dispositivo
     *
     * @return String con la ruta
     */
    public static String getApplicattionPath(Context context) {
        // Takes one media directory per storage volume and returns the first whose last path
        // segment contains the package name.
        File[] list = context.getExternalMediaDirs();
        for (int i = 0; i < list.length; i++) {
            if (list[i].getName().contains(context.getPackageName())) {
                return list[i].getAbsolutePath();
            }
        }

        // Reached when no directory name matches, including when the array is empty.
        return null;
    }

    public static void setContext(Context context) {
        Utilidades.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPathApplicattionFolder(Context context) {
        return getApplicattionPath(context);
    }

    public static String getDatabaseFolderPath(Context context) {
        // Gives <media dir>/Database, so getDatabasePath resolves to <media
        // dir>/Database/ProcessMobile.sqlite.
        return getPathApplicattionFolder(context) + File.separator + "Database";
    }

    public static String getDatabasePath(Context context) {
        return getDatabaseFolderPath(context) + File.separator + DATABASE_NAME;
    }

    public static String getRutaBD(Context context) {
        // Unlike getDatabasePath, this path adds a ProcessMobile folder: <media
        // dir>/ProcessMobile/Database/ProcessMobile.sqlite. It also leaves the base folder in
        // DB_PATH.
        DB_PATH = getApplicattionPath(context);
        return DB_PATH + File.separator + "ProcessMobile" + File.separator + "Database" + File.separator + DATABASE_NAME;
    }

    /**
     * Convierte una fecha a caracteres con el formato dd/MM/yyyy
     *
     * @param fecha Que desea convertir en cadena de caracteres
     * @return La fecha en cadena de caracteres con el formado dd/MM/yyyy
     */
    public static String dateToString(Date fecha) {
        // Uses the default time zone. Calendar.MONTH is zero-based, hence the +1: day 5 in month
        // index 2 gives "05/03/" followed by the year. The year is not padded.
        Calendar f = Calendar.getInstance();
        f.setTime(fecha);

        return ponerCero(f.get(Calendar.DAY_OF_MONTH)) + "/" +
                ponerCero(f.get(Calendar.MONTH) + 1) + "/" + f.get(Calendar.YEAR);
    }

    /**
     * Convierte una cadena de caracteres a un objeto Date con la fecha
     *
     * @param fecha cadena de caracteres de la fecha con el formato dd/MM/yyyy
     * @return La fecha en formato Date
     */
    public static Date stringToDate(String fecha) {
        // Null or empty input falls back to today's date, so blank text never reaches the parser.
        if (fecha == null || fecha.equals("")) {
            fecha = getFechaActual();
        }
        // SimpleDateFormat is lenient by default, so a day such as 32 rolls into the next month
        // instead of throwing.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date fchDate = formato.parse(fecha);
            // Forces the time to 00:00:00 in local time, so the results compare by day only.
            fchDate.setHours(0);
            fchDate.setMinutes(0);
            fchDate.setSeconds(0);
            return fchDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Agrega un 0 al principio de un número si este es menor a 10
     */
    public static String ponerCero(int num) {
        // Pads the day and month numbers to two digits: 7 gives "07", while 12 stays "12".
        return ((num < 10) ? "0" : "") + num;
    }

    public static String getFechaActual() {
        return dateToString(new Date());
    }

    public static void disableSoftKeyboard(EditText et_date) {
        et_date.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_date.setTextIsSelectable(true);
    }


    public static File getDirAdjunto(Context context) {
        // The pathFotos string resource is formatted with the external storage root and the DCIM
        // folder name. The next line strips every '[' and ']' from the result.
        String rutaFotos = context.getString(R.string.pathFotos, Environment.getExternalStorageDirectory().getAbsolutePath(),
                Environment.DIRECTORY_DCIM);
        rutaFotos = rutaFotos.replaceAll("[\\[\\]]", "");
        File dirFotos = new File(rutaFotos);
        // Only the folder is created, along with any missing parents. The returned File names a
        // photo file that does not exist yet, and the caller must write it.
        dirFotos.mkdirs();
        // The name carries the time in milliseconds, so each photo gets its own file.
        String nombreFoto = "Foto-" + System.currentTimeMillis() + ".jpg";

        return new File(dirFotos, nombreFoto);
    }

    //Metodo para leer los metadatos de la foto y saber la orientacion con la que fue tomada
    public static float getCameraPhotoOrientation(String imagePath) {
        // Stays at 0 for the normal orientation, when the tag is missing, for the flip and
        // transpose orientations, and when the file cannot be read.
        int orientacionRotacion = 0;
        float rotacion = 0.0f;

        try {
            File imageFile = new File(imagePath);
            // A missing or unreadable file throws an IOException here, which the catch below
            // absorbs, so the method returns 0.
            ExifInterface exifRotacion = new ExifInterface(imageFile.getAbsolutePath());

            orientacionRotacion = exifRotacion.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);


            if (orientacionRotacion == ExifInterface.ORIENTATION_ROTATE_180) {
                rotacion = 180;
            } else if (orientacionRotacion == ExifInterface.ORIENTATION_ROTATE_90) {
                rotacion = 90.0f;
            } else if (orientacionRotacion == ExifInterface.ORIENTATION_ROTATE_270) {
                rotacion = 270;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rotacion;
    }

    /**
     * Scales the width and height separately to exactly newWidth by newHeigth, without keeping the
     * aspect ratio. For example, a 140x70 bitmap asked for 70x70 gets scale factors 0.5 and 1.0
     * and comes out 70x70. The false filter flag means nearest-neighbour sampling.
     */
    public static Bitmap redimensionarImagenMaximo(Bitmap mBitmap, float newWidth, float newHeigth) {
        //Redimensionamos
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        float scalaWidth = newWidth / width;
        float scalaHeigth = newHeigth / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scalaWidth, scalaHeigth);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Asks the content resolver for the media store DATA column and returns that column's value
     * from the first row. The finally block closes the cursor whether the method returns or
     * throws.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String proj[] = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null,
                    null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String obtenerFechaYHoraActual() {
        // Uses 24-hour time with underscores and hyphens in place of spaces and colons, so the
        // text can go in a file name; 14:05:09 becomes 14-05-09 in the time part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        java.util.Date date = new java.util.Date();
        return sdf.format(date);
    }

    public static String obtenerFechaActual() {
        // Year-first with hyphens, unlike getFechaActual, which returns dd/MM/yyyy.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date();
        return sdf.format(date);
    }

    /**
     * The dialog cannot be cancelled, so the back key and outside touches leave it open; only the
     * positive button closes it.
     */
    public static void crearAlertDialogPersonalizado(Context context, String titulo, String mensaje) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set title
        alertDialogBuilder.setTitle(titulo);

        // set dialog message
        alertDialogBuilder
                .setMessage(mensaje)
                .setCancelable(false)
                .setPositiveButton("Entendido!!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close the dialog
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    public static boolean validarConexionInternet(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means there is no default network, which gives false. A true
        // result only means a network is connected, not that a server can be reached.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        return isConnected;
    }

    /**
     * Returns a 70x70 pixel thumbnail of the file, or null when the path does not exist. The full
     * image is decoded before it is scaled down.
     */
    public static Bitmap validarExistenciaImagen(String mPath) {
        File imageFile = new File(mPath);
        if (imageFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            //Redimensionamos; un archivo que no es imagen da null
            if (bm != null) bm = redimensionarImagenMaximo(bm, 70, 70);

            return bm;
        } else {
            return null;
        }
    }

    /**
     * Decodes the file at full resolution without scaling. The result is null when the path is
     * missing or BitmapFactory cannot decode the file.
     */
    public static Bitmap obtenerBitmapImagen(String mPath) {
        File imageFile = new File(mPath);
        if (imageFile.exists()) {
            return BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        } else {
            return null;
        }
    }

    /**
     * Obtiene la información de la última sincronizacion desde la base de datos de un módulo específico
     */
    public static ArrayList<Integer> getInfoLastSync(String idItem, Context context) {
        // Delegates to the sync handler of the database singleton for the given module id.
        DatabaseHandler database = DatabaseHandler.getInstance(context);
        return database.getHandlerSync().getInfoLastSync(idItem);
    }

    /**
     * Actualiza la información de la última sincronización de un módulo específico
     */
    public static void updateInfoLastSync(String idItem, Context context) {
        // Writes the sync record for the module id through the same handler that getInfoLastSync
        // reads.
        DatabaseHandler database = DatabaseHandler.getInstance(context);
        database.getHandlerSync().updateInfoLastSync(idItem);
    }

    /* **********   Metodos de utilidad   ********** */
    public static String obtenerNombreActividad(int idActividad) {
        //Recorremos la base de datos para obtener las actividades
        DatabaseHandler database = DatabaseHandler.getInstance(null);
        // An id with no match gives an empty list, and get(0) then throws
        // IndexOutOfBoundsException. With several matches, only the first is used.
        ArrayList<Actividades> actividades = database.getHandlerSolicitudes().getActividadPorId(idActividad);
        Actividades act = actividades.get(0);
        // The returned text is the first match's getSolProceso value.
        return act.getSolProceso();
    }

    public static void ocultarTeclado(Context context, EditText campoTexto){
        // Hides the soft keyboard for the window that holds the given field; flag 0 requests no
        // special hide behaviour.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(campoTexto.getWindowToken(), 0);
    }

    public static TiposFuentesExo getTiposFuenteExo(Context context){
        // Loads all 18 Exo 2 typefaces from the assets on each call. A missing asset file makes
        // createFromAsset throw, so the object is returned only when every file is present.
        TiposFuentesExo tiposFuentesExo = new TiposFuentesExo();
        tiposFuentesExo.setExo_black(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-Black.ttf"));
        tiposFuentesExo.setExo_black_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-BlackItalic.ttf"));
        tiposFuentesExo.setExo_bold(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-Bold.ttf"));
        tiposFuentesExo.setExo_bold_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-BoldItalic.ttf"));
        tiposFuentesExo.setExo_extra_bold(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-ExtraBold.ttf"));
        tiposFuentesExo.setExo_extra_bold_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-ExtraBoldItalic.ttf"));
        tiposFuentesExo.setExo_extra_light(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-ExtraLight.ttf"));
        tiposFuentesExo.setExo_extra_light_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-ExtraLightItalic.ttf"));
        tiposFuentesExo.setExo_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-Italic.ttf"));
        tiposFuentesExo.setExo_light(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-Light.ttf"));
        tiposFuentesExo.setExo_light_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-LightItalic.ttf"));
        tiposFuentesExo.setExo_medium(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-Medium.ttf"));
        tiposFuentesExo.setExo_medium_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-MediumItalic.ttf"));
        tiposFuentesExo.setExo_regular(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-Regular.ttf"));
        tiposFuentesExo.setExo_semi_bold(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-SemiBold.ttf"));
        tiposFuentesExo.setExo_semi_bold_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-SemiBoldItalic.ttf"));
        tiposFuentesExo.setExo_thin(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-Thin.ttf"));
        tiposFuentesExo.setExo_thin_italic(Typeface.createFromAsset(context.getAssets(),"fonts/exo/Exo2-ThinItalic.ttf"));
        return tiposFuentesExo;
    }

    public static TiposFuenteMontserrat getTiposFuenteMontserrat(Context context){
        // Works the same way as getTiposFuenteExo, loading 18 Montserrat typefaces from
        // assets/fonts/montserrat on each call.
        TiposFuenteMontserrat tiposFuenteMontserrat = new TiposFuenteMontserrat();
        tiposFuenteMontserrat.setMontserrat_black(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-Black.ttf"));
        tiposFuenteMontserrat.setMontserrat_black_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-BlackItalic.ttf"));
        tiposFuenteMontserrat.setMontserrat_bold(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-Bold.ttf"));
        tiposFuenteMontserrat.setMontserrat_bold_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-BoldItalic.ttf"));
        tiposFuenteMontserrat.setMontserrat_extra_bold(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-ExtraBold.ttf"));
        tiposFuenteMontserrat.setMontserrat_extra_bold_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-ExtraBoldItalic.ttf"));
        tiposFuenteMontserrat.setMontserrat_extra_light(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-ExtraLight.ttf"));
        tiposFuenteMontserrat.setMontserrat_extra_light_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-ExtraLightItalic.ttf"));
        tiposFuenteMontserrat.setMontserrat_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-Italic.ttf"));
        tiposFuenteMontserrat.setMontserrat_light(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-Light.ttf"));
        tiposFuenteMontserrat.setMontserrat_light_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-LightItalic.ttf"));
        tiposFuenteMontserrat.setMontserrat_medium(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-Medium.ttf"));
        tiposFuenteMontserrat.setMontserrat_medium_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-MediumItalic.ttf"));
        tiposFuenteMontserrat.setMontserrat_regular(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-Regular.ttf"));
        tiposFuenteMontserrat.setMontserrat_semi_bold(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-SemiBold.ttf"));
        tiposFuenteMontserrat.setMontserrat_semi_bold_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-SemiBoldItalic.ttf"));
        tiposFuenteMontserrat.setMontserrat_thin(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-Thin.ttf"));
        tiposFuenteMontserrat.setMontserrat_thin_italic(Typeface.createFromAsset(context.getAssets(),"fonts/montserrat/Montserrat-ThinItalic.ttf"));
        return tiposFuenteMontserrat;
    }

    public static void clearSharedPreferencesData(Context context){
        // Clears only the private "PreferenciasProcesos" file. commit writes to disk synchronously
        // before returning, unlike apply.
        SharedPreferences settings = context.getSharedPreferences("PreferenciasProcesos",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
    /**
     * Función para obtener el tamaño de pantalla
     */
    public static String phoneOrTablet(Context context) {
        try {
            // The mask keeps only the screen-size bits. LARGE and XLARGE give "Tablet", while
            // SMALL, NORMAL and UNDEFINED give "Android Phone". Any exception gives an empty
            // string.
            return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) ? "Tablet" : "Android Phone";
        } catch (Exception e) {
            return "";
        }
    }

    public static String validarHTTPS(String URL) {
        String nuevaURL = URL;

        if (URL.contains("https://")) {
            nuevaURL = URL.replace("http://", "");
        }

        return nuevaURL;
    }

    public static String encodeCredentials(String username, String password) {
        // Joins the two values with a colon and Base64-encodes them. NO_WRAP keeps the result on
        // one line, as a header value needs. For example, "ab" and "cd" give "ab:cd", which
        // becomes "Basic YWI6Y2Q=".
        String credentials = username + ":" + password;
        String base64EncodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        return "Basic " + base64EncodedCredentials;
    }

    public static Map<String, String> createHeaders(String encodedCredentials) {
        Map<String, String> headers = new HashMap<>();
        // Returns a new mutable map holding only the Authorization header, with the caller's value
        // stored as given.
        headers.put("Authorization", encodedCredentials);

        return headers;
    }

    public static void clearWebViewCacheAndCookies(WebView mWebView){
        try
        {
            // clear the cache for all WebViews used in the app
            mWebView.clearCache(true);

            // remove all cookies & flush for all webviews
            CookieManager cookieManager = CookieManager.getInstance();
            // The null callback means removal runs without notification. flush then asks the
            // cookie store to persist its current state. Any exception in this block is caught and
            // dropped, so the method never throws.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
        catch (Exception ex)
        {
            ex.getMessage();
        }
    }

    /* **********   Metodos de los formularios nativos   ********** */

    //Muestra en la lista los elementos visibles del proceso
    public static void generarListaElementosProcesos(Activity_Elementos_Proceso actividad, ArrayList<Act_Fields> listaElementos, AdaptadorElementosProceso adaptador,
                                                     ArrayList<Act_Fields> listaDetalle, ListView listaProcesos, String nombreProceso, int usuId) {
        // Keeps an element only when its visible flag is exactly the string "true", so null,
        // "TRUE" and "false" all hide it. A new adapter is built and set on each call.
        ArrayList<Act_Fields> elementosVisibles = new ArrayList<Act_Fields>();
        for (Act_Fields elemento : listaElementos) {
            if ("true".equals(elemento.getActFieldVisible())) {
                elementosVisibles.add(elemento);
            }
        }
        listaProcesos.setAdapter(new AdaptadorElementosProceso(actividad, R.layout.item_elementos_solicitud, elementosVisibles));
    }

    //Muestra en la lista las columnas de una fila del grid
    public static void generarListaEncabezadosGrid(Pro_Vista_Encabezados_Grid actividad, ArrayList<Act_Fields_Colum> listaColumnas, AdaptadorHeadersGrid adaptador,
                                                   ArrayList<Act_Fields_Colum> listaDetalle, ListView listaEncabezados) {
        // Sets a null read-only flag to "false" on the caller's own column objects before the
        // adapter sees them, and leaves non-null values as they are.
        for (Act_Fields_Colum columna : listaColumnas) {
            if (columna.getActFieldReadonly() == null) {
                columna.setActFieldReadonly("false");
            }
        }
        listaEncabezados.setAdapter(new AdaptadorHeadersGrid(actividad, R.layout.item_headers_grid, listaColumnas));
    }

    //Abre la vista que corresponde al tipo del elemento y cierra la actividad que la llama
    public static void validarInformacionVista(int idElemento, String nombreElemento, int tipoElemento, String nombreProceso, int posicion, String tagElemento,
                                               int actFieldOrder, Activity actividad, Context contexto, int solId, int animacionEntrada, int animacionSalida) {
        Class vista;
        // Maps the field type to its screen class; FormTypeSelec and FormTypeRadio share one
        // screen.
        switch (tipoElemento) {
            case FormTypeText: vista = Pro_Vista_Texto.class; break;
            case FormTypeDate: vista = Pro_Vista_Fecha.class; break;
            case FormTypeTextArea: vista = Pro_Vista_TextArea.class; break;
            case FormTypeSuggestion: vista = Pro_Vista_Sugerencia.class; break;
            case FormTypeCheckbox: vista = Pro_Vista_Checkbox.class; break;
            case FormTypeImage: vista = Pro_Vista_Foto.class; break;
            case FormTypeGrid: vista = Pro_Vista_Grid.class; break;
            // Select (4) y radio (9) usan la misma vista
            case FormTypeSelec: case FormTypeRadio: vista = Pro_Vista_Select_Radio.class; break;
            // An unknown type returns before any intent is built, so the calling activity stays
            // open.
            default: return;
        }
        Intent intent = new Intent(contexto, vista);
        intent.putExtra("elemento", nombreElemento);
        intent.putExtra("nombreProceso", nombreProceso);
        intent.putExtra("posicionListView", posicion);
        intent.putExtra("sol_id", solId);
        intent.putExtra("id", idElemento);
        intent.putExtra("tagElemento", tagElemento);
        intent.putExtra("actFieldOrder", actFieldOrder);
        // Starting the next screen and finishing this one removes the current field from the back
        // stack. The transition override must come right after startActivity or finish to apply to
        // this switch.
        actividad.startActivity(intent);
        actividad.finish();
        actividad.overridePendingTransition(animacionEntrada, animacionSalida);
    }

    //Abre el siguiente elemento del formulario o regresa a la lista si no hay mas
    public static void redireccionarProximoCampo(ArrayList<Act_Fields> siguienteElemento, int solId, String tagElemento, String nombreProceso,
                                                 Context contexto, Activity actividad, int actFieldOrder) {
        // Forward moves use the slide_left animation pair.
        redireccionarCampo(siguienteElemento, solId, nombreProceso, contexto, actividad, R.anim.slide_left_in, R.anim.slide_left_out);
    }

    //Abre el elemento anterior del formulario o regresa a la lista si no hay
    public static void redireccionarCampoAnterior(ArrayList<Act_Fields> elementoAnterior, int solId, String tagElemento, String nombreProceso,
                                                  Context contexto, Activity actividad) {
        // Backward moves use the slide_right animation pair.
        redireccionarCampo(elementoAnterior, solId, nombreProceso, contexto, actividad, R.anim.slide_right_in, R.anim.slide_right_out);
    }

    private static void redireccionarCampo(ArrayList<Act_Fields> elemento, int solId, String nombreProceso, Context contexto, Activity actividad,
                                           int animacionEntrada, int animacionSalida) {
        // Only the first entry of the list is used, and it opens at list position 0. An empty list
        // means there is no further field in that direction, so control goes back to the process
        // element list.
        if (elemento.size() > 0) {
            Act_Fields e = elemento.get(0);
            validarInformacionVista(e.getSolFrmId(), e.getSolFrmNombre(), e.getSolFrmType(), nombreProceso, 0, e.getActFieldName(),
                    e.getActFieldOrder(), actividad, contexto, solId, animacionEntrada, animacionSalida);
        } else {
            // The return to the list always uses the slide_right pair, even when the move was
            // forward.
            Intent intent = new Intent(contexto, Activity_Elementos_Proceso.class);
            intent.putExtra("nombreProceso", nombreProceso);
            intent.putExtra("positionListView", 0);
            intent.putExtra("sol_id", solId);
            actividad.startActivity(intent);
            actividad.finish();
            actividad.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    //Guarda el valor del elemento en la base de datos
    public static void insertarValorElementoModuloInicioProceso(String valor, int idElemento) {
        // Only the value is set on the new object. The element id is passed separately to choose
        // which record the handler updates.
        Act_Param_Val valorElemento = new Act_Param_Val();
        valorElemento.setSolValue(valor);
        DatabaseHandler.getInstance().getHandlerSolForm().actualizarValoresElementos(valorElemento, idElemento);
    }

    //Actualiza el valor del elemento en la lista guardada en SharedPreferences
    public static void updateDataInSharedPreferences(String tagElemento, String valor, Context contexto, String key) {
        // Loads the list stored under the key and sets the value on every element whose name
        // equals the tag, so duplicate names are all updated. The whole list is then written back,
        // and it is saved unchanged when nothing matches.
        ArrayList<Act_Fields> listaElementos = Activity_Elementos_Proceso.getElementsToSharedPreferences(key, contexto);
        for (Act_Fields elemento : listaElementos) {
            if (elemento.getActFieldName().equals(tagElemento)) {
                elemento.setValorElemento(valor);
            }
        }
        Activity_Elementos_Proceso.saveElementsToSharedPreferences(listaElementos, key, contexto);
    }

    //Aplica las reglas configuradas para el elemento
    public static void validarReglasPorElemento(int solId, String tagElemento, Context contexto) {
        // Fetches the rules stored for this request id and field tag, and hands them to
        // Rules_Properties only when at least one exists.
        ArrayList<Act_Fields_Rules_Properties> reglas = DatabaseHandler.getInstance().getHandlerActFieldsRulesProperties().getRulesByElement(solId, tagElemento);
        if (reglas.size() > 0) {
            Rules_Properties.validarReglasElemento(reglas, solId, contexto);
        }
    }
}
