/*
 * Carries a summary list for a repository export; summary starts null, and setSummary stores the
 * caller's ArrayList reference, not a copy.
 */
package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.ArrayList;

/**
 * 
 * Holds the data for the detail form.
 * 
 */

public class ExportRepositorySummaryForm extends AbstractDetailForm
{

	public static final String KEY = "exportRepositorySummaryForm";
	private ArrayList summary; 
	public ExportRepositorySummaryForm() 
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
