/*
 * A serializable JavaBean for one postal address, carried by the address book web service. It
 * holds the street number and name, city, state, ZIP code and a nested Phone.
 */
package com.ibm.websphere.samples.webservices.addr;

public class Address implements java.io.Serializable
{
	private int streetNum;
	private String streetName;
	private String city;
	/**
	 * Limited to the values of StateType.
	 */
	private StateType state;
	private int zip;
	/**
	 * The phone is a nested bean, serialized along with the address.
	 */
	private Phone phoneNumber;

	public int getStreetNum() { return streetNum; }
	public void setStreetNum(int streetNum) { this.streetNum = streetNum; }
	public String getStreetName() { return streetName; }
	public void setStreetName(String streetName) { this.streetName = streetName; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public StateType getState() { return state; }
	public void setState(StateType state) { this.state = state; }
	public int getZip() { return zip; }
	public void setZip(int zip) { this.zip = zip; }
	public Phone getPhoneNumber() { return phoneNumber; }
	public void setPhoneNumber(Phone phoneNumber) { this.phoneNumber = phoneNumber; }
}
