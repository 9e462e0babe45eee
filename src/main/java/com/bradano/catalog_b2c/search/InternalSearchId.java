/*
 * Search token stamped with the current time in milliseconds when it is constructed.
 */
package com.bradano.catalog_b2c.search;

class InternalSearchId {

    public final Long _search_id;

    public InternalSearchId() {
        this(System.currentTimeMillis());
    }

    private InternalSearchId(long id) {
        _search_id = id;
    }
}
