/*
 * Stores booleans, longs and strings in a SharedPreferences file whose keys and values are
 * encrypted on disk by the Jetpack security library. The constructor opens or creates the master
 * key and the file once, and every getter and writer then goes straight to that one instance.
 */
package com.dravelio.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class EncryptedPrefs {

    private static final String PREFS_FILE_NAME = "glass_shared_prefs";
    private static final String KEY_ALIAS = "myglass_key";
    private final SharedPreferences prefs;

    /**
     * Throws if the keystore key or the encrypted file cannot be set up, so no half-built instance
     * exists. Key names use deterministic AES256_SIV so that the same name always finds its entry;
     * values use AES256_GCM.
     */
    public EncryptedPrefs(Context context) throws GeneralSecurityException, IOException {
        MasterKey.Builder builder = new MasterKey.Builder(context, KEY_ALIAS);
        MasterKey key = builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        prefs = EncryptedSharedPreferences.create(context, PREFS_FILE_NAME,
                key,
                PrefKeyEncryptionScheme.AES256_SIV,
                PrefValueEncryptionScheme.AES256_GCM);
    }

    public void remove2(String key) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following get sees the change but a failed disk write is not reported to the caller.
        prefs.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void clear2() {
        prefs.edit().clear().apply();
    }

}
