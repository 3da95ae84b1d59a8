/*
 * Holds onEvent and onAlarm handlers as two separate ordered lists.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TEventHandlers extends TExtensibleElements {
	EList<TOnEvent> getOnEvent();

	EList<TOnAlarmEvent> getOnAlarm();

}
