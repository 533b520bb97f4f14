/*
 * Stores and reads the column definitions of form grids in a local SQLite table whose schema is
 * fixed by the CREATE statement here, and reads per-column options and settings from
 * sol_param_val. Each method that touches the database opens it through DatabaseManager, runs its
 * statements and closes it again before returning. A single instance is kept in a static field,
 * and the table name given when it was created is used by the insert, lookup, existence and
 * truncate methods. The update and the join queries name sol_form_colum directly. Most failures
 * are caught and turned into a default return value.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Act_Fields_Colum;

import java.util.ArrayList;

public class Act_Fields_Colum_DatabaseHandler {

    /**
     * Table name given to the first created instance; used by almacenarColumnasGrid, getIdElement,
     * CheckIsDataAlreadyInDBorNot and truncateTabla.
     */
    private String tabla;

    public Act_Fields_Colum_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    /*
     * Metodo para la creacion del Singelton
     */
    private static Act_Fields_Colum_DatabaseHandler instance = null;

    /**
     * Retorna una instancia de la clase Act_Fields_Colum_DatabaseHandler
     *
     * @return Act_Fields_Colum_DatabaseHandler
     */
    public static Act_Fields_Colum_DatabaseHandler getInstance(String tabla) {
        // The null check runs outside the synchronized method, and once the instance exists the
        // tabla argument is ignored, so getInstance("x") after getInstance("sol_form_colum") still
        // returns the handler for sol_form_colum.
        if (instance == null) {
            createInstance(tabla);
        }
        return instance;
    }

    private static synchronized void createInstance(String tabla) {
        instance = new Act_Fields_Colum_DatabaseHandler(tabla);
    }

    /*
     * Datos de la tabla
     */
    public String getCadenaCreacion() {
        // Same statement that crearTabla executes, returned so a caller can run it itself; its
        // column order fixes the cursor indices used in getListaFilasPorGrid (0 sol_c_id, 1
        // sol_frm_id, 2 sol_c_type, 3 sol_c_desc, 4 sol_c_label, 5 sol_c_value, 6 sol_c_fila).
        String createTablaFormColum = "CREATE TABLE IF NOT EXISTS sol_form_colum(sol_c_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_frm_id INTEGER,sol_c_type INTEGER, sol_c_desc TEXT,sol_c_label TEXT,sol_c_value TEXT, sol_c_fila INTEGER,act_field_name TEXT,act_field_order INTEGER);";
        return createTablaFormColum;
    }

    /*
     * Metodo para crear la tabla en la database
     */
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            String createTablaFormColum = "CREATE TABLE IF NOT EXISTS sol_form_colum(sol_c_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_frm_id INTEGER,sol_c_type INTEGER, sol_c_desc TEXT,sol_c_label TEXT,sol_c_value TEXT, sol_c_fila INTEGER,act_field_name TEXT,act_field_order INTEGER);";
            // IF NOT EXISTS makes a repeat call a no-op; any error is swallowed and the database
            // is still closed in finally.
            db.execSQL(createTablaFormColum);
        } catch (Exception e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*
     * Metodo para almacenar las columnas de un form grid
     */
    public long almacenarColumnasGrid(ArrayList<Act_Fields_Colum> listaColumnas) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        long registro_id = 0;

        try {
            // Each row gets its own transaction, so rows inserted before a failure stay committed.
            // The return value is the id of the last insert only: three columns stored as ids 10,
            // 11 and 12 return 12, and an empty list returns 0.
            for (Act_Fields_Colum columna : listaColumnas) {

                ContentValues values = new ContentValues();
                values.put("sol_frm_id", columna.getSolFrmId());
                values.put("sol_c_fila", columna.getSolCFila());
                values.put("sol_c_type", columna.getSolCType());
                values.put("sol_c_desc", columna.getSolCDesc());
                values.put("sol_c_label", columna.getSolCLabel());
                values.put("sol_c_value", columna.getSolCValue());
                values.put("act_field_name", columna.getActFieldName());
                values.put("act_field_order", columna.getActFieldOrden());
                db.beginTransaction();
                registro_id = db.insert(tabla, null, values);
                db.setTransactionSuccessful();
                db.endTransaction();
            }

        } catch (Exception e) {
            // An exception anywhere in the loop reports 0 even when earlier rows were already
            // stored.
            registro_id = 0;
        } catch (Throwable e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return registro_id;
    }

    /*
     * Metodo para actualizar las columnas de un form grid
     */
    public long actualizarColumnasGrid(ArrayList<Act_Fields_Colum> listaColumnas) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        long registro_id = 0;

        try {

            for (Act_Fields_Colum grid : listaColumnas) {
                ContentValues values = new ContentValues();
                values.put("sol_frm_id", grid.getSolFrmId());
                values.put("sol_c_fila", grid.getSolCFila());
                values.put("sol_c_type", grid.getSolCType());
                values.put("sol_c_desc", grid.getSolCDesc());
                values.put("sol_c_label", grid.getSolCLabel());
                values.put("sol_c_value", grid.getSolCValue());
                values.put("act_field_name", grid.getActFieldName());
                values.put("act_field_order", grid.getActFieldOrden());

                db.beginTransaction();

                // Rows are matched by form id and field name rather than by sol_c_id. update
                // returns a count of changed rows, so registro_id ends up as that count for the
                // last list item, not a row id.
                registro_id = db.update("sol_form_colum", values, "sol_frm_id = ? AND act_field_name = ?",
                        new String[]{String.valueOf(grid.getSolFrmId()), String.valueOf(grid.getActFieldName())});

                db.setTransactionSuccessful();
                db.endTransaction();
            }


        } catch (Exception e) {
            registro_id = 0;
        } catch (Throwable e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return registro_id;
    }

    /*
   * Obtener filas por grid
   */
    public ArrayList<Act_Fields_Colum> getListaFilasPorGrid(int solFrmId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ArrayList<Act_Fields_Colum> solFormColum = new ArrayList<Act_Fields_Colum>();

        // The inner join drops columns whose sol_frm_id has no row in sol_form.
        String selectQuery = "SELECT c.*  FROM sol_form_colum as c  " +
                "INNER JOIN sol_form as f  ON c.sol_frm_id = f.sol_frm_id  WHERE c.sol_frm_id = " + solFrmId;

        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Act_Fields_Colum formColum = new Act_Fields_Colum();
                    // Indices follow the CREATE statement's column order. Indices 5 (sol_c_value),
                    // 7 and 8 are not read, so those fields are not set on the returned objects.
                    formColum.setSolCId(cursor.getInt(0));
                    formColum.setSolFrmId(cursor.getInt(1));
                    formColum.setSolCType(cursor.getInt(2));
                    formColum.setSolCDesc(cursor.getString(3));
                    formColum.setSolCLabel(cursor.getString(4));
                    formColum.setSolCFila(cursor.getInt(6));

                    solFormColum.add(formColum);
                } while (cursor.moveToNext());

            }
            // Any Throwable is swallowed and the rows read so far are returned, so a failure
            // partway through the cursor yields a partial list.
            cursor.close();

        } catch (Throwable e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return solFormColum;
    }

    /*
    * Obtener los encabezados de un grid
    */
    public ArrayList<Act_Fields_Colum> getListaHeadersPorGrid(int solFrmId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ArrayList<Act_Fields_Colum> solFormColum = new ArrayList<Act_Fields_Colum>();

        // Only columns that have a sol_param_val row with sol_p_id 12 for this form come back,
        // sorted by act_field_order. That row's sol_value ends up in the visible field.
        String selectQuery = "SELECT C.sol_frm_id,F.sol_id,C.sol_c_label,C.sol_c_type,C.sol_c_desc,C.sol_c_value" +
                "  ,C.sol_c_id,C.act_field_name,C.act_field_order,P.sol_value" +
                "  FROM sol_form_colum as C  INNER JOIN sol_form as F  ON C.sol_frm_id = F.sol_frm_id  INNER JOIN sol_param_val as P  " +
                "ON C.sol_c_id = P.sol_c_id" +
                "  WHERE C.sol_frm_id = " + solFrmId + " AND P.sol_frm_id = " + solFrmId + " AND P.sol_p_id = 12  ORDER BY C.act_field_order ";

        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Act_Fields_Colum formColum = new Act_Fields_Colum();
                    formColum.setSolFrmId(cursor.getInt(0));
                    // Index 1 is F.sol_id, but the same setter is called again with index 6
                    // (C.sol_c_id), so the object ends up holding sol_c_id.
                    formColum.setSolCId(cursor.getInt(1));
                    formColum.setSolCLabel(cursor.getString(2));
                    formColum.setSolCType(cursor.getInt(3));
                    formColum.setSolCDesc(cursor.getString(4));
                    formColum.setSolCValue(cursor.getString(5));
                    formColum.setSolCId(cursor.getInt(6));
                    formColum.setActFieldName(cursor.getString(7));
                    formColum.setActFieldOrden(cursor.getInt(8));
                    formColum.setActFieldVisible(cursor.getString(9));

                    solFormColum.add(formColum);
                } while (cursor.moveToNext());

            }
            cursor.close();

        } catch (Throwable e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return solFormColum;
    }

    /*
    * Obtener la propiedad de readonly de un elemento
    */
    public String obtenerPropiedadReadOnlyPorElemento(int solFrmId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String readOnly = "";

        // Reads the sol_value of parameter 8 across all columns of the form; when several columns
        // match, only the first row returned is used.
        String selectQuery = "SELECT P.sol_value  FROM sol_form_colum as C  INNER JOIN sol_param_val as P  ON C.sol_c_id = P.sol_c_id" +
                "  WHERE C.sol_frm_id = " + solFrmId + " AND P.sol_frm_id = " + solFrmId + " AND P.sol_p_id = 8 ";
        try {

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                readOnly = cursor.getString(0);
            }
            cursor.close();

        } catch (Exception e) {
            // An exception gives "0", while a query with no matching row keeps readOnly's initial
            // value.
            readOnly = "0";
        } catch (Throwable e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return readOnly;
    }

    /*
     * Obtener el id de una columna por su nombre de campo
     */
    public String getIdElement(int solFrmId, String act_field_name) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String solCId = "";
        try {
            // The field name is bound as an argument and the id is concatenated as an int. The
            // method returns the first match's sol_c_id as text, or "0" on an exception.
            Cursor cursor = db.rawQuery("Select sol_c_id from " + tabla + " where sol_frm_id = " + solFrmId + " AND act_field_name = ?",
                    new String[]{String.valueOf(act_field_name)});

            if (cursor.moveToFirst()) {
                solCId = cursor.getString(0);
            }
            cursor.close();

        } catch (Exception e) {
            solCId = "0";
        } catch (Throwable e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return solCId;
    }

    /*
     * Metodo para verificar si un dato existe o no.
     */
    public boolean CheckIsDataAlreadyInDBorNot(int solFrmId, String act_field_name) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = db.rawQuery("Select * from " + tabla + " where sol_frm_id = " + solFrmId + " AND act_field_name = ?",
                new String[]{String.valueOf(act_field_name)});
        // The result is true when at least one row matches. There is no try block here, so a query
        // error propagates to the caller.
        int i = cursor.getCount();
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        if (i <= 0) {
            return false;
        }
        return true;
    }

    /*
     * Obtener el ultimo elemento insertado en la tabla
     */
    public String getUltimoElementoInsertado() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String ultimo_id = "";

        // last_insert_rowid() gives the rowid of the latest successful insert on this connection,
        // whatever table it went to, so it matches almacenarColumnasGrid only if no other insert
        // ran in between.
        String selectQuery = "SELECT last_insert_rowid()";

        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                // The query yields exactly one row, so the loop body runs once.
                do {
                    ultimo_id = cursor.getString(0);
                } while (cursor.moveToNext());

            }
            cursor.close();

        } catch (Throwable e) {

        }
        DatabaseManager.getInstance().closeDatabase();
        return ultimo_id;
    }

    /*
   * Obtener opciones sol_param_val de un campo checkbox o select del grid
   */
    public String[] obtenerOpcionesSelectCheckboxColumnaGrid(int solFrmId, int solCId) {

        String selectQuery = "", array[] = new String[]{};
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            selectQuery = "SELECT sol_value  FROM sol_param_val  WHERE sol_frm_id = " + solFrmId + " AND sol_c_id = " + solCId + " AND sol_p_id = 9";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                String cadena = cursor.getString(0);
                // Options are stored as one '&'-separated string: "Si&No&N/A" gives
                // {"Si","No","N/A"}. split drops trailing empty parts, so "A&B&" gives {"A","B"}.
                // With no matching row the empty array is returned.
                array = cadena.split("&");
            }
            cursor.close();

        } catch (Exception e) {

            e.getMessage();
        } catch (Throwable e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return array;
    }

    /*
     * Metodo para truncar una tabla
     */
    public void truncateTabla() {

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {

            db.beginTransaction();
            // There is no where clause, so every row of tabla is removed. endTransaction in
            // finally commits only when setTransactionSuccessful was reached; otherwise the delete
            // is rolled back.
            db.delete(tabla, "", null);
            db.setTransactionSuccessful();

        } catch (Exception e) {

        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
