<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Collection, com.ibm.ws.console.core.error.IBMErrorMessage, org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<html>
<head><title>DataPower appliance console</title></head>
<body>
<p>
<a href="navigatorCmd.do?forwardName=DataPower.device.content.main">Appliances</a> |
<a href="navigatorCmd.do?forwardName=DataPower.managedset.content.main">Managed sets</a> |
<a href="navigatorCmd.do?forwardName=DataPower.firmware.content.main">Firmware</a> |
<a href="navigatorCmd.do?forwardName=DataPower.task.content.main">Tasks</a> |
<a href="navigatorCmd.do?forwardName=DataPower.Manager.config.view">Manager</a>
</p>
<%
Object errors = request.getAttribute("org.apache.struts.action.ERROR");
if (errors instanceof IBMErrorMessage[]) {
    for (IBMErrorMessage message : (IBMErrorMessage[]) errors) { %>
<p><%= message.getSeverity() %>: <%= message.getMessage() %></p>
<%  }
}
Collection cmdMessages = (Collection) request.getAttribute("cmdMessages");
if (cmdMessages != null) {
    for (Object message : cmdMessages) { %>
<p>message: <%= ResponseUtils.filter(String.valueOf(message)) %></p>
<%  }
}
Throwable cmdException = (Throwable) request.getAttribute("cmdException");
if (cmdException != null) { %>
<p>error: <%= ResponseUtils.filter(cmdException.getMessage()) %></p>
<% }
String connectURL = (String) session.getAttribute("connectURL");
if (connectURL != null) {
    session.removeAttribute("connectURL"); %>
<p>Web GUI: <a href="<%= ResponseUtils.filter(connectURL) %>"><%= ResponseUtils.filter(connectURL) %></a></p>
<% } %>
<tiles:insert attribute="body"/>
</body>
</html>
