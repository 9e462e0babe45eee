// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): the FROM part
// of a query, with its alias and joins.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

public class From<T extends Model> {
    private final Select select;
    final Class<T> table;
    private String alias;
    private final List<Join<T>> joins = new ArrayList<>();

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public From<T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public Join<T> join(Class<? extends Model> table, Join.JoinType type) {
        Join<T> join = new Join<>(this, table, type);
        joins.add(join);
        return join;
    }

    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    /**
     * Matches the primary key column(s) of the table against the ids, in order.
     */
    public Where<T> byIds(Object... ids) {
        return where(FlowManager.getModelAdapter(table).createPrimaryModelWhere().withValues(ids));
    }

    public List<T> queryList() {
        return where().queryList();
    }

    void appendTo(StringBuilder query, List<String> args) {
        select.appendTo(query);
        query.append(" FROM `").append(FlowManager.getTableName(table)).append('`');
        if (alias != null) {
            query.append(" AS ").append(alias);
        }
        for (Join<T> join : joins) {
            join.appendTo(query, args);
        }
    }
}
