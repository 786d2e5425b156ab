/*
 * Stand-in of WebSphere's wlm ClusterMemberData (not the product's code): a member of a cluster,
 * as the Cluster MBean's getClusterMember returns it.
 */
package com.ibm.websphere.management.wlm;

import java.io.Serializable;

public class ClusterMemberData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String memberName;

    public String nodeName;
}
