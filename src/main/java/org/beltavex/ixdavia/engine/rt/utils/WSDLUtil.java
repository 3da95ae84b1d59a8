package org.beltavex.ixdavia.engine.rt.utils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Message;
import javax.wsdl.Part;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;

public class WSDLUtil {

	/**
	 * Judges the style by the first part of the first message:
	 * a part without a type name is taken as document style.
	 * 
	 * @param wsdl
	 * @return true if document style
	 */
	public static boolean isDocument(DefinitionsExtended wsdl) {
		boolean isDocument = false;

		// Only the first message in the map's iteration order is examined. No messages, or
		// a first message without parts, means false.
		Map<String, Message> messages = wsdl.getDefinition().getMessages();
		Iterator keys = messages.keySet().iterator();
		if (keys.hasNext()) {
			Object key = keys.next();
			Message message = (Message) messages.get(key);
			List parts = message.getOrderedParts(null);
			if (!parts.isEmpty()) {
				Part part = (Part) parts.get(0);
				// A part declared by element rather than type has no type name.
				if (part.getTypeName() == null) {
					isDocument = true;
				}
			}
		}

		return isDocument;
	}
	
}
