package examples.appprofile;

import javax.naming.InitialContext;

import standin.Container.NoInterfaceView;

/**
 * Plays the absent client of the application profile sample: looks up the account manager session
 * bean (java:comp/env/ejb/AccountManager) and calls its five methods, printing each result.
 * Arguments: [number of accounts, default 12] [balance of a large account, default 10000]
 * [rate increase, default 0.5] [account id, default new].
 */
public class AccountManagerExample {

    public static void main(String[] args) throws Exception {
        int number = args.length > 0 ? Integer.parseInt(args[0]) : 12;
        double balance = args.length > 1 ? Double.parseDouble(args[1]) : 10000;
        double change = args.length > 2 ? Double.parseDouble(args[2]) : 0.5;
        String accountid = args.length > 3 ? args[3] : "new";
        NoInterfaceView manager = (NoInterfaceView) new InitialContext().lookup("java:comp/env/ejb/AccountManager");
        System.out.println("createAccounts(" + number + "): " + manager.invoke("createAccounts", number));
        System.out.println("getAccountsNumber(): " + manager.invoke("getAccountsNumber"));
        printAccounts("getLargeAccounts(" + balance + ")", (String[]) manager.invoke("getLargeAccounts", balance));
        System.out.println("increaseLargeAccountsAPR(" + balance + ", " + change + "): " + manager.invoke("increaseLargeAccountsAPR", balance, change));
        printAccounts("getLargeAccounts(" + balance + ")", (String[]) manager.invoke("getLargeAccounts", balance));
        System.out.println("getAccount(" + accountid + "): " + manager.invoke("getAccount", accountid));
        System.out.println("getAccountsNumber(): " + manager.invoke("getAccountsNumber"));
    }

    /** One account a line: id, balance and rate, tab-separated. */
    private static void printAccounts(String call, String[] accounts) {
        System.out.println(call + ": " + (accounts == null ? "none" : accounts.length + " account(s)"));
        if (accounts != null) {
            for (String account : accounts) {
                System.out.println("  " + account);
            }
        }
    }
}
