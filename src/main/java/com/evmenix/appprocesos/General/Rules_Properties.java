/*
 * Applies conditional rules to a request's form elements. Each rule's condition text is parsed by
 * a regex into MatchToEvaluate entries. Each operand is resolved to a literal or to a value stored
 * in the database, compared with its operator, and the results are chained left to right with AND
 * or OR. When a type 2 or type 3 rule holds, the named elements get their visible flag set to
 * "true" or "false" in a list loaded from SharedPreferences, or from the database when that list
 * is empty, and the list is saved back.
 */
package com.evmenix.appprocesos.General;

import android.content.Context;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Rules_Properties;
import com.evmenix.appprocesos.Database.DatabaseHandler;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Rules_Properties {

    //LOS TIPOS DE REGLAS SON
    //1 = REQUERIDOS LOS ELEMENTOS A LOS QUE SE LES APLICA ESTA REGLA
    //2 = VISIBLE LOS ELEMENTOS A LOS QUE SE LES APLICA ESTA REGLA
    //3 = INVISIBLE LOS ELEMENTOS A LOS QUE SE LES APLICA ESTA REGLA

    //ESTOS SON LOS VALORES PARA LA CONDICION ENTRE VALORES A EVALUAR
    //==,>,<,>=,<=

    public static void validarReglasElemento(ArrayList<Act_Fields_Rules_Properties> rulesProperties,int solId,Context context){

        DatabaseHandler db = DatabaseHandler.getInstance();
        // The list is read once; every rule below edits this same in-memory list and writes it
        // back under the same key.
        ArrayList<Act_Fields> elementosParaReglas = Activity_Elementos_Proceso.getElementsToSharedPreferences(Activity_Elementos_Proceso.getKeySharedPreferences(),context);

        // An empty stored list falls back to the database elements for solId, and the first save
        // then writes those elements into SharedPreferences.
        if (elementosParaReglas.size() <= 0){
            elementosParaReglas = db.getHandlerSolForm().getListaElementosPorSolicitud(solId);
        }

        // Rules run in list order, so a later rule overrides an earlier one on the same element: a
        // type 2 rule followed by a type 3 rule, both holding, leave the element invisible.
        for (int i = 0; i < rulesProperties.size();i++){//FOR DONDE VALIDAMOS TODAS LAS REGLAS Y TODOS LOS "MATCHES" DE UNA REGLA

                // The type is compared as a String; any value other than "1", "2" or "3" does
                // nothing.
                switch (rulesProperties.get(i).getAct_rp_type()){

                    case "1"://TRAE LA REGLA DE TIPO REQUERIDO DE ELEMENTOS
                        if (validarMatches(obtenerMatches(rulesProperties.get(i).getAct_rp_cond_op()),solId)){
                            String[] arrayIds = rulesProperties.get(i).getAct_rp_names_id().split("&");

                            for (int x = 0;x < arrayIds.length;x++){
                                int indexElemento = elementosParaReglas.indexOf(arrayIds[x]);

                                //PENDIENTE IMPLEMENTACION DE OBLIGATORIOS
                            }

                            Activity_Elementos_Proceso.saveElementsToSharedPreferences(elementosParaReglas,Activity_Elementos_Proceso.getKeySharedPreferences(),context);
                        }
                        break;
                    case "2"://TRAE LA REGLA DE TIPO VISIBILIDAD DE ELEMENTOS
                        if (validarMatches(obtenerMatches(rulesProperties.get(i).getAct_rp_cond_op()),solId)){
                            // Targets are element names, matched against getActFieldName and
                            // joined with "&", for example "campoA&campoB".
                            String[] arrayIds = rulesProperties.get(i).getAct_rp_names_id().split("&");

                            for (int x = 0;x < arrayIds.length;x++){
                                // getIndexOfElement returns -1 for an unknown name, which is skipped.
                                int indexElemento = getIndexOfElement(arrayIds[x],elementosParaReglas);
                                if (indexElemento < 0) continue;
                                Act_Fields elementoARecorrer = elementosParaReglas.get(indexElemento);
                                // Visibility is stored as the text "true", not as a boolean.
                                elementoARecorrer.setActFieldVisible("true");
                                // The whole list is saved after each change, so a rule with three
                                // targets writes the same list three times.
                                Activity_Elementos_Proceso.saveElementsToSharedPreferences(elementosParaReglas,Activity_Elementos_Proceso.getKeySharedPreferences(),context);
                            }
                        }
                        break;
                    case "3"://TRAE LA REGLA DE TIPO INVISIBILIDAD DE ELEMENTOS
                        if (validarMatches(obtenerMatches(rulesProperties.get(i).getAct_rp_cond_op()),solId)){
                            String[] arrayIds = rulesProperties.get(i).getAct_rp_names_id().split("&");

                            for (int x = 0;x < arrayIds.length;x++){
                                int indexElemento = getIndexOfElement(arrayIds[x],elementosParaReglas);
                                if (indexElemento < 0) continue;
                                Act_Fields elementoARecorrer = elementosParaReglas.get(indexElemento);
                                elementoARecorrer.setActFieldVisible("false");
                                Activity_Elementos_Proceso.saveElementsToSharedPreferences(elementosParaReglas,Activity_Elementos_Proceso.getKeySharedPreferences(),context);
                            }
                        }
                        break;
                }
            }



    }

    /**
     * Returns false for an empty list: get(0) throws, the catch absorbs the exception, and
     * respuesta is still false.
     */
    public static boolean validarMatches(ArrayList<MatchToEvaluate> matches,int solId){
        ArrayList<Boolean> booleanValuesList = new ArrayList<>();
        boolean respuesta = false;
        try{

                // Collects only non-null operators joined with "&", for example "AND&OR&"; the
                // trailing "&" is removed before splitting.
                String operadoresALogico = "";
                for (int i = 0;i< matches.size();i++){

                    String operadorLogico = "";

                        if (matches.get(i).getOperadorLogico() == null){
                            operadorLogico = "";
                        }
                        else{
                            operadorLogico = matches.get(i).getOperadorLogico();
                        }

                    // Both operands are resolved to plain strings before the comparison runs.
                    String primerValor = obtenerValorPorElementoAEvaluar(matches.get(i).getPrimerValor(),solId);
                    String segundoValor = obtenerValorPorElementoAEvaluar(matches.get(i).getSegundoValor(),solId);

                    // A comparison that cannot be made, such as ">" on non-numeric text, yields
                    // false rather than an error, and that false still takes part in the chain.
                    boolean respOperador = validateConditionForOperator(matches.get(i).getOperacion(),primerValor,segundoValor);
                    booleanValuesList.add(respOperador);

                    if (!operadorLogico.equals("")){
                        operadoresALogico = operadoresALogico+operadorLogico+"&";
                    }

                }

                // With no operators, the first condition alone decides the result, even when more
                // than one condition was parsed.
                if (operadoresALogico.equals("")){
                    return booleanValuesList.get(0);
                }

                // Operators apply left to right: the operator at index i combines the result so far
                // with result i+1. For example, [false, true, true] with AND, AND gives false, then
                // false, so the result is false.
                String[] datosOperadorLogicosAValidar = operadoresALogico.replaceAll("&$","").split("&");

                boolean finalBoolean = false;

                //EL RESULTADO PARCIAL SE CONSERVA SI LA EVALUACION FALLA A MITAD DE CAMINO
                for (int i = 0;i< datosOperadorLogicosAValidar.length;i++){

                                boolean valor1 =  i == 0 ? booleanValuesList.get(i) : finalBoolean;
                                // Operator i pairs with result i+1, so n operators need at least
                                // n+1 conditions.
                                boolean valor2 =  booleanValuesList.get(i+1);

                                if (datosOperadorLogicosAValidar[i].equals("AND")){
                                    finalBoolean = (valor1 == true && valor2 == true);
                                }
                                else if (datosOperadorLogicosAValidar[i].equals("OR")){
                                    finalBoolean = (valor1 == true || valor2 == true);
                                }

                                respuesta = finalBoolean;
                }



        }
        catch (Exception e){
            String errorMessage = e.getMessage();
        }

        return respuesta;
    }



    /**
     * Operands have the form "type&value". "0&10" returns "10"; "1&tag" and "2&tag" both return
     * the database value stored for that tag in request idSolicitud; type "3" or any other type
     * returns "".
     */
    public static String obtenerValorPorElementoAEvaluar(String stringAProcesar,int idSolicitud){

        DatabaseHandler db = DatabaseHandler.getInstance();

        // Only the first two parts are used, so "0&a&b" gives "a".
        String[] datosConfiguracionSeparados = stringAProcesar.split("&");
        String tipoParametro = datosConfiguracionSeparados[0];//0&TEXTO, 1&ValorAlmacenadoElemento, 2&CampoGrid, 3&FilaGrid (Por el momento solo seran evaluados los tipos 0, 1 y 2)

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

        String valoresRetornar = "";

        switch (valorSwitch){
            case 0:
                valoresRetornar =datosConfiguracionSeparados[1];
                break;
            case 1:
                valoresRetornar = db.getHandlerSolForm().getValorElementoPorTagYSolicitud(idSolicitud,datosConfiguracionSeparados[1]);
                break;
            case 2:
                valoresRetornar = db.getHandlerSolForm().getValorElementoPorTagYSolicitud(idSolicitud,datosConfiguracionSeparados[1]);
                break;
        }

        return valoresRetornar;
    }

    /**
     * "==" compares text exactly, so "10" and "10.0" differ. The other four operators parse both
     * sides as double, so "10" > "9.5" is true. Non-numeric sides or an unknown operator return
     * false.
     */
    public static boolean validateConditionForOperator(String operator,String valor1,String valor2){

        boolean respuesta = false;

        switch (operator){
            case "==":

                respuesta = valor1.equals(valor2);
                break;
            case ">":

                if(validatedIsNumericOrNot(valor1) && validatedIsNumericOrNot(valor2)){
                    respuesta = (Double.parseDouble(valor1) > Double.parseDouble(valor2));
                }

                break;
            case "<":

                if(validatedIsNumericOrNot(valor1) && validatedIsNumericOrNot(valor2)){
                    respuesta = (Double.parseDouble(valor1) < Double.parseDouble(valor2));
                }

                break;
            case ">=":

                if(validatedIsNumericOrNot(valor1) && validatedIsNumericOrNot(valor2)){
                    respuesta = (Double.parseDouble(valor1) >= Double.parseDouble(valor2));
                }

                break;
            case "<=":

                if(validatedIsNumericOrNot(valor1) && validatedIsNumericOrNot(valor2)){
                    respuesta = (Double.parseDouble(valor1) <= Double.parseDouble(valor2));
                }

                break;
        }


        return respuesta;
    }

    /**
     * Double.parseDouble trims surrounding spaces and accepts forms such as "1e3", "NaN" and
     * "Infinity", so these count as numeric; a NaN side makes every numeric comparison false. A
     * null argument throws NullPointerException, which this catch does not take.
     */
    public static boolean validatedIsNumericOrNot(String s){

        try{
            double i = Double.parseDouble(s);
            return true;
        }
        catch (NumberFormatException n){

        }

        return false;
    }

    /**
     * Parses "0&Campo_cadena==1&Parrafos AND 1&Campo_Enteros>=0&10" into two entries:
     * ("0&Campo_cadena", "==", "1&Parrafos", "AND") and ("1&Campo_Enteros", ">=", "0&10", null).
     */
    public static ArrayList<MatchToEvaluate> obtenerMatches(String matchExpression){

       //MATCH A EVALUAR = 0&Campo_cadena==1&Parrafos AND 1&Campo_Enteros>=0&10
        Pattern pat = Pattern.compile("([0-9]+&[\\w\\p{L}]+)(==|>=|<=|>|<)([0-9]+&[\\w\\p{L}]+)[ ]*(AND|OR)*");
        ArrayList<MatchToEvaluate> matchesReturn = new ArrayList<>();

        // Operands must be digits, "&", then letters of any language, digits or underscores, with no space before
        // the operator. Text that does not match is skipped.
        Matcher match = pat.matcher(matchExpression);

        while (match.find()){
            // Group 4 is null when no AND or OR follows, and validarMatches then treats the entry
            // as having no operator.
            matchesReturn.add(new MatchToEvaluate(match.group(0), match.group(1), match.group(2),match.group(3),match.group(4)));
        }

        return matchesReturn;
    }

    /**
     * Names are compared with case-sensitive equals. The loop does not stop at the first hit, so
     * with duplicate names the last matching index is returned.
     */
    public static int getIndexOfElement(String idElement,ArrayList<Act_Fields> elements){
        int indexFound = -1;

        for (int i = 0;i<elements.size();i++){

            if (elements.get(i).getActFieldName().equals(idElement)){
                indexFound = i;
            }

        }

        return indexFound;
    }
}
