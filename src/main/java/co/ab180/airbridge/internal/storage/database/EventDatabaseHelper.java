/*
 * Keeps events in the "airbridge.db" file at schema version 1. onCreate makes the "event" table
 * only when the file is first created, with an autoincrementing id and text columns, and the two
 * attribute maps are held there as JSON strings.
 */
package co.ab180.airbridge.internal.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's database, whose "event" table buffers events.
 */
public final class EventDatabaseHelper extends SQLiteOpenHelper {
    public EventDatabaseHelper(Context context) {
        super(context, "airbridge.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, category TEXT, "
                + "timestamp TEXT, semantic_attributes TEXT, custom_attributes TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
