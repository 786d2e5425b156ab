/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's EventFactory (not the product's code):
 * makes the objects of the model. eINSTANCE is the one factory (impl.EventFactoryImpl).
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryImpl;

public interface EventFactory {

    EventFactory eINSTANCE = new EventFactoryImpl();

    CommonBaseEvent createCommonBaseEvent();

    ComponentIdentification createComponentIdentification();

    MsgDataElement createMsgDataElement();

    ContextDataElement createContextDataElement();

    ExtendedDataElement createExtendedDataElement();

    AssociatedEvent createAssociatedEvent();

    AssociationEngine createAssociationEngine();

    Situation createSituation();

    StartSituation createStartSituation();

    StopSituation createStopSituation();

    ConnectSituation createConnectSituation();

    RequestSituation createRequestSituation();

    ConfigureSituation createConfigureSituation();

    AvailableSituation createAvailableSituation();

    ReportSituation createReportSituation();

    CreateSituation createCreateSituation();

    DestroySituation createDestroySituation();

    FeatureSituation createFeatureSituation();

    DependencySituation createDependencySituation();

    OtherSituation createOtherSituation();
}
