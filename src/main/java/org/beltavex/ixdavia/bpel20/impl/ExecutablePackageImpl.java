package org.beltavex.ixdavia.bpel20.impl;

import java.io.IOException;
import java.net.URL;

import org.beltavex.ixdavia.bpel20.ExecutableFactory;
import org.beltavex.ixdavia.bpel20.ExecutablePackage;
import org.beltavex.ixdavia.bpel20.util.ExecutableValidator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xml.namespace.XMLNamespacePackage;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class ExecutablePackageImpl extends EPackageImpl implements ExecutablePackage {
	/**
	 * The package filename.
	 * <!-- begin-user-doc -->
	 * Note: Do not rename, as it is referenced from {@link ExecutablePackageImpl#loadPackage()}.
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	protected String packageFilename = "executable.ecore";

	private EClass documentRootEClass = null;

	private EClass tActivityEClass = null;

	private EClass tActivityContainerEClass = null;

	private EClass tAssignEClass = null;

	private EClass tBooleanExprEClass = null;

	private EClass tBranchesEClass = null;

	private EClass tCatchEClass = null;

	private EClass tCompensateEClass = null;

	private EClass tCompensateScopeEClass = null;

	private EClass tCompletionConditionEClass = null;

	private EClass tConditionEClass = null;

	private EClass tCopyEClass = null;

	private EClass tCorrelationEClass = null;

	private EClass tCorrelationsEClass = null;

	private EClass tCorrelationSetEClass = null;

	private EClass tCorrelationSetsEClass = null;

	private EClass tCorrelationsWithPatternEClass = null;

	private EClass tCorrelationWithPatternEClass = null;

	private EClass tDeadlineExprEClass = null;

	private EClass tDocumentationEClass = null;

	private EClass tDurationExprEClass = null;

	private EClass tElseifEClass = null;

	private EClass tEmptyEClass = null;

	private EClass tEventHandlersEClass = null;

	private EClass tExitEClass = null;

	private EClass tExpressionEClass = null;

	private EClass tExtensibleElementsEClass = null;

	private EClass tExtensionEClass = null;

	private EClass tExtensionActivityEClass = null;

	private EClass tExtensionAssignOperationEClass = null;

	private EClass tExtensionsEClass = null;

	private EClass tFaultHandlersEClass = null;

	private EClass tFlowEClass = null;

	private EClass tForEachEClass = null;

	private EClass tFromEClass = null;

	private EClass tFromPartEClass = null;

	private EClass tFromPartsEClass = null;

	private EClass tIfEClass = null;

	private EClass tImportEClass = null;

	private EClass tInvokeEClass = null;

	private EClass tLinkEClass = null;

	private EClass tLinksEClass = null;

	private EClass tLiteralEClass = null;

	private EClass tMessageExchangeEClass = null;

	private EClass tMessageExchangesEClass = null;

	private EClass tOnAlarmEventEClass = null;

	private EClass tOnAlarmPickEClass = null;

	private EClass tOnEventEClass = null;

	private EClass tOnMessageEClass = null;

	private EClass tOnMsgCommonEClass = null;

	private EClass tPartnerLinkEClass = null;

	private EClass tPartnerLinksEClass = null;

	private EClass tPickEClass = null;

	private EClass tProcessEClass = null;

	private EClass tQueryEClass = null;

	private EClass tReceiveEClass = null;

	private EClass tRepeatUntilEClass = null;

	private EClass tReplyEClass = null;

	private EClass tRethrowEClass = null;

	private EClass tScopeEClass = null;

	private EClass tSequenceEClass = null;

	private EClass tSourceEClass = null;

	private EClass tSourcesEClass = null;

	private EClass tTargetEClass = null;

	private EClass tTargetsEClass = null;

	private EClass tThrowEClass = null;

	private EClass tToEClass = null;

	private EClass tToPartEClass = null;

	private EClass tToPartsEClass = null;

	private EClass tValidateEClass = null;

	private EClass tVariableEClass = null;

	private EClass tVariablesEClass = null;

	private EClass tWaitEClass = null;

	private EClass tWhileEClass = null;

	private EEnum tBooleanEEnum = null;

	private EEnum tInitiateEEnum = null;

	private EEnum tPatternEEnum = null;

	private EEnum tRolesEEnum = null;

	private EDataType bpelVariableNameEDataType = null;

	private EDataType bpelVariableNamesEDataType = null;

	private EDataType bpelVariableNamesBaseEDataType = null;

	private EDataType qNamesEDataType = null;

	private EDataType qNamesBaseEDataType = null;

	private EDataType tBooleanObjectEDataType = null;

	private EDataType tInitiateObjectEDataType = null;

	private EDataType tPatternObjectEDataType = null;

	private EDataType tRolesObjectEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private ExecutablePackageImpl() {
		super("http://docs.oasis-open.org/wsbpel/2.0/process/executable", ExecutableFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model.  Simple dependencies are initialized first; the package is
	 * then loaded from its serialized form, fixed up, given its validator
	 * and frozen.
	 * <p>Invocation of this method will not affect the package once it has
	 * been initialized; later calls return the registered package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static ExecutablePackage init() {
		if (isInited) {
			return (ExecutablePackage) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable");
		}

		// Obtain or create and register package
		ExecutablePackageImpl theExecutablePackage = (ExecutablePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable") instanceof ExecutablePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable")
				: new ExecutablePackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLNamespacePackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Load packages
		theExecutablePackage.loadPackage();

		// Fix loaded packages
		theExecutablePackage.fixPackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put(theExecutablePackage,
			new EValidator.Descriptor() {
				public EValidator getEValidator() {
					return ExecutableValidator.INSTANCE;
				}
			});

		// Mark meta-data to indicate it can't be changed
		theExecutablePackage.freeze();

		return theExecutablePackage;
	}

	public EClass getDocumentRoot() {
		if (documentRootEClass == null) {
			documentRootEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(3);
		}
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) getDocumentRoot().getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_Assign() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_Branches() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_Catch() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_CatchAll() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_Compensate() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(7);
	}

	public EReference getDocumentRoot_CompensateScope() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(8);
	}

	public EReference getDocumentRoot_CompensationHandler() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(9);
	}

	public EReference getDocumentRoot_CompletionCondition() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(10);
	}

	public EReference getDocumentRoot_Condition() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(11);
	}

	public EReference getDocumentRoot_Copy() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_CorrelationSet() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(13);
	}

	public EReference getDocumentRoot_CorrelationSets() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(14);
	}

	public EReference getDocumentRoot_Documentation() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(15);
	}

	public EReference getDocumentRoot_Else() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(16);
	}

	public EReference getDocumentRoot_Elseif() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(17);
	}

	public EReference getDocumentRoot_Empty() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(18);
	}

	public EReference getDocumentRoot_EventHandlers() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(19);
	}

	public EReference getDocumentRoot_Exit() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(20);
	}

	public EReference getDocumentRoot_Extension() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(21);
	}

	public EReference getDocumentRoot_ExtensionActivity() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(22);
	}

	public EReference getDocumentRoot_ExtensionAssignOperation() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(23);
	}

	public EReference getDocumentRoot_Extensions() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(24);
	}

	public EReference getDocumentRoot_FaultHandlers() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(25);
	}

	public EReference getDocumentRoot_FinalCounterValue() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(26);
	}

	public EReference getDocumentRoot_Flow() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(27);
	}

	public EReference getDocumentRoot_For() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(28);
	}

	public EReference getDocumentRoot_ForEach() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(29);
	}

	public EReference getDocumentRoot_From() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(30);
	}

	public EReference getDocumentRoot_FromPart() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(31);
	}

	public EReference getDocumentRoot_FromParts() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(32);
	}

	public EReference getDocumentRoot_If() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(33);
	}

	public EReference getDocumentRoot_Import() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(34);
	}

	public EReference getDocumentRoot_Invoke() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(35);
	}

	public EReference getDocumentRoot_JoinCondition() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(36);
	}

	public EReference getDocumentRoot_Link() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(37);
	}

	public EReference getDocumentRoot_Links() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(38);
	}

	public EReference getDocumentRoot_Literal() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(39);
	}

	public EReference getDocumentRoot_MessageExchange() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(40);
	}

	public EReference getDocumentRoot_MessageExchanges() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(41);
	}

	public EReference getDocumentRoot_OnEvent() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(42);
	}

	public EReference getDocumentRoot_OnMessage() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(43);
	}

	public EReference getDocumentRoot_PartnerLink() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(44);
	}

	public EReference getDocumentRoot_PartnerLinks() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(45);
	}

	public EReference getDocumentRoot_Pick() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(46);
	}

	public EReference getDocumentRoot_Process() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(47);
	}

	public EReference getDocumentRoot_Query() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(48);
	}

	public EReference getDocumentRoot_Receive() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(49);
	}

	public EReference getDocumentRoot_RepeatEvery() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(50);
	}

	public EReference getDocumentRoot_RepeatUntil() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(51);
	}

	public EReference getDocumentRoot_Reply() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(52);
	}

	public EReference getDocumentRoot_Rethrow() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(53);
	}

	public EReference getDocumentRoot_Scope() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(54);
	}

	public EReference getDocumentRoot_Sequence() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(55);
	}

	public EReference getDocumentRoot_Source() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(56);
	}

	public EReference getDocumentRoot_Sources() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(57);
	}

	public EReference getDocumentRoot_StartCounterValue() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(58);
	}

	public EReference getDocumentRoot_Target() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(59);
	}

	public EReference getDocumentRoot_Targets() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(60);
	}

	public EReference getDocumentRoot_TerminationHandler() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(61);
	}

	public EReference getDocumentRoot_Throw() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(62);
	}

	public EReference getDocumentRoot_To() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(63);
	}

	public EReference getDocumentRoot_ToPart() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(64);
	}

	public EReference getDocumentRoot_ToParts() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(65);
	}

	public EReference getDocumentRoot_TransitionCondition() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(66);
	}

	public EReference getDocumentRoot_Until() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(67);
	}

	public EReference getDocumentRoot_Validate() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(68);
	}

	public EReference getDocumentRoot_Variable() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(69);
	}

	public EReference getDocumentRoot_Variables() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(70);
	}

	public EReference getDocumentRoot_Wait() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(71);
	}

	public EReference getDocumentRoot_While() {
		return (EReference) getDocumentRoot().getEStructuralFeatures().get(72);
	}

	public EClass getTActivity() {
		if (tActivityEClass == null) {
			tActivityEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(6);
		}
		return tActivityEClass;
	}

	public EReference getTActivity_Targets() {
		return (EReference) getTActivity().getEStructuralFeatures().get(0);
	}

	public EReference getTActivity_Sources() {
		return (EReference) getTActivity().getEStructuralFeatures().get(1);
	}

	public EAttribute getTActivity_Name() {
		return (EAttribute) getTActivity().getEStructuralFeatures().get(2);
	}

	public EAttribute getTActivity_SuppressJoinFailure() {
		return (EAttribute) getTActivity().getEStructuralFeatures().get(3);
	}

	public EClass getTActivityContainer() {
		if (tActivityContainerEClass == null) {
			tActivityContainerEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(7);
		}
		return tActivityContainerEClass;
	}

	public EReference getTActivityContainer_Assign() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(0);
	}

	public EReference getTActivityContainer_Compensate() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(1);
	}

	public EReference getTActivityContainer_CompensateScope() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(2);
	}

	public EReference getTActivityContainer_Empty() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(3);
	}

	public EReference getTActivityContainer_Exit() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(4);
	}

	public EReference getTActivityContainer_ExtensionActivity() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(5);
	}

	public EReference getTActivityContainer_Flow() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(6);
	}

	public EReference getTActivityContainer_ForEach() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(7);
	}

	public EReference getTActivityContainer_If() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(8);
	}

	public EReference getTActivityContainer_Invoke() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(9);
	}

	public EReference getTActivityContainer_Pick() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(10);
	}

	public EReference getTActivityContainer_Receive() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(11);
	}

	public EReference getTActivityContainer_RepeatUntil() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(12);
	}

	public EReference getTActivityContainer_Reply() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(13);
	}

	public EReference getTActivityContainer_Rethrow() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(14);
	}

	public EReference getTActivityContainer_Scope() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(15);
	}

	public EReference getTActivityContainer_Sequence() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(16);
	}

	public EReference getTActivityContainer_Throw() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(17);
	}

	public EReference getTActivityContainer_Validate() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(18);
	}

	public EReference getTActivityContainer_Wait() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(19);
	}

	public EReference getTActivityContainer_While() {
		return (EReference) getTActivityContainer().getEStructuralFeatures()
				.get(20);
	}

	public EClass getTAssign() {
		if (tAssignEClass == null) {
			tAssignEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(8);
		}
		return tAssignEClass;
	}

	public EAttribute getTAssign_Group() {
		return (EAttribute) getTAssign().getEStructuralFeatures().get(0);
	}

	public EReference getTAssign_Copy() {
		return (EReference) getTAssign().getEStructuralFeatures().get(1);
	}

	public EReference getTAssign_ExtensionAssignOperation() {
		return (EReference) getTAssign().getEStructuralFeatures().get(2);
	}

	public EAttribute getTAssign_Validate() {
		return (EAttribute) getTAssign().getEStructuralFeatures().get(3);
	}

	public EClass getTBooleanExpr() {
		if (tBooleanExprEClass == null) {
			tBooleanExprEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(10);
		}
		return tBooleanExprEClass;
	}

	public EClass getTBranches() {
		if (tBranchesEClass == null) {
			tBranchesEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(12);
		}
		return tBranchesEClass;
	}

	public EAttribute getTBranches_SuccessfulBranchesOnly() {
		return (EAttribute) getTBranches().getEStructuralFeatures().get(0);
	}

	public EClass getTCatch() {
		if (tCatchEClass == null) {
			tCatchEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(13);
		}
		return tCatchEClass;
	}

	public EAttribute getTCatch_FaultElement() {
		return (EAttribute) getTCatch().getEStructuralFeatures().get(0);
	}

	public EAttribute getTCatch_FaultMessageType() {
		return (EAttribute) getTCatch().getEStructuralFeatures().get(1);
	}

	public EAttribute getTCatch_FaultName() {
		return (EAttribute) getTCatch().getEStructuralFeatures().get(2);
	}

	public EAttribute getTCatch_FaultVariable() {
		return (EAttribute) getTCatch().getEStructuralFeatures().get(3);
	}

	public EClass getTCompensate() {
		if (tCompensateEClass == null) {
			tCompensateEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(14);
		}
		return tCompensateEClass;
	}

	public EClass getTCompensateScope() {
		if (tCompensateScopeEClass == null) {
			tCompensateScopeEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(15);
		}
		return tCompensateScopeEClass;
	}

	public EAttribute getTCompensateScope_Target() {
		return (EAttribute) getTCompensateScope().getEStructuralFeatures()
				.get(0);
	}

	public EClass getTCompletionCondition() {
		if (tCompletionConditionEClass == null) {
			tCompletionConditionEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(16);
		}
		return tCompletionConditionEClass;
	}

	public EReference getTCompletionCondition_Branches() {
		return (EReference) getTCompletionCondition().getEStructuralFeatures()
				.get(0);
	}

	public EClass getTCondition() {
		if (tConditionEClass == null) {
			tConditionEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(17);
		}
		return tConditionEClass;
	}

	public EClass getTCopy() {
		if (tCopyEClass == null) {
			tCopyEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(18);
		}
		return tCopyEClass;
	}

	public EReference getTCopy_From() {
		return (EReference) getTCopy().getEStructuralFeatures().get(0);
	}

	public EReference getTCopy_To() {
		return (EReference) getTCopy().getEStructuralFeatures().get(1);
	}

	public EAttribute getTCopy_IgnoreMissingFromData() {
		return (EAttribute) getTCopy().getEStructuralFeatures().get(2);
	}

	public EAttribute getTCopy_KeepSrcElementName() {
		return (EAttribute) getTCopy().getEStructuralFeatures().get(3);
	}

	public EClass getTCorrelation() {
		if (tCorrelationEClass == null) {
			tCorrelationEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(19);
		}
		return tCorrelationEClass;
	}

	public EAttribute getTCorrelation_Initiate() {
		return (EAttribute) getTCorrelation().getEStructuralFeatures().get(0);
	}

	public EAttribute getTCorrelation_Set() {
		return (EAttribute) getTCorrelation().getEStructuralFeatures().get(1);
	}

	public EClass getTCorrelations() {
		if (tCorrelationsEClass == null) {
			tCorrelationsEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(20);
		}
		return tCorrelationsEClass;
	}

	public EReference getTCorrelations_Correlation() {
		return (EReference) getTCorrelations().getEStructuralFeatures().get(0);
	}

	public EClass getTCorrelationSet() {
		if (tCorrelationSetEClass == null) {
			tCorrelationSetEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(21);
		}
		return tCorrelationSetEClass;
	}

	public EAttribute getTCorrelationSet_Name() {
		return (EAttribute) getTCorrelationSet().getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getTCorrelationSet_Properties() {
		return (EAttribute) getTCorrelationSet().getEStructuralFeatures()
				.get(1);
	}

	public EClass getTCorrelationSets() {
		if (tCorrelationSetsEClass == null) {
			tCorrelationSetsEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(22);
		}
		return tCorrelationSetsEClass;
	}

	public EReference getTCorrelationSets_CorrelationSet() {
		return (EReference) getTCorrelationSets().getEStructuralFeatures()
				.get(0);
	}

	public EClass getTCorrelationsWithPattern() {
		if (tCorrelationsWithPatternEClass == null) {
			tCorrelationsWithPatternEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(23);
		}
		return tCorrelationsWithPatternEClass;
	}

	public EReference getTCorrelationsWithPattern_Correlation() {
		return (EReference) getTCorrelationsWithPattern()
				.getEStructuralFeatures().get(0);
	}

	public EClass getTCorrelationWithPattern() {
		if (tCorrelationWithPatternEClass == null) {
			tCorrelationWithPatternEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(24);
		}
		return tCorrelationWithPatternEClass;
	}

	public EAttribute getTCorrelationWithPattern_Pattern() {
		return (EAttribute) getTCorrelationWithPattern()
				.getEStructuralFeatures().get(0);
	}

	public EClass getTDeadlineExpr() {
		if (tDeadlineExprEClass == null) {
			tDeadlineExprEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(25);
		}
		return tDeadlineExprEClass;
	}

	public EClass getTDocumentation() {
		if (tDocumentationEClass == null) {
			tDocumentationEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(26);
		}
		return tDocumentationEClass;
	}

	public EAttribute getTDocumentation_Mixed() {
		return (EAttribute) getTDocumentation().getEStructuralFeatures().get(0);
	}

	public EAttribute getTDocumentation_Any() {
		return (EAttribute) getTDocumentation().getEStructuralFeatures().get(1);
	}

	public EAttribute getTDocumentation_Lang() {
		return (EAttribute) getTDocumentation().getEStructuralFeatures().get(2);
	}

	public EAttribute getTDocumentation_Source() {
		return (EAttribute) getTDocumentation().getEStructuralFeatures().get(3);
	}

	public EClass getTDurationExpr() {
		if (tDurationExprEClass == null) {
			tDurationExprEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(27);
		}
		return tDurationExprEClass;
	}

	public EClass getTElseif() {
		if (tElseifEClass == null) {
			tElseifEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(28);
		}
		return tElseifEClass;
	}

	public EReference getTElseif_Condition() {
		return (EReference) getTElseif().getEStructuralFeatures().get(0);
	}

	public EReference getTElseif_Assign() {
		return (EReference) getTElseif().getEStructuralFeatures().get(1);
	}

	public EReference getTElseif_Compensate() {
		return (EReference) getTElseif().getEStructuralFeatures().get(2);
	}

	public EReference getTElseif_CompensateScope() {
		return (EReference) getTElseif().getEStructuralFeatures().get(3);
	}

	public EReference getTElseif_Empty() {
		return (EReference) getTElseif().getEStructuralFeatures().get(4);
	}

	public EReference getTElseif_Exit() {
		return (EReference) getTElseif().getEStructuralFeatures().get(5);
	}

	public EReference getTElseif_ExtensionActivity() {
		return (EReference) getTElseif().getEStructuralFeatures().get(6);
	}

	public EReference getTElseif_Flow() {
		return (EReference) getTElseif().getEStructuralFeatures().get(7);
	}

	public EReference getTElseif_ForEach() {
		return (EReference) getTElseif().getEStructuralFeatures().get(8);
	}

	public EReference getTElseif_If() {
		return (EReference) getTElseif().getEStructuralFeatures().get(9);
	}

	public EReference getTElseif_Invoke() {
		return (EReference) getTElseif().getEStructuralFeatures().get(10);
	}

	public EReference getTElseif_Pick() {
		return (EReference) getTElseif().getEStructuralFeatures().get(11);
	}

	public EReference getTElseif_Receive() {
		return (EReference) getTElseif().getEStructuralFeatures().get(12);
	}

	public EReference getTElseif_RepeatUntil() {
		return (EReference) getTElseif().getEStructuralFeatures().get(13);
	}

	public EReference getTElseif_Reply() {
		return (EReference) getTElseif().getEStructuralFeatures().get(14);
	}

	public EReference getTElseif_Rethrow() {
		return (EReference) getTElseif().getEStructuralFeatures().get(15);
	}

	public EReference getTElseif_Scope() {
		return (EReference) getTElseif().getEStructuralFeatures().get(16);
	}

	public EReference getTElseif_Sequence() {
		return (EReference) getTElseif().getEStructuralFeatures().get(17);
	}

	public EReference getTElseif_Throw() {
		return (EReference) getTElseif().getEStructuralFeatures().get(18);
	}

	public EReference getTElseif_Validate() {
		return (EReference) getTElseif().getEStructuralFeatures().get(19);
	}

	public EReference getTElseif_Wait() {
		return (EReference) getTElseif().getEStructuralFeatures().get(20);
	}

	public EReference getTElseif_While() {
		return (EReference) getTElseif().getEStructuralFeatures().get(21);
	}

	public EClass getTEmpty() {
		if (tEmptyEClass == null) {
			tEmptyEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(29);
		}
		return tEmptyEClass;
	}

	public EClass getTEventHandlers() {
		if (tEventHandlersEClass == null) {
			tEventHandlersEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(30);
		}
		return tEventHandlersEClass;
	}

	public EReference getTEventHandlers_OnEvent() {
		return (EReference) getTEventHandlers().getEStructuralFeatures().get(0);
	}

	public EReference getTEventHandlers_OnAlarm() {
		return (EReference) getTEventHandlers().getEStructuralFeatures().get(1);
	}

	public EClass getTExit() {
		if (tExitEClass == null) {
			tExitEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(31);
		}
		return tExitEClass;
	}

	public EClass getTExpression() {
		if (tExpressionEClass == null) {
			tExpressionEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(32);
		}
		return tExpressionEClass;
	}

	public EAttribute getTExpression_Mixed() {
		return (EAttribute) getTExpression().getEStructuralFeatures().get(0);
	}

	public EAttribute getTExpression_Any() {
		return (EAttribute) getTExpression().getEStructuralFeatures().get(1);
	}

	public EAttribute getTExpression_ExpressionLanguage() {
		return (EAttribute) getTExpression().getEStructuralFeatures().get(2);
	}

	public EAttribute getTExpression_AnyAttribute() {
		return (EAttribute) getTExpression().getEStructuralFeatures().get(3);
	}

	public EClass getTExtensibleElements() {
		if (tExtensibleElementsEClass == null) {
			tExtensibleElementsEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(33);
		}
		return tExtensibleElementsEClass;
	}

	public EReference getTExtensibleElements_Documentation() {
		return (EReference) getTExtensibleElements().getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getTExtensibleElements_Any() {
		return (EAttribute) getTExtensibleElements().getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getTExtensibleElements_AnyAttribute() {
		return (EAttribute) getTExtensibleElements().getEStructuralFeatures()
				.get(2);
	}

	public EClass getTExtension() {
		if (tExtensionEClass == null) {
			tExtensionEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(34);
		}
		return tExtensionEClass;
	}

	public EAttribute getTExtension_MustUnderstand() {
		return (EAttribute) getTExtension().getEStructuralFeatures().get(0);
	}

	public EAttribute getTExtension_Namespace() {
		return (EAttribute) getTExtension().getEStructuralFeatures().get(1);
	}

	public EClass getTExtensionActivity() {
		if (tExtensionActivityEClass == null) {
			tExtensionActivityEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(35);
		}
		return tExtensionActivityEClass;
	}

	public EAttribute getTExtensionActivity_Any() {
		return (EAttribute) getTExtensionActivity().getEStructuralFeatures()
				.get(0);
	}

	public EClass getTExtensionAssignOperation() {
		if (tExtensionAssignOperationEClass == null) {
			tExtensionAssignOperationEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(36);
		}
		return tExtensionAssignOperationEClass;
	}

	public EClass getTExtensions() {
		if (tExtensionsEClass == null) {
			tExtensionsEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(37);
		}
		return tExtensionsEClass;
	}

	public EReference getTExtensions_Extension() {
		return (EReference) getTExtensions().getEStructuralFeatures().get(0);
	}

	public EClass getTFaultHandlers() {
		if (tFaultHandlersEClass == null) {
			tFaultHandlersEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(38);
		}
		return tFaultHandlersEClass;
	}

	public EReference getTFaultHandlers_Catch() {
		return (EReference) getTFaultHandlers().getEStructuralFeatures().get(0);
	}

	public EReference getTFaultHandlers_CatchAll() {
		return (EReference) getTFaultHandlers().getEStructuralFeatures().get(1);
	}

	public EClass getTFlow() {
		if (tFlowEClass == null) {
			tFlowEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(39);
		}
		return tFlowEClass;
	}

	public EReference getTFlow_Links() {
		return (EReference) getTFlow().getEStructuralFeatures().get(0);
	}

	public EAttribute getTFlow_Activity() {
		return (EAttribute) getTFlow().getEStructuralFeatures().get(1);
	}

	public EReference getTFlow_Assign() {
		return (EReference) getTFlow().getEStructuralFeatures().get(2);
	}

	public EReference getTFlow_Compensate() {
		return (EReference) getTFlow().getEStructuralFeatures().get(3);
	}

	public EReference getTFlow_CompensateScope() {
		return (EReference) getTFlow().getEStructuralFeatures().get(4);
	}

	public EReference getTFlow_Empty() {
		return (EReference) getTFlow().getEStructuralFeatures().get(5);
	}

	public EReference getTFlow_Exit() {
		return (EReference) getTFlow().getEStructuralFeatures().get(6);
	}

	public EReference getTFlow_ExtensionActivity() {
		return (EReference) getTFlow().getEStructuralFeatures().get(7);
	}

	public EReference getTFlow_Flow() {
		return (EReference) getTFlow().getEStructuralFeatures().get(8);
	}

	public EReference getTFlow_ForEach() {
		return (EReference) getTFlow().getEStructuralFeatures().get(9);
	}

	public EReference getTFlow_If() {
		return (EReference) getTFlow().getEStructuralFeatures().get(10);
	}

	public EReference getTFlow_Invoke() {
		return (EReference) getTFlow().getEStructuralFeatures().get(11);
	}

	public EReference getTFlow_Pick() {
		return (EReference) getTFlow().getEStructuralFeatures().get(12);
	}

	public EReference getTFlow_Receive() {
		return (EReference) getTFlow().getEStructuralFeatures().get(13);
	}

	public EReference getTFlow_RepeatUntil() {
		return (EReference) getTFlow().getEStructuralFeatures().get(14);
	}

	public EReference getTFlow_Reply() {
		return (EReference) getTFlow().getEStructuralFeatures().get(15);
	}

	public EReference getTFlow_Rethrow() {
		return (EReference) getTFlow().getEStructuralFeatures().get(16);
	}

	public EReference getTFlow_Scope() {
		return (EReference) getTFlow().getEStructuralFeatures().get(17);
	}

	public EReference getTFlow_Sequence() {
		return (EReference) getTFlow().getEStructuralFeatures().get(18);
	}

	public EReference getTFlow_Throw() {
		return (EReference) getTFlow().getEStructuralFeatures().get(19);
	}

	public EReference getTFlow_Validate() {
		return (EReference) getTFlow().getEStructuralFeatures().get(20);
	}

	public EReference getTFlow_Wait() {
		return (EReference) getTFlow().getEStructuralFeatures().get(21);
	}

	public EReference getTFlow_While() {
		return (EReference) getTFlow().getEStructuralFeatures().get(22);
	}

	public EClass getTForEach() {
		if (tForEachEClass == null) {
			tForEachEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(40);
		}
		return tForEachEClass;
	}

	public EReference getTForEach_StartCounterValue() {
		return (EReference) getTForEach().getEStructuralFeatures().get(0);
	}

	public EReference getTForEach_FinalCounterValue() {
		return (EReference) getTForEach().getEStructuralFeatures().get(1);
	}

	public EReference getTForEach_CompletionCondition() {
		return (EReference) getTForEach().getEStructuralFeatures().get(2);
	}

	public EReference getTForEach_Scope() {
		return (EReference) getTForEach().getEStructuralFeatures().get(3);
	}

	public EAttribute getTForEach_CounterName() {
		return (EAttribute) getTForEach().getEStructuralFeatures().get(4);
	}

	public EAttribute getTForEach_Parallel() {
		return (EAttribute) getTForEach().getEStructuralFeatures().get(5);
	}

	public EClass getTFrom() {
		if (tFromEClass == null) {
			tFromEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(41);
		}
		return tFromEClass;
	}

	public EAttribute getTFrom_Mixed() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(0);
	}

	public EReference getTFrom_Documentation() {
		return (EReference) getTFrom().getEStructuralFeatures().get(1);
	}

	public EAttribute getTFrom_Any() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(2);
	}

	public EReference getTFrom_Literal() {
		return (EReference) getTFrom().getEStructuralFeatures().get(3);
	}

	public EReference getTFrom_Query() {
		return (EReference) getTFrom().getEStructuralFeatures().get(4);
	}

	public EAttribute getTFrom_EndpointReference() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(5);
	}

	public EAttribute getTFrom_ExpressionLanguage() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(6);
	}

	public EAttribute getTFrom_Part() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(7);
	}

	public EAttribute getTFrom_PartnerLink() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(8);
	}

	public EAttribute getTFrom_Property() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(9);
	}

	public EAttribute getTFrom_Variable() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(10);
	}

	public EAttribute getTFrom_AnyAttribute() {
		return (EAttribute) getTFrom().getEStructuralFeatures().get(11);
	}

	public EClass getTFromPart() {
		if (tFromPartEClass == null) {
			tFromPartEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(42);
		}
		return tFromPartEClass;
	}

	public EAttribute getTFromPart_Part() {
		return (EAttribute) getTFromPart().getEStructuralFeatures().get(0);
	}

	public EAttribute getTFromPart_ToVariable() {
		return (EAttribute) getTFromPart().getEStructuralFeatures().get(1);
	}

	public EClass getTFromParts() {
		if (tFromPartsEClass == null) {
			tFromPartsEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(43);
		}
		return tFromPartsEClass;
	}

	public EReference getTFromParts_FromPart() {
		return (EReference) getTFromParts().getEStructuralFeatures().get(0);
	}

	public EClass getTIf() {
		if (tIfEClass == null) {
			tIfEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(44);
		}
		return tIfEClass;
	}

	public EReference getTIf_Condition() {
		return (EReference) getTIf().getEStructuralFeatures().get(0);
	}

	public EReference getTIf_Assign() {
		return (EReference) getTIf().getEStructuralFeatures().get(1);
	}

	public EReference getTIf_Compensate() {
		return (EReference) getTIf().getEStructuralFeatures().get(2);
	}

	public EReference getTIf_CompensateScope() {
		return (EReference) getTIf().getEStructuralFeatures().get(3);
	}

	public EReference getTIf_Empty() {
		return (EReference) getTIf().getEStructuralFeatures().get(4);
	}

	public EReference getTIf_Exit() {
		return (EReference) getTIf().getEStructuralFeatures().get(5);
	}

	public EReference getTIf_ExtensionActivity() {
		return (EReference) getTIf().getEStructuralFeatures().get(6);
	}

	public EReference getTIf_Flow() {
		return (EReference) getTIf().getEStructuralFeatures().get(7);
	}

	public EReference getTIf_ForEach() {
		return (EReference) getTIf().getEStructuralFeatures().get(8);
	}

	public EReference getTIf_If() {
		return (EReference) getTIf().getEStructuralFeatures().get(9);
	}

	public EReference getTIf_Invoke() {
		return (EReference) getTIf().getEStructuralFeatures().get(10);
	}

	public EReference getTIf_Pick() {
		return (EReference) getTIf().getEStructuralFeatures().get(11);
	}

	public EReference getTIf_Receive() {
		return (EReference) getTIf().getEStructuralFeatures().get(12);
	}

	public EReference getTIf_RepeatUntil() {
		return (EReference) getTIf().getEStructuralFeatures().get(13);
	}

	public EReference getTIf_Reply() {
		return (EReference) getTIf().getEStructuralFeatures().get(14);
	}

	public EReference getTIf_Rethrow() {
		return (EReference) getTIf().getEStructuralFeatures().get(15);
	}

	public EReference getTIf_Scope() {
		return (EReference) getTIf().getEStructuralFeatures().get(16);
	}

	public EReference getTIf_Sequence() {
		return (EReference) getTIf().getEStructuralFeatures().get(17);
	}

	public EReference getTIf_Throw() {
		return (EReference) getTIf().getEStructuralFeatures().get(18);
	}

	public EReference getTIf_Validate() {
		return (EReference) getTIf().getEStructuralFeatures().get(19);
	}

	public EReference getTIf_Wait() {
		return (EReference) getTIf().getEStructuralFeatures().get(20);
	}

	public EReference getTIf_While() {
		return (EReference) getTIf().getEStructuralFeatures().get(21);
	}

	public EReference getTIf_Elseif() {
		return (EReference) getTIf().getEStructuralFeatures().get(22);
	}

	public EReference getTIf_Else() {
		return (EReference) getTIf().getEStructuralFeatures().get(23);
	}

	public EClass getTImport() {
		if (tImportEClass == null) {
			tImportEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(45);
		}
		return tImportEClass;
	}

	public EAttribute getTImport_ImportType() {
		return (EAttribute) getTImport().getEStructuralFeatures().get(0);
	}

	public EAttribute getTImport_Location() {
		return (EAttribute) getTImport().getEStructuralFeatures().get(1);
	}

	public EAttribute getTImport_Namespace() {
		return (EAttribute) getTImport().getEStructuralFeatures().get(2);
	}

	public EClass getTInvoke() {
		if (tInvokeEClass == null) {
			tInvokeEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(48);
		}
		return tInvokeEClass;
	}

	public EReference getTInvoke_Correlations() {
		return (EReference) getTInvoke().getEStructuralFeatures().get(0);
	}

	public EReference getTInvoke_Catch() {
		return (EReference) getTInvoke().getEStructuralFeatures().get(1);
	}

	public EReference getTInvoke_CatchAll() {
		return (EReference) getTInvoke().getEStructuralFeatures().get(2);
	}

	public EReference getTInvoke_CompensationHandler() {
		return (EReference) getTInvoke().getEStructuralFeatures().get(3);
	}

	public EReference getTInvoke_ToParts() {
		return (EReference) getTInvoke().getEStructuralFeatures().get(4);
	}

	public EReference getTInvoke_FromParts() {
		return (EReference) getTInvoke().getEStructuralFeatures().get(5);
	}

	public EAttribute getTInvoke_InputVariable() {
		return (EAttribute) getTInvoke().getEStructuralFeatures().get(6);
	}

	public EAttribute getTInvoke_Operation() {
		return (EAttribute) getTInvoke().getEStructuralFeatures().get(7);
	}

	public EAttribute getTInvoke_OutputVariable() {
		return (EAttribute) getTInvoke().getEStructuralFeatures().get(8);
	}

	public EAttribute getTInvoke_PartnerLink() {
		return (EAttribute) getTInvoke().getEStructuralFeatures().get(9);
	}

	public EAttribute getTInvoke_PortType() {
		return (EAttribute) getTInvoke().getEStructuralFeatures().get(10);
	}

	public EClass getTLink() {
		if (tLinkEClass == null) {
			tLinkEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(49);
		}
		return tLinkEClass;
	}

	public EAttribute getTLink_Name() {
		return (EAttribute) getTLink().getEStructuralFeatures().get(0);
	}

	public EClass getTLinks() {
		if (tLinksEClass == null) {
			tLinksEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(50);
		}
		return tLinksEClass;
	}

	public EReference getTLinks_Link() {
		return (EReference) getTLinks().getEStructuralFeatures().get(0);
	}

	public EClass getTLiteral() {
		if (tLiteralEClass == null) {
			tLiteralEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(51);
		}
		return tLiteralEClass;
	}

	public EAttribute getTLiteral_Mixed() {
		return (EAttribute) getTLiteral().getEStructuralFeatures().get(0);
	}

	public EAttribute getTLiteral_Any() {
		return (EAttribute) getTLiteral().getEStructuralFeatures().get(1);
	}

	public EClass getTMessageExchange() {
		if (tMessageExchangeEClass == null) {
			tMessageExchangeEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(52);
		}
		return tMessageExchangeEClass;
	}

	public EAttribute getTMessageExchange_Name() {
		return (EAttribute) getTMessageExchange().getEStructuralFeatures()
				.get(0);
	}

	public EClass getTMessageExchanges() {
		if (tMessageExchangesEClass == null) {
			tMessageExchangesEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(53);
		}
		return tMessageExchangesEClass;
	}

	public EReference getTMessageExchanges_MessageExchange() {
		return (EReference) getTMessageExchanges().getEStructuralFeatures()
				.get(0);
	}

	public EClass getTOnAlarmEvent() {
		if (tOnAlarmEventEClass == null) {
			tOnAlarmEventEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(54);
		}
		return tOnAlarmEventEClass;
	}

	public EReference getTOnAlarmEvent_For() {
		return (EReference) getTOnAlarmEvent().getEStructuralFeatures().get(0);
	}

	public EReference getTOnAlarmEvent_Until() {
		return (EReference) getTOnAlarmEvent().getEStructuralFeatures().get(1);
	}

	public EReference getTOnAlarmEvent_RepeatEvery() {
		return (EReference) getTOnAlarmEvent().getEStructuralFeatures().get(2);
	}

	public EReference getTOnAlarmEvent_RepeatEvery1() {
		return (EReference) getTOnAlarmEvent().getEStructuralFeatures().get(3);
	}

	public EReference getTOnAlarmEvent_Scope() {
		return (EReference) getTOnAlarmEvent().getEStructuralFeatures().get(4);
	}

	public EClass getTOnAlarmPick() {
		if (tOnAlarmPickEClass == null) {
			tOnAlarmPickEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(55);
		}
		return tOnAlarmPickEClass;
	}

	public EReference getTOnAlarmPick_For() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(0);
	}

	public EReference getTOnAlarmPick_Until() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(1);
	}

	public EReference getTOnAlarmPick_Assign() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(2);
	}

	public EReference getTOnAlarmPick_Compensate() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(3);
	}

	public EReference getTOnAlarmPick_CompensateScope() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(4);
	}

	public EReference getTOnAlarmPick_Empty() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(5);
	}

	public EReference getTOnAlarmPick_Exit() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(6);
	}

	public EReference getTOnAlarmPick_ExtensionActivity() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(7);
	}

	public EReference getTOnAlarmPick_Flow() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(8);
	}

	public EReference getTOnAlarmPick_ForEach() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(9);
	}

	public EReference getTOnAlarmPick_If() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(10);
	}

	public EReference getTOnAlarmPick_Invoke() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(11);
	}

	public EReference getTOnAlarmPick_Pick() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(12);
	}

	public EReference getTOnAlarmPick_Receive() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(13);
	}

	public EReference getTOnAlarmPick_RepeatUntil() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(14);
	}

	public EReference getTOnAlarmPick_Reply() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(15);
	}

	public EReference getTOnAlarmPick_Rethrow() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(16);
	}

	public EReference getTOnAlarmPick_Scope() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(17);
	}

	public EReference getTOnAlarmPick_Sequence() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(18);
	}

	public EReference getTOnAlarmPick_Throw() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(19);
	}

	public EReference getTOnAlarmPick_Validate() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(20);
	}

	public EReference getTOnAlarmPick_Wait() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(21);
	}

	public EReference getTOnAlarmPick_While() {
		return (EReference) getTOnAlarmPick().getEStructuralFeatures().get(22);
	}

	public EClass getTOnEvent() {
		if (tOnEventEClass == null) {
			tOnEventEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(56);
		}
		return tOnEventEClass;
	}

	public EReference getTOnEvent_Scope() {
		return (EReference) getTOnEvent().getEStructuralFeatures().get(0);
	}

	public EAttribute getTOnEvent_Element() {
		return (EAttribute) getTOnEvent().getEStructuralFeatures().get(1);
	}

	public EAttribute getTOnEvent_MessageType() {
		return (EAttribute) getTOnEvent().getEStructuralFeatures().get(2);
	}

	public EClass getTOnMessage() {
		if (tOnMessageEClass == null) {
			tOnMessageEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(57);
		}
		return tOnMessageEClass;
	}

	public EReference getTOnMessage_Assign() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(0);
	}

	public EReference getTOnMessage_Compensate() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(1);
	}

	public EReference getTOnMessage_CompensateScope() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(2);
	}

	public EReference getTOnMessage_Empty() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(3);
	}

	public EReference getTOnMessage_Exit() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(4);
	}

	public EReference getTOnMessage_ExtensionActivity() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(5);
	}

	public EReference getTOnMessage_Flow() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(6);
	}

	public EReference getTOnMessage_ForEach() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(7);
	}

	public EReference getTOnMessage_If() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(8);
	}

	public EReference getTOnMessage_Invoke() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(9);
	}

	public EReference getTOnMessage_Pick() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(10);
	}

	public EReference getTOnMessage_Receive() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(11);
	}

	public EReference getTOnMessage_RepeatUntil() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(12);
	}

	public EReference getTOnMessage_Reply() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(13);
	}

	public EReference getTOnMessage_Rethrow() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(14);
	}

	public EReference getTOnMessage_Scope() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(15);
	}

	public EReference getTOnMessage_Sequence() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(16);
	}

	public EReference getTOnMessage_Throw() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(17);
	}

	public EReference getTOnMessage_Validate() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(18);
	}

	public EReference getTOnMessage_Wait() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(19);
	}

	public EReference getTOnMessage_While() {
		return (EReference) getTOnMessage().getEStructuralFeatures().get(20);
	}

	public EClass getTOnMsgCommon() {
		if (tOnMsgCommonEClass == null) {
			tOnMsgCommonEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(58);
		}
		return tOnMsgCommonEClass;
	}

	public EReference getTOnMsgCommon_Correlations() {
		return (EReference) getTOnMsgCommon().getEStructuralFeatures().get(0);
	}

	public EReference getTOnMsgCommon_FromParts() {
		return (EReference) getTOnMsgCommon().getEStructuralFeatures().get(1);
	}

	public EAttribute getTOnMsgCommon_MessageExchange() {
		return (EAttribute) getTOnMsgCommon().getEStructuralFeatures().get(2);
	}

	public EAttribute getTOnMsgCommon_Operation() {
		return (EAttribute) getTOnMsgCommon().getEStructuralFeatures().get(3);
	}

	public EAttribute getTOnMsgCommon_PartnerLink() {
		return (EAttribute) getTOnMsgCommon().getEStructuralFeatures().get(4);
	}

	public EAttribute getTOnMsgCommon_PortType() {
		return (EAttribute) getTOnMsgCommon().getEStructuralFeatures().get(5);
	}

	public EAttribute getTOnMsgCommon_Variable() {
		return (EAttribute) getTOnMsgCommon().getEStructuralFeatures().get(6);
	}

	public EClass getTPartnerLink() {
		if (tPartnerLinkEClass == null) {
			tPartnerLinkEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(59);
		}
		return tPartnerLinkEClass;
	}

	public EAttribute getTPartnerLink_InitializePartnerRole() {
		return (EAttribute) getTPartnerLink().getEStructuralFeatures().get(0);
	}

	public EAttribute getTPartnerLink_MyRole() {
		return (EAttribute) getTPartnerLink().getEStructuralFeatures().get(1);
	}

	public EAttribute getTPartnerLink_Name() {
		return (EAttribute) getTPartnerLink().getEStructuralFeatures().get(2);
	}

	public EAttribute getTPartnerLink_PartnerLinkType() {
		return (EAttribute) getTPartnerLink().getEStructuralFeatures().get(3);
	}

	public EAttribute getTPartnerLink_PartnerRole() {
		return (EAttribute) getTPartnerLink().getEStructuralFeatures().get(4);
	}

	public EClass getTPartnerLinks() {
		if (tPartnerLinksEClass == null) {
			tPartnerLinksEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(60);
		}
		return tPartnerLinksEClass;
	}

	public EReference getTPartnerLinks_PartnerLink() {
		return (EReference) getTPartnerLinks().getEStructuralFeatures().get(0);
	}

	public EClass getTPick() {
		if (tPickEClass == null) {
			tPickEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(63);
		}
		return tPickEClass;
	}

	public EReference getTPick_OnMessage() {
		return (EReference) getTPick().getEStructuralFeatures().get(0);
	}

	public EReference getTPick_OnAlarm() {
		return (EReference) getTPick().getEStructuralFeatures().get(1);
	}

	public EAttribute getTPick_CreateInstance() {
		return (EAttribute) getTPick().getEStructuralFeatures().get(2);
	}

	public EClass getTProcess() {
		if (tProcessEClass == null) {
			tProcessEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(64);
		}
		return tProcessEClass;
	}

	public EReference getTProcess_Extensions() {
		return (EReference) getTProcess().getEStructuralFeatures().get(0);
	}

	public EReference getTProcess_Import() {
		return (EReference) getTProcess().getEStructuralFeatures().get(1);
	}

	public EReference getTProcess_PartnerLinks() {
		return (EReference) getTProcess().getEStructuralFeatures().get(2);
	}

	public EReference getTProcess_MessageExchanges() {
		return (EReference) getTProcess().getEStructuralFeatures().get(3);
	}

	public EReference getTProcess_Variables() {
		return (EReference) getTProcess().getEStructuralFeatures().get(4);
	}

	public EReference getTProcess_CorrelationSets() {
		return (EReference) getTProcess().getEStructuralFeatures().get(5);
	}

	public EReference getTProcess_FaultHandlers() {
		return (EReference) getTProcess().getEStructuralFeatures().get(6);
	}

	public EReference getTProcess_EventHandlers() {
		return (EReference) getTProcess().getEStructuralFeatures().get(7);
	}

	public EReference getTProcess_Assign() {
		return (EReference) getTProcess().getEStructuralFeatures().get(8);
	}

	public EReference getTProcess_Compensate() {
		return (EReference) getTProcess().getEStructuralFeatures().get(9);
	}

	public EReference getTProcess_CompensateScope() {
		return (EReference) getTProcess().getEStructuralFeatures().get(10);
	}

	public EReference getTProcess_Empty() {
		return (EReference) getTProcess().getEStructuralFeatures().get(11);
	}

	public EReference getTProcess_Exit() {
		return (EReference) getTProcess().getEStructuralFeatures().get(12);
	}

	public EReference getTProcess_ExtensionActivity() {
		return (EReference) getTProcess().getEStructuralFeatures().get(13);
	}

	public EReference getTProcess_Flow() {
		return (EReference) getTProcess().getEStructuralFeatures().get(14);
	}

	public EReference getTProcess_ForEach() {
		return (EReference) getTProcess().getEStructuralFeatures().get(15);
	}

	public EReference getTProcess_If() {
		return (EReference) getTProcess().getEStructuralFeatures().get(16);
	}

	public EReference getTProcess_Invoke() {
		return (EReference) getTProcess().getEStructuralFeatures().get(17);
	}

	public EReference getTProcess_Pick() {
		return (EReference) getTProcess().getEStructuralFeatures().get(18);
	}

	public EReference getTProcess_Receive() {
		return (EReference) getTProcess().getEStructuralFeatures().get(19);
	}

	public EReference getTProcess_RepeatUntil() {
		return (EReference) getTProcess().getEStructuralFeatures().get(20);
	}

	public EReference getTProcess_Reply() {
		return (EReference) getTProcess().getEStructuralFeatures().get(21);
	}

	public EReference getTProcess_Rethrow() {
		return (EReference) getTProcess().getEStructuralFeatures().get(22);
	}

	public EReference getTProcess_Scope() {
		return (EReference) getTProcess().getEStructuralFeatures().get(23);
	}

	public EReference getTProcess_Sequence() {
		return (EReference) getTProcess().getEStructuralFeatures().get(24);
	}

	public EReference getTProcess_Throw() {
		return (EReference) getTProcess().getEStructuralFeatures().get(25);
	}

	public EReference getTProcess_Validate() {
		return (EReference) getTProcess().getEStructuralFeatures().get(26);
	}

	public EReference getTProcess_Wait() {
		return (EReference) getTProcess().getEStructuralFeatures().get(27);
	}

	public EReference getTProcess_While() {
		return (EReference) getTProcess().getEStructuralFeatures().get(28);
	}

	public EAttribute getTProcess_ExitOnStandardFault() {
		return (EAttribute) getTProcess().getEStructuralFeatures().get(29);
	}

	public EAttribute getTProcess_ExpressionLanguage() {
		return (EAttribute) getTProcess().getEStructuralFeatures().get(30);
	}

	public EAttribute getTProcess_Name() {
		return (EAttribute) getTProcess().getEStructuralFeatures().get(31);
	}

	public EAttribute getTProcess_QueryLanguage() {
		return (EAttribute) getTProcess().getEStructuralFeatures().get(32);
	}

	public EAttribute getTProcess_SuppressJoinFailure() {
		return (EAttribute) getTProcess().getEStructuralFeatures().get(33);
	}

	public EAttribute getTProcess_TargetNamespace() {
		return (EAttribute) getTProcess().getEStructuralFeatures().get(34);
	}

	public EClass getTQuery() {
		if (tQueryEClass == null) {
			tQueryEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(65);
		}
		return tQueryEClass;
	}

	public EAttribute getTQuery_Mixed() {
		return (EAttribute) getTQuery().getEStructuralFeatures().get(0);
	}

	public EAttribute getTQuery_Any() {
		return (EAttribute) getTQuery().getEStructuralFeatures().get(1);
	}

	public EAttribute getTQuery_QueryLanguage() {
		return (EAttribute) getTQuery().getEStructuralFeatures().get(2);
	}

	public EAttribute getTQuery_AnyAttribute() {
		return (EAttribute) getTQuery().getEStructuralFeatures().get(3);
	}

	public EClass getTReceive() {
		if (tReceiveEClass == null) {
			tReceiveEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(66);
		}
		return tReceiveEClass;
	}

	public EReference getTReceive_Correlations() {
		return (EReference) getTReceive().getEStructuralFeatures().get(0);
	}

	public EReference getTReceive_FromParts() {
		return (EReference) getTReceive().getEStructuralFeatures().get(1);
	}

	public EAttribute getTReceive_CreateInstance() {
		return (EAttribute) getTReceive().getEStructuralFeatures().get(2);
	}

	public EAttribute getTReceive_MessageExchange() {
		return (EAttribute) getTReceive().getEStructuralFeatures().get(3);
	}

	public EAttribute getTReceive_Operation() {
		return (EAttribute) getTReceive().getEStructuralFeatures().get(4);
	}

	public EAttribute getTReceive_PartnerLink() {
		return (EAttribute) getTReceive().getEStructuralFeatures().get(5);
	}

	public EAttribute getTReceive_PortType() {
		return (EAttribute) getTReceive().getEStructuralFeatures().get(6);
	}

	public EAttribute getTReceive_Variable() {
		return (EAttribute) getTReceive().getEStructuralFeatures().get(7);
	}

	public EClass getTRepeatUntil() {
		if (tRepeatUntilEClass == null) {
			tRepeatUntilEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(67);
		}
		return tRepeatUntilEClass;
	}

	public EReference getTRepeatUntil_Assign() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(0);
	}

	public EReference getTRepeatUntil_Compensate() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(1);
	}

	public EReference getTRepeatUntil_CompensateScope() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(2);
	}

	public EReference getTRepeatUntil_Empty() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(3);
	}

	public EReference getTRepeatUntil_Exit() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(4);
	}

	public EReference getTRepeatUntil_ExtensionActivity() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(5);
	}

	public EReference getTRepeatUntil_Flow() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(6);
	}

	public EReference getTRepeatUntil_ForEach() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(7);
	}

	public EReference getTRepeatUntil_If() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(8);
	}

	public EReference getTRepeatUntil_Invoke() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(9);
	}

	public EReference getTRepeatUntil_Pick() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(10);
	}

	public EReference getTRepeatUntil_Receive() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(11);
	}

	public EReference getTRepeatUntil_RepeatUntil() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(12);
	}

	public EReference getTRepeatUntil_Reply() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(13);
	}

	public EReference getTRepeatUntil_Rethrow() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(14);
	}

	public EReference getTRepeatUntil_Scope() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(15);
	}

	public EReference getTRepeatUntil_Sequence() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(16);
	}

	public EReference getTRepeatUntil_Throw() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(17);
	}

	public EReference getTRepeatUntil_Validate() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(18);
	}

	public EReference getTRepeatUntil_Wait() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(19);
	}

	public EReference getTRepeatUntil_While() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(20);
	}

	public EReference getTRepeatUntil_Condition() {
		return (EReference) getTRepeatUntil().getEStructuralFeatures().get(21);
	}

	public EClass getTReply() {
		if (tReplyEClass == null) {
			tReplyEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(68);
		}
		return tReplyEClass;
	}

	public EReference getTReply_Correlations() {
		return (EReference) getTReply().getEStructuralFeatures().get(0);
	}

	public EReference getTReply_ToParts() {
		return (EReference) getTReply().getEStructuralFeatures().get(1);
	}

	public EAttribute getTReply_FaultName() {
		return (EAttribute) getTReply().getEStructuralFeatures().get(2);
	}

	public EAttribute getTReply_MessageExchange() {
		return (EAttribute) getTReply().getEStructuralFeatures().get(3);
	}

	public EAttribute getTReply_Operation() {
		return (EAttribute) getTReply().getEStructuralFeatures().get(4);
	}

	public EAttribute getTReply_PartnerLink() {
		return (EAttribute) getTReply().getEStructuralFeatures().get(5);
	}

	public EAttribute getTReply_PortType() {
		return (EAttribute) getTReply().getEStructuralFeatures().get(6);
	}

	public EAttribute getTReply_Variable() {
		return (EAttribute) getTReply().getEStructuralFeatures().get(7);
	}

	public EClass getTRethrow() {
		if (tRethrowEClass == null) {
			tRethrowEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(69);
		}
		return tRethrowEClass;
	}

	public EClass getTScope() {
		if (tScopeEClass == null) {
			tScopeEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(72);
		}
		return tScopeEClass;
	}

	public EReference getTScope_PartnerLinks() {
		return (EReference) getTScope().getEStructuralFeatures().get(0);
	}

	public EReference getTScope_MessageExchanges() {
		return (EReference) getTScope().getEStructuralFeatures().get(1);
	}

	public EReference getTScope_Variables() {
		return (EReference) getTScope().getEStructuralFeatures().get(2);
	}

	public EReference getTScope_CorrelationSets() {
		return (EReference) getTScope().getEStructuralFeatures().get(3);
	}

	public EReference getTScope_FaultHandlers() {
		return (EReference) getTScope().getEStructuralFeatures().get(4);
	}

	public EReference getTScope_CompensationHandler() {
		return (EReference) getTScope().getEStructuralFeatures().get(5);
	}

	public EReference getTScope_TerminationHandler() {
		return (EReference) getTScope().getEStructuralFeatures().get(6);
	}

	public EReference getTScope_EventHandlers() {
		return (EReference) getTScope().getEStructuralFeatures().get(7);
	}

	public EReference getTScope_Assign() {
		return (EReference) getTScope().getEStructuralFeatures().get(8);
	}

	public EReference getTScope_Compensate() {
		return (EReference) getTScope().getEStructuralFeatures().get(9);
	}

	public EReference getTScope_CompensateScope() {
		return (EReference) getTScope().getEStructuralFeatures().get(10);
	}

	public EReference getTScope_Empty() {
		return (EReference) getTScope().getEStructuralFeatures().get(11);
	}

	public EReference getTScope_Exit() {
		return (EReference) getTScope().getEStructuralFeatures().get(12);
	}

	public EReference getTScope_ExtensionActivity() {
		return (EReference) getTScope().getEStructuralFeatures().get(13);
	}

	public EReference getTScope_Flow() {
		return (EReference) getTScope().getEStructuralFeatures().get(14);
	}

	public EReference getTScope_ForEach() {
		return (EReference) getTScope().getEStructuralFeatures().get(15);
	}

	public EReference getTScope_If() {
		return (EReference) getTScope().getEStructuralFeatures().get(16);
	}

	public EReference getTScope_Invoke() {
		return (EReference) getTScope().getEStructuralFeatures().get(17);
	}

	public EReference getTScope_Pick() {
		return (EReference) getTScope().getEStructuralFeatures().get(18);
	}

	public EReference getTScope_Receive() {
		return (EReference) getTScope().getEStructuralFeatures().get(19);
	}

	public EReference getTScope_RepeatUntil() {
		return (EReference) getTScope().getEStructuralFeatures().get(20);
	}

	public EReference getTScope_Reply() {
		return (EReference) getTScope().getEStructuralFeatures().get(21);
	}

	public EReference getTScope_Rethrow() {
		return (EReference) getTScope().getEStructuralFeatures().get(22);
	}

	public EReference getTScope_Scope() {
		return (EReference) getTScope().getEStructuralFeatures().get(23);
	}

	public EReference getTScope_Sequence() {
		return (EReference) getTScope().getEStructuralFeatures().get(24);
	}

	public EReference getTScope_Throw() {
		return (EReference) getTScope().getEStructuralFeatures().get(25);
	}

	public EReference getTScope_Validate() {
		return (EReference) getTScope().getEStructuralFeatures().get(26);
	}

	public EReference getTScope_Wait() {
		return (EReference) getTScope().getEStructuralFeatures().get(27);
	}

	public EReference getTScope_While() {
		return (EReference) getTScope().getEStructuralFeatures().get(28);
	}

	public EAttribute getTScope_ExitOnStandardFault() {
		return (EAttribute) getTScope().getEStructuralFeatures().get(29);
	}

	public EAttribute getTScope_Isolated() {
		return (EAttribute) getTScope().getEStructuralFeatures().get(30);
	}

	public EClass getTSequence() {
		if (tSequenceEClass == null) {
			tSequenceEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(73);
		}
		return tSequenceEClass;
	}

	public EAttribute getTSequence_Activity() {
		return (EAttribute) getTSequence().getEStructuralFeatures().get(0);
	}

	public EReference getTSequence_Assign() {
		return (EReference) getTSequence().getEStructuralFeatures().get(1);
	}

	public EReference getTSequence_Compensate() {
		return (EReference) getTSequence().getEStructuralFeatures().get(2);
	}

	public EReference getTSequence_CompensateScope() {
		return (EReference) getTSequence().getEStructuralFeatures().get(3);
	}

	public EReference getTSequence_Empty() {
		return (EReference) getTSequence().getEStructuralFeatures().get(4);
	}

	public EReference getTSequence_Exit() {
		return (EReference) getTSequence().getEStructuralFeatures().get(5);
	}

	public EReference getTSequence_ExtensionActivity() {
		return (EReference) getTSequence().getEStructuralFeatures().get(6);
	}

	public EReference getTSequence_Flow() {
		return (EReference) getTSequence().getEStructuralFeatures().get(7);
	}

	public EReference getTSequence_ForEach() {
		return (EReference) getTSequence().getEStructuralFeatures().get(8);
	}

	public EReference getTSequence_If() {
		return (EReference) getTSequence().getEStructuralFeatures().get(9);
	}

	public EReference getTSequence_Invoke() {
		return (EReference) getTSequence().getEStructuralFeatures().get(10);
	}

	public EReference getTSequence_Pick() {
		return (EReference) getTSequence().getEStructuralFeatures().get(11);
	}

	public EReference getTSequence_Receive() {
		return (EReference) getTSequence().getEStructuralFeatures().get(12);
	}

	public EReference getTSequence_RepeatUntil() {
		return (EReference) getTSequence().getEStructuralFeatures().get(13);
	}

	public EReference getTSequence_Reply() {
		return (EReference) getTSequence().getEStructuralFeatures().get(14);
	}

	public EReference getTSequence_Rethrow() {
		return (EReference) getTSequence().getEStructuralFeatures().get(15);
	}

	public EReference getTSequence_Scope() {
		return (EReference) getTSequence().getEStructuralFeatures().get(16);
	}

	public EReference getTSequence_Sequence() {
		return (EReference) getTSequence().getEStructuralFeatures().get(17);
	}

	public EReference getTSequence_Throw() {
		return (EReference) getTSequence().getEStructuralFeatures().get(18);
	}

	public EReference getTSequence_Validate() {
		return (EReference) getTSequence().getEStructuralFeatures().get(19);
	}

	public EReference getTSequence_Wait() {
		return (EReference) getTSequence().getEStructuralFeatures().get(20);
	}

	public EReference getTSequence_While() {
		return (EReference) getTSequence().getEStructuralFeatures().get(21);
	}

	public EClass getTSource() {
		if (tSourceEClass == null) {
			tSourceEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(74);
		}
		return tSourceEClass;
	}

	public EReference getTSource_TransitionCondition() {
		return (EReference) getTSource().getEStructuralFeatures().get(0);
	}

	public EAttribute getTSource_LinkName() {
		return (EAttribute) getTSource().getEStructuralFeatures().get(1);
	}

	public EClass getTSources() {
		if (tSourcesEClass == null) {
			tSourcesEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(75);
		}
		return tSourcesEClass;
	}

	public EReference getTSources_Source() {
		return (EReference) getTSources().getEStructuralFeatures().get(0);
	}

	public EClass getTTarget() {
		if (tTargetEClass == null) {
			tTargetEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(76);
		}
		return tTargetEClass;
	}

	public EAttribute getTTarget_LinkName() {
		return (EAttribute) getTTarget().getEStructuralFeatures().get(0);
	}

	public EClass getTTargets() {
		if (tTargetsEClass == null) {
			tTargetsEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(77);
		}
		return tTargetsEClass;
	}

	public EReference getTTargets_JoinCondition() {
		return (EReference) getTTargets().getEStructuralFeatures().get(0);
	}

	public EReference getTTargets_Target() {
		return (EReference) getTTargets().getEStructuralFeatures().get(1);
	}

	public EClass getTThrow() {
		if (tThrowEClass == null) {
			tThrowEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(78);
		}
		return tThrowEClass;
	}

	public EAttribute getTThrow_FaultName() {
		return (EAttribute) getTThrow().getEStructuralFeatures().get(0);
	}

	public EAttribute getTThrow_FaultVariable() {
		return (EAttribute) getTThrow().getEStructuralFeatures().get(1);
	}

	public EClass getTTo() {
		if (tToEClass == null) {
			tToEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(79);
		}
		return tToEClass;
	}

	public EAttribute getTTo_Mixed() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(0);
	}

	public EReference getTTo_Documentation() {
		return (EReference) getTTo().getEStructuralFeatures().get(1);
	}

	public EAttribute getTTo_Any() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(2);
	}

	public EReference getTTo_Query() {
		return (EReference) getTTo().getEStructuralFeatures().get(3);
	}

	public EAttribute getTTo_ExpressionLanguage() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(4);
	}

	public EAttribute getTTo_Part() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(5);
	}

	public EAttribute getTTo_PartnerLink() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(6);
	}

	public EAttribute getTTo_Property() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(7);
	}

	public EAttribute getTTo_Variable() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(8);
	}

	public EAttribute getTTo_AnyAttribute() {
		return (EAttribute) getTTo().getEStructuralFeatures().get(9);
	}

	public EClass getTToPart() {
		if (tToPartEClass == null) {
			tToPartEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(80);
		}
		return tToPartEClass;
	}

	public EAttribute getTToPart_FromVariable() {
		return (EAttribute) getTToPart().getEStructuralFeatures().get(0);
	}

	public EAttribute getTToPart_Part() {
		return (EAttribute) getTToPart().getEStructuralFeatures().get(1);
	}

	public EClass getTToParts() {
		if (tToPartsEClass == null) {
			tToPartsEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(81);
		}
		return tToPartsEClass;
	}

	public EReference getTToParts_ToPart() {
		return (EReference) getTToParts().getEStructuralFeatures().get(0);
	}

	public EClass getTValidate() {
		if (tValidateEClass == null) {
			tValidateEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(82);
		}
		return tValidateEClass;
	}

	public EAttribute getTValidate_Variables() {
		return (EAttribute) getTValidate().getEStructuralFeatures().get(0);
	}

	public EClass getTVariable() {
		if (tVariableEClass == null) {
			tVariableEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(83);
		}
		return tVariableEClass;
	}

	public EReference getTVariable_From() {
		return (EReference) getTVariable().getEStructuralFeatures().get(0);
	}

	public EAttribute getTVariable_Element() {
		return (EAttribute) getTVariable().getEStructuralFeatures().get(1);
	}

	public EAttribute getTVariable_MessageType() {
		return (EAttribute) getTVariable().getEStructuralFeatures().get(2);
	}

	public EAttribute getTVariable_Name() {
		return (EAttribute) getTVariable().getEStructuralFeatures().get(3);
	}

	public EAttribute getTVariable_Type() {
		return (EAttribute) getTVariable().getEStructuralFeatures().get(4);
	}

	public EClass getTVariables() {
		if (tVariablesEClass == null) {
			tVariablesEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(84);
		}
		return tVariablesEClass;
	}

	public EReference getTVariables_Variable() {
		return (EReference) getTVariables().getEStructuralFeatures().get(0);
	}

	public EClass getTWait() {
		if (tWaitEClass == null) {
			tWaitEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(85);
		}
		return tWaitEClass;
	}

	public EReference getTWait_For() {
		return (EReference) getTWait().getEStructuralFeatures().get(0);
	}

	public EReference getTWait_Until() {
		return (EReference) getTWait().getEStructuralFeatures().get(1);
	}

	public EClass getTWhile() {
		if (tWhileEClass == null) {
			tWhileEClass = (EClass) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(86);
		}
		return tWhileEClass;
	}

	public EReference getTWhile_Condition() {
		return (EReference) getTWhile().getEStructuralFeatures().get(0);
	}

	public EReference getTWhile_Assign() {
		return (EReference) getTWhile().getEStructuralFeatures().get(1);
	}

	public EReference getTWhile_Compensate() {
		return (EReference) getTWhile().getEStructuralFeatures().get(2);
	}

	public EReference getTWhile_CompensateScope() {
		return (EReference) getTWhile().getEStructuralFeatures().get(3);
	}

	public EReference getTWhile_Empty() {
		return (EReference) getTWhile().getEStructuralFeatures().get(4);
	}

	public EReference getTWhile_Exit() {
		return (EReference) getTWhile().getEStructuralFeatures().get(5);
	}

	public EReference getTWhile_ExtensionActivity() {
		return (EReference) getTWhile().getEStructuralFeatures().get(6);
	}

	public EReference getTWhile_Flow() {
		return (EReference) getTWhile().getEStructuralFeatures().get(7);
	}

	public EReference getTWhile_ForEach() {
		return (EReference) getTWhile().getEStructuralFeatures().get(8);
	}

	public EReference getTWhile_If() {
		return (EReference) getTWhile().getEStructuralFeatures().get(9);
	}

	public EReference getTWhile_Invoke() {
		return (EReference) getTWhile().getEStructuralFeatures().get(10);
	}

	public EReference getTWhile_Pick() {
		return (EReference) getTWhile().getEStructuralFeatures().get(11);
	}

	public EReference getTWhile_Receive() {
		return (EReference) getTWhile().getEStructuralFeatures().get(12);
	}

	public EReference getTWhile_RepeatUntil() {
		return (EReference) getTWhile().getEStructuralFeatures().get(13);
	}

	public EReference getTWhile_Reply() {
		return (EReference) getTWhile().getEStructuralFeatures().get(14);
	}

	public EReference getTWhile_Rethrow() {
		return (EReference) getTWhile().getEStructuralFeatures().get(15);
	}

	public EReference getTWhile_Scope() {
		return (EReference) getTWhile().getEStructuralFeatures().get(16);
	}

	public EReference getTWhile_Sequence() {
		return (EReference) getTWhile().getEStructuralFeatures().get(17);
	}

	public EReference getTWhile_Throw() {
		return (EReference) getTWhile().getEStructuralFeatures().get(18);
	}

	public EReference getTWhile_Validate() {
		return (EReference) getTWhile().getEStructuralFeatures().get(19);
	}

	public EReference getTWhile_Wait() {
		return (EReference) getTWhile().getEStructuralFeatures().get(20);
	}

	public EReference getTWhile_While() {
		return (EReference) getTWhile().getEStructuralFeatures().get(21);
	}

	public EEnum getTBoolean() {
		if (tBooleanEEnum == null) {
			tBooleanEEnum = (EEnum) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(9);
		}
		return tBooleanEEnum;
	}

	public EEnum getTInitiate() {
		if (tInitiateEEnum == null) {
			tInitiateEEnum = (EEnum) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(46);
		}
		return tInitiateEEnum;
	}

	public EEnum getTPattern() {
		if (tPatternEEnum == null) {
			tPatternEEnum = (EEnum) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(61);
		}
		return tPatternEEnum;
	}

	public EEnum getTRoles() {
		if (tRolesEEnum == null) {
			tRolesEEnum = (EEnum) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(70);
		}
		return tRolesEEnum;
	}

	public EDataType getBPELVariableName() {
		if (bpelVariableNameEDataType == null) {
			bpelVariableNameEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(0);
		}
		return bpelVariableNameEDataType;
	}

	public EDataType getBPELVariableNames() {
		if (bpelVariableNamesEDataType == null) {
			bpelVariableNamesEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(1);
		}
		return bpelVariableNamesEDataType;
	}

	public EDataType getBPELVariableNamesBase() {
		if (bpelVariableNamesBaseEDataType == null) {
			bpelVariableNamesBaseEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(2);
		}
		return bpelVariableNamesBaseEDataType;
	}

	public EDataType getQNames() {
		if (qNamesEDataType == null) {
			qNamesEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(4);
		}
		return qNamesEDataType;
	}

	public EDataType getQNamesBase() {
		if (qNamesBaseEDataType == null) {
			qNamesBaseEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(5);
		}
		return qNamesBaseEDataType;
	}

	public EDataType getTBooleanObject() {
		if (tBooleanObjectEDataType == null) {
			tBooleanObjectEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(11);
		}
		return tBooleanObjectEDataType;
	}

	public EDataType getTInitiateObject() {
		if (tInitiateObjectEDataType == null) {
			tInitiateObjectEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(47);
		}
		return tInitiateObjectEDataType;
	}

	public EDataType getTPatternObject() {
		if (tPatternObjectEDataType == null) {
			tPatternObjectEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(62);
		}
		return tPatternObjectEDataType;
	}

	public EDataType getTRolesObject() {
		if (tRolesObjectEDataType == null) {
			tRolesObjectEDataType = (EDataType) EPackage.Registry.INSTANCE
					.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable").getEClassifiers()
					.get(71);
		}
		return tRolesObjectEDataType;
	}

	public ExecutableFactory getExecutableFactory() {
		return (ExecutableFactory) getEFactoryInstance();
	}

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * The 'isLoaded' flag prevents running this method multiple times.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isLoaded = false;

	public void loadPackage() {
		if (isLoaded) return;
		isLoaded = true;

		URL url = getClass().getResource(packageFilename);
		if (url == null) {
			throw new RuntimeException("Missing serialized package: " + packageFilename);
		}
		URI uri = URI.createURI(url.toString());
		Resource resource = new EcoreResourceFactoryImpl().createResource(uri);
		try {
			resource.load(null);
		}
		catch (IOException exception) {
			throw new WrappedException(exception);
		}
		initializeFromLoadedEPackage(this, (EPackage)resource.getContents().get(0));
		createResource("http://docs.oasis-open.org/wsbpel/2.0/process/executable");
	}


	/**
	 * Fix up the loaded package, to make it appear as if it had been programmatically built.
	 * <!-- begin-user-doc -->
	 * The 'isFixed' flag prevents running this method multiple times,
	 * the same way 'isLoaded' does for {@link #loadPackage()}.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isFixed = false;

	public void fixPackageContents() {
		if (isFixed) return;
		isFixed = true;
		fixEClassifiers();
	}

	/**
	 * Set the instance class on the given classifier.
	 * @generated
	 */
	protected void fixInstanceClass(EClassifier eClassifier) {
		if (eClassifier.getInstanceClassName() == null) {
			eClassifier.setInstanceClassName("org.beltavex.ixdavia.bpel20." + eClassifier.getName());
			setGeneratedClassName(eClassifier);
		}
	}

} //ExecutablePackageImpl
