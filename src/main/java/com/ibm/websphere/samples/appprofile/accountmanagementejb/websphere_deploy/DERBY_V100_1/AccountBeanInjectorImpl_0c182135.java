/*
 * Copies an account entity bean's persistent values into indexed records by fixed slot: 0 account
 * id, 1 type, 2 balance, 3 apr. Create, store and read-check fill all four slots, while remove
 * fills only the key. Finders put their single argument in slot 0, and partial store writes the
 * key plus only the dirty columns. Each bean method first casts the ConcreteBean to the concrete
 * account class, so any other bean type throws ClassCastException.
 */
package com.ibm.websphere.samples.appprofile.accountmanagementejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.samples.appprofile.accountmanagementejb.ConcreteAccount_0c182135;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import javax.resource.cci.IndexedRecord;

public class AccountBeanInjectorImpl_0c182135 implements com.ibm.websphere.samples.appprofile.accountmanagementejb.websphere_deploy.AccountBeanInjector_0c182135 {
  public void ejbCreate(ConcreteBean cb,IndexedRecord ob){
    ConcreteAccount_0c182135 cb11 = (ConcreteAccount_0c182135) cb;

    // CMP Fields
    ob.set(0, cb11.getAccountid());
    // The int type and double values are boxed because an IndexedRecord holds objects.
    ob.set(1, new Integer(cb11.getType()));
    ob.set(2, new Double(cb11.getBalance()));
    ob.set(3, new Double(cb11.getApr()));
  }
  public void ejbStore(ConcreteBean cb,IndexedRecord ob){
    ConcreteAccount_0c182135 cb11 = (ConcreteAccount_0c182135) cb;

    // CMP Fields
    ob.set(0, cb11.getAccountid());
    ob.set(1, new Integer(cb11.getType()));
    ob.set(2, new Double(cb11.getBalance()));
    ob.set(3, new Double(cb11.getApr()));
  }
  public void ejbRemove(ConcreteBean cb,IndexedRecord ob){
    ConcreteAccount_0c182135 cb11 = (ConcreteAccount_0c182135) cb;

    // Key Field(s)
    ob.set(0, cb11.getAccountid());
  }
  public void ejbFindByAccountId(String accountId,IndexedRecord ic){
    ic.set(0, accountId);
  }
  public void ejbFindLargeAccounts(double balance,IndexedRecord ic){
    // The balance threshold is boxed into slot 0 as the finder's only parameter.
    ic.set(0, new Double(balance));
  }
  public void ejbFindByPrimaryKey(Object primaryKey,IndexedRecord ic){
    // The primary key must be a String, or this cast throws ClassCastException.
    String key = (String) primaryKey;

    ic.set(0, key);
  }
  public void readReadChecking(ConcreteBean cb,IndexedRecord ob){
    ConcreteAccount_0c182135 cb11 = (ConcreteAccount_0c182135) cb;

    // CMP Fields
    ob.set(0, cb11.getAccountid());
    ob.set(1, new Integer(cb11.getType()));
    ob.set(2, new Double(cb11.getBalance()));
    ob.set(3, new Double(cb11.getApr()));
  }
  public void ejbPartialStore(ConcreteBean cb,IndexedRecord ob){
    ConcreteAccount_0c182135 cb11 = (ConcreteAccount_0c182135) cb;
    // Dirty flags come from the bean's instance info, and their indices 1 to 3 match the record
    // slots written below.
    ConcreteBeanInstanceExtension cbExt = (ConcreteBeanInstanceExtension) cb11._WSCB_getInstanceInfo();

    // CMP Fields; only dirty columns besides the key are written
    ob.set(0, cb11.getAccountid());
    // The key in slot 0 is written unconditionally, but a clean column's slot is left as the
    // record already held it.
    if(cbExt.isDirty(1))
      ob.set(1, new Integer(cb11.getType()));
    if(cbExt.isDirty(2))
      ob.set(2, new Double(cb11.getBalance()));
    if(cbExt.isDirty(3))
      ob.set(3, new Double(cb11.getApr()));
  }
  public void ejbStoreGetDirtyColumnFields(ConcreteBean bean, boolean[] dirtyColumns) {
  }
}
