/* Stand-in of WebSphere's ObjectQuery metadata (not the product's code): the deploy code builds it; nothing here reads it. */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogRDBAlias extends OSQLExternalCatalogEntry {
    public OSQLExternalCatalogRDBAlias(String schema, String alias, String database, String table, String type, int a, int b, int c) {
    }
}
