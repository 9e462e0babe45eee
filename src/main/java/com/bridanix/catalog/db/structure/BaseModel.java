/*
 * Gives model classes their database operations by forwarding each save, delete, update, insert
 * and exists call to a DBFlowWrapper that FlowManager builds for the concrete subclass. It also
 * prints a subclass's declared fields for debugging. FlowManager must have a wrapper creator set
 * before any model's first operation.
 */
package com.bridanix.catalog.db.structure;

import com.bridanix.catalog.db.wrapper.DBFlowWrapper;
import com.bridanix.catalog.db.wrapper.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;

import java.lang.reflect.Field;

public abstract class BaseModel implements Model {
    public enum Action {
        /**
         * Means we saved the model to the DB
         */
        SAVE,
        /**
         * Means we inserted the model to the DB
         */
        INSERT,
        /**
         * Means we updated the model in the DB
         */
        UPDATE,
        /**
         * Means we deleted the model from the DB
         */
        DELETE,
        /**
         * Means we changed the model (trigger)
         */
        CHANGE
    }

    private DBFlowWrapper modelAdapter;

    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    @Override
    public void update() {
        getModelAdapter().update(this);
    }

    @Override
    public void insert() {
        getModelAdapter().insert(this);
    }

    @Override
    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    /**
     * The wrapper is created lazily and cached in the field, and it is chosen by the runtime
     * subclass through getClass(); FlowManager is asked again only while the cached value is null.
     */
    public DBFlowWrapper getModelAdapter() {
        if (modelAdapter == null) {
            modelAdapter = FlowManager.getWrapper(getClass());
        }
        return modelAdapter;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses the platform line separator, so the output differs between operating systems.
        String line_sep = System.getProperty("line.separator");

        sb.append(this.getClass().getName());
        sb.append(" Object {");
        sb.append(line_sep);
        // Lists only the concrete class's own fields, not inherited ones such as modelAdapter, in
        // whatever order reflection returns them. An inaccessible field throws, which leaves its
        // line with only the name and colon.
        for (Field field : this.getClass().getDeclaredFields()) {
            sb.append("  ");
            try {
                sb.append(field.getName());
                sb.append(": ");
                sb.append(field.get(this));
            } catch (IllegalAccessException ex) {
                System.out.println(ex);
            }
            sb.append(line_sep);
        }
        sb.append("}");
        return sb.toString();
    }
}
