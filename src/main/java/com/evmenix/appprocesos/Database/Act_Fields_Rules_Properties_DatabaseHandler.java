/*
 * Stores and reads rule property rows (a rule id, a type, a condition operator and a names id) in
 * SQLite. Every method takes its connection from DatabaseManager.openDatabase and releases it with
 * closeDatabase. One shared handler is created on the first getInstance call. Its tabla is the
 * target for inserts and truncation, while the existence check, the update and the join query name
 * act_fields_rules_properties directly. getRulesByElement links these rows to act_fields_rules
 * through act_rul_id. Most failures are swallowed and reported as 0 or a partial list.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Act_Fields_Rules_Properties;

import java.util.ArrayList;

public class Act_Fields_Rules_Properties_DatabaseHandler
{
    /**
     * Table name used by almacenarMisProcesos and truncateTabla, fixed when the handler is
     * constructed.
     */
    private String tabla = "";
    private static final String createTablaActFieldsRulesProperties = "CREATE TABLE IF NOT EXISTS act_fields_rules_properties(act_rp_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, act_rul_id INTEGER,act_rp_type TEXT, act_rp_cond_op TEXT,act_rp_names_id TEXT);";

    public Act_Fields_Rules_Properties_DatabaseHandler(String tabla)
    {
        this.tabla = tabla;
    }

    /**
     * Shared handler, bound to the tabla passed on the first getInstance call.
     */
    private static Act_Fields_Rules_Properties_DatabaseHandler instance = null;

    private static synchronized void createInstance(String tabla)
    {
        instance = new Act_Fields_Rules_Properties_DatabaseHandler(tabla);
    }

    public static Act_Fields_Rules_Properties_DatabaseHandler getInstance(String tabla)
    {
        // Once instance is set the argument is not read, so getInstance("x") after
        // getInstance("y") still returns the handler bound to "y".
        if (instance == null)
        {
            createInstance(tabla);
        }
        return instance;
    }

    public String getCadenaCreacion() {
        return createTablaActFieldsRulesProperties;
    }

    public void crearTabla() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

        try {
            // A failure of the CREATE statement is swallowed, and finally still releases the
            // connection opened above.
            database.execSQL(createTablaActFieldsRulesProperties);
        } catch (Exception ex) {
        }
        finally
        {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public boolean CheckIsDataAlreadyInDBorNot(int act_rul_id, int act_rp_type)
    {
        boolean existe = false;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // Both ids are concatenated into the SQL text, so act_rul_id 4 and act_rp_type 2 give the
        // clause act_rul_id = 4 AND act_rp_type = 2.
        String query = "Select * from act_fields_rules_properties where act_rul_id = "+ act_rul_id + " AND act_rp_type = "+ act_rp_type;
        Cursor cursor = db.rawQuery(query, null);

        // Any row count above zero means present, so several matching rows give the same true as
        // one.
        if(cursor.getCount()<=0){
            existe = false;
        }
        else {
            existe = true;
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        return existe;
    }

    /**
     * Inserts each element into tabla in its own transaction, so rows written before a failure
     * stay committed. The result is the row id of the last insert only, which is -1 when insert
     * fails without throwing. An empty list returns 0.
     */
    public long almacenarMisProcesos(ArrayList<Act_Fields_Rules_Properties> values) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        long resultado  = 0;

        try {
            for (Act_Fields_Rules_Properties value: values) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("act_rul_id", value.getAct_rul_id());
                contentValues.put("act_rp_type", value.getAct_rp_type());
                contentValues.put("act_rp_cond_op", value.getAct_rp_cond_op());
                contentValues.put("act_rp_names_id", value.getAct_rp_names_id());

                database.beginTransaction();
                resultado = database.insert(tabla, null, contentValues);
                database.setTransactionSuccessful();
                database.endTransaction();
            }
            return resultado;
        } catch (Exception ex) {
            // An Exception still reports 0, even after earlier rows were committed.
            return 0;
        } catch (Throwable t) {
            // A Throwable that is not an Exception returns the row id from the last completed
            // insert.
            return resultado;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Sets act_rp_cond_op and act_rp_names_id on rows matching each element's act_rul_id and
     * act_rp_type, with one transaction per element. Only the last update's affected-row count is
     * returned: for two elements matching 3 and 1 rows the result is 1. An element that matches
     * nothing changes no rows and gives 0.
     */
    public long actualizarFieldsRulesProperties(ArrayList<Act_Fields_Rules_Properties> values) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        long resultado  = 0;

        try {
            for (Act_Fields_Rules_Properties value: values) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("act_rp_cond_op", value.getAct_rp_cond_op());
                contentValues.put("act_rp_names_id", value.getAct_rp_names_id());

                database.beginTransaction();
                resultado = database.update("act_fields_rules_properties", contentValues, "act_rul_id = "+ value.getAct_rul_id() + " AND act_rp_type = "+ value.getAct_rp_type(), null);
                database.setTransactionSuccessful();
                database.endTransaction();
            }
            return resultado;
        } catch (Exception ex) {
            return 0;
        } catch (Throwable t) {
            return resultado;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Collects the type, operator and names id of every property whose rule in act_fields_rules
     * has the given act_field_name and sol_id. The field name is bound as a parameter, while solId
     * is concatenated. Only those three fields are set on each result, and the id fields are not
     * filled in.
     */
    public ArrayList<Act_Fields_Rules_Properties> getRulesByElement(int solId, String actFieldName) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        ArrayList<Act_Fields_Rules_Properties> rules = new ArrayList<>();

        String query = "SELECT " +
                "p.act_rp_type, " +
                "p.act_rp_cond_op, " +
                "p.act_rp_names_id " +
                " FROM act_fields_rules_properties as p " +
                " INNER JOIN act_fields_rules as r " +
                " ON p.act_rul_id = r.act_rul_id " +
                " WHERE r.act_field_name = ? AND r.sol_id = " + solId;

        try {
            Cursor cursor = database.rawQuery(query, new String[]{actFieldName});
            if (cursor.moveToFirst()) {
                do {
                    Act_Fields_Rules_Properties rule = new Act_Fields_Rules_Properties();
                    rule.setAct_rp_type(cursor.getString(0));
                    rule.setAct_rp_cond_op(cursor.getString(1));
                    rule.setAct_rp_names_id(cursor.getString(2));
                    rules.add(rule);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Throwable t) {

        }

        // Also reached after a swallowed failure, so the list then holds the rows added before it,
        // possibly none.
        DatabaseManager.getInstance().closeDatabase();
        return rules;
    }

    /**
     * Deletes rows of tabla inside a transaction. endTransaction sits in finally, so the
     * transaction is closed even when delete throws, and because setTransactionSuccessful is
     * skipped in that case the delete is rolled back.
     */
    public void truncateTabla()
    {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try
        {
            database.beginTransaction();
            database.delete(tabla,"",null);
            database.setTransactionSuccessful();
        }
        catch (Exception ex) {
        }
        finally
        {
            database.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
