/* Stand-in of WebSphere's WSRelationalRAAdapter (not the product's code): the relational resource adapter (plain JDBC here). */
package com.ibm.ws.rsadapter.cci;

import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;

public class WSRelationalRAAdapter implements EJBToRAAdapter {
    public static EJBToRAAdapter createAdapter() {
        return new WSRelationalRAAdapter();
    }
}
