// Stands in for DBFlow 2.x (com.raizlabs.android.dbflow, served by no registry): what every
// stored model can do.
package com.raizlabs.android.dbflow.structure;

public interface Model {
    void save();

    void delete();

    void update();

    void insert();

    boolean exists();
}
