package org.beltavex.ixdavia.rt.xnotification.util;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * 一个标准抽象方法：一些对象可以根据配置信息完成自己的配置
 * 
 * 
 * 
 */
public interface IConfigurable {
	/**
	 * 根据Metaset配置对象
	 * 
	 * @param config
	 *            ，Metaset
	 */
	public void config(Metaset config) throws ConfigException;
}
