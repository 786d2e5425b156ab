<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.io.File, java.net.URLEncoder, org.apache.struts.util.ResponseUtils" %>
<%-- The stand-in console's browser of this server's files (see BrowseRemoteAction). --%>
<% File directory = (File) request.getAttribute("directory");
String returnTo = (String) request.getAttribute("returnTo");
String back = "browseRemote.do?returnTo=" + URLEncoder.encode(returnTo, "UTF-8") + "&path="; %>
<html>
<head><title>Browse the server</title></head>
<body>
<h1><%= ResponseUtils.filter(directory.getPath()) %></h1>
<% if (directory.getParentFile() != null) { %>
<p><a href="<%= ResponseUtils.filter(back + URLEncoder.encode(directory.getParent(), "UTF-8")) %>">..</a></p>
<% } %>
<form action="browseRemote.do" method="post">
<input type="hidden" name="returnTo" value="<%= ResponseUtils.filter(returnTo) %>"/>
<% for (File entry : (File[]) request.getAttribute("entries")) {
    if (entry.isDirectory()) { %>
<p><a href="<%= ResponseUtils.filter(back + URLEncoder.encode(entry.getPath(), "UTF-8")) %>"><%= ResponseUtils.filter(entry.getName()) %>/</a></p>
<%  } else { %>
<p><input type="radio" name="fileRadio" value="<%= ResponseUtils.filter(entry.getPath()) %>"/> <%= ResponseUtils.filter(entry.getName()) %></p>
<%  }
} %>
<p><input type="submit" name="select" value="OK"/> <input type="submit" name="cancel" value="Cancel"/></p>
</form>
</body>
</html>
