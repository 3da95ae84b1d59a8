/*
 * Runs a throw activity by choosing a handler from the fault handlers of the deployment's process
 * definition and pushing that handler's activity onto the activity stack, so it runs as the next
 * step. Catches are tried first, then catchAll. If there are no fault handlers, or nothing matches
 * and there is no catchAll, nothing is pushed and the throw simply finishes. Matching is by fault
 * name and, when the throw names a fault variable, by that variable as well.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TActivityContainer;
import org.beltavex.ixdavia.bpel20.TCatch;
import org.beltavex.ixdavia.bpel20.TFaultHandlers;
import org.beltavex.ixdavia.bpel20.TThrow;

public class ThrowInstance extends Bpel20ActivityInstance {
	private Stack<Object> activitiesStack;
	public ThrowInstance(TThrow Throw,Bpel20InstanceUnit bpel20){
		this.type = "Throw";
		this.name = Throw.getName();
		this.activity = Throw;
		this.instanceUnit = bpel20;
		this.activitiesStack = bpel20.getActivitiesStack();
	}
	
	public ThrowInstance(TThrow Throw,Bpel20InstanceUnit bpel20,Stack<Object> stack){
		this(Throw, bpel20);
		this.activitiesStack = stack;
	}
	
	public void run()throws Exception{
		super.start();
		
		TThrow Throw = (TThrow)activity;
		Bpel20InstanceUnit bpel20Instance = (Bpel20InstanceUnit) instanceUnit;
		Object faultName = Throw.getFaultName();
		String faultVariable = Throw.getFaultVariable();
		Bpel20DeploymentUnit bpel20Depolyment = (Bpel20DeploymentUnit) bpel20Instance.getDeploymentUnit();
		// Only the fault handlers on the deployment's process definition are searched; scopes on
		// the scope stack are not consulted.
		TFaultHandlers faultHandlers = bpel20Depolyment.getBpel().getFaultHandlers();
		TCatch catchHandler = null;
		if(faultHandlers !=null){
			TActivityContainer catchAll = faultHandlers.getCatchAll();
			if(faultVariable==null){	
				//没有var
				for(int i=0;i<faultHandlers.getCatch().size();i++){
					TCatch Catch = (TCatch)faultHandlers.getCatch().get(i);
					Object fName = Catch.getFaultName();
					if(faultName.equals(fName)){
						//找到匹配的 就跳出for循环
						catchHandler = Catch;
						break;
					}
				}
			}else{
				//有var
				for(int i=0;i<faultHandlers.getCatch().size();i++){
					TCatch Catch = (TCatch)faultHandlers.getCatch().get(i);
					Object fName = Catch.getFaultName();
					String fVariable = Catch.getFaultVariable();
					if(faultName.equals(fName)&&faultVariable.equals(fVariable)){
						//faultName求同，faultVariable也求同
						catchHandler = Catch;
						break;
					}
				}
				// When no catch matches both name and variable, the first catch with the same
				// variable is taken, whatever its fault name; e.g. throwing F with variable err
				// against catches (F, e2) and (G, err) selects (G, err).
				if(catchHandler==null){
					//如果全局没找到匹配的，就找是指定的分支处理这个错
					for(int i=0;i<faultHandlers.getCatch().size();i++){
						TCatch Catch = (TCatch)faultHandlers.getCatch().get(i);
						String fVariable = Catch.getFaultVariable();
						if(faultVariable.equals(fVariable)){
							catchHandler = Catch;
							break;
						}
					}
				}
			}
			if(catchHandler!=null){
				TCatch pa=catchHandler;
				TActivity sub=null;
				// Each later check overwrites sub, so if a container holds several activities the
				// last one tested, scope, is the one pushed.
				if(pa.getEmpty()!=null)
					sub=(TActivity) pa.getEmpty();
				if(pa.getInvoke()!=null)
					sub=(TActivity) pa.getInvoke();
				if(pa.getReceive()!=null)
					sub=(TActivity) pa.getReceive();
				if(pa.getReply()!=null)
					sub=(TActivity) pa.getReply();
				if(pa.getAssign()!=null)
					sub=(TActivity) pa.getAssign();
				if(pa.getWait()!=null)
					sub=(TActivity) pa.getWait();
				if(pa.getThrow()!=null)
					sub=(TActivity) pa.getThrow();
				if(pa.getRethrow()!=null)
					sub=(TActivity) pa.getRethrow();
				if(pa.getExit()!=null)
					sub=(TActivity) pa.getExit();
				if(pa.getFlow()!=null)
					sub=(TActivity) pa.getFlow();
				if(pa.getForEach()!=null)
					sub=(TActivity) pa.getForEach();
				if(pa.getIf()!=null)
					sub=(TActivity) pa.getIf();
				if(pa.getWhile()!=null)
					sub=(TActivity) pa.getWhile();
				if(pa.getRepeatUntil()!=null)
					sub=(TActivity) pa.getRepeatUntil();
				if(pa.getSequence()!=null)
					sub=(TActivity) pa.getSequence();
				if(pa.getPick()!=null)
					sub=(TActivity) pa.getPick();
				if(pa.getScope()!=null)
					sub=(TActivity) pa.getScope();
				//将这个activity压入栈，作为下一步子活动实例运行
				activitiesStack.push(sub);
			}else if(catchAll != null){
				//如果上面没有找到匹配的handle，那么执行全局的handle
				TActivityContainer pa=catchAll;
				// catchAll is used only when no catch was selected, including when no catch
				// matched by variable either.
				TActivity sub=null;
				if(pa.getEmpty()!=null)
					sub=(TActivity) pa.getEmpty();
				if(pa.getInvoke()!=null)
					sub=(TActivity) pa.getInvoke();
				if(pa.getReceive()!=null)
					sub=(TActivity) pa.getReceive();
				if(pa.getReply()!=null)
					sub=(TActivity) pa.getReply();
				if(pa.getAssign()!=null)
					sub=(TActivity) pa.getAssign();
				if(pa.getWait()!=null)
					sub=(TActivity) pa.getWait();
				if(pa.getThrow()!=null)
					sub=(TActivity) pa.getThrow();
				if(pa.getRethrow()!=null)
					sub=(TActivity) pa.getRethrow();
				if(pa.getExit()!=null)
					sub=(TActivity) pa.getExit();
				if(pa.getFlow()!=null)
					sub=(TActivity) pa.getFlow();
				if(pa.getForEach()!=null)
					sub=(TActivity) pa.getForEach();
				if(pa.getIf()!=null)
					sub=(TActivity) pa.getIf();
				if(pa.getWhile()!=null)
					sub=(TActivity) pa.getWhile();
				if(pa.getRepeatUntil()!=null)
					sub=(TActivity) pa.getRepeatUntil();
				if(pa.getSequence()!=null)
					sub=(TActivity) pa.getSequence();
				if(pa.getPick()!=null)
					sub=(TActivity) pa.getPick();
				if(pa.getScope()!=null)
					sub=(TActivity) pa.getScope();
				//将这个activity压入栈，作为下一步子活动实例运行
				activitiesStack.push(sub);
			}
		}
		// Nothing is removed from the activity stack, so activities already on it stay beneath the
		// pushed handler.
		super.finish();
	}
}
