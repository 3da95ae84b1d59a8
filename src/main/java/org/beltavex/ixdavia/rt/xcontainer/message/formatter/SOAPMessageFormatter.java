/*
 * Uses AMessageFormatter unchanged; only its configured contentType sets it apart.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.formatter;

public class SOAPMessageFormatter extends AMessageFormatter {

}
