/*
 * Helpers for resource SOAP handling, reached through one lazily created shared instance.
 * getPropertyValue checks that a Metaset's text is a prefixed name whose prefix is declared on
 * that Metaset, and returns the part after the colon. generateResponseSOAPHeader turns request
 * addressing headers into reply header blocks and reports parse failures as a BaseFault.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.addressing.ResourceMessageHeaders;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.faults.ext.InvalidMessageFormatFault;

public class ResourceUtil {

	private static ResourceUtil instance = null;

	private ResourceUtil() {

	}

	public static ResourceUtil getInstance() {
		if (instance == null) {
			synchronized (ResourceUtil.class) {
				if (instance == null) {
					instance = new ResourceUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * <pre>
	 * 将 Metaset 中的 Text 值解析成 prop 属性类型，并判断 prop 的类型是否有效<br>
	 * 如:&ltmetaset name=&quot;name&quot;&gt;
	 * 			&lt;namespace prefix="rp" uri="http://sample.example/ResourceProperty/"&gt;&lt;/namespace&gt;
	 *          &lt;namespace prefix="xs" uri="http://www.w3.org/2001/XMLSchema"&gt;&lt;/namespace&gt;
	 *          &lt;namespace prefix="xsi" uri="http://www.w3.org/2001/XMLSchema-instance"&gt;&lt;/namespace&gt;
	 *          &lt;text&gt;rp:property1&lt;/text&gt;
	 *    &lt;/metaset&gt;          
	 * </pre>
	 * 
	 * @throws InvalidMessageFormatFault
	 * @throws InvalidResourcePropertyQNameFault
	 */
	public String getPropertyValue(Metaset propertyMet)
			throws InvalidMessageFormatFault, InvalidResourcePropertyQNameFault {
		String text = propertyMet.getText();
		if (text == null || text.trim().length() == 0) {
			throw new InvalidMessageFormatFault();
		}
		int index = text.indexOf(':');
		// Text without a colon gives index -1, and text that starts with one gives 0. Both are
		// format faults, for example "property1" or ":property1".
		if (index <= 0) {
			throw new InvalidMessageFormatFault();
		}
		String prefix = text.substring(0, index);

		// The prefix must be declared on this Metaset itself; an undeclared prefix counts as a
		// QName fault rather than a format fault.
		if (propertyMet.getNamespaceForPrefix(prefix) == null) {
			throw new InvalidResourcePropertyQNameFault();
		}
		// For "rp:property1" the colon is at 2, the prefix is "rp" and the result is "property1".
		// "rp:" leaves an empty name and raises a QName fault. Only the local part is returned, so
		// the namespace is not passed back.
		String propertyName = text.substring(index + 1, text.length());
		if (propertyName == null || propertyName.trim().length() == 0) {
			throw new InvalidResourcePropertyQNameFault();
		}
		return propertyName;

	}

	public List<ISOAPHeaderBlock> generateResponseSOAPHeader(
			ISOAPHeader requestHeader) throws BaseFault {
		ResourceMessageHeaders rmHeaders = null;
		try {
			// Any failure while reading the request header becomes a BaseFault that carries only
			// the original exception's message.
			rmHeaders = new ResourceMessageHeaders(requestHeader);
		} catch (Exception e) {
			throw new BaseFault(e.getMessage());
		}
		// Reply headers are derived from the parsed request headers and handed back as a list of
		// blocks for the caller to attach.
		return rmHeaders.createReplyHeaders().toHeaderBlocks();

	}

}
