/*
 * Keeps a local SQLite table of field rules, each row holding a sol_id, a field name and a date
 * text. It offers creation, insert, update, existence check, id lookup and clearing. Each method
 * that touches the database opens it through DatabaseManager and closes it before returning. A
 * single static instance is created on the first getInstance call and keeps that call's table
 * name. Inserts and truncation use that name, while the check, update and lookup queries name
 * act_fields_rules directly.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Act_Fields_Rules;

import java.util.ArrayList;

public class Act_Fields_Rules_DatabaseHandler
{
    /**
     * Table name of the first created instance; used only by almacenarMisProcesos and
     * truncateTabla.
     */
    private String tabla;

    public Act_Fields_Rules_DatabaseHandler(String tabla)
    {
        this.tabla = tabla;
    }

    /*
     * Metodo para la creacion del Singelton
     */
    private static Act_Fields_Rules_DatabaseHandler instance = null;

    /**
     * Retorna una instancia de la clase Act_Fields_Rules_DatabaseHandler
     * @return Act_Fields_Rules_DatabaseHandler
     */
    public static Act_Fields_Rules_DatabaseHandler getInstance(String tabla)
    {
        // Not re-checked inside the synchronized method; once the instance is set, later tabla
        // arguments are ignored.
        if (instance == null)
        {
            createInstance(tabla);
        }
        return instance;
    }

    private static synchronized void createInstance(String tabla)
    {
        instance = new Act_Fields_Rules_DatabaseHandler(tabla);
    }

    /*
     * Datos de la tabla
     */
    public String getCadenaCreacion()
    {
        // Same SQL that crearTabla executes, returned for callers that run it themselves.
        String createTablaActFieldsRules = "CREATE TABLE IF NOT EXISTS act_fields_rules(act_rul_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,sol_id INTEGER,act_field_name INTEGER,act_rul_date TEXT);";
        return createTablaActFieldsRules;
    }

    /*
     * Metodo para crear la tabla en la database
     */
    public void crearTabla()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try
        {
            String createTablaActFieldsRules = "CREATE TABLE IF NOT EXISTS act_fields_rules(act_rul_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,sol_id INTEGER,act_field_name INTEGER,act_rul_date TEXT);";
            db.execSQL(createTablaActFieldsRules);
        }
        catch (Exception e)
        {

        }
        finally
        {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*
     * Metodo para verificar si un dato existe o no.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String act_field_name, int sol_id)
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // The field name is bound as an argument and sol_id is concatenated as an int. The result
        // is true when at least one row matches; a query error is not caught here.
        Cursor cursor = db.rawQuery("Select * from act_fields_rules where act_field_name = ? AND sol_id = " + sol_id,
                new String[]{String.valueOf(act_field_name)});

        int i = cursor.getCount();
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if(i <= 0)
        {
            return false;
        }

        return true;
    }

    /*
     * Metodo para almacenar un grupo de reglas
     */
    public long almacenarMisProcesos(ArrayList<Act_Fields_Rules> listaReglas)
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        long registro_id = 0;

        try
        {
            // Each rule gets its own transaction, so earlier rows stay stored even if a later one
            // throws, in which case 0 is returned. Otherwise the result is the id of the last
            // insert, and an empty list gives 0.
            for (Act_Fields_Rules reglas : listaReglas)
            {

                ContentValues values = new ContentValues();
                values.put("sol_id", reglas.getSol_id());
                values.put("act_field_name", reglas.getAct_field_name());
                values.put("act_rul_date", reglas.getAct_rul_date());

                db.beginTransaction();

                registro_id = db.insert(tabla, null, values);

                db.setTransactionSuccessful();
                db.endTransaction();
            }

        }
        catch (Exception e)
        {
            registro_id = 0;
        }
        catch (Throwable e)
        {

        }
        finally
        {
            DatabaseManager.getInstance().closeDatabase();
        }
        return registro_id;
    }

    /*
     * Metodo para actualizar las reglas almacenadas
     */
    public long actualizarFieldsRules(ArrayList<Act_Fields_Rules> listaReglas)
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        long registro_id = 0;

        try
        {

            for (Act_Fields_Rules reglas : listaReglas)
            {
                ContentValues values = new ContentValues();
                values.put("act_field_name", reglas.getAct_field_name());
                values.put("act_rul_date", reglas.getAct_rul_date());

                db.beginTransaction();

                // Rows are matched by field name and sol_id, so act_field_name is written back
                // with the value it already has and only act_rul_date actually changes. The result
                // is the affected-row count for the last rule, not an id.
                registro_id = db.update("act_fields_rules", values, "act_field_name = ? AND sol_id = " + reglas.getSol_id(),
                        new String[]{String.valueOf(reglas.getAct_field_name())});

                db.setTransactionSuccessful();
                db.endTransaction();
            }


        }
        catch (Exception e)
        {
            registro_id = 0;
        }
        catch (Throwable e)
        {

        }
        finally
        {
            DatabaseManager.getInstance().closeDatabase();
        }
        return registro_id;
    }

    /*
     * Obtener el ultimo elemento insertado en la tabla
     */
    public String getUltimoElementoInsertado()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String reglas_id = "";

        // Gives the rowid of the latest insert on this connection in any table. The close is not
        // in a finally block, but it is still reached because every Throwable is caught above it.
        String selectQuery = "SELECT last_insert_rowid()";

        try
        {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst())
            {
                do
                {
                    reglas_id = cursor.getString(0);
                }
                while (cursor.moveToNext());

            }
            cursor.close();

        }
        catch (Throwable e)
        {

        }
        DatabaseManager.getInstance().closeDatabase();
        return reglas_id;
    }

    /*
     * Obtener el id de una regla por nombre de campo y solicitud
     */
    public String getIdElement(final String act_field_name, final int sol_id) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String actRulId = "";
        try{
            // Returns the first match's act_rul_id as text, or "0" on an exception; with no match,
            // actRulId keeps its initial value.
            Cursor cursor = db.rawQuery("Select act_rul_id from act_fields_rules where act_field_name = ? AND sol_id = "+sol_id,
                    new String[]{String.valueOf(act_field_name)});

            if(cursor.moveToFirst()){
                actRulId = cursor.getString(0);
            }
            cursor.close();

        }catch (Exception e){
            actRulId = "0";
        }catch (Throwable e){

        }finally{
            DatabaseManager.getInstance().closeDatabase();
        }
        return actRulId;
    }

    /*
     * Metodo para truncar una tabla
     */
    public void truncateTabla()
    {

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try
        {

            db.beginTransaction();
            // There is no where clause, so every rule row is deleted. If an exception skips
            // setTransactionSuccessful, endTransaction rolls the delete back.
            db.delete(tabla, "", null);
            db.setTransactionSuccessful();

        }
        catch (Exception e)
        {

        }
        finally
        {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
