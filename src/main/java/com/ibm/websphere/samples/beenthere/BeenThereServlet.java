package com.ibm.websphere.samples.beenthere;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.wlm.ClusterMemberData;
import com.ibm.websphere.management.wlm.ClusterWeightTableEntry;

import java.beans.Beans;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.management.JMException;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is associated with the BeenThere sample application.  The servlet
 * can be used to invoke the BeenThere EJB to generate a list of "BeenThere" 
 * hits. 
 */
public class BeenThereServlet extends HttpServlet {
 
    private static final String BEENTHERE_SERVLET_BEAN = "beenThereServletBean";
    private static final String EJB_SERVER_NODE_NAME = "ejbNodeName";                               
    private static final String EJB_SERVER_NAME = "ejbServerName";                                  
    private static final String EJB_SERVER_PROCESS_ID = "ejbServerProcessId";                       
    private static final String BEENTHERE_JSP = "/BeenThere.jsp";
 
    /**
     * These flags cache one-time lookups on the servlet instance, which serves every request. Each
     * flag is set only after its lookup completes, so a lookup that throws is attempted again on
     * the next request.
     */
    private boolean webSphereNDInitDone = false;
    private boolean servletInitDone = false;
    private boolean ejbInitDone = false;
    private boolean websphereND = false;
 
    private String serverPid;
    private String nodeName;
    private String serverName;
    private Context ic; 
    private BeenThere beenThere;
    
    /*
     * Get naming context used for JNDI lookups later
     */

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        try {
            ic = new InitialContext();
        } catch (NamingException e) {
            e.printStackTrace();
            // A ServletException from init stops the container from putting the servlet into
            // service.
            ServletException ex = new ServletException(
                    "Failed to obtain InitialContext",
                    e);
            throw ex;
        }
 
    }
 
    /**
     * Process incoming HTTP GET requests
     * 
     * @param request Object that encapsulates the request to the servlet
     * @param response Object that encapsulates the response from the servlet
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException {
        BeenThereServletBean beenThereServletBean = null;

        try {
            // A new bean is created for every request, so messages and entries never carry over
            // between requests.
            beenThereServletBean = (BeenThereServletBean) (Beans
                    .instantiate(this.getClass().getClassLoader(),
                            "com.ibm.websphere.samples.beenthere.BeenThereServletBean")); 
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServletException(
                    "Failed to instantiate BeenThereServletBean",
                    e);
        }
 
        // Determine if this is a WebSphere distributed environment or single
        // server   
        try {
            // The return value is ignored, and the websphereND field is read instead. If the
            // lookup throws, setWebSphereND is never called and only the message is added.
            isWebSphereND();
            beenThereServletBean.setWebSphereND(websphereND);
        } catch (BeenThereException e1) {
            beenThereServletBean.addMessage(e1.getMessage());
        }
 
        // Create EJB reference
        try {
            // If the EJB cannot be created, both the execution data and the weight branches are
            // skipped. The bean still goes to the JSP, carrying the error message.
            createEJB();
 
            // Unless only the weight values were requested, collect EJB execution data
            if (!getWeightsFlag(request)) {
                // Set information about the servlet being loaded
                setServletData();
                beenThereServletBean.setServletServerProcessId(serverPid);
                beenThereServletBean.setServletServerNodeName(nodeName);
                beenThereServletBean.setServletServerName(serverName);
                // Set information on how many EJB hits were indicated on the
                // form
                int iterations = getIterations(request);
                generateEJBExecutionInfo(iterations, beenThereServletBean);
                // Indicate whether statistics were requested
                boolean statsFlag = getStatsFlag(request);
                beenThereServletBean.setStatisticsFlag(statsFlag);
            } else {
                // See if the EJB is installed in a cluster, and if so, get the
                // member data
                getClusterMemberInfo(beenThereServletBean);
            }
        } catch (BeenThereException e) {
            beenThereServletBean.addMessage(e.getMessage());
        } 
        // add bean into the request
        request.setAttribute(BEENTHERE_SERVLET_BEAN, beenThereServletBean); 
        // forward to JSP to display
        try {
            ServletContext servletContext = this.getServletContext();
            RequestDispatcher requestDispather = servletContext
                    .getRequestDispatcher(BEENTHERE_JSP); 
            requestDispather.forward(request, response);

        } catch (IOException e) {
            e.printStackTrace();
            ServletException ex = new ServletException(
                    "Failed to dispatch to BeenThere JSP",
                    e);
            throw ex;
        }
 
    }

    public void destroy() {
        // do cleanup if we are done with servlet
        // recycle EJB if referenced
        try {
            if (beenThere != null) {
                // remove is called only when an EJB instance was actually created.
                beenThere.remove();
            } 
        } catch (RemoveException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } 
    }

    /**
     * This method determines whether Application Server executing this servlet
     * is a server that is part of the distributed (Network Deployment) or
     * single server product
     * 
     * @return Boolean indicating whether the servlet is running in a
     *         distributed ND WebSphere environment
     */
    private boolean isWebSphereND()throws BeenThereException  {
        // This runs once the query succeeds. If no Cell object is returned, websphereND stays
        // false and the result is still cached.
        if (!webSphereNDInitDone) {
            // Create a Session instance
            try {
                Session session = new Session();
 
                // Get the ConfigService object
                ConfigService configService = ConfigServiceFactory.getConfigService();
                // A null ConfigService is reported the same way as a query failure. The message
                // names the custom property that enables the service.
                if (configService == null) {
                	String message = "A WebSphere failure occurred attempting to retrieve Cell information. \n" +
                      "The option to display bean cluster member weights for the BeenThere \n" +
                      "EJB will not be available.  Enable the WebSphere configuration service \n" +
                      "by setting the com.ibm.websphere.management.enableConfigMBean administrative \n" +
                      "service custom property to true. Then, restart the Application Server \n" +
                      "executing the BeenThere servlet and try again.";
                  throw new BeenThereException(message);
                }
                 
                // Construct an object name pattern for querying Cell
                // objects
                ObjectName cellObj = ConfigServiceHelper.createObjectName(null,
                        "Cell");
                // Query the Cell object instances
                ObjectName[] cellObjs = configService.queryConfigObjects(
                        session, null, cellObj, null);
                if (cellObjs.length!=0) {
                    // There should only be one Cell object returned
                    cellObj = cellObjs[0];
                    String cellName = (String) configService.getAttribute(
                            session, cellObj, "name");       
                    String cellType = (String) configService.getAttribute(
                            session, cellObj, "cellType");
                    // Only the value DISTRIBUTED marks the environment as Network Deployment. Any
                    // other cell type leaves websphereND false.
                    if (cellType.equals("DISTRIBUTED"))
                        websphereND=true;
                }               
                // Discard the session object
                configService.discard(session);
                // Set only after the session is discarded. An exception above skips both, so the
                // lookup is retried on the next request.
                webSphereNDInitDone = true;
            } catch (ConfigServiceException e) {
	        	String message = "A WebSphere failure occurred attempting to retrieve Cell information. \n" +
    		      "The option to display bean cluster member weights for the BeenThere \n" +
        		  "EJB will not be available.  Please restart the Application Server \n" +
    		      "executing the BeenThere servlet and try again.";
                throw new BeenThereException(message);
            } catch (ConnectorException e) {
	        	String message = "A WebSphere failure occurred attempting to retrieve Cell information. \n" +
    		      "The option to display bean cluster member weights for the BeenThere \n" +
        		  "EJB will not be available.  Please restart the Application Server \n" +
    		      "executing the BeenThere servlet and try again.";
                throw new BeenThereException(message);
            }
 
        }
        return websphereND;
    }

    /**
     * This method uses the AdminService to get the information on the current
     * server (node name, server name, and server process id)
     */
    private void setServletData() throws BeenThereException{
        // The three attributes are cached together. A JMException on any of them leaves
        // servletInitDone false, so all three are read again next time.
        if (!servletInitDone) {
       	
            try {
                AdminService adminService = AdminServiceFactory.getAdminService();
                ObjectName localServer = adminService.getLocalServer();
                nodeName = (String) adminService.getAttribute(localServer, "nodeName");
                serverName = (String) adminService.getAttribute(localServer, "name");
                serverPid = (String) adminService.getAttribute(localServer, "pid");
                servletInitDone = true;           
            } catch (JMException e) {
                e.printStackTrace();
	        	String message = "A WebSphere failure occurred attempting to retrieve Application Server \n" +
    		      "information.  Please restart the Application Server executing the \n" +
        		  "BeenThere servlet and try again.";
                throw new BeenThereException(message);
            }
        }
    }
 
    /**
     * This method instances a reference to the BeenThere EJB.  A JNDI name
     * lookup is used to look-up the EJB.
     */
    private void createEJB() throws BeenThereException{
        if (!ejbInitDone) {
            try {
                // Obtain an instance of the EJB
                Object ejbObject = ic.lookup("java:comp/env/BeenThereBean");
                // narrow is required to cast a remote home reference obtained over RMI-IIOP.
                BeenThereHome beenThereHome = (BeenThereHome) PortableRemoteObject
                        .narrow(ejbObject, BeenThereHome.class);
                // One EJB instance is created and reused for all requests until a failed call
                // triggers recreation.
                beenThere = beenThereHome.create();
                ejbInitDone = true;            
            } catch (CreateException e) {
                e.printStackTrace();
	        	String message = "The BeenThere EJB could not be created.  Please make sure the \n" +
	        	      "Application Server(s) on which the BeenThere EJB is installed are started.";
                throw new BeenThereException(message);
            } catch (NamingException e) {
	        	String message = "The BeenThere EJB could not be found.  Please make sure the \n" +
	        	  "Application Server(s) on which the BeenThere EJB is installed are started.";
               throw new BeenThereException(message);
            } catch (RemoteException e) {
                e.printStackTrace();
	        	String message = "The BeenThere EJB could not be created.  Please make sure the \n" +
	        	      "Application Server(s) on which the BeenThere EJB is installed are started.";
                throw new BeenThereException(message);
             }
        }

    }
 
    /**
     * This method invokes the BeenThere EJB method to return runtime
     * environment information.  One instance of this information is
     * created for each time the bean is hit
     * @param iterations Integer value indicating how many times the EJB should be hit
     * and environment data returned
     * @param beenThereServletBean Instance of the JavaBean used to pass information 
     * to and from the servlet and JSP.  Calculations on environment data and EJB execution times
     * are added to the bean.
     */
	private void generateEJBExecutionInfo(int iterations, BeenThereServletBean beenThereServletBean) {

        long ejbStartTime = 0;
        long ejbEndTime = 0;
        long ejbDiffTime = 0;
        long ejbTotalTime = 0;
        long ejbAverageTime = 0;
        boolean error = false;
 
        for (int i = 0; i < iterations; i++) {
            Hashtable envInfo = null;

            // Try up to 2 times to call the EJB if errors occur
            boolean success = false;
	        int r = 2;
	        // Each iteration calls the EJB at most twice. r counts the attempts left, and the loop
	        // ends on the first success or when r reaches 0. The error flag is cleared on success,
	        // so after the loop it reflects only the last attempt of this iteration.
	        while (r != 0 && !success) {
	            try {
	               	ejbStartTime = System.currentTimeMillis();
	               	envInfo = beenThere.getRuntimeEnvInfo();
	               	ejbEndTime = System.currentTimeMillis();
	               	success = true;
	               	error = false;
	            } catch (Exception e) {
		           	r--;
		           	error = true;
		           	e.printStackTrace();
		           	try {
		           		// Attempt to recreate the EJB - will work if the EJB component has been started
		           		ejbInitDone = false;
		           		// ejbInitDone was reset just above, so createEJB looks up the home again
		           		// and replaces beenThere before the next attempt. If that lookup throws,
		           		// its message is added instead of the final-retry message, and beenThere
		           		// keeps the old reference.
		           		createEJB();
	               	
		           		// If this is the last retry, give up
		           		if (r==0) {
				        	String message = "The call to the BeenThere EJB failed.  A retry was attempted, but was \n" +
				             "unsuccessful.  Please restart your Application Server(s) and try again.";
		           			beenThereServletBean.addMessage(message);
	               	}
	               	
	            } catch (BeenThereException bte) {
	               	beenThereServletBean.addMessage(bte.getMessage());
	            }
	            }	
	        }
 
	        // An error occurred, but the retry was successful
	        if (r==1 && !error) {
	        	String message = "An attempt to call the BeenThere EJB failed.  An automatic \n" +
	        	   "retry by the servlet was successful.  Make sure all Application \n" +
	        	   "Server(s) are running properly.";
	        	beenThereServletBean.addMessage(message);
	        }

        	// Only set values if the EJB call succeeded
        	if (!error) {               
        	
	        	// Create a new instance of an EJB Entry 
	        	BeenThereEJBEntry ejbEntry = new BeenThereEJBEntry();
            
	        	// Calculate the difference in the start and ending times
	        	// Depending on the systems running this servlet, it might be possible for this
	        	// value to be negative
	        	ejbDiffTime = ejbEndTime - ejbStartTime;
	        	// Calculate the total of all the EJB execution times
	        	ejbTotalTime += ejbDiffTime;
	        	// Collect the time difference in the EJB time table object
	        	ejbEntry.setEJBExecutionTime(ejbDiffTime);
 
	        	// Obtain the node name from the hashtable returned from BeenThere, and collect in the table
	        	String nodeName = null;
	        		// envInfo was assigned in this iteration's successful attempt, because !error
	        		// can only hold after success was set. It is reset to null at the top of each
	        		// iteration.
	        		nodeName = (String)envInfo.get(EJB_SERVER_NODE_NAME);
	        		ejbEntry.setEJBServerNodeName(nodeName);
 
	        	// Obtain the server name from the hashtable returned from BeenThere, and collect in the table
	        	String serverName = null;
	        		serverName = (String)envInfo.get(EJB_SERVER_NAME);
	        	ejbEntry.setEJBServerName(serverName);
 
	        	// Obtain the server process id from the hashtable returned from BeenThere, and collect in the table
	        	String serverPid = null;
	        		serverPid = (String)envInfo.get(EJB_SERVER_PROCESS_ID);
	        	ejbEntry.setEJBServerProcessId(serverPid);
 
	        	// Add the BeenThereEJBEntry to the table
	            beenThereServletBean.addEJBEntry(ejbEntry);
	        }
        }
        
        // If the last EJB call succeeded, set the total and average times.
        if (!error) {
        	beenThereServletBean.setEJBTotalExecutionTime(ejbTotalTime);
        	// A count of 0 or less runs no EJB calls and leaves error false. The total is then 0,
        	// and this guard keeps the average at 0 instead of dividing by zero.
        	if (iterations > 0) {
        		ejbAverageTime = ejbTotalTime / iterations;
        	}
        	beenThereServletBean.setEJBAverageExecutionTime(ejbAverageTime);	
        }
    }
 
    /**
     * This method queries the WebSphere Deployment Manager for the Cluster in
     * which the BeenThere EJB is installed and, if one is found, collects the
     * Cluster Member weights.
     * 
     * @param beenThereServletBean Instance of the JavaBean used to pass information 
     * to and from the servlet and JSP.  This method collects Cluster Member weight 
     * information and adds it to the bean.
     */
    private void getClusterMemberInfo(BeenThereServletBean beenThereServletBean) throws BeenThereException {
 
        boolean isClustered = false;
        AdminClient adminClient = null;
 
        // We must get the AdminClient from the Deployment Manager since only the
        // DeploymentManager has the MBeans for the purpose of the query
        try {
            AdminService adminService = AdminServiceFactory.getAdminService();
            // Cluster MBeans are queried on the Deployment Manager, not on the local server's
            // AdminService.
            adminClient = adminService.getDeploymentManagerAdminClient();
        } catch (AdminException e) {
            e.printStackTrace();
	        String message = "A WebSphere failure occurred attempting to create an AdminClient instance for the WebSphere Deployment Manager process.\n" +
            "Please verify that the WebSphere Deployment Manager is started and try again.";
            throw new BeenThereException(message);
        }
 
        /*
         * Query to see if the EJB is deployed in a Cluster
         */
        try {
        	ObjectName clusterObj = new ObjectName("WebSphere:*,type=Cluster");
            Set clusterObjs = adminClient.queryNames(clusterObj, null);

            if (clusterObjs != null && !clusterObjs.isEmpty()) {
	            String anEJBServerName = null;
	            String anEJBNodeName = null;
 
	            try {
	            	// The member lookup uses the server and node that answered this single EJB
	            	// call, so another call may reach a different cluster member.
	            	Hashtable envInfo = beenThere.getRuntimeEnvInfo();
	                anEJBServerName = (String) envInfo.get(EJB_SERVER_NAME);
	            	anEJBNodeName =  (String) envInfo.get(EJB_SERVER_NODE_NAME);
	            } catch (RemoteException e) {
	                e.printStackTrace();
		        	String message = "The call to the BeenThere EJB failed.  Please restart your Application Server(s) and try again.";
		        	throw new BeenThereException(message);
	            }
 
	            // Find the Cluster object that corresponds to the node name and server name where 
	            // the EJB in question is installed.
	            Iterator iter = clusterObjs.iterator();
	            // Stops at the first cluster whose getClusterMember returns data for the EJB's
	            // server and node. clusterObj then still holds that cluster's name and is used
	            // below.
	            while (iter.hasNext() && !isClustered) {
	                clusterObj = (ObjectName)iter.next();
	                ClusterMemberData clusterMemberData = (ClusterMemberData)adminClient.invoke(clusterObj, 
	                        "getClusterMember", new Object[] {anEJBServerName, anEJBNodeName}, 
	                        new String[] { "java.lang.String", "java.lang.String" });
 
	                // If none was found, the method will return null
	                if (clusterMemberData != null) 
	                    isClustered=true;  
	            }
            }

            // When no cluster matched, or no clusters exist, this block is skipped, and the check
            // after the try block reports that the EJB is not clustered.
            if (isClustered) {
            	// Get the name of the cluster based on the ObjectName
        		String clusterName = (String) adminClient.getAttribute(clusterObj, "clusterName");        	
                beenThereServletBean.setClusterName(clusterName);	                
	            ClusterWeightTableEntry[] weightTable = (ClusterWeightTableEntry[]) 
	                    adminClient.invoke(clusterObj, "getWeightTable", null, null);
 
	            // A null table is an error, while an empty array adds no member entries and raises
	            // no message.
	            if (weightTable == null) {
		        	String message = "The Cluster Member Weights table was empty for cluster " + clusterName + "\n" +
		        	    "Please make sure the WebSphere Deployment Manager is started.  Then restart the \n" +
			        	"Application Server executing the BeenThere servlet and try again.";
	                    throw new BeenThereException(message);
	            }

	            for (int i = 0; i < weightTable.length; i++) {
                
	                ClusterWeightTableEntry weightTableEntry = weightTable[i];
 
	                // Create a new instance of an EJB Member Entry                
	                BeenThereEJBMemberEntry ejbMemberEntry = 
	                    new BeenThereEJBMemberEntry();
 
	                // Obtain the node name from the weight table entry, and collect in the table
	                String nodeName = null;
	                nodeName = weightTableEntry.nodeName; 
	                ejbMemberEntry.setEJBServerNodeName(nodeName);
                
	                // Obtain the server name from the weight table entry, and collect in the table
	                String memberName = null;
	                memberName = weightTableEntry.memberName; 
	                ejbMemberEntry.setEJBServerName(memberName);
 
	                // Obtain the member weight of the BeenThere EJB server, and collect in the table
	                String weight = null;
	                weight = weightTableEntry.weight.toString(); 
	                ejbMemberEntry.setEJBServerWeight(weight);
 
	                beenThereServletBean.addEJBMemberEntry(ejbMemberEntry);
	            }
            }
        } catch (ConnectorException e) {
            e.printStackTrace();
        	String message = "A WebSphere failure occurred attempting to retrieve Cluster Member information. \n" +
        	 "Please make sure the WebSphere Deployment Manager is started.  Then restart the \n" +
        	 "Application Server executing the BeenThere servlet and try again.";
        	throw new BeenThereException(message);
        } catch (JMException e) {
            e.printStackTrace();
        	String message = "A WebSphere failure occurred attempting to retrieve Cluster Member information. \n" +
        	 "Please make sure the WebSphere Deployment Manager is started.  Then restart the \n" +
        	 "Application Server executing the BeenThere servlet and try again.";
        	throw new BeenThereException(message);
        } 
        
        if (!isClustered)
        {  
        	String message = "The BeenThere EJB was not installed in a Cluster, therefore there \n" +
        	"is no Cluster Member information to be displayed.";
        	throw new BeenThereException(message);
        }
    }
 
	/**
	 * Helper method used to get the count parameter value from the request
	 */
	private int getIterations(HttpServletRequest request)
	throws BeenThereException {
	
		String value = null;
		int iterations = 1;
		try {
			// The default is 1 when count is absent. Negative values are accepted and result in no
			// EJB calls.
			value = getParameterValueFromRequest(request, "count");
			if (value != null) {
				// Any text that is not a plain decimal int, such as "abc" or "5 ", throws
				// NumberFormatException. The rejected value is then shown in the message.
				Integer newInt = new Integer(value);
				iterations = newInt.intValue();
			}
		} catch (NumberFormatException e) {
			String message = "A numerical value must be entered for the number of bean iterations.  " + 
			   "The value [" + value + "] is not valid.";
			throw new BeenThereException(message);
		}
		return iterations;
	}
 
	/**
	 * Helper method used to get the stats parameter value from the request
	 */
	private boolean getStatsFlag(HttpServletRequest request) {
		boolean statsFlag = false;
		String value;
		value = getParameterValueFromRequest(request, "stats");
		// Only "true", in any letter case, enables statistics. Values such as "yes" or "1" count
		// as false.
		if (value != null && value.equalsIgnoreCase("true")) {
			statsFlag = true;
		}
 
		return statsFlag;
	}
 
	/**
	 * Helper method used to get the weights parameter value from the request
	 */
	private boolean getWeightsFlag(HttpServletRequest request) {
		boolean weightsFlag = false;
		String value;
		value = getParameterValueFromRequest(request, "weights");
		// Only "true", in any letter case, selects the weights view instead of EJB execution data.
		if (value != null && value.equalsIgnoreCase("true")) {
			weightsFlag = true;
		}
 
		return weightsFlag;
	}
	
	/**
	 * Generic request retrieve parameter value helper method
	 */
	private String getParameterValueFromRequest(HttpServletRequest request, String parameterName) {
		String[] parameterValues = null;
		String paramValue = null;
		parameterValues = request.getParameterValues(parameterName);
		if (parameterValues != null) {
			// When a parameter is repeated, only the first value is used. For example,
			// count=3&count=5 yields "3".
			paramValue = parameterValues[0];
		}
		return paramValue;
	}
}
