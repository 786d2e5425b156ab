/* Stand-in of WebSphere's dynamic query service API (not the product's code); the service is standin.DynamicQuery. */
package com.ibm.websphere.ejbquery;

/** One row of a query. */
public interface IQueryTuple {
    /** The value of field i (1 to the fields count). */
    Object getObject(int i);
}
