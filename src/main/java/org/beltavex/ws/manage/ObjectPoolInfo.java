/*
 * Reads and changes the sizes of container object pools. It first translates a pool kind and a
 * direction into an internal pool name, then asks the shared container-management object for that
 * pool. The getters return the number as decimal text, and the setter returns "SUCCESS" or the
 * text of the exception it caught.
 */
package org.beltavex.ws.manage;

import org.beltavex.ixdavia.rt.xcontainer.management.IContainerManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;

public class ObjectPoolInfo {
    public static final int IN_MODE  = 0;
    public static final int OUT_MODE = 1;
    
    public static final String FAIL = "FAIL";
    public static final String SUC  = "SUCCESS";
    
    /**
     * This is fetched once at class load and shared by all instances.
     */
    private static IContainerManagement containerManagement = ManagementUtil.getInstance().getContainerManagement();
    
    public String getObjectPoolSize(String name, String mode){
        String result = FAIL;
        
        String poolName = mapObjectPoolName(name, mode);
        
        // Nothing here catches exceptions, so anything thrown by the lookup or by size() goes to
        // the caller; otherwise a size of 12 comes back as "12".
        result = String.valueOf(containerManagement.getObjectPool(poolName).size());
        
        return result;
    }
    
    public String getObjectPoolMaxSize(String name, String mode){
        String result = FAIL;
        
        String poolName = mapObjectPoolName(name, mode);
        
        result = String.valueOf(containerManagement.getObjectPool(poolName).getMaxSize());
        
        return result;
    }

    public String setObjectPoolMaxSize(String name, String mode, int maxSize){
        String result = SUC;
        
        String poolName = mapObjectPoolName(name, mode);
        
        // Unlike the getters, this catches exceptions from the lookup or from setMaxSize, and
        // their toString text replaces SUCCESS as the return value.
        try {
            containerManagement.getObjectPool(poolName).setMaxSize(maxSize);        
        } catch (Exception ex) {
            result = String.valueOf(ex.toString());
        }
        
        return result;
    }
    
    public String getAllObjectPoolName(){
        String result = "^-^Hello^-^";
        
        return result;
    }
    
    
    /**
     * Matching ignores case on both arguments: "Transport"/"IN" gives "transportObjectIn" and
     * "serviceobject"/"out" gives "serviceObjectOut". Any other name or mode returns null, and
     * name must be non-null because equalsIgnoreCase is called on it.
     */
    private String mapObjectPoolName(String name, String mode){
       
        if (name.equalsIgnoreCase("transport")){
            
            if(mode.equalsIgnoreCase("in")){
                
                return "transportObjectIn";
            }
            
            else if (mode.equalsIgnoreCase("out")){
                
                return "transportObjectOut";
            }
        }
        
        else if (name.equalsIgnoreCase("message")){
            
            if(mode.equalsIgnoreCase("in")){
                
                return "messageObjectIn";
            }
            
            else if (mode.equalsIgnoreCase("out")){
                
                return "messageObjectOut";
            }
        }
        
        else if (name.equalsIgnoreCase("serviceobject")){
            
            if(mode.equalsIgnoreCase("in")){
                
                return "serviceObjectIn";
            }
            
            else if (mode.equalsIgnoreCase("out")){
                
                return "serviceObjectOut";
            }
        }
        
        return null;
    }
    
    public static void main (String[] args){
        ObjectPoolInfo instance = new ObjectPoolInfo();
        
        System.out.println(instance.getObjectPoolMaxSize("transport", "in"));
    }
}
