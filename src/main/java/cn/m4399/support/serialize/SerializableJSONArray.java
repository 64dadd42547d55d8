package cn.m4399.support.serialize;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A JSONArray that can be serialized (as its text) and kept in the preferences.
 */
public class SerializableJSONArray extends JSONArray implements Serializable {

    public SerializableJSONArray() {
    }

    private SerializableJSONArray(String json) throws JSONException {
        super(json);
    }

    /**
     * Null when the object is null or holds no array under the key.
     */
    public static SerializableJSONArray fromJSONObject(JSONObject obj, String key) {
        JSONArray array = obj == null ? null : obj.optJSONArray(key);
        if (array == null) {
            return null;
        }
        try {
            return new SerializableJSONArray(array.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Keeps this array in the preferences file named prefix, under key.
     */
    public void save(Context context, String prefix, String key) {
        context.getSharedPreferences(prefix, Context.MODE_PRIVATE).edit().putString(key, toString()).apply();
    }

    /**
     * Reads and removes what save kept under key; null when nothing was kept.
     */
    public static SerializableJSONArray take(Context context, String prefix, String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefix, Context.MODE_PRIVATE);
        String json = prefs.getString(key, null);
        prefs.edit().remove(key).apply();
        try {
            return json == null ? null : new SerializableJSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeUTF(toString());
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            JSONArray array = new JSONArray(in.readUTF());
            for (int i = 0; i < array.length(); i++) {
                put(array.get(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
