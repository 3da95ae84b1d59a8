package org.beltavex.ixdavia.bpel20.util;

import org.beltavex.ixdavia.bpel20.DocumentRoot;
import org.beltavex.ixdavia.bpel20.ExecutablePackage;
import org.beltavex.ixdavia.bpel20.TActivity;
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
import org.beltavex.ixdavia.bpel20.TCorrelation;
import org.beltavex.ixdavia.bpel20.TCorrelationSet;
import org.beltavex.ixdavia.bpel20.TCorrelationSets;
import org.beltavex.ixdavia.bpel20.TCorrelationWithPattern;
import org.beltavex.ixdavia.bpel20.TCorrelations;
import org.beltavex.ixdavia.bpel20.TCorrelationsWithPattern;
import org.beltavex.ixdavia.bpel20.TDeadlineExpr;
import org.beltavex.ixdavia.bpel20.TDocumentation;
import org.beltavex.ixdavia.bpel20.TDurationExpr;
import org.beltavex.ixdavia.bpel20.TElseif;
import org.beltavex.ixdavia.bpel20.TEmpty;
import org.beltavex.ixdavia.bpel20.TEventHandlers;
import org.beltavex.ixdavia.bpel20.TExit;
import org.beltavex.ixdavia.bpel20.TExpression;
import org.beltavex.ixdavia.bpel20.TExtensibleElements;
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
import org.beltavex.ixdavia.bpel20.TOnAlarmEvent;
import org.beltavex.ixdavia.bpel20.TOnAlarmPick;
import org.beltavex.ixdavia.bpel20.TOnEvent;
import org.beltavex.ixdavia.bpel20.TOnMessage;
import org.beltavex.ixdavia.bpel20.TOnMsgCommon;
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
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see org.beltavex.ixdavia.bpel20.ExecutablePackage
 * @generated
 */
public class ExecutableAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static ExecutablePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ExecutableAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ExecutablePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ExecutableSwitch<Adapter> modelSwitch =
		new ExecutableSwitch<Adapter>() {
			public Adapter caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Adapter caseTActivity(TActivity object) {
				return createTActivityAdapter();
			}
			public Adapter caseTActivityContainer(TActivityContainer object) {
				return createTActivityContainerAdapter();
			}
			public Adapter caseTAssign(TAssign object) {
				return createTAssignAdapter();
			}
			public Adapter caseTBooleanExpr(TBooleanExpr object) {
				return createTBooleanExprAdapter();
			}
			public Adapter caseTBranches(TBranches object) {
				return createTBranchesAdapter();
			}
			public Adapter caseTCatch(TCatch object) {
				return createTCatchAdapter();
			}
			public Adapter caseTCompensate(TCompensate object) {
				return createTCompensateAdapter();
			}
			public Adapter caseTCompensateScope(TCompensateScope object) {
				return createTCompensateScopeAdapter();
			}
			public Adapter caseTCompletionCondition(TCompletionCondition object) {
				return createTCompletionConditionAdapter();
			}
			public Adapter caseTCondition(TCondition object) {
				return createTConditionAdapter();
			}
			public Adapter caseTCopy(TCopy object) {
				return createTCopyAdapter();
			}
			public Adapter caseTCorrelation(TCorrelation object) {
				return createTCorrelationAdapter();
			}
			public Adapter caseTCorrelations(TCorrelations object) {
				return createTCorrelationsAdapter();
			}
			public Adapter caseTCorrelationSet(TCorrelationSet object) {
				return createTCorrelationSetAdapter();
			}
			public Adapter caseTCorrelationSets(TCorrelationSets object) {
				return createTCorrelationSetsAdapter();
			}
			public Adapter caseTCorrelationsWithPattern(TCorrelationsWithPattern object) {
				return createTCorrelationsWithPatternAdapter();
			}
			public Adapter caseTCorrelationWithPattern(TCorrelationWithPattern object) {
				return createTCorrelationWithPatternAdapter();
			}
			public Adapter caseTDeadlineExpr(TDeadlineExpr object) {
				return createTDeadlineExprAdapter();
			}
			public Adapter caseTDocumentation(TDocumentation object) {
				return createTDocumentationAdapter();
			}
			public Adapter caseTDurationExpr(TDurationExpr object) {
				return createTDurationExprAdapter();
			}
			public Adapter caseTElseif(TElseif object) {
				return createTElseifAdapter();
			}
			public Adapter caseTEmpty(TEmpty object) {
				return createTEmptyAdapter();
			}
			public Adapter caseTEventHandlers(TEventHandlers object) {
				return createTEventHandlersAdapter();
			}
			public Adapter caseTExit(TExit object) {
				return createTExitAdapter();
			}
			public Adapter caseTExpression(TExpression object) {
				return createTExpressionAdapter();
			}
			public Adapter caseTExtensibleElements(TExtensibleElements object) {
				return createTExtensibleElementsAdapter();
			}
			public Adapter caseTExtension(TExtension object) {
				return createTExtensionAdapter();
			}
			public Adapter caseTExtensionActivity(TExtensionActivity object) {
				return createTExtensionActivityAdapter();
			}
			public Adapter caseTExtensionAssignOperation(TExtensionAssignOperation object) {
				return createTExtensionAssignOperationAdapter();
			}
			public Adapter caseTExtensions(TExtensions object) {
				return createTExtensionsAdapter();
			}
			public Adapter caseTFaultHandlers(TFaultHandlers object) {
				return createTFaultHandlersAdapter();
			}
			public Adapter caseTFlow(TFlow object) {
				return createTFlowAdapter();
			}
			public Adapter caseTForEach(TForEach object) {
				return createTForEachAdapter();
			}
			public Adapter caseTFrom(TFrom object) {
				return createTFromAdapter();
			}
			public Adapter caseTFromPart(TFromPart object) {
				return createTFromPartAdapter();
			}
			public Adapter caseTFromParts(TFromParts object) {
				return createTFromPartsAdapter();
			}
			public Adapter caseTIf(TIf object) {
				return createTIfAdapter();
			}
			public Adapter caseTImport(TImport object) {
				return createTImportAdapter();
			}
			public Adapter caseTInvoke(TInvoke object) {
				return createTInvokeAdapter();
			}
			public Adapter caseTLink(TLink object) {
				return createTLinkAdapter();
			}
			public Adapter caseTLinks(TLinks object) {
				return createTLinksAdapter();
			}
			public Adapter caseTLiteral(TLiteral object) {
				return createTLiteralAdapter();
			}
			public Adapter caseTMessageExchange(TMessageExchange object) {
				return createTMessageExchangeAdapter();
			}
			public Adapter caseTMessageExchanges(TMessageExchanges object) {
				return createTMessageExchangesAdapter();
			}
			public Adapter caseTOnAlarmEvent(TOnAlarmEvent object) {
				return createTOnAlarmEventAdapter();
			}
			public Adapter caseTOnAlarmPick(TOnAlarmPick object) {
				return createTOnAlarmPickAdapter();
			}
			public Adapter caseTOnEvent(TOnEvent object) {
				return createTOnEventAdapter();
			}
			public Adapter caseTOnMessage(TOnMessage object) {
				return createTOnMessageAdapter();
			}
			public Adapter caseTOnMsgCommon(TOnMsgCommon object) {
				return createTOnMsgCommonAdapter();
			}
			public Adapter caseTPartnerLink(TPartnerLink object) {
				return createTPartnerLinkAdapter();
			}
			public Adapter caseTPartnerLinks(TPartnerLinks object) {
				return createTPartnerLinksAdapter();
			}
			public Adapter caseTPick(TPick object) {
				return createTPickAdapter();
			}
			public Adapter caseTProcess(TProcess object) {
				return createTProcessAdapter();
			}
			public Adapter caseTQuery(TQuery object) {
				return createTQueryAdapter();
			}
			public Adapter caseTReceive(TReceive object) {
				return createTReceiveAdapter();
			}
			public Adapter caseTRepeatUntil(TRepeatUntil object) {
				return createTRepeatUntilAdapter();
			}
			public Adapter caseTReply(TReply object) {
				return createTReplyAdapter();
			}
			public Adapter caseTRethrow(TRethrow object) {
				return createTRethrowAdapter();
			}
			public Adapter caseTScope(TScope object) {
				return createTScopeAdapter();
			}
			public Adapter caseTSequence(TSequence object) {
				return createTSequenceAdapter();
			}
			public Adapter caseTSource(TSource object) {
				return createTSourceAdapter();
			}
			public Adapter caseTSources(TSources object) {
				return createTSourcesAdapter();
			}
			public Adapter caseTTarget(TTarget object) {
				return createTTargetAdapter();
			}
			public Adapter caseTTargets(TTargets object) {
				return createTTargetsAdapter();
			}
			public Adapter caseTThrow(TThrow object) {
				return createTThrowAdapter();
			}
			public Adapter caseTTo(TTo object) {
				return createTToAdapter();
			}
			public Adapter caseTToPart(TToPart object) {
				return createTToPartAdapter();
			}
			public Adapter caseTToParts(TToParts object) {
				return createTToPartsAdapter();
			}
			public Adapter caseTValidate(TValidate object) {
				return createTValidateAdapter();
			}
			public Adapter caseTVariable(TVariable object) {
				return createTVariableAdapter();
			}
			public Adapter caseTVariables(TVariables object) {
				return createTVariablesAdapter();
			}
			public Adapter caseTWait(TWait object) {
				return createTWaitAdapter();
			}
			public Adapter caseTWhile(TWhile object) {
				return createTWhileAdapter();
			}
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TActivity <em>TActivity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TActivity
	 * @generated
	 */
	public Adapter createTActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TActivityContainer <em>TActivity Container</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TActivityContainer
	 * @generated
	 */
	public Adapter createTActivityContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TAssign <em>TAssign</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TAssign
	 * @generated
	 */
	public Adapter createTAssignAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TBooleanExpr <em>TBoolean Expr</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TBooleanExpr
	 * @generated
	 */
	public Adapter createTBooleanExprAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TBranches <em>TBranches</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TBranches
	 * @generated
	 */
	public Adapter createTBranchesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCatch <em>TCatch</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCatch
	 * @generated
	 */
	public Adapter createTCatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCompensate <em>TCompensate</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCompensate
	 * @generated
	 */
	public Adapter createTCompensateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCompensateScope <em>TCompensate Scope</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCompensateScope
	 * @generated
	 */
	public Adapter createTCompensateScopeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCompletionCondition <em>TCompletion Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCompletionCondition
	 * @generated
	 */
	public Adapter createTCompletionConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCondition <em>TCondition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCondition
	 * @generated
	 */
	public Adapter createTConditionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCopy <em>TCopy</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCopy
	 * @generated
	 */
	public Adapter createTCopyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCorrelation <em>TCorrelation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCorrelation
	 * @generated
	 */
	public Adapter createTCorrelationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCorrelations <em>TCorrelations</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCorrelations
	 * @generated
	 */
	public Adapter createTCorrelationsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCorrelationSet <em>TCorrelation Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCorrelationSet
	 * @generated
	 */
	public Adapter createTCorrelationSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCorrelationSets <em>TCorrelation Sets</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCorrelationSets
	 * @generated
	 */
	public Adapter createTCorrelationSetsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCorrelationsWithPattern <em>TCorrelations With Pattern</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCorrelationsWithPattern
	 * @generated
	 */
	public Adapter createTCorrelationsWithPatternAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TCorrelationWithPattern <em>TCorrelation With Pattern</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TCorrelationWithPattern
	 * @generated
	 */
	public Adapter createTCorrelationWithPatternAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TDeadlineExpr <em>TDeadline Expr</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TDeadlineExpr
	 * @generated
	 */
	public Adapter createTDeadlineExprAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TDocumentation <em>TDocumentation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TDocumentation
	 * @generated
	 */
	public Adapter createTDocumentationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TDurationExpr <em>TDuration Expr</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TDurationExpr
	 * @generated
	 */
	public Adapter createTDurationExprAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TElseif <em>TElseif</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TElseif
	 * @generated
	 */
	public Adapter createTElseifAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TEmpty <em>TEmpty</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TEmpty
	 * @generated
	 */
	public Adapter createTEmptyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TEventHandlers <em>TEvent Handlers</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TEventHandlers
	 * @generated
	 */
	public Adapter createTEventHandlersAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TExit <em>TExit</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TExit
	 * @generated
	 */
	public Adapter createTExitAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TExpression <em>TExpression</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TExpression
	 * @generated
	 */
	public Adapter createTExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TExtensibleElements <em>TExtensible Elements</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TExtensibleElements
	 * @generated
	 */
	public Adapter createTExtensibleElementsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TExtension <em>TExtension</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TExtension
	 * @generated
	 */
	public Adapter createTExtensionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TExtensionActivity <em>TExtension Activity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TExtensionActivity
	 * @generated
	 */
	public Adapter createTExtensionActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TExtensionAssignOperation <em>TExtension Assign Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TExtensionAssignOperation
	 * @generated
	 */
	public Adapter createTExtensionAssignOperationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TExtensions <em>TExtensions</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TExtensions
	 * @generated
	 */
	public Adapter createTExtensionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TFaultHandlers <em>TFault Handlers</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TFaultHandlers
	 * @generated
	 */
	public Adapter createTFaultHandlersAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TFlow <em>TFlow</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TFlow
	 * @generated
	 */
	public Adapter createTFlowAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TForEach <em>TFor Each</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TForEach
	 * @generated
	 */
	public Adapter createTForEachAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TFrom <em>TFrom</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TFrom
	 * @generated
	 */
	public Adapter createTFromAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TFromPart <em>TFrom Part</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TFromPart
	 * @generated
	 */
	public Adapter createTFromPartAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TFromParts <em>TFrom Parts</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TFromParts
	 * @generated
	 */
	public Adapter createTFromPartsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TIf <em>TIf</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TIf
	 * @generated
	 */
	public Adapter createTIfAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TImport <em>TImport</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TImport
	 * @generated
	 */
	public Adapter createTImportAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TInvoke <em>TInvoke</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TInvoke
	 * @generated
	 */
	public Adapter createTInvokeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TLink <em>TLink</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TLink
	 * @generated
	 */
	public Adapter createTLinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TLinks <em>TLinks</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TLinks
	 * @generated
	 */
	public Adapter createTLinksAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TLiteral <em>TLiteral</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TLiteral
	 * @generated
	 */
	public Adapter createTLiteralAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TMessageExchange <em>TMessage Exchange</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TMessageExchange
	 * @generated
	 */
	public Adapter createTMessageExchangeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TMessageExchanges <em>TMessage Exchanges</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TMessageExchanges
	 * @generated
	 */
	public Adapter createTMessageExchangesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TOnAlarmEvent <em>TOn Alarm Event</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TOnAlarmEvent
	 * @generated
	 */
	public Adapter createTOnAlarmEventAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TOnAlarmPick <em>TOn Alarm Pick</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TOnAlarmPick
	 * @generated
	 */
	public Adapter createTOnAlarmPickAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TOnEvent <em>TOn Event</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TOnEvent
	 * @generated
	 */
	public Adapter createTOnEventAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TOnMessage <em>TOn Message</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TOnMessage
	 * @generated
	 */
	public Adapter createTOnMessageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TOnMsgCommon <em>TOn Msg Common</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TOnMsgCommon
	 * @generated
	 */
	public Adapter createTOnMsgCommonAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TPartnerLink <em>TPartner Link</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TPartnerLink
	 * @generated
	 */
	public Adapter createTPartnerLinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TPartnerLinks <em>TPartner Links</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TPartnerLinks
	 * @generated
	 */
	public Adapter createTPartnerLinksAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TPick <em>TPick</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TPick
	 * @generated
	 */
	public Adapter createTPickAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TProcess <em>TProcess</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TProcess
	 * @generated
	 */
	public Adapter createTProcessAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TQuery <em>TQuery</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TQuery
	 * @generated
	 */
	public Adapter createTQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TReceive <em>TReceive</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TReceive
	 * @generated
	 */
	public Adapter createTReceiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TRepeatUntil <em>TRepeat Until</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TRepeatUntil
	 * @generated
	 */
	public Adapter createTRepeatUntilAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TReply <em>TReply</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TReply
	 * @generated
	 */
	public Adapter createTReplyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TRethrow <em>TRethrow</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TRethrow
	 * @generated
	 */
	public Adapter createTRethrowAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TScope <em>TScope</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TScope
	 * @generated
	 */
	public Adapter createTScopeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TSequence <em>TSequence</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TSequence
	 * @generated
	 */
	public Adapter createTSequenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TSource <em>TSource</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TSource
	 * @generated
	 */
	public Adapter createTSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TSources <em>TSources</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TSources
	 * @generated
	 */
	public Adapter createTSourcesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TTarget <em>TTarget</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TTarget
	 * @generated
	 */
	public Adapter createTTargetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TTargets <em>TTargets</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TTargets
	 * @generated
	 */
	public Adapter createTTargetsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TThrow <em>TThrow</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TThrow
	 * @generated
	 */
	public Adapter createTThrowAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TTo <em>TTo</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TTo
	 * @generated
	 */
	public Adapter createTToAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TToPart <em>TTo Part</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TToPart
	 * @generated
	 */
	public Adapter createTToPartAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TToParts <em>TTo Parts</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TToParts
	 * @generated
	 */
	public Adapter createTToPartsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TValidate <em>TValidate</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TValidate
	 * @generated
	 */
	public Adapter createTValidateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TVariable <em>TVariable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TVariable
	 * @generated
	 */
	public Adapter createTVariableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TVariables <em>TVariables</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TVariables
	 * @generated
	 */
	public Adapter createTVariablesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TWait <em>TWait</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TWait
	 * @generated
	 */
	public Adapter createTWaitAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.beltavex.ixdavia.bpel20.TWhile <em>TWhile</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see org.beltavex.ixdavia.bpel20.TWhile
	 * @generated
	 */
	public Adapter createTWhileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
