package com.app.amand.keytosound.model;

import android.content.Context;

import java.util.List;

/**
 * Seeds the table once: the constructor inserts rows only when the table is empty.
 */
public class DatabaseInsert {

    public DatabaseInsert(Context context) {

        DatabaseHandler db = new DatabaseHandler(context);
        List<Keys> keysList = db.getAllKeys();
        int size = keysList.size();

        // An empty table means first run or a fresh table after an upgrade; any existing row, even
        // one, skips seeding so letters are not inserted twice.
        if (size == 0) {
            insert_data(context);
        }

    }

    public void insert_data(Context context) {

        DatabaseHandler db = new DatabaseHandler(context);

        // One row per lowercase letter, 26 in all, each with an empty path and "off" so
        // getAllKeysByStatus("off") finds them until a sound is assigned. Names are not unique in
        // the schema, so calling this again would duplicate them.
        db.addKey(new Keys("a", "", "off"));
        db.addKey(new Keys("b", "", "off"));
        db.addKey(new Keys("c", "", "off"));
        db.addKey(new Keys("d", "", "off"));
        db.addKey(new Keys("e", "", "off"));
        db.addKey(new Keys("f", "", "off"));
        db.addKey(new Keys("g", "", "off"));
        db.addKey(new Keys("h", "", "off"));
        db.addKey(new Keys("i", "", "off"));
        db.addKey(new Keys("j", "", "off"));
        db.addKey(new Keys("k", "", "off"));
        db.addKey(new Keys("l", "", "off"));
        db.addKey(new Keys("m", "", "off"));
        db.addKey(new Keys("n", "", "off"));
        db.addKey(new Keys("o", "", "off"));
        db.addKey(new Keys("p", "", "off"));
        db.addKey(new Keys("q", "", "off"));
        db.addKey(new Keys("r", "", "off"));
        db.addKey(new Keys("s", "", "off"));
        db.addKey(new Keys("t", "", "off"));
        db.addKey(new Keys("u", "", "off"));
        db.addKey(new Keys("v", "", "off"));
        db.addKey(new Keys("w", "", "off"));
        db.addKey(new Keys("x", "", "off"));
        db.addKey(new Keys("y", "", "off"));
        db.addKey(new Keys("z", "", "off"));

    }
}
