/*
 * Maps BPEL 1.1 model objects to runtime activity instances and runs the message and alarm checks
 * shared by event handlers and pick. getSubActivity uses reflection to find the single child
 * activity held by a container such as onMessage or onAlarm. The getActivityInstance overloads
 * wrap a model object in its matching instance class, optionally bound to a given stack.
 * onMessageHandler consumes a waiting message into a variable, registers any correlation sets it
 * initiates and pushes the handler's child activity; onAlarmHandler pushes its child once the
 * alarm time has passed. Both return true only when they pushed something, and the callers stop at
 * the first true.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Stack;

import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel11.TAssign;
import org.beltavex.ixdavia.bpel11.TBoolean;
import org.beltavex.ixdavia.bpel11.TCorrelation;
import org.beltavex.ixdavia.bpel11.TCorrelationSet;
import org.beltavex.ixdavia.bpel11.TCorrelations;
import org.beltavex.ixdavia.bpel11.TEmpty;
import org.beltavex.ixdavia.bpel11.TEventHandlers;
import org.beltavex.ixdavia.bpel11.TFlow;
import org.beltavex.ixdavia.bpel11.TInvoke;
import org.beltavex.ixdavia.bpel11.TOnAlarm;
import org.beltavex.ixdavia.bpel11.TOnMessage;
import org.beltavex.ixdavia.bpel11.TPick;
import org.beltavex.ixdavia.bpel11.TReceive;
import org.beltavex.ixdavia.bpel11.TReply;
import org.beltavex.ixdavia.bpel11.TScope;
import org.beltavex.ixdavia.bpel11.TSequence;
import org.beltavex.ixdavia.bpel11.TSwitch;
import org.beltavex.ixdavia.bpel11.TTerminate;
import org.beltavex.ixdavia.bpel11.TThrow;
import org.beltavex.ixdavia.bpel11.TWait;
import org.beltavex.ixdavia.bpel11.TWhile;
import org.beltavex.ixdavia.engine.rt.CorrelatedInstanceUnit;
import org.beltavex.ixdavia.engine.rt.CorrelationSetInstance;
import org.beltavex.ixdavia.engine.rt.PropertyInstance;
import org.beltavex.ixdavia.engine.rt.VariableContainer;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.bpel.expression.DateExpression;
import org.beltavex.ixdavia.engine.rt.bpel.expression.DurationExpression;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class InstanceUtil {
	/**
	 * Calls the object's getters in a fixed order (empty, invoke, receive, reply, assign, wait,
	 * throw, terminate, flow, switch, while, sequence, pick, scope) and returns the first non-null
	 * result, so if more than one child is set the earlier one wins. The class must declare each
	 * public no-argument getter reached before a non-null child turns up, since getMethod throws
	 * NoSuchMethodException for the first one it lacks.
	 */
	public static Object getSubActivity(Object activity) throws Exception {
		Class c = activity.getClass();
		
		Method getEmptyMethod = c.getMethod("getEmpty", null);
		Object empty = getEmptyMethod.invoke(activity);
		if(empty != null) {
			return empty;
		}
		
		Method getInvokeMethod = c.getMethod("getInvoke", null);
		Object invoke = getInvokeMethod.invoke(activity);
		if(invoke != null) {
			return invoke;
		}
		
		Method getReceiveMethod = c.getMethod("getReceive", null);
		Object receive = getReceiveMethod.invoke(activity);
		if(receive != null) {
			return receive;
		}
		
		Method getReplyMethod = c.getMethod("getReply", null);
		Object reply = getReplyMethod.invoke(activity);
		if(reply != null) {
			return reply;
		}
		
		Method getAssignMethod = c.getMethod("getAssign", null);
		Object assign = getAssignMethod.invoke(activity);
		if(assign != null) {
			return assign;
		}
		
		Method getWaitMethod = c.getMethod("getWait", null);
		Object wait = getWaitMethod.invoke(activity);
		if(wait != null) {
			return wait;
		}
		
		Method getThrowMethod = c.getMethod("getThrow", null);
		Object throwActivity = getThrowMethod.invoke(activity);
		if(throwActivity != null) {
			return throwActivity;
		}
		
		Method getTerminateMethod = c.getMethod("getTerminate", null);
		Object terminate = getTerminateMethod.invoke(activity);
		if(terminate != null) {
			return terminate;
		}
		
		Method getFlowMethod = c.getMethod("getFlow", null);
		Object flow = getFlowMethod.invoke(activity);
		if(flow != null) {
			return flow;
		}
		
		Method getSwitchMethod = c.getMethod("getSwitch", null);
		Object switchActivity = getSwitchMethod.invoke(activity);
		if(switchActivity != null) {
			return switchActivity;
		}
		
		Method getWhileMethod = c.getMethod("getWhile", null);
		Object whileActivity = getWhileMethod.invoke(activity);
		if(whileActivity != null) {
			return whileActivity;
		}
		
		Method getSequenceMethod = c.getMethod("getSequence", null);
		Object sequence = getSequenceMethod.invoke(activity);
		if(sequence != null) {
			return sequence;
		}
		
		Method getPickMethod = c.getMethod("getPick", null);
		Object pick = getPickMethod.invoke(activity);
		if(pick != null) {
			return pick;
		}
		
		Method getScopeMethod = c.getMethod("getScope", null);
		Object scope = getScopeMethod.invoke(activity);
		if(scope != null) {
			return scope;
		}
		
		// Reached only when all fourteen getters return null, that is, when the container holds no
		// child activity.
		throw new Exception("Can't support the activity named " + c.getName());
	}
	
	/**
	 * The checks are separate ifs rather than else-ifs, so an object matching several model types
	 * would get the instance of the last match. A null activity matches none of them and fails
	 * with NullPointerException when the error message calls getClass.
	 */
	public static Bpel11ActivityInstance getActivityInstance(Object activity, 
			Bpel11InstanceUnit instanceUnit) throws Exception {
		Bpel11ActivityInstance instance = null;
		if(activity instanceof TEmpty) {
			instance = new EmptyInstance((TEmpty)activity, instanceUnit);
		}
		if(activity instanceof TInvoke) {
			instance = new InvokeInstance((TInvoke)activity, instanceUnit);
		}
		if(activity instanceof TReceive) {
			instance = new ReceiveInstance((TReceive)activity, instanceUnit);
		}
		if(activity instanceof TReply) {
			instance = new ReplyInstance((TReply)activity, instanceUnit);
		}
		if(activity instanceof TAssign) {
			instance = new AssignInstance((TAssign)activity, instanceUnit);
		}
		if(activity instanceof TWait) {
			instance = new WaitInstance((TWait)activity, instanceUnit);
		}
		if(activity instanceof TThrow) {
			instance = new ThrowInstance((TThrow)activity, instanceUnit);
		}
		if(activity instanceof TTerminate) {
			instance = new TerminateInstance((TTerminate)activity, instanceUnit);
		}
		if(activity instanceof TFlow) {
			instance = new FlowInstance((TFlow)activity, instanceUnit);
		}
		if(activity instanceof TSwitch) {
			instance = new SwitchInstance((TSwitch)activity, instanceUnit);
		}
		if(activity instanceof TWhile) {
			instance = new WhileInstance((TWhile)activity, instanceUnit);
		}
		if(activity instanceof TSequence) {
			instance = new SequenceInstance((TSequence)activity, instanceUnit);
		}
		if(activity instanceof TPick) {
			instance = new PickInstance((TPick)activity, instanceUnit);
		}
		if(activity instanceof TScope) {
			instance = new ScopeInstance((TScope)activity, instanceUnit);
		}
		if(instance != null) {
			return instance;
		}
		throw new Exception("Can't create the instance of activity named " + 
					 activity.getClass().getName());
	}
	
	/**
	 * As above, but an activity that schedules others (sequence, switch, while, pick, scope,
	 * throw) pushes them onto the given stack, such as a flow branch's own.
	 */
	public static Bpel11ActivityInstance getActivityInstance(Object activity, 
			Bpel11InstanceUnit instanceUnit, Stack<Object> activitiesStack) throws Exception {
		if(activity instanceof TSequence) {
			return new SequenceInstance((TSequence)activity, instanceUnit, activitiesStack);
		}
		if(activity instanceof TSwitch) {
			return new SwitchInstance((TSwitch)activity, instanceUnit, activitiesStack);
		}
		if(activity instanceof TWhile) {
			return new WhileInstance((TWhile)activity, instanceUnit, activitiesStack);
		}
		if(activity instanceof TPick) {
			return new PickInstance((TPick)activity, instanceUnit, activitiesStack);
		}
		if(activity instanceof TScope) {
			return new ScopeInstance((TScope)activity, instanceUnit, activitiesStack);
		}
		if(activity instanceof TThrow) {
			return new ThrowInstance((TThrow)activity, instanceUnit, activitiesStack);
		}
		// Any other type, including flow, invoke and receive, falls back to the two-argument form,
		// whose constructors receive no stack.
		return getActivityInstance(activity, instanceUnit);
	}
	
	/**
	 * Returns the model type the object matched by instanceof, not its runtime class, so an
	 * implementing class maps to its model type. As in getActivityInstance, a later match
	 * overwrites an earlier one, and an unmatched object raises an exception.
	 */
	public static Class getTActivityClass(Object activity) throws Exception {
		Class c = null;
		if(activity instanceof TEmpty) {
			c = Class.forName(TEmpty.class.getName());
		}
		if(activity instanceof TInvoke) {
			c = Class.forName(TInvoke.class.getName());
		}
		if(activity instanceof TReceive) {
			c = Class.forName(TReceive.class.getName());
		}
		if(activity instanceof TReply) {
			c = Class.forName(TReply.class.getName());
		}
		if(activity instanceof TAssign) {
			c = Class.forName(TAssign.class.getName());
		}
		if(activity instanceof TWait) {
			c = Class.forName(TWait.class.getName());
		}
		if(activity instanceof TThrow) {
			c = Class.forName(TThrow.class.getName());
		}
		if(activity instanceof TTerminate) {
			c = Class.forName(TTerminate.class.getName());
		}
		if(activity instanceof TFlow) {
			c = Class.forName(TFlow.class.getName());
		}
		if(activity instanceof TSwitch) {
			c = Class.forName(TSwitch.class.getName());
		}
		if(activity instanceof TWhile) {
			c = Class.forName(TWhile.class.getName());
		}
		if(activity instanceof TSequence) {
			c = Class.forName(TSequence.class.getName());
		}
		if(activity instanceof TPick) {
			c = Class.forName(TPick.class.getName());
		}
		if(activity instanceof TScope) {
			c = Class.forName(TScope.class.getName());
		}
		if(c != null) {
			return c;
		}
		throw new Exception("Can't create the instance of activity named " + 
					 activity.getClass().getName());
	}
	
	/**
	 * Runs one round of event handlers on the instance unit's own stack. onMessage handlers are
	 * tried in order until one consumes a message, and alarms are checked only if none did,
	 * returning at the first alarm that fires. So each call pushes at most one handler's activity,
	 * and a message beats an alarm in the same round. beginTime is unboxed when onAlarmHandler is
	 * called, so it must not be null whenever an onAlarm is checked.
	 */
	@SuppressWarnings("unchecked")
	public static void eventHandlers(TEventHandlers eventHandlers, 
			Bpel11InstanceUnit instanceUnit, Long beginTime) throws Exception {
		Stack<Object> activitiesStack = instanceUnit.getActivitiesStack();
		boolean message = false;
		for(int i=0;i<eventHandlers.getOnMessage().size();++i) {
			TOnMessage onMessage = eventHandlers.getOnMessage().get(i);
			message = InstanceUtil.onMessageHandler(onMessage, instanceUnit, 
					activitiesStack);
			if(message == true) {
				break;
			}
		}
		if(message == false) {
			for(int i=0;i<eventHandlers.getOnAlarm().size();++i) {
				TOnAlarm onAlarm = eventHandlers.getOnAlarm().get(i);
				boolean alarm = InstanceUtil.onAlarmHandler(onAlarm, 
						activitiesStack, beginTime);
				if(alarm == true) {
					return;
				}
			}
		}
	}
	
	/**
	 * Does nothing and returns false unless a message for this partner link and operation is
	 * waiting. Otherwise it stores the message context and copies the body into a new SDO object
	 * of the variable's declared message type. It then sets that variable, records each
	 * correlation set marked initiate=yes and pushes the handler's child activity.
	 */
	@SuppressWarnings("unchecked")
	public static boolean onMessageHandler(TOnMessage onMessage, 
			Bpel11InstanceUnit instanceUnit, 
			Stack<Object> activitiesStack) throws Exception {
		String partnerLink = onMessage.getPartnerLink();
		String operation = onMessage.getOperation();
		String variable = onMessage.getVariable();
		TCorrelations correlations = onMessage.getCorrelations();
			
		Bpel11DeploymentUnit deploymentUnit = 
			(Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
			
		if(instanceUnit.hasMessage(partnerLink, operation)) {
			IServiceContext message = instanceUnit.
				getMessage(partnerLink, operation);
				
			instanceUnit.storeMessageContext(partnerLink, operation, message);
				
			// Only the body's child element named after the operation is converted; any other body
			// content is ignored.
			Metaset paras = message.getInMessage().getBody().element(operation);
				
			VariableDef variableDef = deploymentUnit.getVariableDef(variable);
				
			QName messageType = variableDef.getMessageType();
				
			String messageTypeURI = messageType.getNamespaceURI();
			String messageTypeLocalPart = messageType.getName();
				
			Type varType = TypeHelper.INSTANCE.getType(
					messageTypeURI, messageTypeLocalPart);
			DataObject var = DataFactory.INSTANCE.create(varType);
				
			DataUtil.metaset2data(paras, var);
				
			VariableContainer variableContainer = 
				instanceUnit.getVariableContainer();
			variableContainer.setVariable(variable, var);
				
			if(correlations != null) {
				for(int i=0;i<correlations.getCorrelation().size();++i) {
					TCorrelation correlation = correlations.getCorrelation().
												get(i);	
					// Only correlations that initiate a set produce a new correlation entry; for
					// the others nothing is recorded here.
					if(correlation.getInitiate().equals(TBoolean.YES)) {
						String set = correlation.getSet();
						CorrelatedInstanceUnit correlatedInstanceUnit =
							new CorrelatedInstanceUnit();
						// The entry ties the property values computed below to this instance's id,
						// so the deployment unit holds which instance owns these values.
						correlatedInstanceUnit.setInstanceId(instanceUnit.getId());
						CorrelationSetInstance correlationSetInstance =
							new CorrelationSetInstance();
						correlationSetInstance.setName(set);
							
						TCorrelationSet correlationSet = 
							deploymentUnit.getCorrelationSet(set);
						// Builds one PropertyInstance for each property of the set, in the set's
						// declared order.
						for(int j=0;j<correlationSet.getProperties().size();++j) {
							org.beltavex.ixdavia.rt.xom.QName property = 
								QNameUtil.translate(
								correlationSet.getProperties().get(j));
							PropertyInstance propertyInstance =
								new PropertyInstance();
							propertyInstance.setQname(property);
								
							// Of the aliases for the message type, only those of this property
							// give its value.
							ArrayList<PropertyAlias> propertyAliases = 
								deploymentUnit.getPropertyAlias(messageType);
							for(int k=0;k<propertyAliases.size();++k) {
								PropertyAlias propertyAlias = propertyAliases.
																get(k);
								if(!MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName()).equals(property)) {
									continue;
								}
								String part = propertyAlias.getPart();
								String query = propertyAlias.getQuery();
								// The part name is prefixed with no separator, so part "payload"
								// and query "/orderId" give the SDO path "payload/orderId"; with
								// no part the query is used alone.
								String path = query;
								if(part != null) {
									path = part+path;
								}
								Object value = var.get(path);
								// If several aliases of the property match, each overwrites the
								// value and the last one wins; if none matches, setValue is never
								// called for this property.
								propertyInstance.setValue(value);
							}
							correlationSetInstance.addPropertyInstance(
									propertyInstance);
						}
						correlatedInstanceUnit.setCorrelationSetInstance(
								correlationSetInstance);
						deploymentUnit.addCorrelatedInstanceUnit(
								correlatedInstanceUnit);
					}
				}
			}
				
			// The handler's own child activity, not the onMessage container, is pushed onto the
			// given stack for the caller to run.
			Object activity = InstanceUtil.getSubActivity(onMessage);
			activitiesStack.push(activity);
			return true;
		}
		return false;
	}
	
	/**
	 * runningTime is the number of milliseconds since beginTime. When onTime reports that the
	 * alarm is no longer pending, the alarm's child activity is pushed and true is returned.
	 */
	public static boolean onAlarmHandler(TOnAlarm onAlarm, 
			Stack<Object> activitiesStack, long beginTime) throws Exception {
		String duration = onAlarm.getFor();
		String until = onAlarm.getUntil();
		if(duration == null && until == null) {
			throw new Exception("Wrong format of onAlarm in eventHandlers");
		}
		long runningTime = System.currentTimeMillis() - beginTime;
		if(!onTime(duration, until, runningTime)) {
			Object activity = InstanceUtil.getSubActivity(onAlarm);
			activitiesStack.push(activity);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns true while the alarm is still pending. A for duration takes precedence over until
	 * and is compared directly with the elapsed milliseconds: a duration evaluating to 60000 with
	 * runningTime 61000 gives false, so the alarm fires. For until, runningTime is not used and
	 * the alarm stays pending while the date expression evaluates above zero.
	 */
	private static boolean onTime(String duration, String until, 
			long runningTime) {
		if(duration != null) {
			if(runningTime < DurationExpression.getExpressionValue(duration)) {
				return true;
			}
			return false;
		} else {
			if(until != null) {
				if(DateExpression.getExpressionValue(until) > 0) {
					return true;
				}
				return false;
			} else {
				return false;
			}
		}
	}
}
