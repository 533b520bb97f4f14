/*
 * Owns the single SQLite connection to the app's database file and its first-time setup.
 * initializeInstance stores the context and, only when it creates the singleton, runs initTables.
 * initTables copies a prebuilt database from the assets if the file can't be opened; otherwise it
 * compares the file's version with DATABASE_VERSION and upgrades on a mismatch. Other code must
 * call initializeInstance before getInstance and pair every openDatabase with one closeDatabase,
 * since a shared counter decides when the connection is really opened and closed.
 */
package com.evmenix.appprocesos.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.evmenix.appprocesos.General.Utilidades;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    private static DatabaseManager instance;
    private static final int DATABASE_VERSION = 1;

    static Context appContext;

    /**
     * Set true once the database file is found or copied; stays false if the copy fails.
     */
    private static boolean dbOk = false;

    private SQLiteDatabase mDatabase;

    /**
     * Counts the callers currently holding the connection. Two opens make it 2; the first close
     * drops it to 1 and leaves mDatabase open, and the second reaches 0 and closes it.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    public static synchronized void initializeInstance(Context appContext) {
        DatabaseManager.appContext = appContext;

        // instance is assigned before initTables runs because initTables itself calls getInstance
        // to read the version. A failed asset copy sets it back to null, so the next
        // initializeInstance retries the setup.
        if (instance == null) {
            instance = new DatabaseManager();

            initTables();
        }
    }

    //Con el último contexto recibido
    public static synchronized void initializeInstance() {
        initializeInstance(appContext);
    }

    public static void setInstance(DatabaseManager dbm) { instance = dbm; }

    private static boolean checkDataBase(String PATH){
        SQLiteDatabase checkDB;

        try{
            // Opening read-only only checks that the file exists and opens as a database. Any
            // SQLiteException, such as a missing file, counts as absent.
            checkDB = SQLiteDatabase.openDatabase(PATH, null, SQLiteDatabase.OPEN_READONLY);

            checkDB.close();
        }
        catch(SQLiteException p){
            return false;
        }

        return true;
    }

    private static void initTables(){
        try{
            if (!checkDataBase(Utilidades.getDatabasePath(appContext))) {
                //copiar la database del directorio assets.
                try {
                    //Crear ruta si aún no existe de momento
                    File file = new File(Utilidades.getDatabaseFolderPath(appContext));

                    if(!file.exists()) {
                        file.mkdirs();//Crear nuevas carpetas
                    }

                    String outFileName = Utilidades.getDatabasePath(appContext);

                    //Los streams se cierran también si la copia falla
                    try (InputStream myInput = appContext.getAssets().open(Utilidades.DATABASE_NAME);
                         OutputStream myOutput = new FileOutputStream(outFileName)) {
                        // Copies the asset in 1024-byte chunks until read signals the end of the
                        // stream.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = myInput.read(buffer))>0){
                            myOutput.write(buffer, 0, length);
                        }
                    }

                    dbOk = true;
                } catch (IOException ioe) {
                    instance = null;
                    Log.e("initTables1", ioe.getMessage());
                } catch (Exception e) {
                    instance = null;
                    Log.e("initTables2", e.getMessage());
                }
            }
            else{
                dbOk = true;

                //Obtener versión de la database
                int DatabaseVersionNow = getInstance().openDatabase().getVersion();
                getInstance().closeDatabase();

                //Si la version de la BD instalada es diferente a la versión definida en la APP, entonces actualizar la database
                if (DatabaseVersionNow != DATABASE_VERSION) {
                    // Upgrade calls DatabaseHandler.getInstance, which calls initializeInstance
                    // again. instance is already set and this thread already holds the reentrant
                    // class lock, so initTables is not re-entered.
                    DatabaseManager.Upgrade(DatabaseVersionNow, DATABASE_VERSION);
                }
            }
        } catch (Exception e){
            Log.e("initTables3", e.getMessage());
        }
    }

    public static synchronized DatabaseManager getInstance() {
        try {
            if (instance == null) {
                // Thrown, logged and rethrown to the caller whenever no initialization has
                // succeeded, including after a failed asset copy or after resetInstance.
                throw new IllegalStateException("DatabaseManager is not initialized, call initializeInstance(..) method first.");
            }
        } catch (Exception e) {
            Log.e("getInstance", e.getMessage());
            throw e;
        }

        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        try {
            // Only the step from 0 to 1 opens the file; later callers get the same object. If
            // opening throws, the error is logged, the counter stays raised and whatever mDatabase
            // currently holds is returned.
            if(mOpenCounter.incrementAndGet() == 1) {
                // Opening new database
                mDatabase = SQLiteDatabase.openOrCreateDatabase(Utilidades.getDatabasePath(appContext), null);
            }
        } catch (Exception e) {
            Log.e("openDatabase", e.getMessage());
        }

        return mDatabase;
    }

    public synchronized void closeDatabase() {
        try {
            // Closes the connection only when the last holder releases it.
            if(mOpenCounter.decrementAndGet() == 0) {
                // Closing database
                mDatabase.close();
            }
        } catch (Exception e) {
            Log.e("closeDatabase", e.getMessage());
        }
    }

    //Inicializar los handlers y actualizar la versión de la database
    public static void Upgrade(int oldVersion, int newVersion){
        DatabaseHandler.getInstance(appContext);

        // Only the version number changes here; no table schema is altered.
        DatabaseManager.modificarVersion(newVersion);
    }

    public static void modificarVersion(int newVersion){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            db.beginTransaction();
            // Writes SQLite's user_version, which getVersion reads back in initTables.
            db.setVersion(newVersion);
            db.setTransactionSuccessful();
        }
        catch(Exception e) {
            Log.e("modificarVersion", e.getMessage());
        }
        finally{
            db.endTransaction();
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public static boolean dbOk() {
        return dbOk;
    }

    /**
     * Clearing instance makes the next initializeInstance build a new manager and run initTables
     * again. setInstance instead installs a given manager without any setup.
     */
    public static void resetInstance() { instance = null; }
}
