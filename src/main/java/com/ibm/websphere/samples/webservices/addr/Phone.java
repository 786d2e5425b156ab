/*
 * A serializable JavaBean for a phone number in three parts, nested in Address: the area code as
 * an int, and the exchange and number as strings.
 */
package com.ibm.websphere.samples.webservices.addr;

public class Phone implements java.io.Serializable
{
	private int areaCode;
	private String exchange;
	private String number;

	public int getAreaCode() { return areaCode; }
	public void setAreaCode(int areaCode) { this.areaCode = areaCode; }
	public String getExchange() { return exchange; }
	public void setExchange(String exchange) { this.exchange = exchange; }
	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
}
