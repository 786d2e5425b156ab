<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Currency Exchange: error</title></head>
<body>
<h1>Currency Exchange: error</h1>
<p><%= request.getAttribute("excMsg") %></p>
<p><a href="login.jsp">Log in</a></p>
</body>
</html>
