/*
 * Implements the RawTickerConfig bean's eight persistent fields as instance fields backed by a
 * container-supplied instance extension. Hydration copies the fields from a record by position.
 * Each setter stores the new value and marks the same position dirty, so a partial store writes
 * only the changed columns. The one finder runs a named query with no arguments. The instance
 * extension must be set before any setter or the finder runs, because both dereference it; the
 * abstract bean's ejbCreate calls setId and so needs it too.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb;

import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.resource.cci.IndexedRecord;

/**
 * Deploy code of the RawTickerConfig bean: its persistent fields and the finder its home calls.
 * Record layout (injector and extractor) and dirty fields: 0 id, 1 ticker, 2 startPrice, 3 tickPeriod,
 * 4 priceDeltaByTick, 5 tickerDecisionRange, 6 tickerDownTickRange, 7 tickerUpTickRange.
 */
public class ConcreteRawTickerConfig_91d6b152 extends RawTickerConfigBean implements ConcreteBean {

    private ConcreteBeanInstanceExtension instanceExtension;
    private Long id;
    private String ticker;
    private double startPrice;
    private long tickPeriod;
    private double priceDeltaByTick;
    private int tickerDecisionRange;
    private int tickerDownTickRange;
    private int tickerUpTickRange;

    public ConcreteBeanInstanceExtension _WSCB_getInstanceInfo() {
        return instanceExtension;
    }

    public void _WSCB_setInstanceInfo(ConcreteBeanInstanceExtension instanceInfo) {
        instanceExtension = instanceInfo;
    }

    /**
     * The id and ticker are cast without unboxing and may be null. Positions 2 to 7 are unboxed
     * and throw NullPointerException on null. tickPeriod must arrive as a Long and the three
     * ranges as Integer, or the cast fails.
     */
    public void _WSCB_hydrate(IndexedRecord data) {
        id = (Long) data.get(0);
        ticker = (String) data.get(1);
        startPrice = ((Double) data.get(2)).doubleValue();
        tickPeriod = ((Long) data.get(3)).longValue();
        priceDeltaByTick = ((Double) data.get(4)).doubleValue();
        tickerDecisionRange = ((Integer) data.get(5)).intValue();
        tickerDownTickRange = ((Integer) data.get(6)).intValue();
        tickerUpTickRange = ((Integer) data.get(7)).intValue();
    }

    public Long getId() {
        return id;
    }

    /**
     * Dirty indexes here must match the positions the injector's ejbPartialStore tests. For
     * example, setTicker marks 1, and only then is column 1 written.
     */
    public void setId(Long id) {
        this.id = id;
        instanceExtension.setDirty(0);
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
        instanceExtension.setDirty(1);
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
        instanceExtension.setDirty(2);
    }

    public long getTickPeriod() {
        return tickPeriod;
    }

    public void setTickPeriod(long tickPeriod) {
        this.tickPeriod = tickPeriod;
        instanceExtension.setDirty(3);
    }

    public double getPriceDeltaByTick() {
        return priceDeltaByTick;
    }

    public void setPriceDeltaByTick(double priceDeltaByTick) {
        this.priceDeltaByTick = priceDeltaByTick;
        instanceExtension.setDirty(4);
    }

    public int getTickerDecisionRange() {
        return tickerDecisionRange;
    }

    public void setTickerDecisionRange(int tickerDecisionRange) {
        this.tickerDecisionRange = tickerDecisionRange;
        instanceExtension.setDirty(5);
    }

    public int getTickerDownTickRange() {
        return tickerDownTickRange;
    }

    public void setTickerDownTickRange(int tickerDownTickRange) {
        this.tickerDownTickRange = tickerDownTickRange;
        instanceExtension.setDirty(6);
    }

    public int getTickerUpTickRange() {
        return tickerUpTickRange;
    }

    public void setTickerUpTickRange(int tickerUpTickRange) {
        this.tickerUpTickRange = tickerUpTickRange;
        instanceExtension.setDirty(7);
    }

    /**
     * The query takes no parameters, so the fresh record is passed empty.
     */
    public Collection ejbFindAllTickers_Local() throws FinderException {
        return instanceExtension.find("FindAllTickers", instanceExtension.createRecord());
    }
}
