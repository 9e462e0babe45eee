/*
 * Describes one persisted catalog row, keyed by sku, and carries an in-memory text search over it.
 * A search looks for the query in ref and in four normalized text fields with String.indexOf, and
 * caches each match position in a tmp_index field. Sorting many items with compareTo therefore
 * computes each position only once until it is reset. The caches are not tied to a query, because
 * checkIndexes fills only fields still at INDEX_NOT_SET, so resetIndexes must be called after the
 * query changes. findAutocomplete reuses the same positions to pick one field and extend the query
 * into a completion.
 */
package com.bridanix.catalog.common;

import com.bridanix.catalog.db.ColumnForBase;
import com.bridanix.catalog.db.structure.BaseModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Item extends BaseModel{

    /**
     * Primary key of the Item table and the caching id used by Item$Adapter.
     */
    @ColumnForBase(primaryKey = true)
    public String sku;

    @ColumnForBase
    public String name;
    @ColumnForBase
    public Long newFrom;
    @ColumnForBase
    public Long newTo;
    @ColumnForBase
    public String advantages;
    @ColumnForBase
    public String ref;
    @ColumnForBase
    public String formattedRef;
    @ColumnForBase
    public String programName;
    @ColumnForBase
    public Integer skillLevel;
    @ColumnForBase
    public String description;
    @ColumnForBase
    public Float price;
    @ColumnForBase
    public String unit;
    @ColumnForBase
    public String thumbnail;
    @ColumnForBase
    public String finishName;
    @ColumnForBase
    public String finishImage;
    @ColumnForBase
    public String overviewIntro;
    @ColumnForBase
    public String overviewItemsJson;
    @ColumnForBase
    public String technicalDetailsJson;
    @ColumnForBase
    public String url;
    @ColumnForBase
    public String configurableId;
    @ColumnForBase
    public String ean;
    @ColumnForBase
    public String packaging;
    @ColumnForBase
    public Float volume;
    @ColumnForBase
    public Float weight;
    @ColumnForBase
    public Boolean isStockDistrib;

    @ColumnForBase
    public String name_normalized;
    @ColumnForBase
    public String description_normalized;
    @ColumnForBase
    public String overview_normalized;
    @ColumnForBase
    public String technicalDetails_normalized;

    /**
     * Any non-null value counts, the empty string included.
     */
    public boolean hasThumbnail(){
        return thumbnail!=null;
    }

    public Item() {}

    public Item(String ref) {
        this.ref=ref;
    }

    /**
     * Set to -2 so it differs from the -1 that safeIndexOf returns for no match; a miss is
     * therefore stored as -1 and never searched again.
     */
    public static final int INDEX_NOT_SET = -2;
    public int tmp_index_ref = INDEX_NOT_SET;
    public int tmp_index_name = INDEX_NOT_SET;
    public int tmp_index_description = INDEX_NOT_SET;
    public int tmp_index_overview = INDEX_NOT_SET;
    public int tmp_index_technicalDetails = INDEX_NOT_SET;

    /**
     * Orders by ascending match position, items without a match in a field coming last.
     * Fields are compared in the following order: ref, name, description, overview, technicalDetails
     */
    public int compareTo(Item other, String query) {
        // Fills any unset positions of both items for the query, keeping those already computed.
        other.checkIndexes(query);
        checkIndexes(query);
        int comparison;
        // The first field that differs decides: if this ref matches at 0 and the other ref has no
        // match, this item comes first whatever the names hold.
        comparison = compare(tmp_index_ref, other.tmp_index_ref);
        if (comparison != 0) return comparison;
        comparison = compare(tmp_index_name, other.tmp_index_name);
        if (comparison != 0) return comparison;
        comparison = compare(tmp_index_description, other.tmp_index_description);
        if (comparison != 0) return comparison;
        comparison = compare(tmp_index_overview, other.tmp_index_overview);
        if (comparison != 0) return comparison;
        comparison = compare(tmp_index_technicalDetails, other.tmp_index_technicalDetails);
        if (comparison != 0) return comparison;
        return 0;
    }

    /**
     * A negative value means no match; for example, compare(4, -1) is -1 and compare(-1, -2) is 0,
     * so items that match nowhere tie.
     */
    private static int compare(int int1, int int2) {
        if (int1 < 0 && int2 < 0) return 0;
        if (int1 < 0) return 1;
        if (int2 < 0) return -1;
        return Integer.valueOf(int1).compareTo(int2);
    }

    public void resetIndexes(String query) {
        tmp_index_ref = INDEX_NOT_SET;
        tmp_index_name = INDEX_NOT_SET;
        tmp_index_description = INDEX_NOT_SET;
        tmp_index_overview = INDEX_NOT_SET;
        tmp_index_technicalDetails = INDEX_NOT_SET;
        checkIndexes(query);
    }

    public void checkIndexes(String query) {
        if (tmp_index_ref == INDEX_NOT_SET) {
            // ref is searched as stored, while the other four fields are searched through their
            // normalized copies.
            tmp_index_ref = safeIndexOf(ref, query);
        }
        if (tmp_index_name == INDEX_NOT_SET) {
            tmp_index_name = safeIndexOf(name_normalized, query);
        }
        if (tmp_index_description == INDEX_NOT_SET) {
            tmp_index_description = safeIndexOf(description_normalized, query);
        }
        if (tmp_index_overview == INDEX_NOT_SET) {
            tmp_index_overview = safeIndexOf(overview_normalized, query);
        }
        if (tmp_index_technicalDetails == INDEX_NOT_SET) {
            tmp_index_technicalDetails = safeIndexOf(technicalDetails_normalized, query);
        }
    }

    private int safeIndexOf(String string, String query) {
        return string != null ? string.indexOf(query) : -1;
    }

    public String findAutocomplete(String query) {
        // A null query throws NullPointerException here. A query that is empty after trimming
        // matches every non-null field at position 0, since indexOf of an empty string is 0.
        query = query.trim();
        checkIndexes(query);
        String matchedField = getFieldMatchedBy(query);
        if (matchedField != null) {
            // The completion is the query followed by one of three things: a space and a word of
            // four or more letters, or a space, a short word and the next word, or the rest of the
            // current word. Letters here mean a to z and hyphens. In "paint for wood", the query
            // "paint" gives "paint for wood" and "pai" gives "paint".
            Matcher matcher = Pattern.compile("(" + Pattern.quote(query) + "(?:\\s(?:[a-z\\-]{4,}|[a-z\\-]{1,3}\\s[a-z\\-]+)|[a-z\\-]+))").matcher(matchedField);
            // find starts at the beginning of the field, not at the cached position, and passes
            // over any occurrence with nothing after it, so a query that ends the field yields
            // null.
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    /**
     * Checks fields in the same order that compareTo ranks them.
     */
    private String getFieldMatchedBy(String query) {
        // Autocomplete only the first matching field
        if (tmp_index_ref >= 0) {
            return this.ref;
        }
        if (tmp_index_name >= 0) {
            return this.name_normalized;
        }
        if (tmp_index_description >= 0) {
            return this.description_normalized;
        }
        if (tmp_index_overview >= 0) {
            return this.overview_normalized;
        }
        if (tmp_index_technicalDetails >= 0) {
            return this.technicalDetails_normalized;
        }
        return null;
    }

}
