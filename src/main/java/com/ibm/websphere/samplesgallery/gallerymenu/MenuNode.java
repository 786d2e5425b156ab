package com.ibm.websphere.samplesgallery.gallerymenu;

/**
 * A node of a tree that contains information about every menu items of the gallery menu.
 * This class connect to the visual part(GUI) where every menu items could be created based on the information 
 * stored in Menu Node.
 * Each node has an unique ID.
 */
public class MenuNode implements INode
{
    /**
     * Identification number for running sample.
     */
    public static final int RUNNING_SAMPLE   = 0;
    /**
     * Identification number for stopped sample.
     */
    public static final int STOPPED_SAMPLE   = 1;
    /**
     * Identification number for installable sample.
     */
    public static final int INSTALLABLE_SAMPLE = 2;
    /**
     * Identification number for Category node.
     */
    public static final int CATEGORY_NODE    = 3;

    private String text_ = null;
	/**
	 * May be null, in which case MenuViewer links to its default intro page.
	 */
	private String url_ = null;
    private String id_ = null;
    /**
     * New nodes start expanded. toggleVisible flips this, and MenuViewer only writes the children
     * of expanded nodes.
     */
    private boolean expanded_ = true;
    /**
     * Holds one of the four constants above. In MenuViewer only STOPPED_SAMPLE changes the output,
     * by adding a warning icon.
     */
    private int type_;

    /**
     * Constuctor
     * @param txt display name in menu for an unique node.
     * @param url URL of file to open in right panel.
     * @param type meaning type value of the node.
     * @param id identification number of the node.
     */
    MenuNode(String txt, String url, int type, int id)
    {
        text_ = txt;
		url_ = url;
        type_ = type;
        // Stored as a decimal string so key() can be compared directly with the "id" request
        // parameter.
        id_ = new Integer(id).toString();
    }

    /**
     * Get key which is an unique id of a Menu Node.
     * @return an String key defines the menu node.
     */
    public String key()
    {
        return id_;
    }

    /**
     * Get String that should be displayed.
     * @return String defines the display name of a menu node.
     */
    public String displayName()
    {
        return text_;
    }

    /**
     * Get HTML document represents by the node.
     * @return String defines HTML document of a menu node.
     */
	public String url()
	{
		return url_;
	}

    /**
     * Get status of a node.
     * @return true if a node is expended.
     */
    public boolean isExpanded()
    {
        return expanded_;
    }
	
	/**
	 * set the URL for a Node.
	 * @param url The URL for the node.
	 */
	public void setUrl(String url)
	{
		url_ = url;
	}

    /**
     * Toggles visibility of a node.
     */
    public void toggleVisible()
    {
        if( expanded_ == true )
            expanded_ = false;
        else
            expanded_ = true;
    }

    /**
     * Set type value of this Menu node.
     * @param type integer defines type of this Menu Node.
     */
    public void setType(int type)
    {
        type_ = type;
    }

    /**
     * Get tyme value of a menu node.
     * @return type value of this menu node.
     */
    public int getType()
    {
        return type_;
    }
}
