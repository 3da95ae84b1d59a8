package org.beltavex.ixdavia.rt.xcontainer.framework.dispatch;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;

/**
 *  任务工厂接口
 */
public interface ITaskFactory<T> {

	/**
	 * 	创建异步任务
	 * @param object
	 * @return
	 */
	public ISafeTask createSafeTask(T object);
	
	/**
	 * 获得通信器
	 * @return
	 */
	public IConnector getConnector();

}
