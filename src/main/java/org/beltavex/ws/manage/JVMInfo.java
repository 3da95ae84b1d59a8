/*
 * Reports the running JVM's total, maximum and free memory through Runtime, scaled by a unit code.
 * Each method decodes the code the same way: 0 means bytes, 1 divides by 1024 and 2 divides by
 * 1024*1024.
 */
package org.beltavex.ws.manage;

public class JVMInfo {
    
    public static long getJVMTotalM(int unitNum){
        
        long unit = 0L;
        switch(unitNum){
        case 0 :
            unit=1;
            break;
            
        case 1:
            unit=1024;
            break;
            
        case 2:
            unit=1024*1024;
            break;
            
        // Any other unit code falls back to bytes, so an unknown value never leaves the divisor at
        // zero.
        default:
            unit=1;
        }
        // Integer division truncates: for example, 3,500,000 bytes with unit code 2 gives
        // 3,500,000 / 1,048,576 = 3.
        long totalm = Runtime.getRuntime().totalMemory()/unit;
        return totalm;
    }
    
    public static long getJVMMaxM(int unitNum){
        
        long unit = 0L;
        switch(unitNum){
        case 0 :
            unit=1;
            break;
            
        case 1:
            unit=1024;
            break;
            
        case 2:
            unit=1024*1024;
            break;
            
        default:
            unit=1;
        }
        long maxm = Runtime.getRuntime().maxMemory()/unit;
        return maxm;
    }
    
    public static long getJVMFreeM(int unitNum){
        
        long unit = 0L;
        switch(unitNum){
        case 0 :
            unit=1;
            break;
            
        case 1:
            unit=1024;
            break;
            
        case 2:
            unit=1024*1024;
            break;
            
        default:
            unit=1;
        }
        long freem = Runtime.getRuntime().freeMemory()/unit;
        return freem;
    }
}
