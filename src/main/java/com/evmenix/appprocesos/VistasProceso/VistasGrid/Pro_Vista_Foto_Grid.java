package com.evmenix.appprocesos.VistasProceso.VistasGrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorImagenes;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.Imagen;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Screen for one photo field of a grid row: it lists the field's images, adds or replaces them
 * from the camera or the gallery, and writes their paths back to the cached row when the user
 * leaves.
 */
public class Pro_Vista_Foto_Grid extends Activity {
    int usuId,sol_id,actFieldOrder,filaGrid,sol_c_id,numeroFilaReal;
    public boolean updateData; //Identificador para saber si actualizo la imagen y guardo la respectiva ruta
    private ImageView imageViewFoto;
    int positionListView=0;
    private ListView listaImagenes;
    private AdaptadorImagenes adaptadorImagenes;
    private String rutaFoto="";
    private String tagElemento, valorElemento;
    private TextView mToolBarFooter;
    int positionElementUpdate;
    private ArrayList<Imagen> listadoImagenes;
    /**
     * Holds whichever dialog clickMenu or clickPreview created last, so every dismiss call closes
     * that most recent dialog.
     */
    AlertDialog alertBotones;
    /**
     * Must differ from CAPTURE_IMAGE (0) so onActivityResult can tell a gallery result from a
     * camera result.
     */
    private static final int SELECT_PICTURE = 3;
    private static  int idElemento;
    private String nombreProceso, nombreGrid;

    private TextView mToolBarTextView = null;

    Context contexto;//CONTEXTO PRINCIPAL PARA DECIRLE EN QUE CONTEXTO ESTA
    Activity ac;
    static DatabaseHandler manejador;

    ArrayList<Act_Fields> propiedadesSiguienteElemento;//PROPIEDADES DEL SIGUIENTE ELEMENTO
    ArrayList<Act_Fields> propiedadesElementoAnterior;//PROPIEDADES DEL ELEMENTO ANTERIOR

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_vista_foto_grid);
        contexto=this;
        ac=this;
        manejador = DatabaseHandler.getInstance();

        //LISTVIEW DONDE SE LISTAN LAS IMAGENES
        listaImagenes=(ListView)findViewById(R.id.listaImagenes);
        //Se inicialia la lista de imagenes
        listadoImagenes = new ArrayList<Imagen>();

        //DEFINIR EL IMAGEVIEW
        this.imageViewFoto=(ImageView)findViewById(R.id.imageViewFoto);

        //INICIALIZAR EL TOOLBAR
        initToolbar();

        // Runs after initToolbar because that method fills sol_id and actFieldOrder from the
        // intent; before it they are still 0.
        propiedadesSiguienteElemento=manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
        propiedadesElementoAnterior=manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
    }


    /**
     * Funcion para inicializar el campo que muestra las opciones de foto, esta se activa al darle clic a un campo
     * @return
     * -imageView de la foto
     */
    public ImageView initTomarFoto() {
        try {

            imageViewFoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //MOSTRAR LAS OPCIONES PARA TOMAR O ADJUNTAR UNA FOTO
                        clickMenu(imageViewFoto, contexto,Pro_Vista_Foto_Grid.this);
                        // Set after the menu is shown but before the user picks an option, so a
                        // photo taken from this entry is appended as a new page.
                        updateData=false;

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
        return imageViewFoto;
    }

    /**
     * Funcion para englobar una img dentro de una lista
     * */
    public void añadirImagenListado(){
        // updateData picks the mode: false appends a new page, true replaces the image at
        // positionElementUpdate. rutaFoto must already hold the path to use.
        if(!updateData) {
            int count=listaImagenes.getCount();
            Imagen imagen=new Imagen();
            // Labels follow the current count, so with 2 pages the new one is "Pagina Numero 3".
            imagen.setNumeroPagina("Pagina Numero "+(count+1));
            imagen.setImgToShow(Utilidades.validarExistenciaImagen(rutaFoto));
            imagen.setRutaImagen(rutaFoto);
            listadoImagenes.add(imagen);
        }
        else{
            listadoImagenes.get(positionElementUpdate).setImgToShow(Utilidades.validarExistenciaImagen(rutaFoto));
            listadoImagenes.get(positionElementUpdate).setRutaImagen(rutaFoto);
        }
        //AL CLICKEAR LA PREVIEW DE LA IMAGEN VER LA IMAGEN ENTERA
        listaImagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Imagen imagen=(Imagen)parent.getItemAtPosition(position);
                //CLICK EN EL PREVIEW
                clickPreview(view, contexto, Pro_Vista_Foto_Grid.this, imagen.getRutaImagen(), imagen.getNumeroPagina(), position);

                //Atributos del click Preview, para saber que estas actualizando
                positionElementUpdate=position;
                // Set after the preview dialog is shown but before the user can press "Cambiar
                // Foto", so a photo chosen from there replaces this page instead of adding one.
                updateData=true;
            }
        });

        // A new adapter is built over the same listadoImagenes on every call, so the view always
        // reflects the whole list.
        adaptadorImagenes=new AdaptadorImagenes(contexto,R.layout.item_imagenes,listadoImagenes);
        listaImagenes.setAdapter(adaptadorImagenes);
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        Pro_Vista_Foto_Grid.processName = processName;
    }
    private static String processName = "";

    //DEFINIR FUNCIONALIDAD DEF EL TOOLBAR
    private void initToolbar() {
        //CLICK EN EL TITULO DEL TOOLBAR ABRE EL ELEMENTO DE ENCABEZADO ANTERIOR
            try {

                //TEXTVIEW DEL TITULO DEL TOOLBAR
                mToolBarTextView = (TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
                mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disabling the title stops later touch events from reaching this
                        // listener, so one gesture saves and navigates only once.
                        mToolBarTextView.setEnabled(false);
                        guardarValorElemento();
                        UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);

                        return false;
                    }
                });
                //EL BOTON ATRAS GUARDA EL VALOR Y REGRESA A LA VISTA DE ENCABEZADOS DEL GRID
                final Button button = (Button) findViewById(R.id.btnAtrasToobal);
                button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Same guard as the title: the first touch disables the button so later
                        // events of the gesture do not save and navigate again.
                        button.setEnabled(false);

                        guardarValorElemento();

                        UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);

                        return false;
                    }
                });

                //RECIBIR VALORES PARA INICIAR EL ELEMENTO
                Intent intent = getIntent();
                mToolBarTextView.setText(intent.getStringExtra("elemento"));//Nombre que va a tomar el toolbar dentro del formulario
                nombreProceso = intent.getStringExtra("nombreProceso");//Nombre del proceso al cual se esta consultando el elemento
                positionListView=intent.getIntExtra("posicionListView", 0);//Posicion de la listView donde lo inicio, para recibirla nuevamente en el momento de regresar a esta vista
                sol_id=intent.getIntExtra("sol_id",0);
                idElemento= intent.getIntExtra("id", 0);
                tagElemento = intent.getStringExtra("tagElemento");//Tag del elemento para identificarlo dentro del formulario
                actFieldOrder= intent.getIntExtra("actFieldOrder", 0);
                nombreGrid = intent.getStringExtra("nombreGrid");
                filaGrid = intent.getIntExtra("filaGrid", 0);
                usuId=Activity_Iniciar_Proceso.getUsuId();

                //identificador de la solicitud
                this.sol_c_id =intent.getIntExtra("solCId",0);
                valorElemento=intent.getStringExtra("valorElemento");

                numeroFilaReal = intent.getIntExtra("numeroFilaReal", 0);

                // The click listener is attached before the stored value is loaded, so the photo
                // view is usable even when loading finds no files.
                initTomarFoto();

                //CONVERTIR EL STRING DEL CAMPO EXTRA PARA OBTENER LA URL DE LAS IMG
                valorPorIdElemento(valorElemento);

                setProcessName(intent.getStringExtra("nombreProceso"));

            } catch (Exception e) {
                e.getMessage();
            }
    }

    /**
     * Funcion para obtener los nombres de las imagenes otorgados en el valor del extra
     * @param valor
     * -valor del extra con las rutas de las imgs
     * */
    private void valorPorIdElemento(String valor) {
        // A null or empty value leaves the list empty and shows no dialog.
        if(valor!=null && !valor.equals("")){
            // Paths are joined with "&", the same format guardarValorElemento writes;
            // "a.jpg&b.jpg" gives two entries.
            String[] parts = valor.split("&");
            int errores=0;
            for (int i=0; i<parts.length; i++) {
                File f = new File(parts[i]);
                //VALIDAR EXISTENCIA DE ARCHIVO EN ALMACENAMIENTO
                if(f.exists()){
                    // rutaFoto is set first because añadirImagenListado reads the path from that
                    // field.
                    rutaFoto=parts[i];
                    //AÑADIR IMG AL LISTADO
                    añadirImagenListado();
                }
                else{
                    errores++;
                }
            }
            // Missing files are only counted and reported; with 1 missing the message is singular,
            // with 2 or more it is plural.
            if(errores!= 0){
                if(errores > 1){
                    Utilidades.crearAlertDialogPersonalizado(this,"Process Mobile Dice..","Se presentó un problema al cargar "+errores+" imagenes, es posible que hayan sido borradas");
                }
                else{
                    Utilidades.crearAlertDialogPersonalizado(this,"Process Mobile Dice..","Se presentó un problema al cargar "+errores+" imagen, es posible que haya sido borrada");
                }

            }

        }
    }

    /**
     * Funcion para obtener las rutas de las imagenes del listado
     * @return Rutas de las imagenes, cada una seguida de un &
     */
    public String obtenerRutaImagenes() {
        String rutaImg="";
        int count=listaImagenes.getCount();
        if(count > 0){
            for(int i=0;i<listaImagenes.getCount();i++){
                Imagen imagen = (Imagen)listaImagenes.getItemAtPosition(i);
                // Every path gets a trailing "&": two images give "a.jpg&b.jpg&", and an empty
                // list gives "".
                rutaImg+=imagen.getRutaImagen()+"&";
            }
        }

        return rutaImg;
    }

    /**
     * Funcion para guardar el valor del elemento en el cache del celular
     */
    public void guardarValorElemento() {
        // The cache key is built as usuId_nombreProceso_nombreGrid_numeroFilaReal, for example
        // "7_Compras_Items_2", and must match the key the headers view uses for this row.
        ArrayList<Act_Fields_Colum> itemsData = Pro_Vista_Encabezados_Grid.getDataInCache(this, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);
        for (int i = 0; i < itemsData.size(); i++) {
            // Only columns whose label equals the toolbar title are updated, so the title must
            // keep the text received in the "elemento" extra.
            if (itemsData.get(i).getSolCLabel().equals(mToolBarTextView.getText().toString())) {
                // The trailing "&" is removed, so "a.jpg&b.jpg&" is stored as "a.jpg&b.jpg", which
                // valorPorIdElemento can split again.
                itemsData.get(i).setSolCValue(obtenerRutaImagenes().replaceAll("&$", ""));
            }
        }
        Pro_Vista_Encabezados_Grid.saveDataInCache(this, itemsData, usuId + "_" + nombreProceso + "_" + nombreGrid + "_" + numeroFilaReal);
    }

    /**
     * Sobreescritura de la funcion para recibir las imagenes de la camara o de la galeria
     * @param requestCode
     * -Codigo de la solicitud (camara o galeria)
     * @param resultCode
     * -Resultado de la activity
     * @param intent
     * -Datos devueltos por la activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // SI EL RESULTADO DE LA CAMARA ES VALIDO AÑADIR LA IMAGEN AL LISTADO
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // The returned intent is not read because the camera wrote to the file whose path
            // activarCamaraFoto put in rutaFoto.
            añadirImagenListado();
            //para que no se estrese el celular
            System.gc();
        }

        // SI EL RESULTADO DE LA APP DE GALERIA ES VALIDO AÑADIR LA IMAGEN AL LISTADO
        if (requestCode == SELECT_PICTURE) {
            if (resultCode == RESULT_OK) {
                try {
                    // The gallery URI is turned into a file path so it can be stored and checked
                    // like a camera photo.
                    Uri selectedImageUri = intent.getData();
                    rutaFoto =Utilidades.getRealPathFromURI(getApplicationContext(),selectedImageUri);

                    añadirImagenListado();
                    //para que no se estrese el celular
                    System.gc();
                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(this, "Se presentó un error al adjuntar la foto", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any non-OK gallery result, including a cancel, shows this toast. A cancelled
                // camera returns silently.
                Toast.makeText(this, "Se presentó un error al adjuntar la foto", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Al hacer click en la preview de una imagen esta funcion la va a buscar y a llenar el contenido de un cls para mostrarla
     *
     * @param v
     * -view del campo al cual le realizo el click
     * @param ctx
     * -contexto principal del objeto que realizo un click
     * @param a
     * -activity principal para obtener el layout de botones
     * @param rutaImg
     * -Ruta de la imagen
     * @param nroPag
     * -Numero de la pagina
     * @param positionImage
     * -Position de la imagen que se clickeo del listview
     */
    public void clickPreview(final View v, final Context ctx, final Activity a, final String rutaImg, String nroPag, final int positionImage){
        //ALERT DIALOG PERSONALIZADO PARA MOSTRARLE AL USUARIO LA IMG ENTERA
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        //VISTA BASE PARA CARGAR EL LAYOUT DE LAS IMAGENES
        final View viewBotones = a.getLayoutInflater().inflate(R.layout.preview_images, null);

        //IMAGENE QUE VAMOS PARA CARGAR
        ImageView imageView=(ImageView)viewBotones.findViewById(R.id.previewImage);
        // If the file can no longer be read, an error dialog is shown instead of the preview and
        // no page is changed.
        Bitmap bitmap= Utilidades.obtenerBitmapImagen(rutaImg);
        //ATRIBUTO PARA HACER QUE LA IMAGEN SE PUEDA HACER ZOOM
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        mAttacher.update();

        if(bitmap!=null){
            //AGREGAR LA IMAGEN
            imageView.setImageBitmap(bitmap);
            //SE DEFINE EL LISTENER PARA CUANDO SE CLICKEA LA IMAGEN, ESTA SE CIERRA
            mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View v, float x, float y) {
                    // This closes the preview because it is the dialog most recently assigned to
                    // alertBotones.
                    alertBotones.dismiss();
                }
            });
            builder.setView(viewBotones)
                    .setTitle(nroPag)
                    .setCancelable(true)
                    .setNegativeButton("Cambiar Foto",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opening the menu replaces alertBotones with the menu dialog. Because
                            // updateData is already true, the photo picked there replaces this
                            // page.
                            clickMenu(viewBotones, ctx, a);
                        }
                    })
                    .setPositiveButton("Borrar Imagen", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entry is removed at the clicked position from both the adapter
                            // and listaAnexoSoportes.
                            adaptadorImagenes.remove(adaptadorImagenes.getItem(positionImage));
                            adaptadorImagenes.listaAnexoSoportes.remove(positionImage);
                            adaptadorImagenes.notifyDataSetChanged();
                            // Renumbers the labels so they stay 1..n; deleting page 2 of 3 turns
                            // the old page 3 into "Pagina Numero 2".
                            updateNumeroPaginas();
                            alertBotones.dismiss();
                        }
                    });

            builder.setCancelable(true);
            alertBotones = builder.create();
            alertBotones.show();
        }
        else{
            Utilidades.crearAlertDialogPersonalizado(this,"Process Mobile Dice..","Se presentó un problema al cargar la imagen, es posible que haya sido borrada");
        }
    }

    /**
     * Funcion para actualizar el numero de paginas del listview, despes de haber borrado un elemento de la lista
     **/
    public void updateNumeroPaginas(){
        // Labels come from the list position, not from the order pages were added.
        int count=listaImagenes.getCount();
        for(int i=0;i<count;i++){
            Imagen imagen=adaptadorImagenes.getItem(i);
            imagen.setNumeroPagina("Pagina Numero "+(i+1));
        }
    }

    /**
     * Funcion para acceder a un alert dialog que me muestra opciones para cambiar la foto
     *
     * @param v
     *            -view del campo al cual se le dio click
     * @param ctx
     *            -Contexto del activity anterior
     * @param a
     *            -activity principal
     */
    public void clickMenu(final View v, final Context ctx, final Activity a) {
        //ALERT DIALOG PARA MOSTRARLE AL USUARIO LOS BOTONES(OTRAS OPCIONES)
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        View viewBotones = a.getLayoutInflater().inflate(R.layout.botones_alert_fotos, null);
        builder.setView(viewBotones)
                .setTitle("Opciones")
                .setCancelable(false)
                .setNeutralButton("Cerrar",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertBotones.dismiss();
                    }
                });

        //BOTONES DEL ALERT DE FOTO

        //ICONO FOTO
        ImageView imgFoto = (ImageView)viewBotones.findViewById(R.id.imgFoto);
        // Each option receives the tag of the view that opened the menu.
        imgFoto.setTag(v.getTag());
        imgFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activarCamaraFoto(ctx, a);
                alertBotones.dismiss();
            }
        });

        //BOTON FOTO
        TextView txtFoto = (TextView)viewBotones.findViewById(R.id.txtFoto);
        txtFoto.setTag(v.getTag());
        txtFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activarCamaraFoto(ctx, a);
                alertBotones.dismiss();
            }
        });

        //ICONO GALERIA
        ImageView imgAdjuntar = (ImageView)viewBotones.findViewById(R.id.imgAdjuntar);
        imgAdjuntar.setTag(v.getTag());
        imgAdjuntar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adjuntarFotoGaleria(a);
                alertBotones.dismiss();
            }
        });

        //BOTON GALERIA
        TextView txtAdjuntar = (TextView)viewBotones.findViewById(R.id.txtAdjuntar);
        txtAdjuntar.setTag(v.getTag());
        txtAdjuntar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adjuntarFotoGaleria(a);
                alertBotones.dismiss();
            }
        });

        //ALERTDIALOG DE LOS BOTONES
        builder.setCancelable(true);
        alertBotones = builder.create();
        alertBotones.show();
    }

    /**
     * Funcion para activar la camara fotografica del dispositivo e inicializar el campo de la foto
     *
     * @param c
     *            -contexto principal
     * @param a
     *            -activity principal
     */
    public void activarCamaraFoto(Context c, Activity a) {
        //PARAMETROS DE LA APP CAMARA
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //CREAR ARCHIVO DE IMG PARA ABRIR LA CAMARA FOTOGRAFICA
        File file = Utilidades.getDirAdjunto(c);//CREAR EL CAMPO DE LA IMAGEN PARA QUE EL USUARIO LE TOME UNA FOTO
        //CREAR OBJETO URI DEL ARCHIVO DE LA IMAGEN ANTERIOR
        Uri uri = Uri.fromFile(file);
        // The target path is stored before the camera starts because onActivityResult adds
        // rutaFoto without reading the returned intent.
        rutaFoto=file.toString();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //INICIALIZAR LA ACTIVITY DE LA APP CAMARA
        a.startActivityForResult(intent, CAPTURE_IMAGE);
    }

    /**
     * Must differ from SELECT_PICTURE so onActivityResult can tell a camera result from a gallery
     * result.
     */
    private static final int CAPTURE_IMAGE = 0;

    /**
     * Funcion para activar la app predeterminada de imagenes del dispositivo y
     * cargar la imagen seleccionada en un campo que se inicializo
     *
     * @param a
     *            activity principal
     */
    private void adjuntarFotoGaleria(Activity a) {
        // Results arrive in onActivityResult under SELECT_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        a.startActivityForResult(intent, SELECT_PICTURE);
    }

    /**
     * Funcion para reemplazar el funcionamiento del boton back del dispositivo
     *
     * @param keyCode
     * -Codigo del boton del dispositivo
     * @param event
     * -Evento que realizo el boton
     * @return
     * -Verdadero o Falso
     *
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back saves the field and returns to the grid headers, consuming the key. Any other key
        // returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //GUARDAR EL VALOR DEL ELEMENTO Y REGRESAR A LA VISTA DE ENCABEZADOS DEL GRID

                guardarValorElemento();

                UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder, numeroFilaReal);

                return true;
        }
        return false;
    }

}
