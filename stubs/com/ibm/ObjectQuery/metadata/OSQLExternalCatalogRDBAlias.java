/* Stand-in of WebSphere's ObjectQuery metadata (not the product's code): the deploy code builds it; the dynamic query stand-in (standin.DynamicQuery) reads it. */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogRDBAlias extends OSQLExternalCatalogEntry {
    public final String schema, alias, table;

    public OSQLExternalCatalogRDBAlias(String schema, String alias, String database, String table, String type, int a, int b, int c) {
        this.schema = schema;
        this.alias = alias;
        this.table = table;
    }
}
