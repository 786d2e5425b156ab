/* Stand-in of WebSphere's CompleteAssociationList (not the product's code): the relationship roles a finder completes. */
package com.ibm.ws.ejbpersistence.dataaccess;

import java.util.ArrayList;

public class CompleteAssociationList extends ArrayList<String[]> {
    private static final long serialVersionUID = 1L;

    public CompleteAssociationList(int size) {
        super(size);
    }
}
