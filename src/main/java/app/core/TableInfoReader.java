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
        SupportDbStatement statement = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        try {
            int name = SupportDbStatement.getColumnIndexOrThrow(statement, "name");
            int type = SupportDbStatement.getColumnIndexOrThrow(statement, "type");
            int notNull = SupportDbStatement.getColumnIndexOrThrow(statement, "notnull");
            int pk = SupportDbStatement.getColumnIndexOrThrow(statement, "pk");
            int defaultValue = SupportDbStatement.getColumnIndexOrThrow(statement, "dflt_value");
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
        SupportDbStatement statement = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int id = SupportDbStatement.getColumnIndexOrThrow(statement, "id");
            int table = SupportDbStatement.getColumnIndexOrThrow(statement, "table");
            int from = SupportDbStatement.getColumnIndexOrThrow(statement, "from");
            int to = SupportDbStatement.getColumnIndexOrThrow(statement, "to");
            int onUpdate = SupportDbStatement.getColumnIndexOrThrow(statement, "on_update");
            int onDelete = SupportDbStatement.getColumnIndexOrThrow(statement, "on_delete");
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
        SupportDbStatement statement = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        try {
            int name = SupportDbStatement.getColumnIndexOrThrow(statement, "name");
            int origin = SupportDbStatement.getColumnIndexOrThrow(statement, "origin");
            int unique = SupportDbStatement.getColumnIndexOrThrow(statement, "unique");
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
            SupportDbStatement info = connection.prepare("PRAGMA index_xinfo(`" + index[0] + "`)");
            try {
                int column = SupportDbStatement.getColumnIndexOrThrow(info, "name");
                int desc = SupportDbStatement.getColumnIndexOrThrow(info, "desc");
                int key = SupportDbStatement.getColumnIndexOrThrow(info, "key");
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
