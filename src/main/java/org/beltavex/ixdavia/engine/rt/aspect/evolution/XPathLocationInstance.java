/*
 * Parses a pointcut string into XPathLocation alternatives. For
 * "//process[@name=\"Order\"]//invoke[@operation=\"buy\"]", the result has process name "Order",
 * steps [invoke], and predicate operation=buy on invoke.
 */
package org.beltavex.ixdavia.engine.rt.aspect.evolution;

import java.util.ArrayList;

public class XPathLocationInstance {
	public static ArrayList<XPathLocation> getXPathLocation(String xpathString){
		ArrayList<XPathLocation> xpathLocations = new ArrayList<XPathLocation>();
		// Each "|"-separated part becomes its own XPathLocation.
		String[] xpaths = xpathString.split("\\|");
		for(int i=0; i<xpaths.length;i++){
			XPathLocation xpathLocation = new XPathLocation();
			xpathLocation.setLocation(xpaths[i]);
			// Index 0 is the text before the first "//", empty for paths that start with it, so
			// the loop starts at 1.
			String[] steps = xpaths[i].split("\\//");
			for(int j=1; j<steps.length; j++){
				String stepLoc = null;
				String stepAtt = null;
				// Everything from the first "[" on is predicate text; the part before it is the
				// step name.
				int index = steps[j].indexOf("[");
				if(index != -1){
					stepLoc = steps[j].substring(0,index);
					stepAtt = steps[j].substring(index);
				}else{
					stepLoc = steps[j];
				}
				
				// "process" is treated as the process step only when it comes first; anywhere else
				// it is an ordinary activity step.
				if(j == 1 && stepLoc.equalsIgnoreCase("process")){
					//process属性
					if(stepAtt != null){
						// Predicates are split on the literal "and" outside double-quoted values, so
						// only an attribute name containing "and" is split as well.
						String[] stepAtts = stepAtt.split("and(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
						for(int k=0; k<stepAtts.length; k++){
							int startOfName = stepAtts[k].indexOf("@");
							int endOfName = stepAtts[k].indexOf("=");
							String nameOfAtt = stepAtts[k].substring(startOfName+1, endOfName);
							// Only the name predicate is used on the process step; the others are
							// skipped.
							if(!nameOfAtt.equalsIgnoreCase("name"))
								continue;
							int startOfValue = stepAtts[k].indexOf("\"");
							int endOfValue = stepAtts[k].lastIndexOf("\"");
							// The value lies between the first and last double quote; with several
							// name predicates, the last one wins.
							String valueOfAtt = stepAtts[k].substring( startOfValue+1, endOfValue );
							xpathLocation.setProcessName(valueOfAtt);
						}
					}
				}else{
					// The step is recorded even without predicates, so the order of activities
					// follows the path.
					xpathLocation.addActivity(stepLoc);
					//attribute of activity
					if( stepAtt != null){
						String[] stepAtts = stepAtt.split("and(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
						for(int k=0; k<stepAtts.length; k++){
							int startOfName = stepAtts[k].indexOf("@");
							int endOfName = stepAtts[k].indexOf("=");
							String nameOfAtt = stepAtts[k].substring(startOfName+1, endOfName);
							int startOfValue = stepAtts[k].indexOf("\"");
							int endOfValue = stepAtts[k].lastIndexOf("\"");
							String valueOfAtt = stepAtts[k].substring( startOfValue+1, endOfValue );
							xpathLocation.addActivityAttribute(stepLoc, nameOfAtt, valueOfAtt);
						}
					}
				}
			}
		xpathLocations.add(xpathLocation);
		}
		return xpathLocations;
	}
}
