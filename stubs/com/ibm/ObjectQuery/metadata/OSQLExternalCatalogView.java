/* Stand-in of WebSphere's ObjectQuery metadata (not the product's code): the deploy code builds it; the dynamic query stand-in (standin.DynamicQuery) reads it. */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogView extends OSQLExternalCatalogEntry {
    public final String schema, query;

    public OSQLExternalCatalogView(String schema, String name, String alias, String[] columnAliases, String[] columnDefs, String query,
            String[] a, String[] columnOrder, int b, String[] c) {
        this.schema = schema;
        this.query = query;
    }
}
