package org.beltavex.ixdavia.engine.rt.utils;

import java.util.HashMap;

public class Pool  
{
    /**
     * HashMap including objects registered
     */
    private HashMap<Object, Object> objects; 
    /**
     * max number of pool 
     */
    private int maxNumber;
    /**
     * Constructor init pool object
     */
    public Pool()
    {
        objects = new HashMap<Object, Object>();
        maxNumber = 50;
    }
   
    /**
     * 
     * @param ObjectName
     * @return the object registered under the name, or null
     */
    protected Object get(Object ObjectName)
    {
        return objects.get(ObjectName); 
    }
        
    /**
     * 
     * @return HashMap objects in pool
     */
    protected HashMap<Object, Object> getMap(){
    	// Returns the live map, so callers changing it change the pool directly.
    	return objects;
    }

    /**
     * 
     * @param ObjectName
     * @param Object
     * @return true if add successfully
     */
    protected boolean add(Object ObjectName, Object Object){
        // Full means the size equals maxNumber. Adding at that point is refused even for a name
        // already present.
        if(objects.size() == maxNumber) return false;
        
        // When there is room, an existing name is overwritten and still counts once.
        objects.put(ObjectName, Object);
        
        return true;
    }
       
    /**
     * 
     * @param ObjectName
     * @return true if delete successfully
     */
    protected boolean delete(Object ObjectName){
        if(!objects.containsKey(ObjectName))
            return false;
        objects.remove(ObjectName);
        
        return true;
    }
    
    /**
     * @return maxNumber number of pool
     */
    public int getMaxNumber() {
		return maxNumber;
	}
    
    /**
     * Set max number of pool
     * @param number
     */
	public void setMaxNumber(int number) {
		this.maxNumber = number;
	}
	/**
	 * 
	 * @return current number of pool
	 */
	public int getCurrentNumber() {
		return this.objects.size();
	}
}
