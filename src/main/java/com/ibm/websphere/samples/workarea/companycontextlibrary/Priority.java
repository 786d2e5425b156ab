package com.ibm.websphere.samples.workarea.companycontextlibrary;

/* The priority a client sets into its WorkArea. */
public enum Priority {
	Platinum, Gold, Silver, Bronze, Tin
}
