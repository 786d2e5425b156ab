/*
 * Stand-in of WebSphere's EJBDataAccessSpec (not the product's code): one function of a CMP bean's
 * function set as the deploy code describes it. The stand-in persistence manager reads the
 * interaction spec (function set and function) and the extractor of the rows.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

import java.util.HashMap;
import java.util.Map;

import javax.resource.cci.InteractionSpec;

import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;

/**
 * A holder the deploy code fills through setters. Only the interaction spec and the extractor can
 * be read back. setProperty keeps the last value given for each name.
 */
public class EJBDataAccessSpec {
    private InteractionSpec interactionSpec;
    private EJBExtractor extractor;
    private String specName, inputRecordName;
    private String[] queryScope;
    private boolean optimistic, readAccess, allowDuplicates, containsDuplicates, singleResult;
    private int type, lockType;
    private CompleteAssociationList completeAssociationList;
    private final Map<String, Object> properties = new HashMap<>();

    public InteractionSpec getInteractionSpec() {
        return interactionSpec;
    }

    public void setInteractionSpec(InteractionSpec interactionSpec) {
        this.interactionSpec = interactionSpec;
    }

    public EJBExtractor getExtractor() {
        return extractor;
    }

    public void setExtractor(EJBExtractor extractor) {
        this.extractor = extractor;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setInputRecordName(String inputRecordName) {
        this.inputRecordName = inputRecordName;
    }

    public void setOptimistic(boolean optimistic) {
        this.optimistic = optimistic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQueryScope(String[] queryScope) {
        this.queryScope = queryScope;
    }

    public void setReadAccess(boolean readAccess) {
        this.readAccess = readAccess;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void setContainsDuplicates(boolean containsDuplicates) {
        this.containsDuplicates = containsDuplicates;
    }

    public void setSingleResult(boolean singleResult) {
        this.singleResult = singleResult;
    }

    public void setCompleteAssociationList(CompleteAssociationList completeAssociationList) {
        this.completeAssociationList = completeAssociationList;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }
}
