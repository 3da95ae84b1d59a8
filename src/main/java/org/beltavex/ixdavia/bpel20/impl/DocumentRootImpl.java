/*
 * Implements the document root object of the executable process model on EMF, keeping every
 * element feature as an entry in one shared mixed feature map instead of in a field of its own.
 * Three collections are cached and built lazily: the mixed map, the XMLNS prefix map and the XSI
 * schema-location map. Each element feature has a getter that reads its entry from the mixed map,
 * a basicSet that adds an entry and hands back a notification chain, and a setter that lets the
 * map replace the entry. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove switches
 * route feature ids 0 to 72 to those members and pass any other id to EObjectImpl.
 */
package org.beltavex.ixdavia.bpel20.impl;

import org.beltavex.ixdavia.bpel20.DocumentRoot;
import org.beltavex.ixdavia.bpel20.ExecutablePackage;
import org.beltavex.ixdavia.bpel20.TActivityContainer;
import org.beltavex.ixdavia.bpel20.TAssign;
import org.beltavex.ixdavia.bpel20.TBooleanExpr;
import org.beltavex.ixdavia.bpel20.TBranches;
import org.beltavex.ixdavia.bpel20.TCatch;
import org.beltavex.ixdavia.bpel20.TCompensate;
import org.beltavex.ixdavia.bpel20.TCompensateScope;
import org.beltavex.ixdavia.bpel20.TCompletionCondition;
import org.beltavex.ixdavia.bpel20.TCondition;
import org.beltavex.ixdavia.bpel20.TCopy;
import org.beltavex.ixdavia.bpel20.TCorrelationSet;
import org.beltavex.ixdavia.bpel20.TCorrelationSets;
import org.beltavex.ixdavia.bpel20.TDeadlineExpr;
import org.beltavex.ixdavia.bpel20.TDocumentation;
import org.beltavex.ixdavia.bpel20.TDurationExpr;
import org.beltavex.ixdavia.bpel20.TElseif;
import org.beltavex.ixdavia.bpel20.TEmpty;
import org.beltavex.ixdavia.bpel20.TEventHandlers;
import org.beltavex.ixdavia.bpel20.TExit;
import org.beltavex.ixdavia.bpel20.TExpression;
import org.beltavex.ixdavia.bpel20.TExtension;
import org.beltavex.ixdavia.bpel20.TExtensionActivity;
import org.beltavex.ixdavia.bpel20.TExtensionAssignOperation;
import org.beltavex.ixdavia.bpel20.TExtensions;
import org.beltavex.ixdavia.bpel20.TFaultHandlers;
import org.beltavex.ixdavia.bpel20.TFlow;
import org.beltavex.ixdavia.bpel20.TForEach;
import org.beltavex.ixdavia.bpel20.TFrom;
import org.beltavex.ixdavia.bpel20.TFromPart;
import org.beltavex.ixdavia.bpel20.TFromParts;
import org.beltavex.ixdavia.bpel20.TIf;
import org.beltavex.ixdavia.bpel20.TImport;
import org.beltavex.ixdavia.bpel20.TInvoke;
import org.beltavex.ixdavia.bpel20.TLink;
import org.beltavex.ixdavia.bpel20.TLinks;
import org.beltavex.ixdavia.bpel20.TLiteral;
import org.beltavex.ixdavia.bpel20.TMessageExchange;
import org.beltavex.ixdavia.bpel20.TMessageExchanges;
import org.beltavex.ixdavia.bpel20.TOnEvent;
import org.beltavex.ixdavia.bpel20.TOnMessage;
import org.beltavex.ixdavia.bpel20.TPartnerLink;
import org.beltavex.ixdavia.bpel20.TPartnerLinks;
import org.beltavex.ixdavia.bpel20.TPick;
import org.beltavex.ixdavia.bpel20.TProcess;
import org.beltavex.ixdavia.bpel20.TQuery;
import org.beltavex.ixdavia.bpel20.TReceive;
import org.beltavex.ixdavia.bpel20.TRepeatUntil;
import org.beltavex.ixdavia.bpel20.TReply;
import org.beltavex.ixdavia.bpel20.TRethrow;
import org.beltavex.ixdavia.bpel20.TScope;
import org.beltavex.ixdavia.bpel20.TSequence;
import org.beltavex.ixdavia.bpel20.TSource;
import org.beltavex.ixdavia.bpel20.TSources;
import org.beltavex.ixdavia.bpel20.TTarget;
import org.beltavex.ixdavia.bpel20.TTargets;
import org.beltavex.ixdavia.bpel20.TThrow;
import org.beltavex.ixdavia.bpel20.TTo;
import org.beltavex.ixdavia.bpel20.TToPart;
import org.beltavex.ixdavia.bpel20.TToParts;
import org.beltavex.ixdavia.bpel20.TValidate;
import org.beltavex.ixdavia.bpel20.TVariable;
import org.beltavex.ixdavia.bpel20.TVariables;
import org.beltavex.ixdavia.bpel20.TWait;
import org.beltavex.ixdavia.bpel20.TWhile;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getAssign <em>Assign</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getBranches <em>Branches</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCatch <em>Catch</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCatchAll <em>Catch All</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCompensate <em>Compensate</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCompensateScope <em>Compensate Scope</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCompensationHandler <em>Compensation Handler</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCompletionCondition <em>Completion Condition</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCondition <em>Condition</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCopy <em>Copy</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCorrelationSet <em>Correlation Set</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getCorrelationSets <em>Correlation Sets</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getDocumentation <em>Documentation</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getElse <em>Else</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getElseif <em>Elseif</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getEmpty <em>Empty</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getEventHandlers <em>Event Handlers</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getExit <em>Exit</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getExtension <em>Extension</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getExtensionActivity <em>Extension Activity</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getExtensionAssignOperation <em>Extension Assign Operation</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getExtensions <em>Extensions</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getFaultHandlers <em>Fault Handlers</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getFinalCounterValue <em>Final Counter Value</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getFlow <em>Flow</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getFor <em>For</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getForEach <em>For Each</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getFrom <em>From</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getFromPart <em>From Part</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getFromParts <em>From Parts</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getIf <em>If</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getImport <em>Import</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getInvoke <em>Invoke</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getJoinCondition <em>Join Condition</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getLink <em>Link</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getLinks <em>Links</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getLiteral <em>Literal</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getMessageExchange <em>Message Exchange</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getMessageExchanges <em>Message Exchanges</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getOnEvent <em>On Event</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getOnMessage <em>On Message</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getPartnerLink <em>Partner Link</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getPartnerLinks <em>Partner Links</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getPick <em>Pick</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getProcess <em>Process</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getQuery <em>Query</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getReceive <em>Receive</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getRepeatEvery <em>Repeat Every</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getRepeatUntil <em>Repeat Until</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getReply <em>Reply</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getRethrow <em>Rethrow</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getScope <em>Scope</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getSequence <em>Sequence</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getSource <em>Source</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getSources <em>Sources</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getStartCounterValue <em>Start Counter Value</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getTarget <em>Target</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getTargets <em>Targets</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getTerminationHandler <em>Termination Handler</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getThrow <em>Throw</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getTo <em>To</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getToPart <em>To Part</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getToParts <em>To Parts</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getTransitionCondition <em>Transition Condition</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getUntil <em>Until</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getValidate <em>Validate</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getVariable <em>Variable</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getVariables <em>Variables</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getWait <em>Wait</em>}</li>
 *   <li>{@link org.beltavex.ixdavia.bpel20.impl.DocumentRootImpl#getWhile <em>While</em>}</li>
 * </ul>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * Creates the root with all three cached collections still null. getMixed, getXMLNSPrefixMap
	 * and getXSISchemaLocation build them on first use, while eIsSet and toString read the raw
	 * fields and can therefore see that null state.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * Returns the DocumentRoot class from the package singleton. EMF resolves the integer feature
	 * ids used in the switches below against this class, so ids 0 to 72 here have to agree with
	 * the feature ids that class assigns.
	 */
	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Builds the feature map on first call with owner this and feature id 0, the id every
	 * reflective switch uses for it. All element getters and setters reach their data through this
	 * method, so merely reading an element feature, for example getAssign, creates the empty map
	 * as a side effect. The map is a BasicFeatureMap, which is why the casts to
	 * FeatureMap.Internal further down succeed.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Builds the prefix map on first call as an EcoreEMap of string-to-string entry objects owned
	 * by this root under feature id 1. eGet(1, ...) returns either this EMap or its java.util.Map
	 * view depending on coreType, and eIsSet(1) is true only once it holds at least one entry.
	 */
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Same lazy construction as the prefix map but registered under feature id 2. The two maps are
	 * separate instances, so an entry put into one never shows up in the other.
	 */
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Looks up the Assign feature in the mixed map with resolve set to true and casts the entry to
	 * TAssign, returning null when the map has no Assign entry. Assign is id 3 in every switch
	 * below, so eGet(3, ...) and eIsSet(3) both end up in this method.
	 */
	public TAssign getAssign() {
		return (TAssign)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Assign(), true);
	}

	/**
	 * Adds newAssign under the Assign feature through basicAdd, which is only declared on
	 * FeatureMap.Internal, hence the cast. Notifications are appended to msgs and the extended
	 * chain is returned, leaving dispatch to the caller. eInverseRemove calls this with null for
	 * id 3 when the contained child is being detached.
	 */
	public NotificationChain basicSetAssign(TAssign newAssign, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Assign(), newAssign, msgs);
	}

	/**
	 * Lets the feature map replace the Assign entry through its own set, so the update and its
	 * notifications happen without a chain being handed back. eSet(3, v) casts v to TAssign before
	 * calling here, and eUnset(3) passes null through this same path.
	 */
	public void setAssign(TAssign newAssign) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Assign(), newAssign);
	}

	/**
	 * Id 4 in the reflective switches. Returns the TBranches entry from the mixed map, or null
	 * until setBranches, basicSetBranches or eSet(4, value) has placed one there.
	 */
	public TBranches getBranches() {
		return (TBranches)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Branches(), true);
	}

	/**
	 * Called by eInverseRemove with null for id 4. msgs may arrive null; the chain returned is the
	 * one the caller must dispatch.
	 */
	public NotificationChain basicSetBranches(TBranches newBranches, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Branches(), newBranches, msgs);
	}

	public void setBranches(TBranches newBranches) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Branches(), newBranches);
	}

	/**
	 * Id 5. The entry is found by the Catch feature key, not by its position, so other element
	 * entries in the same map do not affect this lookup.
	 */
	public TCatch getCatch() {
		return (TCatch)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Catch(), true);
	}

	/**
	 * basicAdd path for the Catch feature; reached with null from eInverseRemove(child, 5, msgs).
	 */
	public NotificationChain basicSetCatch(TCatch newCatch, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Catch(), newCatch, msgs);
	}

	public void setCatch(TCatch newCatch) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Catch(), newCatch);
	}

	/**
	 * Id 6. TActivityContainer is also the type of CompensationHandler (9), Else (16) and
	 * TerminationHandler (61), but each of the four is a separate feature key in the mixed map, so
	 * changing one leaves the other three as they were.
	 */
	public TActivityContainer getCatchAll() {
		return (TActivityContainer)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_CatchAll(), true);
	}

	/**
	 * Same basicAdd path as the other element features, keyed by CatchAll; eInverseRemove(child,
	 * 6, msgs) reaches here with null.
	 */
	public NotificationChain basicSetCatchAll(TActivityContainer newCatchAll, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_CatchAll(), newCatchAll, msgs);
	}

	/**
	 * eSet(6, v) casts v to TActivityContainer and calls this, so any TActivityContainer is
	 * accepted and stored only under CatchAll.
	 */
	public void setCatchAll(TActivityContainer newCatchAll) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_CatchAll(), newCatchAll);
	}

	/**
	 * Id 7. Returns the TCompensate entry or null and, like every element getter, builds the mixed
	 * map first if it does not yet exist.
	 */
	public TCompensate getCompensate() {
		return (TCompensate)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Compensate(), true);
	}

	public NotificationChain basicSetCompensate(TCompensate newCompensate, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Compensate(), newCompensate, msgs);
	}

	public void setCompensate(TCompensate newCompensate) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Compensate(), newCompensate);
	}

	/**
	 * Id 8. A feature distinct from Compensate at id 7 despite the shared prefix, with its own
	 * entry and its own type TCompensateScope.
	 */
	public TCompensateScope getCompensateScope() {
		return (TCompensateScope)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_CompensateScope(), true);
	}

	public NotificationChain basicSetCompensateScope(TCompensateScope newCompensateScope, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_CompensateScope(), newCompensateScope, msgs);
	}

	public void setCompensateScope(TCompensateScope newCompensateScope) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_CompensateScope(), newCompensateScope);
	}

	/**
	 * Id 9. Shares the TActivityContainer type with CatchAll, Else and TerminationHandler; eSet(9,
	 * v) stores the value only under this feature.
	 */
	public TActivityContainer getCompensationHandler() {
		return (TActivityContainer)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_CompensationHandler(), true);
	}

	public NotificationChain basicSetCompensationHandler(TActivityContainer newCompensationHandler, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_CompensationHandler(), newCompensationHandler, msgs);
	}

	public void setCompensationHandler(TActivityContainer newCompensationHandler) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_CompensationHandler(), newCompensationHandler);
	}

	/**
	 * Id 10. Typed TCompletionCondition, which is a different type from the TBooleanExpr of
	 * getCondition at id 11 and the TCondition of the join and transition conditions.
	 */
	public TCompletionCondition getCompletionCondition() {
		return (TCompletionCondition)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_CompletionCondition(), true);
	}

	public NotificationChain basicSetCompletionCondition(TCompletionCondition newCompletionCondition, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_CompletionCondition(), newCompletionCondition, msgs);
	}

	public void setCompletionCondition(TCompletionCondition newCompletionCondition) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_CompletionCondition(), newCompletionCondition);
	}

	/**
	 * Id 11. Returns the TBooleanExpr entry; eIsSet(11) reports true exactly when this method
	 * returns non-null.
	 */
	public TBooleanExpr getCondition() {
		return (TBooleanExpr)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Condition(), true);
	}

	public NotificationChain basicSetCondition(TBooleanExpr newCondition, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Condition(), newCondition, msgs);
	}

	/**
	 * eSet(11, v) casts v to TBooleanExpr before calling here, so a value of another type fails
	 * with ClassCastException in eSet and never reaches the map.
	 */
	public void setCondition(TBooleanExpr newCondition) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Condition(), newCondition);
	}

	/**
	 * Id 12. Returns the TCopy entry or null; eGet(12, resolve, coreType) returns exactly this
	 * value whatever the two flags are.
	 */
	public TCopy getCopy() {
		return (TCopy)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Copy(), true);
	}

	public NotificationChain basicSetCopy(TCopy newCopy, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Copy(), newCopy, msgs);
	}

	public void setCopy(TCopy newCopy) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Copy(), newCopy);
	}

	/**
	 * Id 13. One TCorrelationSet object, kept under its own key apart from the TCorrelationSets
	 * object at id 14.
	 */
	public TCorrelationSet getCorrelationSet() {
		return (TCorrelationSet)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_CorrelationSet(), true);
	}

	public NotificationChain basicSetCorrelationSet(TCorrelationSet newCorrelationSet, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_CorrelationSet(), newCorrelationSet, msgs);
	}

	public void setCorrelationSet(TCorrelationSet newCorrelationSet) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_CorrelationSet(), newCorrelationSet);
	}

	/**
	 * Id 14. Returns one TCorrelationSets object, not a Java list, even though the name is plural.
	 */
	public TCorrelationSets getCorrelationSets() {
		return (TCorrelationSets)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_CorrelationSets(), true);
	}

	public NotificationChain basicSetCorrelationSets(TCorrelationSets newCorrelationSets, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_CorrelationSets(), newCorrelationSets, msgs);
	}

	public void setCorrelationSets(TCorrelationSets newCorrelationSets) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_CorrelationSets(), newCorrelationSets);
	}

	/**
	 * Id 15. Returns the TDocumentation entry from the mixed map; eUnset(15) goes through
	 * setDocumentation(null), so unsetting uses the same map update as an ordinary assignment.
	 */
	public TDocumentation getDocumentation() {
		return (TDocumentation)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Documentation(), true);
	}

	public NotificationChain basicSetDocumentation(TDocumentation newDocumentation, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Documentation(), newDocumentation, msgs);
	}

	public void setDocumentation(TDocumentation newDocumentation) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Documentation(), newDocumentation);
	}

	/**
	 * Id 16. A TActivityContainer like CatchAll, read under the Else key and separate from Elseif
	 * at id 17.
	 */
	public TActivityContainer getElse() {
		return (TActivityContainer)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Else(), true);
	}

	public NotificationChain basicSetElse(TActivityContainer newElse, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Else(), newElse, msgs);
	}

	public void setElse(TActivityContainer newElse) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Else(), newElse);
	}

	/**
	 * Id 17. Returns the TElseif entry, looked up under its own feature key and independent of
	 * Else at id 16.
	 */
	public TElseif getElseif() {
		return (TElseif)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Elseif(), true);
	}

	public NotificationChain basicSetElseif(TElseif newElseif, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Elseif(), newElseif, msgs);
	}

	public void setElseif(TElseif newElseif) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Elseif(), newElseif);
	}

	/**
	 * Id 18. A null result means the map holds no Empty entry, not that some TEmpty object is
	 * present but empty.
	 */
	public TEmpty getEmpty() {
		return (TEmpty)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Empty(), true);
	}

	public NotificationChain basicSetEmpty(TEmpty newEmpty, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Empty(), newEmpty, msgs);
	}

	public void setEmpty(TEmpty newEmpty) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Empty(), newEmpty);
	}

	/**
	 * Id 19. Returns the TEventHandlers entry, read with resolve set to true like every other
	 * element getter here.
	 */
	public TEventHandlers getEventHandlers() {
		return (TEventHandlers)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_EventHandlers(), true);
	}

	public NotificationChain basicSetEventHandlers(TEventHandlers newEventHandlers, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_EventHandlers(), newEventHandlers, msgs);
	}

	public void setEventHandlers(TEventHandlers newEventHandlers) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_EventHandlers(), newEventHandlers);
	}

	/**
	 * Id 20. Returns the TExit entry or null.
	 */
	public TExit getExit() {
		return (TExit)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Exit(), true);
	}

	public NotificationChain basicSetExit(TExit newExit, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Exit(), newExit, msgs);
	}

	public void setExit(TExit newExit) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Exit(), newExit);
	}

	/**
	 * Id 21. One TExtension, distinct from the TExtensions object at id 24; ids 22 and 23 lie
	 * between them because the element ids 3 to 72 follow the alphabetical order of the feature
	 * names.
	 */
	public TExtension getExtension() {
		return (TExtension)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Extension(), true);
	}

	public NotificationChain basicSetExtension(TExtension newExtension, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Extension(), newExtension, msgs);
	}

	public void setExtension(TExtension newExtension) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Extension(), newExtension);
	}

	/**
	 * Id 22. Returns the TExtensionActivity entry or null.
	 */
	public TExtensionActivity getExtensionActivity() {
		return (TExtensionActivity)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_ExtensionActivity(), true);
	}

	public NotificationChain basicSetExtensionActivity(TExtensionActivity newExtensionActivity, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_ExtensionActivity(), newExtensionActivity, msgs);
	}

	public void setExtensionActivity(TExtensionActivity newExtensionActivity) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_ExtensionActivity(), newExtensionActivity);
	}

	/**
	 * Id 23. Returns the TExtensionAssignOperation entry or null.
	 */
	public TExtensionAssignOperation getExtensionAssignOperation() {
		return (TExtensionAssignOperation)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_ExtensionAssignOperation(), true);
	}

	public NotificationChain basicSetExtensionAssignOperation(TExtensionAssignOperation newExtensionAssignOperation, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_ExtensionAssignOperation(), newExtensionAssignOperation, msgs);
	}

	public void setExtensionAssignOperation(TExtensionAssignOperation newExtensionAssignOperation) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_ExtensionAssignOperation(), newExtensionAssignOperation);
	}

	/**
	 * Id 24. The plural-named TExtensions object, stored under its own key apart from Extension at
	 * id 21.
	 */
	public TExtensions getExtensions() {
		return (TExtensions)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Extensions(), true);
	}

	public NotificationChain basicSetExtensions(TExtensions newExtensions, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Extensions(), newExtensions, msgs);
	}

	public void setExtensions(TExtensions newExtensions) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Extensions(), newExtensions);
	}

	/**
	 * Id 25. Returns the TFaultHandlers entry or null.
	 */
	public TFaultHandlers getFaultHandlers() {
		return (TFaultHandlers)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_FaultHandlers(), true);
	}

	public NotificationChain basicSetFaultHandlers(TFaultHandlers newFaultHandlers, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_FaultHandlers(), newFaultHandlers, msgs);
	}

	public void setFaultHandlers(TFaultHandlers newFaultHandlers) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_FaultHandlers(), newFaultHandlers);
	}

	/**
	 * Id 26. Typed TExpression, the same type as StartCounterValue at id 58, so passing a value to
	 * the wrong one of the two setters still compiles and only the feature key tells them apart.
	 */
	public TExpression getFinalCounterValue() {
		return (TExpression)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_FinalCounterValue(), true);
	}

	/**
	 * Reached with null from eInverseRemove(child, 26, msgs); the returned chain carries any
	 * resulting notification.
	 */
	public NotificationChain basicSetFinalCounterValue(TExpression newFinalCounterValue, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_FinalCounterValue(), newFinalCounterValue, msgs);
	}

	public void setFinalCounterValue(TExpression newFinalCounterValue) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_FinalCounterValue(), newFinalCounterValue);
	}

	/**
	 * Id 27. Returns the TFlow entry or null.
	 */
	public TFlow getFlow() {
		return (TFlow)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Flow(), true);
	}

	public NotificationChain basicSetFlow(TFlow newFlow, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Flow(), newFlow, msgs);
	}

	public void setFlow(TFlow newFlow) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Flow(), newFlow);
	}

	/**
	 * Id 28. A TDurationExpr, the same type as RepeatEvery at id 50 but a different feature, and
	 * unrelated to ForEach at id 29.
	 */
	public TDurationExpr getFor() {
		return (TDurationExpr)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_For(), true);
	}

	public NotificationChain basicSetFor(TDurationExpr newFor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_For(), newFor, msgs);
	}

	/**
	 * eSet(28, v) and eSet(50, v) both cast to TDurationExpr, so the id alone decides whether For
	 * or RepeatEvery changes.
	 */
	public void setFor(TDurationExpr newFor) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_For(), newFor);
	}

	/**
	 * Id 29. Returns the TForEach entry or null.
	 */
	public TForEach getForEach() {
		return (TForEach)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_ForEach(), true);
	}

	public NotificationChain basicSetForEach(TForEach newForEach, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_ForEach(), newForEach, msgs);
	}

	public void setForEach(TForEach newForEach) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_ForEach(), newForEach);
	}

	/**
	 * Id 30. Returns the TFrom entry, stored apart from FromPart at id 31 and FromParts at id 32.
	 */
	public TFrom getFrom() {
		return (TFrom)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_From(), true);
	}

	public NotificationChain basicSetFrom(TFrom newFrom, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_From(), newFrom, msgs);
	}

	public void setFrom(TFrom newFrom) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_From(), newFrom);
	}

	/**
	 * Id 31. Returns a single TFromPart.
	 */
	public TFromPart getFromPart() {
		return (TFromPart)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_FromPart(), true);
	}

	public NotificationChain basicSetFromPart(TFromPart newFromPart, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_FromPart(), newFromPart, msgs);
	}

	public void setFromPart(TFromPart newFromPart) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_FromPart(), newFromPart);
	}

	/**
	 * Id 32. Returns one TFromParts object rather than a list.
	 */
	public TFromParts getFromParts() {
		return (TFromParts)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_FromParts(), true);
	}

	public NotificationChain basicSetFromParts(TFromParts newFromParts, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_FromParts(), newFromParts, msgs);
	}

	public void setFromParts(TFromParts newFromParts) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_FromParts(), newFromParts);
	}

	/**
	 * Id 33. Returns the TIf entry or null.
	 */
	public TIf getIf() {
		return (TIf)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_If(), true);
	}

	public NotificationChain basicSetIf(TIf newIf, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_If(), newIf, msgs);
	}

	public void setIf(TIf newIf) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_If(), newIf);
	}

	/**
	 * Id 34. Returns the TImport entry or null.
	 */
	public TImport getImport() {
		return (TImport)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Import(), true);
	}

	public NotificationChain basicSetImport(TImport newImport, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Import(), newImport, msgs);
	}

	public void setImport(TImport newImport) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Import(), newImport);
	}

	/**
	 * Id 35. Returns the TInvoke entry or null.
	 */
	public TInvoke getInvoke() {
		return (TInvoke)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Invoke(), true);
	}

	public NotificationChain basicSetInvoke(TInvoke newInvoke, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Invoke(), newInvoke, msgs);
	}

	public void setInvoke(TInvoke newInvoke) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Invoke(), newInvoke);
	}

	/**
	 * Id 36. Typed TCondition, shared with TransitionCondition at id 66; eSet casts both to
	 * TCondition, so the id alone decides which entry changes.
	 */
	public TCondition getJoinCondition() {
		return (TCondition)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_JoinCondition(), true);
	}

	public NotificationChain basicSetJoinCondition(TCondition newJoinCondition, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_JoinCondition(), newJoinCondition, msgs);
	}

	public void setJoinCondition(TCondition newJoinCondition) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_JoinCondition(), newJoinCondition);
	}

	/**
	 * Id 37. One TLink, kept separate from the TLinks object at id 38.
	 */
	public TLink getLink() {
		return (TLink)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Link(), true);
	}

	public NotificationChain basicSetLink(TLink newLink, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Link(), newLink, msgs);
	}

	public void setLink(TLink newLink) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Link(), newLink);
	}

	/**
	 * Id 38. Returns one TLinks object under its own key.
	 */
	public TLinks getLinks() {
		return (TLinks)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Links(), true);
	}

	public NotificationChain basicSetLinks(TLinks newLinks, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Links(), newLinks, msgs);
	}

	public void setLinks(TLinks newLinks) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Links(), newLinks);
	}

	/**
	 * Id 39. Returns the TLiteral entry or null.
	 */
	public TLiteral getLiteral() {
		return (TLiteral)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Literal(), true);
	}

	public NotificationChain basicSetLiteral(TLiteral newLiteral, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Literal(), newLiteral, msgs);
	}

	public void setLiteral(TLiteral newLiteral) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Literal(), newLiteral);
	}

	/**
	 * Id 40. One TMessageExchange, separate from the TMessageExchanges object at id 41.
	 */
	public TMessageExchange getMessageExchange() {
		return (TMessageExchange)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_MessageExchange(), true);
	}

	public NotificationChain basicSetMessageExchange(TMessageExchange newMessageExchange, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_MessageExchange(), newMessageExchange, msgs);
	}

	public void setMessageExchange(TMessageExchange newMessageExchange) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_MessageExchange(), newMessageExchange);
	}

	/**
	 * Id 41. Returns one TMessageExchanges object, not a list.
	 */
	public TMessageExchanges getMessageExchanges() {
		return (TMessageExchanges)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_MessageExchanges(), true);
	}

	public NotificationChain basicSetMessageExchanges(TMessageExchanges newMessageExchanges, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_MessageExchanges(), newMessageExchanges, msgs);
	}

	public void setMessageExchanges(TMessageExchanges newMessageExchanges) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_MessageExchanges(), newMessageExchanges);
	}

	/**
	 * Id 42. Returns the TOnEvent entry or null.
	 */
	public TOnEvent getOnEvent() {
		return (TOnEvent)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_OnEvent(), true);
	}

	public NotificationChain basicSetOnEvent(TOnEvent newOnEvent, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_OnEvent(), newOnEvent, msgs);
	}

	public void setOnEvent(TOnEvent newOnEvent) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_OnEvent(), newOnEvent);
	}

	/**
	 * Id 43. Returns the TOnMessage entry, under a different key from OnEvent at id 42.
	 */
	public TOnMessage getOnMessage() {
		return (TOnMessage)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_OnMessage(), true);
	}

	public NotificationChain basicSetOnMessage(TOnMessage newOnMessage, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_OnMessage(), newOnMessage, msgs);
	}

	public void setOnMessage(TOnMessage newOnMessage) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_OnMessage(), newOnMessage);
	}

	/**
	 * Id 44. One TPartnerLink, separate from the TPartnerLinks object at id 45.
	 */
	public TPartnerLink getPartnerLink() {
		return (TPartnerLink)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_PartnerLink(), true);
	}

	public NotificationChain basicSetPartnerLink(TPartnerLink newPartnerLink, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_PartnerLink(), newPartnerLink, msgs);
	}

	public void setPartnerLink(TPartnerLink newPartnerLink) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_PartnerLink(), newPartnerLink);
	}

	/**
	 * Id 45. Returns one TPartnerLinks object under its own key.
	 */
	public TPartnerLinks getPartnerLinks() {
		return (TPartnerLinks)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_PartnerLinks(), true);
	}

	public NotificationChain basicSetPartnerLinks(TPartnerLinks newPartnerLinks, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_PartnerLinks(), newPartnerLinks, msgs);
	}

	public void setPartnerLinks(TPartnerLinks newPartnerLinks) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_PartnerLinks(), newPartnerLinks);
	}

	/**
	 * Id 46. Returns the TPick entry or null.
	 */
	public TPick getPick() {
		return (TPick)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Pick(), true);
	}

	public NotificationChain basicSetPick(TPick newPick, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Pick(), newPick, msgs);
	}

	public void setPick(TPick newPick) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Pick(), newPick);
	}

	/**
	 * Id 47. Returns the TProcess entry from the mixed map, or null when no Process entry has been
	 * stored.
	 */
	public TProcess getProcess() {
		return (TProcess)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Process(), true);
	}

	/**
	 * Reached with null from eInverseRemove(child, 47, msgs) when the process object is detached
	 * from this root.
	 */
	public NotificationChain basicSetProcess(TProcess newProcess, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Process(), newProcess, msgs);
	}

	/**
	 * eSet(47, v) casts v to TProcess and calls here; eUnset(47) passes null.
	 */
	public void setProcess(TProcess newProcess) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Process(), newProcess);
	}

	/**
	 * Id 48. Returns the TQuery entry or null.
	 */
	public TQuery getQuery() {
		return (TQuery)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Query(), true);
	}

	public NotificationChain basicSetQuery(TQuery newQuery, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Query(), newQuery, msgs);
	}

	public void setQuery(TQuery newQuery) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Query(), newQuery);
	}

	/**
	 * Id 49. Returns the TReceive entry or null.
	 */
	public TReceive getReceive() {
		return (TReceive)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Receive(), true);
	}

	public NotificationChain basicSetReceive(TReceive newReceive, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Receive(), newReceive, msgs);
	}

	public void setReceive(TReceive newReceive) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Receive(), newReceive);
	}

	/**
	 * Id 50. A TDurationExpr like For at id 28, read under the RepeatEvery key.
	 */
	public TDurationExpr getRepeatEvery() {
		return (TDurationExpr)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_RepeatEvery(), true);
	}

	public NotificationChain basicSetRepeatEvery(TDurationExpr newRepeatEvery, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_RepeatEvery(), newRepeatEvery, msgs);
	}

	public void setRepeatEvery(TDurationExpr newRepeatEvery) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_RepeatEvery(), newRepeatEvery);
	}

	/**
	 * Id 51. Returns the TRepeatUntil entry, unrelated to Until at id 67, whose type is
	 * TDeadlineExpr.
	 */
	public TRepeatUntil getRepeatUntil() {
		return (TRepeatUntil)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_RepeatUntil(), true);
	}

	public NotificationChain basicSetRepeatUntil(TRepeatUntil newRepeatUntil, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_RepeatUntil(), newRepeatUntil, msgs);
	}

	public void setRepeatUntil(TRepeatUntil newRepeatUntil) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_RepeatUntil(), newRepeatUntil);
	}

	/**
	 * Id 52. Returns the TReply entry or null.
	 */
	public TReply getReply() {
		return (TReply)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Reply(), true);
	}

	public NotificationChain basicSetReply(TReply newReply, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Reply(), newReply, msgs);
	}

	public void setReply(TReply newReply) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Reply(), newReply);
	}

	/**
	 * Id 53. Returns the TRethrow entry, under a separate key from Throw at id 62.
	 */
	public TRethrow getRethrow() {
		return (TRethrow)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Rethrow(), true);
	}

	public NotificationChain basicSetRethrow(TRethrow newRethrow, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Rethrow(), newRethrow, msgs);
	}

	public void setRethrow(TRethrow newRethrow) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Rethrow(), newRethrow);
	}

	/**
	 * Id 54. Returns the TScope entry or null.
	 */
	public TScope getScope() {
		return (TScope)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Scope(), true);
	}

	public NotificationChain basicSetScope(TScope newScope, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Scope(), newScope, msgs);
	}

	public void setScope(TScope newScope) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Scope(), newScope);
	}

	/**
	 * Id 55. Returns the TSequence entry or null.
	 */
	public TSequence getSequence() {
		return (TSequence)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Sequence(), true);
	}

	public NotificationChain basicSetSequence(TSequence newSequence, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Sequence(), newSequence, msgs);
	}

	public void setSequence(TSequence newSequence) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Sequence(), newSequence);
	}

	/**
	 * Id 56. One TSource, separate from the TSources object at id 57.
	 */
	public TSource getSource() {
		return (TSource)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Source(), true);
	}

	public NotificationChain basicSetSource(TSource newSource, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Source(), newSource, msgs);
	}

	public void setSource(TSource newSource) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Source(), newSource);
	}

	/**
	 * Id 57. Returns one TSources object under its own key.
	 */
	public TSources getSources() {
		return (TSources)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Sources(), true);
	}

	public NotificationChain basicSetSources(TSources newSources, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Sources(), newSources, msgs);
	}

	public void setSources(TSources newSources) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Sources(), newSources);
	}

	/**
	 * Id 58. A TExpression like FinalCounterValue at id 26, read under the StartCounterValue key.
	 */
	public TExpression getStartCounterValue() {
		return (TExpression)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_StartCounterValue(), true);
	}

	public NotificationChain basicSetStartCounterValue(TExpression newStartCounterValue, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_StartCounterValue(), newStartCounterValue, msgs);
	}

	public void setStartCounterValue(TExpression newStartCounterValue) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_StartCounterValue(), newStartCounterValue);
	}

	/**
	 * Id 59. One TTarget, separate from the TTargets object at id 60.
	 */
	public TTarget getTarget() {
		return (TTarget)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Target(), true);
	}

	public NotificationChain basicSetTarget(TTarget newTarget, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Target(), newTarget, msgs);
	}

	public void setTarget(TTarget newTarget) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Target(), newTarget);
	}

	/**
	 * Id 60. Returns one TTargets object under its own key.
	 */
	public TTargets getTargets() {
		return (TTargets)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Targets(), true);
	}

	public NotificationChain basicSetTargets(TTargets newTargets, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Targets(), newTargets, msgs);
	}

	public void setTargets(TTargets newTargets) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Targets(), newTargets);
	}

	/**
	 * Id 61. The fourth TActivityContainer feature, alongside CatchAll, CompensationHandler and
	 * Else.
	 */
	public TActivityContainer getTerminationHandler() {
		return (TActivityContainer)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_TerminationHandler(), true);
	}

	public NotificationChain basicSetTerminationHandler(TActivityContainer newTerminationHandler, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_TerminationHandler(), newTerminationHandler, msgs);
	}

	public void setTerminationHandler(TActivityContainer newTerminationHandler) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_TerminationHandler(), newTerminationHandler);
	}

	/**
	 * Id 62. Returns the TThrow entry or null.
	 */
	public TThrow getThrow() {
		return (TThrow)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Throw(), true);
	}

	public NotificationChain basicSetThrow(TThrow newThrow, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Throw(), newThrow, msgs);
	}

	public void setThrow(TThrow newThrow) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Throw(), newThrow);
	}

	/**
	 * Id 63. Returns the TTo entry, separate from ToPart at id 64 and ToParts at id 65.
	 */
	public TTo getTo() {
		return (TTo)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_To(), true);
	}

	public NotificationChain basicSetTo(TTo newTo, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_To(), newTo, msgs);
	}

	public void setTo(TTo newTo) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_To(), newTo);
	}

	/**
	 * Id 64. Returns a single TToPart.
	 */
	public TToPart getToPart() {
		return (TToPart)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_ToPart(), true);
	}

	public NotificationChain basicSetToPart(TToPart newToPart, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_ToPart(), newToPart, msgs);
	}

	public void setToPart(TToPart newToPart) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_ToPart(), newToPart);
	}

	/**
	 * Id 65. Returns one TToParts object rather than a list.
	 */
	public TToParts getToParts() {
		return (TToParts)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_ToParts(), true);
	}

	public NotificationChain basicSetToParts(TToParts newToParts, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_ToParts(), newToParts, msgs);
	}

	public void setToParts(TToParts newToParts) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_ToParts(), newToParts);
	}

	/**
	 * Id 66. A TCondition like JoinCondition at id 36, read under the TransitionCondition key.
	 */
	public TCondition getTransitionCondition() {
		return (TCondition)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_TransitionCondition(), true);
	}

	public NotificationChain basicSetTransitionCondition(TCondition newTransitionCondition, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_TransitionCondition(), newTransitionCondition, msgs);
	}

	public void setTransitionCondition(TCondition newTransitionCondition) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_TransitionCondition(), newTransitionCondition);
	}

	/**
	 * Id 67. Typed TDeadlineExpr, unlike the TDurationExpr used by For and RepeatEvery.
	 */
	public TDeadlineExpr getUntil() {
		return (TDeadlineExpr)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Until(), true);
	}

	public NotificationChain basicSetUntil(TDeadlineExpr newUntil, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Until(), newUntil, msgs);
	}

	public void setUntil(TDeadlineExpr newUntil) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Until(), newUntil);
	}

	/**
	 * Id 68. Returns the TValidate entry or null.
	 */
	public TValidate getValidate() {
		return (TValidate)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Validate(), true);
	}

	public NotificationChain basicSetValidate(TValidate newValidate, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Validate(), newValidate, msgs);
	}

	public void setValidate(TValidate newValidate) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Validate(), newValidate);
	}

	/**
	 * Id 69. One TVariable, separate from the TVariables object at id 70.
	 */
	public TVariable getVariable() {
		return (TVariable)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Variable(), true);
	}

	public NotificationChain basicSetVariable(TVariable newVariable, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Variable(), newVariable, msgs);
	}

	public void setVariable(TVariable newVariable) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Variable(), newVariable);
	}

	/**
	 * Id 70. Returns one TVariables object under its own key.
	 */
	public TVariables getVariables() {
		return (TVariables)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Variables(), true);
	}

	public NotificationChain basicSetVariables(TVariables newVariables, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Variables(), newVariables, msgs);
	}

	public void setVariables(TVariables newVariables) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Variables(), newVariables);
	}

	/**
	 * Id 71. Returns the TWait entry or null.
	 */
	public TWait getWait() {
		return (TWait)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_Wait(), true);
	}

	public NotificationChain basicSetWait(TWait newWait, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_Wait(), newWait, msgs);
	}

	public void setWait(TWait newWait) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_Wait(), newWait);
	}

	/**
	 * Id 72, the highest id this class handles; every switch below passes larger ids to the
	 * superclass.
	 */
	public TWhile getWhile() {
		return (TWhile)getMixed().get(ExecutablePackage.eINSTANCE.getDocumentRoot_While(), true);
	}

	public NotificationChain basicSetWhile(TWhile newWhile, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ExecutablePackage.eINSTANCE.getDocumentRoot_While(), newWhile, msgs);
	}

	/**
	 * eSet(72, v) casts v to TWhile; eUnset(72) passes null through here.
	 */
	public void setWhile(TWhile newWhile) {
		((FeatureMap.Internal)getMixed()).set(ExecutablePackage.eINSTANCE.getDocumentRoot_While(), newWhile);
	}

	/**
	 * Called by EMF when a child held under one of this root's features is removed from the other
	 * side, for example when it is moved into another container. featureID picks which slot to
	 * clear, and the returned chain holds the notifications for the caller to dispatch.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Ids 0 to 2 are collections, so basicRemove takes out only the given object and
			// leaves the rest of the collection in place.
			case 0:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			// Ids 3 to 72 are single element features; each is cleared by calling its basicSet
			// with null, so the notification is added to msgs instead of being fired at once.
			case 3:
				return basicSetAssign(null, msgs);
			case 4:
				return basicSetBranches(null, msgs);
			case 5:
				return basicSetCatch(null, msgs);
			case 6:
				return basicSetCatchAll(null, msgs);
			case 7:
				return basicSetCompensate(null, msgs);
			case 8:
				return basicSetCompensateScope(null, msgs);
			case 9:
				return basicSetCompensationHandler(null, msgs);
			case 10:
				return basicSetCompletionCondition(null, msgs);
			case 11:
				return basicSetCondition(null, msgs);
			case 12:
				return basicSetCopy(null, msgs);
			case 13:
				return basicSetCorrelationSet(null, msgs);
			case 14:
				return basicSetCorrelationSets(null, msgs);
			case 15:
				return basicSetDocumentation(null, msgs);
			case 16:
				return basicSetElse(null, msgs);
			case 17:
				return basicSetElseif(null, msgs);
			case 18:
				return basicSetEmpty(null, msgs);
			case 19:
				return basicSetEventHandlers(null, msgs);
			case 20:
				return basicSetExit(null, msgs);
			case 21:
				return basicSetExtension(null, msgs);
			case 22:
				return basicSetExtensionActivity(null, msgs);
			case 23:
				return basicSetExtensionAssignOperation(null, msgs);
			case 24:
				return basicSetExtensions(null, msgs);
			case 25:
				return basicSetFaultHandlers(null, msgs);
			case 26:
				return basicSetFinalCounterValue(null, msgs);
			case 27:
				return basicSetFlow(null, msgs);
			case 28:
				return basicSetFor(null, msgs);
			case 29:
				return basicSetForEach(null, msgs);
			case 30:
				return basicSetFrom(null, msgs);
			case 31:
				return basicSetFromPart(null, msgs);
			case 32:
				return basicSetFromParts(null, msgs);
			case 33:
				return basicSetIf(null, msgs);
			case 34:
				return basicSetImport(null, msgs);
			case 35:
				return basicSetInvoke(null, msgs);
			case 36:
				return basicSetJoinCondition(null, msgs);
			case 37:
				return basicSetLink(null, msgs);
			case 38:
				return basicSetLinks(null, msgs);
			case 39:
				return basicSetLiteral(null, msgs);
			case 40:
				return basicSetMessageExchange(null, msgs);
			case 41:
				return basicSetMessageExchanges(null, msgs);
			case 42:
				return basicSetOnEvent(null, msgs);
			case 43:
				return basicSetOnMessage(null, msgs);
			case 44:
				return basicSetPartnerLink(null, msgs);
			case 45:
				return basicSetPartnerLinks(null, msgs);
			case 46:
				return basicSetPick(null, msgs);
			case 47:
				return basicSetProcess(null, msgs);
			case 48:
				return basicSetQuery(null, msgs);
			case 49:
				return basicSetReceive(null, msgs);
			case 50:
				return basicSetRepeatEvery(null, msgs);
			case 51:
				return basicSetRepeatUntil(null, msgs);
			case 52:
				return basicSetReply(null, msgs);
			case 53:
				return basicSetRethrow(null, msgs);
			case 54:
				return basicSetScope(null, msgs);
			case 55:
				return basicSetSequence(null, msgs);
			case 56:
				return basicSetSource(null, msgs);
			case 57:
				return basicSetSources(null, msgs);
			case 58:
				return basicSetStartCounterValue(null, msgs);
			case 59:
				return basicSetTarget(null, msgs);
			case 60:
				return basicSetTargets(null, msgs);
			case 61:
				return basicSetTerminationHandler(null, msgs);
			case 62:
				return basicSetThrow(null, msgs);
			case 63:
				return basicSetTo(null, msgs);
			case 64:
				return basicSetToPart(null, msgs);
			case 65:
				return basicSetToParts(null, msgs);
			case 66:
				return basicSetTransitionCondition(null, msgs);
			case 67:
				return basicSetUntil(null, msgs);
			case 68:
				return basicSetValidate(null, msgs);
			case 69:
				return basicSetVariable(null, msgs);
			case 70:
				return basicSetVariables(null, msgs);
			case 71:
				return basicSetWait(null, msgs);
			case 72:
				return basicSetWhile(null, msgs);
		}
		// Ids outside 0 to 72 are left to EObjectImpl.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Returns the value of feature featureID. The resolve argument is not consulted in this
	 * switch, since each element getter already asks the mixed map to resolve by passing true.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// With coreType true the FeatureMap itself is returned; otherwise its wrapper from
				// getWrapper is returned.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				// For the two string maps, coreType true yields the EMap of entry objects and
				// false yields its java.util.Map view, so eGet(1, true, false) lets a caller look
				// up a value by key without handling entry objects.
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case 3:
				// Element ids return the cast entry from the mixed map, or null when absent.
				return getAssign();
			case 4:
				return getBranches();
			case 5:
				return getCatch();
			case 6:
				return getCatchAll();
			case 7:
				return getCompensate();
			case 8:
				return getCompensateScope();
			case 9:
				return getCompensationHandler();
			case 10:
				return getCompletionCondition();
			case 11:
				return getCondition();
			case 12:
				return getCopy();
			case 13:
				return getCorrelationSet();
			case 14:
				return getCorrelationSets();
			case 15:
				return getDocumentation();
			case 16:
				return getElse();
			case 17:
				return getElseif();
			case 18:
				return getEmpty();
			case 19:
				return getEventHandlers();
			case 20:
				return getExit();
			case 21:
				return getExtension();
			case 22:
				return getExtensionActivity();
			case 23:
				return getExtensionAssignOperation();
			case 24:
				return getExtensions();
			case 25:
				return getFaultHandlers();
			case 26:
				return getFinalCounterValue();
			case 27:
				return getFlow();
			case 28:
				return getFor();
			case 29:
				return getForEach();
			case 30:
				return getFrom();
			case 31:
				return getFromPart();
			case 32:
				return getFromParts();
			case 33:
				return getIf();
			case 34:
				return getImport();
			case 35:
				return getInvoke();
			case 36:
				return getJoinCondition();
			case 37:
				return getLink();
			case 38:
				return getLinks();
			case 39:
				return getLiteral();
			case 40:
				return getMessageExchange();
			case 41:
				return getMessageExchanges();
			case 42:
				return getOnEvent();
			case 43:
				return getOnMessage();
			case 44:
				return getPartnerLink();
			case 45:
				return getPartnerLinks();
			case 46:
				return getPick();
			case 47:
				return getProcess();
			case 48:
				return getQuery();
			case 49:
				return getReceive();
			case 50:
				return getRepeatEvery();
			case 51:
				return getRepeatUntil();
			case 52:
				return getReply();
			case 53:
				return getRethrow();
			case 54:
				return getScope();
			case 55:
				return getSequence();
			case 56:
				return getSource();
			case 57:
				return getSources();
			case 58:
				return getStartCounterValue();
			case 59:
				return getTarget();
			case 60:
				return getTargets();
			case 61:
				return getTerminationHandler();
			case 62:
				return getThrow();
			case 63:
				return getTo();
			case 64:
				return getToPart();
			case 65:
				return getToParts();
			case 66:
				return getTransitionCondition();
			case 67:
				return getUntil();
			case 68:
				return getValidate();
			case 69:
				return getVariable();
			case 70:
				return getVariables();
			case 71:
				return getWait();
			case 72:
				return getWhile();
		}
		// Ids outside 0 to 72 are resolved by EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Assigns newValue to feature featureID after casting it to that feature's declared type, so
	 * passing a value of the wrong type throws ClassCastException before anything changes.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				// The feature map's set replaces its whole contents with the entries of newValue
				// rather than adding to them.
				return;
			case 1:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				// Each string map is set through its EStructuralFeature.Setting view, which
				// replaces the existing entries with those of newValue.
				return;
			case 2:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case 3:
				// Element ids delegate to the public setters, so a reflective assignment follows
				// the same map path as a direct call.
				setAssign((TAssign)newValue);
				return;
			case 4:
				setBranches((TBranches)newValue);
				return;
			case 5:
				setCatch((TCatch)newValue);
				return;
			case 6:
				setCatchAll((TActivityContainer)newValue);
				return;
			case 7:
				setCompensate((TCompensate)newValue);
				return;
			case 8:
				setCompensateScope((TCompensateScope)newValue);
				return;
			case 9:
				setCompensationHandler((TActivityContainer)newValue);
				return;
			case 10:
				setCompletionCondition((TCompletionCondition)newValue);
				return;
			case 11:
				setCondition((TBooleanExpr)newValue);
				return;
			case 12:
				setCopy((TCopy)newValue);
				return;
			case 13:
				setCorrelationSet((TCorrelationSet)newValue);
				return;
			case 14:
				setCorrelationSets((TCorrelationSets)newValue);
				return;
			case 15:
				setDocumentation((TDocumentation)newValue);
				return;
			case 16:
				setElse((TActivityContainer)newValue);
				return;
			case 17:
				setElseif((TElseif)newValue);
				return;
			case 18:
				setEmpty((TEmpty)newValue);
				return;
			case 19:
				setEventHandlers((TEventHandlers)newValue);
				return;
			case 20:
				setExit((TExit)newValue);
				return;
			case 21:
				setExtension((TExtension)newValue);
				return;
			case 22:
				setExtensionActivity((TExtensionActivity)newValue);
				return;
			case 23:
				setExtensionAssignOperation((TExtensionAssignOperation)newValue);
				return;
			case 24:
				setExtensions((TExtensions)newValue);
				return;
			case 25:
				setFaultHandlers((TFaultHandlers)newValue);
				return;
			case 26:
				setFinalCounterValue((TExpression)newValue);
				return;
			case 27:
				setFlow((TFlow)newValue);
				return;
			case 28:
				setFor((TDurationExpr)newValue);
				return;
			case 29:
				setForEach((TForEach)newValue);
				return;
			case 30:
				setFrom((TFrom)newValue);
				return;
			case 31:
				setFromPart((TFromPart)newValue);
				return;
			case 32:
				setFromParts((TFromParts)newValue);
				return;
			case 33:
				setIf((TIf)newValue);
				return;
			case 34:
				setImport((TImport)newValue);
				return;
			case 35:
				setInvoke((TInvoke)newValue);
				return;
			case 36:
				setJoinCondition((TCondition)newValue);
				return;
			case 37:
				setLink((TLink)newValue);
				return;
			case 38:
				setLinks((TLinks)newValue);
				return;
			case 39:
				setLiteral((TLiteral)newValue);
				return;
			case 40:
				setMessageExchange((TMessageExchange)newValue);
				return;
			case 41:
				setMessageExchanges((TMessageExchanges)newValue);
				return;
			case 42:
				setOnEvent((TOnEvent)newValue);
				return;
			case 43:
				setOnMessage((TOnMessage)newValue);
				return;
			case 44:
				setPartnerLink((TPartnerLink)newValue);
				return;
			case 45:
				setPartnerLinks((TPartnerLinks)newValue);
				return;
			case 46:
				setPick((TPick)newValue);
				return;
			case 47:
				setProcess((TProcess)newValue);
				return;
			case 48:
				setQuery((TQuery)newValue);
				return;
			case 49:
				setReceive((TReceive)newValue);
				return;
			case 50:
				setRepeatEvery((TDurationExpr)newValue);
				return;
			case 51:
				setRepeatUntil((TRepeatUntil)newValue);
				return;
			case 52:
				setReply((TReply)newValue);
				return;
			case 53:
				setRethrow((TRethrow)newValue);
				return;
			case 54:
				setScope((TScope)newValue);
				return;
			case 55:
				setSequence((TSequence)newValue);
				return;
			case 56:
				setSource((TSource)newValue);
				return;
			case 57:
				setSources((TSources)newValue);
				return;
			case 58:
				setStartCounterValue((TExpression)newValue);
				return;
			case 59:
				setTarget((TTarget)newValue);
				return;
			case 60:
				setTargets((TTargets)newValue);
				return;
			case 61:
				setTerminationHandler((TActivityContainer)newValue);
				return;
			case 62:
				setThrow((TThrow)newValue);
				return;
			case 63:
				setTo((TTo)newValue);
				return;
			case 64:
				setToPart((TToPart)newValue);
				return;
			case 65:
				setToParts((TToParts)newValue);
				return;
			case 66:
				setTransitionCondition((TCondition)newValue);
				return;
			case 67:
				setUntil((TDeadlineExpr)newValue);
				return;
			case 68:
				setValidate((TValidate)newValue);
				return;
			case 69:
				setVariable((TVariable)newValue);
				return;
			case 70:
				setVariables((TVariables)newValue);
				return;
			case 71:
				setWait((TWait)newValue);
				return;
			case 72:
				setWhile((TWhile)newValue);
				return;
		}
		// Ids outside 0 to 72 go to EObjectImpl.
		super.eSet(featureID, newValue);
	}

	/**
	 * Returns each feature to its unset state: the three collections are emptied but kept, and
	 * element features are set to null through their public setters.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// clear() keeps the map instance, so the mixed field stays non-null; eIsSet(0)
				// still turns false afterwards because it also checks isEmpty.
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				// Element ids are unset by assigning null through the setter, the same route eSet
				// takes, rather than by calling basicSet.
				setAssign((TAssign)null);
				return;
			case 4:
				setBranches((TBranches)null);
				return;
			case 5:
				setCatch((TCatch)null);
				return;
			case 6:
				setCatchAll((TActivityContainer)null);
				return;
			case 7:
				setCompensate((TCompensate)null);
				return;
			case 8:
				setCompensateScope((TCompensateScope)null);
				return;
			case 9:
				setCompensationHandler((TActivityContainer)null);
				return;
			case 10:
				setCompletionCondition((TCompletionCondition)null);
				return;
			case 11:
				setCondition((TBooleanExpr)null);
				return;
			case 12:
				setCopy((TCopy)null);
				return;
			case 13:
				setCorrelationSet((TCorrelationSet)null);
				return;
			case 14:
				setCorrelationSets((TCorrelationSets)null);
				return;
			case 15:
				setDocumentation((TDocumentation)null);
				return;
			case 16:
				setElse((TActivityContainer)null);
				return;
			case 17:
				setElseif((TElseif)null);
				return;
			case 18:
				setEmpty((TEmpty)null);
				return;
			case 19:
				setEventHandlers((TEventHandlers)null);
				return;
			case 20:
				setExit((TExit)null);
				return;
			case 21:
				setExtension((TExtension)null);
				return;
			case 22:
				setExtensionActivity((TExtensionActivity)null);
				return;
			case 23:
				setExtensionAssignOperation((TExtensionAssignOperation)null);
				return;
			case 24:
				setExtensions((TExtensions)null);
				return;
			case 25:
				setFaultHandlers((TFaultHandlers)null);
				return;
			case 26:
				setFinalCounterValue((TExpression)null);
				return;
			case 27:
				setFlow((TFlow)null);
				return;
			case 28:
				setFor((TDurationExpr)null);
				return;
			case 29:
				setForEach((TForEach)null);
				return;
			case 30:
				setFrom((TFrom)null);
				return;
			case 31:
				setFromPart((TFromPart)null);
				return;
			case 32:
				setFromParts((TFromParts)null);
				return;
			case 33:
				setIf((TIf)null);
				return;
			case 34:
				setImport((TImport)null);
				return;
			case 35:
				setInvoke((TInvoke)null);
				return;
			case 36:
				setJoinCondition((TCondition)null);
				return;
			case 37:
				setLink((TLink)null);
				return;
			case 38:
				setLinks((TLinks)null);
				return;
			case 39:
				setLiteral((TLiteral)null);
				return;
			case 40:
				setMessageExchange((TMessageExchange)null);
				return;
			case 41:
				setMessageExchanges((TMessageExchanges)null);
				return;
			case 42:
				setOnEvent((TOnEvent)null);
				return;
			case 43:
				setOnMessage((TOnMessage)null);
				return;
			case 44:
				setPartnerLink((TPartnerLink)null);
				return;
			case 45:
				setPartnerLinks((TPartnerLinks)null);
				return;
			case 46:
				setPick((TPick)null);
				return;
			case 47:
				setProcess((TProcess)null);
				return;
			case 48:
				setQuery((TQuery)null);
				return;
			case 49:
				setReceive((TReceive)null);
				return;
			case 50:
				setRepeatEvery((TDurationExpr)null);
				return;
			case 51:
				setRepeatUntil((TRepeatUntil)null);
				return;
			case 52:
				setReply((TReply)null);
				return;
			case 53:
				setRethrow((TRethrow)null);
				return;
			case 54:
				setScope((TScope)null);
				return;
			case 55:
				setSequence((TSequence)null);
				return;
			case 56:
				setSource((TSource)null);
				return;
			case 57:
				setSources((TSources)null);
				return;
			case 58:
				setStartCounterValue((TExpression)null);
				return;
			case 59:
				setTarget((TTarget)null);
				return;
			case 60:
				setTargets((TTargets)null);
				return;
			case 61:
				setTerminationHandler((TActivityContainer)null);
				return;
			case 62:
				setThrow((TThrow)null);
				return;
			case 63:
				setTo((TTo)null);
				return;
			case 64:
				setToPart((TToPart)null);
				return;
			case 65:
				setToParts((TToParts)null);
				return;
			case 66:
				setTransitionCondition((TCondition)null);
				return;
			case 67:
				setUntil((TDeadlineExpr)null);
				return;
			case 68:
				setValidate((TValidate)null);
				return;
			case 69:
				setVariable((TVariable)null);
				return;
			case 70:
				setVariables((TVariables)null);
				return;
			case 71:
				setWait((TWait)null);
				return;
			case 72:
				setWhile((TWhile)null);
				return;
		}
		// Ids outside 0 to 72 go to EObjectImpl.
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature holds a value. Collections are tested through their fields, so a
	 * collection that was never touched reads as unset without being built.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// False both when mixed was never created and when it exists but is empty; for
				// example, a fresh root gives false and leaves mixed null.
				return mixed != null && !mixed.isEmpty();
			case 1:
				// Same two-part test for the prefix map; a map that was built and then emptied by
				// eUnset(1) reports false.
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				// Element ids go through the getters, which call getMixed, so eIsSet(3) on a fresh
				// root first creates an empty mixed map and then returns false.
				return getAssign() != null;
			case 4:
				return getBranches() != null;
			case 5:
				return getCatch() != null;
			case 6:
				return getCatchAll() != null;
			case 7:
				return getCompensate() != null;
			case 8:
				return getCompensateScope() != null;
			case 9:
				return getCompensationHandler() != null;
			case 10:
				return getCompletionCondition() != null;
			case 11:
				return getCondition() != null;
			case 12:
				return getCopy() != null;
			case 13:
				return getCorrelationSet() != null;
			case 14:
				return getCorrelationSets() != null;
			case 15:
				return getDocumentation() != null;
			case 16:
				return getElse() != null;
			case 17:
				return getElseif() != null;
			case 18:
				return getEmpty() != null;
			case 19:
				return getEventHandlers() != null;
			case 20:
				return getExit() != null;
			case 21:
				return getExtension() != null;
			case 22:
				return getExtensionActivity() != null;
			case 23:
				return getExtensionAssignOperation() != null;
			case 24:
				return getExtensions() != null;
			case 25:
				return getFaultHandlers() != null;
			case 26:
				return getFinalCounterValue() != null;
			case 27:
				return getFlow() != null;
			case 28:
				return getFor() != null;
			case 29:
				return getForEach() != null;
			case 30:
				return getFrom() != null;
			case 31:
				return getFromPart() != null;
			case 32:
				return getFromParts() != null;
			case 33:
				return getIf() != null;
			case 34:
				return getImport() != null;
			case 35:
				return getInvoke() != null;
			case 36:
				return getJoinCondition() != null;
			case 37:
				return getLink() != null;
			case 38:
				return getLinks() != null;
			case 39:
				return getLiteral() != null;
			case 40:
				return getMessageExchange() != null;
			case 41:
				return getMessageExchanges() != null;
			case 42:
				return getOnEvent() != null;
			case 43:
				return getOnMessage() != null;
			case 44:
				return getPartnerLink() != null;
			case 45:
				return getPartnerLinks() != null;
			case 46:
				return getPick() != null;
			case 47:
				return getProcess() != null;
			case 48:
				return getQuery() != null;
			case 49:
				return getReceive() != null;
			case 50:
				return getRepeatEvery() != null;
			case 51:
				return getRepeatUntil() != null;
			case 52:
				return getReply() != null;
			case 53:
				return getRethrow() != null;
			case 54:
				return getScope() != null;
			case 55:
				return getSequence() != null;
			case 56:
				return getSource() != null;
			case 57:
				return getSources() != null;
			case 58:
				return getStartCounterValue() != null;
			case 59:
				return getTarget() != null;
			case 60:
				return getTargets() != null;
			case 61:
				return getTerminationHandler() != null;
			case 62:
				return getThrow() != null;
			case 63:
				return getTo() != null;
			case 64:
				return getToPart() != null;
			case 65:
				return getToParts() != null;
			case 66:
				return getTransitionCondition() != null;
			case 67:
				return getUntil() != null;
			case 68:
				return getValidate() != null;
			case 69:
				return getVariable() != null;
			case 70:
				return getVariables() != null;
			case 71:
				return getWait() != null;
			case 72:
				return getWhile() != null;
		}
		// Ids outside 0 to 72 go to EObjectImpl.
		return super.eIsSet(featureID);
	}

	/**
	 * For a proxy, only the superclass form is returned. Otherwise the mixed field is appended
	 * directly, so a root whose map was never built prints "(mixed: null)" after the superclass
	 * text, and one whose map was built prints the map's own string form.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Reads the field rather than calling getMixed, so printing the object never creates the
		// map.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
