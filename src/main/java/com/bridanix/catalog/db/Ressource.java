/*
 * Empty marker annotation; default CLASS retention hides it from runtime reflection.
 */
package com.bridanix.catalog.db;

public @interface Ressource {
}
