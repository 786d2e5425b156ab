package com.ibm.events.datastore.impl;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * The local home of the data store helper bean.
 */
public interface DataStoreHelperLocalHome extends EJBLocalHome {

    DataStoreHelperLocal create() throws CreateException;
}
