<html>
<head><title>JAAS Login: security not enabled</title></head>
<body>
<h1>JAAS Login: security not enabled</h1>
<p>Global security is not enabled on this server. Enable it, restart the server and try again.</p>
</body>
</html>
