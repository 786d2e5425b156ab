/*
 * Remote interface of the address book, which looks up an Address by name.
 */
package com.ibm.websphere.samples.webservices.addr;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AddressBook extends Remote
{
	public Address getAddressFromName(String name) throws RemoteException;
}
