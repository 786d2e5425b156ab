<%@ page import="java.util.Iterator,java.util.Vector" %>
<% Vector principals = (Vector) request.getAttribute("Principals");
	Vector credentials = (Vector) request.getAttribute("Credentials"); %>
<html>
<head><title>JAAS Login: credentials</title></head>
<body>
<h1>JAAS Login: credentials</h1>
<h2>Principals</h2>
<% for (Iterator it = principals.iterator(); it.hasNext();) { %>
<p>Principal: <%= it.next() %></p>
<% } %>
<h2>Credentials</h2>
<% for (Iterator it = credentials.iterator(); it.hasNext();) { %>
<p>Credential: <%= it.next() %></p>
<% } %>
<h2>EJB</h2>
<% if (request.getAttribute("EJB_MSG") != null) { %>
<p><%= request.getAttribute("EJB_MSG") %></p>
<% } %>
<% if (request.getAttribute("ERR_MSG") != null) { %>
<p>Error: <%= request.getAttribute("ERR_MSG") %></p>
<% } %>
<p><a href="JAASLogin.html">Log in again</a></p>
</body>
</html>
