/*
 * Manages the mov_frm_campos table, whose rows hold text columns such as frm_id, frm_label,
 * frm_type and frm_tag under an integer id. A singleton keyed by the first table name given can
 * create the table from its own CREATE statement or delete its rows. Each call borrows
 * DatabaseManager's shared connection and releases it in a finally block, so opens and closes stay
 * paired.
 */
package com.evmenix.appprocesos.Database;

import android.database.sqlite.SQLiteDatabase;

public class Mov_Frm_Campos_DatabaseHandler{
    //Cadena con la tabla
    private static final String createTablaMov_Frm_Campos	= "CREATE TABLE IF NOT EXISTS mov_frm_campos(id INTEGER NOT NULL PRIMARY KEY, " +
            "frm_id TEXT, " +
            "frm_label TEXT, " +
            "frm_type TEXT, " +
            "frm_table TEXT, " +
            "frm_table_condicion TEXT, " +
            "frm_table_campo TEXT, " +
            "frm_table_condicion_valor TEXT, " +
            "frm_tag TEXT);";

    //Nombre de la tabla
    private String tabla;

    private static Mov_Frm_Campos_DatabaseHandler instance = null;

    public Mov_Frm_Campos_DatabaseHandler(String table) {
        tabla = table;
    }

    private synchronized static void createInstance(String table) {
        instance = new Mov_Frm_Campos_DatabaseHandler(table);
    }

    /**
     * Only the first call's table name is kept; later arguments are ignored because the instance
     * already exists.
     */
    public static Mov_Frm_Campos_DatabaseHandler getInstance(String table) {
        if (instance == null) {
            createInstance(table);
        }

        return instance;
    }

    //Obtener texto de la tabla
    public String getCadenaCreacion(){
        return createTablaMov_Frm_Campos;
    }

    //Crear la tabla
    public void crearTabla(){
        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();;

        try {
            db.execSQL(createTablaMov_Frm_Campos);
        }
        catch(Exception e){
        }
        finally{
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //Truncar la tabla
    public void truncateTabla(){
        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();;

        try {
            db.beginTransaction();
            // The delete is committed only if it and setTransactionSuccessful complete. Exceptions
            // are caught and dropped, and endTransaction then rolls the delete back.
            db.delete(tabla, "", null);
            db.setTransactionSuccessful();
        }
        catch(Exception e){
        }
        finally{
            db.endTransaction();
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
