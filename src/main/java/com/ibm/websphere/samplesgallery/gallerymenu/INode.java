package com.ibm.websphere.samplesgallery.gallerymenu;

/**
 * A node of the gallery menu tree.
 */
public interface INode
{
    /**
     * @return the unique key of the node.
     */
    String key();

    /**
     * @return the name to display, a key of the samples resource bundle.
     */
    String displayName();

    /**
     * @return true if the children of the node are shown.
     */
    boolean isExpanded();

    /**
     * Shows or hides the children of the node.
     */
    void toggleVisible();
} // INode
