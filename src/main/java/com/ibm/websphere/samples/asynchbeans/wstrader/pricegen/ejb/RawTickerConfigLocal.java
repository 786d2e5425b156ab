/*
 * Exposes the ticker settings to local clients. Every persistent field except the id has a setter,
 * so the key stays fixed once create assigns it.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the RawTickerConfig entity bean: the settings of one ticker of the price generator.
 */
public interface RawTickerConfigLocal extends EJBLocalObject {

    /**
     * Returns the key that was given to create in the home.
     */
    public Long getId();

    public String getTicker();

    public void setTicker(String ticker);

    public double getStartPrice();

    public void setStartPrice(double startPrice);

    public long getTickPeriod();

    public void setTickPeriod(long tickPeriod);

    public double getPriceDeltaByTick();

    public void setPriceDeltaByTick(double priceDeltaByTick);

    public int getTickerDecisionRange();

    public void setTickerDecisionRange(int tickerDecisionRange);

    public int getTickerDownTickRange();

    public void setTickerDownTickRange(int tickerDownTickRange);

    public int getTickerUpTickRange();

    public void setTickerUpTickRange(int tickerUpTickRange);
}
