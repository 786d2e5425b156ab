/*
 * Declares the RawTickerConfig CMP entity bean as abstract accessors, one pair per persistent
 * field, which the deployed concrete subclass implements with dirty tracking. The lifecycle
 * callbacks do nothing, leaving persistence to the container.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * The RawTickerConfig CMP entity bean: how the price generator moves the price of one ticker.
 */
public abstract class RawTickerConfigBean implements EntityBean {

    private EntityContext myEntityCtx;

    public abstract Long getId();

    public abstract void setId(Long id);

    public abstract String getTicker();

    public abstract void setTicker(String ticker);

    public abstract double getStartPrice();

    public abstract void setStartPrice(double startPrice);

    public abstract long getTickPeriod();

    public abstract void setTickPeriod(long tickPeriod);

    public abstract double getPriceDeltaByTick();

    public abstract void setPriceDeltaByTick(double priceDeltaByTick);

    public abstract int getTickerDecisionRange();

    public abstract void setTickerDecisionRange(int tickerDecisionRange);

    public abstract int getTickerDownTickRange();

    public abstract void setTickerDownTickRange(int tickerDownTickRange);

    public abstract int getTickerUpTickRange();

    public abstract void setTickerUpTickRange(int tickerUpTickRange);

    /**
     * Sets only the id and returns null, as CMP create methods do. Every other field keeps the
     * concrete bean's default (a null ticker and zero numbers) until it is set through the local
     * interface.
     */
    public Long ejbCreate(Long id) throws CreateException {
        setId(id);
        return null;
    }

    public void ejbPostCreate(Long id) throws CreateException {
    }

    public void setEntityContext(EntityContext ctx) {
        myEntityCtx = ctx;
    }

    public void unsetEntityContext() {
        myEntityCtx = null;
    }

    public void ejbActivate() {
    }

    public void ejbLoad() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    public void ejbStore() {
    }
}
