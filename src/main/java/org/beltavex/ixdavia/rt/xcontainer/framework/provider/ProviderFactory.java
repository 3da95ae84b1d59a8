/*
 * Builds an in-memory registry of provider descriptions from configuration and answers lookups by
 * MEP URI, type, or both. config reads each child element, skips any missing type, mep or class,
 * and files the rest in lists keyed by MEP URI, in config order. getProviderInfo searches those
 * lists. getDefaultProviderType reuses it with no type to pick a provider whose type starts with
 * RawXML. The registry holds only descriptions and class names and creates no provider objects.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;

/**
 * Registry of configured providers, looked up by MEP URI and type.
 * 
 */
public class ProviderFactory implements IConfigurable {

	final Logger logger = LoggerFactory.getLogger(ProviderFactory.class);

	private Map<String,List<ProviderInfo>> providerInfoMap = new HashMap<String,List<ProviderInfo>>() ;


	public String getDefaultProviderType(String mepURI) {
		// A null type makes getProviderInfo return the first RawXML-prefixed provider for this
		// MEP, or null if there is none.
		ProviderInfo pro =getProviderInfo(mepURI,null);
		if(pro == null){
			return null;
		}
		return pro.getType();
	}
	
	public ProviderInfo getProviderInfo(String mepURI,String type){
		// With no MEP, the first provider of the given type in any list wins; when a type is under
		// several MEPs, HashMap iteration order decides which one.
		if(mepURI == null){//can get by type
			if(type == null || "".equals(type)){
				return null;
			}else{
				for(List<ProviderInfo> proList : this.providerInfoMap.values()){
					for(ProviderInfo pro : proList){
						if(type.equals(pro.getType())){
							return pro;
						}
					}
				}
			}
		}else{//get provider by MEP
			List<ProviderInfo>  providerList = this.getProviderInfoByMepURI(mepURI);
			if(providerList == null || providerList.isEmpty()){
				return null;
			}
			
			if(type == null ||"".equals(type)){//get provider by MEP
				for(ProviderInfo prod : providerList){
					// Types are non-null here because config skips entries without one. For
					// example, types RawXMLInOut and JavaBean under one MEP yield RawXMLInOut.
					if(prod.getType().startsWith("RawXML")){
						return prod;
					}
				}
			}else{
				for(ProviderInfo prod : providerList){
					if(prod.getType().equals(type)){
						return prod;
					}
				}
			}
			
		}
		return null;
	}
	

	@Override
	public void config(IConfigElement providersElement) throws Exception {
		// An exception while registering one entry is logged and the loop continues, so later
		// providers are still added.
		for (IConfigElement providerConfig : providersElement.getChildren()) {

			String type = providerConfig.getAttribute("type");
			String mepURI = providerConfig.getAttribute("mep");
			String providerClass = providerConfig.getAttribute("class");
			try {
				if (mepURI == null || providerClass == null || type == null) {
					logger.info("Error Provider Parameter: " + type + " " + mepURI + " " + providerClass);
					continue;
				}


				ProviderInfo proInfo = new ProviderInfo();
				proInfo.setMepURI(mepURI);
				proInfo.setType(type);
				proInfo.setProviderClassName(providerClass);
				proInfo.setProviderConfig(providerConfig);
				addProviderInfo(proInfo);
				logger.info("Succeed add Provider: " + type);

			} catch (Exception e) {
				logger.info("Failed add Provider: " + type);
				e.printStackTrace();
			}
		}

	}

	
	private void addProviderInfo(ProviderInfo providerInfo){
		String standardMepURI = providerInfo.getMepURI();
		// Entries are not merged: the same MEP and type registered twice are both kept, and
		// lookups return the earlier one.
		List<ProviderInfo>  providerList = getProviderInfoByMepURI(standardMepURI);
		if(providerList == null){
			providerList = new ArrayList<ProviderInfo>();
			providerList.add(providerInfo);
			providerInfoMap.put(standardMepURI, providerList);
		}else{
			providerList.add(providerInfo);
		}
	}
	
	private List<ProviderInfo>  getProviderInfoByMepURI(String mepURI){
		return providerInfoMap.get(mepURI);
	}
	
	/**
	 * Non-static inner class, so each instance belongs to an enclosing ProviderFactory.
	 */
	public class ProviderInfo {
		
		private String providerClassName;
		private String type;
		private String mepURI;
		private IConfigElement providerConfig;

		
		
		public String getMepURI() {
			return mepURI;
		}

		public void setMepURI(String mepURI) {
			this.mepURI = mepURI;
		}
		
		public IConfigElement getProviderConfig() {
			return providerConfig;
		}

		public void setProviderConfig(IConfigElement providerConfig) {
			this.providerConfig = providerConfig;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getProviderClassName() {
			return providerClassName;
		}

		public void setProviderClassName(String className) {
			this.providerClassName = className;
		}
	}

}
