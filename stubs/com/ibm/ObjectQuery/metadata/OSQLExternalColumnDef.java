/* Stand-in of WebSphere's ObjectQuery metadata (not the product's code): the deploy code builds it; the dynamic query stand-in (standin.DynamicQuery) reads it. */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalColumnDef {
    public final String name;

    public OSQLExternalColumnDef(String name, String target, int a, String inverse, int b, boolean c, int type, int length, int d,
            boolean notNull, int e, int f, int g, boolean h) {
        this.name = name;
    }
}
