/*
 * Reads objects back from a named SharedPreferences file and hands out an ObjectEditor for writes;
 * getStore opens the file through SdkInfo's context.
 */
package vendor.common.base.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.elvatix.adunion.sdk.SdkInfo;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * A named store of Serializable objects that survives restarts (a SharedPreferences file holding
 * each object serialised and Base64-encoded).
 */
public final class ObjectStore {
    private final SharedPreferences prefs;

    private ObjectStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ObjectStore getStore(String name) {
        // Every call wraps the named file, so two stores opened with the same name see the same
        // data.
        return new ObjectStore(SdkInfo.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public Object getObject(String key, Object def) {
        String value = prefs.getString(key, null);
        // A missing key returns def without any decoding.
        if (value == null) {
            return def;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return def;
        }
    }

    public ObjectEditor edit() {
        return new ObjectEditor(prefs.edit());
    }
}
