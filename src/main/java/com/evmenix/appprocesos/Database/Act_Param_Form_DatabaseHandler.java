/*
 * Manages a table of parameter form entries (id, name, description) in SQLite. It inserts single
 * or batched Act_Param_Form values, reads all entries or the highest id, and clears the table.
 * Every method pairs DatabaseManager.openDatabase with closeDatabase. Reads and writes use the
 * tabla given to the first getInstance call, while the creation string builds sol_param_form.
 * getValorElmentoPorId instead reads a value from pro_valores_solicitud joined to
 * pro_elementos_solicitud. Errors are swallowed and reported as 0, empty strings or partial lists.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Act_Param_Form;

import java.util.ArrayList;

public class Act_Param_Form_DatabaseHandler {
    /**
     * Target table for every read and write here except getValorElmentoPorId, set once per
     * handler.
     */
    private String tabla = "";
    private static final String createTablaSolParamForm = "CREATE TABLE IF NOT EXISTS sol_param_form(sol_p_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_p_nombre TEXT,sol_p_descripcion TEXT);";

    public Act_Param_Form_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    /**
     * Shared handler that keeps the tabla of the first getInstance call; later arguments are
     * ignored.
     */
    private static Act_Param_Form_DatabaseHandler instance = null;

    private static synchronized void createInstance(String tabla) {
        instance = new Act_Param_Form_DatabaseHandler(tabla);
    }

    public static Act_Param_Form_DatabaseHandler getInstance(String tabla) {
        if (instance == null) {
            createInstance(tabla);
        }
        return instance;
    }

    /**
     * Exposes the CREATE statement text without running it; crearTabla runs the same text.
     */
    public String getCadenaCreacion() {
        return createTablaSolParamForm;
    }

    public void crearTabla() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

        try {
            // IF NOT EXISTS lets repeat calls pass without error, and any other failure is
            // swallowed.
            database.execSQL(createTablaSolParamForm);
        } catch (Exception ex) {
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns the highest sol_p_id in tabla. An empty table gives a NULL maximum, which getInt reads
     * as 0, and a failed query also yields 0, so 0 does not tell these cases apart.
     */
    public int getMisProcesos() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        int maxId = 0;

        // WHERE 1 = 1 matches every row, so the maximum spans the whole table.
        String query = "SELECT MAX(sol_p_id) FROM " + this.tabla + " WHERE 1 = 1";

        try {
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                maxId = cursor.getInt(0);
            }

            cursor.close();
        } catch (Throwable t) {
            t.getMessage();
        }

        DatabaseManager.getInstance().closeDatabase();
        return maxId;
    }

    /**
     * Returns 1 when the row was stored, and 0 after any Throwable, a failed insert included.
     */
    public int almacenarValoresSolicitud(Act_Param_Form paramForm)
    {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try
        {

            ContentValues contentValues = new ContentValues();
            contentValues.put("sol_p_nombre", paramForm.getSolPNombre());
            contentValues.put("sol_p_descripcion", paramForm.getSolPDescripcion());

            database.beginTransaction();
            // insertOrThrow turns a failed insert into an exception, which sends control to the
            // catch that returns 0.
            database.insertOrThrow(tabla, null, contentValues);
            database.setTransactionSuccessful();
        }
        catch (Throwable t)
        {
            // Ending the transaction without setTransactionSuccessful rolls the insert back.
            database.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            return 0;
        }
        database.endTransaction();
        DatabaseManager.getInstance().closeDatabase();
        return 1;
    }

    /**
     * Returns valor_elemento of the first pro_valores_solicitud row linked to the given element id
     * through pro_elementos_solicitud. No match returns "", and a SQL NULL comes back from
     * getString as null.
     */
    public String getValorElmentoPorId(int id) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        String valor = "";
        String query = "SELECT v.valor_elemento FROM pro_valores_solicitud as v " +
                " INNER JOIN pro_elementos_solicitud as e " +
                " ON v.elemento_id = e.id " +
                " WHERE e.id = " + id;

        Cursor cursor;
        try {
            cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                valor = cursor.getString(0);
            }

        } catch (Throwable t) {
            // A failed query releases the connection here, because the finally of the next block
            // is not reached on this path.
            DatabaseManager.getInstance().closeDatabase();
            return "";
        }

        // From here on, finally releases the connection on every path.
        try {
            cursor.close();
        } catch (Exception ex) {
            // An Exception while closing the cursor discards the value already read and returns
            // "".
            return "";
        } catch (Throwable t) {
            return valor;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return valor;
    }

    /**
     * Inserts each element into tabla in its own transaction, so earlier rows stay committed if a
     * later one fails. It returns the last insert's row id, which is -1 when insert fails without
     * throwing. An empty list or any Exception returns 0.
     */
    public long almacenarMisProcesos(ArrayList<Act_Param_Form> values) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        long resultado = 0;

        try {
            for (Act_Param_Form value : values) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sol_p_nombre", value.getSolPNombre());
                contentValues.put("sol_p_descripcion", value.getSolPDescripcion());

                database.beginTransaction();
                resultado = database.insert(tabla, null, contentValues);
                database.setTransactionSuccessful();
                database.endTransaction();
            }
            return resultado;
        } catch (Exception ex) {
            return 0;
        } catch (Throwable t) {
            // A Throwable that is not an Exception keeps the last row id.
            return resultado;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Clears tabla with a delete whose where clause 1 = 1 matches all rows. The transaction is
     * ended in finally, so a failed delete is rolled back.
     */
    public void deleteProMisProcesos() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try {
            database.beginTransaction();
            database.delete(tabla, "1 = 1", null);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
        } finally {
            database.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Reads id, name and description of every row in tabla into new Act_Param_Form objects, in the
     * order the cursor returns them.
     */
    public ArrayList<Act_Param_Form> getListaSolicitudes() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        ArrayList<Act_Param_Form> lista = new ArrayList<>();

        String query = "SELECT sol_p_id, sol_p_nombre, sol_p_descripcion FROM " + this.tabla;

        try {
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    Act_Param_Form pro = new Act_Param_Form();
                    pro.setSolPId(cursor.getInt(0));
                    pro.setSolPNombre(cursor.getString(1));
                    pro.setSolPDescripcion(cursor.getString(2));
                    lista.add(pro);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Throwable t) {

        }

        // Also reached after a swallowed error, so the list then holds the rows read before the
        // failure, or none.
        DatabaseManager.getInstance().closeDatabase();

        return lista;
    }

    /**
     * Uses the same transaction handling as deleteProMisProcesos, but passes an empty where clause
     * to delete.
     */
    public void truncateTabla() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try {
            database.beginTransaction();
            database.delete(tabla, "", null);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
        } finally {
            database.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
