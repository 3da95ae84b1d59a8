/*
 * Pauses engine threads at debug points on one shared monitor and resumes them all at once.
 * setDebug must run first because it creates the monitor and lists. stop blocks the caller,
 * reStart replaces the ID list and wakes every waiter, and getVariableValue reads from the
 * instance last passed to stop.
 */
package org.beltavex.ixdavia.engine.rt.debug;

import java.util.ArrayList;

import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class Debug{
	
	private static boolean isDebug = false;

	private static Object waitPoint;
	
	private static ArrayList<String> IDs;
	
	private static ArrayList<String> stopIDs;
	
	private static InstanceUnit instanceUnit;
	
	public static boolean isDebug(){
		return isDebug;
	}
	
	public static void setDebug(){
		isDebug = true;

		waitPoint = new Object();
		IDs = new ArrayList<String>();
		stopIDs = new ArrayList<String>();		
		instanceUnit = null;
	}
	
	public static void outDebug(){
		isDebug = false;
	}

	public static void stop(InstanceUnit instance){
		System.out.println("------Debug------");
		
		instanceUnit = instance;
		synchronized(waitPoint){
			try{
				// An interrupt ends the wait early; the stack trace is printed and the thread
				// carries on.
				waitPoint.wait();
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
	}

	public static void stop(String id){
		// Only IDs in the list given to the latest reStart pause here. Each paused ID is appended
		// to stopIDs, which only setDebug empties.
		if(IDs.contains(id)){
			stopIDs.add(id);
			synchronized(waitPoint){
				try{
					waitPoint.wait();
				}catch(InterruptedException e){
					e.printStackTrace();
				}	
			}
		}
	}
	
	public static void reStart(ArrayList<String> debugIDs){
		IDs = debugIDs;
		synchronized(waitPoint){
			waitPoint.notifyAll();
		}
	}
	
	public static ArrayList<String> stopIDs(){
		return stopIDs;
	}
	
	public static Metaset getVariableValue(String variableName){
		Metaset value = MetasetBuilder.getInstance().newMetaset(variableName);
		
		DataUtil.data2metaset(instanceUnit, variableName, value);
		return value;
	}
}
