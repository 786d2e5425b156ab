package com.ibm.websphere.samplesgallery.gallerymenu;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One SampleEar of the samples XML file, its samples and its status:
 * 0 running, 1 installed, 2 installable.
 */
class SampleInfo
{
    private Node sampleEarNode_;
    private NodeList samplesList_;
    private int status_;

    /**
     * Constructor.
     * @param sampleEarNode the SampleEar node.
     * @param samplesList the Sample nodes of the SampleEar.
     */
    SampleInfo(Node sampleEarNode, NodeList samplesList)
    {
        sampleEarNode_ = sampleEarNode;
        samplesList_ = samplesList;
    }

    /**
     * @param status 0 running, 1 installed, 2 installable.
     */
    void setStatus(int status)
    {
        status_ = status;
    }

    /**
     * @return 0 running, 1 installed, 2 installable.
     */
    int getStatus()
    {
        return status_;
    }

    /**
     * @return the SampleEar node.
     */
    Node getSampleEarNode()
    {
        return sampleEarNode_;
    }

    /**
     * @return the Sample nodes of the SampleEar.
     */
    NodeList getSamplesList()
    {
        return samplesList_;
    }
} // SampleInfo
