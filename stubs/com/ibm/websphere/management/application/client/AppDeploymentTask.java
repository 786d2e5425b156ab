/*
 * Stand-in of WebSphere's AppDeploymentTask (not the product's code): one named table of an
 * application's deployment data; row 0 of the task data holds the column names.
 */
package com.ibm.websphere.management.application.client;

public class AppDeploymentTask {

    private final String name;
    private final String[][] taskData;

    public AppDeploymentTask(String name, String[][] taskData) {
        this.name = name;
        this.taskData = taskData;
    }

    public String getName() {
        return name;
    }

    public String[] getColumnNames() {
        return taskData[0];
    }

    public String[][] getTaskData() {
        return taskData;
    }
}
