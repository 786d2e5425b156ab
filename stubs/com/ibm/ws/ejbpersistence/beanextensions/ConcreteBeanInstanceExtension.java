/*
 * Stand-in of WebSphere's ConcreteBeanInstanceExtension (not the product's code): what the persistence
 * manager offers one instance of a Concrete bean: its dirty fields, its injector, its finders and the
 * homes of the beans it is related to.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

public interface ConcreteBeanInstanceExtension {

    boolean isDirty(int field);

    void setDirty(int field);

    EJBInjector getInjector();

    /** A new, empty input record. */
    IndexedRecord createRecord();

    /** Runs the finder function of the bean's function set: the primary keys of the rows found. */
    Collection find(String function, IndexedRecord input);

    /** Runs the finder function: the primary key of the one row found (none: ObjectNotFoundException). */
    Object findOne(String function, IndexedRecord input) throws FinderException;

    /** Calls the method of the deployed home bean of that class with the key (a relationship). */
    Object findRelated(String homeBeanClass, String method, Object key);
}
