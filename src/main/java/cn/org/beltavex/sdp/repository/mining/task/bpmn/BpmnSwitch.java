package cn.org.beltavex.sdp.repository.mining.task.bpmn;

import java.util.List;

import javax.bpmn.Activity;
import javax.bpmn.AdHocProcess;
import javax.bpmn.Annotation;
import javax.bpmn.Artifact;
import javax.bpmn.ArtifactInput;
import javax.bpmn.ArtifactOutput;
import javax.bpmn.Assignment;
import javax.bpmn.Association;
import javax.bpmn.BPMN;
import javax.bpmn.BPMNDiagram;
import javax.bpmn.BPMNElement;
import javax.bpmn.BpmnPackage;
import javax.bpmn.Category;
import javax.bpmn.ConnectingObjects;
import javax.bpmn.DataBasedExclusiveGateway;
import javax.bpmn.DataObject;
import javax.bpmn.EmbeddedSubProcess;
import javax.bpmn.EndEvent;
import javax.bpmn.Entity;
import javax.bpmn.ErrorEndEvent;
import javax.bpmn.ErrorIntermediateEvent;
import javax.bpmn.Event;
import javax.bpmn.EventBasedExclusiveGateway;
import javax.bpmn.ExclusiveGateway;
import javax.bpmn.Expression;
import javax.bpmn.FlowObject;
import javax.bpmn.Gate;
import javax.bpmn.Gateway;
import javax.bpmn.GraphicalElement;
import javax.bpmn.InclusiveGateway;
import javax.bpmn.InputSet;
import javax.bpmn.IntermediateEvent;
import javax.bpmn.InvisibleElements;
import javax.bpmn.Lane;
import javax.bpmn.LinkEndEvent;
import javax.bpmn.LinkIntermediateEvent;
import javax.bpmn.LinkStartEvent;
import javax.bpmn.Message;
import javax.bpmn.MessageEndEvent;
import javax.bpmn.MessageFlow;
import javax.bpmn.MessageIntermediateEvent;
import javax.bpmn.MessageStartEvent;
import javax.bpmn.NoneEndEvent;
import javax.bpmn.NoneIntermediateEvent;
import javax.bpmn.NoneStartEvent;
import javax.bpmn.NoneTask;
import javax.bpmn.OutputSet;
import javax.bpmn.ParallelGateway;
import javax.bpmn.Participant;
import javax.bpmn.Pool;
import javax.bpmn.Property;
import javax.bpmn.ReceiveTask;
import javax.bpmn.ReferenceSubProcess;
import javax.bpmn.ReferenceTask;
import javax.bpmn.ResuableSubProcess;
import javax.bpmn.Role;
import javax.bpmn.ScriptTask;
import javax.bpmn.SendTask;
import javax.bpmn.SequenceFlow;
import javax.bpmn.ServiceTask;
import javax.bpmn.StartEvent;
import javax.bpmn.SubProcess;
import javax.bpmn.SupportingElement;
import javax.bpmn.SwimLane;
import javax.bpmn.Task;
import javax.bpmn.TerminateEndEvent;
import javax.bpmn.TimeDateExpression;
import javax.bpmn.TimerIntermediateEvent;
import javax.bpmn.TimerStartEvent;
import javax.bpmn.UserTask;
import javax.bpmn.WebService;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> 
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see javax.bpmn.BpmnPackage
 * @generated
 */
public class BpmnSwitch<T> {

	/**
	 * The cached model package
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static BpmnPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BpmnSwitch() {
		if (modelPackage == null) {
			modelPackage = BpmnPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				BPMNDiagram bpmnDiagram = (BPMNDiagram)theEObject;
				T result = caseBPMNDiagram(bpmnDiagram);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				BPMNElement bpmnElement = (BPMNElement)theEObject;
				T result = caseBPMNElement(bpmnElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				GraphicalElement graphicalElement = (GraphicalElement)theEObject;
				T result = caseGraphicalElement(graphicalElement);
				if (result == null) result = caseBPMNElement(graphicalElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				SupportingElement supportingElement = (SupportingElement)theEObject;
				T result = caseSupportingElement(supportingElement);
				if (result == null) result = caseBPMNElement(supportingElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				FlowObject flowObject = (FlowObject)theEObject;
				T result = caseFlowObject(flowObject);
				if (result == null) result = caseGraphicalElement(flowObject);
				if (result == null) result = caseBPMNElement(flowObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				Artifact artifact = (Artifact)theEObject;
				T result = caseArtifact(artifact);
				if (result == null) result = caseGraphicalElement(artifact);
				if (result == null) result = caseBPMNElement(artifact);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ConnectingObjects connectingObjects = (ConnectingObjects)theEObject;
				T result = caseConnectingObjects(connectingObjects);
				if (result == null) result = caseGraphicalElement(connectingObjects);
				if (result == null) result = caseBPMNElement(connectingObjects);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				SwimLane swimLane = (SwimLane)theEObject;
				T result = caseSwimLane(swimLane);
				if (result == null) result = caseGraphicalElement(swimLane);
				if (result == null) result = caseBPMNElement(swimLane);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				Event event = (Event)theEObject;
				T result = caseEvent(event);
				if (result == null) result = caseFlowObject(event);
				if (result == null) result = caseGraphicalElement(event);
				if (result == null) result = caseBPMNElement(event);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				Gateway gateway = (Gateway)theEObject;
				T result = caseGateway(gateway);
				if (result == null) result = caseFlowObject(gateway);
				if (result == null) result = caseGraphicalElement(gateway);
				if (result == null) result = caseBPMNElement(gateway);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				Activity activity = (Activity)theEObject;
				T result = caseActivity(activity);
				if (result == null) result = caseFlowObject(activity);
				if (result == null) result = caseGraphicalElement(activity);
				if (result == null) result = caseBPMNElement(activity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				SequenceFlow sequenceFlow = (SequenceFlow)theEObject;
				T result = caseSequenceFlow(sequenceFlow);
				if (result == null) result = caseConnectingObjects(sequenceFlow);
				if (result == null) result = caseGraphicalElement(sequenceFlow);
				if (result == null) result = caseBPMNElement(sequenceFlow);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				MessageFlow messageFlow = (MessageFlow)theEObject;
				T result = caseMessageFlow(messageFlow);
				if (result == null) result = caseConnectingObjects(messageFlow);
				if (result == null) result = caseGraphicalElement(messageFlow);
				if (result == null) result = caseBPMNElement(messageFlow);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				Association association = (Association)theEObject;
				T result = caseAssociation(association);
				if (result == null) result = caseConnectingObjects(association);
				if (result == null) result = caseGraphicalElement(association);
				if (result == null) result = caseBPMNElement(association);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				Pool pool = (Pool)theEObject;
				T result = casePool(pool);
				if (result == null) result = caseSwimLane(pool);
				if (result == null) result = caseGraphicalElement(pool);
				if (result == null) result = caseBPMNElement(pool);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				Lane lane = (Lane)theEObject;
				T result = caseLane(lane);
				if (result == null) result = caseSwimLane(lane);
				if (result == null) result = caseGraphicalElement(lane);
				if (result == null) result = caseBPMNElement(lane);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				javax.bpmn.Process process = (javax.bpmn.Process)theEObject;
				T result = caseProcess(process);
				if (result == null) result = caseSupportingElement(process);
				if (result == null) result = caseBPMNElement(process);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				StartEvent startEvent = (StartEvent)theEObject;
				T result = caseStartEvent(startEvent);
				if (result == null) result = caseEvent(startEvent);
				if (result == null) result = caseFlowObject(startEvent);
				if (result == null) result = caseGraphicalElement(startEvent);
				if (result == null) result = caseBPMNElement(startEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				EndEvent endEvent = (EndEvent)theEObject;
				T result = caseEndEvent(endEvent);
				if (result == null) result = caseEvent(endEvent);
				if (result == null) result = caseFlowObject(endEvent);
				if (result == null) result = caseGraphicalElement(endEvent);
				if (result == null) result = caseBPMNElement(endEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				IntermediateEvent intermediateEvent = (IntermediateEvent)theEObject;
				T result = caseIntermediateEvent(intermediateEvent);
				if (result == null) result = caseEvent(intermediateEvent);
				if (result == null) result = caseFlowObject(intermediateEvent);
				if (result == null) result = caseGraphicalElement(intermediateEvent);
				if (result == null) result = caseBPMNElement(intermediateEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				Assignment assignment = (Assignment)theEObject;
				T result = caseAssignment(assignment);
				if (result == null) result = caseSupportingElement(assignment);
				if (result == null) result = caseBPMNElement(assignment);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				Expression expression = (Expression)theEObject;
				T result = caseExpression(expression);
				if (result == null) result = caseSupportingElement(expression);
				if (result == null) result = caseBPMNElement(expression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				Property property = (Property)theEObject;
				T result = caseProperty(property);
				if (result == null) result = caseSupportingElement(property);
				if (result == null) result = caseBPMNElement(property);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				Participant participant = (Participant)theEObject;
				T result = caseParticipant(participant);
				if (result == null) result = caseSupportingElement(participant);
				if (result == null) result = caseBPMNElement(participant);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				Task task = (Task)theEObject;
				T result = caseTask(task);
				if (result == null) result = caseActivity(task);
				if (result == null) result = caseFlowObject(task);
				if (result == null) result = caseGraphicalElement(task);
				if (result == null) result = caseBPMNElement(task);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				SubProcess subProcess = (SubProcess)theEObject;
				T result = caseSubProcess(subProcess);
				if (result == null) result = caseActivity(subProcess);
				if (result == null) result = caseFlowObject(subProcess);
				if (result == null) result = caseGraphicalElement(subProcess);
				if (result == null) result = caseBPMNElement(subProcess);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 26: {
				NoneTask noneTask = (NoneTask)theEObject;
				T result = caseNoneTask(noneTask);
				if (result == null) result = caseTask(noneTask);
				if (result == null) result = caseActivity(noneTask);
				if (result == null) result = caseFlowObject(noneTask);
				if (result == null) result = caseGraphicalElement(noneTask);
				if (result == null) result = caseBPMNElement(noneTask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				ServiceTask serviceTask = (ServiceTask)theEObject;
				T result = caseServiceTask(serviceTask);
				if (result == null) result = caseTask(serviceTask);
				if (result == null) result = caseActivity(serviceTask);
				if (result == null) result = caseFlowObject(serviceTask);
				if (result == null) result = caseGraphicalElement(serviceTask);
				if (result == null) result = caseBPMNElement(serviceTask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 28: {
				ReferenceTask referenceTask = (ReferenceTask)theEObject;
				T result = caseReferenceTask(referenceTask);
				if (result == null) result = caseTask(referenceTask);
				if (result == null) result = caseActivity(referenceTask);
				if (result == null) result = caseFlowObject(referenceTask);
				if (result == null) result = caseGraphicalElement(referenceTask);
				if (result == null) result = caseBPMNElement(referenceTask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				ScriptTask scriptTask = (ScriptTask)theEObject;
				T result = caseScriptTask(scriptTask);
				if (result == null) result = caseTask(scriptTask);
				if (result == null) result = caseActivity(scriptTask);
				if (result == null) result = caseFlowObject(scriptTask);
				if (result == null) result = caseGraphicalElement(scriptTask);
				if (result == null) result = caseBPMNElement(scriptTask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30: {
				ReceiveTask receiveTask = (ReceiveTask)theEObject;
				T result = caseReceiveTask(receiveTask);
				if (result == null) result = caseTask(receiveTask);
				if (result == null) result = caseActivity(receiveTask);
				if (result == null) result = caseFlowObject(receiveTask);
				if (result == null) result = caseGraphicalElement(receiveTask);
				if (result == null) result = caseBPMNElement(receiveTask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31: {
				ResuableSubProcess resuableSubProcess = (ResuableSubProcess)theEObject;
				T result = caseResuableSubProcess(resuableSubProcess);
				if (result == null) result = caseSubProcess(resuableSubProcess);
				if (result == null) result = caseActivity(resuableSubProcess);
				if (result == null) result = caseFlowObject(resuableSubProcess);
				if (result == null) result = caseGraphicalElement(resuableSubProcess);
				if (result == null) result = caseBPMNElement(resuableSubProcess);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 32: {
				ReferenceSubProcess referenceSubProcess = (ReferenceSubProcess)theEObject;
				T result = caseReferenceSubProcess(referenceSubProcess);
				if (result == null) result = caseSubProcess(referenceSubProcess);
				if (result == null) result = caseActivity(referenceSubProcess);
				if (result == null) result = caseFlowObject(referenceSubProcess);
				if (result == null) result = caseGraphicalElement(referenceSubProcess);
				if (result == null) result = caseBPMNElement(referenceSubProcess);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 33: {
				EmbeddedSubProcess embeddedSubProcess = (EmbeddedSubProcess)theEObject;
				T result = caseEmbeddedSubProcess(embeddedSubProcess);
				if (result == null) result = caseSubProcess(embeddedSubProcess);
				if (result == null) result = caseActivity(embeddedSubProcess);
				if (result == null) result = caseFlowObject(embeddedSubProcess);
				if (result == null) result = caseGraphicalElement(embeddedSubProcess);
				if (result == null) result = caseBPMNElement(embeddedSubProcess);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 34: {
				AdHocProcess adHocProcess = (AdHocProcess)theEObject;
				T result = caseAdHocProcess(adHocProcess);
				if (result == null) result = caseProcess(adHocProcess);
				if (result == null) result = caseSupportingElement(adHocProcess);
				if (result == null) result = caseBPMNElement(adHocProcess);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 35: {
				InputSet inputSet = (InputSet)theEObject;
				T result = caseInputSet(inputSet);
				if (result == null) result = caseSupportingElement(inputSet);
				if (result == null) result = caseBPMNElement(inputSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 36: {
				OutputSet outputSet = (OutputSet)theEObject;
				T result = caseOutputSet(outputSet);
				if (result == null) result = caseSupportingElement(outputSet);
				if (result == null) result = caseBPMNElement(outputSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 37: {
				InclusiveGateway inclusiveGateway = (InclusiveGateway)theEObject;
				T result = caseInclusiveGateway(inclusiveGateway);
				if (result == null) result = caseGateway(inclusiveGateway);
				if (result == null) result = caseFlowObject(inclusiveGateway);
				if (result == null) result = caseGraphicalElement(inclusiveGateway);
				if (result == null) result = caseBPMNElement(inclusiveGateway);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 38: {
				ParallelGateway parallelGateway = (ParallelGateway)theEObject;
				T result = caseParallelGateway(parallelGateway);
				if (result == null) result = caseGateway(parallelGateway);
				if (result == null) result = caseFlowObject(parallelGateway);
				if (result == null) result = caseGraphicalElement(parallelGateway);
				if (result == null) result = caseBPMNElement(parallelGateway);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 39: {
				ExclusiveGateway exclusiveGateway = (ExclusiveGateway)theEObject;
				T result = caseExclusiveGateway(exclusiveGateway);
				if (result == null) result = caseGateway(exclusiveGateway);
				if (result == null) result = caseFlowObject(exclusiveGateway);
				if (result == null) result = caseGraphicalElement(exclusiveGateway);
				if (result == null) result = caseBPMNElement(exclusiveGateway);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 40: {
				EventBasedExclusiveGateway eventBasedExclusiveGateway = (EventBasedExclusiveGateway)theEObject;
				T result = caseEventBasedExclusiveGateway(eventBasedExclusiveGateway);
				if (result == null) result = caseExclusiveGateway(eventBasedExclusiveGateway);
				if (result == null) result = caseGateway(eventBasedExclusiveGateway);
				if (result == null) result = caseFlowObject(eventBasedExclusiveGateway);
				if (result == null) result = caseGraphicalElement(eventBasedExclusiveGateway);
				if (result == null) result = caseBPMNElement(eventBasedExclusiveGateway);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 41: {
				DataBasedExclusiveGateway dataBasedExclusiveGateway = (DataBasedExclusiveGateway)theEObject;
				T result = caseDataBasedExclusiveGateway(dataBasedExclusiveGateway);
				if (result == null) result = caseExclusiveGateway(dataBasedExclusiveGateway);
				if (result == null) result = caseGateway(dataBasedExclusiveGateway);
				if (result == null) result = caseFlowObject(dataBasedExclusiveGateway);
				if (result == null) result = caseGraphicalElement(dataBasedExclusiveGateway);
				if (result == null) result = caseBPMNElement(dataBasedExclusiveGateway);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 42: {
				Gate gate = (Gate)theEObject;
				T result = caseGate(gate);
				if (result == null) result = caseSupportingElement(gate);
				if (result == null) result = caseBPMNElement(gate);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 43: {
				Entity entity = (Entity)theEObject;
				T result = caseEntity(entity);
				if (result == null) result = caseSupportingElement(entity);
				if (result == null) result = caseBPMNElement(entity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 44: {
				Role role = (Role)theEObject;
				T result = caseRole(role);
				if (result == null) result = caseSupportingElement(role);
				if (result == null) result = caseBPMNElement(role);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 45: {
				UserTask userTask = (UserTask)theEObject;
				T result = caseUserTask(userTask);
				if (result == null) result = caseTask(userTask);
				if (result == null) result = caseActivity(userTask);
				if (result == null) result = caseFlowObject(userTask);
				if (result == null) result = caseGraphicalElement(userTask);
				if (result == null) result = caseBPMNElement(userTask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 46: {
				SendTask sendTask = (SendTask)theEObject;
				T result = caseSendTask(sendTask);
				if (result == null) result = caseTask(sendTask);
				if (result == null) result = caseActivity(sendTask);
				if (result == null) result = caseFlowObject(sendTask);
				if (result == null) result = caseGraphicalElement(sendTask);
				if (result == null) result = caseBPMNElement(sendTask);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 47: {
				Annotation annotation = (Annotation)theEObject;
				T result = caseAnnotation(annotation);
				if (result == null) result = caseArtifact(annotation);
				if (result == null) result = caseGraphicalElement(annotation);
				if (result == null) result = caseBPMNElement(annotation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 48: {
				DataObject dataObject = (DataObject)theEObject;
				T result = caseDataObject(dataObject);
				if (result == null) result = caseArtifact(dataObject);
				if (result == null) result = caseGraphicalElement(dataObject);
				if (result == null) result = caseBPMNElement(dataObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 49: {
				Category category = (Category)theEObject;
				T result = caseCategory(category);
				if (result == null) result = caseSupportingElement(category);
				if (result == null) result = caseBPMNElement(category);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 50: {
				WebService webService = (WebService)theEObject;
				T result = caseWebService(webService);
				if (result == null) result = caseSupportingElement(webService);
				if (result == null) result = caseBPMNElement(webService);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 51: {
				TimeDateExpression timeDateExpression = (TimeDateExpression)theEObject;
				T result = caseTimeDateExpression(timeDateExpression);
				if (result == null) result = caseExpression(timeDateExpression);
				if (result == null) result = caseSupportingElement(timeDateExpression);
				if (result == null) result = caseBPMNElement(timeDateExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 52: {
				Message message = (Message)theEObject;
				T result = caseMessage(message);
				if (result == null) result = caseSupportingElement(message);
				if (result == null) result = caseBPMNElement(message);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 53: {
				ArtifactInput artifactInput = (ArtifactInput)theEObject;
				T result = caseArtifactInput(artifactInput);
				if (result == null) result = caseSupportingElement(artifactInput);
				if (result == null) result = caseBPMNElement(artifactInput);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 54: {
				ArtifactOutput artifactOutput = (ArtifactOutput)theEObject;
				T result = caseArtifactOutput(artifactOutput);
				if (result == null) result = caseSupportingElement(artifactOutput);
				if (result == null) result = caseBPMNElement(artifactOutput);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 55: {
				BPMN bpmn = (BPMN)theEObject;
				T result = caseBPMN(bpmn);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 56: {
				InvisibleElements invisibleElements = (InvisibleElements)theEObject;
				T result = caseInvisibleElements(invisibleElements);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 57: {
				NoneStartEvent noneStartEvent = (NoneStartEvent)theEObject;
				T result = caseNoneStartEvent(noneStartEvent);
				if (result == null) result = caseStartEvent(noneStartEvent);
				if (result == null) result = caseEvent(noneStartEvent);
				if (result == null) result = caseFlowObject(noneStartEvent);
				if (result == null) result = caseGraphicalElement(noneStartEvent);
				if (result == null) result = caseBPMNElement(noneStartEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 58: {
				MessageStartEvent messageStartEvent = (MessageStartEvent)theEObject;
				T result = caseMessageStartEvent(messageStartEvent);
				if (result == null) result = caseStartEvent(messageStartEvent);
				if (result == null) result = caseEvent(messageStartEvent);
				if (result == null) result = caseFlowObject(messageStartEvent);
				if (result == null) result = caseGraphicalElement(messageStartEvent);
				if (result == null) result = caseBPMNElement(messageStartEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 59: {
				TimerStartEvent timerStartEvent = (TimerStartEvent)theEObject;
				T result = caseTimerStartEvent(timerStartEvent);
				if (result == null) result = caseStartEvent(timerStartEvent);
				if (result == null) result = caseEvent(timerStartEvent);
				if (result == null) result = caseFlowObject(timerStartEvent);
				if (result == null) result = caseGraphicalElement(timerStartEvent);
				if (result == null) result = caseBPMNElement(timerStartEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 60: {
				LinkStartEvent linkStartEvent = (LinkStartEvent)theEObject;
				T result = caseLinkStartEvent(linkStartEvent);
				if (result == null) result = caseStartEvent(linkStartEvent);
				if (result == null) result = caseEvent(linkStartEvent);
				if (result == null) result = caseFlowObject(linkStartEvent);
				if (result == null) result = caseGraphicalElement(linkStartEvent);
				if (result == null) result = caseBPMNElement(linkStartEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 61: {
				NoneIntermediateEvent noneIntermediateEvent = (NoneIntermediateEvent)theEObject;
				T result = caseNoneIntermediateEvent(noneIntermediateEvent);
				if (result == null) result = caseIntermediateEvent(noneIntermediateEvent);
				if (result == null) result = caseEvent(noneIntermediateEvent);
				if (result == null) result = caseFlowObject(noneIntermediateEvent);
				if (result == null) result = caseGraphicalElement(noneIntermediateEvent);
				if (result == null) result = caseBPMNElement(noneIntermediateEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 62: {
				LinkIntermediateEvent linkIntermediateEvent = (LinkIntermediateEvent)theEObject;
				T result = caseLinkIntermediateEvent(linkIntermediateEvent);
				if (result == null) result = caseIntermediateEvent(linkIntermediateEvent);
				if (result == null) result = caseEvent(linkIntermediateEvent);
				if (result == null) result = caseFlowObject(linkIntermediateEvent);
				if (result == null) result = caseGraphicalElement(linkIntermediateEvent);
				if (result == null) result = caseBPMNElement(linkIntermediateEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 63: {
				MessageIntermediateEvent messageIntermediateEvent = (MessageIntermediateEvent)theEObject;
				T result = caseMessageIntermediateEvent(messageIntermediateEvent);
				if (result == null) result = caseIntermediateEvent(messageIntermediateEvent);
				if (result == null) result = caseEvent(messageIntermediateEvent);
				if (result == null) result = caseFlowObject(messageIntermediateEvent);
				if (result == null) result = caseGraphicalElement(messageIntermediateEvent);
				if (result == null) result = caseBPMNElement(messageIntermediateEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 64: {
				TimerIntermediateEvent timerIntermediateEvent = (TimerIntermediateEvent)theEObject;
				T result = caseTimerIntermediateEvent(timerIntermediateEvent);
				if (result == null) result = caseIntermediateEvent(timerIntermediateEvent);
				if (result == null) result = caseEvent(timerIntermediateEvent);
				if (result == null) result = caseFlowObject(timerIntermediateEvent);
				if (result == null) result = caseGraphicalElement(timerIntermediateEvent);
				if (result == null) result = caseBPMNElement(timerIntermediateEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 65: {
				ErrorIntermediateEvent errorIntermediateEvent = (ErrorIntermediateEvent)theEObject;
				T result = caseErrorIntermediateEvent(errorIntermediateEvent);
				if (result == null) result = caseIntermediateEvent(errorIntermediateEvent);
				if (result == null) result = caseEvent(errorIntermediateEvent);
				if (result == null) result = caseFlowObject(errorIntermediateEvent);
				if (result == null) result = caseGraphicalElement(errorIntermediateEvent);
				if (result == null) result = caseBPMNElement(errorIntermediateEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 66: {
				NoneEndEvent noneEndEvent = (NoneEndEvent)theEObject;
				T result = caseNoneEndEvent(noneEndEvent);
				if (result == null) result = caseEndEvent(noneEndEvent);
				if (result == null) result = caseEvent(noneEndEvent);
				if (result == null) result = caseFlowObject(noneEndEvent);
				if (result == null) result = caseGraphicalElement(noneEndEvent);
				if (result == null) result = caseBPMNElement(noneEndEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 67: {
				LinkEndEvent linkEndEvent = (LinkEndEvent)theEObject;
				T result = caseLinkEndEvent(linkEndEvent);
				if (result == null) result = caseEndEvent(linkEndEvent);
				if (result == null) result = caseEvent(linkEndEvent);
				if (result == null) result = caseFlowObject(linkEndEvent);
				if (result == null) result = caseGraphicalElement(linkEndEvent);
				if (result == null) result = caseBPMNElement(linkEndEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 68: {
				TerminateEndEvent terminateEndEvent = (TerminateEndEvent)theEObject;
				T result = caseTerminateEndEvent(terminateEndEvent);
				if (result == null) result = caseEndEvent(terminateEndEvent);
				if (result == null) result = caseEvent(terminateEndEvent);
				if (result == null) result = caseFlowObject(terminateEndEvent);
				if (result == null) result = caseGraphicalElement(terminateEndEvent);
				if (result == null) result = caseBPMNElement(terminateEndEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 69: {
				ErrorEndEvent errorEndEvent = (ErrorEndEvent)theEObject;
				T result = caseErrorEndEvent(errorEndEvent);
				if (result == null) result = caseEndEvent(errorEndEvent);
				if (result == null) result = caseEvent(errorEndEvent);
				if (result == null) result = caseFlowObject(errorEndEvent);
				if (result == null) result = caseGraphicalElement(errorEndEvent);
				if (result == null) result = caseBPMNElement(errorEndEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 70: {
				MessageEndEvent messageEndEvent = (MessageEndEvent)theEObject;
				T result = caseMessageEndEvent(messageEndEvent);
				if (result == null) result = caseEndEvent(messageEndEvent);
				if (result == null) result = caseEvent(messageEndEvent);
				if (result == null) result = caseFlowObject(messageEndEvent);
				if (result == null) result = caseGraphicalElement(messageEndEvent);
				if (result == null) result = caseBPMNElement(messageEndEvent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BPMN Diagram</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BPMN Diagram</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBPMNDiagram(BPMNDiagram object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BPMN Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BPMN Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBPMNElement(BPMNElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Graphical Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Graphical Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGraphicalElement(GraphicalElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Supporting Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Supporting Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSupportingElement(SupportingElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Flow Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Flow Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFlowObject(FlowObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifact(Artifact object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connecting Objects</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connecting Objects</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseConnectingObjects(ConnectingObjects object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Swim Lane</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Swim Lane</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSwimLane(SwimLane object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEvent(Event object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Gateway</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Gateway</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGateway(Gateway object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Activity</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseActivity(Activity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sequence Flow</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sequence Flow</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSequenceFlow(SequenceFlow object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Message Flow</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Message Flow</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMessageFlow(MessageFlow object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Association</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Association</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAssociation(Association object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Pool</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Pool</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePool(Pool object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Lane</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Lane</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLane(Lane object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseProcess(javax.bpmn.Process object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Start Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Start Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStartEvent(StartEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>End Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>End Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEndEvent(EndEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Intermediate Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Intermediate Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIntermediateEvent(IntermediateEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Assignment</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Assignment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAssignment(Assignment object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseExpression(Expression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Property</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Property</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseProperty(Property object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Participant</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Participant</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseParticipant(Participant object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTask(Task object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sub Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sub Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSubProcess(SubProcess object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>None Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>None Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNoneTask(NoneTask object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Service Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Service Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseServiceTask(ServiceTask object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reference Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Reference Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseReferenceTask(ReferenceTask object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Script Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Script Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseScriptTask(ScriptTask object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Receive Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Receive Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseReceiveTask(ReceiveTask object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resuable Sub Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resuable Sub Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseResuableSubProcess(ResuableSubProcess object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reference Sub Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Reference Sub Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseReferenceSubProcess(ReferenceSubProcess object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Embedded Sub Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Embedded Sub Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEmbeddedSubProcess(EmbeddedSubProcess object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ad Hoc Process</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ad Hoc Process</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAdHocProcess(AdHocProcess object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Input Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Input Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseInputSet(InputSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Output Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Output Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseOutputSet(OutputSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Inclusive Gateway</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Inclusive Gateway</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseInclusiveGateway(InclusiveGateway object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parallel Gateway</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parallel Gateway</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseParallelGateway(ParallelGateway object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Exclusive Gateway</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Exclusive Gateway</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseExclusiveGateway(ExclusiveGateway object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Event Based Exclusive Gateway</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Event Based Exclusive Gateway</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEventBasedExclusiveGateway(EventBasedExclusiveGateway object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Based Exclusive Gateway</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Based Exclusive Gateway</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDataBasedExclusiveGateway(DataBasedExclusiveGateway object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Gate</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Gate</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGate(Gate object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEntity(Entity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Role</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Role</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRole(Role object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>User Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>User Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseUserTask(UserTask object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Send Task</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Send Task</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSendTask(SendTask object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Annotation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Annotation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAnnotation(Annotation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDataObject(DataObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Category</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Category</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCategory(Category object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Web Service</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Web Service</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseWebService(WebService object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Time Date Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Time Date Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTimeDateExpression(TimeDateExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Message</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Message</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMessage(Message object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Input</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Input</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactInput(ArtifactInput object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Output</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Output</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactOutput(ArtifactOutput object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BPMN</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BPMN</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBPMN(BPMN object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Invisible Elements</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Invisible Elements</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseInvisibleElements(InvisibleElements object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>None Start Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>None Start Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNoneStartEvent(NoneStartEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Message Start Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Message Start Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMessageStartEvent(MessageStartEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Timer Start Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Timer Start Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTimerStartEvent(TimerStartEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link Start Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link Start Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLinkStartEvent(LinkStartEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>None Intermediate Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>None Intermediate Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNoneIntermediateEvent(NoneIntermediateEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link Intermediate Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link Intermediate Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLinkIntermediateEvent(LinkIntermediateEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Message Intermediate Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Message Intermediate Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMessageIntermediateEvent(MessageIntermediateEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Timer Intermediate Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Timer Intermediate Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTimerIntermediateEvent(TimerIntermediateEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Error Intermediate Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Error Intermediate Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseErrorIntermediateEvent(ErrorIntermediateEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>None End Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>None End Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNoneEndEvent(NoneEndEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link End Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link End Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLinkEndEvent(LinkEndEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Terminate End Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Terminate End Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTerminateEndEvent(TerminateEndEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Error End Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Error End Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseErrorEndEvent(ErrorEndEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Message End Event</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Message End Event</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMessageEndEvent(MessageEndEvent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} //BpmnSwitch
