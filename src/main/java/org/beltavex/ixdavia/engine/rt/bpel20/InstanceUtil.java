/*
 * Static helpers that turn BPEL 2.0 model objects into runtime work for an instance unit. A
 * container element is unwrapped to its child activity, and each model activity is mapped to its
 * activity-instance class, which can be bound to a caller's activity stack. The event and pick
 * handlers check whether the instance has a pending message or a due alarm. A handler that fires
 * binds the message to its variable, registers any initiated correlation set with the deployment
 * unit, and pushes the handler's child activity onto the stack, then returns true so callers stop
 * looking. A false return leaves the stack untouched, so a caller can poll again.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Stack;

import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel20.TAssign;
import org.beltavex.ixdavia.bpel20.TInitiate;
import org.beltavex.ixdavia.bpel20.TCorrelation;
import org.beltavex.ixdavia.bpel20.TCorrelationSet;
import org.beltavex.ixdavia.bpel20.TCorrelations;
import org.beltavex.ixdavia.bpel20.TDeadlineExpr;
import org.beltavex.ixdavia.bpel20.TDurationExpr;
import org.beltavex.ixdavia.bpel20.TEmpty;
import org.beltavex.ixdavia.bpel20.TEventHandlers;
import org.beltavex.ixdavia.bpel20.TExit;
import org.beltavex.ixdavia.bpel20.TFlow;
import org.beltavex.ixdavia.bpel20.TForEach;
import org.beltavex.ixdavia.bpel20.TIf;
import org.beltavex.ixdavia.bpel20.TInvoke;
import org.beltavex.ixdavia.bpel20.TOnAlarmEvent;
import org.beltavex.ixdavia.bpel20.TOnAlarmPick;
import org.beltavex.ixdavia.bpel20.TOnEvent;
import org.beltavex.ixdavia.bpel20.TOnMessage;
import org.beltavex.ixdavia.bpel20.TPick;
import org.beltavex.ixdavia.bpel20.TReceive;
import org.beltavex.ixdavia.bpel20.TRepeatUntil;
import org.beltavex.ixdavia.bpel20.TReply;
import org.beltavex.ixdavia.bpel20.TRethrow;
import org.beltavex.ixdavia.bpel20.TCompensate;
import org.beltavex.ixdavia.bpel20.TScope;
import org.beltavex.ixdavia.bpel20.TSequence;
import org.beltavex.ixdavia.bpel20.TThrow;
import org.beltavex.ixdavia.bpel20.TWait;
import org.beltavex.ixdavia.bpel20.TWhile;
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
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class InstanceUtil{
	
	/*
	 *	returns the first non-null child activity of the given element
	 */
	public static Object getSubActivity(Object activity) throws Exception{
		
		// Each getter below is looked up by name with getMethod, so a getter missing from the
		// element's class throws NoSuchMethodException once the search reaches it. A null activity
		// throws NullPointerException right here.
		Class c=activity.getClass();
		// The order of these checks sets the priority: if a model object carried more than one
		// child, the first non-null one in this list is returned, with empty first and scope last.
		Method getEmptyMethod=c.getMethod("getEmpty");
		Object empty=getEmptyMethod.invoke(activity);
		if(empty!=null) return empty;
		
		Method getInvokeMethod=c.getMethod("getInvoke");
		Object invoke=getInvokeMethod.invoke(activity);
		if(invoke!=null) return invoke;
		
		Method getReceiveMethod=c.getMethod("getReceive");
		Object receive=getReceiveMethod.invoke(activity);
		if(receive!=null) return receive;
		
		Method getReplyMethod=c.getMethod("getReply");
		Object reply=getReplyMethod.invoke(activity);
		if(reply!=null) return reply;
		
		Method getAssignMethod=c.getMethod("getAssign");
		Object assign=getAssignMethod.invoke(activity);
		if(assign!=null) return assign;
		
		Method getWaitMethod=c.getMethod("getWait");
		Object wait=getWaitMethod.invoke(activity);
		if(wait!=null) return wait;
		
		Method getThrowMethod=c.getMethod("getThrow");
		Object Throw=getThrowMethod.invoke(activity);
		if(Throw!=null) return Throw;
		
		Method getRethrowMethod=c.getMethod("getRethrow");
		Object Rethrow=getRethrowMethod.invoke(activity);
		if(Rethrow!=null) return Rethrow;
		
		Method getExitMethod=c.getMethod("getExit");
		Object exit=getExitMethod.invoke(activity);
		if(exit!=null) return exit;
		
		Method getFlowMethod=c.getMethod("getFlow");
		Object flow=getFlowMethod.invoke(activity);
		if(flow!=null) return flow;

		Method getForEachMethod=c.getMethod("getForEach");
		Object forEach=getForEachMethod.invoke(activity);
		if(forEach!=null) return forEach;
		
		Method getIfMethod=c.getMethod("getIf");
		Object If=getIfMethod.invoke(activity);
		if(If!=null) return If;
		
		Method getWhileMethod=c.getMethod("getWhile");
		Object While=getWhileMethod.invoke(activity);
		if(While!=null) return While;
		
		Method getRepeatUntilMethod=c.getMethod("getRepeatUntil");
		Object repeatUntil=getRepeatUntilMethod.invoke(activity);
		if(repeatUntil!=null) return repeatUntil;
		
		Method getSequenceMethod=c.getMethod("getSequence");
		Object sequence=getSequenceMethod.invoke(activity);
		if(sequence!=null) return sequence;
		
		Method getPickMethod=c.getMethod("getPick");
		Object pick=getPickMethod.invoke(activity);
		if(pick!=null) return pick;
		
		Method getScopeMethod=c.getMethod("getScope");
		Object scope=getScopeMethod.invoke(activity);
		if(scope!=null) return scope;
		
		
		// Reached only when all seventeen getters return null; compensate has no getter in this
		// list.
		throw new Exception("Can't support the activity named "+c.getName());
	}
	
	/**
	 * The checks are independent ifs rather than else-ifs, so an object matching several of these
	 * types would get the last matching instance. Each branch passes the same instance unit on
	 * unchanged.
	 */
	public static Bpel20ActivityInstance getActivityInstance(Object activity,Bpel20InstanceUnit instanceUnit) throws Exception{
		
		Bpel20ActivityInstance instance=null;
		
		if(activity instanceof TEmpty) instance=new EmptyInstance((TEmpty)activity,instanceUnit);
		if(activity instanceof TInvoke) instance=new InvokeInstance((TInvoke)activity,instanceUnit);
		if(activity instanceof TReceive) instance=new ReceiveInstance((TReceive)activity,instanceUnit);
		if(activity instanceof TReply) instance=new ReplyInstance((TReply)activity,instanceUnit);
		if(activity instanceof TAssign) instance=new AssignInstance((TAssign)activity,instanceUnit);
		if(activity instanceof TWait) instance=new WaitInstance((TWait)activity,instanceUnit);
		if(activity instanceof TThrow) instance=new ThrowInstance((TThrow)activity,instanceUnit);
		if(activity instanceof TRethrow) instance=new RethrowInstance((TRethrow)activity,instanceUnit);
		if(activity instanceof TExit) instance=new ExitInstance((TExit)activity,instanceUnit);
		if(activity instanceof TFlow) instance=new FlowInstance((TFlow)activity,instanceUnit);
		if(activity instanceof TForEach) instance=new ForEachInstance((TForEach)activity,instanceUnit);
		if(activity instanceof TIf) instance=new IfInstance((TIf)activity,instanceUnit);
		if(activity instanceof TWhile) instance=new WhileInstance((TWhile)activity,instanceUnit);
		if(activity instanceof TRepeatUntil) instance=new RepeatUntilInstance((TRepeatUntil)activity,instanceUnit);	
		if(activity instanceof TSequence) instance=new SequenceInstance((TSequence)activity,instanceUnit);
		if(activity instanceof TPick) instance=new PickInstance((TPick)activity,instanceUnit);
		if(activity instanceof TScope) instance=new ScopeInstance((TScope)activity,instanceUnit);
		if(activity instanceof TCompensate) instance=new CompensateInstance((TCompensate)activity,instanceUnit);
			
		if(instance!=null) return instance;
		
		// A null activity fails every instanceof test and then throws NullPointerException from
		// getClass here, not this exception.
		throw new Exception("Can't create the instance of activity named "+activity.getClass().getName());
	}
	
	/**
	 * As above, but an activity that schedules others pushes them onto the given stack, such as a
	 * flow branch's own.
	 */
	public static Bpel20ActivityInstance getActivityInstance(Object activity,Bpel20InstanceUnit instanceUnit,Stack<Object> activitiesStack) throws Exception{
		// Only ten types take the caller's stack, and each check returns at once. Every other type
		// falls through to the two-argument factory at the end, which binds no caller stack.
		if(activity instanceof TThrow) return new ThrowInstance((TThrow)activity,instanceUnit,activitiesStack);
		if(activity instanceof TRethrow) return new RethrowInstance((TRethrow)activity,instanceUnit,activitiesStack);
		if(activity instanceof TForEach) return new ForEachInstance((TForEach)activity,instanceUnit,activitiesStack);
		if(activity instanceof TIf) return new IfInstance((TIf)activity,instanceUnit,activitiesStack);
		if(activity instanceof TWhile) return new WhileInstance((TWhile)activity,instanceUnit,activitiesStack);
		if(activity instanceof TRepeatUntil) return new RepeatUntilInstance((TRepeatUntil)activity,instanceUnit,activitiesStack);
		if(activity instanceof TSequence) return new SequenceInstance((TSequence)activity,instanceUnit,activitiesStack);
		if(activity instanceof TPick) return new PickInstance((TPick)activity,instanceUnit,activitiesStack);
		if(activity instanceof TScope) return new ScopeInstance((TScope)activity,instanceUnit,activitiesStack);
		if(activity instanceof TCompensate) return new CompensateInstance((TCompensate)activity,instanceUnit,activitiesStack);
		return getActivityInstance(activity,instanceUnit);
	}
	
	/**
	 * Fires at most one handler per call. onEvent entries are tried in list order and the first
	 * with a pending message wins; alarms are consulted only when no event fired, again stopping
	 * at the first one that is due. Handlers here push onto the instance unit's own stack.
	 * beginTime is unboxed when passed to the long parameter, so a null value throws
	 * NullPointerException, but only once an alarm is actually checked.
	 */
	public static void eventHandlers(TEventHandlers eventHandlers,Bpel20InstanceUnit instanceUnit,Long beginTime) throws Exception{
		
		Stack<Object> activitiesStack=instanceUnit.getActivitiesStack();
		boolean event=false;
		for(int i=0;i<eventHandlers.getOnEvent().size();i++){
			
			TOnEvent onMessage=(TOnEvent)eventHandlers.getOnEvent().get(i);
			event=onEventHandler(onMessage,instanceUnit,activitiesStack);
			if(event==true) break;
		}
		if(event==false){
			
			for(int i=0;i<eventHandlers.getOnAlarm().size();i++){
				
				TOnAlarmEvent onAlarm=(TOnAlarmEvent)eventHandlers.getOnAlarm().get(i);
				boolean alarm=onAlarmEventHandler(onAlarm,activitiesStack,beginTime);
				if(alarm==true) break;
			}
		}	
	}
	
	/**
	 * Returns false when nothing has arrived for this partner link and operation, and then pushes
	 * nothing. On true the message context has been stored, the variable set, initiating
	 * correlations registered and the child activity pushed.
	 */
	public static boolean onEventHandler(TOnEvent onEvent,Bpel20InstanceUnit instanceUnit,Stack<Object> activitiesStack) throws Exception{
		
		String partnerLink=onEvent.getPartnerLink();
		String operation=onEvent.getOperation();
		String variable=onEvent.getVariable();
		TCorrelations correlations=onEvent.getCorrelations();
		
		Bpel20DeploymentUnit deploymentUnit=(Bpel20DeploymentUnit)instanceUnit.getDeploymentUnit();
		
		if(instanceUnit.hasMessage(partnerLink,operation)==true) {//we have received the message
			
			IServiceContext message=instanceUnit.getMessage(partnerLink, operation);
			
			deploymentUnit.getPartnerLink(partnerLink);
			
			//info the mesagecontext to instanceUnit
			instanceUnit.storeMessageContext(partnerLink, operation, message);
			
			//get the incoming message & update the corresponding variable
			ISOAPEnvelope envelope=message.getInMessage();
			// The message parts are taken from the body child whose element name equals the
			// operation name.
			Metaset paras=envelope.getBody().element(operation);
			
			VariableDef variableDef=deploymentUnit.getVariableDef(variable);
			QName messageType=variableDef.getMessageType();
			String messageTypeURI=messageType.getNamespaceURI();
			String messageTypeLocalPart=messageType.getName();
			// The variable's declared message type is resolved as an SDO type by namespace and
			// local name. A new DataObject of that type is created on every call, filled from the
			// message and set under the variable name.
			Type varType=TypeHelper.INSTANCE.getType(messageTypeURI, messageTypeLocalPart);
			DataObject var=DataFactory.INSTANCE.create(varType);
			
			//convert metaset to data
			DataUtil.metaset2data(paras, var);
					
			VariableContainer container=instanceUnit.getVariableContainer();
			container.setVariable(variable, var);
			
			//handle correlations
			if(correlations!=null) {
				
				for(int i=0;i<correlations.getCorrelation().size();i++){
					
					TCorrelation correlation=(TCorrelation)correlations.getCorrelation().get(i);
					// Only correlations marked initiate yes create anything here; other values
					// leave existing correlation data as it is.
					if(correlation.getInitiate().equals(TInitiate.YES)){//it should be initiated
						
						String set=correlation.getSet();
						// Each initiating correlation yields one unit that ties this instance's id
						// to a named set instance. It is registered with the deployment unit only
						// after every property of the set has been processed.
						CorrelatedInstanceUnit correlatedInstanceUnit=new CorrelatedInstanceUnit();
						correlatedInstanceUnit.setInstanceId(instanceUnit.getId());
						
						CorrelationSetInstance correlationSetInstance=new CorrelationSetInstance();
						correlationSetInstance.setName(set);
						
						TCorrelationSet correlationSet=deploymentUnit.getCorrelationSet(set);
						
						for(int j=0;j<correlationSet.getProperties().size();j++) {
							
							QName property=QNameUtil.translate(correlationSet.getProperties().get(j));
							PropertyInstance propertyInstance=new PropertyInstance();
							propertyInstance.setQname(property);
							
							//get the value by propertyAlias
							ArrayList<PropertyAlias> propertyAliases=deploymentUnit.getPropertyAlias(messageType);
							// Only the aliases of this property give its value.
							for(int k=0;k<propertyAliases.size();k++){
								PropertyAlias propertyAlias=propertyAliases.get(k);
								// Aliases are fetched for the whole message type and then filtered
								// by property name. If several match, each overwrites the value,
								// so the last one in the list wins; if none match, the property is
								// still added, with no value set.
								if(!MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName()).equals(property)) continue;
								
								String part=propertyAlias.getPart();
								String query=propertyAlias.getQuery();
								
								// The SDO path is a plain concatenation of part and query with no
								// separator, so part "p" and query "/id" give "p/id"; any slash
								// has to come from the query text.
								Object value=var.get(part+query);
								propertyInstance.setValue(value);
							}
							correlationSetInstance.addPropertyInstance(propertyInstance);
						}
						correlatedInstanceUnit.setCorrelationSetInstance(correlationSetInstance);
						deploymentUnit.addCorrelatedInstanceUnit(correlatedInstanceUnit);
					}
					
					
				}
			}
			
			//execute the sub-activity
			Object activity=getSubActivity(onEvent);
			// The child is only pushed, not run here; it executes when the stack's consumer pops
			// it.
			activitiesStack.push(activity);
			
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Takes the same steps as onEventHandler, but for a pick's onMessage branch, and pushes the
	 * branch's child onto the stack the caller supplies.
	 */
	public static boolean onMessageHandler(TOnMessage onMessage,Bpel20InstanceUnit instanceUnit,Stack<Object> activitiesStack) throws Exception{
		
		String partnerLink=onMessage.getPartnerLink();
		String operation=onMessage.getOperation();
		String variable=onMessage.getVariable();
		TCorrelations correlations=onMessage.getCorrelations();
		
		Bpel20DeploymentUnit deploymentUnit=(Bpel20DeploymentUnit)instanceUnit.getDeploymentUnit();
		
		if(instanceUnit.hasMessage(partnerLink,operation)==true) {//we have received the message
			
			IServiceContext message=instanceUnit.getMessage(partnerLink, operation);
			
			deploymentUnit.getPartnerLink(partnerLink);
			
			//info the mesagecontext to instanceUnit
			instanceUnit.storeMessageContext(partnerLink, operation, message);
			
			//get the incoming message & update the corresponding variable
			ISOAPEnvelope envelope=message.getInMessage();
			Metaset paras=envelope.getBody().element(operation);
			
			VariableDef variableDef=deploymentUnit.getVariableDef(variable);
			QName messageType=variableDef.getMessageType();
			String messageTypeURI=messageType.getNamespaceURI();
			String messageTypeLocalPart=messageType.getName();
			Type varType=TypeHelper.INSTANCE.getType(messageTypeURI, messageTypeLocalPart);
			DataObject var=DataFactory.INSTANCE.create(varType);
			
			//convert metaset to data
			DataUtil.metaset2data(paras, var);
					
			VariableContainer container=instanceUnit.getVariableContainer();
			container.setVariable(variable, var);
			
			//handle correlations
			if(correlations!=null) {
				
				for(int i=0;i<correlations.getCorrelation().size();i++){
					
					TCorrelation correlation=(TCorrelation)correlations.getCorrelation().get(i);
					if(correlation.getInitiate().equals(TInitiate.YES)){//it should be initiated
						
						String set=correlation.getSet();
						CorrelatedInstanceUnit correlatedInstanceUnit=new CorrelatedInstanceUnit();
						correlatedInstanceUnit.setInstanceId(instanceUnit.getId());
						
						CorrelationSetInstance correlationSetInstance=new CorrelationSetInstance();
						correlationSetInstance.setName(set);
						
						TCorrelationSet correlationSet=deploymentUnit.getCorrelationSet(set);
						
						for(int j=0;j<correlationSet.getProperties().size();j++) {
							
							QName property=QNameUtil.translate(correlationSet.getProperties().get(j));
							PropertyInstance propertyInstance=new PropertyInstance();
							propertyInstance.setQname(property);
							
							//get the value by propertyAlias
							ArrayList<PropertyAlias> propertyAliases=deploymentUnit.getPropertyAlias(messageType);
							for(int k=0;k<propertyAliases.size();k++){
								PropertyAlias propertyAlias=propertyAliases.get(k);
								if(!MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName()).equals(property)) continue;
								
								String part=propertyAlias.getPart();
								String query=propertyAlias.getQuery();
								
								// As in onEventHandler, the path is part followed directly by
								// query, and the last matching alias sets the value.
								Object value=var.get(part+query);
								propertyInstance.setValue(value);
							}
							correlationSetInstance.addPropertyInstance(propertyInstance);
						}
						correlatedInstanceUnit.setCorrelationSetInstance(correlationSetInstance);
						deploymentUnit.addCorrelatedInstanceUnit(correlatedInstanceUnit);
					}
					
					
				}
			}
			
			//execute the sub-activity
			Object activity=getSubActivity(onMessage);
			activitiesStack.push(activity);
			
			return true;
		}else{
			return false;
		}
	}

	/**
	 * used for <eventHandlers> <onAlarm>
	 */
	public static boolean onAlarmEventHandler(TOnAlarmEvent onAlarm,Stack<Object> activitiesStack,long beginTime) throws Exception{
	
		// The for and until texts are read from the first mixed-content entry of each expression
		// and cast to String. When both are present, onTime uses only the duration.
		TDurationExpr durationExpression=onAlarm.getFor();
		TDeadlineExpr dateExpression=onAlarm.getUntil();
		if(durationExpression!=null||dateExpression!=null) {
			
			String duration=null;
			String date=null;
			if(durationExpression!=null) {
				duration=(String)durationExpression.getMixed().getValue(0);
			}
			if(dateExpression!=null) {
				date=(String)dateExpression.getMixed().getValue(0);
			}
			// Elapsed time is counted from beginTime: a beginTime of 1000 and a current time of
			// 13000 give a runningTime of 12000.
			long runningTime=System.currentTimeMillis()-beginTime;
			
			// onTime returns true while the alarm is still pending, so false means it is due: the
			// scope is pushed and true ends the caller's search.
			if(onTime(duration, date, runningTime)==false){
				// Unlike the pick variant, the alarm's scope is pushed directly instead of being
				// found through getSubActivity.
				activitiesStack.push(onAlarm.getScope());
				return true;
			}
			return false;
			
		}else{
			// An onAlarm with neither a for nor an until expression throws instead of returning
			// false.
			throw new Exception("Wrong format of onAlarm in eventHandlers");
		}
		
	}
	/**
	 * Uses the same timing test as onAlarmEventHandler, but the fired branch's child is found with
	 * getSubActivity, so it can be any of the seventeen kinds that method checks.
	 */
	public static boolean onAlarmPickHandler(TOnAlarmPick onAlarm,Stack<Object> activitiesStack,long beginTime) throws Exception{
		
		TDurationExpr durationExpression=onAlarm.getFor();
		TDeadlineExpr dateExpression=onAlarm.getUntil();
		if(durationExpression!=null||dateExpression!=null) {
			
			String duration=null;
			String date=null;
			if(durationExpression!=null) {
				duration=(String)durationExpression.getMixed().getValue(0);
			}
			if(dateExpression!=null) {
				date=(String)dateExpression.getMixed().getValue(0);
			}
			long runningTime=System.currentTimeMillis()-beginTime;
			
			if(onTime(duration, date, runningTime)==false){
				
				//execute the sub-activity
				Object activity=getSubActivity(onAlarm);
				activitiesStack.push(activity);
				
				return true;
			}
			return false;	
		}else{
			throw new Exception("Wrong format of onAlarm in eventHandlers");
		}
	}
	
	/**
	 * Returns true while the alarm is still pending. A duration is checked first and wins over a
	 * deadline: with a duration value of 30000 and a runningTime of 12000 it returns true, and
	 * once runningTime reaches 30000 it returns false. A deadline stays pending while its
	 * expression value is above zero, so zero or below counts as due. If both strings are null it
	 * returns false, so an alarm whose expression text came back null fires at once.
	 */
	private static boolean onTime(String durationExpression,String  dateExpression,long runningTime){

		if(durationExpression!=null){
			
			if(runningTime<DurationExpression.getExpressionValue(durationExpression))
				return true;
			else return false;
		}else if(dateExpression!=null){
			if((DateExpression.getExpressionValue(dateExpression))>0)
				return true;
			else return false;
		}else
			return false;
	}
}
