package com.ibm.websphere.samples.webservices.addr;

/* The states of the address book (XML schema enumeration of strings). */
public enum StateType
{
	TX, IN, OH
}
