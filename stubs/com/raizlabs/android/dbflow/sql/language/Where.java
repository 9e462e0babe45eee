// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): a whole query
// (SELECT ... FROM ... WHERE ... ORDER BY) run on the database of its FROM table; its rows are
// loaded through that model's $Adapter. Values are bound as ? parameters when it runs; getQuery()
// writes them inline. Used as a condition's value, it is a sub-query.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

public class Where<T extends Model> implements SQLCondition {
    private final From<T> from;
    private final List<SQLCondition> conditions = new ArrayList<>();
    private String orderBy;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        appendConditionToQuery(query, null);
        return query.toString();
    }

    public Cursor query() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        return database().rawQuery(sql, args.toArray(new String[0]));
    }

    public List<T> queryList() {
        return FlowManager.getModelAdapter(from.table).load(query(), false);
    }

    public T querySingle() {
        List<T> models = FlowManager.getModelAdapter(from.table).load(query(), true);
        return models.isEmpty() ? null : models.get(0);
    }

    public long count() {
        List<String> args = new ArrayList<>();
        String sql = sql(args);
        return DatabaseUtils.longForQuery(database(), sql, args.toArray(new String[0]));
    }

    public boolean hasData() {
        Cursor cursor = query();
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        from.appendTo(query, args);
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (orderBy != null) {
            query.append(" ORDER BY ").append(orderBy);
        }
    }

    private String sql(List<String> args) {
        StringBuilder query = new StringBuilder();
        appendConditionToQuery(query, args);
        return query.toString();
    }

    private SQLiteDatabase database() {
        return FlowManager.getDatabaseForTable(from.table);
    }
}
