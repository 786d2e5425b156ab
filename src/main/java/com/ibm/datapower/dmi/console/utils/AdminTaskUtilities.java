package com.ibm.datapower.dmi.console.utils;

import java.util.Properties;

/**
 * General utilities for DataPower administrative tasks invoked from this console.
 */
public class AdminTaskUtilities {

    // no instantiation for you
    private AdminTaskUtilities() {
        super();
    }


    /**
     * Execute a task.
     *
     * @param adminTask
     *          task to execute
     * @param args
     *          properties containing the parameters for the task (e.g. id's, source/dest descriptions, etc.)
     * @return
     *          response properties; currently always null
     */
    public static Properties executeAdminTask(String adminTask, Properties args) {
        // This always returns null whatever the task or arguments, so callers must handle a null
        // response.
        return null;
    }

}
