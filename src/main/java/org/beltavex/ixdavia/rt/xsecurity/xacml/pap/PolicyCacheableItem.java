/*
 * Pairs one policy's location with its parsed form, which is loaded on demand through the owner's
 * PolicyLoader and can be dropped again while the location and id stay. touch and free report
 * whether they actually loaded or dropped the parsed policy.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pap;

import java.net.URI;
import java.util.logging.Logger;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.ACacheableItem;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.UnsuportedLocationTypeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.AXacmlPolicy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.LoggerFactory;

public class PolicyCacheableItem extends ACacheableItem {
	private static Logger logger = LoggerFactory.getLogger(PolicyCacheableItem.class);
	
	private URI policyId = null;
	
	private AXacmlPolicy xacmlPolicy = null;
	
	private String fileLocation = null;
	
	private String locationType = null;
	
	/**
	 * touch reads the loader from this owner, so it must be non-null before the first load.
	 */
	private PolicyCache owner = null;
	
	public PolicyCache getOwner() {
		return owner;
	}


	public void setOwner(PolicyCache owner) {
		this.owner = owner;
	}


	/**
	 * Leaves location, type and owner null; set them before the item is first loaded.
	 */
	public PolicyCacheableItem() {}
	
	public PolicyCacheableItem(String fileLocation, String locationType, PolicyCache owner) {
		this.fileLocation = fileLocation;
		this.locationType = locationType;
		this.owner = owner;
	}

	public String getFileLocation() {
		return fileLocation;
	}


	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}


	public String getLocationType() {
		return locationType;
	}


	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}


	public AXacmlPolicy getXacmlPolicy() {
		return xacmlPolicy;
	}


	public void setXacmlPolicy(AXacmlPolicy xacmlPolicy) {
		this.xacmlPolicy = xacmlPolicy;
	}


	@Override
	protected boolean touch() throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException {
		// Returns true only when a load happens now, so touching an already loaded item returns
		// false.
		if(xacmlPolicy==null) {
			// load the policy through the owner's loader on first use
			PolicyLoader loader = owner.getPolicyLoader();
			xacmlPolicy = loader.loadXacmlPolicy(fileLocation, locationType);
			// An id set earlier through setPolicyId is kept even if the loaded policy reports
			// another.
			if(policyId == null) {
				policyId = xacmlPolicy.getId();
			}
			return true;
		} else {
			return false;
		}
	}


	@Override
	protected boolean free() {
		// Only the parsed policy is dropped; policyId and location stay, so a later touch can
		// reload it.
		if(xacmlPolicy!=null) {
			xacmlPolicy = null;
			return true;
		}
		
		return false;
	}


	public URI getPolicyId() {
		return policyId;
	}


	public void setPolicyId(URI policyId) {
		this.policyId = policyId;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj==null) return false;
		
		// Exact class comparison, so an instance of a subclass never equals this one.
		if(obj.getClass()!=this.getClass()) return false;
		
		PolicyCacheableItem other = (PolicyCacheableItem)obj;
		
		// Equality rests on policyId alone, so two items at different locations with the same id
		// count as duplicates in list contains checks.
		if(other.getPolicyId().equals(policyId)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Matches equals; needs a non-null policyId, which is set on first load or by setPolicyId.
		return policyId.hashCode();
	}
}
