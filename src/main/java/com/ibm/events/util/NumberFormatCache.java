package com.ibm.events.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formats, one per thread (NumberFormat is not thread-safe).
 */
public class NumberFormatCache {

    private static final ThreadLocal<NumberFormat> NON_LOCALIZED = ThreadLocal.withInitial(() -> {
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.US);
        format.setGroupingUsed(false);
        return format;
    });

    /** An integer format that is the same in every locale: no grouping, US digits. */
    public static NumberFormat getNonLocalizedNumberFormat() {
        return NON_LOCALIZED.get();
    }
}
