/*
 * Wraps a SharedPreferences editor so that whole objects can be stored. Each value is
 * Java-serialised, Base64-encoded and put as a string, and calls can be chained until apply.
 */
package vendor.common.base.storage;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public final class ObjectEditor {
    private final SharedPreferences.Editor editor;

    ObjectEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public ObjectEditor putObject(String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A value that cannot be serialised throws IllegalArgumentException naming the key, and
        // nothing is put for that key.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
        editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        return this;
    }

    public ObjectEditor clear() {
        editor.clear();
        return this;
    }

    public void apply() {
        // SharedPreferences applies the changes asynchronously; only the puts and clears made
        // through this editor are saved.
        editor.apply();
    }
}
