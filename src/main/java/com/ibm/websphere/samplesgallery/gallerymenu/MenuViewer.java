/*
 * Builds the gallery's HTML navigation menu from a tree that SamplesPropFile loads when the viewer
 * is constructed. It keeps each node's expanded state, which toggleVisible flips. getAsHTML loads
 * the label bundles on its first call, using that call's locale. It then writes the page head, the
 * welcome and refresh links, and the nested menu. The menu comes from the recursive getNestedHTML,
 * which shares the counter and priorlevel fields across calls to decide how many DIVs to close.
 * Accept-Language values are reduced by getLocale to a supported code, which normalizeForLocale
 * turns into a URL path segment and getLocaleObject into a Locale.
 */
package com.ibm.websphere.samplesgallery.gallerymenu;

import java.io.File;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The actual class which generate gallery menu from existing MenuNode tree.
 */
public class MenuViewer
{
    /**
     * The refresh link targets this servlet path with refresh=true, which makes GalleryMenu
     * replace the session's viewer with a newly loaded one.
     */
    private static final String BASE_URL = "/SamplesGallery/GalleryMenu";
    /**
     * Looked up at the classpath root in init.
     */
    private static final String NAV_FILE = "SamplesProperties.xml";
    private static final String SAMPLES_ROOT = "samples";
    /**
     * Used as is for nodes without a URL; unlike other URLs, it is not passed through
     * normalizeForLocale.
     */
    private static final String DEFAULT_URL = "/samples/Menu/SamplesIntro.html";
    private static final String FRAME_MAIN_NAME = "Main";
    /**
     * Base name of the first bundle. Extra bundles append a suffix taken from config file names,
     * for example "SamplesResourceBundle_abc".
     */
    private static final String SAMPLES_RESOURCEBUNDLE_NAME = "SamplesResourceBundle";
    /**
     * The root's children and deeper nodes carry MenuNode user objects; rendering starts from the
     * root's children.
     */
    private DefaultMutableTreeNode root_ = null;
    /**
     * Set to false when loading the tree fails or when a label key is missing from every bundle;
     * getAsHTML then prints the UnableToCreateTree text instead of the menu.
     */
    private boolean initialized_ = true;
    private SamplesPropFile propFile_ = null;
    private String welcomeURL;
    /**
     * counter and priorlevel carry state between recursive getNestedHTML calls and persist on the
     * viewer, so getAsHTML resets them before each render.
     */
    private int counter = 0;
    private int priorlevel = 1;
    /**
     * Stays null until the first getAsHTML call and is then kept, so later calls with a different
     * locale reuse the first call's bundles.
     */
    private Vector samplesResourceBundles = null;

    /**
     * Constructor.
     */
    public MenuViewer()
    {
        try
        {
            // A failure is recorded in initialized_ instead of being thrown, so construction
            // itself succeeds and the servlet can still render an error page.
            init();
            initialized_ = true;
        } // try
        catch ( MenuViewerInitException e )
        {
            initialized_ = false;
            System.out.println(e);
        } // catch
    } // MenuViewer

    /**
     * Set a node to expanded or collapsed.
     * @param actionId the key() method value of the node in the tree being changed.
     */
    public void toggleVisible( String actionId )
    {
        // Walks every node breadth-first and flips each node whose key matches; an unknown id
        // changes nothing.
        Enumeration e = root_.breadthFirstEnumeration();
        while( e.hasMoreElements() )
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
            // The null check skips nodes without a MenuNode, such as a root with no user object.
            MenuNode menuNode = (MenuNode)node.getUserObject();
            if( ( menuNode != null ) && ( menuNode.key().equals( actionId ) ) )
                menuNode.toggleVisible();
        } // while
    } // toggleVisible

    /**
     * Generate HTML for gallery menu.
     * @return String formatted, valid HTML to be used in the body section of a page to render the menu.
     * @param localeName - This will be the locale that the menu should be returned in. If theres no match for locale en is used.
     */
    public String getAsHTML(String localeName)
    {
        StringBuffer output = new StringBuffer();
        try {
            // Bundles must exist before any getResourceBundleString call below.
            if(samplesResourceBundles == null){
            	initSamplesResourceBundle(localeName);
            }
            
            output.append("<html>\n");
            output.append("<head>\n");
            output.append("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
            // Leaf links call start(url), which loads the URL into the top window's frame named
            // Main.
            output.append("         function start(index) {top.frames['"+FRAME_MAIN_NAME+"'].location = index ; }\n");
            output.append("      </SCRIPT>\n");
            output.append("      <!-- JAVASCRIPT CREATES STYLES BASED ON OS, BROWSER AND LOCAL -->\n");
            output.append("      <script language=\"JavaScript\" src=\"/WSsamples/scripts/menu_style.js\"></script>\n");
            output.append("      <!-- JAVASCRIPT THAT SHOW/HIDES MENU ITEMS -->\n");
            output.append("      <script language=\"JavaScript\" src=\"/WSsamples/scripts/menu_functions.js\"></script>\n");
            output.append("<title></title>\n");
            output.append("</head>\n");
            output.append("<body class=\"sampnav\">\n");

		
            /* Insert link to home page*/
            String welcomeURL;
            // The welcome URL from the properties file is preferred; either URL has its "/en/"
            // segment swapped for the browser's language.
            if (this.welcomeURL != null){
            	welcomeURL = normalizeForLocale(this.welcomeURL,localeName);
            }
            else {
             	welcomeURL =  normalizeForLocale("/WSsamples/en/Menu/SamplesIntro.html",localeName);
            }
            output.append("  <br>\n");
            output.append("  <DIV>\n");
            output.append("  <UL CLASS=\"nav-child\" style=\"margin-left: 1px\">\n");
            output.append("   <LI CLASS=\"nav-bullet\">\n");
            output.append("    <A HREF=\""+welcomeURL+"\" target=\"Main\" style=\"text-decoration:none\">\n");
            output.append("    "+getResourceBundleString("Welcome")+"\n");
            output.append("    </a>\n");
            output.append("   </li>\n");
            output.append("  </ul>\n");
            output.append("  </DIV>\n");
            
            /* Insert link to refresh the menu*/
            String refreshURL = BASE_URL + "?refresh=true";
            output.append("  <br>\n");
            output.append("  <DIV>\n");
            output.append("  <UL CLASS=\"nav-child\" style=\"margin-left: 1px\">\n");
            output.append("   <LI CLASS=\"nav-bullet\">\n");
            // Targets the "nav" frame so only the menu frame reloads, rebuilding the tree.
            output.append("    <A HREF=\""+refreshURL+"\" target=\"nav\" style=\"text-decoration:none\">\n");
            output.append("    "+getResourceBundleString("Refresh")+"\n");
            output.append("    </a>\n");
            output.append("   </li>\n");
            output.append("  </ul>\n");
            output.append("  </DIV>\n");

            if( initialized_ == true )
            {
				// A tree whose root has no children shows the NoSamples text instead of an empty
				// menu.
				if (root_.getChildCount()==0){
					output.append(getResourceBundleString("NoSamples"));
				}
				else{    				
                // Each render must start with no items counted and at level 1; otherwise state
                // left from the previous request would change how many DIVs get closed.
                counter = 0; priorlevel = 1;
                output.append(getNestedHTML(root_,0,localeName));
				}
            } // if
            else
            {
		
                /* Error in gallery menu initialization */
            output.append(getResourceBundleString("UnableToCreateTree"));
            } // else
        	output.append("</body>\n");
        	output.append("</html>\n");


		} catch (MenuViewerInitException e)
		{
            // A label missing from every bundle ends rendering here. The returned HTML is whatever
            // was appended so far, without the closing tags, and later calls show the
            // UnableToCreateTree text.
            initialized_ = false;
            System.out.println(e);
        } // catch
        
        return output.toString();
    } // getAsHTML

    /**
     * Generate HTML for gallery menu by using recursion.
     * @return String formatted, valid HTML inside the list of navigation items.
     * @param root - The default mutable tree form which to generate the html itself.
     * @param depth - The depth in the tree which it is to be generating for.
     * @param localeName - This will be the locale that the menu should be returned in. If theres no match for locale en is used.
     */
    private String getNestedHTML(DefaultMutableTreeNode root, int depth, String localeName) throws MenuViewerInitException
    {
        // Emits one block per child of root, in child order. Folders open a "child_<id>" DIV that
        // is left open; later items close it by comparing their depth with priorlevel.
        StringBuffer content = new StringBuffer();
        String taskClass = "main-task";
        String groupClass = "nav-child-container";

        if( root != null )
        {
            for( int index = 0; index < root.getChildCount(); index++ )
            {
                DefaultMutableTreeNode item = (DefaultMutableTreeNode)root.getChildAt(index);

                MenuNode node = (MenuNode)item.getUserObject();
                // MenuNode starts expanded, so a node is collapsed only after an odd number of
                // toggles of its id.
                boolean expanded = node.isExpanded();
                // The display name is used as a bundle key, not shown directly; a key missing from
                // every bundle aborts the whole render.
                String dt = getResourceBundleString(node.displayName());
                String image = null;
                String image_alt = null;
                String id = node.key();
                boolean itemIsLeaf = false;
		        int nodeIndex = 0;
		        String url = node.url();
                int type = node.getType();

                // A missing URL gets the default page; other URLs get their "/en/" segment
                // localized.
                if (url==null){
                    url = DEFAULT_URL;
                } else {
                    url = normalizeForLocale(url,localeName);
                }

                // A collapsed node with children is shown as a folder with arrow_expanded.gif and
                // alt "-" while its level is below the tree's depth; otherwise it is rendered as a
                // leaf.
                if( ( item.isLeaf() == false ) && ( !expanded ) )
                {
                    if( item.getLevel() < ( (DefaultMutableTreeNode)item.getRoot() ).getDepth() )
                    {
                        image = "arrow_expanded.gif";
                        image_alt = "-";
                    }
                    else
                    {
                        image_alt = " ";
                        itemIsLeaf = true;
                    } // else
                } // if
                else
                {
                    // An expanded node with children gets arrow_collapsed.gif and alt "+"; nodes
                    // without children become leaves.
                    if( ( item.isLeaf() == false ) && ( expanded == true ) )
                    {
                        image = "arrow_collapsed.gif";
                        image_alt = "+";
                    } // if
                    else
                    {
                        image_alt = " ";
                        itemIsLeaf = true;
                    } // else
                } // else
                if( itemIsLeaf == false )
                {
                    // Folders at depth 1 or deeper use the sub-task classes, and top-level folders
                    // use main-task. Both are reset for each folder.
                    if(( depth > 1 ) || ( depth == 1 ))
                    {
                        taskClass = "sub-task";
                        groupClass = "sub-child-container";
                    }
                    else
                    {
                        taskClass = "main-task";
                        groupClass = "nav-child-container";
                    }// else
                   
                    if( depth == 1 )
                    {
						// This closes priorlevel-1 open DIVs, which equals priorlevel-depth for
						// depth 1. For example, after a leaf at depth 2 it closes one child DIV.
						// Nothing is closed before the first item.
						if (counter > 0){
							for (int i=1;i<priorlevel;i++){
								content.append(" </DIV>\n");
							}
						}                    
                        content.append(" <DIV id=\""+id+"\" class= \""+taskClass+"\" style='margin-left: "+depth+"*.30em;'>\n");
                        content.append("  <a href=\"javascript:showHideNavigation('"+id+"')\" style=\"color:#000000;text-decoration:none\">\n");
                        content.append("  <IMG id=\"img_"+id+"\" ALT=\""+image_alt+"\" BORDER=\"0\" WIDTH=\"16\" HEIGHT=\"16\" SRC=\""+image+"\" ALIGN=\"absmiddle\">\n");
                        content.append("  "+dt+"\n");
                        content.append("  </A>\n");
                        content.append(" </DIV>\n");
                        content.append(" <DIV id=\"child_"+id+"\" class= \""+groupClass+"\" style='margin-left: "+depth+"*.30em;display:none'>\n");
                    } // if
                    else
                    {
						if (counter > 0){
							// Example: after an item at depth 2, a folder at depth 0 closes two
							// open child DIVs; if the previous item was shallower, the loop runs
							// zero times.
							for (int i=1;i<=priorlevel-depth;i++){
								content.append(" </DIV>");
							}
						}
                        content.append(" <DIV id=\""+id+"\" class=\""+taskClass+"\">\n");
                        content.append("  <a href=\"javascript:showHideNavigation('"+id+"')\" style=\"color:#000000;text-decoration:none\">\n");
                        content.append("  <IMG id=\"img_"+id+"\" ALT=\""+image_alt+"\" BORDER=\"0\" WIDTH=\"16\" HEIGHT=\"16\" SRC=\""+image+"\" ALIGN=\"absmiddle\">\n");
                        content.append("  "+dt+"\n");
                        content.append("  </A>\n");
                        content.append(" </DIV>\n");
                        content.append(" <DIV id=\"child_"+id+"\" class= \""+groupClass+"\"style=\"display:none\">\n");
                    } // inner else
                } // if
                else
                {                    
					// Leaves also close open DIVs. A leaf directly under a folder (depth =
					// priorlevel + 1) closes none, so it lands inside that folder's child DIV.
					for (int i=1;i<=priorlevel-depth;i++){ content.append("  </DIV>\n");}					
                    content.append("  <UL CLASS=\"nav-child\">\n");
                    content.append("   <LI CLASS=\"nav-bullet\">\n");
                    // The link only runs start(), so the sample page opens in the Main frame.
                    content.append("    <A HREF=\"#\" onclick='start(\""+url+"\");' style=\"text-decoration:none\">\n");
                    // Only nodes typed STOPPED_SAMPLE get the warning icon; the other types render
                    // the same.
                    if (type==MenuNode.STOPPED_SAMPLE){
			           content.append("\t<IMG ALT=\"StoppedStatus\"SRC=\"/WSsamples/images/warning_xsm.gif\" border=\"0\">\n");
                    } 
		            content.append("    "+dt); 
					content.append("\n");
                    content.append("    </a>\n");
                    content.append("   </LI>\n");
                    content.append("  </UL>\n");
                } // else
				// Records this item's depth for the next item's closing count; a nonzero counter
				// tells later folders that something was already emitted.
				priorlevel = depth;
				counter++;
                // Only expanded nodes are descended into, so a collapsed subtree is left out of
                // the HTML entirely. The child markup follows the just-opened child DIV, so it
                // nests inside it.
                if( expanded == true )
                    content.append(getNestedHTML(item,depth+1,localeName));
            } // for
        } // if
        return content.toString();
    } // getNestedHTML

    /**
     * Init gallery menu object, load XML file and create from it an internal tree node structure comprised of nodes representing menu items and subitems.
     */
    private void init() throws MenuViewerInitException
    {
        // getPath returns a URL-encoded path, so encoded spaces are turned back into spaces before
        // the file is opened; other escapes are left as they are.
        String navFilePath = this.getClass().getResource("/"+NAV_FILE).getPath();
		navFilePath = navFilePath.replaceAll("%20"," ");

        propFile_ = new SamplesPropFile();
        try
        {
            // The loaded tree replaces root_, and the welcome URL comes from the same file. A load
            // error is rethrown with only its message kept, after its nested stack trace is
            // printed.
            root_ = propFile_.loadFile(navFilePath);
            welcomeURL = propFile_.getWelcomeURL();
        } // try
        catch (SamplesPropFile.SamplesPropFileException samplesPropException )
        {
            System.out.println(samplesPropException);
            samplesPropException.getNestedException().printStackTrace();
            throw new MenuViewerInitException(samplesPropException);
        } // catch
    } // init

    /**
     * Initialize all of the samplesResourceBundles with the ones from the conf directory.
     */
    private void initSamplesResourceBundle(String localeName)
    {
    	samplesResourceBundles = new Vector();
    	
        // The base bundle goes first, so its keys take precedence over those in the extra bundles.
        ResourceBundle aResourceBundle = ResourceBundle.getBundle(SAMPLES_RESOURCEBUNDLE_NAME, getLocaleObject(localeName));
        samplesResourceBundles.add(aResourceBundle);
		String WAS_INSTALL_ROOT = System.getProperty("was.install.root");
        // listFiles returns null if the directory is missing; the loop guard then skips the extra
        // bundles.
        File confDir = new File(WAS_INSTALL_ROOT + "/samples/config");
        File[] pmeConfFiles = confDir.listFiles(new ConfFileFilter());
        for( int i=0;(pmeConfFiles != null) && (i < pmeConfFiles.length);i++ )
        {
        	// Example: "SamplesProperties_abc.xml" is cut from the first underscore to "_abc.xml"
        	// and then to "_abc" before the dot, giving the bundle "SamplesResourceBundle_abc".
        	String suffix = pmeConfFiles[i].getName();
        	suffix = suffix.substring(suffix.indexOf("_"));
        	suffix = suffix.substring(0,suffix.indexOf("."));
            aResourceBundle = ResourceBundle.getBundle(SAMPLES_RESOURCEBUNDLE_NAME+suffix, getLocaleObject(localeName));
            samplesResourceBundles.add(aResourceBundle);
        } 
    }

	/**
	 * Replaces the "/en/" language directory in the URL with the one for the browser locale.
	 * Unsupported locales fall back to "/en/".
	 */
	
	private String normalizeForLocale(String url, String thelocale){
		
		// Only the last "/en/" is replaced, with the four characters swapped for the mapped
		// segment. For example, with "fr", "/WSsamples/en/Menu/SamplesIntro.html" becomes
		// "/WSsamples/fr/Menu/SamplesIntro.html".
		int langDesignator = url.lastIndexOf("/en/");
		StringBuffer newUrl = null;
		String browserLocale = getLocale(thelocale);
	
          // Every code getLocale can return has a branch here; the region forms map to underscore
          // directories such as "/zh_CN/".
          if (browserLocale.equals("zh-cn")){
            browserLocale = "/zh_CN/";
          }
          else if (browserLocale.equals("zh-tw")){
            browserLocale = "/zh_TW/";
          }
          else if (browserLocale.equals("fr")){
            browserLocale = "/fr/";
          }
          else if (browserLocale.equals("de")){
            browserLocale = "/de/";
          }
          else if (browserLocale.equals("en")){
            browserLocale = "/en/";
          }
          else if (browserLocale.equals("it")){
            browserLocale = "/it/";
          }
          else if (browserLocale.equals("ja")){
            browserLocale = "/ja/";
          }
          else if (browserLocale.equals("ko")){
            browserLocale = "/ko/";
          }
          else if (browserLocale.equals("pt")||(browserLocale.equals("pt-br"))){
              // Plain "pt" and "pt-br" both map to the Brazilian directory.
              browserLocale = "/pt_BR/";
          }
          else if (browserLocale.equals("es")){
            browserLocale = "/es/";
          }
          else if (browserLocale.equals("cs")){
            browserLocale = "/cs/";
          }
          else if (browserLocale.equals("hu")){
            browserLocale = "/hu/";
          }
          else if (browserLocale.equals("pl")){
            browserLocale = "/pl/";
          }
          else if (browserLocale.equals("ru")){
            browserLocale = "/ru/";
          }else {
          	browserLocale =  "/en/";
          }
          
         // URLs without an "/en/" segment are returned unchanged.
         if (langDesignator != -1){
          	 newUrl = new StringBuffer(url);
         
             newUrl = newUrl.replace(langDesignator,langDesignator+4,browserLocale); 
               return new String(newUrl);
          } else {
              return url;
          }
	}

	/**
	 * Reads an Accept-Language value: it lowercases it, splits it on commas, drops any ";q="
	 * weight and then the region, and returns the first tag in header order that is in the list.
	 * Weights do not affect the order. Example: "fr-CA,en;q=0.8" gives "fr-ca", then "fr", which
	 * matches.
	 */
	private String getLocale(String thelocale) {

		String[] langarray = {"de","en","es","fr","it","ja","ko","pt","pt-br","zh-cn","zh-tw","cs","pl","ru","hu"};
		
		String browserLocale = "";
		if (thelocale==null){thelocale="en";}else { thelocale = thelocale.toLowerCase(); } 


			int ourlangs = langarray.length;
			String currlang = "";
			StringTokenizer st = new StringTokenizer(thelocale,",");

			while (st.hasMoreTokens()) {
				currlang = st.nextToken();
				int weight =  currlang.indexOf(";q=");
				if (weight > -1) {currlang = currlang.substring(0,weight).trim();}				
				int country = currlang.indexOf("-");
				
				
				// Tags containing zh or pt keep their region because the list holds zh-cn, zh-tw
				// and pt-br, so "zh-hk" matches nothing and the next tag is tried. Whitespace is
				// trimmed only where a weight or region is cut off.
				if ((country > -1)&&(currlang.indexOf("zh")<0)&&(currlang.indexOf("pt")<0)){ 					
				 currlang = currlang.substring(0,country).trim();				 
				}
				
				
				 for (int z=0;z<ourlangs;z++){
				 	String tempourlang = langarray[z]; 
				 	if (currlang.equals(tempourlang)){
				 		browserLocale=tempourlang;
				 		break; // we have a locale so break loop
				 	} 				
				 }                                                    
			    // The first matching tag wins; later tags are not examined.
			    if (!browserLocale.equals("")){break;}
			}
			
			// A null value, or no supported tag, falls back to "en".
			if (browserLocale.equals("")){browserLocale = "en";}	

		return browserLocale;
		
	}

    /**
     * Every code from getLocale starts with a two-letter language. "zh-cn" gives
     * Locale("zh","CN"), "pt-br" gives Locale("pt","BR"), and "fr" gives Locale("fr","").
     */
    public Locale getLocaleObject(String localeName){
    	String normalizedLocale = getLocale(localeName);
    	if(normalizedLocale.indexOf('-')!=-1){
    		return new Locale(normalizedLocale.substring(0,2),normalizedLocale.substring(3).toUpperCase());
    	} else {
    		return new Locale(normalizedLocale.substring(0,2),"");
    	}
    }

    private class MenuViewerInitException extends Exception
    {	
		MenuViewerInitException( String s )
		{
			super( s );
		} // MenuViewerInitException

		MenuViewerInitException( Exception e )
		{
			// Only the wrapped exception's message is kept, not the exception itself as a cause.
			super( e.getMessage() );
		} // MenuViewerInitException
    } // MenuViewerInitException

	/**
	 * Requires samplesResourceBundles to be set. Bundles are tried in list order and the first
	 * that holds the key wins. A MissingResourceException is ignored unless it comes from the last
	 * bundle, in which case it is rethrown as a MenuViewerInitException.
	 */
	private String getResourceBundleString(String key) throws MenuViewerInitException {
    	String textString = null;
    	for (int i=0;i<samplesResourceBundles.size();i++){
    		try {
    			textString = ((ResourceBundle)samplesResourceBundles.elementAt(i)).getString(key);
    			break;
    		}
    		catch (MissingResourceException e) {
    			if (i == samplesResourceBundles.size()-1){
    				throw new MenuViewerInitException(e);
    			}
    		}
    	}
    	return textString;
    }
    
} // MenuViewer
