// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): one comparison
// of a column, plus Condition.In and Condition.CombinedCondition.
package com.raizlabs.android.dbflow.sql.builder;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.sql.language.ColumnAlias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Condition implements SQLCondition {
    final String column;
    private String operation = "";
    private boolean hasValue;
    private Object value;

    Condition(String column) {
        this.column = column;
    }

    public static Condition column(String columnName) {
        return new Condition("`" + columnName + "`");
    }

    public static Condition column(ColumnAlias column) {
        return new Condition(column.toString());
    }

    public Condition is(Object value) {
        return operation("=", value);
    }

    public Condition eq(Object value) {
        return is(value);
    }

    public Condition like(String value) {
        return operation(" LIKE ", value);
    }

    public Condition greaterThan(Object value) {
        return operation(">", value);
    }

    /**
     * Raw SQL written after the column, with no value.
     */
    public Condition operation(String operation) {
        this.operation = operation;
        hasValue = false;
        return this;
    }

    public In in(Object firstValue, Object... values) {
        return new In(column, firstValue, values);
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        hasValue = true;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column).append(operation);
        if (hasValue) {
            appendValue(query, args, value);
        }
    }

    /**
     * A ColumnAlias is written as a column, a sub-query in parentheses, null as NULL; any other
     * value as ? (or inline: numbers as they are, the rest as escaped strings).
     */
    static void appendValue(StringBuilder query, List<String> args, Object value) {
        if (value instanceof ColumnAlias) {
            query.append(value);
        } else if (value instanceof SQLCondition) {
            query.append('(');
            ((SQLCondition) value).appendConditionToQuery(query, args);
            query.append(')');
        } else if (value == null) {
            query.append("NULL");
        } else if (args != null) {
            query.append('?');
            args.add(value.toString());
        } else if (value instanceof Number) {
            query.append(value);
        } else {
            query.append(DatabaseUtils.sqlEscapeString(value.toString()));
        }
    }

    public static class In extends Condition {
        private final List<Object> values = new ArrayList<>();

        In(String column, Object firstValue, Object... values) {
            super(column);
            this.values.add(firstValue);
            this.values.addAll(Arrays.asList(values));
        }

        public In and(Object value) {
            values.add(value);
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<String> args) {
            query.append(column).append(" IN (");
            for (int i = 0; i < values.size(); i++) {
                query.append(i == 0 ? "" : ",");
                appendValue(query, args, values.get(i));
            }
            query.append(')');
        }
    }

    /**
     * Conditions joined by AND / OR, in parentheses.
     */
    public static class CombinedCondition implements SQLCondition {
        private final List<String> operators = new ArrayList<>();
        private final List<SQLCondition> conditions = new ArrayList<>();

        public static CombinedCondition begin(SQLCondition condition) {
            return new CombinedCondition().add("", condition);
        }

        public CombinedCondition and(SQLCondition condition) {
            return add(" AND ", condition);
        }

        public CombinedCondition or(SQLCondition condition) {
            return add(" OR ", condition);
        }

        private CombinedCondition add(String operator, SQLCondition condition) {
            operators.add(operator);
            conditions.add(condition);
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<String> args) {
            query.append('(');
            for (int i = 0; i < conditions.size(); i++) {
                query.append(operators.get(i));
                conditions.get(i).appendConditionToQuery(query, args);
            }
            query.append(')');
        }
    }
}
