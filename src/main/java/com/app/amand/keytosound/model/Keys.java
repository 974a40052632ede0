/*
 * Holds one row of the key table as plain fields with getters and setters and no checks. A key
 * made with the no-argument constructor has all three strings null until they are set.
 */
package com.app.amand.keytosound.model;

public class Keys {

    int _cod_key;
    String _name_key;
    String _path_key;
    String _active_key;

    public Keys(){}

    /**
     * cod stays 0 here, since the database assigns it on insert and addKey never reads it.
     */
    public Keys(String name_key, String path_key, String active_key){
        this._name_key = name_key;
        this._path_key = path_key;
        this._active_key = active_key;
    }

    public int get_cod_key(){
        return this._cod_key;
    }

    public String get_active_key(){
        return this._active_key;
    }

    public String get_name_key() {
        return this._name_key;
    }

    public String get_path_key() {
        return this._path_key;
    }

    public void set_active_key(String active_key) {
        this._active_key = active_key;
    }

    public void set_cod_key(int cod_key) {
        this._cod_key = cod_key;
    }

    public void set_name_key(String name_key) {
        this._name_key = name_key;
    }

    public void set_path_key(String path_key) {
        this._path_key = path_key;
    }
}
