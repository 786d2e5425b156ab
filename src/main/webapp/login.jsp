<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Currency Exchange</title></head>
<body>
<h1>Currency Exchange</h1>
<form method="post" action="CurrencyServlet">
<input type="hidden" name="command" value="login">
<p>Account: <input name="account"></p>
<p>Password: <input type="password" name="password"></p>
<p><input type="submit" value="Log in"></p>
</form>
</body>
</html>
