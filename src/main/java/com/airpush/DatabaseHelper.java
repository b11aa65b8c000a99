/*
 * Opens a SQLite database whose file name is the given device id, at schema version 1; the create
 * and upgrade hooks do nothing, so no tables are made here.
 */
package com.airpush;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper
{
    final DatabaseManager manager;

    DatabaseHelper(DatabaseManager mgr, Context ctx, String deviceId) {
        super(ctx, deviceId, null, 1);
        manager = mgr;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
