/*
 * Factory FlowManager uses to build a DBFlowWrapper per model class.
 */
package com.bridanix.catalog.db.wrapper;

public interface DBFlowWrapperCreator {
    DBFlowWrapper instantiate(Class aClass);
}
