package com.ibm.websphere.samples.workarea.companycontextejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Bean extends EJBObject {
	/* Reads and tries to change the caller's WorkArea; returns what it found, line by line. */
	String[] test() throws RemoteException;
}
