package com.ibm.datapower.dmi.console.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;

import java.util.ArrayList;

/**
 * This class is for Summary in copy settings to Managed Set
 */
public class SettingsCopyToManagedSetSummaryForm extends AbstractDetailForm {

	/** The Constant KEY. */
	 	public static final String KEY = "settingsCopyToManagedSetSummaryForm";
	
	 /**
	  * Starts null until setSummary is called, so callers must check before iterating.
	  */
	 private ArrayList summary; 
	 public ArrayList getSummary() {
			return summary;
		}

		public void setSummary(ArrayList summary) {
			this.summary = summary;
		}
}
