/* Stand-in of WebSphere's WSInteractionSpec (not the product's code). */
package com.ibm.websphere.rsadapter;

import javax.resource.cci.IndexedRecord;
import javax.resource.cci.InteractionSpec;

public interface WSInteractionSpec extends InteractionSpec {
    String getFunctionName();

    /** The record as read, for optimistic concurrency checks. */
    IndexedRecord getOldRecord();

    /** The fields changed since the bean was read, for partial updates. */
    boolean[] getChangedFieldsIndexes();
}
