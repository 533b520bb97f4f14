/*
 * Defines the mov_indicadores table, keyed by id with columns for the indicator name, group and
 * user id, and lets callers create it, fetch its CREATE statement or clear its rows.
 */
package com.evmenix.appprocesos.Database;

import android.database.sqlite.SQLiteDatabase;

/**
 * DATABASEHANDLER CLASS TABLA MOV_INDICADORES
 */

public class Mov_Indicadores_DatabaseHandler {

    private static final String createTablaMov_Indicadores = "CREATE TABLE IF NOT EXISTS mov_indicadores(id INTEGER NOT NULL PRIMARY KEY, ind_nombre TEXT, ind_grupo TEXT, usu_id TEXT);";
    private String tabla = "";
    private static Mov_Indicadores_DatabaseHandler instance;

    //CONSTRUCTOR
    public Mov_Indicadores_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    //MÉTODOS
    private static synchronized void createInstance(String tabla) {
        instance = new Mov_Indicadores_DatabaseHandler(tabla);
    }

    /**
     * The first call fixes tabla, and any name passed afterwards is ignored.
     */
    public static Mov_Indicadores_DatabaseHandler getInstance(String tabla) {
        if (Mov_Indicadores_DatabaseHandler.instance == null) {
            Mov_Indicadores_DatabaseHandler.createInstance(tabla);
        }
        return Mov_Indicadores_DatabaseHandler.instance;
    }

    /**
     * Returns the same statement that crearTabla executes.
     */
    public String getCadenaCreacion(){
        return createTablaMov_Indicadores;
    }

    //Crear TABLA
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            db.execSQL(createTablaMov_Indicadores);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
        finally
        {
            // Closing in finally matches the open above whether or not execSQL succeeded.
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //DELETE TRUNCATE TABLE
    public void truncateTabla(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            // The delete runs in a transaction. If it throws, setTransactionSuccessful is skipped,
            // endTransaction rolls back and the exception is swallowed, so callers get no sign of
            // failure.
            db.delete(tabla, "", null);
            db.setTransactionSuccessful();
        }
        catch (Exception ignored){ }
        finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
