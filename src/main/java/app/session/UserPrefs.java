package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalrelin.screen.bean.User;

/**
 * The app's preferences and the logged-in user, kept in the SharedPreferences "shareData".
 */
public final class UserPrefs {
    /**
     * The instance is created eagerly and holds no state; each call reopens "shareData" from the
     * context it is given.
     */
    private static final UserPrefs instance = new UserPrefs();

    public static UserPrefs getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
    }

    /**
     * The type of the default picks how the value is read; a boolean comes back boxed by
     * Boolean.valueOf, so a stored true is the cached Boolean.TRUE.
     */
    public Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        // Any other default type falls through to here; a default that is not a String and not
        // null throws ClassCastException.
        return preferences.getString(key, (String) defaultValue);
    }

    /**
     * Types other than the four primitives are stored as their String.valueOf text and can be read
     * back only with a String default. A null value removes the key.
     */
    public void savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        editor.apply();
    }

    /**
     * The user saved at login, or null when nobody is logged in.
     */
    public User getLoginUser(Context context) {
        String json = getPreferences(context).getString("key_login_user", null);
        // A stored value that is not valid User JSON makes Gson throw.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public void saveLoginUser(Context context, User user) {
        // A null user is stored as the JSON text "null", which reads back as null.
        getPreferences(context).edit().putString("key_login_user", new Gson().toJson(user)).apply();
    }
}
