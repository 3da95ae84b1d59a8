package cn.org.beltavex.sdp.bpmn4j_s3.xml;

import java.io.IOException;
import java.util.Collections;

import javax.bpmn.BPMN;
import javax.bpmn.BpmnPackage;
import javax.bpmn.exception.BpmnException;
import javax.bpmn.xml.BpmnWriter;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The readers and writers of BPMN models: a model is written as XMI of the
 * javax.bpmn package, its elements referenced by their ids.
 */
public class BpmnHandler {

	public static BpmnWriter getBpmnWriter() {
		return new BpmnWriter() {
			public void writeBpmn(BPMN bpmn, String fileName) throws BpmnException {
				// Touching eClass initializes and registers the BPMN package before the model is
				// placed in a resource.
				BpmnPackage.eINSTANCE.eClass();
				Resource resource = new XMIResourceImpl(URI.createFileURI(fileName));
				resource.getContents().add(bpmn);
				try {
					resource.save(Collections.emptyMap());
				} catch (IOException e) {
					throw new BpmnException("The BPMN model is not written to " + fileName, e);
				}
			}
		};
	}
}
