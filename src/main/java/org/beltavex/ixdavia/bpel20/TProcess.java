/*
 * Models the root of a process definition. It holds top-level declarations (extensions, imports,
 * partner links, message exchanges, variables, correlation sets) and process-wide fault and event
 * handlers. The main body sits in one single-valued slot per activity kind, alongside attributes
 * such as name and target namespace. Several attributes are unsettable, so code that writes the
 * model out can tell an attribute never given from one set explicitly to its default.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TProcess extends TExtensibleElements {
	public TExtensions getExtensions();
	public void setExtensions(TExtensions value);

	/**
	 * Imports are a live list with no setter. The other declaration groups are single container
	 * objects that are replaced whole.
	 */
	public EList<TImport> getImport();

	public TPartnerLinks getPartnerLinks();
	public void setPartnerLinks(TPartnerLinks value);

	public TMessageExchanges getMessageExchanges();
	public void setMessageExchanges(TMessageExchanges value);

	public TVariables getVariables();
	public void setVariables(TVariables value);

	public TCorrelationSets getCorrelationSets();
	public void setCorrelationSets(TCorrelationSets value);

	public TFaultHandlers getFaultHandlers();
	public void setFaultHandlers(TFaultHandlers value);

	public TEventHandlers getEventHandlers();
	public void setEventHandlers(TEventHandlers value);

	/**
	 * The main body slots start here. The list matches those on scopes, loops and branches, so a
	 * new activity kind must be added to all of them.
	 */
	public TAssign getAssign();
	public void setAssign(TAssign value);

	public TCompensate getCompensate();
	public void setCompensate(TCompensate value);

	public TCompensateScope getCompensateScope();
	public void setCompensateScope(TCompensateScope value);

	public TEmpty getEmpty();
	public void setEmpty(TEmpty value);

	public TExit getExit();
	public void setExit(TExit value);

	public TExtensionActivity getExtensionActivity();
	public void setExtensionActivity(TExtensionActivity value);

	public TFlow getFlow();
	public void setFlow(TFlow value);

	public TForEach getForEach();
	public void setForEach(TForEach value);

	public TIf getIf();
	public void setIf(TIf value);

	public TInvoke getInvoke();
	public void setInvoke(TInvoke value);

	public TPick getPick();
	public void setPick(TPick value);

	public TReceive getReceive();
	public void setReceive(TReceive value);

	public TRepeatUntil getRepeatUntil();
	public void setRepeatUntil(TRepeatUntil value);

	public TReply getReply();
	public void setReply(TReply value);

	public TRethrow getRethrow();
	public void setRethrow(TRethrow value);

	public TScope getScope();
	public void setScope(TScope value);

	public TSequence getSequence();
	public void setSequence(TSequence value);

	public TThrow getThrow();
	public void setThrow(TThrow value);

	public TValidate getValidate();
	public void setValidate(TValidate value);

	public TWait getWait();
	public void setWait(TWait value);

	public TWhile getWhile();
	public void setWhile(TWhile value);

	/**
	 * Unsettable: after unsetExitOnStandardFault, isSetExitOnStandardFault reports false, even
	 * though the getter still returns a value.
	 */
	public TBoolean getExitOnStandardFault();
	public void setExitOnStandardFault(TBoolean value);
	public void unsetExitOnStandardFault();
	public boolean isSetExitOnStandardFault();

	/**
	 * The expression and query languages are unsettable strings. Check isSet to tell an absent
	 * attribute from one given explicitly.
	 */
	public String getExpressionLanguage();
	public void setExpressionLanguage(String value);
	public void unsetExpressionLanguage();
	public boolean isSetExpressionLanguage();

	public String getName();
	public void setName(String value);

	public String getQueryLanguage();
	public void setQueryLanguage(String value);
	public void unsetQueryLanguage();
	public boolean isSetQueryLanguage();

	/**
	 * Follows the same unsettable pattern as the other flags and is kept as a TBoolean rather than
	 * a Java boolean.
	 */
	public TBoolean getSuppressJoinFailure();
	public void setSuppressJoinFailure(TBoolean value);
	public void unsetSuppressJoinFailure();
	public boolean isSetSuppressJoinFailure();

	/**
	 * The target namespace is a plain string with no unset pair, unlike the language attributes
	 * above.
	 */
	public String getTargetNamespace();
	public void setTargetNamespace(String value);
} // TProcess
