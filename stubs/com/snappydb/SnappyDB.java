// Stand-in for SnappyDB (com.snappydb.SnappyDB, a LevelDB store with its own serializer): a small
// working key-value store on one file, <directory>/<name>. Each value is kept as JSON text (Gson stands
// in for the serializer), the whole store is held in memory and written back on every put.
package com.snappydb;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class SnappyDB implements DB {
    /** Dates keep their milliseconds; a Uri is kept as its text. */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .registerTypeHierarchyAdapter(Uri.class, (JsonSerializer<Uri>) (uri, type, context) -> new JsonPrimitive(uri.toString()))
            .registerTypeHierarchyAdapter(Uri.class, (JsonDeserializer<Uri>) (json, type, context) -> Uri.parse(json.getAsString()))
            .create();

    private final File file;
    private final TreeMap<String, String> values;

    private SnappyDB(File file) throws SnappydbException {
        this.file = file;
        this.values = load(file);
    }

    public static class Builder {
        private final Context context;
        private String directory;
        private String name = "snappydb";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            File dir = new File(directory != null ? directory : context.getFilesDir().getAbsolutePath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new SnappydbException("Can't create directory " + dir);
            }
            // Nothing locks the store file here, so a second build with the same directory and
            // name gives another instance with its own copy in memory, and each put then writes
            // over what the other saved; LevelDB, under the real store, refuses to open a store
            // that is already open.
            return new SnappyDB(new File(dir, name));
        }
    }

    @Override
    public synchronized void put(String key, Object value) throws SnappydbException {
        checkKey(key);
        if (value == null) {
            throw new SnappydbException("Value must not be null");
        }
        values.put(key, gson.toJson(value));
        save();
    }

    @Override
    public synchronized <T> T get(String key, Class<T> className) throws SnappydbException {
        String json = stored(key);
        try {
            return gson.fromJson(json, className);
        } catch (RuntimeException e) {
            throw new SnappydbException("Can't read " + key + " as " + className.getName(), e);
        }
    }

    @Override
    public synchronized long getLong(String key) throws SnappydbException {
        String json = stored(key);
        try {
            return Long.parseLong(json);
        } catch (NumberFormatException e) {
            throw new SnappydbException("Not a long: " + key, e);
        }
    }

    @Override
    public synchronized String[] findKeys(String prefix) throws SnappydbException {
        checkKey(prefix);
        return values.subMap(prefix, true, prefix + Character.MAX_VALUE, false).keySet().toArray(new String[0]);
    }

    private String stored(String key) throws SnappydbException {
        checkKey(key);
        String json = values.get(key);
        if (json == null) {
            throw new SnappydbException("Failed to get " + key + ": NotFound");
        }
        return json;
    }

    private static void checkKey(String key) throws SnappydbException {
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("Key must not be empty");
        }
    }

    private static TreeMap<String, String> load(File file) throws SnappydbException {
        if (!file.exists()) {
            return new TreeMap<>();
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, String> map = gson.fromJson(in, new TypeToken<TreeMap<String, String>>() {}.getType());
            return map != null ? new TreeMap<>(map) : new TreeMap<>();
        } catch (IOException | RuntimeException e) {
            throw new SnappydbException("Can't open " + file, e);
        }
    }

    /** Written to a temporary file first, so a failed write leaves the old store whole. */
    private void save() throws SnappydbException {
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(values, out);
        } catch (IOException e) {
            throw new SnappydbException("Can't write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new SnappydbException("Can't replace " + file);
        }
    }
}
