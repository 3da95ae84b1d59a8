/*
 * Implements the EMF factory for the executable BPEL process model: it builds new model objects
 * and turns the model's simple data types into strings and back. The three generic entry points,
 * create, createFromString and convertToString, switch on the classifier ID of the requested
 * EClass or EDataType and hand off to one typed method per classifier, so those IDs must agree
 * with the numbering in ExecutablePackage. Enumerations are parsed by enumerator lookup and
 * printed with toString. Name lists are split on whitespace and joined with single spaces, each
 * item going through the XML type factory's NCName or QName conversion. init reuses a factory
 * already registered for the package's namespace URI and otherwise builds a fresh one.
 */
package org.beltavex.ixdavia.bpel20.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel20.DocumentRoot;
import org.beltavex.ixdavia.bpel20.ExecutableFactory;
import org.beltavex.ixdavia.bpel20.ExecutablePackage;
import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TActivityContainer;
import org.beltavex.ixdavia.bpel20.TAssign;
import org.beltavex.ixdavia.bpel20.TBoolean;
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
import org.beltavex.ixdavia.bpel20.TInitiate;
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
import org.beltavex.ixdavia.bpel20.TPattern;
import org.beltavex.ixdavia.bpel20.TPick;
import org.beltavex.ixdavia.bpel20.TProcess;
import org.beltavex.ixdavia.bpel20.TQuery;
import org.beltavex.ixdavia.bpel20.TReceive;
import org.beltavex.ixdavia.bpel20.TRepeatUntil;
import org.beltavex.ixdavia.bpel20.TReply;
import org.beltavex.ixdavia.bpel20.TRethrow;
import org.beltavex.ixdavia.bpel20.TRoles;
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
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Declares no fields of its own; the only state is what EFactoryImpl keeps, such as the package
 * returned by getEPackage, and every creation method hands back a new object.
 */
public class ExecutableFactoryImpl extends EFactoryImpl implements ExecutableFactory {
    /**
     * Returns the registered factory for the executable namespace if there is one, so code that
     * calls init shares the same instance the EMF registry hands to loaders and resources.
     */
    public static ExecutableFactory init() {
        try {
            // The cast throws ClassCastException if another kind of factory is registered under
            // this URI; the catch below turns that, like any registry failure, into a logged
            // error.
            ExecutableFactory theExecutableFactory = (ExecutableFactory)EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/wsbpel/2.0/process/executable"); 
            // getEFactory gives null when nothing is registered for the URI, which falls through
            // to building a new factory.
            if (theExecutableFactory != null) {
                return theExecutableFactory;
            }
        }
        catch (Exception exception) {
            // The exception is logged and not rethrown, so init still returns a usable factory
            // even when the registry lookup fails.
            EcorePlugin.INSTANCE.log(exception);
        }
        // This fallback instance is not put into the registry here, so while nothing is
        // registered, each init call builds a separate factory.
        return new ExecutableFactoryImpl();
    }

    /**
     * Does nothing beyond the superclass constructor; any package link comes through EFactoryImpl
     * and not from this class.
     */
    public ExecutableFactoryImpl() {
        super();
    }

    /**
     * Generic creation used by EMF deserialization and reflective code: it maps the class's
     * classifier ID to the matching typed creator, so adding or reordering classes in the package
     * means updating these cases to match.
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            // Class IDs run without gaps from 0 to 73 in this switch; the data types use the
            // separate range starting at 74 that the two conversion switches handle.
            case 0: return createDocumentRoot();
            case 1: return createTActivity();
            case 2: return createTActivityContainer();
            case 3: return createTAssign();
            case 4: return createTBooleanExpr();
            case 5: return createTBranches();
            case 6: return createTCatch();
            case 7: return createTCompensate();
            case 8: return createTCompensateScope();
            case 9: return createTCompletionCondition();
            case 10: return createTCondition();
            case 11: return createTCopy();
            case 12: return createTCorrelation();
            case 13: return createTCorrelations();
            case 14: return createTCorrelationSet();
            case 15: return createTCorrelationSets();
            case 16: return createTCorrelationsWithPattern();
            case 17: return createTCorrelationWithPattern();
            case 18: return createTDeadlineExpr();
            case 19: return createTDocumentation();
            case 20: return createTDurationExpr();
            case 21: return createTElseif();
            case 22: return createTEmpty();
            case 23: return createTEventHandlers();
            case 24: return createTExit();
            case 25: return createTExpression();
            case 26: return createTExtensibleElements();
            case 27: return createTExtension();
            case 28: return createTExtensionActivity();
            case 29: return createTExtensionAssignOperation();
            case 30: return createTExtensions();
            case 31: return createTFaultHandlers();
            case 32: return createTFlow();
            case 33: return createTForEach();
            case 34: return createTFrom();
            case 35: return createTFromPart();
            case 36: return createTFromParts();
            case 37: return createTIf();
            case 38: return createTImport();
            case 39: return createTInvoke();
            case 40: return createTLink();
            case 41: return createTLinks();
            case 42: return createTLiteral();
            case 43: return createTMessageExchange();
            case 44: return createTMessageExchanges();
            case 45: return createTOnAlarmEvent();
            case 46: return createTOnAlarmPick();
            case 47: return createTOnEvent();
            case 48: return createTOnMessage();
            case 49: return createTOnMsgCommon();
            case 50: return createTPartnerLink();
            case 51: return createTPartnerLinks();
            case 52: return createTPick();
            case 53: return createTProcess();
            case 54: return createTQuery();
            case 55: return createTReceive();
            case 56: return createTRepeatUntil();
            case 57: return createTReply();
            case 58: return createTRethrow();
            case 59: return createTScope();
            case 60: return createTSequence();
            case 61: return createTSource();
            case 62: return createTSources();
            case 63: return createTTarget();
            case 64: return createTTargets();
            case 65: return createTThrow();
            case 66: return createTTo();
            case 67: return createTToPart();
            case 68: return createTToParts();
            case 69: return createTValidate();
            case 70: return createTVariable();
            case 71: return createTVariables();
            case 72: return createTWait();
            case 73: return createTWhile();
            // Any other ID, including a data type's ID or a class from another package, is
            // rejected with IllegalArgumentException naming the class, rather than returning null.
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Parses the lexical form of one of this package's data types by dispatching on the data
     * type's classifier ID; convertToString below must map the same IDs to the matching printers
     * so that values survive a round trip.
     */
    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            // The first four IDs are the enumerations, parsed by enumerator lookup and rejected if
            // unmatched.
            case 74:
                return createTBooleanFromString(eDataType, initialValue);
            case 75:
                return createTInitiateFromString(eDataType, initialValue);
            case 76:
                return createTPatternFromString(eDataType, initialValue);
            case 77:
                return createTRolesFromString(eDataType, initialValue);
            // IDs 78 to 82 are the name and name-list types; the list types split the text on
            // whitespace and convert each token separately.
            case 78:
                return createBPELVariableNameFromString(eDataType, initialValue);
            case 79:
                return createBPELVariableNamesFromString(eDataType, initialValue);
            case 80:
                return createBPELVariableNamesBaseFromString(eDataType, initialValue);
            case 81:
                return createQNamesFromString(eDataType, initialValue);
            case 82:
                return createQNamesBaseFromString(eDataType, initialValue);
            // IDs 83 to 86 are the Object forms of the enumerations and parse exactly like their
            // base enumerations.
            case 83:
                return createTBooleanObjectFromString(eDataType, initialValue);
            case 84:
                return createTInitiateObjectFromString(eDataType, initialValue);
            case 85:
                return createTPatternObjectFromString(eDataType, initialValue);
            case 86:
                return createTRolesObjectFromString(eDataType, initialValue);
            // Unknown data type IDs raise IllegalArgumentException naming the data type, so a
            // misnumbered case shows up at parse time and not as a wrong value.
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Inverse of createFromString, with the same ID ranges; a null value passes through most
     * printers as null, and the list printers give an empty string for an empty list.
     */
    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case 74:
                return convertTBooleanToString(eDataType, instanceValue);
            case 75:
                return convertTInitiateToString(eDataType, instanceValue);
            case 76:
                return convertTPatternToString(eDataType, instanceValue);
            case 77:
                return convertTRolesToString(eDataType, instanceValue);
            case 78:
                return convertBPELVariableNameToString(eDataType, instanceValue);
            case 79:
                return convertBPELVariableNamesToString(eDataType, instanceValue);
            case 80:
                return convertBPELVariableNamesBaseToString(eDataType, instanceValue);
            case 81:
                return convertQNamesToString(eDataType, instanceValue);
            case 82:
                return convertQNamesBaseToString(eDataType, instanceValue);
            case 83:
                return convertTBooleanObjectToString(eDataType, instanceValue);
            case 84:
                return convertTInitiateObjectToString(eDataType, instanceValue);
            case 85:
                return convertTPatternObjectToString(eDataType, instanceValue);
            case 86:
                return convertTRolesObjectToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Like every typed creator below, this builds a new implementation object with its features
     * unset and returns it through the interface type; no instance is cached or reused.
     */
    @Override
    public DocumentRoot createDocumentRoot() {
        DocumentRootImpl documentRoot = new DocumentRootImpl();
        return documentRoot;
    }

    @Override
    public TActivity createTActivity() {
        TActivityImpl tActivity = new TActivityImpl();
        return tActivity;
    }

    @Override
    public TActivityContainer createTActivityContainer() {
        TActivityContainerImpl tActivityContainer = new TActivityContainerImpl();
        return tActivityContainer;
    }

    @Override
    public TAssign createTAssign() {
        TAssignImpl tAssign = new TAssignImpl();
        return tAssign;
    }

    @Override
    public TBooleanExpr createTBooleanExpr() {
        TBooleanExprImpl tBooleanExpr = new TBooleanExprImpl();
        return tBooleanExpr;
    }

    @Override
    public TBranches createTBranches() {
        TBranchesImpl tBranches = new TBranchesImpl();
        return tBranches;
    }

    @Override
    public TCatch createTCatch() {
        TCatchImpl tCatch = new TCatchImpl();
        return tCatch;
    }

    @Override
    public TCompensate createTCompensate() {
        TCompensateImpl tCompensate = new TCompensateImpl();
        return tCompensate;
    }

    @Override
    public TCompensateScope createTCompensateScope() {
        TCompensateScopeImpl tCompensateScope = new TCompensateScopeImpl();
        return tCompensateScope;
    }

    @Override
    public TCompletionCondition createTCompletionCondition() {
        TCompletionConditionImpl tCompletionCondition = new TCompletionConditionImpl();
        return tCompletionCondition;
    }

    @Override
    public TCondition createTCondition() {
        TConditionImpl tCondition = new TConditionImpl();
        return tCondition;
    }

    @Override
    public TCopy createTCopy() {
        TCopyImpl tCopy = new TCopyImpl();
        return tCopy;
    }

    @Override
    public TCorrelation createTCorrelation() {
        TCorrelationImpl tCorrelation = new TCorrelationImpl();
        return tCorrelation;
    }

    @Override
    public TCorrelations createTCorrelations() {
        TCorrelationsImpl tCorrelations = new TCorrelationsImpl();
        return tCorrelations;
    }

    @Override
    public TCorrelationSet createTCorrelationSet() {
        TCorrelationSetImpl tCorrelationSet = new TCorrelationSetImpl();
        return tCorrelationSet;
    }

    @Override
    public TCorrelationSets createTCorrelationSets() {
        TCorrelationSetsImpl tCorrelationSets = new TCorrelationSetsImpl();
        return tCorrelationSets;
    }

    @Override
    public TCorrelationsWithPattern createTCorrelationsWithPattern() {
        TCorrelationsWithPatternImpl tCorrelationsWithPattern = new TCorrelationsWithPatternImpl();
        return tCorrelationsWithPattern;
    }

    @Override
    public TCorrelationWithPattern createTCorrelationWithPattern() {
        TCorrelationWithPatternImpl tCorrelationWithPattern = new TCorrelationWithPatternImpl();
        return tCorrelationWithPattern;
    }

    @Override
    public TDeadlineExpr createTDeadlineExpr() {
        TDeadlineExprImpl tDeadlineExpr = new TDeadlineExprImpl();
        return tDeadlineExpr;
    }

    @Override
    public TDocumentation createTDocumentation() {
        TDocumentationImpl tDocumentation = new TDocumentationImpl();
        return tDocumentation;
    }

    @Override
    public TDurationExpr createTDurationExpr() {
        TDurationExprImpl tDurationExpr = new TDurationExprImpl();
        return tDurationExpr;
    }

    @Override
    public TElseif createTElseif() {
        TElseifImpl tElseif = new TElseifImpl();
        return tElseif;
    }

    @Override
    public TEmpty createTEmpty() {
        TEmptyImpl tEmpty = new TEmptyImpl();
        return tEmpty;
    }

    @Override
    public TEventHandlers createTEventHandlers() {
        TEventHandlersImpl tEventHandlers = new TEventHandlersImpl();
        return tEventHandlers;
    }

    @Override
    public TExit createTExit() {
        TExitImpl tExit = new TExitImpl();
        return tExit;
    }

    @Override
    public TExpression createTExpression() {
        TExpressionImpl tExpression = new TExpressionImpl();
        return tExpression;
    }

    @Override
    public TExtensibleElements createTExtensibleElements() {
        TExtensibleElementsImpl tExtensibleElements = new TExtensibleElementsImpl();
        return tExtensibleElements;
    }

    @Override
    public TExtension createTExtension() {
        TExtensionImpl tExtension = new TExtensionImpl();
        return tExtension;
    }

    @Override
    public TExtensionActivity createTExtensionActivity() {
        TExtensionActivityImpl tExtensionActivity = new TExtensionActivityImpl();
        return tExtensionActivity;
    }

    @Override
    public TExtensionAssignOperation createTExtensionAssignOperation() {
        TExtensionAssignOperationImpl tExtensionAssignOperation = new TExtensionAssignOperationImpl();
        return tExtensionAssignOperation;
    }

    @Override
    public TExtensions createTExtensions() {
        TExtensionsImpl tExtensions = new TExtensionsImpl();
        return tExtensions;
    }

    @Override
    public TFaultHandlers createTFaultHandlers() {
        TFaultHandlersImpl tFaultHandlers = new TFaultHandlersImpl();
        return tFaultHandlers;
    }

    @Override
    public TFlow createTFlow() {
        TFlowImpl tFlow = new TFlowImpl();
        return tFlow;
    }

    @Override
    public TForEach createTForEach() {
        TForEachImpl tForEach = new TForEachImpl();
        return tForEach;
    }

    @Override
    public TFrom createTFrom() {
        TFromImpl tFrom = new TFromImpl();
        return tFrom;
    }

    @Override
    public TFromPart createTFromPart() {
        TFromPartImpl tFromPart = new TFromPartImpl();
        return tFromPart;
    }

    @Override
    public TFromParts createTFromParts() {
        TFromPartsImpl tFromParts = new TFromPartsImpl();
        return tFromParts;
    }

    @Override
    public TIf createTIf() {
        TIfImpl tIf = new TIfImpl();
        return tIf;
    }

    @Override
    public TImport createTImport() {
        TImportImpl tImport = new TImportImpl();
        return tImport;
    }

    @Override
    public TInvoke createTInvoke() {
        TInvokeImpl tInvoke = new TInvokeImpl();
        return tInvoke;
    }

    @Override
    public TLink createTLink() {
        TLinkImpl tLink = new TLinkImpl();
        return tLink;
    }

    @Override
    public TLinks createTLinks() {
        TLinksImpl tLinks = new TLinksImpl();
        return tLinks;
    }

    @Override
    public TLiteral createTLiteral() {
        TLiteralImpl tLiteral = new TLiteralImpl();
        return tLiteral;
    }

    @Override
    public TMessageExchange createTMessageExchange() {
        TMessageExchangeImpl tMessageExchange = new TMessageExchangeImpl();
        return tMessageExchange;
    }

    @Override
    public TMessageExchanges createTMessageExchanges() {
        TMessageExchangesImpl tMessageExchanges = new TMessageExchangesImpl();
        return tMessageExchanges;
    }

    @Override
    public TOnAlarmEvent createTOnAlarmEvent() {
        TOnAlarmEventImpl tOnAlarmEvent = new TOnAlarmEventImpl();
        return tOnAlarmEvent;
    }

    @Override
    public TOnAlarmPick createTOnAlarmPick() {
        TOnAlarmPickImpl tOnAlarmPick = new TOnAlarmPickImpl();
        return tOnAlarmPick;
    }

    @Override
    public TOnEvent createTOnEvent() {
        TOnEventImpl tOnEvent = new TOnEventImpl();
        return tOnEvent;
    }

    @Override
    public TOnMessage createTOnMessage() {
        TOnMessageImpl tOnMessage = new TOnMessageImpl();
        return tOnMessage;
    }

    @Override
    public TOnMsgCommon createTOnMsgCommon() {
        TOnMsgCommonImpl tOnMsgCommon = new TOnMsgCommonImpl();
        return tOnMsgCommon;
    }

    @Override
    public TPartnerLink createTPartnerLink() {
        TPartnerLinkImpl tPartnerLink = new TPartnerLinkImpl();
        return tPartnerLink;
    }

    @Override
    public TPartnerLinks createTPartnerLinks() {
        TPartnerLinksImpl tPartnerLinks = new TPartnerLinksImpl();
        return tPartnerLinks;
    }

    @Override
    public TPick createTPick() {
        TPickImpl tPick = new TPickImpl();
        return tPick;
    }

    @Override
    public TProcess createTProcess() {
        TProcessImpl tProcess = new TProcessImpl();
        return tProcess;
    }

    @Override
    public TQuery createTQuery() {
        TQueryImpl tQuery = new TQueryImpl();
        return tQuery;
    }

    @Override
    public TReceive createTReceive() {
        TReceiveImpl tReceive = new TReceiveImpl();
        return tReceive;
    }

    @Override
    public TRepeatUntil createTRepeatUntil() {
        TRepeatUntilImpl tRepeatUntil = new TRepeatUntilImpl();
        return tRepeatUntil;
    }

    @Override
    public TReply createTReply() {
        TReplyImpl tReply = new TReplyImpl();
        return tReply;
    }

    @Override
    public TRethrow createTRethrow() {
        TRethrowImpl tRethrow = new TRethrowImpl();
        return tRethrow;
    }

    @Override
    public TScope createTScope() {
        TScopeImpl tScope = new TScopeImpl();
        return tScope;
    }

    @Override
    public TSequence createTSequence() {
        TSequenceImpl tSequence = new TSequenceImpl();
        return tSequence;
    }

    @Override
    public TSource createTSource() {
        TSourceImpl tSource = new TSourceImpl();
        return tSource;
    }

    @Override
    public TSources createTSources() {
        TSourcesImpl tSources = new TSourcesImpl();
        return tSources;
    }

    @Override
    public TTarget createTTarget() {
        TTargetImpl tTarget = new TTargetImpl();
        return tTarget;
    }

    @Override
    public TTargets createTTargets() {
        TTargetsImpl tTargets = new TTargetsImpl();
        return tTargets;
    }

    @Override
    public TThrow createTThrow() {
        TThrowImpl tThrow = new TThrowImpl();
        return tThrow;
    }

    @Override
    public TTo createTTo() {
        TToImpl tTo = new TToImpl();
        return tTo;
    }

    @Override
    public TToPart createTToPart() {
        TToPartImpl tToPart = new TToPartImpl();
        return tToPart;
    }

    @Override
    public TToParts createTToParts() {
        TToPartsImpl tToParts = new TToPartsImpl();
        return tToParts;
    }

    @Override
    public TValidate createTValidate() {
        TValidateImpl tValidate = new TValidateImpl();
        return tValidate;
    }

    @Override
    public TVariable createTVariable() {
        TVariableImpl tVariable = new TVariableImpl();
        return tVariable;
    }

    @Override
    public TVariables createTVariables() {
        TVariablesImpl tVariables = new TVariablesImpl();
        return tVariables;
    }

    @Override
    public TWait createTWait() {
        TWaitImpl tWait = new TWaitImpl();
        return tWait;
    }

    @Override
    public TWhile createTWhile() {
        TWhileImpl tWhile = new TWhileImpl();
        return tWhile;
    }

    /**
     * Looks up the enumerator whose string form matches the text; an unmatched value gives null
     * from get, which is turned into an exception below.
     */
    public TBoolean createTBooleanFromString(EDataType eDataType, String initialValue) {
        TBoolean result = TBoolean.get(initialValue);
        // The message includes both the rejected text and the data type name, so a bad attribute
        // value in a loaded document can be traced to the right type.
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    /**
     * Null stays null; otherwise the enumerator's toString is the printed form, so it must yield
     * text that TBoolean.get accepts for a round trip to work.
     */
    public String convertTBooleanToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * Follows the same lookup-or-throw rule as createTBooleanFromString, here over TInitiate's
     * enumerators.
     */
    public TInitiate createTInitiateFromString(EDataType eDataType, String initialValue) {
        TInitiate result = TInitiate.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertTInitiateToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * Same lookup-or-throw rule, over TPattern's enumerators.
     */
    public TPattern createTPatternFromString(EDataType eDataType, String initialValue) {
        TPattern result = TPattern.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertTPatternToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * Same lookup-or-throw rule, over TRoles's enumerators.
     */
    public TRoles createTRolesFromString(EDataType eDataType, String initialValue) {
        TRoles result = TRoles.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertTRolesToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * A single variable name is parsed as an XML NCName by the XML type factory, and the result is
     * cast to String; the eDataType argument is not used.
     */
    public String createBPELVariableNameFromString(EDataType eDataType, String initialValue) {
        return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.NC_NAME, initialValue);
    }

    /**
     * Printing is delegated to the XML type factory's NCName conversion, keeping it symmetric with
     * createBPELVariableNameFromString.
     */
    public String convertBPELVariableNameToString(EDataType eDataType, Object instanceValue) {
        return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.NC_NAME, instanceValue);
    }

    /**
     * Ignores the given data type and passes the package's BPELVariableNamesBase type to the base
     * parser, so the parsed list is built exactly as for the base type.
     */
    public List<String> createBPELVariableNamesFromString(EDataType eDataType, String initialValue) {
        return (List<String>)createBPELVariableNamesBaseFromString(ExecutablePackage.eINSTANCE.getBPELVariableNamesBase(), initialValue);
    }

    /**
     * Printing likewise goes through the base list printer with the package's base data type.
     */
    public String convertBPELVariableNamesToString(EDataType eDataType, Object instanceValue) {
        return convertBPELVariableNamesBaseToString(ExecutablePackage.eINSTANCE.getBPELVariableNamesBase(), instanceValue);
    }

    /**
     * Turns a whitespace-separated string into a list of NCName strings, one entry per token,
     * keeping their order.
     */
    public List<String> createBPELVariableNamesBaseFromString(EDataType eDataType, String initialValue) {
        // Null input gives null and not an empty list, so callers can tell an absent value from an
        // empty one.
        if (initialValue == null) return null;
        List<String> result = new ArrayList<String>();
        // StringTokenizer with no delimiter argument splits on space, tab, newline, carriage
        // return and form feed and skips runs of them; for example "a  b\tc" gives [a, b, c],
        // while "" or "   " gives an empty list.
        for (StringTokenizer stringTokenizer = new StringTokenizer(initialValue); stringTokenizer.hasMoreTokens(); ) {
            String item = stringTokenizer.nextToken();
            // Each token goes through the single-name parser, so per-name checks happen once per
            // item in one place.
            result.add(createBPELVariableNameFromString(ExecutablePackage.eINSTANCE.getBPELVariableName(), item));
        }
        return result;
    }

    /**
     * Joins the names with single spaces; the value must be a List, and anything else fails with
     * ClassCastException at the cast.
     */
    public String convertBPELVariableNamesBaseToString(EDataType eDataType, Object instanceValue) {
        if (instanceValue == null) return null;
        List<?> list = (List<?>)instanceValue;
        // An empty list returns at once, which also keeps the trailing-space trim below from
        // running on an empty buffer.
        if (list.isEmpty()) return "";
        StringBuffer result = new StringBuffer();
        for (Object item : list) {
            result.append(convertBPELVariableNameToString(ExecutablePackage.eINSTANCE.getBPELVariableName(), item));
            // A space follows every item, including the last one; for [a, b] the buffer holds "a b
            // " before trimming.
            result.append(' ');
        }
        // Drops that one trailing space, so [a, b] prints as "a b" and a single item has no
        // separator at all.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Ignores the given data type and parses with the package's QNamesBase type, as the
     * variable-name list does.
     */
    public List<QName> createQNamesFromString(EDataType eDataType, String initialValue) {
        return (List<QName>)createQNamesBaseFromString(ExecutablePackage.eINSTANCE.getQNamesBase(), initialValue);
    }

    /**
     * Printing delegates to the base QName list printer with the package's base data type.
     */
    public String convertQNamesToString(EDataType eDataType, Object instanceValue) {
        return convertQNamesBaseToString(ExecutablePackage.eINSTANCE.getQNamesBase(), instanceValue);
    }

    /**
     * Same whitespace split as the variable-name list, but each token becomes a QName; null input
     * gives null and blank input gives an empty list.
     */
    public List<QName> createQNamesBaseFromString(EDataType eDataType, String initialValue) {
        if (initialValue == null) return null;
        List<QName> result = new ArrayList<QName>();
        for (StringTokenizer stringTokenizer = new StringTokenizer(initialValue); stringTokenizer.hasMoreTokens(); ) {
            String item = stringTokenizer.nextToken();
            // Each token is converted by the XML type factory's QName parser and cast to QName;
            // any rejection by that parser for a token ends the whole parse.
            result.add((QName)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.QNAME, item));
        }
        return result;
    }

    /**
     * Prints each item with the XML type factory's QName printer and separates them with single
     * spaces, as the variable-name list printer does.
     */
    public String convertQNamesBaseToString(EDataType eDataType, Object instanceValue) {
        if (instanceValue == null) return null;
        List<?> list = (List<?>)instanceValue;
        // An empty list becomes "" before the buffer is used, so the substring below always has at
        // least one trailing space to remove.
        if (list.isEmpty()) return "";
        StringBuffer result = new StringBuffer();
        for (Object item : list) {
            result.append(XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.QNAME, item));
            result.append(' ');
        }
        // Removes the last appended space; a list of two QNames prints as their two printed forms
        // with one space between them.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Parses through the base enumeration with the package's TBoolean data type, so an invalid
     * value is reported under the base type's name, not the Object type's.
     */
    public TBoolean createTBooleanObjectFromString(EDataType eDataType, String initialValue) {
        return (TBoolean)createTBooleanFromString(ExecutablePackage.eINSTANCE.getTBoolean(), initialValue);
    }

    /**
     * Prints through the base enumeration printer, so null stays null and other values use their
     * toString form.
     */
    public String convertTBooleanObjectToString(EDataType eDataType, Object instanceValue) {
        return convertTBooleanToString(ExecutablePackage.eINSTANCE.getTBoolean(), instanceValue);
    }

    /**
     * Delegates to the TInitiate parser with the base data type; unmatched text throws there.
     */
    public TInitiate createTInitiateObjectFromString(EDataType eDataType, String initialValue) {
        return (TInitiate)createTInitiateFromString(ExecutablePackage.eINSTANCE.getTInitiate(), initialValue);
    }

    /**
     * Delegates to the TInitiate printer with the base data type.
     */
    public String convertTInitiateObjectToString(EDataType eDataType, Object instanceValue) {
        return convertTInitiateToString(ExecutablePackage.eINSTANCE.getTInitiate(), instanceValue);
    }

    /**
     * Delegates to the TPattern parser with the base data type; unmatched text throws there.
     */
    public TPattern createTPatternObjectFromString(EDataType eDataType, String initialValue) {
        return (TPattern)createTPatternFromString(ExecutablePackage.eINSTANCE.getTPattern(), initialValue);
    }

    /**
     * Delegates to the TPattern printer with the base data type.
     */
    public String convertTPatternObjectToString(EDataType eDataType, Object instanceValue) {
        return convertTPatternToString(ExecutablePackage.eINSTANCE.getTPattern(), instanceValue);
    }

    /**
     * Delegates to the TRoles parser with the base data type; unmatched text throws there.
     */
    public TRoles createTRolesObjectFromString(EDataType eDataType, String initialValue) {
        return (TRoles)createTRolesFromString(ExecutablePackage.eINSTANCE.getTRoles(), initialValue);
    }

    /**
     * Delegates to the TRoles printer with the base data type.
     */
    public String convertTRolesObjectToString(EDataType eDataType, Object instanceValue) {
        return convertTRolesToString(ExecutablePackage.eINSTANCE.getTRoles(), instanceValue);
    }

    /**
     * Returns the package that EFactoryImpl holds for this factory, cast to the model's package
     * interface; the cast relies on that package being ExecutablePackage.
     */
    public ExecutablePackage getExecutablePackage() {
        return (ExecutablePackage)getEPackage();
    }

    /**
     * Static access to the package singleton that needs no factory instance; unlike
     * getExecutablePackage it does not depend on which package this factory is linked to.
     */
    @Deprecated
    public static ExecutablePackage getPackage() {
        return ExecutablePackage.eINSTANCE;
    }

}
