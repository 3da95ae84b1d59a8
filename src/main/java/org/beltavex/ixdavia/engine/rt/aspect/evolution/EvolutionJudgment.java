/*
 * Decides whether the current activity of an instance hits a deployed aspect. Each aspect's
 * pointcut path is parsed into alternatives. An alternative matches when its last step equals the
 * activity type, that step's attribute predicates hold (checked through reflective getters), and
 * its earlier steps appear in order along the finished activity's ancestor chain. A hit stores the
 * aspect unit's id in a static map that getEvolutionAspectID later reads. The instance's hasMatch
 * flag makes the next match after a hit be consumed rather than reported.
 */
package org.beltavex.ixdavia.engine.rt.aspect.evolution;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.beltavex.ixdavia.engine.rt.ActivityInstance;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter;
import org.beltavex.ixdavia.engine.rt.aspect.deploy.AspectDeploymentUnit;
import org.beltavex.ixdavia.engine.rt.aspect.deploy.AspectDeploymentUnitRegistry;
import org.beltavex.ixdavia.engine.rt.aspect.model.Aspect;
import org.beltavex.ixdavia.engine.rt.bpel11.InstanceUtil;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class EvolutionJudgment {
	/**
	 * Maps "instanceId#activityName" to the id of the matched aspect unit, for all instances at once.
	 */
	private static Map<String, String> matchedAspectsID = new ConcurrentHashMap<String, String>();
	
	/**
	 * judged whether need evolution
	 * @param instanceUnit
	 * @param activityInstance
	 * @return
	 * @throws Exception
	 */
	public static Boolean isNeedEvolution(InstanceUnit instanceUnit, ActivityInstance activityInstance ) throws Exception{
		//get xpath list
		ArrayList<String> xpaths = getXPathString();
		//get activityInstance location
		ActivityInstanceLocation location = ActivityInstanceLocationInstance.getActivityInstanceLocation(instanceUnit);
		
		//no aspects
		if(xpaths.size() == 0)
			return false;
		
		//active aspects
		for(int i=0; i < xpaths.size(); i++){
			//get xpath
			ArrayList<XPathLocation> xpathLocations = XPathLocationInstance.getXPathLocation(xpaths.get(i));
			// Alternatives separated by "|" are tried in turn; the first one that matches and is
			// not consumed decides.
			for(int j=0; j < xpathLocations.size(); j++){
				XPathLocation xpath = xpathLocations.get(j);
				ArrayList<String> activities = xpath.getActivities();
				int length = activities.size();
				
				//recent activity not match then active next xpath
				if(!activities.get(length-1).equalsIgnoreCase(activityInstance.getType())){
					continue;
				}
				String activity = activities.get(length-1);
				
				AspectDeploymentUnitRegistry aspectDeploymentUnitRegistry = BPELAdapter.getAspectDeploymentUnitRegistry();
				// Index i assumes getAll returns units in the same order as in getXPathString, so
				// xpath i and unit i belong to the same aspect.
				AspectDeploymentUnit deploymentUnit = aspectDeploymentUnitRegistry.getAll()[i];
				Aspect aspect = deploymentUnit.getAspect();
				//judge activity attributes
				Boolean match = isAttributesEqual(aspect,activity,xpath,activityInstance);
				//judge location
				if(match && isLocationEqual(aspect,location,xpath)){
					// Example key for instance id "p1" and activity name "check": "p1#check";
					// getEvolutionAspectID rebuilds the same key.
					String key = instanceUnit.getId()+"#"+activityInstance.getName();
					// A set flag means this match was already handled; it is cleared with its key,
					// and the search goes on, so a later alternative or aspect can still return
					// true.
					if(!instanceUnit.hasMatch){
						System.out.println( );
						System.out.println("recent activity match!" +activityInstance.getType());
						String aspectDepoymentUnitID = deploymentUnit.getId();
						matchedAspectsID.put(key, aspectDepoymentUnitID);
						System.out.println("aspectId matched : " + aspectDepoymentUnitID );
						return true;
					}
					instanceUnit.hasMatch = false;
					matchedAspectsID.remove(key);
				}
			}
		}
		
		// Reached when nothing matched or the only matches were consumed.
		return false;
	}
	
	/**
	 * get matched aspectID
	 * 
	 */
	public static String getEvolutionAspectID(InstanceUnit instanceUnit, ActivityInstance activityInstance){
		// Returns null when nothing was recorded; the exception exists only to print a stack
		// trace.
		String aspectDepoymentUnitID = null;
		String key = instanceUnit.getId()+"#"+activityInstance.getName();
		aspectDepoymentUnitID = matchedAspectsID.get(key);
		if(aspectDepoymentUnitID == null)
			try {
				throw new Exception("Does not exist matched aspect!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		return aspectDepoymentUnitID;
	}
	
	
	/**
	 * get xpath strings of the deployed aspects
	 * @return
	 */
	private static ArrayList<String> getXPathString(){
		ArrayList<String> xpaths = new ArrayList<String>();
		
		AspectDeploymentUnitRegistry aspectDeploymentUnitRegistry = BPELAdapter.getAspectDeploymentUnitRegistry();
		// A missing registry yields an empty list, which makes isNeedEvolution return false.
		if(aspectDeploymentUnitRegistry != null){
			AspectDeploymentUnit[] aspectDeploymentUnits = aspectDeploymentUnitRegistry.getAll();
			for(int i=0;i<aspectDeploymentUnits.length;i++){
				AspectDeploymentUnit aspectDeploymentUnit = aspectDeploymentUnits[i];
				String xpath = aspectDeploymentUnit.getAspect().getPointcut().getXPath();
				xpaths.add(xpath);
			}
		}
		return xpaths;
	}
	
	/**
	 * judged the attributes of activity,if matched then return true
	 * @param aspect
	 * @param activity
	 * @param xpath
	 * @param activityInstance
	 * @return
	 * @throws Exception
	 */
	private static Boolean isAttributesEqual(Aspect aspect, String activity, XPathLocation xpath 
			, ActivityInstance activityInstance) throws Exception{
		// A step without predicates imposes no constraint, so the method returns true.
		if( xpath.getActivityAttributes().containsKey(activity)){
			Map<String, String > attributes = xpath.getActivityAttributes(activity);
			Iterator<String> it = attributes.keySet().iterator();
			Class<?> activityClass = InstanceUtil.getTActivityClass(activityInstance.getActivity());
			while(it.hasNext()){
				String attrName = it.next();
				String attrValue = attributes.get(attrName);
				// The attribute name maps to a bean getter: "partnerLink" becomes
				// "getPartnerLink", called with no arguments.
				String methodName = "get"+attrName.substring(0, 1).toUpperCase()+attrName.substring(1);
				Method method = activityClass.getMethod(methodName, null);
				if( method != null ){//has attribute
					Object value = method.invoke(activityInstance.getActivity(), null);
					// Qualified names are compared by local part and, if the predicate has a
					// prefix, by the namespace URI the aspect declares for it.
					if( value instanceof QName){//has name
						String valLocalPart = ((QName) value).getLocalPart();
						String valURI = ((QName) value).getNamespaceURI();
						if( attrValue.contains(":") ){//have URI
							// For "tns:buy", the local part is "buy" and the prefix "tns" is
							// looked up as "xmlns:tns"; an undeclared prefix throws.
							int colonIndex = attrValue.indexOf(":");
							String attrValLocalPart = attrValue.substring(colonIndex+1);
							String attrValPrex = attrValue.substring(0, colonIndex);
							if( !valLocalPart.equals(attrValLocalPart) )
								return false;
							else{
								HashMap<String, String> uris = aspect.getExtendedNameSpaces();
								if( uris.containsKey("xmlns:"+attrValPrex) ){
									String attrURI = uris.get("xmlns:"+attrValPrex);
									if( valURI.equals(attrURI) )
										continue;
									else
										return false;
								}
								else
									throw new Exception("attribute : " + attrName + "URI can not find !" );
							}
							
						}else{
							// Without a prefix, only the local part is compared and the namespace
							// is ignored.
							if( valLocalPart.equals(attrValue) )
								continue;
							else	
								return false;
						}
					}
					else{
							// Other values must equal the predicate string; a null value never
							// matches.
							if( value != null && value.equals(attrValue) )
								continue;
							else	
								return false;
					}
				}
					
			}
		}
		// All listed predicates held, or none were listed.
		return true;
	}
	
	/**
	 * judged whether the location is matched
	 * @param aspect
	 * @param location
	 * @param xpath
	 * @return
	 * @throws Exception
	 */
	private static Boolean isLocationEqual(Aspect aspect, ActivityInstanceLocation location, XPathLocation xpath) throws Exception{
		//get xpathLocation
		if(xpath.getProcessName() != null){
			// The process name is checked only when the pointcut named one.
			String processName = xpath.getProcessName();
			if( !processName.equals(location.getProcessName()) )
				return false;
		}
		// All steps except the last are ancestor constraints; the last is the join point already
		// checked by the caller.
		ArrayList<String> xpathActNames = new ArrayList<String>();
		ArrayList<String> names = xpath.getActivities();
		for(int i = 0; i<names.size() - 1; i++){
			xpathActNames.add(names.get(i));
		}
		//get locartionActNames
		StringBuffer locs = new StringBuffer();
		// Types are joined with no separator, for example "sequenceflowinvoke".
		LinkedList<ActivityInstance> actInstances = location.getActivityInstance();
		for(int i = 0; i<actInstances.size(); i++){
			locs.append(actInstances.get(i).getType());
		}
		//regex
		String regex = ".*";
		// For steps [sequence, flow], the pattern is ".*sequence.*flow.*", a quick
		// case-insensitive check that the names occur in order anywhere in the joined text.
		for(int i = 0; i<xpathActNames.size();i++){
			regex += xpathActNames.get(i) + ".*";
		}
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(locs.toString());
		if( !m.matches() )
			return false;
		//one to one judgment
		int j = 0;
		// Each step must then match a distinct instance, moving forward, with its attribute
		// predicates too; for steps [sequence, invoke] over [sequence, flow, invoke], sequence
		// takes index 0 and invoke skips flow to take index 2.
		for(int i = 0; i < xpathActNames.size(); i++){
			regex = "(?i)" + xpathActNames.get(i);
			// More steps than remaining instances cannot match.
			if(j>=actInstances.size())
				return false;
			boolean found = false;
			for(;j<actInstances.size();j++){
				String act = actInstances.get(j).getType();
				// Here the whole type must equal the step name (ignoring case), unlike the
				// substring check above.
				if(act.matches(regex)){
					String activityName = xpathActNames.get(i);
					ActivityInstance actInstance = actInstances.get(j);
					if(isAttributesEqual(aspect, activityName, xpath, actInstance) ){
						// Advancing past the matched instance keeps later steps from reusing it.
						j++;
						found = true;
						break;
					}
				}
			}
			if(!found)
				return false;
		}
		return true;
	}
}
