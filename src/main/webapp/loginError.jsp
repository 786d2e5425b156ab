<html>
<head><title>JAAS Login: login failed</title></head>
<body>
<h1>JAAS Login: login failed</h1>
<p>Error: <%= request.getAttribute("ERR_MSG") %></p>
<p><a href="JAASLogin.html">Log in again</a></p>
</body>
</html>
