package org.beltavex.ixdavia.rt.pojo.xom;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * This service returns the Metaset it is given.
 */
public class POJOXOM {


	
	/**
	 * Returns the same Metaset reference unchanged, so callers get back exactly what they sent,
	 * including null.
	 */
	public Metaset add(Metaset param){
			
		return param;
	}

}
