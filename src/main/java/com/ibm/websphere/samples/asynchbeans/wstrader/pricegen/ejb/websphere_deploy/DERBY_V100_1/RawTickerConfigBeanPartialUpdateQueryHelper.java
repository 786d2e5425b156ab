package com.ibm.websphere.samples.asynchbeans.wstrader.pricegen.ejb.websphere_deploy.DERBY_V100_1;

import com.ibm.ws.ejbdeploy.JPriceGeneratorEJB.DERBY_V100_1.RdbRuntimeUpdateTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;

/**
 * Partial update of the RawTickerConfig bean on DERBY_V100_1: fields 1 to 7 in the order the function
 * set binds them, by ID.
 */
public class RawTickerConfigBeanPartialUpdateQueryHelper {

    public static List getUpdateTemplates() throws ResourceException {
        List templates = new ArrayList(1);
        templates.add(new RdbRuntimeUpdateTemplate("RAWTICKERCONFIG", new int[] {1, 2, 3, 4, 5, 6, 7}, new String[] {"TICKER", "STARTPRICE",
                "TICKPERIOD", "PRICEDELTABYTICK", "TICKERDECISIONRANGE", "TICKERDOWNTICKRANGE", "TICKERUPTICKRANGE"}, "ID"));
        return templates;
    }
}
