/*
 * Serves customer lookups and balance changes for the currency exchange from the CUSTOMER table,
 * through a DataSource looked up once when the bean is created. Each public method opens its own
 * connection and statement in try-with-resources and turns any SQLException into an EJBException.
 * Rows are read into a CustomerJBean through the shared customer helper. Withdraw and deposit both
 * go through changeBalance, which updates the row and then rereads it with updateCustomer.
 */
package com.ibm.websphere.samples.i18nctx.currencyexchangeejb;

import com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.CustomerJBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The Exchange session bean: the customers and their US dollar balances, in the table CUSTOMER
 * of the data source java:comp/env/jdbc/currency.
 */
public class ExchangeBean implements SessionBean {

	public static final String DATASOURCE = "java:comp/env/jdbc/currency";

	private DataSource dataSource;

	public void ejbCreate() throws CreateException {
		try {
			// ejbCreate runs before any business method, so the other methods can rely on
			// dataSource being set. A failed lookup keeps only its message in the CreateException.
			dataSource = (DataSource) new InitialContext().lookup(DATASOURCE);
		} catch (NamingException e) {
			throw new CreateException(e.getMessage());
		}
	}

	public CustomerJBean verifyPrincipal(String account, String password) {
		try (Connection connection = dataSource.getConnection();
				PreparedStatement select = connection.prepareStatement(
						"SELECT ACCOUNT, NAME, BALANCE FROM CUSTOMER WHERE ACCOUNT = ? AND PASSWORD = ?")) {
			select.setString(1, account);
			select.setString(2, password);
			// An account and password that match no row return null rather than throwing.
			return customer(select);
		} catch (SQLException e) {
			throw new EJBException(e);
		}
	}

	public CustomerJBean withdraw(String account, double usAmount) {
		// The amount is negated so that one UPDATE adds it: a balance of 100 with a withdrawal of
		// 30 adds -30 and leaves 70.
		return changeBalance(account, -usAmount);
	}

	public CustomerJBean deposit(String account, double usAmount) {
		return changeBalance(account, usAmount);
	}

	public CustomerJBean updateCustomer(String account) {
		try (Connection connection = dataSource.getConnection();
				PreparedStatement select = connection.prepareStatement(
						"SELECT ACCOUNT, NAME, BALANCE FROM CUSTOMER WHERE ACCOUNT = ?")) {
			select.setString(1, account);
			CustomerJBean customer = customer(select);
			if (customer == null) {
				throw new EJBException("No account " + account);
			}
			return customer;
		} catch (SQLException e) {
			throw new EJBException(e);
		}
	}

	private CustomerJBean changeBalance(String account, double usAmount) {
		try (Connection connection = dataSource.getConnection();
				PreparedStatement update = connection.prepareStatement(
						"UPDATE CUSTOMER SET BALANCE = BALANCE + ? WHERE ACCOUNT = ?")) {
			update.setDouble(1, usAmount);
			update.setString(2, account);
			// Exactly one row must change; zero rows means there is no such account.
			if (update.executeUpdate() != 1) {
				throw new EJBException("No account " + account);
			}
		} catch (SQLException e) {
			throw new EJBException(e);
		}
		// The new balance is read after the update's connection is closed, through a second
		// connection from the data source.
		return updateCustomer(account);
	}

	private static CustomerJBean customer(PreparedStatement select) throws SQLException {
		try (ResultSet row = select.executeQuery()) {
			// Only the first row is read, and the result set is closed before returning.
			return row.next() ? new CustomerJBean(row.getString(1), row.getString(2), row.getDouble(3)) : null;
		}
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext ctx) {
	}
}
