package com.ibm.websphere.samples.workarea.companycontextlibrary;

/* The company location a client sets into its WorkArea. */
public enum Company {
	Main, London_Development, London_Sales, NewYork_Development, NewYork_Sales
}
