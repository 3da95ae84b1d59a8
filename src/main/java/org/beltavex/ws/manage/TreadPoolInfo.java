/*
 * Reports thread pool metrics as text by looking up executors under fixed names through the
 * container management object. A short name picks a group: mtp maps to the message pools, stp to
 * the service pools and ptp to the adaptation pool, which has only an in side. Each metric method
 * reads one figure from the in and out pools and joins them as in#out, leaving a side empty when
 * that pool is absent or not a ThreadPoolExecutor. getTPCurrentTreadCount instead returns only the
 * in pool's size with no separator.
 */
package org.beltavex.ws.manage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.beltavex.ixdavia.rt.xcontainer.management.IContainerManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;

public class TreadPoolInfo {

	/**
	 * Fetched once when the class loads, from the ManagementUtil singleton, and shared by every
	 * static method; if it were null then, each lookup below would throw NullPointerException.
	 */
	private static IContainerManagement containerManagement = 
		ManagementUtil.getInstance().getContainerManagement();

	/**
	 * 获取执行任务的当前线程数
	 * in 入端、out 出端
	 * in 内部、out 外部、 ptp
	 */
	public static String getTPActiveCount(String name){
		// Both sides start empty so a pool failing the instanceof test contributes nothing; for
		// example three active in-side threads and a missing out pool give 3#.
		String in ="";
		String out ="";
		// name must not be null, since equals is called on it, and the match is case-sensitive, so
		// MTP falls through to the final return.
		if(name.equals("mtp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("messageThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("messageThreadpoolOut");
			// instanceof is false for null, so a null lookup result leaves its side empty rather
			// than throwing.
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf( ((ThreadPoolExecutor) executorServiceIn).getActiveCount());
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				// ThreadPoolExecutor reports this as an approximate count, so it may already
				// differ by the time the caller reads it.
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getActiveCount());
			}
			return in+"#"+out;
		}else if(name.equals("stp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("serviceThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("serviceThreadpoolOut");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getActiveCount()) ;
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getActiveCount());
			}
			
			return in+"#"+out;
		}else if(name.equals("ptp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("adaptationThreadpoolIn");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getActiveCount()) ;
			}
			
			// The adaptation group has no out pool, so the out side is a single space; two active
			// threads give 2 followed by # and a space, and a parser splitting on # sees a blank
			// field here rather than an empty one.
			return in+"#"+" ";
		}
		
		// Any other name yields just #, which splits into two empty sides.
		return "#";
	}
	
	/**
	 * 获取线程的已完成任务数
	 * in 入端、out 出端
	 * in 内部、out 外部、 ptp
	 */
	public static String getTPCompletedTaskCount(String name){
		// Same layout and name handling as getTPActiveCount; ThreadPoolExecutor gives completed
		// task counts as approximate totals that never decrease across successive calls.
		String in ="";
		String out ="";
		if(name.equals("mtp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("messageThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("messageThreadpoolOut");
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf( ((ThreadPoolExecutor) executorServiceIn).getCompletedTaskCount());
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getCompletedTaskCount());
			}
			return in+"#"+out;
		}else if(name.equals("stp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("serviceThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("serviceThreadpoolOut");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getCompletedTaskCount()) ;
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getCompletedTaskCount());
			}
			
			return in+"#"+out;
		}else if(name.equals("ptp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("adaptationThreadpoolIn");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getCompletedTaskCount()) ;
			}
			
			// Out side is a space here too, matching the other ptp branches.
			return in+"#"+" ";
		}
		
		return "#";
	}
	
	/**
	 * 获取核心池的大小
	 * in 入端、out 出端
	 * in 内部、out 外部、 ptp
	 */
	public static String getTPCorePoolSize(String name){
		// Core sizes are configured limits rather than live counts, so they change only when
		// something resets the executor's core size.
		String in ="";
		String out ="";
		if(name.equals("mtp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("messageThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("messageThreadpoolOut");
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf( ((ThreadPoolExecutor) executorServiceIn).getCorePoolSize());
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getCorePoolSize());
			}
			return in+"#"+out;
		}else if(name.equals("stp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("serviceThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("serviceThreadpoolOut");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getCorePoolSize()) ;
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getCorePoolSize());
			}
			
			return in+"#"+out;
		}else if(name.equals("ptp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("adaptationThreadpoolIn");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getCorePoolSize()) ;
			}
			
			return in+"#"+" ";
		}
		
		return "#";
	}
	
	/**
	 * 获取线程池允许创建的最大线程数
	 * in 入端、out 出端
	 * in 内部、out 外部、 ptp
	 */
	public static String getTPMaximumPoolSize(String name){
		// Reads the configured thread ceiling of each pool; an mtp pair with ceilings 10 and 20
		// gives 10#20.
		String in ="";
		String out ="";
		if(name.equals("mtp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("messageThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("messageThreadpoolOut");
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf( ((ThreadPoolExecutor) executorServiceIn).getMaximumPoolSize());
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getMaximumPoolSize());
			}
			return in+"#"+out;
		}else if(name.equals("stp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("serviceThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("serviceThreadpoolOut");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getMaximumPoolSize()) ;
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getMaximumPoolSize());
			}
			
			return in+"#"+out;
		}else if(name.equals("ptp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("adaptationThreadpoolIn");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getMaximumPoolSize()) ;
			}
			
			return in+"#"+" ";
		}
		
		return "#";
	}
	
	/**
	 * 获取当前线程池中实际存在的线程数
	 * in 入端、out 出端
	 * in 内部、out 外部、 ptp
	 */
	public static String getTPPoolSize(String name){
		// getPoolSize counts threads currently alive in the executor, which can sit below the core
		// size until tasks arrive or exceed it under load.
		String in ="";
		String out ="";
		if(name.equals("mtp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("messageThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("messageThreadpoolOut");
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf( ((ThreadPoolExecutor) executorServiceIn).getPoolSize());
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getPoolSize());
			}
			return in+"#"+out;
		}else if(name.equals("stp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("serviceThreadpoolIn");
			ExecutorService executorServiceOut = containerManagement.getThreadPool("serviceThreadpoolOut");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getPoolSize()) ;
			}
			if (executorServiceOut instanceof ThreadPoolExecutor) {
				out =String.valueOf( ((ThreadPoolExecutor) executorServiceOut).getPoolSize());
			}
			
			return in+"#"+out;
		}else if(name.equals("ptp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("adaptationThreadpoolIn");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				in =String.valueOf(((ThreadPoolExecutor) executorServiceIn).getPoolSize()) ;
			}
			
			return in+"#"+" ";
		}
		
		return "#";
	}
	
	/**
	 * 获取当前Treadpool总数（仅入端线程池）
	 */
	public static String getTPCurrentTreadCount(String name){
		// Returns a bare number for the group's in pool and never reads an out pool; for example
		// stp with four live threads in serviceThreadpoolIn gives 4.
		if(name.equals("mtp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("messageThreadpoolIn");
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				return String.valueOf( ((ThreadPoolExecutor) executorServiceIn).getPoolSize());
			}else{
				// An absent or non-ThreadPoolExecutor pool yields an empty string here, not the #
				// used by the paired methods.
				return "";
			}
			
		}else if(name.equals("stp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("serviceThreadpoolIn");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				return String.valueOf(((ThreadPoolExecutor) executorServiceIn).getPoolSize()) ;
			}else{
				return "";
			}
			
		}else if(name.equals("ptp")){
			ExecutorService executorServiceIn = containerManagement.getThreadPool("adaptationThreadpoolIn");
			
			if (executorServiceIn instanceof ThreadPoolExecutor) {
				return String.valueOf(((ThreadPoolExecutor) executorServiceIn).getPoolSize()) ;
			}else{
				return "";
			}
			
		}
		
		// Unknown names also yield an empty string, so callers cannot tell an unknown group from a
		// missing pool.
		return "";
	}
	
	
	
}
