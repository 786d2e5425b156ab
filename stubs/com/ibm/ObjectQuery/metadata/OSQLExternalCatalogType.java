/* Stand-in of WebSphere's ObjectQuery metadata (not the product's code): the deploy code builds it; nothing here reads it. */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogType extends OSQLExternalCatalogEntry {
    public OSQLExternalCatalogType(String schema, String name, String beanClass, OSQLExternalColumnDef[] columns, String[] keys) {
    }
}
