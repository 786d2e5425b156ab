/*
 * Stand-in of WebSphere's UserTransaction (not the product's code), bound at java:comp/UserTransaction:
 * begins and ends the container's JDBC transaction of the calling thread (standin.Container).
 */
package standin;

import java.sql.SQLException;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class UserTransactionImpl implements UserTransaction {

    public void begin() throws NotSupportedException {
        if (Container.inTransaction()) {
            throw new NotSupportedException("A transaction is already active");
        }
        Container.begin();
    }

    /** Commits, or rolls back a transaction marked rollback-only (RollbackException). */
    public void commit() throws RollbackException, SystemException {
        boolean rollbackOnly = Container.getRollbackOnly();
        end(true);
        if (rollbackOnly) {
            throw new RollbackException("The transaction was marked rollback-only and is rolled back");
        }
    }

    public void rollback() throws SystemException {
        end(false);
    }

    private static void end(boolean commit) throws SystemException {
        try {
            Container.end(commit);
        } catch (SQLException e) {
            SystemException failure = new SystemException(e.toString());
            failure.initCause(e);
            throw failure;
        }
    }

    public void setRollbackOnly() {
        Container.setRollbackOnly();
    }

    public int getStatus() {
        if (!Container.inTransaction()) {
            return Status.STATUS_NO_TRANSACTION;
        }
        return Container.getRollbackOnly() ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
    }

    /**
     * The timeout is ignored here, so no transaction is ever ended for running too long. The JTA
     * UserTransaction applies the given seconds to transactions begun after the call, and 0
     * restores the default.
     */
    public void setTransactionTimeout(int seconds) {
    }
}
