// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): a LEFT or INNER
// JOIN of a From, with its alias and ON conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

public class Join<T extends Model> {
    public enum JoinType {
        LEFT,
        INNER
    }

    private final From<T> from;
    private final Class<? extends Model> table;
    private final JoinType type;
    private String alias;
    private SQLCondition[] on = new SQLCondition[0];

    Join(From<T> from, Class<? extends Model> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public Join<T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public From<T> on(SQLCondition... conditions) {
        on = conditions;
        return from;
    }

    void appendTo(StringBuilder query, List<String> args) {
        query.append(' ').append(type.name()).append(" JOIN `").append(FlowManager.getTableName(table)).append('`');
        if (alias != null) {
            query.append(" AS ").append(alias);
        }
        for (int i = 0; i < on.length; i++) {
            query.append(i == 0 ? " ON " : " AND ");
            on[i].appendConditionToQuery(query, args);
        }
    }
}
