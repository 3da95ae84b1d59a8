/*
 * Creates the model objects of this package through the EMF factory pattern, so callers never name
 * the implementation classes. Objects created here have no container until they are added to a
 * containment feature, such as an element of a DocumentRoot or a list on a parent object.
 * getExecutablePackage links the factory to the package metadata that describes the same types.
 */
package org.beltavex.ixdavia.bpel20;

import org.beltavex.ixdavia.bpel20.impl.ExecutableFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

public interface ExecutableFactory extends EFactory {
	/**
	 * Assigned once, from ExecutableFactoryImpl.init(), when the interface is first initialised;
	 * every use of eINSTANCE returns that same object.
	 */
	ExecutableFactory eINSTANCE = ExecutableFactoryImpl.init();

	/**
	 * Returns an empty document root. Set one of its element features to give the document a
	 * top-level element before saving.
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Base types such as TActivity and TExtensibleElements can be created too, so an element with
	 * no more specific kind can still exist in the model.
	 */
	TActivity createTActivity();

	TActivityContainer createTActivityContainer();

	TAssign createTAssign();

	TBooleanExpr createTBooleanExpr();

	TBranches createTBranches();

	TCatch createTCatch();

	TCompensate createTCompensate();

	TCompensateScope createTCompensateScope();

	TCompletionCondition createTCompletionCondition();

	TCondition createTCondition();

	TCopy createTCopy();

	TCorrelation createTCorrelation();

	TCorrelations createTCorrelations();

	TCorrelationSet createTCorrelationSet();

	TCorrelationSets createTCorrelationSets();

	TCorrelationsWithPattern createTCorrelationsWithPattern();

	TCorrelationWithPattern createTCorrelationWithPattern();

	TDeadlineExpr createTDeadlineExpr();

	TDocumentation createTDocumentation();

	TDurationExpr createTDurationExpr();

	TElseif createTElseif();

	TEmpty createTEmpty();

	TEventHandlers createTEventHandlers();

	TExit createTExit();

	TExpression createTExpression();

	TExtensibleElements createTExtensibleElements();

	TExtension createTExtension();

	TExtensionActivity createTExtensionActivity();

	TExtensionAssignOperation createTExtensionAssignOperation();

	TExtensions createTExtensions();

	TFaultHandlers createTFaultHandlers();

	TFlow createTFlow();

	TForEach createTForEach();

	TFrom createTFrom();

	TFromPart createTFromPart();

	TFromParts createTFromParts();

	TIf createTIf();

	TImport createTImport();

	TInvoke createTInvoke();

	TLink createTLink();

	TLinks createTLinks();

	TLiteral createTLiteral();

	TMessageExchange createTMessageExchange();

	TMessageExchanges createTMessageExchanges();

	TOnAlarmEvent createTOnAlarmEvent();

	TOnAlarmPick createTOnAlarmPick();

	TOnEvent createTOnEvent();

	TOnMessage createTOnMessage();

	TOnMsgCommon createTOnMsgCommon();

	TPartnerLink createTPartnerLink();

	TPartnerLinks createTPartnerLinks();

	TPick createTPick();

	TProcess createTProcess();

	TQuery createTQuery();

	TReceive createTReceive();

	TRepeatUntil createTRepeatUntil();

	TReply createTReply();

	TRethrow createTRethrow();

	TScope createTScope();

	TSequence createTSequence();

	TSource createTSource();

	TSources createTSources();

	TTarget createTTarget();

	TTargets createTTargets();

	TThrow createTThrow();

	TTo createTTo();

	TToPart createTToPart();

	TToParts createTToParts();

	TValidate createTValidate();

	TVariable createTVariable();

	TVariables createTVariables();

	TWait createTWait();

	TWhile createTWhile();

	/**
	 * Returns the package metadata, that is the classes and feature descriptors, for the types
	 * this factory creates.
	 */
	ExecutablePackage getExecutablePackage();

}
