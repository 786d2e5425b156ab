<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.websphere.samples.technologysamples.ejb.stateless.basiccalculatorwar.BasicCalculatorJspBean" %>
<% BasicCalculatorJspBean bc = (BasicCalculatorJspBean) session.getAttribute("BCJspBean"); %>
<html>
<head><title>Basic Calculator</title></head>
<body>
<h1>Basic Calculator</h1>
<form method="post" action="BasicCalculatorServlet">
<p>Operand 1: <input name="operand1" value="<%= bc == null ? "" : bc.getOperand1() %>"></p>
<p>Operation:
<select name="operation">
<option value="add">add</option>
<option value="subtract">subtract</option>
<option value="multiply">multiply</option>
<option value="divide">divide</option>
</select></p>
<p>Operand 2: <input name="operand2" value="<%= bc == null ? "" : bc.getOperand2() %>"></p>
<p><input type="submit" value="Calculate"></p>
</form>
<% if (bc != null && bc.getMessage().length() > 0) { %>
<p>Message: <%= bc.getMessage() %></p>
<% } else if (bc != null) { %>
<p>Result: <%= bc.getOperand1() %> <%= bc.getOperation() %> <%= bc.getOperand2() %> = <%= bc.getResult() %></p>
<% } %>
</body>
</html>
