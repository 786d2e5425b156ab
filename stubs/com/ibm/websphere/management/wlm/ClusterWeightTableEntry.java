/*
 * Stand-in of WebSphere's wlm ClusterWeightTableEntry (not the product's code): one member of a
 * cluster with its weight, as the Cluster MBean's getWeightTable returns it.
 */
package com.ibm.websphere.management.wlm;

import java.io.Serializable;

public class ClusterWeightTableEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    public String memberName;

    public String nodeName;

    public Integer weight;
}
