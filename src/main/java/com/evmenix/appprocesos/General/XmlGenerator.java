package com.evmenix.appprocesos.General;

import android.content.Context;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.Actividades;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Grid;

import java.util.ArrayList;

/**
 * Builds the tagged strings sent for a request, and checks that required elements have values.
 */
public class XmlGenerator
{
    //constantes de formtype
    static final int FormTypeText = 1;
    static final int FormTypeDate = 2;
    static final int FormTypeTextArea = 3;
    static final int FormTypeSelec = 4;
    static final int FormTypeSuggestion = 5;
    static final int FormTypeCheckbox = 6;
    static final int FormTypeImage = 7;
    static final int FormTypeGrid = 8;
    static final int FormTypeRadio = 9;

    /**
     * Returns a list holding exactly one Formulario for the request. Requires at least one
     * activity for the request, since get(0) is read.
     */
    public static ArrayList<Formulario> generateXml(Context contexto, int solicitud, String rutaArchivos)
    {
        ArrayList<Formulario> listaFormulario = new ArrayList<Formulario>();
        DatabaseHandler db = DatabaseHandler.getInstance();
        //obtener la lista de elemntos de la solicitud
        ArrayList<Act_Fields> listaActFields = db.getHandlerSolForm().getListaElementosPorSolicitud(solicitud);
        ArrayList<Actividades> listaActividades = db.getHandlerSolicitudes().getActividadPorId(solicitud);
        String cadenaFiles = "";
        String cadenaGridPrimaria = "";
        String cadenaOtrasGrid = "";
        // Each value group is wrapped in a one-letter tag, so a group with no fields is sent as
        // just its open and close tags, e.g. "<C></C>".
        String cadenaCheckboxes = "<C>";
        String cadenaSelect = "<S>";
        String cadenaRadios = "<R>";
        String cadenaTextos = "<T>";
        //validacion de formtype para realizar el formato xml
        for(int posicionactFields = 0; posicionactFields < listaActFields.size(); posicionactFields++)
        {
            // Text, date, text area and suggestion (1, 2, 3, 5) share <T>. Field names become tag
            // names unescaped; only values pass through escaparXml. Example: field nombre with
            // value "A&B" adds <nombre>A&amp;B</nombre>.
            switch (listaActFields.get(posicionactFields).getSolFrmType()){
                case FormTypeText:
                    //agregar a la cadena de texto
                    cadenaTextos = cadenaTextos + "<" + listaActFields.get(posicionactFields).getActFieldName()
                            + ">" + escaparXml(listaActFields.get(posicionactFields).getValorElemento()) +
                            "</" + listaActFields.get(posicionactFields).getActFieldName() + ">";
                    break;
                case FormTypeDate:
                    //agregar a la cadena de texto
                    cadenaTextos = cadenaTextos + "<" + listaActFields.get(posicionactFields).getActFieldName()
                            + ">" + escaparXml(listaActFields.get(posicionactFields).getValorElemento()) +
                            "</" + listaActFields.get(posicionactFields).getActFieldName() + ">";
                    break;
                case FormTypeTextArea:
                    //agregar a la cadena de texto
                    cadenaTextos = cadenaTextos + "<" + listaActFields.get(posicionactFields).getActFieldName()
                            + ">" + escaparXml(listaActFields.get(posicionactFields).getValorElemento()) +
                            "</" + listaActFields.get(posicionactFields).getActFieldName() + ">";
                    break;
                case FormTypeSelec:
                    //agregar a la cadena de selects
                    cadenaSelect = cadenaSelect + "<" + listaActFields.get(posicionactFields).getActFieldName()
                            + ">" + escaparXml(listaActFields.get(posicionactFields).getValorElemento()) +
                            "</" + listaActFields.get(posicionactFields).getActFieldName() + ">";
                    break;
                case FormTypeSuggestion:
                    //agregar a la cadena de texto
                    cadenaTextos = cadenaTextos + "<" + listaActFields.get(posicionactFields).getActFieldName()
                            + ">" + escaparXml(listaActFields.get(posicionactFields).getValorElemento()) +
                            "</" + listaActFields.get(posicionactFields).getActFieldName() + ">";
                    break;
                case FormTypeCheckbox:
                    //agregar a la cadena de checkboxes
                    cadenaCheckboxes = cadenaCheckboxes + "<" + listaActFields.get(posicionactFields).getActFieldName()
                            + ">" + escaparXml(listaActFields.get(posicionactFields).getValorElemento()) +
                            "</" + listaActFields.get(posicionactFields).getActFieldName() + ">";
                    break;
                case FormTypeImage:
                    //la ruta de archivos de todo el formulario sin el ultimo ';', una sola vez
                    cadenaFiles = rutaArchivos.replaceAll(";$","");
                    break;
                case FormTypeGrid:
                    int gridId = db.getHandlerSolParamVal().getPropertieGridId(listaActFields.get(posicionactFields).getSolFrmId());
                    //revisar si es grid secundario o primario
                    if(db.getHandlerSolParamVal().getPropertieMainGrids(listaActFields.get(posicionactFields).getSolFrmId()).equals("true"))
                    {
                        // Assigned rather than appended, so with more than one main grid only the
                        // last one's rows are kept.
                        cadenaGridPrimaria = generarCadenaGridPrimaria(contexto, listaActividades, listaActFields.get(posicionactFields).getSolFrmNombre(), gridId);
                    }
                    else
                    {
                        // Secondary grids are appended one after another, each in its own <grid>
                        // wrapper.
                        cadenaOtrasGrid = cadenaOtrasGrid +  generarCadenaOtrasGrid(contexto, listaActividades, listaActFields.get(posicionactFields).getSolFrmNombre(), gridId);
                    }
                    break;
                case FormTypeRadio:
                    //agregar a la cadena de radios
                    cadenaRadios = cadenaRadios + "<" + listaActFields.get(posicionactFields).getActFieldName()
                            + ">" + escaparXml(listaActFields.get(posicionactFields).getValorElemento()) +
                            "</" + listaActFields.get(posicionactFields).getActFieldName() + ">";
                    break;
                default:
                    break;
            }
        }
        //cerrar tags
        cadenaTextos = cadenaTextos + "</T>";
        cadenaRadios = cadenaRadios + "</R>";
        cadenaSelect = cadenaSelect + "</S>";
        cadenaCheckboxes = cadenaCheckboxes + "</C>";
        //generar formulario xml
        Formulario xml = new Formulario();
        xml.setCadenaTextos(cadenaTextos);
        xml.setCadenaRadios(cadenaRadios);
        xml.setCadenaSelect(cadenaSelect);
        xml.setCadenaFiles(cadenaFiles);
        xml.setCadenaCheckboxes(cadenaCheckboxes);
        xml.setCadenaGridPrimaria(cadenaGridPrimaria);
        xml.setCadenaOtrasGrid(cadenaOtrasGrid);
        xml.setSolId(listaActividades.get(0).getSolId());
        xml.setSolDetalle(listaActividades.get(0).getSolDetalle());
        listaFormulario.add(xml);
        //return element
        return listaFormulario;
    }

    /**
     * Returns a one-element list: the comma-joined names of visible, required elements without a
     * value, or "" when none is missing. Example: missing a and b gives "a,b".
     */
    public static ArrayList<String> validarValoresElementos(int solicitudGet, Context contexto, String preferenciasGet,
                                                            int usuProUsuId, String nombreProceso)
    {
        ArrayList<String> listaResultadoValidacion = new ArrayList<>();
        //db
        DatabaseHandler dbHandler = DatabaseHandler.getInstance();
        //obtener lista de valores a evaluar
        ArrayList<Act_Fields> listaElementos = Activity_Elementos_Proceso.getElementsToSharedPreferences(nombreProceso, contexto);
        //revisar si esta vacia para obtener los elementos desde la base de datos
        if(listaElementos.size() <= 0)
        {
            // Falls back to the stored elements only when the cached list is empty.
            listaElementos = dbHandler.getHandlerSolForm().getListaElementosPorSolicitud(solicitudGet);
        }
        //recorrido de elementos para sacar el valor de cada uno
        String elementosRequeridosSinValores = "";
        for(int elementoIndice = 0; elementoIndice < listaElementos.size(); elementoIndice++)
        {
            //verificar que el elemento este visible y sea requerido
            if(listaElementos.get(elementoIndice).getActFieldVisible().equals("true")
                    && dbHandler.getHandlerSolParamVal().getPropertieRequired(listaElementos.get(elementoIndice).getSolFrmId()).equals("true"))
            {
                //revisar si es grid
                if (listaElementos.get(elementoIndice).getSolFrmType() == FormTypeGrid)
                {
                    //obtener la cantidad de filas del grid, sin filas es invalido
                    ArrayList<DetalleItemGrid> listaFilasGrid = UtilidadesGrid.obtenerCantidadFilasPorGrid(contexto, preferenciasGet+"_"+listaElementos.get(elementoIndice).getSolFrmNombre()+"_"+usuProUsuId);
                    // A required grid counts as filled once it has at least one row, whatever its
                    // cells hold. Its rows are read under preferenciasGet + "_" + grid name + "_"
                    // + usuProUsuId.
                    if(listaFilasGrid.size() == 0)
                    {
                        elementosRequeridosSinValores = elementosRequeridosSinValores + listaElementos.get(elementoIndice).getSolFrmNombre() + ",";
                    }
                }
                else
                {
                    //verificar si el valor del elemento es null
                    if(listaElementos.get(elementoIndice).getValorElemento() == null){
                        elementosRequeridosSinValores = elementosRequeridosSinValores + listaElementos.get(elementoIndice).getSolFrmNombre() + ",";
                    }else if(listaElementos.get(elementoIndice).getValorElemento().equals("") ||
                            listaElementos.get(elementoIndice).getValorElemento().length() <= 0){
                        elementosRequeridosSinValores = elementosRequeridosSinValores + listaElementos.get(elementoIndice).getSolFrmNombre() + ",";
                    }
                }
            }
        }
        //agregar la validacion de elementos a la lista de resultados
        listaResultadoValidacion.add(elementosRequeridosSinValores.replaceAll(",$", ""));
        return listaResultadoValidacion;
    }

    /**
     * Builds the rows of the main grid with no <grid> wrapper; returns "" when the grid has no
     * rows. gridId is not used here.
     */
    public static String generarCadenaGridPrimaria(Context contexto, ArrayList<Actividades> listaActividades, String nombreGrid, int gridId)
    {
        int usuId = Activity_Iniciar_Proceso.getUsuId();
        //obtener la lista de filas
        ArrayList<DetalleItemGrid> listaFilasGrid = Pro_Vista_Grid.getDataInCache(contexto, listaActividades.get(0).getSolProceso()+"_"+nombreGrid+"_"+usuId);
        int totalValoresFilas = 0;
        String cadenaGridPrimaria = "";
        if(listaFilasGrid.size() > 0)
        {
            //recorrido de filas
            for(int indiceFilas = 0; indiceFilas < listaFilasGrid.size(); indiceFilas++)
            {
                // The escaped quotes put a backslash before each quote, e.g. row 0 opens as <r
                // id=\"0\">. The id is the row's position, not its stored row id.
                cadenaGridPrimaria = cadenaGridPrimaria + "<r id=\\\""+indiceFilas+"\\\">";
                //obtener la lista de valores
                ArrayList<Act_Fields_Colum> listaValoresPorFila = Pro_Vista_Encabezados_Grid.getDataInCache(contexto, usuId+"_"+listaActividades.get(0).getSolProceso()+"_"+nombreGrid+"_"+listaFilasGrid.get(indiceFilas).getIdFila());
                totalValoresFilas = validarValoresPorFila(listaValoresPorFila);
                //crear la cadena de valores de la fila
                if(totalValoresFilas > 0)
                {
                    // If any cell has a value, every cell is written, empty ones included, so
                    // column positions are kept. A row with no values is written as an empty <r>
                    // element.
                    for(int indiceValores = 0; indiceValores < listaValoresPorFila.size(); indiceValores++)
                    {
                        cadenaGridPrimaria = cadenaGridPrimaria + "<c>"+escaparXml(listaValoresPorFila.get(indiceValores).getSolCValue())+"</c>";
                    }
                }
                //cerrar la fila
                cadenaGridPrimaria = cadenaGridPrimaria + "</r>";
            }
        }
        return cadenaGridPrimaria;
    }


    /**
     * Same row format as the main grid, wrapped in <grid id=\"gridId\">; returns "" when the grid
     * has no rows, so no empty wrapper is sent.
     */
    public static String generarCadenaOtrasGrid(Context contexto, ArrayList<Actividades> listaActividades, String nombreGrid, int gridId)
    {
        int usuId = Activity_Iniciar_Proceso.getUsuId();
        String cadenaOtrasGrid = "";
        //obtener la lista de filas
        ArrayList<DetalleItemGrid> listaFilasGrid = Pro_Vista_Grid.getDataInCache(contexto, listaActividades.get(0).getSolProceso()+"_"+nombreGrid+"_"+usuId);
        int totalValoresFilas = 0;
        if(listaFilasGrid.size() > 0)
        {
            //abrir grid
            cadenaOtrasGrid = "<grid id=\\\"" + gridId + "\\\">";
            //recorrido de filas
            for(int indiceFilas = 0; indiceFilas < listaFilasGrid.size(); indiceFilas++)
            {
                cadenaOtrasGrid = cadenaOtrasGrid + "<r id=\\\""+indiceFilas+"\\\">";
                //obtener la lista de valores
                ArrayList<Act_Fields_Colum> listaValoresPorFila = Pro_Vista_Encabezados_Grid.getDataInCache(contexto, usuId+"_"+listaActividades.get(0).getSolProceso()+"_"+nombreGrid+"_"+listaFilasGrid.get(indiceFilas).getIdFila());
                totalValoresFilas = validarValoresPorFila(listaValoresPorFila);
                //crear la cadena de valores de la fila
                if(totalValoresFilas > 0)
                {
                    for(int indiceValores = 0; indiceValores < listaValoresPorFila.size(); indiceValores++)
                    {
                        cadenaOtrasGrid = cadenaOtrasGrid + "<c>"+escaparXml(listaValoresPorFila.get(indiceValores).getSolCValue())+"</c>";
                    }
                }
                //cerrar la fila
                cadenaOtrasGrid = cadenaOtrasGrid + "</r>";
            }
            cadenaOtrasGrid = cadenaOtrasGrid + "</grid>";
        }
        return cadenaOtrasGrid;
    }

    /**
     * Counts cells whose value is neither null nor "". Whitespace-only values count as filled.
     */
    public static int validarValoresPorFila(ArrayList<Act_Fields_Colum> listaValoresPorFila)
    {
        int totalValoresDentroFila = 0;
        for(int indiceFila = 0; indiceFila < listaValoresPorFila.size(); indiceFila++)
        {
            if(listaValoresPorFila.get(indiceFila).getSolCValue() != null && !listaValoresPorFila.get(indiceFila).getSolCValue().equals(""))
            {
                totalValoresDentroFila += 1;
            }
        }
        return totalValoresDentroFila;
    }

    /**
     * Escapes the XML markup characters &, < and >. Quotes are left as they are. null (a grid cell
     * never filled) gives "".
     */
    private static String escaparXml(String valor)
    {
        if(valor == null)
        {
            return "";
        }
        // '&' is replaced first so the '&' of the entities added next is not escaped again.
        // Example: "a<b" gives "a&lt;b", not "a&amp;lt;b".
        return valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
