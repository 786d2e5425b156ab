<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<table border="1">
<tr><th>Managed set</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm" scope="session" property="subsetList">
<tr><td><bean:write name="row" property="name"/></td></tr>
</logic:iterate>
</table>
