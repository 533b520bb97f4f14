/*
 * Gives the app one entry point to its table-level database helpers. The first getInstance call
 * makes sure DatabaseManager is initialized with a context, creates the singleton and then builds
 * one handler per table, passing each its table-name constant. The handlers sit in static fields
 * that the getters hand to every caller. executeSQL runs one statement through DatabaseManager's
 * reference-counted connection, while PrepararTabla works on a connection the caller already
 * holds. The no-argument getInstance relies on a context that an earlier initialization stored in
 * DatabaseManager.
 */
package com.evmenix.appprocesos.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHandler implements Cloneable{

    /**
     * Singleton that stays null until the first getInstance call; its null check decides whether
     * the handlers get built.
     */
    private static DatabaseHandler _instance = null;

    /********************************************************************/
    //                         tablas
    /********************************************************************/
    private static final String TABLE_MOV_CONFIG				= "mov_config";
    /**
     * These table names are handed to the handlers in crearHandlers. Each must match the name
     * inside that handler's own CREATE statement, for example mov_config, because the handlers
     * create the table from their literal SQL but query it by the name they were given.
     */
    private static final String TABLE_MOV_FRM				    = "mov_frm";
    private static final String TABLE_MOV_FRM_CAMPOS			= "mov_frm_campos";
    private static final String TABLE_MOV_INDICADORES           = "mov_indicadores";
    private static final String TABLE_MOV_INDICADORES_DATA		= "mov_indicadores_data";
    private static final String TABLE_MOV_LAST_LOGIN			= "mov_last_login";
    private static final String TABLE_PRO_HISTORIAL				= "pro_historial";
    private static final String TABLE_PRO_MISPROCESOS			= "pro_misprocesos";
    private static final String TABLE_SOL_PARAM_FORM			= "sol_param_form";
    private static final String TABLE_SOL_PARAM_VAL	            = "sol_param_val";
    private static final String TABLE_SOL_FORM					= "sol_form";
    private static final String TABLE_SOL_FORM_ROW				= "sol_form_row";
    private static final String TABLE_SOL_FORM_COLUM			= "sol_form_colum";
    private static final String TABLE_SOLICITUDES		        = "solicitudes";
    private static final String TABLE_SOLICITUDES_DATA          = "solicitudes_data";
    private static final String TABLE_ACT_FIELDS_RULES		    = "act_fields_rules";
    private static final String TABLE_ACT_FIELDS_RULES_PROPERTIES		= "act_fields_rules_properties";
    private static final String TABLE_SYNC					    = "sync";

    /********************************************************************/
    //                         attributos
    /********************************************************************/
    private static Mov_Config_DatabaseHandler               handlerMov_config;
    /**
     * Handler references are static and set only by crearHandlers. They stay null until the first
     * getInstance call, and the instance getters simply return them.
     */
    private static Mov_Frm_DatabaseHandler                  handlerMov_frm;
    private static Mov_Frm_Campos_DatabaseHandler           handlerMov_frm_campos;
    private static Mov_Indicadores_DatabaseHandler          handlerMov_indicadores;
    private static Mov_Indicadores_Data_DatabaseHandler     handlerMov_indicadores_data;
    private static Mov_Last_Login_DatabaseHandler  	        handlerMov_last_login;
    private static Pro_Historial_DatabaseHandler	        handlerPro_Historial;
    private static Pro_MisProcesos_DatabaseHandler	        handlerPro_MisProcesos;
    private static Actividades_DatabaseHandler              handlerSolicitudes;
    private static Act_Param_Form_DatabaseHandler           handlerSolParamForm;
    private static Act_Param_Val_DatabaseHandler            handlerSolParamVal;
    private static Act_Fields_Colum_DatabaseHandler         handlerSolFormColum;
    private static Solicitudes_Data_DatabaseHandler         handlerSolicitudesData;
    private static Act_Fields_Rules_DatabaseHandler         handlerActFieldsRules;
    private static Act_Fields_Rules_Properties_DatabaseHandler  handlerActFieldsRulesProperties;
    private static Sync_DatabaseHandler                             handlerSync;
    private static Act_Fields_DatabaseHandler               handlerSolForm;

    /********************************************************************/
    //                         métodos
    /********************************************************************/

    private DatabaseHandler() {
        // Constructor
    }

    private synchronized static void createInstance() {//Solo es una instancia
        _instance = new DatabaseHandler();
    }

    /**
     * Calls initializeInstance on every request, so DatabaseManager's stored context is replaced
     * by appContext each time, even after both singletons exist. The handlers are built only on
     * the call that finds _instance null.
     */
    public static DatabaseHandler getInstance(Context appContext){//Obtener una instancia
        //Instanciar manager
        DatabaseManager.initializeInstance(appContext);

        if(_instance==null){
            createInstance();
            crearHandlers();
        }

        return _instance;
    }

    //Con el contexto que DatabaseManager ya conoce
    public static DatabaseHandler getInstance(){
        // Passes the context kept in DatabaseManager. If no Context-taking initialization has run
        // yet, that field is null and null is what gets forwarded.
        return getInstance(DatabaseManager.appContext);
    }

    //Crear instancias de cada una de las clases Handler para la abstracción de la BD
    private static void crearHandlers() {
        // The Mov_Config, Mov_Frm and Mov_Frm_Campos handlers create their singleton only while it
        // is null. The table name given here is therefore used just on that first call, and any
        // later name is ignored.
        handlerMov_config                   = Mov_Config_DatabaseHandler.getInstance(TABLE_MOV_CONFIG);
        handlerMov_frm                      = Mov_Frm_DatabaseHandler.getInstance(TABLE_MOV_FRM);
        handlerMov_frm_campos               = Mov_Frm_Campos_DatabaseHandler.getInstance(TABLE_MOV_FRM_CAMPOS);
        handlerMov_indicadores          = Mov_Indicadores_DatabaseHandler.getInstance(TABLE_MOV_INDICADORES);
        handlerMov_indicadores_data		    = Mov_Indicadores_Data_DatabaseHandler.getInstance(TABLE_MOV_INDICADORES_DATA);
        handlerMov_last_login			    = Mov_Last_Login_DatabaseHandler.getInstance(TABLE_MOV_LAST_LOGIN);
        handlerPro_Historial			    = Pro_Historial_DatabaseHandler.getInstance(TABLE_PRO_HISTORIAL);
        handlerPro_MisProcesos			    = Pro_MisProcesos_DatabaseHandler.getInstance(TABLE_PRO_MISPROCESOS);
        handlerSolicitudes                  = Actividades_DatabaseHandler.getInstance(TABLE_SOLICITUDES);
        handlerSolParamForm		            = Act_Param_Form_DatabaseHandler.getInstance(TABLE_SOL_PARAM_FORM);
        handlerSolParamVal                  = Act_Param_Val_DatabaseHandler.getInstance(TABLE_SOL_PARAM_VAL);
        handlerSolFormColum                 = Act_Fields_Colum_DatabaseHandler.getInstance(TABLE_SOL_FORM_COLUM);
        handlerSolicitudesData              = Solicitudes_Data_DatabaseHandler.getInstance(TABLE_SOLICITUDES_DATA);
        handlerActFieldsRules               = Act_Fields_Rules_DatabaseHandler.getInstance(TABLE_ACT_FIELDS_RULES);
        handlerActFieldsRulesProperties     = Act_Fields_Rules_Properties_DatabaseHandler.getInstance(TABLE_ACT_FIELDS_RULES_PROPERTIES);
        handlerSync                         = Sync_DatabaseHandler.getInstance(TABLE_SYNC);
        handlerSolForm                      = Act_Fields_DatabaseHandler.getInstance(TABLE_SOL_FORM);
    }


    /**
     * Metodos getHandler
     */

    public Mov_Config_DatabaseHandler getHandlerMov_config() {
        // Each getter returns the shared static field. getInstance builds the handlers before
        // returning the instance, so a caller that obtained the instance through it sees them set.
        return handlerMov_config;
    }

    public Mov_Frm_DatabaseHandler getHandlerMov_frm(){
        return handlerMov_frm;
    }

    public Mov_Frm_Campos_DatabaseHandler getHandlerMov_frm_campos(){
        return  handlerMov_frm_campos;
    }

    public Mov_Indicadores_DatabaseHandler getHandlerMov_indicadores(){
        return  handlerMov_indicadores;
    }

    public Mov_Indicadores_Data_DatabaseHandler getHandlerMov_indicadores_data(){
        return  handlerMov_indicadores_data;
    }

    public Mov_Last_Login_DatabaseHandler getHandlerMov_last_login(){return handlerMov_last_login;}

    public Pro_Historial_DatabaseHandler getHandlerPro_Historial(){return handlerPro_Historial;}

    public Pro_MisProcesos_DatabaseHandler getHandlerPro_MisProcesos(){return handlerPro_MisProcesos;}

    public Actividades_DatabaseHandler getHandlerSolicitudes(){
        return  handlerSolicitudes;
    }

    public Act_Param_Val_DatabaseHandler getHandlerSolParamVal(){
        return  handlerSolParamVal;
    }

    public Act_Param_Form_DatabaseHandler getHandlerSolParamForm(){
        return  handlerSolParamForm;
    }

    public Act_Fields_Colum_DatabaseHandler getHandlerSolFormColum(){
        return  handlerSolFormColum;
    }

    public Solicitudes_Data_DatabaseHandler getHandlerSolicitudesData(){
        return handlerSolicitudesData;
    }

    public Act_Fields_Rules_DatabaseHandler getHandlerActFieldsRules(){ return handlerActFieldsRules; }

    public Act_Fields_Rules_Properties_DatabaseHandler getHandlerActFieldsRulesProperties(){
        return handlerActFieldsRulesProperties;
    }

    public Sync_DatabaseHandler getHandlerSync(){
        return handlerSync;
    }

    public Act_Fields_DatabaseHandler getHandlerSolForm(){
        return handlerSolForm;
    }

    /**
     * Opens the shared connection through DatabaseManager, which opens the file only when its
     * counter goes from 0 to 1, and runs one statement inside a transaction. An exception is
     * caught without being reported, so endTransaction rolls the statement back and the caller
     * gets no sign of the failure. The finally block always closes, which keeps the open and close
     * counts paired.
     */
    public void executeSQL(String cadena){
        SQLiteDatabase dbx = DatabaseManager.getInstance().openDatabase();

        try{
            dbx.beginTransaction();
            dbx.execSQL(cadena);
            dbx.setTransactionSuccessful();
        } catch(Exception e){
        }finally{
            dbx.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //Borrar la tabla, en caso de que exista, y luego volver a crearla
    public boolean PrepararTabla(SQLiteDatabase db, String tabla, String cadenaCreacion){
        // Works on the connection the caller passes, with no transaction and without touching
        // DatabaseManager's counter. Returns false if either statement throws. If the DROP
        // succeeded and the CREATE in cadenaCreacion failed, the table is left missing: a bad
        // cadenaCreacion for mov_frm drops mov_frm and returns false.
        try{
            db.execSQL("DROP TABLE IF EXISTS " + tabla);
            db.execSQL(cadenaCreacion);

            return true;
        }
        catch(Exception e) {
            return false;
        }
    }

    /**
     * Returns false for any pair of versions and leaves db unchanged.
     */
    public static boolean Upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        return false;
    }
}
