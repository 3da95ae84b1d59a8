package cn.org.beltavex.sdp.repository.mining.task.bpmn;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see javax.bpmn.BpmnPackage
 */
public class BpmnAdapterFactory extends AdapterFactoryImpl {
    /**
     * <!-- begin-user-doc -->
     * The cached model package.
     * <!-- end-user-doc -->
     */
    protected static BpmnPackage modelPackage;

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the adapter factory.
     * <!-- end-user-doc -->
     */
    public BpmnAdapterFactory() {
        // The package is cached in a static field shared by every factory instance. Only the first
        // constructor call assigns it, and later instances reuse that value. The check is not
        // synchronized, but every thread writes the same eINSTANCE, so concurrent first calls
        // store the same object.
        if (modelPackage == null) {
            // Reading eINSTANCE forces the package to initialise before the first isFactoryForType
            // comparison. Without this, the identity checks below would compare against null and
            // match nothing except a null argument.
            modelPackage = BpmnPackage.eINSTANCE;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Returns whether this factory is applicable for the type of the object.
     * <!-- end-user-doc -->
     */
    @Override
    public boolean isFactoryForType(Object object) {
        // The package object itself counts as a type, so callers may ask for adapters by passing
        // BpmnPackage.eINSTANCE. Any other non-EObject, including null, falls through to false.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // The match uses package identity, not name or namespace. An object whose EClass comes
            // from another BpmnPackage instance, for example one loaded dynamically, is not
            // accepted even if it has the same classes.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * <!-- begin-user-doc -->
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- end-user-doc -->
     */
    protected BpmnSwitch<Adapter> modelSwitch =
            new BpmnSwitch<Adapter>() {
                // Each case ignores its argument and calls a create method that takes no
                // parameters. A subclass that needs the adapted object must get it elsewhere, for
                // example from the notifier the adapter is later attached to. A case that returns
                // null does not end the dispatch in EMF-generated switches: the switch goes on to
                // the case for a supertype and finally to defaultCase. So overriding only a
                // supertype's create method also covers its subtypes whose own create method still
                // returns null.
                @Override
                public Adapter caseBPMNDiagram(BPMNDiagram object) {
                    return createBPMNDiagramAdapter();
                }

                @Override
                public Adapter caseBPMNElement(BPMNElement object) {
                    return createBPMNElementAdapter();
                }

                @Override
                public Adapter caseGraphicalElement(GraphicalElement object) {
                    return createGraphicalElementAdapter();
                }

                @Override
                public Adapter caseSupportingElement(SupportingElement object) {
                    return createSupportingElementAdapter();
                }

                @Override
                public Adapter caseFlowObject(FlowObject object) {
                    return createFlowObjectAdapter();
                }

                @Override
                public Adapter caseArtifact(Artifact object) {
                    return createArtifactAdapter();
                }

                @Override
                public Adapter caseConnectingObjects(ConnectingObjects object) {
                    return createConnectingObjectsAdapter();
                }

                @Override
                public Adapter caseSwimLane(SwimLane object) {
                    return createSwimLaneAdapter();
                }

                @Override
                public Adapter caseEvent(Event object) {
                    return createEventAdapter();
                }

                @Override
                public Adapter caseGateway(Gateway object) {
                    return createGatewayAdapter();
                }

                @Override
                public Adapter caseActivity(Activity object) {
                    return createActivityAdapter();
                }

                @Override
                public Adapter caseSequenceFlow(SequenceFlow object) {
                    return createSequenceFlowAdapter();
                }

                @Override
                public Adapter caseMessageFlow(MessageFlow object) {
                    return createMessageFlowAdapter();
                }

                @Override
                public Adapter caseAssociation(Association object) {
                    return createAssociationAdapter();
                }

                @Override
                public Adapter casePool(Pool object) {
                    return createPoolAdapter();
                }

                @Override
                public Adapter caseLane(Lane object) {
                    return createLaneAdapter();
                }

                // The fully qualified type avoids a clash with java.lang.Process, which is
                // imported implicitly.
                @Override
                public Adapter caseProcess(javax.bpmn.Process object) {
                    return createProcessAdapter();
                }

                @Override
                public Adapter caseStartEvent(StartEvent object) {
                    return createStartEventAdapter();
                }

                @Override
                public Adapter caseEndEvent(EndEvent object) {
                    return createEndEventAdapter();
                }

                @Override
                public Adapter caseIntermediateEvent(IntermediateEvent object) {
                    return createIntermediateEventAdapter();
                }

                @Override
                public Adapter caseAssignment(Assignment object) {
                    return createAssignmentAdapter();
                }

                @Override
                public Adapter caseExpression(Expression object) {
                    return createExpressionAdapter();
                }

                @Override
                public Adapter caseProperty(Property object) {
                    return createPropertyAdapter();
                }

                @Override
                public Adapter caseParticipant(Participant object) {
                    return createParticipantAdapter();
                }

                @Override
                public Adapter caseTask(Task object) {
                    return createTaskAdapter();
                }

                @Override
                public Adapter caseSubProcess(SubProcess object) {
                    return createSubProcessAdapter();
                }

                @Override
                public Adapter caseNoneTask(NoneTask object) {
                    return createNoneTaskAdapter();
                }

                @Override
                public Adapter caseServiceTask(ServiceTask object) {
                    return createServiceTaskAdapter();
                }

                @Override
                public Adapter caseReferenceTask(ReferenceTask object) {
                    return createReferenceTaskAdapter();
                }

                @Override
                public Adapter caseScriptTask(ScriptTask object) {
                    return createScriptTaskAdapter();
                }

                @Override
                public Adapter caseReceiveTask(ReceiveTask object) {
                    return createReceiveTaskAdapter();
                }

                // The spelling "Resuable" matches the model's generated type and case name.
                // Renaming it here alone would stop this override from matching the switch method.
                @Override
                public Adapter caseResuableSubProcess(ResuableSubProcess object) {
                    // This must keep the same name as the create method below, which subclasses
                    // override by that exact name.
                    return createResuableSubProcessAdapter();
                }

                @Override
                public Adapter caseReferenceSubProcess(ReferenceSubProcess object) {
                    return createReferenceSubProcessAdapter();
                }

                @Override
                public Adapter caseEmbeddedSubProcess(EmbeddedSubProcess object) {
                    return createEmbeddedSubProcessAdapter();
                }

                @Override
                public Adapter caseAdHocProcess(AdHocProcess object) {
                    return createAdHocProcessAdapter();
                }

                @Override
                public Adapter caseInputSet(InputSet object) {
                    return createInputSetAdapter();
                }

                @Override
                public Adapter caseOutputSet(OutputSet object) {
                    return createOutputSetAdapter();
                }

                @Override
                public Adapter caseInclusiveGateway(InclusiveGateway object) {
                    return createInclusiveGatewayAdapter();
                }

                @Override
                public Adapter caseParallelGateway(ParallelGateway object) {
                    return createParallelGatewayAdapter();
                }

                @Override
                public Adapter caseExclusiveGateway(ExclusiveGateway object) {
                    return createExclusiveGatewayAdapter();
                }

                @Override
                public Adapter caseEventBasedExclusiveGateway(EventBasedExclusiveGateway object) {
                    return createEventBasedExclusiveGatewayAdapter();
                }

                @Override
                public Adapter caseDataBasedExclusiveGateway(DataBasedExclusiveGateway object) {
                    return createDataBasedExclusiveGatewayAdapter();
                }

                @Override
                public Adapter caseGate(Gate object) {
                    return createGateAdapter();
                }

                @Override
                public Adapter caseEntity(Entity object) {
                    return createEntityAdapter();
                }

                @Override
                public Adapter caseRole(Role object) {
                    return createRoleAdapter();
                }

                @Override
                public Adapter caseUserTask(UserTask object) {
                    return createUserTaskAdapter();
                }

                @Override
                public Adapter caseSendTask(SendTask object) {
                    return createSendTaskAdapter();
                }

                @Override
                public Adapter caseAnnotation(Annotation object) {
                    return createAnnotationAdapter();
                }

                @Override
                public Adapter caseDataObject(DataObject object) {
                    return createDataObjectAdapter();
                }

                @Override
                public Adapter caseCategory(Category object) {
                    return createCategoryAdapter();
                }

                @Override
                public Adapter caseWebService(WebService object) {
                    return createWebServiceAdapter();
                }

                @Override
                public Adapter caseTimeDateExpression(TimeDateExpression object) {
                    return createTimeDateExpressionAdapter();
                }

                @Override
                public Adapter caseMessage(Message object) {
                    return createMessageAdapter();
                }

                @Override
                public Adapter caseArtifactInput(ArtifactInput object) {
                    return createArtifactInputAdapter();
                }

                @Override
                public Adapter caseArtifactOutput(ArtifactOutput object) {
                    return createArtifactOutputAdapter();
                }

                @Override
                public Adapter caseBPMN(BPMN object) {
                    return createBPMNAdapter();
                }

                @Override
                public Adapter caseInvisibleElements(InvisibleElements object) {
                    return createInvisibleElementsAdapter();
                }

                @Override
                public Adapter caseNoneStartEvent(NoneStartEvent object) {
                    return createNoneStartEventAdapter();
                }

                @Override
                public Adapter caseMessageStartEvent(MessageStartEvent object) {
                    return createMessageStartEventAdapter();
                }

                @Override
                public Adapter caseTimerStartEvent(TimerStartEvent object) {
                    return createTimerStartEventAdapter();
                }

                @Override
                public Adapter caseLinkStartEvent(LinkStartEvent object) {
                    return createLinkStartEventAdapter();
                }

                @Override
                public Adapter caseNoneIntermediateEvent(NoneIntermediateEvent object) {
                    return createNoneIntermediateEventAdapter();
                }

                @Override
                public Adapter caseLinkIntermediateEvent(LinkIntermediateEvent object) {
                    return createLinkIntermediateEventAdapter();
                }

                @Override
                public Adapter caseMessageIntermediateEvent(MessageIntermediateEvent object) {
                    return createMessageIntermediateEventAdapter();
                }

                @Override
                public Adapter caseTimerIntermediateEvent(TimerIntermediateEvent object) {
                    return createTimerIntermediateEventAdapter();
                }

                @Override
                public Adapter caseErrorIntermediateEvent(ErrorIntermediateEvent object) {
                    return createErrorIntermediateEventAdapter();
                }

                @Override
                public Adapter caseNoneEndEvent(NoneEndEvent object) {
                    return createNoneEndEventAdapter();
                }

                @Override
                public Adapter caseLinkEndEvent(LinkEndEvent object) {
                    return createLinkEndEventAdapter();
                }

                @Override
                public Adapter caseTerminateEndEvent(TerminateEndEvent object) {
                    return createTerminateEndEventAdapter();
                }

                @Override
                public Adapter caseErrorEndEvent(ErrorEndEvent object) {
                    return createErrorEndEventAdapter();
                }

                @Override
                public Adapter caseMessageEndEvent(MessageEndEvent object) {
                    return createMessageEndEventAdapter();
                }

                // This is reached for objects whose own case and every supertype case returned
                // null. With the defaults in this class, that is every BPMN object, so
                // createAdapter returns null unless a subclass overrides some create method.
                @Override
                public Adapter defaultCase(EObject object) {
                    // createEObjectAdapter is the last fallback. Overriding it gives one adapter
                    // for every model object that no more specific create method handled.
                    return createEObjectAdapter();
                }
            };

    /**
     * <!-- begin-user-doc -->
     * Creates an adapter for the <code>target</code>.
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        // The cast throws ClassCastException for a Notifier that is not an EObject, such as a
        // Resource or ResourceSet. Only pass targets for which isFactoryForType returned true. The
        // switch result is returned unchanged, so a null from the matching create method means no
        // adapter is made for this target.
        return modelSwitch.doSwitch((EObject) target);
    }


    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createBPMNDiagramAdapter() {
        // This returns null so the switch falls back to the supertype's case. Overriding it gives
        // adapters for BPMNDiagram objects.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createBPMNElementAdapter() {
        // BPMNElement is a broad type in this model. An adapter returned here applies to every
        // subtype whose more specific create method returns null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createGraphicalElementAdapter() {
        // This is reached for graphical elements that no more specific case handled.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createSupportingElementAdapter() {
        // This is reached for supporting elements that no more specific case handled.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createFlowObjectAdapter() {
        // Flow objects include events, gateways and activities. A non-null result here covers all
        // of them unless a more specific create method returns its own adapter.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createArtifactAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createConnectingObjectsAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createSwimLaneAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createEventAdapter() {
        // This covers start, end and intermediate events together when their specific create
        // methods return null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createGatewayAdapter() {
        // This covers inclusive, parallel and exclusive gateway variants together when their
        // specific create methods return null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createActivityAdapter() {
        // This covers tasks and sub-processes together when their specific create methods return
        // null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createSequenceFlowAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createMessageFlowAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createAssociationAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createPoolAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createLaneAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createProcessAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createStartEventAdapter() {
        // This covers none, message, timer and link start events when their own create methods
        // return null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createEndEventAdapter() {
        // This covers none, link, terminate, error and message end events when their own create
        // methods return null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createIntermediateEventAdapter() {
        // This covers none, link, message, timer and error intermediate events when their own
        // create methods return null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createAssignmentAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createExpressionAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createPropertyAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createParticipantAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createTaskAdapter() {
        // This covers none, service, reference, script, receive, user and send tasks when their
        // own create methods return null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createSubProcessAdapter() {
        // This covers the sub-process kinds dispatched above when their own create methods return
        // null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createNoneTaskAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createServiceTaskAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createReferenceTaskAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createScriptTaskAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createReceiveTaskAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createResuableSubProcessAdapter() {
        // The name must keep the model's "Resuable" spelling so it stays paired with its case
        // method.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createReferenceSubProcessAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createEmbeddedSubProcessAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createAdHocProcessAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createInputSetAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createOutputSetAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createInclusiveGatewayAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createParallelGatewayAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createExclusiveGatewayAdapter() {
        // Event-based and data-based exclusive gateways fall back to this when their own create
        // methods return null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createEventBasedExclusiveGatewayAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createDataBasedExclusiveGatewayAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createGateAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createEntityAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createRoleAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createUserTaskAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createSendTaskAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createAnnotationAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createDataObjectAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createCategoryAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createWebServiceAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createTimeDateExpressionAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createMessageAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createArtifactInputAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createArtifactOutputAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createBPMNAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createInvisibleElementsAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createNoneStartEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createMessageStartEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createTimerStartEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createLinkStartEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createNoneIntermediateEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createLinkIntermediateEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createMessageIntermediateEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createTimerIntermediateEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createErrorIntermediateEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createNoneEndEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createLinkEndEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createTerminateEndEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createErrorEndEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createMessageEndEventAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     *
     * @return null
     */
    public Adapter createEObjectAdapter() {
        // Returning null here means objects that no create method handled get no adapter. adapt
        // then reports null for them.
        return null;
    }

}
