package com.ibm.websphere.samples.i18nctx.currencyexchangewar;

import com.ibm.websphere.i18n.context.InvocationInternationalization;
import com.ibm.websphere.i18n.context.UserInternationalization;
import com.ibm.websphere.samples.i18nctx.currencyexchangeejb.Exchange;
import com.ibm.websphere.samples.i18nctx.currencyexchangeejb.ExchangeHome;
import com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.AccInfoJBean;
import com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.CustomerJBean;
import com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.Resources;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Handles login, foreign-currency purchase (withdraw), USD purchase (deposit) and account reload.
 * Each request's messages come from the bundle for the invocation locale.
 */
public class CurrencyServlet extends HttpServlet {

	protected UserInternationalization userI18n = null;

	protected InvocationInternationalization invI18n = null;

	// url to lookup UserInternationalization object
	public static final String USERI18N_URL = "java:comp/websphere/UserInternationalization";

	/**
	 * The component's environment reference name for the Exchange home.
	 */
	public static final String EXCHANGE_EJBHOME = "java:comp/env/ejb/Exchange";

	private static final String CUSTOMER_ATTR = "customerInfo";

	protected static Exchange exc = null;

	
	/**
	 * Set on each request while the Resources lock is held.
	 */
	protected  Locale iLocale;

	protected ExchangeHome exchangeHome = null;

	protected AccInfoJBean accInfo = null;

	protected CustomerJBean customerInfo = null;

	protected String account;

	protected String name;

	protected String password;

	/**
	 * String that will be used to write to http response if an exception occurs
	 * on init()
	 */
	private String excMsg = null;

	private DecimalFormat twoDigits = new DecimalFormat("0.00");

	private DecimalFormatSymbols en = new DecimalFormatSymbols();

	/**
	 * Holds the raw keys until the first request replaces them with localized text at each
	 * dispatch.
	 */
	private String[] localizeStr = { "MSG1", "MSG2", "MSG3", "MSG4", "MSG5",
			"MSG6", "MSG7", "MSG8", "MSG9", "MSG10", "MSG12" };

	/**
	 * Message keys of all the strings used by servlet
	 */
	private static final String[] MSGKEYS = { "MSG1", "MSG2", "MSG3", "MSG4",
			"MSG5", "MSG6", "MSG7", "MSG8", "MSG9", "MSG10", "MSG12" };

	/*
	 * the initialization of this servlet looks up the Exchange EJB home and
	 * the UserInternationalization object used to read the invocation Locale
	 */
	public void init() throws ServletException {

		// ejb home lookup, narrowed through PortableRemoteObject

		try {
			Context initialContext = new InitialContext();
			Object homeObject = initialContext.lookup(EXCHANGE_EJBHOME);
			// The home is narrowed for RMI-IIOP. If the object is not a CORBA object or cannot be
			// narrowed, the exception is caught and recorded as an init failure.
			exchangeHome = (ExchangeHome) PortableRemoteObject.narrow(
					(org.omg.CORBA.Object) homeObject, ExchangeHome.class);
		} catch (Exception e) {
			// Only the last failure is kept, so a later lookup error replaces this message.
			excMsg = "ERROR: Cannot look-up Exchange EJB home:\n" + e;
		}

		// Lookup UserInternationalization object from JNDI

		try {

			Context initialContext = new InitialContext();
			userI18n = (UserInternationalization) initialContext
					.lookup(USERI18N_URL);

			// Gives access to the locale of the current invocation, read at each doPost.
			invI18n = userI18n.getInvocationInternationalization();

		} catch (NamingException ne) {
			excMsg = "Error: Cannot resolve UserInternationalization: "
					+ "Exception:\n" + ne;
		} catch (IllegalStateException ise) {
			excMsg = "Error: UserInternationalization is not available:\n"
					+ ise;
		}

	}

	public void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// GET requests are handled exactly as POST.
		doPost(request, response);

	}

	public void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// An init failure is not thrown. The servlet stays loaded, and every request is sent to
		// error.jsp with the stored message.
		if (null != excMsg) {
			request.setAttribute("excMsg", excMsg);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					"/error.jsp");
			rd.forward(request, response);
		} else {
			// Resources keeps one bundle for the whole class, set here and read later by getMsgs,
			// getRate and getCurrencyName. Holding the Resources.class lock until the response is
			// forwarded or written keeps this request's locale in force until then. It also makes
			// requests take turns writing and reading the shared iLocale and localizeStr fields.
			synchronized (Resources.class) {
			try {
				this.iLocale = invI18n.getLocale();
				
				// Unsupported invocation locales fall back to en_US. This runs before the country
				// check, so the completion below only ever sees a supported locale.
				if (!AccInfoJBean.isMyLocale(iLocale)) {
					this.iLocale = new Locale("en", "US");
				}
				// A locale given by language alone, with an empty country, is completed before the
				// bundle is chosen.
				if(this.iLocale.getCountry().equals("")){
					iLocale = AccInfoJBean.getCompleteLocale(iLocale);
				}
				
				Resources.setResourceBundle(this.iLocale);
				// Entries match MSGKEYS position by position, so index 10 holds MSG12 because
				// there is no MSG11. Keep both arrays in the same order.
				localizeStr = Resources.getMsgs(MSGKEYS);
				String command = request.getParameter("command");

				// first time request

				if (command.equals("login")) {
					verifyPrincipal(response, request);

				}

				// withdraw USD
				else if (command.equals("buyother")) {
					withdraw(request, response);
				}

				// deposit in Other
				else if (command.equals("buyusd")) {
					deposit(request, response);
				}

				// Did you want to go back to purchase()screen

				else if (command.equals("anotherExc")) {
					moreExchange(request, response);
				}

				else {
					request.setAttribute("excMsg",
							"ERROR: Internal Error - command not set");
					RequestDispatcher rd = getServletContext()
							.getRequestDispatcher("/error.jsp");
					rd.forward(request, response);
				}

			} catch (IllegalStateException ise) {
				String ctxMsg = "An anomaly occurred while accessing "
						+ "Invocation context:\n" + ise;
				request.setAttribute("excMsg", ctxMsg);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(
						"/error.jsp");
				rd.forward(request, response);
			}
			}
		}
	}

	/**
	 * Verify user credentials for access into the system. If success forwards
	 * to the .jsp with purchase interface. If failure, error message is
	 * written
	 */

	public void verifyPrincipal(HttpServletResponse response,
			HttpServletRequest request) throws ServletException, IOException {

		String error = "";
		String accountParam = request.getParameter("account");
		String passwordParam = request.getParameter("password");
		// A missing parameter stays null, and surrounding whitespace is ignored. Both null and
		// blank count as not entered.
		String account = accountParam == null ? null : accountParam.trim();
		String password = passwordParam == null ? null : passwordParam.trim();

		if (account == null || account.length() == 0) {
			error = this.localizeStr[0];
			// invalid account

			response.setContentType("text/html;charset=UTF-8");
			PrintWriter out = response.getWriter();

			out.println("<HTML>");

			out
					.println(" <script language=\"JavaScript\" src=\"/WSsamples/scripts//browserStyle.js\"></script> ");

			out.println("<HEAD><TITLE>" + localizeStr[2] + "</TITLE></HEAD>");

			out.println(error + "</center></font><p>");
			out.println("<BR><BR><A href=\"login.jsp\"><B>" + localizeStr[3]
					+ "</B></A>");
			out.println("</BODY></HTML>");
		}

		else if (password == null || password.length() == 0) {
			error = this.localizeStr[1];
			// invalid password

			response.setContentType("text/html;charset=UTF-8");
			PrintWriter out = response.getWriter();

			out.println("<HTML>");

			out
					.println(" <script language=\"JavaScript\" src=\"/WSsamples/scripts//browserStyle.js\"></script> ");

			out.println("<HEAD><TITLE>" + localizeStr[2] + "</TITLE></HEAD>");

			out.println(error + "</center></font><p>");
			out.println("<BR><BR><A href=\"login.jsp\"><B>" + localizeStr[3]
					+ "</B></A>");
			out.println("</BODY></HTML>");
		}

		else {
			try {

				// Each operation creates its own Exchange bean and removes it once the result is
				// obtained.
				Exchange exc = exchangeHome.create();

				CustomerJBean customerInfo = exc.verifyPrincipal(account,
						password);
				if (customerInfo != null) {
					exc.remove();

					// The earlier session is dropped before the customer is stored. No attribute
					// from it then carries over into the logged-in session.
					HttpSession oldSession = request.getSession(false);
					if (oldSession != null) {
						oldSession.invalidate();
					}
					request.getSession(true).setAttribute(CUSTOMER_ATTR,
							customerInfo);

					request.setAttribute("customerInfo", customerInfo);
					request.setAttribute("error", "");
					RequestDispatcher rd = getServletContext()
							.getRequestDispatcher("/purchase.jsp");
					rd.forward(request, response);
				} else {
					response.setContentType("text/html;charset=UTF-8");
					PrintWriter out = response.getWriter();

					out.println("<HTML>");
					out
							.println(" <script language=\"JavaScript\" src=\"/WSsamples/scripts//browserStyle.js\"></script> ");
					out.println("<HEAD><TITLE>" + localizeStr[2]
							+ "</TITLE></HEAD>");

					out.println("<BODY BGCOLOR=\"#FFFFEE\"><font size = 5>"
							+ localizeStr[2]);
					out.println("</font><p>");

					out.println("<BR><BR><A href=\"login.jsp\"><B>"
							+ localizeStr[3] + "</B></A>");
					out.println("</BODY></HTML>");
				}

			} catch (Exception e) {

				response.setContentType("text/html;charset=UTF-8");
				PrintWriter out = response.getWriter();

				out.println("<HTML><HEAD><TITLE>" + localizeStr[2]
						+ "</TITLE></HEAD>");
				out.println("<BODY BGCOLOR=\"#FFFFEE\">"
						+ "<font color = red size = 5>" + localizeStr[2]);
				out.println("</font><p>");
				out.println(localizeStr[4]);

				e.printStackTrace(out);

				out.println("<BR><BR><A href=\"login.jsp\"><B>"
						+ localizeStr[3] + "</B></A>");
				out.println("</BODY></HTML>");

			}
		}
	}

	/*
	 * given the currency and the amount of US $ the user wants to withdraw and
	 * the exchange rate this method calculates the amount of foreign currency
	 * and subsequently decreases a user's balance if success calls .jsp
	 * screen for displaying, if error returns to the purchase screen with the
	 * error message
	 */

	protected void withdraw(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		double withdrawAmt = 0; // amount to withdraw from user's account/
		// balance
		double excAmt = 0; // amount of FC
		// the user has bought

		String error = ""; // error message, empty if none

		// Every command except login needs a customer stored in the session at login. Without one,
		// the request goes to the error page.
		CustomerJBean customerInfo = getSessionCustomer(request);
		if (customerInfo == null) {
			forwardNoCustomer(request, response);
			return;
		}

		String unitsParam = request.getParameter("usamount"); // amount of US$
		// to be withdrawn
		String units = unitsParam == null ? null : unitsParam.trim();
		String currency = request.getParameter("currency").trim(); // currency
		// user buys

		if (units != null && units.length() != 0) {
			// make sure that units asked to withdraw is >0 and is numeric
			boolean validAmount = false;
			try {
				withdrawAmt = Double.parseDouble(units);

				if (withdrawAmt <= 0) {
					error = localizeStr[6];
				} else {
					validAmount = true;
				}
			} catch (NumberFormatException e) {
				error = localizeStr[7];
			}

			if (validAmount) {
				// get the buyDollar rate for the "other" currency
				double excRate = this.getRate(currency);

				// The separator is forced to '.' so the text from twoDigits always goes back
				// through Double.parseDouble. The default symbols follow the default locale and
				// may use ','.
				en.setDecimalSeparator('.');

				twoDigits.setDecimalFormatSymbols(en);
				excAmt = withdrawAmt * excRate;
				// Rounds to cents through the "0.00" pattern, for example 10 * 1.5678 = 15.678 ->
				// "15.68" -> 15.68. The minimum check below uses the rounded value.
				excAmt = Double.parseDouble(twoDigits.format(excAmt));
				withdrawAmt = Double
						.parseDouble(twoDigits.format(withdrawAmt));
				// Rejects a purchase yielding under one unit of the other currency. For example,
				// 0.5 USD at rate 1.5 gives 0.75.
				if (excAmt < 1) {
					error = localizeStr[10];// exchanged amount is less
											// than 1
				}
			}

		} else {
			error = localizeStr[5];
		}

		// Runs after the amount checks and replaces their message when it fails. The balance comes
		// from the session copy, which is refreshed after every withdraw, deposit and reload.
		if (withdrawAmt > customerInfo.getBalance()) {
			error = localizeStr[8];
		}

		if (error.length() > 0) {
			// call .jsp with error message back to the purchase() section

			try {
				request.setAttribute("customerInfo", customerInfo);
				request.setAttribute("error", error);
				RequestDispatcher rd = getServletContext()
						.getRequestDispatcher("/purchase.jsp");
				rd.forward(request, response);
			} catch (Exception e) {
				response.setContentType("text/html;charset=UTF-8");
				PrintWriter out = response.getWriter();

				out.println("<HTML><HEAD><TITLE>" + localizeStr[9]
						+ "</TITLE></HEAD>");
				out.println("<BODY><font color = red>" + localizeStr[9]
						+ "</font><br>");
				e.printStackTrace(out);

				out.println("</BODY></HTML>");

			}
		} else {
			// successful account access and validity checks
			// make a purchase in all the beans involved

			try {
				Exchange exc = exchangeHome.create();
				customerInfo = exc.withdraw(customerInfo.getAccount(),
						withdrawAmt);
				// The bean returned by the Exchange replaces the session copy, so the next balance
				// check sees the post-withdraw balance.
				request.getSession().setAttribute(CUSTOMER_ATTR, customerInfo);

				exc.remove();
				// call .jsp to display account balance for current locale and
				// purchase
				request.setAttribute("type", "withdraw");
				request.setAttribute("usAmt", Double.toString(withdrawAmt));
				request.setAttribute("excAmt", Double.toString(excAmt));
				request.setAttribute("customerInfo", customerInfo);
				String currencyName = this.getCurrencyName(currency);
				request.setAttribute("currency", currencyName);
				RequestDispatcher rd = getServletContext()
						.getRequestDispatcher("/accountInfo.jsp");
				rd.forward(request, response);
			} catch (Exception e) {
				response.setContentType("text/html;charset=UTF-8");
				PrintWriter out = response.getWriter();

				out.println("<HTML><HEAD><TITLE>" + localizeStr[9]
						+ "</TITLE></HEAD>");
				out.println("<BODY><font color = red>" + localizeStr[9]
						+ "</font><br>");
				e.printStackTrace(out);

				out.println("</BODY></HTML>");
			}

		}
	}

	/*
	 * given the currency and the amount in "other" currency the user wants to
	 * deposit and the exchange rate this method calculates the amount of USD
	 * and adds it to the user's balance; if success displays screen with
	 * user's status, if failure displays screen stating reason
	 */
	protected void deposit(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		double otherAmt = 0; // amount of foreign currency
		// which is converted to USD

		double depositAmt = 0; // amount of USD to be added into the user's
		// account

		String error = ""; // error message, empty if none

		CustomerJBean customerInfo = getSessionCustomer(request);
		if (customerInfo == null) {
			forwardNoCustomer(request, response);
			return;
		}

		String unitsParam = request.getParameter("otheramount"); // amount of
		// FC to exchange
		String units = unitsParam == null ? null : unitsParam.trim();

		String currency = request.getParameter("currency").trim(); // currency
		// user sells

		if (units != null && units.length() != 0) {
			// make sure that units is > 0 and numeric
			boolean validAmount = false;

			try {
				otherAmt = Double.parseDouble(units);
				if (otherAmt <= 0) {
					error = localizeStr[6];
				} else {
					validAmount = true;
				}

			} catch (NumberFormatException e) {
				error = localizeStr[7];
			}

			if (validAmount) {
				// calculate the amount to deposit to the account
				double excRate = this.getRate(currency); // get the exchange
				// rate

				depositAmt = otherAmt * (1 / excRate);
				en.setDecimalSeparator('.');

				twoDigits.setDecimalFormatSymbols(en);
				otherAmt = Double.parseDouble(twoDigits.format(otherAmt));
				depositAmt = Double
						.parseDouble(twoDigits.format(depositAmt));
				// The deposited USD, after rounding to cents, must be at least 1.
				if (depositAmt < 1) {
					error = localizeStr[10];
				}
			}
		} else {
			error = localizeStr[5];
		}

		// call .jsp with error message back to the purchase() section

		if (error.length() > 0) {
			try {

				request.setAttribute("error", error);
				request.setAttribute("customerInfo", customerInfo);
				RequestDispatcher rd = getServletContext()
						.getRequestDispatcher("/purchase.jsp");
				rd.forward(request, response);
			} catch (Exception e) {
				response.setContentType("text/html;charset=UTF-8");
				PrintWriter out = response.getWriter();

				out.println("<HTML><HEAD><TITLE>" + localizeStr[9]
						+ "</TITLE></HEAD>");
				out.println("<BODY><font color = red>" + localizeStr[9]
						+ "</font><br>");
				e.printStackTrace(out);

				out.println("</BODY></HTML>");
			}

			// Stops here so no Exchange call is made when validation failed.
			return;
		}

		try {

			/*
			 * successful validity checks: deposits the amount and forwards to
			 * the account info page; if error, writes an error page
			 */

			Exchange exc = exchangeHome.create();
			customerInfo = exc.deposit(customerInfo.getAccount(),
					depositAmt);
			// Keeps the session copy in step with the balance after the deposit.
			request.getSession().setAttribute(CUSTOMER_ATTR, customerInfo);

			exc.remove();

			request.setAttribute("type", "deposit");
			request.setAttribute("usAmt", Double.toString(depositAmt));
			request.setAttribute("excAmt", Double.toString(otherAmt));
			request.setAttribute("customerInfo", customerInfo);
			String currencyName = this.getCurrencyName(currency);
			request.setAttribute("currency", currencyName);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					"/accountInfo.jsp");
			rd.forward(request, response);

		}catch( Exception e){
			response.setContentType("text/html;charset=UTF-8");
			PrintWriter out = response.getWriter();

			out.println("<HTML><HEAD><TITLE>" + localizeStr[9]
					+ "</TITLE></HEAD>");
			out.println("<BODY><font color = red>" + localizeStr[9]
					+ "</font><br>");
			e.printStackTrace(out);

			out.println("</BODY></HTML>");
		}
		
	}

	/*
	 * AnotherExchange - successful calls updateCustomer() and returns to the
	 * purchase and/or deposit interface if error, error message is displayed
	 */

	protected void moreExchange(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		/*
		 * try to reload user's account information if success forwards to the
		 * purchase screen else displays an error message
		 */

		CustomerJBean customerInfo = getSessionCustomer(request);
		if (customerInfo == null) {
			forwardNoCustomer(request, response);
			return;
		}

		try {
			Exchange exc = exchangeHome.create();
			customerInfo = exc.updateCustomer(customerInfo
					.getAccount());
			exc.remove();
			// Stores the reloaded account so later checks use current data.
			request.getSession().setAttribute(CUSTOMER_ATTR, customerInfo);

			request.setAttribute("error", "");
			request.setAttribute("customerInfo", customerInfo);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					"/purchase.jsp");
			rd.forward(request, response);

		} catch (Exception e) {
			response.setContentType("text/html;charset=UTF-8");
			PrintWriter out = response.getWriter();

			out.println("<HTML><HEAD><TITLE>Unexcepted Error</TITLE></HEAD>");
			out.println("<BODY><font color = red>" + localizeStr[9]
					+ "</font><br>");
			out.println(e.getMessage() + "</BODY></HTML>");
		}
	}

	/**
	 * Get an exchange rate value for the specified locale.
	 */
	public double getRate(String localeStr) {
		// The bundle text for the locale key must be a number, otherwise parseDouble throws
		// NumberFormatException.
		return Double.parseDouble(Resources.getMsg(localeStr));
	}

	/**
	 * Get Currency name on the locale for display purpose it saved in the
	 * property files of the sample
	 */

	private String getCurrencyName(String currency) {
		String currencyKey = null;
		String result = null;

		// Maps the submitted locale string to a currency-name key. Any other value leaves
		// currencyKey null before the lookup.
		if (currency.equals("it_IT"))
			currencyKey = "ITL";
		else if (currency.equals("fr_FR"))
			currencyKey = "FRF";
		else if (currency.equals("de_DE"))
			currencyKey = "DEM";
		else if (currency.equals("es_ES"))
			currencyKey = "ESP";
		else if (currency.equals("en_GB"))
			currencyKey = "GBP";
		else if (currency.equals("pt_BR"))
			currencyKey = "PTE";
		else if (currency.equals("ja_JP"))
			currencyKey = "JPY";
		else if (currency.equals("ko_KR"))
			currencyKey = "KRW";
		else if (currency.equals("zh_CN"))
			currencyKey = "CNY";

		return Resources.getMsg(currencyKey);

	}

	private CustomerJBean getSessionCustomer(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		// getSession(false) so a lookup never creates a session for an anonymous request.
		return session == null ? null : (CustomerJBean) session
				.getAttribute(CUSTOMER_ATTR);
	}

	private void forwardNoCustomer(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		request.setAttribute("excMsg", "ERROR: No customer is logged in");
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				"/error.jsp");
		rd.forward(request, response);
	}

	public String getServletInfo() {
		return "Currency Exchange Servlet";
	}
}
