package com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorwar;

import com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorejb.BasicCalculator;
import com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorejb.BasicCalculatorHome;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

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
 * Servlet used to retrieve data submitted from a form and feed it to
 * the BasicCalculator Stateless Session Bean. Then forward
 * the user to a JSP that will render the results.
 * 
 */

public class BasicCalculatorServlet extends HttpServlet {

	private BasicCalculator bc = null;
	private BasicCalculatorHome bcHome = null;
		
	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, java.io.IOException {
				
		performTask(req, res);
	}
	
	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, java.io.IOException {
		
		performTask(req, res);
	}
	
		public void performTask(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, java.io.IOException {
	 		
		String message = ""; //error message
		
		String operation = "";
		double operand1 = 0;
		double operand2 = 0;
		double result = 0;

		Locale locale = req.getLocale();
		// The request's locale is used both to parse the input and to format the output, so a
		// German browser can enter "1.234,5" and gets 1234.5 echoed back the same way.
		NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);

		try {
			
			//get operation from ui
			operation = req.getParameter("operation");
						
			//get operand1 and operand2 from ui
			operand1 = numberFormat.parse(req.getParameter("operand1")).doubleValue();
			// Both operands are parsed before the lookup, so invalid input never reaches the bean.
			// A missing parameter or operation ends up in the generic handler and becomes a
			// ServletException.
			operand2 = numberFormat.parse(req.getParameter("operand2")).doubleValue();

			//get an initial context
			InitialContext initCtx = new InitialContext();
	
			//lookup home
			Object homeObject = initCtx.lookup("java:comp/env/WSsamples/BasicCalculator");

			//cast to Home interface
			bcHome = (BasicCalculatorHome) PortableRemoteObject.narrow(
				homeObject, BasicCalculatorHome.class);

			//call create
			bc = bcHome.create();

			//call the operation indicated by the interface
			if (operation.equals("add")) {
				result = bc.makeSum(operand1, operand2);
			}
			else if (operation.equals("subtract")) {
				result = bc.makeDifference(operand1, operand2);
			}
			else if (operation.equals("multiply")) {
				result = bc.makeProduct(operand1, operand2);
			}
			else if (operation.equals("divide")) {
				// Zero divisors are caught here, before the bean is called. The result stays 0 and
				// the page still renders with the message.
				if(operand2 == 0) {
					message = "Division by 0 is not a valid operation";
				}
				else {
					result = bc.makeQuotient(operand1, operand2);
				}

			}

		}

		//if user does not enter a number in the field
		catch (NumberFormatException t) {
			message = "Not a valid number, please enter a valid number";
		}
		catch (ParseException s) {
			message = "Not a valid number based on the locale, please enter a valid number";
		}
		// handle any naming exceptions
		catch (NamingException ne) {
			ne.printStackTrace();
			// Lookup failures abort the request instead of showing a message on the page.
			throw new ServletException(ne);
		}		
		catch (Exception e) {
			// other exception occurred; just report it.
			e.printStackTrace();
			throw new ServletException(e);
		}

		//create an instance of BasicCalculatorJspBean
		BasicCalculatorJspBean bcJspBean = new BasicCalculatorJspBean();

		//set values
		bcJspBean.setResult(numberFormat.format(new Double(result)));
		// Operands are echoed even after an error. If operand2 fails to parse, operand1 keeps its
		// parsed value and operand2 shows 0.
		bcJspBean.setOperand1(numberFormat.format(new Double(operand1)));
		bcJspBean.setOperand2(numberFormat.format(new Double(operand2)));
		bcJspBean.setOperation(operation);
		bcJspBean.setMessage(message);

		//put it in the session
		HttpSession session = req.getSession(true);
		// The bean is stored in the session, so it outlasts this forward.
		session.setAttribute("BCJspBean", bcJspBean);

		//forward to the jsp to render the result
		RequestDispatcher rd = getServletContext().getRequestDispatcher("/BasicCalculator.jsp");
		rd.forward(req, res);
	}
}
