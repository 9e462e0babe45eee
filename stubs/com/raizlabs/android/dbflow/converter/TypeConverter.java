// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): turns a model
// field's value into the value stored in its column, and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {
    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
