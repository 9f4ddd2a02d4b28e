/*
 * Opens the database file through SQLiteOpenHelper at schema version 1 and, on first open, creates
 * one table of an autoincrement id and a JSON text column. One process-wide instance, built on the
 * application context so that no activity is held, owns the single HttpTransactionDao that all
 * callers share.
 */
package com.ixvovo.wmadebugtoolkit.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The debug toolkit's database of recorded HTTP transactions (one table, one row a transaction).
 */
public class HttpTransactionDebugToolDB extends SQLiteOpenHelper {

    static final String TABLE = "http_transaction";

    private static volatile HttpTransactionDebugToolDB instance;

    /**
     * Created with the helper itself, so the dao and its LiveData live as long as the singleton
     * does.
     */
    private final HttpTransactionDao dao = new HttpTransactionDao(this);

    private HttpTransactionDebugToolDB(Context context) {
        super(context, "http_transaction_debug_tool.db", null, 1);
    }

    public static HttpTransactionDebugToolDB getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpTransactionDebugToolDB.class) {
                if (instance == null) {
                    // The application context outlives any screen that asks for the database.
                    instance = new HttpTransactionDebugToolDB(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public HttpTransactionDao getHttpTransactionDao() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
