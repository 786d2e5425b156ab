package com.ibm.websphere.samples.i18nctx.currencyexchangelibrary;

import java.io.Serializable;

/**
 * A customer of the currency exchange: account, name and US dollar balance.
 */
public class CustomerJBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String account;
	private String name;
	private double balance;

	public CustomerJBean(String account, String name, double balance) {
		this.account = account;
		this.name = name;
		this.balance = balance;
	}

	public String getAccount() {
		return account;
	}

	public String getName() {
		return name;
	}

	public double getBalance() {
		return balance;
	}
}
