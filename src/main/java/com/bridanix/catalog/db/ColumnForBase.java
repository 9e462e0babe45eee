/*
 * Runtime-retained field annotation holding column metadata: a column type (Void when unset),
 * primary-key and autoincrement flags, and a foreign column name (empty when unset).
 */
package com.bridanix.catalog.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnForBase {
    Class<?> columnType() default Void.class;

    boolean primaryKey() default false;

    boolean autoincrement() default false;

    String foreignColumn() default "";
}
