/*
 * Caches byte payloads in a SQLite table keyed by the request URL string, along with the store
 * time in milliseconds. Each operation gets the database from DatabaseManager and closes it in
 * finally, so opens and closes stay paired even when an error occurs. load treats rows older than
 * one hour as absent and removes them through exists, which deletes the row for a URL and reports
 * whether one was removed.
 */
package com.airpush;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.net.MalformedURLException;

public final class SqliteByteCache implements CreativeCache {

    /**
     * Set only by the constructor, so an instance must be built before any operation can find its
     * table.
     */
    private static String tableName;

    public SqliteByteCache() {
        tableName = "a" + CryptoUtils.md5Hex(this.getClass().getCanonicalName(), "lDQMC7i16FyTu2eiAG");
        String c = "";
        // _id holds the URL, b the payload and c the store time in milliseconds; IF NOT EXISTS
        // lets later constructions reuse the existing table.
        c += "CREATE TABLE IF NOT EXISTS " + tableName + " ";
        c += "(_id TEXT PRIMARY KEY ";
        c += ", b BLOB ";
        c += ", c INTEGER";
        c += ")";
        DatabaseManager df = DatabaseManager.getInstance();
        try {
            SQLiteDatabase database = df.openDatabase();
            database.execSQL(c);
        } finally {
            df.closeDatabase();
        }
    }

    @Override
    public final void store(@NonNull RequestConfig request, @NonNull byte[] b) {

        DatabaseManager openHelper = DatabaseManager.getInstance();

        try {
            SQLiteDatabase db = openHelper.openDatabase();
            String tbl = tableName;
            ContentValues values = new ContentValues();
            values.put("_id", request.getUrl().toString());
            values.put("b", b);
            values.put("c", System.currentTimeMillis());
            // CONFLICT_REPLACE overwrites an existing row for the same URL, which also resets its
            // store time and so its expiry.
            db.insertWithOnConflict(tbl, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } finally {
            openHelper.closeDatabase();
        }
    }

    @Override
    @Nullable
    public final byte[] load(@NonNull RequestConfig request) {
        DatabaseManager df = DatabaseManager.getInstance();
        Cursor cursor = null;
        try {
            cursor = df.openDatabase()
                    .query(tableName, new String[]{"b", "c"},
                            "_id = ?", new String[]{request.getUrl().toString()},
                            null, null, null);
            if (cursor.moveToFirst()) {
                long storedAt = cursor.getLong(cursor.getColumnIndex("c"));
                // entries older than one hour are dropped
                if (storedAt + 60 * 60 * 1000 < System.currentTimeMillis()) {
                    // For example a row stored at 1,000,000 ms expires once now passes 4,600,000
                    // ms; exists then deletes it so later lookups miss.
                    exists(request);
                    return null;
                }
                return cursor.getBlob(cursor.getColumnIndex("b"));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database is released.
            if (cursor != null) cursor.close();
            df.closeDatabase();
        }
        return null;
    }

    @Override
    public final boolean exists(@NonNull RequestConfig request) {
        DatabaseManager df = DatabaseManager.getInstance();
        try {
            // Deletes the URL's row and returns true only when a row existed and was removed, so a
            // second call for the same URL returns false.
            int deletedRowCount = df.openDatabase().delete(tableName, "_id = ?",
                    new String[]{request.getUrl().toString()});
            return deletedRowCount > 0;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } finally {
            df.closeDatabase();
        }
        return false;
    }
}
