<%@ page import="java.util.ArrayList, java.util.Arrays" %>
<%-- The steps of the new managed set wizard; the actions add or remove the firmware step. --%>
<%
ArrayList steps = (ArrayList) session.getAttribute("NEWMANAGEDSET_STEPARRAY");
if (steps == null) {
    steps = new ArrayList(Arrays.asList("DataPower.managedset.new.step1", "DataPower.managedset.new.step2", "DataPower.managedset.new.step3"));
    session.setAttribute("NEWMANAGEDSET_STEPARRAY", steps);
    session.setAttribute("NEWMANAGEDSET_STEPARRAYSUBSTEP_ARRAY", new ArrayList(Arrays.asList(Boolean.FALSE, Boolean.FALSE, Boolean.FALSE)));
}
%>
<ol>
<% for (Object step : steps) { %><li><bean:message key="<%= (String) step %>"/></li>
<% } %>
</ol>
