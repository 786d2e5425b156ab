package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Account entity bean (its home's remote view returns it; no client calls it).
 */
public interface Account extends EJBObject {
}
