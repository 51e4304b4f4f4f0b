/*
 * Reads, writes and removes string values in one private SharedPreferences file named by
 * Const.PREFS_FILENAME, reached through a lazily created singleton. Each call opens the file from
 * the Context it is given and clears the reference afterwards, so no Context-derived handle
 * outlives the call.
 */
package com.quaralio.djjoan.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static Prefs instance;

    private SharedPreferences sharedPreference = null;

    public static Prefs getPrefInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    private void openPrefs(Context context) {
        sharedPreference = context.getSharedPreferences(Const.PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public void setValue(Context _context, String key, String value) {
        openPrefs(_context);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(key, value);
        // commit blocks until the value is written to storage before returning.
        editor.commit();
        sharedPreference = null;
    }

    public String getValue(Context _context, String key, String defValue) {
        openPrefs(_context);
        String value = sharedPreference.getString(key, defValue);
        sharedPreference = null;
        return value;
    }

    public void remove(Context _context, String key) {
        openPrefs(_context);
        sharedPreference.edit().remove(key).commit();
        sharedPreference = null;
    }

}
