/* Stand-in of WebSphere's EJBInjector (not the product's code): writes a Concrete bean's fields or a key into an input record. */
package com.ibm.ws.ejbpersistence.beanextensions;

import javax.resource.cci.IndexedRecord;

public interface EJBInjector {
    void ejbCreate(ConcreteBean bean, IndexedRecord record);

    void ejbStore(ConcreteBean bean, IndexedRecord record);

    void ejbRemove(ConcreteBean bean, IndexedRecord record);

    void readReadChecking(ConcreteBean bean, IndexedRecord record);

    void ejbPartialStore(ConcreteBean bean, IndexedRecord record);

    void ejbFindByPrimaryKey(Object key, IndexedRecord record);

    void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] dirtyColumns);
}
