/*
 * Orders LocalAccount objects by account id. Ids that parse as int compare by value, so "2" comes
 * before "10", while non-numeric ids compare as strings. An id beyond int range, such as
 * "99999999999", fails parsing and counts as non-numeric.
 */
package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import java.util.Comparator;

public class LocalAccountComparator implements Comparator {

	@Override
	public int compare(Object obj0, Object obj1) {
		int result = 0;
		
		int int0 = 0;
		int int1 = 0;
		
		String accountid0 = ((LocalAccount)obj0).getAccountid();
		String accountid1 = ((LocalAccount)obj1).getAccountid();
		
		boolean isInt0 = true;
		boolean isInt1 = true;

		try {
			int0 = Integer.parseInt(accountid0); 
		} catch (NumberFormatException e) {
			isInt0 = false;
		}

		try {
			int1 = Integer.parseInt(accountid1); 
		} catch (NumberFormatException e) {
			isInt1 = false;
		}
		
		// Numeric ids sort before non-numeric ones
		if (isInt0 && isInt1) {
			// Equal numbers match neither test, so result stays 0.
			if (int0 > int1) result = 1;
			if (int0 < int1) result = -1;			
		} else if (isInt0 && !isInt1) {
			result = -1;
		} else if (!isInt0 && isInt1) {
			result = 1;
		} else {
			result = accountid0.compareTo(accountid1);
		}

		return result;
	}

}
