<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.CustomerJBean" %>
<% CustomerJBean customer = (CustomerJBean) request.getAttribute("customerInfo"); %>
<html>
<head><title>Currency Exchange</title></head>
<body>
<h1>Currency Exchange</h1>
<% if ("withdraw".equals(request.getAttribute("type"))) { %>
<p>Bought: <%= request.getAttribute("excAmt") %> <%= request.getAttribute("currency") %> for <%= request.getAttribute("usAmt") %> USD</p>
<% } else { %>
<p>Bought: <%= request.getAttribute("usAmt") %> USD for <%= request.getAttribute("excAmt") %> <%= request.getAttribute("currency") %></p>
<% } %>
<p>Customer: <%= customer.getName() %>, account <%= customer.getAccount() %></p>
<p>Balance: <%= customer.getBalance() %> USD</p>
<p><a href="CurrencyServlet?command=anotherExc">Another exchange</a></p>
</body>
</html>
