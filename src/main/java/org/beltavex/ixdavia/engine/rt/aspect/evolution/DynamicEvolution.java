package org.beltavex.ixdavia.engine.rt.aspect.evolution;

import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter;
import org.beltavex.ixdavia.engine.rt.aspect.ThisJPActivity;
import org.beltavex.ixdavia.engine.rt.aspect.deploy.AspectDeploymentUnit;
import org.beltavex.ixdavia.engine.rt.aspect.model.Advice;
import org.beltavex.ixdavia.engine.rt.aspect.model.Aspect;
import org.beltavex.ixdavia.engine.rt.bpel11.Bpel11ActivityInstance;
import org.beltavex.ixdavia.engine.rt.bpel11.Bpel11InstanceUnit;
import org.beltavex.ixdavia.engine.rt.bpel11.InstanceUtil;

public class DynamicEvolution {
	/**
	 * execute the new activity to dynamic evolution 
	 * @param instanceUnit
	 * @param instance
	 * @throws Exception
	 */
	public static void executeActivityInstance(Bpel11InstanceUnit instanceUnit, Bpel11ActivityInstance instance)
			throws Exception {
		
		//get AspectDeploymentUnit
		String aspectId = EvolutionJudgment.getEvolutionAspectID(instanceUnit, instance);
		// A null aspectId, from a key with no match recorded, also ends up here and causes the
		// exception.
		AspectDeploymentUnit aspectDeploymentUnit = BPELAdapter.getAspectDeploymentUnitRegistry().get(aspectId);
		if(aspectDeploymentUnit == null)
			throw new Exception("The matched aspect doesn't exist!");
		Aspect aspect = aspectDeploymentUnit.getAspect();
		
		//add variableDefs
		VariableDef[] variableDefs = aspectDeploymentUnit.getVariableDefs();
		// The aspect's variables and partner links are added to the shared deployment unit, not
		// only to this instance.
		for(int i=0;i<variableDefs.length;i++){
			instanceUnit.getDeploymentUnit().addVariableDef(variableDefs[i]);
		}
		
		//add partnerLinks
		PartnerLink[] partnerLinks = aspectDeploymentUnit.getPartnerLinks();
		for(int i=0;i<partnerLinks.length;i++){
			instanceUnit.getDeploymentUnit().addPartnerLink(partnerLinks[i]);
		}
		
		//add ContextCollection
		if(aspect.getPointcut().getContextCollection()){
			ThisJPActivity thisJPActivity = new ThisJPActivity();
			thisJPActivity.setName(instance.getName());
			thisJPActivity.setType(instance.getType());
			thisJPActivity.setProcessName(instanceUnit.getDeploymentUnit().getName());
			instanceUnit.setThisJPActivity(thisJPActivity);
		}
		
		//execute advice
		Advice advice = aspect.getAdvice();
		String adviceType = advice.getType();
		// Advice types are compared ignoring case. An unknown type runs nothing and raises no
		// error.
		if (adviceType.equalsIgnoreCase("before")){
//			execute before JPA;
			executeBefore(instanceUnit,instance,aspect);
		}else if(adviceType.equalsIgnoreCase("after")){
//			execute after JPA;
			executeAfter(instanceUnit,instance,aspect);
		}else if(adviceType.equalsIgnoreCase("around")){
//			execute around JPA;
			executeAround(instanceUnit,aspect);
		}
	}

	/**
	 * when advice type is "before", 
	 * need run the new activity,and push the activity of original process to the stack
	 * @param instanceUnit
	 * @param instance
	 * @param aspect
	 * @throws Exception
	 */
	private static void executeBefore(Bpel11InstanceUnit instanceUnit,
			Bpel11ActivityInstance instance, Aspect aspect) throws Exception {
		
		System.out.println("aspect type is \"before\":");
		TActivity activity = instance.getActivity();
		
		//push the original activiy
		instanceUnit.getActivitiesStack().push(activity);
		// Setting this instance's flag makes its next isNeedEvolution match clear the flag and skip
		// this aspect. Without it, the pushed original activity would match again and loop.
		instanceUnit.hasMatch = true;
		//get activity instance from aspect
		TActivity activityAspect = aspect.getAdvice().getActivity();
		Bpel11ActivityInstance aspectInstance = (Bpel11ActivityInstance)InstanceUtil
				.getActivityInstance(activityAspect, instanceUnit);
		aspectInstance.run();
	
	}
	
	
	/**
	 * when advice type is "after", push the activity of aspect,
	 * then run the original activity
	 * @param instanceUnit
	 * @param instance
	 * @param aspect
	 * @throws Exception
	 */
	private static void executeAfter(Bpel11InstanceUnit instanceUnit,
			Bpel11ActivityInstance instance, Aspect aspect) throws Exception {
		
		System.out.println("aspect type is \"after\":");
		//get aspect activity
		TActivity activityAspect = aspect.getAdvice().getActivity();
		//push activity of aspect into activity stack
		instanceUnit.getActivitiesStack().push(activityAspect);
		// The original activity runs now; the pushed aspect activity is taken from the stack
		// afterwards.
		instance.run();
	}
	
	/**
	 * when advice type is "around",just push the activity of aspect
	 * @param instanceUnit
	 * @param aspect
	 */
	private static void executeAround(Bpel11InstanceUnit instanceUnit, Aspect aspect) {
		
		System.out.println("aspect type is \"around\":");
		//get aspect activity
		TActivity activity = aspect.getAdvice().getActivity();
		//push activity of aspect into activity stack
		instanceUnit.getActivitiesStack().push(activity);
	}
	
	
	
}
