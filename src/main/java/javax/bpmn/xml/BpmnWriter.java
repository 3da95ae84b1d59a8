package javax.bpmn.xml;

import javax.bpmn.BPMN;
import javax.bpmn.exception.BpmnException;

/**
 * Writes a BPMN model to a file.
 */
public interface BpmnWriter {

	/**
	 * Write failures are reported through the checked BpmnException.
	 */
	void writeBpmn(BPMN bpmn, String fileName) throws BpmnException;
}
