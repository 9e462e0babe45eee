/*
 * Global holder of one wrapper creator; getWrapper builds a new wrapper on each call and needs
 * setWrapperCreator called first.
 */
package com.bridanix.catalog.db.wrapper;

public class FlowManager {
    private static DBFlowWrapperCreator _wrapper_creator;

    public static DBFlowWrapper getWrapper(Class cls) {
        return _wrapper_creator.instantiate(cls);
    }

    public static void setWrapperCreator(DBFlowWrapperCreator creator) {
        _wrapper_creator = creator;
    }
}
