// Stand-in for the datatransport runtime's event store schema (not served): its SQLite database of events.
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;
import java.util.List;

public final class EventStoreHelper extends SQLiteOpenHelper {
    public static final List<String> MIGRATIONS = Collections.singletonList(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL,"
                    + " timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)");

    public EventStoreHelper(Context context, int version, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : MIGRATIONS) db.execSQL(statement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored event and rebuilds the table in this stub, unlike the
        // datatransport runtime, which applies its migrations in order from the old version to the
        // new.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
