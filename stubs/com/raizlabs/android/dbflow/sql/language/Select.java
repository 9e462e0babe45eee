// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): the SELECT part
// of a query (all columns, the given ones, DISTINCT or COUNT(*)).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.Model;

public class Select {
    private final ColumnAlias[] columns;
    private boolean distinct;
    private boolean count;

    public Select(ColumnAlias... columns) {
        this.columns = columns;
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    public Select count() {
        count = true;
        return this;
    }

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    void appendTo(StringBuilder query) {
        query.append(distinct ? "SELECT DISTINCT " : "SELECT ");
        if (count) {
            query.append("COUNT(*)");
        } else if (columns.length == 0) {
            query.append('*');
        }
        for (int i = 0; i < columns.length && !count; i++) {
            query.append(i == 0 ? "" : ", ").append(columns[i]);
        }
    }
}
