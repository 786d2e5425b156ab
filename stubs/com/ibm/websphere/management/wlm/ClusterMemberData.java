/*
 * Stand-in of WebSphere's ClusterMemberData (not the product's code): one member of a cluster.
 */
package com.ibm.websphere.management.wlm;

public class ClusterMemberData {

    /** The node the member runs on. */
    public String nodeName;
}
