// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): a piece of a
// WHERE or ON clause, or a sub-query used as a condition's value.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.List;

public interface SQLCondition {
    /**
     * Writes this SQL into query. With args, each value is written as ? and added to args; with
     * args null, the values are written inline.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
