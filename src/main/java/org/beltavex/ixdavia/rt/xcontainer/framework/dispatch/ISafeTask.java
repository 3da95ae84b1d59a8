package org.beltavex.ixdavia.rt.xcontainer.framework.dispatch;

/**
 * @see java.lang.Runnable
 */
public interface ISafeTask extends Runnable {

	
	/**	
	 * 
	 * 	运行异步任务
	 * @throws Exception 	在运行期间抛出异常
	 */
	public abstract void execute() throws Exception;

	/**
	 * 	处理异常
	 * 
	 * @param t 	异步任务抛出的异常对象
	 */
	public abstract void handleException(Throwable t);

}
