/* Stand-in of WebSphere's ObjectQuery metadata (not the product's code): the deploy code builds it; the dynamic query stand-in (standin.DynamicQuery) reads it. */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogType extends OSQLExternalCatalogEntry {
    public final String schema, beanClass;
    public final OSQLExternalColumnDef[] columns;
    public final String[] keys;

    public OSQLExternalCatalogType(String schema, String name, String beanClass, OSQLExternalColumnDef[] columns, String[] keys) {
        this.schema = schema;
        this.beanClass = beanClass;
        this.columns = columns;
        this.keys = keys;
    }
}
