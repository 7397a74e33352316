/*
 * Stores looks in the Preset table and reads them as ItemValues by GUID, by source or by a
 * thumbnail-path match. Every read goes through one query helper that orders by rowid and closes
 * its cursor.
 */
package com.renvivel.ycl.template.item;

import android.database.Cursor;

import com.renvivel.ycl.template.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

public class ItemDao extends DatabaseHolder {
    public static final String TABLE = "Preset";

    public void insert(ItemValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }

    /**
     * Null when no look has this GUID.
     */
    public ItemValues get(String guid) {
        // When GUIDs are duplicated, the earliest stored row wins, since query sorts by rowid.
        List<ItemValues> items = query("GUID=?", new String[] { guid });
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The looks of the given sources, in the order they were stored.
     */
    public List<ItemValues> listBySources(String... sources) {
        // Builds one placeholder per source, so the sources DEFAULT and SKU give Source IN (?,?),
        // with the names bound as arguments.
        StringBuilder selection = new StringBuilder("Source IN (");
        for (int i = 0; i < sources.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        return query(selection.append(")").toString(), sources);
    }

    private List<ItemValues> query(String selection, String[] args) {
        List<ItemValues> items = new ArrayList<>();
        Cursor cursor = readableDatabase.query(TABLE, ItemValues.COLUMNS, selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                items.add(new ItemValues(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Whether a look's thumbnail path contains the folder path given.
     */
    public boolean hasThumbnailIn(String folder) {
        // instr gives the 1-based position of the match, or 0 when there is none, and it has no
        // wildcards, so a % or _ in the folder only matches itself.
        return !query("instr(Thumbnail, ?) > 0", new String[] { folder }).isEmpty();
    }
}
