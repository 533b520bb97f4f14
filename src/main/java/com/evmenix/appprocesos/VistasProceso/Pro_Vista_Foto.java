/*
 * Lets the user build an ordered list of photo pages for one process form element, taken with the
 * camera or picked from the gallery, and saves them as a single "&"-joined path string. Intent
 * extras read during setup pick the element, its stored paths are loaded into the list, and the
 * previous and next form elements are fetched for navigation. The fields rutaFoto, updateData and
 * positionElementUpdate carry state between a menu choice, the started camera or gallery activity
 * and onActivityResult, which appends a new page or replaces the chosen one. Every way out (back
 * key, toolbar, footer, horizontal swipe) first calls guardarValorClick so the current list is
 * persisted before leaving.
 */
package com.evmenix.appprocesos.VistasProceso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.view.GestureDetectorCompat;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorImagenes;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Imagen;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Pro_Vista_Foto extends Activity implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    /**
     * Shared database handler, assigned from DatabaseHandler.getInstance() in onCreate and used to
     * read stored paths and the neighbouring form elements.
     */
    static DatabaseHandler manejador;

    private static String processName = "";
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the camera result (0)
     * from the gallery result (3) by these values.
     */
    final static private int CAPTURE_IMAGE    = 0;
    final static private int SELECT_PICTURE   = 3;

    private ImageView imageViewFoto;
    private TextView  mToolBarFooter;

    int positionListView = 0;
    /**
     * rutaFoto holds the path of the photo about to be added or replaced; it is set before the
     * camera starts, after a gallery pick, or per stored path while loading.
     */
    private String tagElemento, rutaFoto = "", nombreProceso;
    static private int idElemento;
    int sol_id;

    /**
     * positionElementUpdate is the list index chosen in the preview; it is used only when
     * updateData is true.
     */
    int actFieldOrder, positionElementUpdate;

    private AdaptadorImagenes adaptadorImagenes;
    private ListView listaImagenes;

    private ArrayList<Imagen> listadoImagenes;

    /**
     * Holds whichever dialog was created last, either the options menu or the preview; each
     * dialog's handlers dismiss through this field, so opening the menu from the preview switches
     * what a later dismiss closes.
     */
    AlertDialog alertBotones;

    Context contexto;
    Activity ac;

    private TextView mToolBarTextView = null;

    /**
     * False makes the next result append a new page; true makes it replace the page at
     * positionElementUpdate.
     */
    public boolean updateData;

    ArrayList<Act_Fields> propiedadesSiguienteElemento;
    ArrayList<Act_Fields> propiedadesElementoAnterior;

    private GestureDetectorCompat mDetector;

    /**
     * Fling limits in pixels of touch coordinates and pixels per second of velocity, checked in
     * onFling.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private static final int SWIPE_MAX_OFF_PATH = 250;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pro_vista_foto);

        contexto    =   this;
        ac          =   this;
        manejador   =   DatabaseHandler.getInstance();

        listaImagenes       = (ListView) findViewById(R.id.listaImagenes);
        listadoImagenes     = new ArrayList<Imagen>();
        imageViewFoto       = (ImageView) findViewById(R.id.imageViewFoto);

        // initToolbar must run before the two queries below because it is what copies sol_id and
        // actFieldOrder from the intent; otherwise both would query with 0.
        initToolbar();

        // Next and previous element properties; an empty next list makes the footer read "Salir",
        // and both lists are handed to the redirect helpers on footer touch and swipes.
        propiedadesSiguienteElemento = manejador.getHandlerSolForm().
                obtenerSiguienteElementoFormulario(sol_id,actFieldOrder,contexto,
                        Activity_Elementos_Proceso.getKeySharedPreferences());

        propiedadesElementoAnterior =    manejador.getHandlerSolForm().
                               obtenerAnteriorElementoFormulario(sol_id,actFieldOrder,contexto,
                                       Activity_Elementos_Proceso.getKeySharedPreferences());

        initFooter();

        // The activity itself listens for gestures; onTouchEvent feeds each touch to this detector
        // so onFling can navigate.
        mDetector = new GestureDetectorCompat(this,this);
        mDetector.setOnDoubleTapListener(this);
    }


    /**
     * Metodo para tomar la foto para desde una view declarada en la maqueta xml con ese listener de la camara
     * @return View tipo ImageView
     */
    public ImageView initTomarFoto()
    {
        // Registers the tap handler on the main image and returns that same view on both the
        // normal and the exception path.
        try
        {

            imageViewFoto.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        clickMenu(imageViewFoto,contexto,Pro_Vista_Foto.this);
                        // Set after the menu is shown so whatever photo comes back is appended as
                        // a new page rather than replacing the one last previewed.
                        updateData = false; //indico que sera una cabecera nueva
                    }
                    catch(Exception e)
                    {
                        e.getMessage();
                    }
                }
            });

            return  imageViewFoto;
        }
        catch(Exception ex)
        {
            ex.getMessage();
            return imageViewFoto;
        }
    }

    /**
     * Either appends a new Imagen built from rutaFoto, labelled from the current row count (two
     * rows shown gives "Pagina Numero 3"), or overwrites the path and preview of the entry at
     * positionElementUpdate; then it rebinds the item listener and builds a fresh adapter over
     * listadoImagenes each call.
     */
    public void añadirImagenListado()
    {
        if(updateData==false)
        {
            // Before the first adapter is set the ListView has no adapter, so the count is 0 and
            // the first page becomes "Pagina Numero 1".
            int cantCabeceras = listaImagenes.getCount();

            Imagen imagen = new Imagen();
            imagen.setNumeroPagina("Pagina Numero " + (cantCabeceras + 1));
            imagen.setImgToShow(Utilidades.validarExistenciaImagen(rutaFoto));
            imagen.setRutaImagen(rutaFoto);
            listadoImagenes.add(imagen);
        }
        else
        {
            // validarExistenciaImagen is given the path, and its result is what the row displays
            // for this entry.
            listadoImagenes.get(positionElementUpdate).setImgToShow( Utilidades.validarExistenciaImagen(rutaFoto));
            listadoImagenes.get(positionElementUpdate).setRutaImagen( rutaFoto );
        }

        // Tapping a row opens its preview and arms replacement mode for that index, so choosing
        // "Cambiar Foto" there replaces this page instead of adding one.
        listaImagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View vistaItem, int posicion, long id) {

                    Imagen imagen  = (Imagen) parent.getItemAtPosition(posicion);
                    clickPreview(vistaItem,contexto,Pro_Vista_Foto.this,imagen.getRutaImagen(),imagen.getNumeroPagina(),posicion);

                    positionElementUpdate   = posicion;
                    updateData              = true;

            }
        });

        adaptadorImagenes   = new AdaptadorImagenes(contexto,R.layout.item_imagenes,listadoImagenes);
        listaImagenes.setAdapter(adaptadorImagenes);
    }


    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {

        Pro_Vista_Foto.processName = processName;
    }

    /**
     * Wires the back controls, copies the intent extras into fields, hooks the main image, and
     * loads the saved photos for the element; any exception is swallowed, leaving the fields at
     * their defaults.
     */
    private void initToolbar()
    {
        try
        {
            mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
            mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Disables the touched view, then saves and returns to the element list; the
                    // listener returns false so the event is not consumed.
                    mToolBarTextView.setEnabled(false);
                    guardarValorClick();
                    activityAnterior();
                    return false;
                }
            });

            final Button button     = (Button) findViewById(R.id.btnAtrasToobal);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    button.setEnabled(false);
                    guardarValorClick();
                    activityAnterior();
                    return false;
                }
            });

            Intent i = getIntent();
            // The "elemento" extra becomes the toolbar title; the same "id" extra is both stored
            // in idElemento and used for the database lookup below.
            mToolBarTextView.setText(i.getStringExtra("elemento"));
            nombreProceso       =   i.getStringExtra("nombreProceso");
            positionListView    =   i.getIntExtra("posicionListView", 0);
            sol_id              =   i.getIntExtra("sol_id",0);
            idElemento          =   i.getIntExtra("id",0);
            tagElemento         =   i.getStringExtra("tagElemento");
            actFieldOrder       =   i.getIntExtra("actFieldOrder", 0);

            initTomarFoto();

            valorPorIdElemento(i.getIntExtra("id",0));
            setProcessName(i.getStringExtra("nombreProceso"));
        }
        catch(Exception e)
        {
            e.getMessage();
        }
    }

    /**
     * Metodo encargado de iniciar el footer en blanco y con el nombre generico(salir) o con el nombre del siguiente elemento
     */
    private void initFooter()
    {
        try
        {
            mToolBarFooter = (TextView) findViewById(R.id.txtSiguienteCampo);
            mToolBarFooter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    mToolBarFooter.setEnabled(false);
                    guardarValorClick();
                    Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento,sol_id,tagElemento,nombreProceso,getApplicationContext(),ac,actFieldOrder);
                    // Unlike the toolbar listeners, this one returns true and consumes the touch.
                    return true;
                }
            });

            if(propiedadesSiguienteElemento.size()>0)
            {
                mToolBarFooter.setText(propiedadesSiguienteElemento.get(0).getSolFrmNombre());
            }else{
                mToolBarFooter.setText("Salir");
            }
        }
        catch (Exception ex)
        {
            ex.getMessage();
        }
    }


    /**
     * Starts Activity_Elementos_Proceso with the process name, sol_id and a list position of 0,
     * finishes this screen, and plays the right slide animation.
     */
    public void activityAnterior()
    {
        Intent intent   = new Intent(this, Activity_Elementos_Proceso.class);
        intent.putExtra( "nombreProceso", nombreProceso );
        intent.putExtra( "positionListView", 0 );
        intent.putExtra("sol_id", sol_id);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Metodo encargado de cargar en el listado las imagenes guardadas en la base de datos para el elemento
     * @param idElemento, id del elemento en curso
     */
    private void valorPorIdElemento(int idElemento)
    {
        // Stored value is a "&"-separated path list, e.g. "a.jpg&b.jpg" splits into two entries;
        // null or empty leaves the list untouched.
        String rutaImagenes =   manejador.getHandlerSolForm().getValorElmentoPorId(idElemento);

        if (rutaImagenes==null || rutaImagenes.equals("")){

        }
        else {
            //Separo las rutas de las imagenes guardadas con el simbolo &

            int cantImgError = 0;

            String [] auxRutas = rutaImagenes.split("&");

            // Each path whose file still exists is loaded through rutaFoto and añadirImagenListado
            // with updateData at its default false, so pages are appended in stored order; missing
            // files are only counted.
            for(int i=0;i<auxRutas.length;i++){

               File archivo = new File(auxRutas[i]);

                if (archivo.exists()) {
                    rutaFoto = auxRutas[i];
                    añadirImagenListado ();
                } else {
                    cantImgError++;

                }
            }

            // One missing file gives the singular message, two or more the plural one with the
            // count, e.g. "3 imagenes".
            if (cantImgError != 0){


                if(cantImgError > 1){
                    Utilidades.crearAlertDialogPersonalizado(this,"Process Mobile Dice..","Se presentó un problema al cargar " + cantImgError + " imagenes, es posible que hayan sido borradas");
                }else {
                    Utilidades.crearAlertDialogPersonalizado(this,"Process Mobile Dice..","Se presentó un problema al cargar " + cantImgError + " imagen, es posible que haya sido borrada");
                }
            }
        }
    }


    /**
     * Metodo que recibe la imagen tomada con la camara o escogida de la galeria y la añade al listado
     * @param requestCode int con el codigo de la solicitud
     * @param resultCode int con el codigo del resultado
     * @param data intent con la informacion de la imagen escogida de la galeria.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The camera writes to the file prepared in activarCamaraFoto, so only rutaFoto is used
        // here and the returned intent is not read.
        if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {

            añadirImagenListado ();

            System.gc();
        }

        // Gallery results need the picked Uri turned into a file path via
        // Utilidades.getRealPathFromURI before being added; any non-OK result, including a cancel,
        // shows the error toast.
        if (requestCode==SELECT_PICTURE)
        {
            if(resultCode==RESULT_OK)
            {
                try
                {
                    Uri urlObtenida = data.getData();
                    String ruta     = Utilidades.getRealPathFromURI(getApplicationContext(), urlObtenida);

                    rutaFoto = ruta;
                    añadirImagenListado();

                    System.gc();
                }
                catch(Exception ex)
                {
                    ex.getMessage();
                    Toast.makeText(this,"Se presentó un error al adjuntar la foto",Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(this,"Se presentó un error al adjuntar la foto",Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loads the bitmap from the file and, if it loads, shows it in a zoomable dialog with change
     * and delete actions for the page at position; if the bitmap is null only an error alert is
     * shown.
     */
    public void clickPreview(final View view, final Context contexto, final Activity actividad ,String rutaImagen,String cabecera, int position)
    {
        final int posicion = position;
        AlertDialog.Builder builder           =   new AlertDialog.Builder(contexto);
        LayoutInflater inflater               =   actividad.getLayoutInflater();
        final View vista                      =   inflater.inflate(R.layout.preview_images,null);

        ImageView imagenPreview = (ImageView) vista.findViewById(R.id.previewImage);
        Bitmap bitmap = Utilidades.obtenerBitmapImagen(rutaImagen);

        // PhotoViewAttacher adds pinch zoom to the preview; a tap on the image closes the dialog
        // through alertBotones.
        PhotoViewAttacher pva = new PhotoViewAttacher(imagenPreview);

        pva.update();

        if(bitmap!=null)
        {
            imagenPreview.setImageBitmap(bitmap);

            pva.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v2) {
                    alertBotones.dismiss();
                }
            });

            builder.setView(vista)
                    .setTitle(cabecera)
                    .setCancelable(true).setNegativeButton("Cambiar Foto", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Opens the options menu while updateData is already true from the row tap, so
                    // the next photo replaces this page.
                    clickMenu(vista,contexto,actividad);
                }})
                    .setPositiveButton("Borrar Imagen", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Removes the entry from the adapter and from the adapter's
                            // listaAnexoSoportes at the same index, refreshes the list, and then
                            // relabels the pages that remain.
                            adaptadorImagenes.remove(adaptadorImagenes.getItem(posicion));
                            adaptadorImagenes.listaAnexoSoportes.remove(posicion);
                            adaptadorImagenes.notifyDataSetChanged();
                            updateNumeroPaginas();
                            alertBotones.dismiss();
                        }
                    });
            builder.setCancelable(true);
            alertBotones    =   builder.create();
            alertBotones.show();
        }
        else
        {
            Utilidades.crearAlertDialogPersonalizado(this,"Process Mobile Dice..","Se presentó un problema al cargar la imagen, es posible que haya sido borrada");

        }
    }

    /**
     * Relabels every row by its current index, e.g. after deleting the second of three pages the
     * former third becomes "Pagina Numero 2".
     */
    public void updateNumeroPaginas()
    {
        int cantCabeceras = listaImagenes.getCount();
        int cantActualizar = cantCabeceras - 1;
        int i = 0;

        for (i = 0; i <= cantActualizar; i++)
        {
            Imagen img = adaptadorImagenes.getItem(i);
            img.setNumeroPagina("Pagina Numero "+(i+1));

        }
    }


    /**
     * Builds the options dialog whose camera and gallery choices, by icon or text, start the
     * matching activity and close the dialog; the source view's tag is copied to all four choices.
     */
    public void clickMenu (final View view, final Context contexto, final Activity actividad)
    {
        AlertDialog.Builder builder      =   new AlertDialog.Builder(contexto);
        LayoutInflater inflater          =   actividad.getLayoutInflater();
        View vista                       =   inflater.inflate(R.layout.botones_alert_fotos,null);

        builder.setView(vista)
                .setTitle("Opciones")
                .setCancelable(false).setNeutralButton("Cerrar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertBotones.dismiss();
            }
        });

        ImageView iconoFoto = (ImageView) vista.findViewById(R.id.imgFoto);
        iconoFoto.setTag(view.getTag());
        iconoFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activarCamaraFoto(contexto, actividad);
                alertBotones.dismiss();
            }
        });

        TextView txtFoto = (TextView) vista.findViewById(R.id.txtFoto);
        txtFoto.setTag(view.getTag());
        txtFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activarCamaraFoto(contexto, actividad);
                alertBotones.dismiss();
            }
        });

        ImageView iconoAdjuntar         =   (ImageView) vista.findViewById(R.id.imgAdjuntar);
        TextView txtAdjuntar            =   (TextView) vista.findViewById(R.id.txtAdjuntar);
        iconoAdjuntar.setTag(view.getTag());
        iconoAdjuntar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjuntarFotoGaleria(actividad);
                alertBotones.dismiss();
            }
        });
        txtAdjuntar.setTag(view.getTag());
        txtAdjuntar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjuntarFotoGaleria(actividad);
                alertBotones.dismiss();
            }
        });

        // This later call overrides the earlier setCancelable(false), so back or an outside touch
        // can close the menu.
        builder.setCancelable(true);
        alertBotones    =   builder.create();
        alertBotones.show();
    }


    /**
     * Metodo encargado de mostrar la camara del dispositivo
     * @param contexto Contexto actual
     * @param actividad Actividad actual
     */
    public void activarCamaraFoto( Context contexto,Activity actividad)
    {
        // Creates the target file first and stores its path in rutaFoto, because the capture
        // result arrives in onActivityResult with nothing else to identify the photo.
        try
        {
            File adjunto;
            adjunto =   Utilidades.getDirAdjunto(contexto);
            Uri uri =   Uri.fromFile(adjunto);

            rutaFoto = adjunto.toString();// Se guarda la ruta del adjunto para añadirla al listado

            Intent  picture=    new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            picture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Started through the passed activity so its onActivityResult receives CAPTURE_IMAGE.
            actividad.startActivityForResult(picture,CAPTURE_IMAGE);
        }
        catch(Exception ex)
        {
            ex.getMessage();
            Toast.makeText(contexto,"Se presentó un error al adjuntar la foto",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Metodo encargado de escoger una imagen de la galeria del dispositivo
     * @param actividad la actividad la cual invoca este metodo
     */
    private void adjuntarFotoGaleria(Activity actividad)
    {
        try
        {
            // Opens a picker for images; the result comes back under SELECT_PICTURE, and
            // exceptions are swallowed silently here.
            Intent i= new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            i.setType("image/*");
            actividad.startActivityForResult(i, SELECT_PICTURE);
        }
        catch(Exception ex)
        {
            ex.getMessage();
        }
    }


    /**
     * Persists the joined paths to the element's stored value and to shared preferences under
     * tagElemento, then runs the element rules; e.g. "a.jpg&b.jpg&" is stored as "a.jpg&b.jpg",
     * and an empty list stores "".
     */
    public void guardarValorClick()
    {
        // The regex "&$" strips only the one trailing separator added by obtenerRutaImagenes.
        Utilidades.insertarValorElementoModuloInicioProceso(obtenerRutaImagenes().replaceAll("&$", ""), idElemento);

        Utilidades.updateDataInSharedPreferences(tagElemento, obtenerRutaImagenes().replaceAll("&$", ""), this,Activity_Elementos_Proceso.getKeySharedPreferences());

        Utilidades.validarReglasPorElemento(sol_id, tagElemento, contexto);
    }

    /**
     * Joins every row's path with a "&" after each one, so the result always ends in "&" unless
     * the list is empty.
     */
    public String obtenerRutaImagenes()
    {
        int cantidadListadoImgs =   listaImagenes.getCount();
        String rutas      =   "";

        if (cantidadListadoImgs > 0){
            for (int i=0; i< listaImagenes.getCount(); i++){
                Imagen img  =   (Imagen) listaImagenes.getItemAtPosition(i);

                rutas   +=  img.getRutaImagen() + "&";
            }
        }
        return rutas;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled: it saves, returns to the element list and consumes the
        // event; other keys return false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                guardarValorClick();
                activityAnterior();
                return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        this.mDetector.onTouchEvent(event);
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    /**
     * A fling counts only if vertical drift is at most 250 and horizontal travel exceeds 120 at a
     * speed above 200. E.g. x from 500 to 300 at -800 passes the right-to-left test and goes to
     * the next field; the reverse direction goes to the previous one.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        try
        {
            if (Math.abs(event1.getY() - event2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;
            // right to left swipe
            if(event1.getX() - event2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onRightSwipe();
            }  else if (event2.getX() - event1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                onLeftSwipe();
            }
        }
        catch (Exception e) {
            // nothing
        }
        // Always reports the fling as unhandled, and any exception inside is swallowed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Right-to-left swipe: save, then move to the next element as the footer does.
     */
    private void onRightSwipe()
    {
        guardarValorClick();
        Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);
    }

    /**
     * Left-to-right swipe: save, then move to the previous element using
     * propiedadesElementoAnterior.
     */
    private void onLeftSwipe()
    {
        guardarValorClick();
        Utilidades.redireccionarCampoAnterior(propiedadesElementoAnterior, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac);
    }


    /**
     * Reopens the camera when the display is wider than tall at rotation 0 or rotation 90;
     * rotations 180 and 270 never reach activarCamaraFoto.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int rotation = mDisplay.getRotation();

        // then get the height & width of the display
        Point pt = new Point();

        // Width and height are taken from the Display directly and compared against the reported
        // rotation.
        pt.x = mDisplay.getWidth();
        pt.y = mDisplay.getHeight();
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180){
            if(pt.x > pt.y && rotation == Surface.ROTATION_0){
                activarCamaraFoto(contexto, ac);
            }
        } else if ((pt.x > pt.y) && (rotation == Surface.ROTATION_90)){
                activarCamaraFoto(contexto, ac);
        }
    }
    /***
     * Este metodo me permite detectar cuando se presiona dos veces.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }
}
