/*
 * Carries a summary list for a domain copy to a managed set; summary is null until setSummary
 * stores a list, and the setter keeps the caller's reference rather than a copy.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.ArrayList;

public class DomainCopyToManagedSetSummaryForm extends AbstractDetailForm
{

	public static final String KEY = "domainCopyToManagedSetSummaryForm";
	private ArrayList summary;
	public DomainCopyToManagedSetSummaryForm() 
	{
		super();
	}

	public ArrayList getSummary() {
		return summary;
	}

	public void setSummary(ArrayList summary) {
		this.summary = summary;
	}

}
