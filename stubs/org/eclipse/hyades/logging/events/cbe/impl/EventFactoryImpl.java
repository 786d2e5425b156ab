/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's EventFactoryImpl (not the product's code):
 * the factory of the model, and the plain implementations of its smaller parts (component ids,
 * message data, context, associations, situations).
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.logging.events.cbe.*;

/**
 * Each create method only calls the constructor of a plain nested class with fields, getters and
 * setters, whereas the TPTP factory is EMF-generated and returns EMF model objects.
 */
public class EventFactoryImpl implements EventFactory {

    public CommonBaseEvent createCommonBaseEvent() {
        return new CommonBaseEventImpl();
    }

    public ComponentIdentification createComponentIdentification() {
        return new ComponentIdentificationImpl();
    }

    public MsgDataElement createMsgDataElement() {
        return new MsgDataElementImpl();
    }

    public ContextDataElement createContextDataElement() {
        return new ContextDataElementImpl();
    }

    public ExtendedDataElement createExtendedDataElement() {
        return new ExtendedDataElementImpl();
    }

    public AssociatedEvent createAssociatedEvent() {
        return new AssociatedEventImpl();
    }

    public AssociationEngine createAssociationEngine() {
        return new AssociationEngineImpl();
    }

    public Situation createSituation() {
        return new SituationImpl();
    }

    public StartSituation createStartSituation() {
        return new StartSituationImpl();
    }

    public StopSituation createStopSituation() {
        return new StopSituationImpl();
    }

    public ConnectSituation createConnectSituation() {
        return new ConnectSituationImpl();
    }

    public RequestSituation createRequestSituation() {
        return new RequestSituationImpl();
    }

    public ConfigureSituation createConfigureSituation() {
        return new ConfigureSituationImpl();
    }

    public AvailableSituation createAvailableSituation() {
        return new AvailableSituationImpl();
    }

    public ReportSituation createReportSituation() {
        return new ReportSituationImpl();
    }

    public CreateSituation createCreateSituation() {
        return new CreateSituationImpl();
    }

    public DestroySituation createDestroySituation() {
        return new DestroySituationImpl();
    }

    public FeatureSituation createFeatureSituation() {
        return new FeatureSituationImpl();
    }

    public DependencySituation createDependencySituation() {
        return new DependencySituationImpl();
    }

    public OtherSituation createOtherSituation() {
        return new OtherSituationImpl();
    }

    public static class ComponentIdentificationImpl extends ModelObject implements ComponentIdentification {
        private String application, component, componentIdType, componentType, executionEnvironment, instanceId,
                location, locationType, processId, subComponent, threadId;

        public String getApplication() { return application; }
        public void setApplication(String value) { application = value; }
        public String getComponent() { return component; }
        public void setComponent(String value) { component = value; }
        public String getComponentIdType() { return componentIdType; }
        public void setComponentIdType(String value) { componentIdType = value; }
        public String getComponentType() { return componentType; }
        public void setComponentType(String value) { componentType = value; }
        public String getExecutionEnvironment() { return executionEnvironment; }
        public void setExecutionEnvironment(String value) { executionEnvironment = value; }
        public String getInstanceId() { return instanceId; }
        public void setInstanceId(String value) { instanceId = value; }
        public String getLocation() { return location; }
        public void setLocation(String value) { location = value; }
        public String getLocationType() { return locationType; }
        public void setLocationType(String value) { locationType = value; }
        public String getProcessId() { return processId; }
        public void setProcessId(String value) { processId = value; }
        public String getSubComponent() { return subComponent; }
        public void setSubComponent(String value) { subComponent = value; }
        public String getThreadId() { return threadId; }
        public void setThreadId(String value) { threadId = value; }
    }

    public static class MsgDataElementImpl extends ModelObject implements MsgDataElement {
        private String msgId, msgIdType, msgCatalogId, msgCatalogType, msgCatalog, msgLocale;
        private final List<MsgCatalogToken> msgCatalogTokens = new ArrayList<>();

        public String getMsgId() { return msgId; }
        public void setMsgId(String value) { msgId = value; }
        public String getMsgIdType() { return msgIdType; }
        public void setMsgIdType(String value) { msgIdType = value; }
        public String getMsgCatalogId() { return msgCatalogId; }
        public void setMsgCatalogId(String value) { msgCatalogId = value; }
        public String getMsgCatalogType() { return msgCatalogType; }
        public void setMsgCatalogType(String value) { msgCatalogType = value; }
        public String getMsgCatalog() { return msgCatalog; }
        public void setMsgCatalog(String value) { msgCatalog = value; }
        public String getMsgLocale() { return msgLocale; }
        public void setMsgLocale(String value) { msgLocale = value; }
        public List<MsgCatalogToken> getMsgCatalogTokens() { return msgCatalogTokens; }

        public void setMsgCatalogTokensAsStrings(String[] values) {
            msgCatalogTokens.clear();
            for (String value : values) {
                msgCatalogTokens.add(new MsgCatalogTokenImpl(value));
            }
        }
    }

    public static class MsgCatalogTokenImpl extends ModelObject implements MsgCatalogToken {
        private final String value;

        MsgCatalogTokenImpl(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    public static class ContextDataElementImpl extends ModelObject implements ContextDataElement {
        private String name, type, contextValue, contextId;

        public String getName() { return name; }
        public void setName(String value) { name = value; }
        public String getType() { return type; }
        public void setType(String value) { type = value; }
        public String getContextValue() { return contextValue; }
        public void setContextValue(String value) { contextValue = value; }
        public String getContextId() { return contextId; }
        public void setContextId(String value) { contextId = value; }
    }

    public static class AssociatedEventImpl extends ModelObject implements AssociatedEvent {
        private String associationEngine;
        private AssociationEngine associationEngineInfo;
        private String[] resolvedEvents = new String[0];

        public String getAssociationEngine() { return associationEngine; }
        public void setAssociationEngine(String value) { associationEngine = value; }
        public AssociationEngine getAssociationEngineInfo() { return associationEngineInfo; }
        public void setAssociationEngineInfo(AssociationEngine value) { associationEngineInfo = value; }
        public String[] getResolvedEventsAsArray() { return resolvedEvents.clone(); }
        public void setResolvedEventsAsArray(String[] values) { resolvedEvents = values.clone(); }
    }

    public static class AssociationEngineImpl extends ModelObject implements AssociationEngine {
        private String id, name, type;

        public String getId() { return id; }
        public void setId(String value) { id = value; }
        public String getName() { return name; }
        public void setName(String value) { name = value; }
        public String getType() { return type; }
        public void setType(String value) { type = value; }
    }

    public static class SituationImpl extends ModelObject implements Situation {
        private String categoryName;
        private SituationType situationType;

        public String getCategoryName() { return categoryName; }
        public void setCategoryName(String value) { categoryName = value; }
        public SituationType getSituationType() { return situationType; }
        public void setSituationType(SituationType value) { situationType = value; }
    }

    /** The situation types: each category uses the attributes its interface names. */
    public abstract static class SituationTypeImpl extends ModelObject implements SituationType {
        private String reasoningScope, successDisposition, situationQualifier, situationDisposition, operationDisposition,
                availabilityDisposition, processingDisposition, reportCategory, featureDisposition, dependencyDisposition, any;

        public String getReasoningScope() { return reasoningScope; }
        public void setReasoningScope(String value) { reasoningScope = value; }
        public String getSuccessDisposition() { return successDisposition; }
        public void setSuccessDisposition(String value) { successDisposition = value; }
        public String getSituationQualifier() { return situationQualifier; }
        public void setSituationQualifier(String value) { situationQualifier = value; }
        public String getSituationDisposition() { return situationDisposition; }
        public void setSituationDisposition(String value) { situationDisposition = value; }
        public String getOperationDisposition() { return operationDisposition; }
        public void setOperationDisposition(String value) { operationDisposition = value; }
        public String getAvailabilityDisposition() { return availabilityDisposition; }
        public void setAvailabilityDisposition(String value) { availabilityDisposition = value; }
        public String getProcessingDisposition() { return processingDisposition; }
        public void setProcessingDisposition(String value) { processingDisposition = value; }
        public String getReportCategory() { return reportCategory; }
        public void setReportCategory(String value) { reportCategory = value; }
        public String getFeatureDisposition() { return featureDisposition; }
        public void setFeatureDisposition(String value) { featureDisposition = value; }
        public String getDependencyDisposition() { return dependencyDisposition; }
        public void setDependencyDisposition(String value) { dependencyDisposition = value; }
        public String getAny() { return any; }
        public void setAny(String value) { any = value; }
    }

    public static class StartSituationImpl extends SituationTypeImpl implements StartSituation {
    }

    public static class StopSituationImpl extends SituationTypeImpl implements StopSituation {
    }

    public static class ConnectSituationImpl extends SituationTypeImpl implements ConnectSituation {
    }

    public static class RequestSituationImpl extends SituationTypeImpl implements RequestSituation {
    }

    public static class ConfigureSituationImpl extends SituationTypeImpl implements ConfigureSituation {
    }

    public static class AvailableSituationImpl extends SituationTypeImpl implements AvailableSituation {
    }

    public static class ReportSituationImpl extends SituationTypeImpl implements ReportSituation {
    }

    public static class CreateSituationImpl extends SituationTypeImpl implements CreateSituation {
    }

    public static class DestroySituationImpl extends SituationTypeImpl implements DestroySituation {
    }

    public static class FeatureSituationImpl extends SituationTypeImpl implements FeatureSituation {
    }

    public static class DependencySituationImpl extends SituationTypeImpl implements DependencySituation {
    }

    public static class OtherSituationImpl extends SituationTypeImpl implements OtherSituation {
    }
}
