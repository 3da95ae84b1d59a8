/*
 * Runs a task's execute step, then prints any Exception and hands it to handleException, so such
 * failures stay inside run; Errors still propagate.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.dispatch;

public abstract class ASafeTask implements ISafeTask {

	/**
	 * 	运行异步任务
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {

		try {
			execute();
		} catch (Exception e) {
			e.printStackTrace();
			handleException(e);
		}
	}

	/**
	 * 	运行异步任务的方法
	 * 
	 * @see ISafeTask#execute()
	 */
	public abstract void execute() throws Exception;

	/**
	 * 	处理异常的方法
	 * 
	 * @see ISafeTask#handleException(java.lang.Throwable)
	 */
	public abstract void handleException(Throwable t);

}
