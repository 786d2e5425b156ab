/*
 * Drives the account manager by method name through the looked-up view, each test starting from a
 * freshly built set of twelve accounts. Accounts come back as tab-separated "number, balance,
 * rate" strings. Balances follow 10000/count*2 per account number with integer division, so three
 * accounts step by 6666 (10000/3 = 3333, times 2) and twelve by 1666.
 */
package com.ibm.websphere.samples.appprofile.accountmanagementejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Test;

import standin.Container.NoInterfaceView;

/** The account manager's jobs through the bean the container binds, on the Account CMP bean and Derby. */
public class AccountManagerTest {

    /**
     * Methods are called by name with boxed arguments, and results come back as Object, so tests
     * cast arrays themselves.
     */
    private NoInterfaceView manager;

    /** Twelve accounts "0" to "11": balance id * 1666 (the sample's 10000/12*2), rate 4. */
    @Before
    public void twelveAccounts() throws Exception {
        manager = (NoInterfaceView) new InitialContext().lookup("java:comp/env/ejb/AccountManager");
        // Going through zero first forces a rebuild: createAccounts(12) on twelve existing
        // accounts keeps them, so rates raised by an earlier test would otherwise survive.
        manager.invoke("createAccounts", 0);
        assertEquals(12, manager.invoke("createAccounts", 12));
    }

    @Test
    public void createAccountsKeepsThatManyElseReplacesThem() throws Exception {
        assertEquals(12, manager.invoke("createAccounts", 12));
        // Account 11 holds 11 * 1666 = 18326.
        assertEquals("11\t18326.0\t4.0", manager.invoke("getAccount", "11"));
        assertEquals(3, manager.invoke("createAccounts", 3));
        // A threshold of 0.0 still lists account 0 with balance 0.0, so a balance equal to the
        // threshold counts as large.
        assertArrayEquals(new String[] { "0\t0.0\t4.0", "1\t6666.0\t4.0", "2\t13332.0\t4.0" }, (String[]) manager.invoke("getLargeAccounts", 0.0));
    }

    @Test
    public void largeAccountsAreSortedByNumber() throws Exception {
        // Account 6 holds 9996, just under 10000. Numbers 10 and 11 come after 9, so the order is
        // numeric, not by string.
        assertArrayEquals(new String[] { "7\t11662.0\t4.0", "8\t13328.0\t4.0", "9\t14994.0\t4.0", "10\t16660.0\t4.0", "11\t18326.0\t4.0" },
                (String[]) manager.invoke("getLargeAccounts", 10000.0));
        // No account reaches 20000 (the top is 18326), and the answer is null rather than an empty
        // array.
        assertNull(manager.invoke("getLargeAccounts", 20000.0));
    }

    @Test
    public void increaseRaisesTheRateOfLargeAccountsOnly() throws Exception {
        // Only 16660 and 18326 exceed 15000, so 14994 stays at rate 4.0.
        assertEquals(2, manager.invoke("increaseLargeAccountsAPR", 15000.0, 0.5));
        assertArrayEquals(new String[] { "9\t14994.0\t4.0", "10\t16660.0\t4.5", "11\t18326.0\t4.5" },
                (String[]) manager.invoke("getLargeAccounts", 14000.0));
    }

    @Test
    public void getAccountFindsElseCreates() throws Exception {
        assertEquals("3\t4998.0\t4.0", manager.invoke("getAccount", "3"));
        assertEquals("new\t0.0\t0.0", manager.invoke("getAccount", "new"));
        // The second call finds the account made by the first instead of adding another.
        assertEquals("new\t0.0\t0.0", manager.invoke("getAccount", "new"));
    }

    @Test
    public void countsTheAccounts() throws Exception {
        assertEquals(12, manager.invoke("getAccountsNumber"));
        manager.invoke("getAccount", "new");
        // The account created by getAccount raises the count from 12 to 13.
        assertEquals(13, manager.invoke("getAccountsNumber"));
    }
}
