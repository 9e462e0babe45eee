// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): a column
// written as it is, unquoted (e.g. I.* or CI.item).
package com.raizlabs.android.dbflow.sql.language;

public class ColumnAlias {
    private final String column;

    private ColumnAlias(String column) {
        this.column = column;
    }

    public static ColumnAlias columnRaw(String column) {
        return new ColumnAlias(column);
    }

    public static ColumnAlias columnWithTable(String table, String column) {
        return new ColumnAlias(table + "." + column);
    }

    @Override
    public String toString() {
        return column;
    }
}
