/*
 * Writes each seed as one new row through the helper's writable database. Name, category and
 * timestamp are copied as text, and both attribute maps are turned into JSON objects.
 */
package co.ab180.airbridge.internal.storage.database;

import android.content.ContentValues;

import co.ab180.airbridge.event.Seed;

import org.json.JSONObject;

/**
 * Implementation of {@link EventRepository} over the "event" table.
 */
public final class EventRepositoryImpl implements EventRepository {
    private final EventDatabaseHelper helper;

    public EventRepositoryImpl(EventDatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void insert(Seed seed) {
        ContentValues values = new ContentValues();
        values.put("name", seed.getName());
        values.put("category", seed.getCategory());
        values.put("timestamp", seed.getTimestamp());
        // For example, {"method": "email"} is stored as the text {"method":"email"}, and an empty
        // map becomes {}.
        values.put("semantic_attributes", new JSONObject(seed.getSemanticAttributes()).toString());
        values.put("custom_attributes", new JSONObject(seed.getCustomAttributes()).toString());
        helper.getWritableDatabase().insert("event", null, values);
    }
}
