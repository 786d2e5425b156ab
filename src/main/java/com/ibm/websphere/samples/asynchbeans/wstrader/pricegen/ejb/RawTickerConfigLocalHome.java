/*
 * Creates RawTickerConfig beans by Long id and finds them by that key or all at once, the latter
 * through the FindAllTickers query.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface of the RawTickerConfig entity bean.
 */
public interface RawTickerConfigLocalHome extends EJBLocalHome {

    public RawTickerConfigLocal create(Long id) throws CreateException;

    public RawTickerConfigLocal findByPrimaryKey(Long id) throws FinderException;

    public Collection findAllTickers() throws FinderException;
}
