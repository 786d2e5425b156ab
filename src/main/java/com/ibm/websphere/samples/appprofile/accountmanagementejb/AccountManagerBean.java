package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import java.util.Arrays;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Session bean front end over the account local home. The home is looked up on create and on
 * activate and dropped on passivate. Every business method looks it up again if it is null, and
 * reports failure as -1 or null rather than throwing.
 */
public class AccountManagerBean implements SessionBean {
	
	protected InitialContext initialContext = null;
	protected String lookupString = "java:comp/env/ejb/AppProfileSample-AccountHome";
	protected LocalAccountHome accountLocalHome = null;

	/**
	 * Performs the local home lookup.
	 * @throws EJBException if the lookup fails.
	 */
	public void ejbActivate() {
		try {
			accountLocalHome = lookupAccount();
		} catch (NamingException ex) {
			throw new EJBException(ex.getMessage());
		}
	}


	/**
	 * Performs the local home lookup.
	 * @throws CreateException if the lookup fails.
	 */
	public void ejbCreate() throws CreateException {
		try {
			accountLocalHome = lookupAccount();
		} catch (NamingException ex) {
			throw new CreateException(ex.getMessage());
		}
	}

	
	/**
	 * Performs clean up before bean passivation
	 */
	public void ejbPassivate() {
		// The home reference is not kept across passivation. It is looked up again in ejbActivate
		// or lazily by the next business method.
		accountLocalHome = null;						
	}		
		
	
	/**
	 * Required bean method. Does nothing.
	 */
	public void ejbRemove() {
	}
	

	/**
	 * Required bean method. Does nothing.
	 */
	public void setSessionContext(SessionContext ctx) {
	}


	/**
	 * Returns an instance of the local home.
	 * @return instance of the LocalAccountHome class.
	 * @throws NamingException if an exception occurs.
	 */
	private LocalAccountHome lookupAccount() throws NamingException {
		// A new InitialContext is made on every lookup, and the field holds only the latest one.
		initialContext = new InitialContext();

		Object localHomeObject = initialContext.lookup(lookupString);

		return (LocalAccountHome) localHomeObject;
	}


	/**
	 * Business method to create a certain number accounts.
	 * 
	 * @param number is the number of accounts expected
	 * @return total account number successfully created 
	 */
	public int createAccounts ( int number ) {
		Collection accountCollection = null;
		LocalAccount[] accounts = null;
		
		try {
			// Lazy lookup covers a null home, for example after passivation. Any failure in lookup
			// or finder returns -1.
			if (accountLocalHome == null)  accountLocalHome = lookupAccount();
			if (accountLocalHome == null) return -1; // Cannot access entity bean
		
			try {
				accountCollection = accountLocalHome.findAllAccounts();
				accounts = (LocalAccount[]) accountCollection.toArray(new LocalAccount[accountCollection.size()]);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;  // Cannot do database access
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;  // Cannot do create account home
		}
		
		int accountNumberCreated = 0; 
		if (accounts != null) {
			// If the stored count already equals the request, the rows are kept as they are.
			// Otherwise every existing account is removed, with failures printed and skipped, and
			// the full set is created again.
			if (accounts.length == number) {
				return number;
			} else {
				 // try to remove all existing accounts
				for (int i=0; i<accounts.length; i++) {
					try {
						accounts[i].remove();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				accounts = null;
			}
		}
		  
		// Number 0 skips creation, so 0 requested removes everything and returns 0. This guard
		// also keeps 0 away from the division below.
		if (accounts == null && number != 0) {
			// Real create accounts
			String accountid = null;
			int type = 1;
			double balance = 0.0;
			double apr = 4.0;
			
			// Integer division comes first. For number 3, 10000/3 is 3333, times 2 is 6666, so
			// balances are 0, 6666 and 13332. Above 10000 accounts, factor is 0 and every balance
			// is 0.
			int factor = 10000/number*2;
					
			for (int i=0; i<number; i++) {
				// Ids are the strings "0" to "number-1", all with type 1 and APR 4.0.
				accountid = "" + i;
				balance = (double) i*factor;
				try {
					accountLocalHome.create ( accountid, type, balance, apr );
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Reports number even when some individual creates failed and were only printed.
			accountNumberCreated = number;				
		}
	
		return accountNumberCreated;
	}	
	
	/**
	 * Business method to return a list of accounts balance is great than input value
	 * 
	 * @param balance is the minimum value of account balance
	 * @return the list of large accounts 
	 */
	public String[] getLargeAccounts ( double balance ) {
		Collection accountCollection = null;
		LocalAccount[] accounts = null;
		String[] accountRecords = null; 
 
		try {
			if (accountLocalHome == null)  accountLocalHome = lookupAccount();
			if (accountLocalHome != null) {
				try {
					accountCollection = accountLocalHome.findLargeAccounts(balance);
					accounts = (LocalAccount[]) accountCollection.toArray(new LocalAccount[accountCollection.size()]);
					// Numeric ids sort by value, so "2" comes before "10".
					Arrays.sort(accounts, new LocalAccountComparator());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
 
		String accountRecord = null;
 		// Returns null, not an empty array, when nothing matches or any step fails. Each record is
 		// id, balance and APR separated by tabs.
 		if (accounts != null && accounts.length > 0) {
			accountRecords = new String[accounts.length];
			for (int i=0; i<accounts.length; i++) {
				// Get attribute values in the account record
				accountRecord = accounts[i].getAccountid() + "\t"
								+ accounts[i].getBalance() + "\t"
								+ accounts[i].getApr();
				accountRecords[i] = accountRecord;
			} 
		}

		return accountRecords;
	}

	/**
	 * Business method to increase account APR 
	 * which the account balance is greater than input value
	 * 
	 * @param balance is the minimum value of account balance
	 * @param change is the rate to be changed
	 * @return account record number
	 */
	public int increaseLargeAccountsAPR ( double balance, double change ) {
		Collection accountCollection = null;
		LocalAccount[] accounts = null;
		int accountNumber = 0;
 
		try {
			if (accountLocalHome == null)  accountLocalHome = lookupAccount();
			if (accountLocalHome != null) {
				try {
					accountCollection = accountLocalHome.findLargeAccounts(balance);
					accounts = (LocalAccount[]) accountCollection.toArray(new LocalAccount[accountCollection.size()]);
					// The return is the match count, or -1 on failure. A failure partway leaves
					// the APRs already changed as they are.
					if (accounts != null) {
						accountNumber = accounts.length;
						for (int i=0; i<accounts.length; i++)
							accounts[i].setApr( accounts[i].getApr()+ change);
					}						
				} catch (Exception e) {
					accountNumber = -1;
					e.printStackTrace();
				}
			}
		} catch (Exception ex) {
			accountNumber = -1;
			ex.printStackTrace();
		}
		
		return accountNumber;
	}

	/**
	 * Business method to get an account 
	 * If account doesn't exist, create one
	 * 
	 * @param accountid is the account ID
	 * @return account record
	 */
	public String getAccount ( String accountid ) {
		LocalAccount account = null;
		String accountRecord = null;
		
		String debug = ""; // for debug
 
		try {
			if (accountLocalHome == null)  accountLocalHome = lookupAccount();
			if (accountLocalHome != null) {
				try {
					// Any finder failure, not only a missing row, falls through to creating an
					// account with just this id.
					account = accountLocalHome.findByAccountId(accountid);
				} catch (Exception e) {
					debug = debug + "1: FinderException Happened.  ";
					try {
						account = accountLocalHome.create(accountid);
					} catch (Exception ex) {
						debug = debug + "2: CreateException Happened.  ";
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		if (account != null)  {
			// Get attribute values in the account record
			accountRecord = account.getAccountid() + "\t"
							+ account.getBalance() + "\t"
							+ account.getApr();
		} else {
			// On failure the record carries the debug trail of which steps threw.
			accountRecord = "CAN NOT get account bean " + debug;
		}
		
		return accountRecord;
	}
	
	/**
	 * Business method to get the number of account records 
	 * 
	 * @return number of account records
	 */
	public int getAccountsNumber() {
		int number=0;
		Collection accountCollection = null;
		
		try {
			if (accountLocalHome == null)  accountLocalHome = lookupAccount();
			if (accountLocalHome == null) return -1; // Cannot access entity bean
		
			try {
				accountCollection = accountLocalHome.findAllAccounts();
			} catch (Exception e) {
				e.printStackTrace();
				return -1;  // Cannot do database access
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;  // Cannot do create account home
		}
		
		// A null collection counts as 0.
		if (accountCollection != null) number = accountCollection.size();
		
		return number;
	}

		
		

}
