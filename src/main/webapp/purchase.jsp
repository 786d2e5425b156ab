<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.websphere.samples.i18nctx.currencyexchangelibrary.*" %>
<%! private static final String[][] CURRENCIES = { { "it_IT", "ITL" }, { "fr_FR", "FRF" }, { "de_DE", "DEM" },
		{ "es_ES", "ESP" }, { "en_GB", "GBP" }, { "pt_BR", "PTE" }, { "ja_JP", "JPY" }, { "ko_KR", "KRW" }, { "zh_CN", "CNY" } }; %>
<% CustomerJBean customer = (CustomerJBean) request.getAttribute("customerInfo");
	String error = (String) request.getAttribute("error"); %>
<html>
<head><title>Currency Exchange</title></head>
<body>
<h1>Currency Exchange</h1>
<p>Customer: <%= customer.getName() %>, account <%= customer.getAccount() %></p>
<p>Balance: <%= customer.getBalance() %> USD</p>
<% if (error != null && error.length() > 0) { %>
<p>Error: <%= error %></p>
<% } %>
<h2>Buy another currency with US dollars</h2>
<form method="post" action="CurrencyServlet">
<input type="hidden" name="command" value="buyother">
<p>US dollars: <input name="usamount">
<select name="currency">
<% for (int i = 0; i < CURRENCIES.length; i++) { %><option value="<%= CURRENCIES[i][0] %>"><%= Resources.getMsg(CURRENCIES[i][1]) %></option>
<% } %></select>
<input type="submit" value="Buy"></p>
</form>
<h2>Buy US dollars with another currency</h2>
<form method="post" action="CurrencyServlet">
<input type="hidden" name="command" value="buyusd">
<p>Amount: <input name="otheramount">
<select name="currency">
<% for (int i = 0; i < CURRENCIES.length; i++) { %><option value="<%= CURRENCIES[i][0] %>"><%= Resources.getMsg(CURRENCIES[i][1]) %></option>
<% } %></select>
<input type="submit" value="Buy"></p>
</form>
</body>
</html>
