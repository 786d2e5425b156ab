/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's MsgDataElement (not the product's code):
 * the message data of an event: message id, catalog and the catalog tokens.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.List;

public interface MsgDataElement {

    String getMsgId();

    void setMsgId(String value);

    String getMsgIdType();

    void setMsgIdType(String value);

    String getMsgCatalogId();

    void setMsgCatalogId(String value);

    String getMsgCatalogType();

    void setMsgCatalogType(String value);

    String getMsgCatalog();

    void setMsgCatalog(String value);

    String getMsgLocale();

    void setMsgLocale(String value);

    List<MsgCatalogToken> getMsgCatalogTokens();

    /** Replaces the catalog tokens by tokens of these values. */
    void setMsgCatalogTokensAsStrings(String[] values);
}
