<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<bean:define id="version" name="com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm" scope="session" type="com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm"/>
<h1>Domain <bean:write name="com.ibm.datapower.dmi.console.form.DomainDetailForm" scope="session" property="name"/>: <bean:write name="version" property="name"/></h1>
<form action="domainVersionHistoryDetail.do" method="post">
<table>
<tr><td>Stored</td><td><bean:write name="version" property="dateStored"/></td></tr>
<tr><td>In use</td><td><bean:write name="version" property="currentImgSrc" filter="false"/></td></tr>
<tr><td>Comment</td><td><input type="text" name="description" value="<bean:write name="version" property="description"/>"/></td></tr>
</table>
<p><input type="submit" name="save" value="OK"/>
<input type="submit" name="apply" value="<bean:message key="button.apply"/>"/>
<input type="submit" name="action" value="Copy to another managed set"/>
<input type="submit" name="org.apache.struts.taglib.html.CANCEL" value="<bean:message key="button.cancel"/>"/></p>
</form>
