/*
 * Stand-in of the WebSphere admin console's BrowseRemoteForm (not the product's code): what the
 * user picked in the console's browser of the server's files; each result is "path:node".
 */
package com.ibm.ws.console.core.form;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class BrowseRemoteForm extends ActionForm {

    private List results = new ArrayList();
    private String fileRadio = "";
    private String selectedItem = "";
    private List nodesList = new ArrayList();

    public List getResults() {
        return results;
    }

    public String getFileRadio() {
        return fileRadio;
    }

    public void setFileRadio(String fileRadio) {
        this.fileRadio = fileRadio;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public List getNodesList() {
        return nodesList;
    }
}
