// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): a query given as
// SQL text, run on the database of its model class; rows load through the model's $Adapter.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

public class StringQuery<T extends Model> {
    private final Class<T> table;
    private final String query;

    public StringQuery(Class<T> table, String query) {
        this.table = table;
        this.query = query;
    }

    public List<T> queryList() {
        return FlowManager.getModelAdapter(table).load(FlowManager.getDatabaseForTable(table).rawQuery(query, null), false);
    }
}
