/*
 * Creates two ticker settings rows under keys 1 and 2 and reads every field of one back by primary
 * key. It then lists all tickers, removes both rows and checks that neither the listing nor the
 * key lookup still finds them.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Set;
import java.util.TreeSet;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;

import org.junit.Test;

/** The WSTrader ticker settings through the local home the container binds, on Derby. */
public class RawTickerConfigTest {

    @Test
    public void tickerConfigsAreCreatedFoundStoredAndRemoved() throws Exception {
        RawTickerConfigLocalHome home = (RawTickerConfigLocalHome) new InitialContext().lookup("java:comp/env/ejb/RawTickerConfig");
        RawTickerConfigLocal ibm = home.create(Long.valueOf(1));
        ibm.setTicker("IBM");
        ibm.setStartPrice(120.5);
        ibm.setTickPeriod(500);
        ibm.setPriceDeltaByTick(0.25);
        ibm.setTickerDecisionRange(10);
        ibm.setTickerDownTickRange(4);
        ibm.setTickerUpTickRange(6);
        // Key 2 sets only its ticker, which is enough for it to appear in the listing.
        home.create(Long.valueOf(2)).setTicker("GE");

        RawTickerConfigLocal found = home.findByPrimaryKey(Long.valueOf(1));
        assertEquals("IBM 120.5 500 0.25 10 4 6", found.getTicker() + " " + found.getStartPrice() + " " + found.getTickPeriod() + " "
                + found.getPriceDeltaByTick() + " " + found.getTickerDecisionRange() + " " + found.getTickerDownTickRange() + " " + found.getTickerUpTickRange());
        // The names go into a sorted set, so the check does not depend on the order findAllTickers
        // returns.
        Set<String> tickers = new TreeSet<>();
        for (Object config : home.findAllTickers()) {
            tickers.add(((RawTickerConfigLocal) config).getTicker());
        }
        assertEquals("[GE, IBM]", tickers.toString());

        // Removing both rows leaves the table empty, as the zero-size check below requires.
        found.remove();
        home.findByPrimaryKey(Long.valueOf(2)).remove();
        assertEquals(0, home.findAllTickers().size());
        // A lookup of a removed key must throw ObjectNotFoundException; returning normally reaches
        // fail.
        try {
            home.findByPrimaryKey(Long.valueOf(1));
            fail("a removed ticker config is not found");
        } catch (ObjectNotFoundException expected) {
        }
    }
}
