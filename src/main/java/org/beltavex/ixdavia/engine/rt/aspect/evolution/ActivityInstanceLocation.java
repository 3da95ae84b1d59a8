/*
 * Holds where an activity sits at run time: the process name, the chain of activity instances from
 * the outermost ancestor down to the activity itself, and optional per-type attribute maps.
 * ActivityInstanceLocationInstance fills it, and EvolutionJudgment matches pointcut steps against
 * it.
 */
package org.beltavex.ixdavia.engine.rt.aspect.evolution;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.beltavex.ixdavia.engine.rt.ActivityInstance;

public class ActivityInstanceLocation {
	private String processName;
	/**
	 * Kept root-first because the builder walks upward and inserts each parent at the front.
	 */
	private LinkedList<ActivityInstance> activities;
	/**
	 * Keyed by activity type, so a second put for the same type replaces the earlier entry.
	 */
	private Map<String,ActivityAttributes> attributes ;
	
	public ActivityInstanceLocation(){
		this.attributes = new HashMap<String,ActivityAttributes>();
		this.activities = new LinkedList<ActivityInstance>();
	}
	
	public void setProcessName(String processName){
		this.processName = processName;
	}
	
	public String getProcessName(){
		return this.processName;
	}
	
	public LinkedList<ActivityInstance> getActivityInstance(){
		return this.activities;
	}
	
	public void addLastActivity(ActivityInstance activity){
		this.activities.addLast(activity);
	}
	
	/**
	 * Front insertion lets a caller walking from a child to its parents end with a root-first
	 * list.
	 */
	public void addFistActivity(ActivityInstance activity){
		this.activities.addFirst(activity);
	}
	
	public void addActivityAttribute(String activityType, ActivityAttributes attributes ){
		this.attributes.put(activityType, attributes);
	}
	
	public void removeActivityAttribute(String activityType){
		this.attributes.remove(activityType);
	}
	
	
	private class ActivityAttributes{
		private Map<String, String> attributes;
		
		public ActivityAttributes(){
			this.attributes = new HashMap<String, String>();
		}
		
		public void setAttributes(Map<String,String> attributes){
			this.attributes = attributes;
		}
		
		public Map<String, String> getAttributes(){
			return this.attributes;
		}
	}
}
