/*
 * Wraps the app's default SharedPreferences behind a process-wide instance, so boolean, int and
 * string values can be read with a fallback and written by key. Each call looks the preferences up
 * from the Context it is given, so the instance holds no state besides the singleton reference.
 */
package zenvitec.photocallerscreen.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Shared {
    private static Shared instance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static Shared getInstance() {
        if (instance == null) {
            instance = new Shared();
        }
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type makes
     * the SharedPreferences getter throw ClassCastException.
     */
    public boolean getBooleanValueFromPreference(String key, boolean defaultValue, Context context) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public int getIntValueFromPreference(String key, int defaultValue, Context context) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public String getStringValueFromPreference(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public void saveBooleanToPreferences(String key, boolean value, Context context) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following read sees the value, but a process kill may lose it.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void saveIntToPreferences(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public void saveStringToPreferences(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
