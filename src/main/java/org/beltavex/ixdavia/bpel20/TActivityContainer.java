/*
 * Wraps nested activities under one parent element, with a single-valued getter and setter for
 * each activity kind. This means the container holds at most one activity of any given kind.
 * TCatch extends this type, and the document root uses it for its catchAll, compensationHandler,
 * else and terminationHandler elements.
 */
package org.beltavex.ixdavia.bpel20;

public interface TActivityContainer extends TExtensibleElements {
	TAssign getAssign();

	void setAssign(TAssign value);

	TCompensate getCompensate();

	void setCompensate(TCompensate value);

	TCompensateScope getCompensateScope();

	void setCompensateScope(TCompensateScope value);

	TEmpty getEmpty();

	void setEmpty(TEmpty value);

	TExit getExit();

	void setExit(TExit value);

	TExtensionActivity getExtensionActivity();

	void setExtensionActivity(TExtensionActivity value);

	TFlow getFlow();

	void setFlow(TFlow value);

	TForEach getForEach();

	void setForEach(TForEach value);

	TIf getIf();

	void setIf(TIf value);

	TInvoke getInvoke();

	void setInvoke(TInvoke value);

	TPick getPick();

	void setPick(TPick value);

	TReceive getReceive();

	void setReceive(TReceive value);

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

	TThrow getThrow();

	void setThrow(TThrow value);

	TValidate getValidate();

	void setValidate(TValidate value);

	TWait getWait();

	void setWait(TWait value);

	TWhile getWhile();

	void setWhile(TWhile value);

}
