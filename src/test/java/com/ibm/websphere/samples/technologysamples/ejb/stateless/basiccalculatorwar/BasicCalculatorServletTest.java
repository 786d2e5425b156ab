/*
 * Posts two operands and an operation to the calculator servlet and checks the result line.
 * Operands are parsed and the result is formatted in the locale of the request's Accept-Language.
 */
package com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorwar;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.samples.SampleWeb;

/** The BasicCalculator sample over HTTP: its form, the servlet, the EJB and BasicCalculator.jsp. */
public class BasicCalculatorServletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SampleWeb.start();
    }

    private static String calculate(String language, String operation, String operand1, String operand2) throws Exception {
        // Each call uses a new SampleWeb, so no session is carried between calculations.
        return new SampleWeb().post("/BasicCalculatorServlet", language, "operation", operation, "operand1", operand1, "operand2", operand2);
    }

    @Test
    public void computesTheFourOperationsInTheRequestLocale() throws Exception {
        assertTrue(new SampleWeb().get("/BasicCalculator.jsp", "en-US").contains("action=\"BasicCalculatorServlet\""));
        // Under en-US the comma groups thousands, so 1,234.5 + 2 = 1,236.5.
        assertTrue(calculate("en-US", "add", "1,234.5", "2").contains("Result: 1,234.5 add 2 = 1,236.5"));
        assertTrue(calculate("en-US", "subtract", "1.5", "4").contains("Result: 1.5 subtract 4 = -2.5"));
        // Under de-DE the roles swap: 1.234,5 is 1234.5, and times 2 it is 2469, printed with a
        // dot grouping as 2.469.
        assertTrue(calculate("de-DE", "multiply", "1.234,5", "2").contains("Result: 1.234,5 multiply 2 = 2.469"));
        // 7,5 / 2 = 3,75 with the German decimal comma.
        assertTrue(calculate("de-DE", "divide", "7,5", "2").contains("Result: 7,5 divide 2 = 3,75"));
    }

    @Test
    public void answersDivisionByZeroAndNonNumbersWithTheSampleMessages() throws Exception {
        // Division by zero is answered with a message page, not an HTTP error.
        assertTrue(calculate("en-US", "divide", "1", "0").contains("Message: Division by 0 is not a valid operation"));
        assertTrue(calculate("de-DE", "add", "abc", "1")
                .contains("Message: Not a valid number based on the locale, please enter a valid number"));
    }
}
