/*
 * Stand-in of WebSphere's WorkAreaPartitionManager (not the product's code), bound under
 * java:comp/websphere/WorkAreaPartitionManager: creates named work-area partitions. The property
 * "Bidirectional" (true/false) says whether a callee may set into the work areas its caller began.
 */
package com.ibm.websphere.workarea;

import java.util.Properties;

public class WorkAreaPartitionManager {

    public UserWorkArea createWorkAreaPartition(String partitionName, Properties properties)
            throws PartitionAlreadyExistsException, IllegalAccessException {
        synchronized (UserWorkArea.PARTITIONS) {
            if (UserWorkArea.PARTITIONS.containsKey(partitionName)) {
                throw new PartitionAlreadyExistsException("The work-area partition " + partitionName + " exists already");
            }
            return new UserWorkArea(partitionName, Boolean.parseBoolean(properties.getProperty("Bidirectional")));
        }
    }
}
