/*
 * Stores each HttpTransaction as a Gson JSON string in the data column, keyed by the table's
 * autoincrement id, and rebuilds the objects from that JSON when it reads. Each insert and each
 * getAll call queries every row again and posts the result to one shared LiveData, so observers of
 * getAll see the full list after each recorded transaction. getById answers with a one-off
 * LiveData that does not update.
 */
package com.ixvovo.wmadebugtoolkit.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import transaction.HttpTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the stored transactions, newest first. getAll's LiveData gets every change.
 */
public class HttpTransactionDao {

    private final HttpTransactionDebugToolDB db;
    private final MutableLiveData<List<HttpTransaction>> all = new MutableLiveData<>();
    private final Gson gson = new Gson();

    HttpTransactionDao(HttpTransactionDebugToolDB db) {
        this.db = db;
    }

    public LiveData<List<HttpTransaction>> getAll() {
        // postValue sets the value later on the main thread, so the returned LiveData may still
        // hold the old list when it is first read.
        all.postValue(query(null));
        return all;
    }

    public LiveData<HttpTransaction> getById(int id) {
        List<HttpTransaction> found = query(id);
        return new MutableLiveData<>(found.isEmpty() ? null : found.get(0));
    }

    public void insert(HttpTransaction transaction) {
        ContentValues values = new ContentValues();
        values.put("data", gson.toJson(transaction));
        long id = db.getWritableDatabase().insert(HttpTransactionDebugToolDB.TABLE, null, values);
        // The row id from SQLite becomes the object's id; a failed insert returns -1.
        transaction.setId((int) id);
        all.postValue(query(null));
    }

    private List<HttpTransaction> query(Integer id) {
        SQLiteDatabase database = db.getReadableDatabase();
        List<HttpTransaction> list = new ArrayList<>();
        // A null id selects all rows, and ordering by id DESC puts the newest first.
        try (Cursor cursor = database.query(HttpTransactionDebugToolDB.TABLE, new String[]{"id", "data"},
                id == null ? null : "id = ?", id == null ? null : new String[]{String.valueOf(id)},
                null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                HttpTransaction transaction = gson.fromJson(cursor.getString(1), HttpTransaction.class);
                // The id column overrides whatever id the JSON held.
                transaction.setId(cursor.getInt(0));
                list.add(transaction);
            }
        }
        return list;
    }
}
