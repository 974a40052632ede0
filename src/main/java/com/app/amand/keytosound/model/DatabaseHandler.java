/*
 * Stores key-to-sound rows in one SQLite table, one row per key name with a text sound path and a
 * text active flag. Each method opens the helper's database itself, builds SQL from the column
 * constants, and reads results back into Keys by column position, so each SELECT's column order
 * and the getString indexes must stay in step. Name is the lookup column throughout but is not
 * unique in the schema.
 */
package com.app.amand.keytosound.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper{

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "keys";
    private static final String TABLE_KEYS = "key";

    private static final String KEY_COD_KEY = "cod_key";
    private static final String KEY_NAME_KEY = "name_key";
    private static final String KEY_PATH_KEY = "path_key";
    private static final String KEY_ACTIVE_KEY = "active_key";

    public DatabaseHandler(Context context) {
        // Raising DATABASE_VERSION makes the helper call onUpgrade on an existing database file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only cod_key is filled by the database; name, path and active carry no constraints, so
        // duplicate names and nulls are accepted.
        String CREATE_TABLE_KEYS = "CREATE TABLE IF NOT EXISTS " + TABLE_KEYS +
                "(" + KEY_COD_KEY + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + KEY_NAME_KEY + " TEXT, "
                + KEY_PATH_KEY + " TEXT, "
                + KEY_ACTIVE_KEY + " TEXT)";
        db.execSQL(CREATE_TABLE_KEYS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KEYS);
        // Dropping before recreating discards every stored row, so after an upgrade the table is
        // empty until rows are added again.
        onCreate(db);
    }

    public void addKey(Keys key){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME_KEY, key.get_name_key());
        values.put(KEY_PATH_KEY, key.get_path_key());
        values.put(KEY_ACTIVE_KEY, key.get_active_key());

        db.insert(TABLE_KEYS, null, values);
        db.close();

    }

    public List<Keys> getAllKeysByStatus(String status){

        List<Keys> keysList = new ArrayList<Keys>();
        String selectQuery = "SELECT " + TABLE_KEYS + "." + KEY_NAME_KEY
                + ", " + TABLE_KEYS + "." + KEY_PATH_KEY
                + " FROM " + TABLE_KEYS
                + " WHERE " + TABLE_KEYS + "." + KEY_ACTIVE_KEY + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf on a String turns null into the text "null", so a null status matches
        // rows whose flag is that text instead of throwing.
        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(status)});

        // moveToFirst is false when nothing matches, so the result is then an empty list, never
        // null; only name and path are filled, leaving cod at 0 and active null.
        if(cursor.moveToFirst()) {
            do {
                Keys key = new Keys();
                key.set_name_key(cursor.getString(0));
                key.set_path_key(cursor.getString(1));
                keysList.add(key);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return keysList;
    }

    public List<Keys> getAllKeys(){

        List<Keys> keysList = new ArrayList<Keys>();
        String selectQuery = "SELECT * FROM " + TABLE_KEYS + ";" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if(cursor.moveToFirst()) {
            do {
                Keys key = new Keys();
                // SELECT * returns columns in CREATE order with cod_key at 0, so index 1 is the
                // name; no other column is read.
                key.set_name_key(cursor.getString(1));
                keysList.add(key);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return keysList;
    }

    public List<Keys> getKeyByName(String keyName){

        List<Keys> keysList = new ArrayList<Keys>();
        String selectQuery = "SELECT " + TABLE_KEYS + "." + KEY_NAME_KEY
                + ", " + TABLE_KEYS + "." + KEY_PATH_KEY
                + ", " + TABLE_KEYS + "." + KEY_ACTIVE_KEY
                + " FROM " + TABLE_KEYS
                + " WHERE " + TABLE_KEYS + "." + KEY_NAME_KEY + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(keyName)});

        // Every row with this name is returned, which can be several since names are not unique.
        if(cursor.moveToFirst()){
            do{
                Keys key = new Keys();
                key.set_name_key(cursor.getString(0));
                key.set_path_key(cursor.getString(1));
                key.set_active_key(cursor.getString(2));
                keysList.add(key);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return keysList;
    }

    public int updateKey(Keys key){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PATH_KEY, key.get_path_key());

        // Changes only the path, on all rows with that name, and returns how many rows changed, 0
        // if the name is absent.
        return db.update(TABLE_KEYS, values, KEY_NAME_KEY + " = ?",
                new String[] {String.valueOf(key.get_name_key())});
    }

    public void updateKeys(String key, String path, String active){
        SQLiteDatabase db = this.getWritableDatabase();

        String updateQuery = "UPDATE " + TABLE_KEYS
                + " SET " + KEY_PATH_KEY + "=?"
                + ", " + KEY_ACTIVE_KEY + "=?"
                + " WHERE " + TABLE_KEYS + "." + KEY_NAME_KEY + "=?";

        // Values bind in placeholder order: path, then active, then the name in WHERE; execSQL
        // returns no row count, so an unknown name changes nothing without any signal.
        db.execSQL(updateQuery, new Object[] {String.valueOf(path), String.valueOf(active), String.valueOf(key)});
    }

}
