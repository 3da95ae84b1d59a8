/*
 * Exposes container management operations as one flat set of instance methods, each forwarding to
 * a static helper for JVM memory, thread pools, configuration, deployed services, container
 * details, traffic statistics or the workflow engine, or to a fresh ObjectPoolInfo for object
 * pools. No fields are kept here, so the calls need no particular order and each result is
 * whatever the helper reports at that moment. Many results are strings, which lets a caller treat
 * queries alike; the thread pool queries return an in#out layout built in TreadPoolInfo.
 */
package org.beltavex.ws.manage;

import org.beltavex.ixdavia.engine.rt.management.WFInfo;

/**
 * Holds no state, so any instance behaves like any other and constructing one does no work beyond
 * the empty constructor.
 */
public class SystemInfo {

	public SystemInfo() {
	}

	/**
	 * 获得JVM总内存数量信息
	 */
	public String getJVMTotalM(int unitNum) {
		// The empty initial value is always overwritten; String.valueOf turns the numeric result
		// from JVMInfo into text, and unitNum is passed through unchanged.
		String TotalM="";
		TotalM=String.valueOf(JVMInfo.getJVMTotalM(unitNum));
		return TotalM;
	}
	
	/**
	 * 获得JVM可使用最大内存数量信息
	 */
	public String getJVMMaxM(int unitNum) {
		// Same pattern as the total figure: unitNum goes to JVMInfo as given and the number comes
		// back as text.
		String MaxM="";
		MaxM=String.valueOf(JVMInfo.getJVMMaxM(unitNum));
		return MaxM;
	}
	
	/**
	 * 获得JVM空闲内存数量信息
	 */
	public String getJVMFreeM(int unitNum) {
		// The free figure is converted to text the same way; the empty starting value never
		// reaches the caller.
		String FreeM="";
		FreeM=String.valueOf(JVMInfo.getJVMFreeM(unitNum));
		return FreeM;
	}
	
	/**
	 * 获得对象池中当前对象数
	 * in 入端、out 出端、im 内部消息
	 * mop in state 内部、out action 外部、 ptp
	 */
	public String getObjectPoolSize(String name,String mode) {
		// A new ObjectPoolInfo is built on every call, so nothing about pools is cached in this
		// class and name and mode pass through unchanged.
		return new ObjectPoolInfo().getObjectPoolSize(name, mode);
	}
	
	
	/**
	 * 获得对象池中最大对象数
	 * in 入端、out 出端、im 内部消息
	 * mop in state 内部、out action 外部、 ptp
	 */
	public String getObjectPoolMaxSize(String name,String mode) {
		return new ObjectPoolInfo().getObjectPoolMaxSize(name, mode);
	}
	
	/**
	 * 设置对象池中对象最大数
	 * in 入端、out 出端、im 内部消息
	 * mop in state 内部、out action 外部、 ptp
	 */
	public String setObjectPoolMaxSize(String name,String mode,int maxSize) {
		// maxSize goes through unchanged with no range check here; the returned text is whatever
		// ObjectPoolInfo reports for the change.
		return new ObjectPoolInfo().setObjectPoolMaxSize(name, mode, maxSize);
	}
	
	/**
	 * 获取所有对象池名称及属性集
	 */
	public String getAllObjectPoolName() {
		return new ObjectPoolInfo().getAllObjectPoolName();
	}
	
	/**
	 * 获取执行任务的当前线程数
	 * in 入端、out 出端
	 * in 内部、out 外部、 adaptationThreadpool
	 */
	public String getTPActiveCount(String name) {
		// In TreadPoolInfo the name is matched against mtp, stp or ptp; the answer is in#out text,
		// with an empty side for a pool that is missing or not a ThreadPoolExecutor, a single
		// space as the out side for ptp, and just # for any other name.
		String num = TreadPoolInfo.getTPActiveCount(name);
		return num;
	}
	
	/**
	 * 获取线程的已完成任务数
	 * in 入端、out 出端
	 * in 内部、out 外部、 adaptationThreadpool
	 */
	public String getTPCompletedTaskCount(String name) {
		String num = TreadPoolInfo.getTPCompletedTaskCount(name);
		return num;
	}
	
	/**
	 * 获取核心池的大小
	 * in 入端、out 出端
	 * in 内部、out 外部、 adaptationThreadpool
	 */
	public String getTPCorePoolSize(String name) {
		String num = TreadPoolInfo.getTPCorePoolSize(name);
		return num;
	}
	
	/**
	 * 获取线程池允许创建的最大线程数
	 * in 入端、out 出端
	 * in 内部、out 外部、 adaptationThreadpool
	 */
	public String getTPMaximumPoolSize(String name) {
		String num = TreadPoolInfo.getTPMaximumPoolSize(name);
		return num;
	}
	
	/**
	 * 获取当前线程池中实际存在的线程数
	 * in 入端、out 出端
	 * in 内部、out 外部、 adaptationThreadpool
	 */
	public String getTPPoolSize(String name) {
		String num = TreadPoolInfo.getTPPoolSize(name);
		return num;
	}
	
	/**
	 * 获取当前Treadpool总数
	 */
	public String getTPCurrentTreadCount(String name) {
		// Unlike the other thread pool queries, this returns one number, the live thread count of
		// the in pool only, with no # separator, and an empty string when nothing matches.
		String num = TreadPoolInfo.getTPCurrentTreadCount(name);
		return num;
	}
	
	/**
	 * 获取配置文件
	 */
	public String getConfigFile(){
		return ConfigInfo.getConfigFile();
	}
	
	/**
	 * 设置配置文件
	 */
	public String setConfigFile(String text){
		// The text goes through unchanged and the returned string comes straight from ConfigInfo;
		// no validation happens in this method.
		return ConfigInfo.setConfigFile(text);
	}
	
	
	
	/**
	 * 获得配置信息
	 */
	public String getConfigInfo(){
		return ConfigInfo.getConfigInfo();
	}
	
	/**
	 * 设置配置信息
	 */
	public String setConfigInfo(String text){
		return ConfigInfo.setConfigInfo(text);
	}
	
	/**
	 * 获得目前部署的所有service
	 */
	public String getDeployedServices() {
		return ServiceInfo.getDeployedServices();
	}
	
	/**
	 * serviceName and namespaceURI together identify the service, the same pair that
	 * undeployService takes.
	 */
	public String getOperation(String serviceName, String namespaceURI){
		return ServiceInfo.getOperation(serviceName, namespaceURI);
	}
	
	public String getWsdl(String serviceName, String namespaceURI){
		return ServiceInfo.getWsdl(serviceName, namespaceURI);
	}
	
	public String getWsdd(String serviceName, String namespaceURI){
		return ServiceInfo.getWsdd(serviceName, namespaceURI);
	}
	
	/**
	 * 获得XContainer的版本信息
	 */
	public String getXContainerVersion(){
		return ContainerInfo.getXContainerVersion();
	}
	
	/**
	 * 获得XContainer的名称
	 */
	public String getXContainerName(){
		return ContainerInfo.getName();
	}
	
	/**
	 * 获得XContainer的描述信息
	 */
	public String getXContainerDescription(){
		return ContainerInfo.getDescription();
	}
	
	/**
	 * 获得XContainer的启动时间
	 */
	public String getXContainerStartupTime(){
		return ContainerInfo.getStartupTime();
	}

	/**
	 * 立即触发布署任务
	 */
	public boolean startDeployServiceNow() {
		// true is returned unconditionally once ContainerInfo returns; an exception from it
		// propagates instead, so the flag carries no deployment outcome.
		ContainerInfo.startDeployServiceNow();
		return true;
	}

	/**
	 * 获取部署的服务数
	 */
	public int getDeployedServiceNum() {
		return ServiceInfo.getDeployedServiceNum();
	}

	/**
	 * 获取正在运行的服务数
	 */
	public int getRunningServiceNum() {
		return ServiceInfo.getRunningServiceNum();
	}

	/**
	 * 获取处理的服务请求数
	 */
	public int getProcessedServiceNum() {
		return ServiceInfo.getProcessedServiceNum();
	}

	/**
	 * 获取出错的服务请求数
	 */
	public int getErrorInvokeNum() {
		return ServiceInfo.getErrorInvokeNum();
	}

	/**
	 * 布署服务
	 */
	public boolean deployService(String serviceName, String serviceWSAR) {
		// Arguments are handed on in the reverse of this method's parameter order, WSAR first and
		// name second; keep that order matched to ServiceInfo if either signature changes.
		return ServiceInfo.deployService(serviceWSAR, serviceName);
	}

	/**
	 * 卸载服务
	 */
	public boolean undeployService(String serviceName, String namespaceURI) {
		return ServiceInfo.undeployService(serviceName, namespaceURI);
	}

	/**
	 * 停止服务
	 */
	public boolean stopService(String serviceName) {
		// Stop and start address a service by name alone, while undeploy also takes the namespace.
		return ServiceInfo.stopService(serviceName);
	}

	/**
	 * 启动服务
	 */
	public boolean startService(String serviceName) {
		return ServiceInfo.startService(serviceName);
	}
	
	/**
	 * 获得服务状态
	 */
	public String getServiceStatus(String serviceName){
		return ServiceInfo.getServiceStatus(serviceName);
	}
	
	/**
	 * 返回系统运行后的加载过的连接数
	 */
	public long getAcceptedCount(){
		// Statistic queries return primitive numbers or booleans straight from StatisticInfo
		// rather than text.
		return StatisticInfo.getAcceptedCount();
	}
	
	
	
	
	/**
	 * 返回平均接收流量
	 */
	public double getAvgReceiveSpeed(){
		return StatisticInfo.getAvgReceiveSpeed();
	}
	
	
	/**
	 * 返回平均发送流量
	 */
	public double getAvgSendSpeed(){
		return StatisticInfo.getAvgSendSpeed();
	}
	
	
	/**
	 * 返回接收流量
	 */
	public double getReceiveSpeed(){
		return StatisticInfo.getReceiveSpeed();
	}
	
	
	/**
	 * 返回发送流量
	 */
	public double getSendSpeed(){
		return StatisticInfo.getSendSpeed();
	}
	
	
	/**
	 * 
	 * 返回从开始统计到请求的时间
	 */
   public long getElapsedTime(){
	  return  StatisticInfo.getElapsedTime();
   }
   
   /**
	* 总共接收到的字节数量
	*/
	public long getReceivedBytes(){
		return StatisticInfo.getReceivedBytes();
	}
	
	
	/**
	 * 总共发送的字节数量
	 */
	public long getSentBytes(){
		return StatisticInfo.getSentBytes();
	}
	
	/**
	 * 是否处于可以通过的状态
	 */
	public boolean isAvailable(){
		return StatisticInfo.isAvailable();
	}
	
	
	/**
	 * 流量统计是否可用
	 */
	public boolean isThroughputStatisticAvailable(){
		return StatisticInfo.isThroughputStatisticAvailable();
	}
	
	
	/**
	 * 返获得最大的套接字的连接数
	 */
	public long getLargestManagedSocketCount(){
		return StatisticInfo.getLargestManagedSocketCount();
	}
	
	/**
	 * 返回套接字的总的连接数
	 */
	public int getManagedSocketCount(){
		return StatisticInfo.getManagedSocketCount();
	}
	
	
	
	 /**
	 * 返回流量计算的时间间隔
	 */
	public int getThroughputCalculationInterval(){
		return StatisticInfo.getThroughputCalculationInterval();
	}
	
	/**
	 * 设置流量计算的时间间隔
	 */
	public boolean setThroughputCalculationInterval(int throughputCalculationInterval){
		// As with startDeployServiceNow, true is returned whenever the setter returns, whatever
		// value was passed.
		StatisticInfo.setThroughputCalculationInterval(throughputCalculationInterval);
		return true;
	}
	
	/**
	 * 获得接收的消息速率
	 */
	public double getMessageReceiveSpeed(){
		return StatisticInfo.getMessageReceiveSpeed();
	} 
	
	/**
	 * 获得最大的接收流量
	 */
	public double getLargestReceiveSpeed(){
	 return StatisticInfo.getLargestReceiveSpeed();	
	}
	
	
	/**
	 * 获得平均接收的消息速率
	 */
	public double getAvgMessageReceiveSpeed(){
		return StatisticInfo.getAvgMessageReceiveSpeed();
	}
	
	/**
	 * 获得最大的消息接收流量
	 */
	public double getLargestMessageReceiveSpeed(){
		return StatisticInfo.getLargestMessageReceiveSpeed();
	}
	
	/**
	 * 获得发送的消息速率
	 */
	public double getSendMessageSpeed(){
		return StatisticInfo.getSendMessageSpeed();
	}
	
	

	/**
	 * 获得最大的发送流量
	 */
	public double getLargestSendSpeed(){
	 return StatisticInfo.getLargestSendSpeed();	
	}
	
	
	/**
	 * 获得平均发送的消息速率
	 */
	public double getAvgMessageSendSpeed(){
		return StatisticInfo.getAvgMessageSendSpeed();
	}
	
	/**
	 * 获得最大的消息发送流量
	 */
	public double getLargestMessageSendSpeed(){
		return StatisticInfo.getLargestMessageSendSpeed();
	}
	
	/**
	 * 
	 * 获得开始统计的时间
	 */
	public long getStartTimeInMillis(){
		return StatisticInfo.getStartTimeInMillis();
	}
	
	/**
	 * 接收到的消息数
	 */
	public long getReceivedMessages(){
		return StatisticInfo.getReceivedMessages();
	}
	
	/**
	 * 发送消息的数量
	 */
	public long getSentMessages(){
		return StatisticInfo.getSentMessages();
	}


	/**
	 * 获取WF引擎的信息
	 */
	public String getEngineInfo() {
		// Workflow engine calls go to WFInfo, imported from the engine runtime package rather than
		// this one, and each returns its text unchanged.
		return WFInfo.getEngineInfo();
		
	}
	
	/**
	 * 获取WF的Engine的历史实例
	 */
	public String getEngineHistoryInfo() {
		return WFInfo.getEngineHistoryInfo();
		
	}
	
	
	/**
	 * 获取WF的Engine的已经部署实例名称列表
	 */
	public String getDeployedInstances() {
		return WFInfo.getDeployedInstances();
		
	}
	
	/**
	 * 获取WF的Engine的已经部署的实例的详细信息
	 */
	public String getDeploymentUnitInfo() {
		return WFInfo.getDeploymentUnitInfo();
		
	}
	
	/**
	 * 根据id来查找部署的流程实例
	 */
	public String getDeploymentUnitInfobyId(String id){
		return WFInfo.getDeploymentUnitInfobyId(id);
	}
	
	/**
	 * 布署Instance
	 */
	public String DeployInstance(String type, String file) {
		// type and file are swapped on the way to WFInfo, whose first argument is the file; keep
		// that order when changing either side.
		return WFInfo.DeployInstance(file, type);
	}
	
	
	public String UnDeployInstance(String type) {
		return WFInfo.UnDeployInstance(type);
	}
	
	
	/**
	 * 调用Instance
	 */
	public String invokeInstance(String type,String invokeInfo) {
		return WFInfo.invokeInstance(type, invokeInfo);
	}
	
	public String getBpel(String type){
		return WFInfo.getBpel(type);
	}
	
	public String getWSDL(String id){
		return WFInfo.getWSDL(id);
	}
	
	public String getPDD(String id){
		return WFInfo.getPDD(id);
	}
	
	public String getWFWsdd(String type){
		return WFInfo.getWFWsdd(type);
	}
	
	public String getPartnerLinks(String id){
		return WFInfo.getPartnerLinks(id);
	}
	
	
	/**
	 * 得到服务软件包定义中，指定的某个服务的信息
	 */
	public String getInstanceUnits(String id) {
		return WFInfo.getInstanceUnits(id);
	}
	
	/**
	 * 获取所有的的服务单元列表
	 */
	public String getAllInstanceUnits() {
		return WFInfo.getAllInstanceUnits();
	}
	
	/**
	 * 根据id来查找部署的服务单元
	 */
	public String getInstanceUnitsbyId(String id){
		return WFInfo.getInstanceUnitsbyId(id);
	}
	
	/** *
	 * 获取历史的服务单元列表
	 */
	public String getHistoryInstanceUnits(String id) {
		return WFInfo.getHistoryInstanceUnits(id);
	}
	
	/**
	 * 获取有数据记录的历史实例数
	 */
	public String getHistoryInstanceCount() {
		return WFInfo.getHistoryInstanceCount();
	}
	
	/**
	 * 查询实例的所有活动态实例
	 */
	public String getActiveInstance(String type) {
		return WFInfo.getActiveInstance(type);
	}
	
	/**
	 * 查询活动态实例信息
	 */
	public String getActivity(String instanceID) {
		return WFInfo.getActivity(instanceID);
	}
	
	/**
	 * 查询历史活动态实例信息
	 */
	public String getHistoryActivity(String instanceID) {
		return WFInfo.getHistoryActivity(instanceID);
	}
	
	/**
	 * The type-level transitions ActivetoSuspend and SuspendtoActive take a type, while the
	 * Running and Suspend transitions below take an instance ID.
	 */
	public String ActivetoSuspend(String type) {
		return WFInfo.ActivetoSuspend(type);
	}
	
	public String SuspendtoActive(String type){
		return WFInfo.SuspendtoActive(type);
	}
	
	public String RunningtoSuspend(String instanceID){
		return WFInfo.RunningtoSuspend(instanceID);
	}
	
	public String RunningtoTerminate(String instanceID){
		return WFInfo.RunningtoTerminate(instanceID);
	}
	
	public String SuspendtoRunning(String instanceID){
		return WFInfo.SuspendtoRunning(instanceID);
	}
	
	public String SuspendtoTerminate(String instanceID){
		return WFInfo.SuspendtoTerminate(instanceID);
	}
	
	/**
	 * 实例性能统计
	 */
	public String ProcessStatistic(String beginTime,String endTime,String type,String status) {
		// Both times and status travel as text in this order; any parsing of them happens inside
		// WFInfo.
		return WFInfo.ProcessStatistic(beginTime,endTime,type,status );
	}
	
	/**
	 * 根据实例名进行统计，按照某种状态组合
	 */
	public String TypeStatistic(String beginTime,String endTime,String status) {
		// Takes the same text arguments as ProcessStatistic except type, and forwards them in the
		// same order.
		return WFInfo.TypeStatistic(beginTime,endTime,status);
	}

	
	
}
