/* Stand-in of WebSphere's ObjectQuery metadata (not the product's code): the deploy code builds it; nothing here reads it. */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogView extends OSQLExternalCatalogEntry {
    public OSQLExternalCatalogView(String schema, String name, String alias, String[] columnAliases, String[] columnDefs, String query,
            String[] a, String[] columnOrder, int b, String[] c) {
    }
}
