package com.bridanix.catalog.db.wrapper;

/**
 * Use for the name of column on which foreign key is used
 */
public @interface ColumnForeignKey {
    public String columnName() default "";
}
