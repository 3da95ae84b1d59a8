package org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.wsspolicy.WSSecurityPolicy;

/**
 * 创建WS-Security策略类
 * 
 * 用于在策略配置的过程中由Metaset定义创建一个WS-Security policy策略。
 * 
 */
public class WSSecurityPolicyBuilder {
	
	/**
	 * 由Metaset定义创建WS-Security策略，目前尚未实现，始终返回null。
	 * 
	 * @param wspolicy 制定的WS-Security Policy，使用Metaset定义
	 * @return 创建的策略，目前为null
	 */
	public WSSecurityPolicy build(Metaset wspolicy){
		// Callers must handle null; no policy is built from the Metaset.
		return null;
	}
}
