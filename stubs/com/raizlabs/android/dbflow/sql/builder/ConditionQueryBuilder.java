// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): conditions
// joined by AND, as the $Adapters build their primary-key WHERE.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConditionQueryBuilder<T extends Model> implements SQLCondition {
    private final List<Condition> conditions;

    public ConditionQueryBuilder(Class<T> table, Condition... conditions) {
        this.conditions = Arrays.asList(conditions);
    }

    /**
     * The same columns compared to the given values, in order (for From.byIds).
     */
    public ConditionQueryBuilder<T> withValues(Object... values) {
        List<Condition> copy = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            copy.add(new Condition(conditions.get(i).column).is(values[i]));
        }
        return new ConditionQueryBuilder<>(null, copy.toArray(new Condition[0]));
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? "" : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
    }
}
