package com.evmenix.appprocesos.General;

import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Database.DatabaseHandler;

import java.util.ArrayList;
import java.util.Date;

public class Propiedades_Elemento {

    //VERIFICAR QUE CONDICIONES DE LAS PROPIEDADES SE CUMPLEN
    public static String validarPropiedadesElemento(ArrayList<Act_Param_Val> actParamVal, String datoElemento){

        //Prop ID = 1 - max
        //Prop id = 2 - min
        //Prop id = 3 - maxDate
        //Prop id = 4 - minDate
        //Prop id = 5 - allowFloat
        //Prop id = 8 - draggable
        //Prop id = 9 - opciones
        //Prop id = 10 - order
        //Prop id = 11 - mult
        //Prop id = 12 - required
        //Prop id = 13 - digits
        String mensajeRetornado = "";

        // All messages are appended, each ending in "\n". An empty result means every checked
        // property passed. Only ids 1 to 4 can add a message.
        for (int i = 0; i < actParamVal.size(); i++){

            switch (actParamVal.get(i).getSolPId()){
                case 1:
                    // A non-integer value throws NumberFormatException, which is not caught here
                    // and reaches the caller.
                    int numMaximo = Integer.parseInt(actParamVal.get(i).getSolValue());
                    if (datoElemento.length() > numMaximo){
                        mensajeRetornado+="La cantidad de caracteres maximos permitidos para este campo son " + numMaximo + "\n";
                    }
                    break;
                case 2:
                    int numMinimo = Integer.parseInt(actParamVal.get(i).getSolValue());
                    if (datoElemento.length() < numMinimo){
                        mensajeRetornado += "La cantidad de caracteres minimos permitidos para este campo son " + numMinimo + "\n";
                    }
                    break;
                case 3:
                    String stringfechaMax = actParamVal.get(i).getSolValue();
                    Date dateMax = Utilidades.stringToDate(stringfechaMax);

                    Date dateAValidar = Utilidades.stringToDate(datoElemento);

                    // The comparisons are strict, so a date equal to the limit passes. The same
                    // holds for the minimum date in case 4.
                    if (dateAValidar.after(dateMax)){
                        mensajeRetornado+= "La fecha maxima permitida para este campo es " + stringfechaMax + "\n";
                    }

                    break;
                case 4:
                    String stringfechaMin = actParamVal.get(i).getSolValue();
                    Date dateMin = Utilidades.stringToDate(stringfechaMin);

                    Date dateAValidarMin = Utilidades.stringToDate(datoElemento);

                    if (dateAValidarMin.before(dateMin)){
                        mensajeRetornado+= "La fecha minima permitida para este campo es " + stringfechaMin + "\n";
                    }

                    break;
                case 5:
                    String allowFloat = actParamVal.get(i).getSolValue();
                    break;
                case 8:
                    String draggable = actParamVal.get(i).getSolValue();
                   break;
                case 10:
                    String order = actParamVal.get(i).getSolValue();
                    break;
                case 11:
                    String mult = actParamVal.get(i).getSolValue();
                    break;
                case 12:
                    boolean required = Boolean.parseBoolean(actParamVal.get(i).getSolValue());
                    break;
                case 13:
                    String digits = actParamVal.get(i).getSolValue();
                    break;

            }

        }

        return mensajeRetornado;
    }

    public static String[] retornarOpcionesParaElementos(ArrayList<Act_Param_Val> actParamsValues){

        //Servira para metodo el cual recibe de parametro, todos los parametros configurados para un elemento y retorna los valores de
        //las opciones para este

        String[] arrayRetorno = new String[0];

        // If several id-9 entries exist, the last one wins. With none, the result is an empty
        // array.
        for (int i = 0;i< actParamsValues.size();i++){

            if (actParamsValues.get(i).getSolPId() == 9){//BUSCAMOS LOS VALORES DE LAS OPCIONES
                // String.split drops trailing empty strings, so "Si&No&" gives ["Si","No"].
                arrayRetorno = actParamsValues.get(i).getSolValue().split("&");
            }

        }

        return arrayRetorno;
    }

    public static ArrayList<String> obtenerConfiguracionSugerencia(ArrayList<Act_Param_Val> Act_Params,int idSolicitud,String textoConfigurado,String valorAnterior){

        //Esta funcion recibe como parametro una parte de la lista completa de paramentros de un elemento
        //y con esta debe notificar cual es la url del servicio que se debe llamar y cuales son los parametros
        //con los cuales se debe ejecutar

        ArrayList<String> ArrayARetornar = new ArrayList<String>();


        // Values are added in the order the parameters arrive, not by id. Callers reading by
        // position depend on that input order. Ids other than 6, 14, 15 and 16 are skipped.
        for (int i = 0;i<Act_Params.size();i++) {

                switch (Act_Params.get(i).getSolPId()) {

                    case 6://CASO EN EL QUE SE SELECCIONE LA URL DEL       {BASECONNECTION}&getCity

                           ArrayARetornar.add(Act_Params.get(i).getSolValue());
                        break;

                    case 14://CASO EN EL QUE SE SELECCIONE LOS ELEMENTOS QUE DEBEN DE ENVIARSE O LOS    0&VALOR,1| ,2&idDelElemento ,3
                            // textoConfigurado is passed in the valorEscrito slot, so it is what a
                            // type-3 entry inserts.
                            ArrayARetornar.add(retornarParametrosParaEnviarSugerencia(Act_Params.get(i).getSolValue(),idSolicitud,textoConfigurado,valorAnterior));

                        break;
                    case 15://CASO EN EL QUE SE DEFINA  EL MINIMO DE CARACTERES PARA QUE SE VE EJECUTE LA SUGERENCIA
                            ArrayARetornar.add(Act_Params.get(i).getSolValue());
                        break;
                    case 16://CASO EN EL QUE SE DEFINE SI DEBE HABER CACHE EN ESTA SUGERENCIA
                            ArrayARetornar.add(Act_Params.get(i).getSolValue());
                        break;

                }
        }

        return ArrayARetornar;
    }

    public static String retornarParametrosParaEnviarSugerencia(String config_Confi_Req_Service,int idSolicitud,String valorEscrito,String valorAnterior){

        //CONFIGURACION DE CONFIG_CONF_REQ_SERVICE
        //CONFIG_CONF_REQ_SERVICE puede tener valores X separados por coma con un identificador entre el &
        //0&VALALMAC,0&VALOR2,1,2&idElemento,3&

        //CON ESTO SABEMOS QUE:
        //0 = VALOR ALMACENADO
        //1 = VALOR DIGITADO TEMPORALMENTE
        //2 = VALOR ALMACENADO DE UN ELEMENTO
        //3 = VALOR ESCRITO

        //LISTA DE SEPARADORES
        //, = Separador entre parametros
        //& = Separador entre parte de un parametro

        String parametros = "";

        // Example: "0&ABC,1,3" with valorAnterior "x" and valorEscrito "y" yields "ABC,x,y". A
        // value that itself contains a comma cannot be told apart from two parameters.
        String[] datosConfiguracionSeparados = config_Confi_Req_Service.split(",");
        DatabaseHandler db = DatabaseHandler.getInstance();

        for (int i = 0; i < datosConfiguracionSeparados.length; i++){


                String[] parteDatoConfiguracionSeparados = datosConfiguracionSeparados[i].split("&");
                String tipoParametro = parteDatoConfiguracionSeparados[0];

                // An unrecognised type stays at -1, matches no case below, and adds nothing.
                int valorSwitch = -1;

                switch (tipoParametro){//ASIGNAMOS UN NUMERO DE PROCESO A REALIZAR
                    case "0":
                        valorSwitch = 0;
                        break;
                    case "1":
                        valorSwitch = 1;
                        break;
                    case "2":
                        valorSwitch = 2;
                        break;
                    case "3":
                        valorSwitch = 3;
                        break;
                }

                switch (valorSwitch){
                    case 0:
                        // Types 0 and 2 need a part after "&". Without one, indexing [1] throws
                        // ArrayIndexOutOfBoundsException.
                        parametros +=parteDatoConfiguracionSeparados[1]+",";//CASO EN EL QUE SE RETORNE EL VALOR ALMACENADO
                        break;
                    case 1:
                        parametros +=valorAnterior+",";//CASO EN EL QUE SEA ESCRITO TEMPORALMENTE
                        break;
                    case 2:
                        parametros += db.getHandlerSolForm().getValorElementoPorTagYSolicitud(idSolicitud,parteDatoConfiguracionSeparados[1])+",";
                        break;
                    case 3:
                        parametros += valorEscrito+",";
                        break;
                }


        }


        // Removes only the single trailing comma left by the last appended parameter.
        parametros = parametros.replaceAll(",$","");

        return parametros;
    }


}
