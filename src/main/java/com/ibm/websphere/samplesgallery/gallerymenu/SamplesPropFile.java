package com.ibm.websphere.samplesgallery.gallerymenu;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.transform.TransformerException;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extracts sample definitions from the samples XML files and builds
 * the samples gallery tree structure.
 */

public class SamplesPropFile {
    private DefaultMutableTreeNode root_ = null;
    private CachedXPathAPI xpathAPI;
    private String welcomeURL = null;
    /**
     * Node ids continue across every addFile call and are never reset, even when loadFile is
     * called again. Every tree node gets an id unique within this instance.
     */
    int idCounter = 0;

    /**
     * Constructor.
     */
    public SamplesPropFile() {
        // One XPath API instance is reused for every document and query this object evaluates.
        xpathAPI = new CachedXPathAPI();
    }
    
    /**
     * Retrieve the XML file and extract the sample definitions from Local file
     * @param fileName
     */
    public DefaultMutableTreeNode loadFile(String fileName) throws SamplesPropFileException {

        // Create the samples tree
        root_ = new DefaultMutableTreeNode();

            Node samplesFileRootNode =
                getXMLFileRoot(fileName);
            addFile(samplesFileRootNode);
            String WAS_INSTALL_ROOT = System.getProperty("was.install.root");
            // When was.install.root is unset, the path becomes "null/samples/config". listFiles
            // returns null for a missing or non-directory path, so the loop guard below then adds
            // no extra files.
            File confDir = new File(WAS_INSTALL_ROOT + "/samples/config");
            File[] pmeConfFiles = confDir.listFiles(new ConfFileFilter());
            // Each config file goes into the same root_. Category nodes that already exist under a
            // name are reused, so products from several files merge into one tree.
            for (int i = 0; ((pmeConfFiles != null) && (i < pmeConfFiles.length)); i++) {
                Node confFileRootNode =
                    getXMLFileRoot(pmeConfFiles[i].getAbsolutePath());
                addFile(confFileRootNode);
            }
            // The welcome URL is read only from the main samples file. If it has no Welcome/@url,
            // welcomeURL keeps whatever an earlier load set.
            try {
                Node welcomeNode =
                    xpathAPI.selectSingleNode(
                        samplesFileRootNode,
                        "//Welcome/@url");
                if (welcomeNode != null) {
                    welcomeURL = welcomeNode.getNodeValue();
                }
            } catch (TransformerException e) {
                throw new SamplesPropFileException(e);
            }
        return root_;
    }
    
    /**
     * Add file and update tree structure.
     * @param samplesFileRootNode
     */
    private void addFile(Node samplesFileRootNode)
        throws SamplesPropFileException {

        try {
            NodeList earTagList =
                xpathAPI.selectNodeList(samplesFileRootNode, "//SampleEar");
                
            // Split samples by install status; installed and running samples are added first
            List installedSamples = new ArrayList();
            List installableSamples = new ArrayList();

            populateSampleLists(installedSamples, installableSamples, earTagList);


            // This cache is per file. A path seen in an earlier file misses here, but
            // addCategoriesToTree finds its nodes by name instead of adding duplicates.
            HashMap cachedCategoryPaths = new HashMap();

            // Installed samples are added before installable ones, so "InstalledSamples" becomes
            // the first child of root whenever both exist. Each call returns the next free id.
            idCounter =
                addSamplesByStatus(
                    installedSamples,
                    cachedCategoryPaths,
                    idCounter);
                    
            idCounter =
                addSamplesByStatus(
                    installableSamples,
                    cachedCategoryPaths,
                    idCounter);
                    
        } catch (TransformerException e) {
            throw new SamplesPropFileException(e);
        }
    }

    /**
     * Scans the SampleEar nodes in the samples xml file and updates a list of
     * SampleInfo objects. Each SampleInfo object has a "Status" property. SampleInfo objects
     * are categorized into two lists depending on whether or not their status is installed or 
     * running.
     * @param earTags NodeList of SampleEar nodes from samples xml file
     * @param installedSamples a list to be updated with sample objects that are installed or running.
     * @param installableSamples a list to be updated with sample objects that are installable.
     */
    private void populateSampleLists(
        List installedSamples,
        List installableSamples,
        NodeList earTags) throws SamplesPropFileException {
        
        List runningApps = getRunningApps();
        List installedApps = getInstalledApps();
        
        try {
            for (int i = 0; i < earTags.getLength(); i++) {
                Node sampleEarNode = earTags.item(i);

                String sampleNameFromXML =
                    xpathAPI.eval(sampleEarNode, "applicationName").toString();
                sampleNameFromXML = sampleNameFromXML.trim();

                NodeList samplesList =
                    xpathAPI.selectNodeList(
                        sampleEarNode,
                        "Sample[displayname]");
                
                // Skip all SampleEars with no samples
                if (samplesList == null || samplesList.getLength() == 0) {
                    continue;
                }
                
                SampleInfo sampleInfo = new SampleInfo(sampleEarNode, samplesList);

                // Running is checked first, so a name in both lists is shown as running. Names
                // must match exactly after trimming, including case.
                if (runningApps.contains(sampleNameFromXML)) {
                    // running
                    sampleInfo.setStatus(MenuNode.RUNNING_SAMPLE);
                    installedSamples.add(sampleInfo);

                } else if (installedApps.contains(sampleNameFromXML)) {
                    // installed
                    sampleInfo.setStatus(MenuNode.STOPPED_SAMPLE);
                    installedSamples.add(sampleInfo);

                } else {
                    // installable
                    sampleInfo.setStatus(MenuNode.INSTALLABLE_SAMPLE);
                    installableSamples.add(sampleInfo);
                }
            }
           
        } catch(TransformerException e ) {
            throw new SamplesPropFileException(e);
        }       
    }

    /**
     * '/', ' ' and ':' are kept as they are. Every other char goes through URLEncoder one at a
     * time. For example, "C:/my dir/#1.xml" becomes "C:/my dir/%231.xml", and 'é' becomes
     * "%C3%A9".
     */
    private String encodeFilePath(String filePath) throws UnsupportedEncodingException {
        StringBuffer encodedFilePath = new StringBuffer();

        for(int i = 0; i < filePath.length(); i++) {
            char c = filePath.charAt(i);
            switch(c) {
                case '/' :
                case ' ' :
                case ':' :
                    encodedFilePath = encodedFilePath.append(c);
                    break;
                default:
                    encodedFilePath = encodedFilePath.append(
                            URLEncoder.encode(new Character(c).toString(),"UTF-8"));
                    break;
            }
        }
        return encodedFilePath.toString();
    }
    
    
    private Node getXMLFileRoot(String filePath) throws SamplesPropFileException {
        // Parse the XML file
        DOMParser parser = new DOMParser();

        try {
            // Any parse or encoding failure, such as a missing file, is wrapped in
            // SamplesPropFileException.
            parser.parse(encodeFilePath(filePath));
        } catch (Exception e) {
            throw new SamplesPropFileException(e);
        }
        
        return parser.getDocument();
    
    }
    
    /**
     * Adds a list of SampleEar nodes from an xml file to the tree according to
     * status. This is intended to be used to add SampleInfo in various lists of 
     * objects that have a status.
     * @param sampleInfo - a list of SampleInfo.
     * @param cachedCategoryPaths - a map of category paths to their tree nodes.
     * @param idCounter - identifier for tree nodes
     * @return the updated identifier value.
     */
    private int addSamplesByStatus(
      List sampleInfo,
      HashMap cachedCategoryPaths,
      int idCounter) throws SamplesPropFileException  {
        
        for(int i = 0; i < sampleInfo.size(); i++ ) {
            SampleInfo currentSampleInfo = (SampleInfo) sampleInfo.get(i);
            Node sampleEarNode = currentSampleInfo.getSampleEarNode();
            NodeList samplesList = currentSampleInfo.getSamplesList();
            int samplesStatus = currentSampleInfo.getStatus();
            // The path is ["product"] or ["product", "category"]. The status root is then inserted
            // at index 0, giving for example ["InstalledSamples", "product", "category"]. This
            // must happen before the list is used as a cache key.
            ArrayList categoryPath = getCategoryPathForSampleEar(sampleEarNode);
            // 0 = running, 1 = installed
            if ((samplesStatus == MenuNode.RUNNING_SAMPLE) || (samplesStatus == MenuNode.STOPPED_SAMPLE)) {
                categoryPath.add(0,"InstalledSamples");
            }
            else {
                categoryPath.add(0,"InstallableSamples");
            }

            // addSamplesToTree returns how many ids it used, covering both category and sample
            // nodes. Adding that here keeps the caller's counter in step.
            idCounter +=
                addSamplesToTree(
                    sampleEarNode,
                    samplesList,
                    samplesStatus,
                    categoryPath,
                    cachedCategoryPaths,
                    idCounter);
        }

        return idCounter;
    }
    
     /**
     * This is helper function for addSamplesByStatus. This will add samples to the tree.
     * @param samplesList   nodes of samples element
     * @param samplesStatus  Status of samples 
     * @return number of nodes added to the tree, including new category nodes
     */
    private int addSamplesToTree(
        Node sampleEarNode,
        NodeList samplesList,
        int samplesStatus,
        ArrayList categoryPath,
        Map cachedCategoryPaths,
        int idCounter)
        throws SamplesPropFileException {

        int nodeCounter = 0;
        String displayName;
        
        // ArrayList keys compare by content, so an equal path built for another SampleEar finds
        // the same node. A list must not change after it is stored as a key.
        DefaultMutableTreeNode targetCategoryPtr = 
            (DefaultMutableTreeNode)cachedCategoryPaths.get(categoryPath);

        if (targetCategoryPtr == null) {
            
            int categoryNodesAdded =
                addCategoriesToTree(categoryPath, cachedCategoryPaths, idCounter);
                
            // New category nodes took the ids starting at idCounter, so samples must begin after
            // them.
            idCounter += categoryNodesAdded;
            nodeCounter += categoryNodesAdded;

            targetCategoryPtr = 
                (DefaultMutableTreeNode)cachedCategoryPaths.get(categoryPath);
        }
        
        try {
            
            for (int i = 0; i < samplesList.getLength(); i++) {
                Node sampleNode = samplesList.item(i);

                displayName =
                    xpathAPI
                        .selectSingleNode(sampleNode, "displayname/text()")
                        .getNodeValue().trim();
                        
                String urlPrefix;
                // Any failure, including a missing attribute, falls back to "WSsamples".
                try {
                    urlPrefix = 
                        xpathAPI
                            .selectSingleNode(sampleEarNode, "ancestor::WebSphereSamples/@urlprefix")
                            .getNodeValue();
                } catch (Exception e) {
                    //If the urlprefix property is not set, then we assume that we are
                    //running in an old version of samples.
                    urlPrefix = "WSsamples";
                }
                
                //Add the path to the urlprefix - must start and end with "/"
                urlPrefix = "/"+ urlPrefix + "/";

                String sampleTopLevelCategory = (String)categoryPath.get(0);

                // Index 0 is the status root that addSamplesByStatus inserted.
                if (sampleTopLevelCategory.equals("InstalledSamples")) {

                    String sampleURL;

                    // running
                    if (samplesStatus == MenuNode.RUNNING_SAMPLE) {
                        
                        sampleURL =
                            xpathAPI
                                .selectSingleNode(sampleNode, "url/text()")
                                .getNodeValue().trim();
                    } else {

                        // These four samples have their own stopped page. Every other stopped
                        // sample shares stopped.html.
                        if (displayName.equals("WorkAreaService") ||
                            displayName.equals("InternationalizationService") ||
                            displayName.equals("ActivitySessionsService") ||       
                            displayName.equals("ApplicationProfiling")) {
                                sampleURL = urlPrefix + "en/Menu/samples/stopped/stopped" + displayName + ".html";
                            
                        }
                        else {
                            sampleURL = urlPrefix + "en/Menu/samples/stopped/stopped.html";
                        }
                    }

                    targetCategoryPtr.add(
                        new DefaultMutableTreeNode(
                            new MenuNode(
                                displayName,
                                sampleURL,
                                samplesStatus,
                                idCounter++)));
                    nodeCounter++;

                } else {
                    // Create installable sample under category path of current sample node
                    xpathAPI
                        .selectSingleNode(sampleEarNode, "@name")
                        .getNodeValue()
                        .trim();
                    xpathAPI
                        .selectSingleNode(
                            sampleEarNode,
                            "applicationName/text()")
                        .getNodeValue()
                        .trim();
                            
                    String sampleURL;
                    // These five samples share one technology install page. Any other sample uses
                    // "Install" plus its display name, e.g.
                    // "/WSsamples/en/Menu/samples/install/InstallX.html" for display name "X".
                    if (displayName.equals("EnterpriseBeans") ||
                        displayName.equals("J2EEApplicationClient") ||
                        displayName.equals("JavaServerPages") ||
                        displayName.equals("Servlets") ||
                        displayName.equals("Security")) {
                            sampleURL = urlPrefix +
                                        "en/Menu/samples/install/InstallTechnologySamples.html";
                    } else {
                        sampleURL = urlPrefix +
                                        "en/Menu/samples/install/Install" +
                                        displayName + ".html";
                    }

                    targetCategoryPtr.add(
                        new DefaultMutableTreeNode(
                            new MenuNode(
                                displayName,
                                sampleURL,
                                samplesStatus,
                                idCounter++)));

                    
                    // Each sample node counts once, matching the idCounter++ above, so the
                    // returned count equals the ids used.
                    nodeCounter++;
                }
            }
                     
        } catch (TransformerException e) {
            throw new SamplesPropFileException(e);
        }
        return nodeCounter;
    }
    
    /**
     * Adds category nodes to create a category path 
     * @param categoryPath - an array list of category names
     * @param cachedCategoryPaths - a map of category paths that already exist in the tree.
     * @param idCounter - identifier for the category nodes
     * @return number of category nodes added
     */
    private int addCategoriesToTree(
        ArrayList categoryPath,
        Map cachedCategoryPaths,
        int idCounter) {
    
        int nodeCounter = 0;
        // The walk always starts at root_, so the path must hold the full chain from the status
        // root down.
        DefaultMutableTreeNode currPtr = root_;

        for (int i = 0; i < categoryPath.size(); i++) {

            boolean categoryNodeFound = false;

            String categoryName = (String) categoryPath.get(i);

            // Verify if category node already exists
            Enumeration children = currPtr.children();
            
            while (children.hasMoreElements()) {
                DefaultMutableTreeNode child =
                    (DefaultMutableTreeNode) children.nextElement();
                // Every child below root must carry a MenuNode, or this cast fails.
                MenuNode childUserObj = (MenuNode)child.getUserObject();
                    
                // Matching is by exact display name. The first child with that name is reused, and
                // only missing levels get new nodes and ids.
                if (childUserObj.displayName().equals(categoryName)) {
                    currPtr = child;
                    categoryNodeFound = true;
                    break;                    
                }
            }

            if (!categoryNodeFound) {                

                // status 3: category node without a sample status
                MenuNode menuNode =
                    new MenuNode(categoryName, null, MenuNode.CATEGORY_NODE, idCounter);
                DefaultMutableTreeNode newcategoryNode =
                    new DefaultMutableTreeNode(menuNode);
                currPtr.add(newcategoryNode);
                currPtr = newcategoryNode;

                nodeCounter++;
                idCounter++;
            }
            
        }
        // The deepest node, found or created, is cached as the place where this path's samples are
        // added.
        cachedCategoryPaths.put(categoryPath,currPtr);
        return nodeCounter;
    }  

    /**
     * Returns an array list of category names for the purpose of categorizing
     * samples in the menu tree. Category names are derived from the product 
     * that provides the sample and the sample category.
     * @param sampleEarNode SampleEar node
     * @return ArrayList of category names.
     */
    private ArrayList getCategoryPathForSampleEar(Node sampleEarNode)
        throws SamplesPropFileException {
            
        ArrayList categoryPath = new ArrayList();

        //get Product/@name
        try {
            String product =
                xpathAPI
                    .selectSingleNode(sampleEarNode, "ancestor::Product/@name")
                    .getNodeValue();
            categoryPath.add(product);
            // A category level is added only when the direct parent is a SampleCategory, checked
            // ignoring case. The XPath below matches the element name case-sensitively.
            if (sampleEarNode
                .getParentNode()
                .getNodeName()
                .equalsIgnoreCase("SampleCategory")) {

                String category =
                    xpathAPI
                        .selectSingleNode(
                            sampleEarNode,
                            "ancestor::SampleCategory/@name")
                        .getNodeValue();
                categoryPath.add(category);
            }
                
        } catch (TransformerException e) {
            throw new SamplesPropFileException(e);
        }
        
        return categoryPath;
    }    
    

    
    /**
     * Returns an array list of running applications.
     * @return array list of running applications
     */
    private List getRunningApps() throws SamplesPropFileException {

        AdminService adminService = AdminServiceFactory.getAdminService();

        ArrayList runningApplications = new ArrayList();

        ObjectName name = null;
        try {
            // This matches Application MBeans in the current server process only. Each MBean's
            // "name" key is taken as the application name.
            name =
                new ObjectName(
                    "WebSphere:type=Application,process=" + adminService.getProcessName() + ",*");
        } catch (MalformedObjectNameException e) {
            //throw an exception - shouldn't happen
            throw new SamplesPropFileException(e); 
        }
        
        Iterator applications = adminService.queryNames(name, null).iterator();
        while (applications.hasNext()) {
            ObjectName mbean = (ObjectName) applications.next();
            runningApplications.add(mbean.getKeyProperty("name"));
        }

        return runningApplications;
    }

    /**
     * Returns an array list of installed applications.
     * @return array list of installed applications
     */
    private List getInstalledApps() throws SamplesPropFileException {

        AdminService adminService = AdminServiceFactory.getAdminService();

        ArrayList installedApplications = new ArrayList();

        ObjectName name = null;
        try {
            // This is the same as getRunningApps, but it matches J2EEApplication MBeans and so
            // finds installed applications in this process.
            name =
                new ObjectName(
                    "WebSphere:j2eeType=J2EEApplication,process="
                        + adminService.getProcessName()
                        + ",*");
        } catch (MalformedObjectNameException e) {
            //throw an exception - shouldn't happen
            throw new SamplesPropFileException(e); 
        }
        Iterator applications = adminService.queryNames(name, null).iterator();
        while (applications.hasNext()) {
            ObjectName mbean = (ObjectName) applications.next();
            installedApplications.add(mbean.getKeyProperty("name"));
        }

        return installedApplications;
    }

    public String getWelcomeURL() {
        return welcomeURL;
    }

    /**
     * This is a non-static inner class, so it can only be created with an enclosing
     * SamplesPropFile instance. The wrapped cause is kept only in nestedException.
     */
    public class SamplesPropFileException extends Exception {
        private Exception nestedException;

        SamplesPropFileException(Exception e) {
            nestedException = e;
        }

        public Exception getNestedException() {
            return nestedException;
        }
    }
    
}
