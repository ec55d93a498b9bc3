/*
 * Reads a live table's schema (columns, foreign keys, and the indices created with CREATE INDEX)
 * through PRAGMA statements, and gives a declared column type's SQLite affinity.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TableInfoReader {

    public static final int UNDEFINED = 1;
    public static final int TEXT = 2;
    public static final int INTEGER = 3;
    public static final int REAL = 4;
    public static final int BLOB = 5;
    public static final int CREATED_FROM_DATABASE = 2;

    public static int affinityFor(String type) {
        if (type == null) {
            return BLOB;
        }
        String upper = type.toUpperCase(Locale.US);
        if (upper.contains("INT")) {
            return INTEGER;
        }
        if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
            return TEXT;
        }
        if (upper.contains("BLOB")) {
            return BLOB;
        }
        if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
            return REAL;
        }
        return UNDEFINED;
    }

    public static TableInfo read(SqlConnection connection, String tableName) {
        return new TableInfo(tableName, readColumns(connection, tableName),
                readForeignKeys(connection, tableName), readIndices(connection, tableName));
    }

    private static Map<String, TableInfo.Column> readColumns(SqlConnection connection, String tableName) {
        Map<String, TableInfo.Column> columns = new HashMap<>();
        qe4 statement = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        try {
            int name = qe4.d(statement, "name");
            int type = qe4.d(statement, "type");
            int notNull = qe4.d(statement, "notnull");
            int pk = qe4.d(statement, "pk");
            int defaultValue = qe4.d(statement, "dflt_value");
            while (statement.step()) {
                String columnName = statement.getText(name);
                columns.put(columnName, new TableInfo.Column(columnName, statement.getText(type),
                        statement.getLong(notNull) != 0, (int) statement.getLong(pk),
                        statement.isNull(defaultValue) ? null : statement.getText(defaultValue),
                        CREATED_FROM_DATABASE));
            }
        } finally {
            statement.close();
        }
        return columns;
    }

    private static Set<TableInfo.ForeignKey> readForeignKeys(SqlConnection connection, String tableName) {
        Map<Long, TableInfo.ForeignKey> keys = new TreeMap<>();
        qe4 statement = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int id = qe4.d(statement, "id");
            int table = qe4.d(statement, "table");
            int from = qe4.d(statement, "from");
            int to = qe4.d(statement, "to");
            int onUpdate = qe4.d(statement, "on_update");
            int onDelete = qe4.d(statement, "on_delete");
            while (statement.step()) {
                TableInfo.ForeignKey key = keys.get(statement.getLong(id));
                if (key == null) {
                    key = new TableInfo.ForeignKey(statement.getText(table), statement.getText(onDelete),
                            statement.getText(onUpdate), new ArrayList<>(), new ArrayList<>());
                    keys.put(statement.getLong(id), key);
                }
                key.getColumnNames().add(statement.getText(from));
                key.getReferenceColumnNames().add(statement.getText(to));
            }
        } finally {
            statement.close();
        }
        return new HashSet<>(keys.values());
    }

    private static Set<TableInfo.Index> readIndices(SqlConnection connection, String tableName) {
        List<String[]> created = new ArrayList<>();
        qe4 statement = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        try {
            int name = qe4.d(statement, "name");
            int origin = qe4.d(statement, "origin");
            int unique = qe4.d(statement, "unique");
            while (statement.step()) {
                if ("c".equals(statement.getText(origin))) {
                    created.add(new String[]{statement.getText(name), String.valueOf(statement.getLong(unique))});
                }
            }
        } finally {
            statement.close();
        }
        Set<TableInfo.Index> indices = new HashSet<>();
        for (String[] index : created) {
            List<String> columns = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            qe4 info = connection.prepare("PRAGMA index_xinfo(`" + index[0] + "`)");
            try {
                int column = qe4.d(info, "name");
                int desc = qe4.d(info, "desc");
                int key = qe4.d(info, "key");
                while (info.step()) {
                    if (info.getLong(key) != 0) {
                        columns.add(info.getText(column));
                        orders.add(info.getLong(desc) != 0 ? "DESC" : "ASC");
                    }
                }
            } finally {
                info.close();
            }
            indices.add(new TableInfo.Index(index[0], "1".equals(index[1]), columns, orders));
        }
        return indices;
    }
}
