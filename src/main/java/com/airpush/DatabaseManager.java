/*
 * Process-wide holder for one database, created by init and shared through reference counting:
 * each openDatabase must be balanced by one closeDatabase, and the connection closes when the
 * count returns to zero.
 */
package com.airpush;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

public class DatabaseManager
{
    private static DatabaseManager instance;

    /**
     * Later calls keep the first instance, so passing another context afterwards has no effect.
     */
    public static synchronized void init(Context ctx) {
        if (instance == null)
            instance = new DatabaseManager(ctx, Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() + " is not initialized, " + "call init(Context ctx) method first.");
        }

        return instance;
    }

    private SQLiteDatabase database;
    private SQLiteOpenHelper dbHelper;
    private int openCount;

    private DatabaseManager(Context ctx, String deviceId) {
        dbHelper = new DatabaseHelper(this, ctx, deviceId);
    }

    public final synchronized SQLiteDatabase openDatabase() {
        openCount++;
        // Only the first opener creates the connection; later callers get the same object.
        if(openCount == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    public final synchronized void closeDatabase() {
        openCount--;

        // Trace: open, open, close leaves the count at 1 and the database open; another close
        // closes it; an extra close is clamped back to 0.
        if(openCount < 0) {
            openCount = 0;
        }
        else if(openCount == 0) {
            database.close();
            database = null;
        }
    }
}
