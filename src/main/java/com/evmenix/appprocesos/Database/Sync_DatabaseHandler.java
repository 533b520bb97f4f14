/*
 * Tracks a sync period and the local time of the last sync for each synced table name, kept in a
 * sync table so callers can decide whether a table is due for refresh. almacenarPrimeraSync seeds
 * a row, getInfoLastSync reports the period and the seconds elapsed since the stored time, and
 * updateInfoLastSync stamps the current time onto matching rows. Seeding therefore has to come
 * first for the other two to find anything. Like the other handlers, it opens and releases the
 * database inside each call and swallows errors.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Sync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Sync_DatabaseHandler {

    /**
     * Name of the table this handler creates rows in and truncates; the read and update queries
     * name sync directly.
     */
    private String tabla;
    public Sync_DatabaseHandler(String tabla){
        this.tabla=tabla;
    }


    //Global
    private static Sync_DatabaseHandler instance;
    private static synchronized void createInstance(String tabla) {
        instance = new Sync_DatabaseHandler(tabla);
    }
    /**
     * The first call's name is kept; later calls get the same instance regardless of argument.
     */
    public static Sync_DatabaseHandler getInstance(String tabla) {
        if (instance == null)
            createInstance(tabla);
        return instance;
    }

    //SCRIPT DE CREACION
    /*id          INTEGER  identity
      tabla       TEXT     nombre de la tabla
      periodo     INTEGER  tiempo de sincronizacion
      ultimasync  TEXT     hora del ultimo sync, formato "yyyy-MM-dd HH:mm:ss"*/
    private static final String createTablaSync="CREATE TABLE IF NOT EXISTS sync(" +
            "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            "tabla TEXT," +
            "periodo INTEGER, " +
            "ultimasync TEXT" +
            ");";

    public String getCadenaCreacion(){
        return createTablaSync;
    }


    //CREACIONES DE TABLA
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.execSQL(createTablaSync);
        } catch (Exception ignored) {
        } finally {
            DatabaseManager.getInstance().closeDatabase();

        }
    }

    /**
     * Android's insert returns -1 instead of throwing when the row cannot be written, so the
     * result is the new row id, -1 on insert failure, or 0 if an exception occurs. The return in
     * finally keeps exceptions from the caller, and nothing prevents a second row for the same
     * tabla.
     */
    public long almacenarPrimeraSync(Sync sincronizacion) {
        long resultadoFinal=0;

        SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tabla", sincronizacion.getTabla());
            contentValues.put("periodo", sincronizacion.getPeriodo());
            contentValues.put("ultimasync", sincronizacion.getUltimaSync());

            sqLiteDatabase.beginTransaction();
            resultadoFinal = sqLiteDatabase.insert(this.tabla, null, contentValues);

            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception e) {
            resultadoFinal = 0;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            return resultadoFinal;
        }
    }

    /**
     * Returns the [periodo, elapsed seconds] pair of each matching row flattened into one list, at
     * indexes 0 and 1 for the first row and 2 and 3 for a second; with no matching row the list is
     * empty.
     */
    public ArrayList<Integer> getInfoLastSync(String tablaVerificar) {
        ArrayList<Integer> infoSync = new ArrayList<Integer>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        //Arreglo: posicion 1=tiempo periodo, posicion 2= diferencia de tiempo en seg. respecto al ultimo sync.
        //Referencia para comparar: "strftime('%s','now','localtime')" => Tiempo comparativo en segundos

        String GET_DATOS_SYNC = "SELECT periodo,strftime('%s','now','localtime')-strftime('%s',ifnull(ultimasync,datetime('now','localtime'))) Dif  FROM sync WHERE tabla=?";
        try {
            // Both strftime calls read local wall-clock text as if it were UTC, so the shift
            // cancels and Dif is true elapsed seconds: a stamp written 90 seconds ago gives 90. A
            // null ultimasync is replaced by now, giving 0.
            Cursor cursor = db.rawQuery(GET_DATOS_SYNC, new String[]{tablaVerificar});

            if (cursor.moveToFirst()) {
                do {
                    infoSync.add(cursor.getInt(0));
                    infoSync.add(cursor.getInt(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        } finally {

            DatabaseManager.getInstance().closeDatabase();
        }
        return infoSync;
    }


    public void updateInfoLastSync(String tablaActualizar) {

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            // Locale.US keeps the digits ASCII, producing text SQLite's strftime can parse in
            // getInfoLastSync; the device default time zone supplies the local time that query
            // compares against.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = new Date();

            ContentValues values = new ContentValues();
            values.put("ultimasync", dateFormat.format(date));

            db.beginTransaction();
            // Only updates existing rows. With no row for tablaActualizar, nothing is written.
            db.update("sync", values, "tabla = ?", new String[]{tablaActualizar});


            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.getMessage();

        } finally {

            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public void truncateTabla(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            // An empty where clause adds no filter, so every table's sync record is deleted and
            // must be seeded again.
            db.delete(this.tabla, "", null);
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }



}
