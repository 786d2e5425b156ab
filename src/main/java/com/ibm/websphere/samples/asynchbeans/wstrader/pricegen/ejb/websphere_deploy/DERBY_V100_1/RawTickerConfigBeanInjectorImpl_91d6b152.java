/*
 * Copies RawTickerConfig bean fields into the positional records the persistence runtime sends to
 * the database. The layout is 0 id, 1 ticker, 2 startPrice, 3 tickPeriod, 4 priceDeltaByTick, 5
 * tickerDecisionRange, 6 tickerDownTickRange and 7 tickerUpTickRange. Create and full store fill
 * all eight slots, key-only operations fill slot 0, and partial store consults the bean's dirty
 * flags. Each method casts its bean to ConcreteRawTickerConfig_91d6b152, so any other bean type
 * throws ClassCastException.
 */
package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.ConcreteRawTickerConfig_91d6b152;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public class RawTickerConfigBeanInjectorImpl_91d6b152 implements EJBInjector {

    /**
     * Primitives are boxed to Double, Long and Integer, the same types that _WSCB_hydrate casts
     * back when reading a record.
     */
    public void ejbCreate(ConcreteBean concreteBean, IndexedRecord record) {
        ConcreteRawTickerConfig_91d6b152 bean = (ConcreteRawTickerConfig_91d6b152) concreteBean;
        record.set(0, bean.getId());
        record.set(1, bean.getTicker());
        record.set(2, Double.valueOf(bean.getStartPrice()));
        record.set(3, Long.valueOf(bean.getTickPeriod()));
        record.set(4, Double.valueOf(bean.getPriceDeltaByTick()));
        record.set(5, Integer.valueOf(bean.getTickerDecisionRange()));
        record.set(6, Integer.valueOf(bean.getTickerDownTickRange()));
        record.set(7, Integer.valueOf(bean.getTickerUpTickRange()));
    }

    /**
     * Writes every field regardless of dirty flags, unlike ejbPartialStore.
     */
    public void ejbStore(ConcreteBean concreteBean, IndexedRecord record) {
        ConcreteRawTickerConfig_91d6b152 bean = (ConcreteRawTickerConfig_91d6b152) concreteBean;
        record.set(0, bean.getId());
        record.set(1, bean.getTicker());
        record.set(2, Double.valueOf(bean.getStartPrice()));
        record.set(3, Long.valueOf(bean.getTickPeriod()));
        record.set(4, Double.valueOf(bean.getPriceDeltaByTick()));
        record.set(5, Integer.valueOf(bean.getTickerDecisionRange()));
        record.set(6, Integer.valueOf(bean.getTickerDownTickRange()));
        record.set(7, Integer.valueOf(bean.getTickerUpTickRange()));
    }

    /**
     * Only the key is needed to identify the row.
     */
    public void readReadChecking(ConcreteBean concreteBean, IndexedRecord record) {
        ConcreteRawTickerConfig_91d6b152 bean = (ConcreteRawTickerConfig_91d6b152) concreteBean;
        record.set(0, bean.getId());
    }

    public void ejbRemove(ConcreteBean concreteBean, IndexedRecord record) {
        ConcreteRawTickerConfig_91d6b152 bean = (ConcreteRawTickerConfig_91d6b152) concreteBean;
        record.set(0, bean.getId());
    }

    /**
     * Clean fields leave their record slots untouched. The dirty indexes the setters mark
     * therefore decide which of columns 1 to 7 receive new values.
     */
    public void ejbPartialStore(ConcreteBean concreteBean, IndexedRecord record) {
        ConcreteRawTickerConfig_91d6b152 bean = (ConcreteRawTickerConfig_91d6b152) concreteBean;
        ConcreteBeanInstanceExtension beanInstance = bean._WSCB_getInstanceInfo();
        // the key is always written; other columns only when their field is dirty
        record.set(0, bean.getId());
        if (beanInstance.isDirty(1))
            record.set(1, bean.getTicker());
        if (beanInstance.isDirty(2))
            record.set(2, Double.valueOf(bean.getStartPrice()));
        if (beanInstance.isDirty(3))
            record.set(3, Long.valueOf(bean.getTickPeriod()));
        if (beanInstance.isDirty(4))
            record.set(4, Double.valueOf(bean.getPriceDeltaByTick()));
        if (beanInstance.isDirty(5))
            record.set(5, Integer.valueOf(bean.getTickerDecisionRange()));
        if (beanInstance.isDirty(6))
            record.set(6, Integer.valueOf(bean.getTickerDownTickRange()));
        if (beanInstance.isDirty(7))
            record.set(7, Integer.valueOf(bean.getTickerUpTickRange()));
    }

    public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord record) {
        // A key that is not a Long throws ClassCastException here.
        record.set(0, (Long) primaryKey);
    }

    public void ejbStoreGetDirtyColumnFields(ConcreteBean concreteBean, boolean[] dirtyColumns) {
    }
}
