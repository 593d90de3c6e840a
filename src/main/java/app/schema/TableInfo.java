/*
 * The shape of one table: its columns, foreign keys and indices. read() takes it from the
 * database through PRAGMA, and equals() compares it with the shape the code expects.
 */
package app.schema;

import android.database.Cursor;

import app.sqlite.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    @SuppressWarnings("unchecked")
    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        // table_info rows: cid, name, type, notnull, dflt_value, pk
        try (Cursor c = db.query("PRAGMA table_info(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                columns.put(c.getString(1), new Column(c.getString(1), c.getString(2), c.getInt(3) != 0, c.getInt(5), c.getString(4), 2));
            }
        }
        // foreign_key_list rows: id, seq, table, from, to, on_update, on_delete, match; the rows of
        // one key share its id and come in column order.
        Map<Integer, List<Object>> keys = new HashMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                List<Object> key = keys.computeIfAbsent(c.getInt(0), id -> Arrays.asList(
                        c.getString(2), c.getString(6), c.getString(5), new ArrayList<String>(), new ArrayList<String>()));
                ((List<String>) key.get(3)).add(c.getString(3));
                ((List<String>) key.get(4)).add(c.getString(4));
            }
        }
        Set<ForeignKey> foreignKeys = new HashSet<>();
        for (List<Object> key : keys.values()) {
            foreignKeys.add(new ForeignKey(key));
        }
        // index_list rows: seq, name, unique, origin, partial; only indices made by CREATE INDEX
        // (origin c) belong to the schema, the others come with UNIQUE or PRIMARY KEY columns.
        Set<Index> indices = new HashSet<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                if ("c".equals(c.getString(3))) {
                    List<String> indexColumns = new ArrayList<>();
                    try (Cursor info = db.query("PRAGMA index_info(`" + c.getString(1) + "`)")) {
                        while (info.moveToNext()) {
                            indexColumns.add(info.getString(2));
                        }
                    }
                    indices.add(new Index(Arrays.asList(c.getString(1), c.getInt(2) != 0, indexColumns)));
                }
            }
        }
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        return name.equals(other.name) && columns.equals(other.columns)
                && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /**
     * One column. createdFrom tells where the description comes from (1 the code, 2 the
     * database); both are compared alike.
     */
    public static final class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        /** 1-based position in the primary key, 0 when not part of it. */
        public final int primaryKeyPosition;
        /** The DEFAULT clause as SQL text, e.g. 100 or 'TOUCH'; null when there is none. */
        public final String defaultValue;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name + " " + type + (notNull ? " NOT NULL" : "") + (primaryKeyPosition > 0 ? " PK" + primaryKeyPosition : "")
                    + (defaultValue != null ? " DEFAULT " + defaultValue : "");
        }
    }

    /** A foreign key as [referenced table, on delete, on update, columns, referenced columns]. */
    public static final class ForeignKey extends Parts {
        public ForeignKey(List<Object> parts) {
            super(parts);
        }
    }

    /** An index as [name, unique, columns]. */
    public static final class Index extends Parts {
        public Index(List<Object> parts) {
            super(parts);
        }
    }

    /** A value made of parts, equal to another of the same kind with equal parts. */
    public static class Parts {
        public final List<Object> parts;

        Parts(List<Object> parts) {
            this.parts = parts;
        }

        @Override
        public boolean equals(Object o) {
            return o != null && o.getClass() == getClass() && parts.equals(((Parts) o).parts);
        }

        @Override
        public int hashCode() {
            return parts.hashCode();
        }

        @Override
        public String toString() {
            return parts.toString();
        }
    }
}
