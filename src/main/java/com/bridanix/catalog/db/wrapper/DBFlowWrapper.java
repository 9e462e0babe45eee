/*
 * Persistence operations that BaseModel forwards each of its Model calls to.
 */
package com.bridanix.catalog.db.wrapper;

import com.raizlabs.android.dbflow.structure.Model;

public interface DBFlowWrapper {
    void save(Model model);

    void delete(Model model);

    void update(Model model);

    void insert(Model model);

    boolean exists(Model model);
}
