package org.beltavex.ixdavia.rt.xsecurity.util;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Utitilty for XOM
 * Print Metaset as String
 *
 */
public class MetaPrint {
     /**
     * Transform Metaset into pretty string to console
     *
     * @param mTa Metaset
     */
    public static void pXML(Metaset mTa) {
        // Header uses the Metaset's own name; the overload below takes a caller-supplied marker
        // instead. Both write to standard output and need a non-null argument.
        System.out.println("-----------" + mTa.getName() + "----------");
        System.out.println(mTa.toFormatXML());
    }

    /**
     * Transform Metaset into pretty string to console
     *
     * @param mTa Metaset
     * @param mark String marker
     */
    public static void pXML(Metaset mTa, String mark) {
        System.out.println("-----------" + mark + "----------");
        System.out.println(mTa.toFormatXML());
    }
}
