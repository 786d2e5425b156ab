package com.ibm.websphere.samples.appprofile.accountmanagementejb.websphere_deploy.DERBY_V100_1;

import com.ibm.ws.ejbdeploy.JAccountManagementEJB.DERBY_V100_1.RdbRuntimeUpdateTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;

/**
 * Partial update of the Account bean on DERBY_V100_1: TYPE (field 1), BALANCE (2) and APR (3), by ACCOUNTID.
 */
public class AccountBeanPartialUpdateQueryHelper {

	public static List getUpdateTemplates() throws ResourceException {
		List templates = new ArrayList(1);
		templates.add(new RdbRuntimeUpdateTemplate("ACCOUNT", new int[] {1, 2, 3}, new String[] {"TYPE", "BALANCE", "APR"}, "ACCOUNTID"));
		return templates;
	}
}
