/*
 * Returns its byte argument unchanged, in primitive and boxed form.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

public class SimpleTypeByte {
	
	public byte testChar(byte b){
		return b; 
	}
	
	public Byte testCharacter(Byte b){
		return b; 
	}
	
}
