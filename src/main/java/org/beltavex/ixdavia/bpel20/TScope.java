/*
 * Models a nested context with its own declarations: partner links, message exchanges, variables
 * and correlation sets. It also carries fault, compensation, termination and event handlers, a
 * body in one single-valued slot per activity kind, and two unsettable flags. Its declaration and
 * handler groups match those of the process. The exceptions are the compensation and termination
 * handlers, which the process lacks.
 */
package org.beltavex.ixdavia.bpel20;

public interface TScope extends TActivity {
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

	/**
	 * The compensation and termination handlers are plain activity containers, not dedicated
	 * handler types like the fault and event handlers.
	 */
	public TActivityContainer getCompensationHandler();
	public void setCompensationHandler(TActivityContainer value);

	public TActivityContainer getTerminationHandler();
	public void setTerminationHandler(TActivityContainer value);

	public TEventHandlers getEventHandlers();
	public void setEventHandlers(TEventHandlers value);

	/**
	 * The body slots start here. The same list appears on the process, branches and loops, so add
	 * any new activity kind to each.
	 */
	public TAssign getAssign();
	public void setAssign(TAssign assign);

	public TCompensate getCompensate();
	public void setCompensate(TCompensate compensate);

	public TCompensateScope getCompensateScope();
	public void setCompensateScope(TCompensateScope compensateScope);

	public TEmpty getEmpty();
	public void setEmpty(TEmpty empty);

	public TExit getExit();
	public void setExit(TExit exit);

	public TExtensionActivity getExtensionActivity();
	public void setExtensionActivity(TExtensionActivity extensionActivity);

	public TFlow getFlow();
	public void setFlow(TFlow flow);

	public TForEach getForEach();
	public void setForEach(TForEach forEach);

	public TIf getIf();
	public void setIf(TIf _if);

	public TInvoke getInvoke();
	public void setInvoke(TInvoke invoke);

	public TPick getPick();
	public void setPick(TPick pick);

	public TReceive getReceive();
	public void setReceive(TReceive receive);

	public TRepeatUntil getRepeatUntil();
	public void setRepeatUntil(TRepeatUntil repeatUntil);

	public TReply getReply();
	public void setReply(TReply reply);

	public TRethrow getRethrow();
	public void setRethrow(TRethrow rethrow);

	/**
	 * A scope can hold another scope directly as its body, which gives nested declaration
	 * contexts.
	 */
	public TScope getScope();
	public void setScope(TScope scope);

	public TSequence getSequence();
	public void setSequence(TSequence sequence);

	public TThrow getThrow();
	public void setThrow(TThrow _throw);

	public TValidate getValidate();
	public void setValidate(TValidate validate);

	public TWait getWait();
	public void setWait(TWait wait);

	public TWhile getWhile();
	public void setWhile(TWhile _while);

	/**
	 * Unsettable flags: unset returns a flag to its absent state, and isSet reports whether any
	 * value was given.
	 */
	public TBoolean getExitOnStandardFault();
	public void setExitOnStandardFault(TBoolean value);
	public void unsetExitOnStandardFault();
	public boolean isSetExitOnStandardFault();

	/**
	 * The isolated flag follows the same unsettable pattern and also uses TBoolean rather than a
	 * Java boolean.
	 */
	public TBoolean getIsolated();
	public void setIsolated(TBoolean value);
	public void unsetIsolated();
	public boolean isSetIsolated();
} // TScope
