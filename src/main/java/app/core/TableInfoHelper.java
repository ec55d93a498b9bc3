/*
 * Equality, hashing and printing of TableInfo and its columns, indices and foreign keys. Two
 * columns match when their primary key position, name, NOT NULL, affinity and (where both sides
 * know it) default value match; a table's indices are compared only when both sides read them.
 */
package app.core;

import java.util.Objects;

public final class TableInfoHelper {

    public static final int CREATED_FROM_UNKNOWN = 0;
    public static final int CREATED_FROM_ENTITY = 1;
    public static final int CREATED_FROM_DATABASE = 2;

    public static boolean tableEquals(TableInfo table, Object other) {
        if (table == other) {
            return true;
        }
        if (!(other instanceof TableInfo)) {
            return false;
        }
        TableInfo that = (TableInfo) other;
        if (!table.getName().equals(that.getName()) || !table.getColumns().equals(that.getColumns())
                || !table.getForeignKeys().equals(that.getForeignKeys())) {
            return false;
        }
        return table.getIndices() == null || that.getIndices() == null || table.getIndices().equals(that.getIndices());
    }

    public static int tableHashCode(TableInfo table) {
        return (table.getName().hashCode() * 31 + table.getColumns().hashCode()) * 31 + table.getForeignKeys().hashCode();
    }

    public static String tableToString(TableInfo table) {
        return "TableInfo{name='" + table.getName() + "', columns=" + table.getColumns()
                + ", foreignKeys=" + table.getForeignKeys() + ", indices=" + table.getIndices() + "}";
    }

    public static boolean columnEquals(TableInfo.Column column, Object other) {
        if (column == other) {
            return true;
        }
        if (!(other instanceof TableInfo.Column)) {
            return false;
        }
        TableInfo.Column that = (TableInfo.Column) other;
        if (column.getPrimaryKeyPosition() != that.getPrimaryKeyPosition() || !column.getName().equals(that.getName())
                || column.getNotNull() != that.getNotNull()) {
            return false;
        }
        String ours = column.getDefaultValue();
        String theirs = that.getDefaultValue();
        if (column.getCreatedFrom() == CREATED_FROM_ENTITY && that.getCreatedFrom() == CREATED_FROM_DATABASE
                && ours != null && !defaultValueEquals(ours, theirs)) {
            return false;
        }
        if (column.getCreatedFrom() == CREATED_FROM_DATABASE && that.getCreatedFrom() == CREATED_FROM_ENTITY
                && theirs != null && !defaultValueEquals(theirs, ours)) {
            return false;
        }
        if (column.getCreatedFrom() != CREATED_FROM_UNKNOWN && column.getCreatedFrom() == that.getCreatedFrom()
                && (ours != null ? !defaultValueEquals(ours, theirs) : theirs != null)) {
            return false;
        }
        return column.getAffinity() == that.getAffinity();
    }

    private static boolean defaultValueEquals(String current, String other) {
        if (current.equals(other)) {
            return true;
        }
        return current.length() > 1 && current.startsWith("(") && current.endsWith(")")
                && current.substring(1, current.length() - 1).trim().equals(other);
    }

    public static int columnHashCode(TableInfo.Column column) {
        int result = column.getName().hashCode();
        result = 31 * result + column.getAffinity();
        result = 31 * result + (column.getNotNull() ? 1231 : 1237);
        return 31 * result + column.getPrimaryKeyPosition();
    }

    public static String columnToString(TableInfo.Column column) {
        return "Column{name='" + column.getName() + "', type='" + column.getType() + "', affinity='"
                + column.getAffinity() + "', notNull=" + column.getNotNull() + ", primaryKeyPosition="
                + column.getPrimaryKeyPosition() + ", defaultValue='" + column.getDefaultValue() + "'}";
    }

    public static boolean indexEquals(TableInfo.Index index, Object other) {
        if (index == other) {
            return true;
        }
        if (!(other instanceof TableInfo.Index)) {
            return false;
        }
        TableInfo.Index that = (TableInfo.Index) other;
        if (index.getUnique() != that.getUnique() || !index.getColumns().equals(that.getColumns())
                || !index.getOrders().equals(that.getOrders())) {
            return false;
        }
        if (index.getName().startsWith("index_")) {
            return that.getName().startsWith("index_");
        }
        return index.getName().equals(that.getName());
    }

    public static int indexHashCode(TableInfo.Index index) {
        int result = index.getName().startsWith("index_") ? "index_".hashCode() : index.getName().hashCode();
        result = 31 * result + (index.getUnique() ? 1 : 0);
        result = 31 * result + index.getColumns().hashCode();
        return 31 * result + index.getOrders().hashCode();
    }

    public static String indexToString(TableInfo.Index index) {
        return "Index{name='" + index.getName() + "', unique=" + index.getUnique() + ", columns="
                + index.getColumns() + ", orders=" + index.getOrders() + "'}";
    }

    public static boolean foreignKeyEquals(TableInfo.ForeignKey key, Object other) {
        if (key == other) {
            return true;
        }
        if (!(other instanceof TableInfo.ForeignKey)) {
            return false;
        }
        TableInfo.ForeignKey that = (TableInfo.ForeignKey) other;
        return key.getReferenceTable().equals(that.getReferenceTable()) && key.getOnDelete().equals(that.getOnDelete())
                && key.getOnUpdate().equals(that.getOnUpdate()) && key.getColumnNames().equals(that.getColumnNames())
                && key.getReferenceColumnNames().equals(that.getReferenceColumnNames());
    }

    public static int foreignKeyHashCode(TableInfo.ForeignKey key) {
        return Objects.hash(key.getReferenceTable(), key.getOnDelete(), key.getOnUpdate(),
                key.getColumnNames(), key.getReferenceColumnNames());
    }

    public static String foreignKeyToString(TableInfo.ForeignKey key) {
        return "ForeignKey{referenceTable='" + key.getReferenceTable() + "', onDelete='" + key.getOnDelete()
                + "', onUpdate='" + key.getOnUpdate() + "', columnNames=" + key.getColumnNames()
                + ", referenceColumnNames=" + key.getReferenceColumnNames() + "}";
    }
}
