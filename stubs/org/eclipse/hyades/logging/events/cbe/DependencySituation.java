/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's DependencySituation (not the product's
 * code): the situation type of a dependency being met or not.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface DependencySituation extends SituationType {

    String getDependencyDisposition();

    void setDependencyDisposition(String value);
}
