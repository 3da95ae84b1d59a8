/*
 * One alternative of a pointcut path: its raw text, an optional process name, the ordered step
 * names whose last entry is the join point activity, and attribute predicates grouped by step
 * name. XPathLocationInstance fills it, and EvolutionJudgment reads it.
 */
package org.beltavex.ixdavia.engine.rt.aspect.evolution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XPathLocation {
	private String location;
	private String processName;
	private ArrayList<String> activities;
	/**
	 * Keyed by step name, so two steps with the same name share one predicate map.
	 */
	private Map<String,ActivityAttributes> attributes;
	
	public XPathLocation(){
		this.activities = new ArrayList<String>();
		this.attributes = new HashMap<String,ActivityAttributes>();
	}
	
	public void setLocation(String location){
		this.location = location;
	}
	
	public String getLocation(){
		return this.location;
	}
	
	public void setProcessName(String processName){
		this.processName = processName;
	}
	
	public String getProcessName(){
		return this.processName ;
	}
	
	public void addActivity(String name){
		this.activities.add(name);
	}
	
	public String getActivity(int index){
		return this.activities.get(index);
	}
	public ArrayList<String> getActivities(){
		return this.activities;
	}
	
	public Map<String, ActivityAttributes> getActivityAttributes(){
		return this.attributes;
	}
	
	/**
	 * Returns null when the step has no predicates; callers test containsKey first.
	 */
	public Map<String,String> getActivityAttributes(String activity){
		Map<String,String> activityAttributes = null;
		if(this.attributes.containsKey(activity)){
			activityAttributes = this.attributes.get(activity).getAttributes();
		}
		return activityAttributes;
	}
	
	/**
	 * The holder is created on the step's first predicate; repeating an attribute name overwrites
	 * its value.
	 */
	public void addActivityAttribute(String activityName, String attributeName, String attributeValue){
		if( this.attributes.containsKey(activityName) ){
			this.attributes.get(activityName).addAttributes(attributeName, attributeValue);
		}else{
			ActivityAttributes attributes = new ActivityAttributes();
			attributes.addAttributes(attributeName, attributeValue);
			this.attributes.put(activityName, attributes);
		}
	}
	
	public void removeActivityAttribute(String activity){
		this.attributes.remove(activity);
	}
	
	/**
	 * Package-visible so the map returned by getActivityAttributes() can be typed outside this
	 * class.
	 */
	class ActivityAttributes{
		private Map<String, String> attributes;
		
		public ActivityAttributes(){
			this.attributes = new HashMap<String, String>();
		}
		
		public void addAttributes(String name, String value){
			this.attributes.put(name, value);
		}
		
		public Map<String, String> getAttributes(){
			return this.attributes;
		}
	}
}
