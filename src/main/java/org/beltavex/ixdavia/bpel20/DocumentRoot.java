/*
 * Represents one XML document of this model in the EMF extended-metadata style. Each global
 * element of the schema has one getter and setter pair, and a loaded document holds its top-level
 * element in the matching feature. The mixed feature map keeps the document's content in order.
 * The two string maps carry namespace prefix declarations and xsi:schemaLocation entries, so both
 * survive a load and save round trip. The values passed to the setters are model objects built by
 * ExecutableFactory.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	/**
	 * Keeps the document-level content, including any text or comments around the root element, in
	 * the order it was read.
	 */
	FeatureMap getMixed();

	/**
	 * Maps each namespace prefix to its namespace URI, as declared in the document, so saving can
	 * reuse the same prefixes.
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Maps namespace URIs to schema locations, taken from and written back to xsi:schemaLocation.
	 */
	EMap<String, String> getXSISchemaLocation();

	TAssign getAssign();

	void setAssign(TAssign value);

	TBranches getBranches();

	void setBranches(TBranches value);

	TCatch getCatch();

	void setCatch(TCatch value);

	/**
	 * catchAll, compensationHandler, else and terminationHandler all use TActivityContainer, so
	 * only the element feature used tells them apart, not the object's type.
	 */
	TActivityContainer getCatchAll();

	void setCatchAll(TActivityContainer value);

	TCompensate getCompensate();

	void setCompensate(TCompensate value);

	TCompensateScope getCompensateScope();

	void setCompensateScope(TCompensateScope value);

	TActivityContainer getCompensationHandler();

	void setCompensationHandler(TActivityContainer value);

	TCompletionCondition getCompletionCondition();

	void setCompletionCondition(TCompletionCondition value);

	/**
	 * condition is a TBooleanExpr, while joinCondition and transitionCondition below use
	 * TCondition, so a value from one feature cannot be assigned to the others.
	 */
	TBooleanExpr getCondition();

	void setCondition(TBooleanExpr value);

	TCopy getCopy();

	void setCopy(TCopy value);

	TCorrelationSet getCorrelationSet();

	void setCorrelationSet(TCorrelationSet value);

	TCorrelationSets getCorrelationSets();

	void setCorrelationSets(TCorrelationSets value);

	TDocumentation getDocumentation();

	void setDocumentation(TDocumentation value);

	TActivityContainer getElse();

	void setElse(TActivityContainer value);

	TElseif getElseif();

	void setElseif(TElseif value);

	TEmpty getEmpty();

	void setEmpty(TEmpty value);

	TEventHandlers getEventHandlers();

	void setEventHandlers(TEventHandlers value);

	TExit getExit();

	void setExit(TExit value);

	TExtension getExtension();

	void setExtension(TExtension value);

	TExtensionActivity getExtensionActivity();

	void setExtensionActivity(TExtensionActivity value);

	TExtensionAssignOperation getExtensionAssignOperation();

	void setExtensionAssignOperation(TExtensionAssignOperation value);

	TExtensions getExtensions();

	void setExtensions(TExtensions value);

	TFaultHandlers getFaultHandlers();

	void setFaultHandlers(TFaultHandlers value);

	TExpression getFinalCounterValue();

	void setFinalCounterValue(TExpression value);

	TFlow getFlow();

	void setFlow(TFlow value);

	/**
	 * for and repeatEvery share TDurationExpr, and until uses TDeadlineExpr.
	 */
	TDurationExpr getFor();

	void setFor(TDurationExpr value);

	TForEach getForEach();

	void setForEach(TForEach value);

	TFrom getFrom();

	void setFrom(TFrom value);

	TFromPart getFromPart();

	void setFromPart(TFromPart value);

	TFromParts getFromParts();

	void setFromParts(TFromParts value);

	TIf getIf();

	void setIf(TIf value);

	TImport getImport();

	void setImport(TImport value);

	TInvoke getInvoke();

	void setInvoke(TInvoke value);

	TCondition getJoinCondition();

	void setJoinCondition(TCondition value);

	TLink getLink();

	void setLink(TLink value);

	TLinks getLinks();

	void setLinks(TLinks value);

	TLiteral getLiteral();

	void setLiteral(TLiteral value);

	TMessageExchange getMessageExchange();

	void setMessageExchange(TMessageExchange value);

	TMessageExchanges getMessageExchanges();

	void setMessageExchanges(TMessageExchanges value);

	TOnEvent getOnEvent();

	void setOnEvent(TOnEvent value);

	TOnMessage getOnMessage();

	void setOnMessage(TOnMessage value);

	TPartnerLink getPartnerLink();

	void setPartnerLink(TPartnerLink value);

	TPartnerLinks getPartnerLinks();

	void setPartnerLinks(TPartnerLinks value);

	TPick getPick();

	void setPick(TPick value);

	/**
	 * Any of these element features can hold the document's top-level element, so a document
	 * rooted at a fragment such as a scope can be represented as well as one rooted at a process.
	 */
	TProcess getProcess();

	void setProcess(TProcess value);

	TQuery getQuery();

	void setQuery(TQuery value);

	TReceive getReceive();

	void setReceive(TReceive value);

	TDurationExpr getRepeatEvery();

	void setRepeatEvery(TDurationExpr value);

	TRepeatUntil getRepeatUntil();

	void setRepeatUntil(TRepeatUntil value);

	TReply getReply();

	void setReply(TReply value);

	TRethrow getRethrow();

	void setRethrow(TRethrow value);

	TScope getScope();

	void setScope(TScope value);

	TSequence getSequence();

	void setSequence(TSequence value);

	TSource getSource();

	void setSource(TSource value);

	TSources getSources();

	void setSources(TSources value);

	TExpression getStartCounterValue();

	void setStartCounterValue(TExpression value);

	TTarget getTarget();

	void setTarget(TTarget value);

	TTargets getTargets();

	void setTargets(TTargets value);

	TActivityContainer getTerminationHandler();

	void setTerminationHandler(TActivityContainer value);

	TThrow getThrow();

	void setThrow(TThrow value);

	TTo getTo();

	void setTo(TTo value);

	TToPart getToPart();

	void setToPart(TToPart value);

	TToParts getToParts();

	void setToParts(TToParts value);

	TCondition getTransitionCondition();

	void setTransitionCondition(TCondition value);

	TDeadlineExpr getUntil();

	void setUntil(TDeadlineExpr value);

	TValidate getValidate();

	void setValidate(TValidate value);

	TVariable getVariable();

	void setVariable(TVariable value);

	TVariables getVariables();

	void setVariables(TVariables value);

	TWait getWait();

	void setWait(TWait value);

	TWhile getWhile();

	void setWhile(TWhile value);

}
