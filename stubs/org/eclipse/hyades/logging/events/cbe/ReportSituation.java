/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's ReportSituation (not the product's code):
 * the situation type of a report.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface ReportSituation extends SituationType {

    String getReportCategory();

    void setReportCategory(String value);
}
