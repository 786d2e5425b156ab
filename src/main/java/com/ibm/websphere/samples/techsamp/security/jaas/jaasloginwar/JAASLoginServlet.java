/*
 * Authenticates a user through JAAS with the request's username and password parameters, then
 * shows who they are and what an EJB reports about the caller. init looks up the bean home once
 * and caches it in a field that every request then reads. On each request, doWork checks global
 * security, logs in, copies the Subject's principals and WSCredential public credentials into
 * request attributes, and calls the bean inside WSSubject.doAs. It then logs out and includes a
 * JSP. Login failures go to loginError.jsp; bean failures still go to dspCred.jsp, with ERR_MSG
 * set.
 */
package com.ibm.websphere.samples.techsamp.security.jaas.jaasloginwar;

import com.ibm.websphere.samples.techsamp.security.jaas.jaasloginejb.SampleBean;
import com.ibm.websphere.samples.techsamp.security.jaas.jaasloginejb.SampleBeanHome;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSLoginFailedException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import com.ibm.websphere.security.cred.WSCredential;

import java.rmi.RemoteException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JAASLoginServlet extends HttpServlet{
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String JAAS_LOGIN_JNDI = "java:comp/env/WSsamples/JAASLogin";
	public static final String DSP_CRED = "/dspCred.jsp";
	public static final String CONFIG_SEC = "/configSecurity.jsp";
	public static final String LOGINERROR = "/loginError.jsp";
	public static final String PRINCIPALS = "Principals";
	public static final String CREDENTIALS = "Credentials";
	public static final String EJB_MSG = "EJB_MSG";
	public static final String ERR_MSG = "ERR_MSG";
	
	/**
	 * Set once in init and shared by all requests; the doAs action reads it to create a bean for
	 * the authenticated caller.
	 */
	private SampleBeanHome sampleBeanHome = null;
	public JAASLoginServlet()
	{
		super();
	}
	
	/**
	 * Any lookup or narrowing failure becomes a ServletException, so the container does not put
	 * the servlet into service with a null home.
	 */
	public void init() throws ServletException
	{
		super.init();
		
		InitialContext ic = null;
		try
		{
			ic = new InitialContext();
			Object homeObject = ic.lookup(JAAS_LOGIN_JNDI);
			// The JNDI object is a remote RMI-IIOP home, so it is narrowed rather than cast
			// directly.
			sampleBeanHome  =  (SampleBeanHome) PortableRemoteObject.narrow
					(homeObject, SampleBeanHome.class );
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new ServletException("JAAS Sample "+ "SampleBean init"
					+ " failed: " + e.getMessage());
		}
	}
	public void doGet(HttpServletRequest req, HttpServletResponse resp) 
	throws ServletException,java.io.IOException
	{
		doWork(req,resp);
	}
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException,java.io.IOException
	{
		doWork(req,resp);
	}
	
	private void doWork(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException,java.io.IOException
	{
		req.getSession(true);
		resp.setContentType("text/html");
		ServletContext ctx = getServletConfig().getServletContext();

		//check to see if WSSecurity is being used 
		boolean isGlobalSecurityEnabled = WSSecurityHelper.isGlobalSecurityEnabled();
		
		// With global security off, no login is attempted; configSecurity.jsp is included and the
		// request ends.
		if(!isGlobalSecurityEnabled){
			RequestDispatcher rd = ctx.getRequestDispatcher(CONFIG_SEC);
			rd.include(req,resp);
			return;
		}

		/**
		 * Get HttpRequst parameters
		 */
		String username = req.getParameter(USERNAME);
		// A missing parameter yields null, which is passed as is to the callback handler; the
		// login module then decides the outcome.
		String password = req.getParameter(PASSWORD);
		
		LoginContext lc = null;
		try{
			/**
			 * Create a WSCallbackHandlerImpl instance and pass it to 
			 * WS Security.
			 */
			CallbackHandler wscbh = new WSCallbackHandlerImpl(username, password);
			/**
			 * Create a LoginContext instance
			 */
			lc = new LoginContext("WSLogin", wscbh);
		}
		catch(LoginException le)
		{
			System.out.println("JAAS Sample Authentication failed - Cannot create LoginContext." + le.getMessage());
			req.setAttribute(ERR_MSG,le.getMessage());
			RequestDispatcher rd = ctx.getRequestDispatcher(LOGINERROR);
			rd.include(req,resp);
			return;
		}
		
		if(lc != null)
		{
			try
			{
				lc.login();
			}
			catch(LoginException le)
			{
				Throwable root_exception = null;
				// Strips wrapper exceptions so the error page shows the underlying reason rather
				// than the generic login failure text.
				root_exception = determineCause(le);
				System.out.println("JAAS Sample Authentication failed to create Subject.");
				req.setAttribute(ERR_MSG,root_exception.getMessage());
				RequestDispatcher rd = ctx.getRequestDispatcher(LOGINERROR);
				rd.include(req,resp);
				return;
			}


			final Subject userSubject = lc.getSubject();
			Iterator it = null;
			Vector tempPrincipals = null;
			Vector tempCredentials = null;
			String ejbMessage = null;
			String ejbErrMsg = null;


			//loop through the Principals
			it = lc.getSubject().getPrincipals().iterator();
			tempPrincipals = new Vector();
			while(it.hasNext()){
				tempPrincipals.add(it.next().toString());
			}
			//loop through the Credentials
			req.setAttribute(PRINCIPALS, tempPrincipals);
			// Only public credentials of type WSCredential are listed; other credential types in
			// the Subject are ignored.
			it = lc.getSubject().getPublicCredentials(WSCredential.class).iterator();
			tempCredentials = new Vector();
			while(it.hasNext()){
				tempCredentials.add(it.next().toString());
			}
			req.setAttribute(CREDENTIALS, tempCredentials);


			// Now access the EJB method
			try
			{
				// doAs runs the action with userSubject as the caller identity, so getCallerInfo
				// on the bean sees the authenticated user; its result is cast to String.
				ejbMessage = (String)
				WSSubject.doAs(
						userSubject, new PrivilegedExceptionAction(){
							private String message = null;
							public Object run() throws Exception
							{
								// callerInfo is set for the successfully authenticated client.  
								// this method is run on behalf of that
								// authenticated caller by doAs.
								try {
									// create a bean instance
									SampleBean theBean = sampleBeanHome.create();
									return theBean.getCallerInfo();
								}
								catch(CreateException ce) {throw ce;}
								catch(RemoteException re) {throw re;}
							}
						});
				// Save EJB message in request for display purposes
				req.setAttribute(EJB_MSG, ejbMessage);
			}
			catch (SecurityException e)
			{
				// Each EJB error path still includes dspCred.jsp, so the principals and
				// credentials already stored are shown next to ERR_MSG; logout is skipped on these
				// paths.
				ejbErrMsg = "ERROR while executing doAs(), exception: " + e.getMessage();
				req.setAttribute(ERR_MSG,ejbErrMsg); 
				RequestDispatcher rd = ctx.getRequestDispatcher(DSP_CRED);
				rd.include(req,resp);
				return;
			} catch (PrivilegedActionException pe) {
				Exception e = pe.getException();
				ejbErrMsg = "ERROR while accessing EJB resource, exception: " + e.getMessage();
				req.setAttribute(ERR_MSG,ejbErrMsg); 
				RequestDispatcher rd = ctx.getRequestDispatcher(DSP_CRED);
				rd.include(req,resp);
				return;
			} catch (Exception e)
			{
				ejbErrMsg = "ERROR: " + e.getMessage();
				req.setAttribute(ERR_MSG,ejbErrMsg); 
				RequestDispatcher rd = ctx.getRequestDispatcher(DSP_CRED);
				rd.include(req,resp);
				return;
			}
			try
			{
				// Runs only after a successful bean call; a logout failure aborts with a
				// ServletException, and no page is included.
				lc.logout();
			}catch(LoginException le)
			{
				le.printStackTrace();
				throw new ServletException("JAAS Sample "+ "logout"
						+ " failed: " + le.getMessage());
			}
		}
		// On success, the page reads the PRINCIPALS, CREDENTIALS and EJB_MSG attributes.
		RequestDispatcher rd = ctx.getRequestDispatcher(DSP_CRED );
		rd.include(req,resp);
	}

	/**
	 * Walks the cause chain only through WSLoginFailedException and WSSecurityException (via
	 * getCause) and NamingException (via getRootCause), stopping at any other type or a null
	 * cause, and returns the deepest exception reached. For example, a WSLoginFailedException
	 * caused by a NamingException whose root cause is an IOException returns the IOException; any
	 * exception of another type is returned unchanged.
	 */
	public Throwable determineCause(Throwable e)
	{
		Throwable root_exception = e;
		Throwable temp_exception = null;
		while (true)
		{
			if (e instanceof WSLoginFailedException)
			{
				temp_exception = ((WSLoginFailedException) e).getCause();
			}
			else if (e instanceof WSSecurityException)
			{
				temp_exception = ((WSSecurityException) e).getCause();
			}
			else if (e instanceof NamingException)
			{
				temp_exception = ((NamingException) e).getRootCause();
			}
			else
			{
				break;
			}

			if (temp_exception == null)
			{
				break;
			}
			// Both variables advance together, so the next pass tests the newly reached cause and
			// the loop returns the last one found.
			e = temp_exception;
			root_exception = temp_exception;
		}
		return root_exception;
	}
}
