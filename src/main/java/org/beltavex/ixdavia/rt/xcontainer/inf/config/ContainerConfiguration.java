package org.beltavex.ixdavia.rt.xcontainer.inf.config;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.ConfigElementParser;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;

/**
 * Represents a XContainer configuration
 *
 */
public class ContainerConfiguration {
	
	private String containerName = null;
	
	private String version = null;
	
	private String description = null;
	
	private IConfigElement xcObjectPoolConfig = null;
	
	private IConfigElement xcEnvironmentConfig = null;
	
	private IConfigElement xcConnectorsConfig = null;
	
	private IConfigElement deploymentConfig = null;
	
	public ContainerConfiguration(IConfigElement xcontainer){
		init(xcontainer);
	}
	
	public ContainerConfiguration(String filename){
		// Parses the file, then fills the same fields as the element constructor does.
		IConfigElement xcConfig = ConfigElementParser.parseConfigFile(filename);		
		init(xcConfig);
	}
	
	private void init(IConfigElement xcConfig){		
		// Attributes and children are read once here; later changes to the config element are not
		// reflected in these fields.
		containerName = xcConfig.getAttribute("name");
		version = xcConfig.getAttribute("version");
		description = xcConfig.getAttribute("description");
		
		// Each section is the first child with that name, so duplicates after it are ignored.
		xcEnvironmentConfig = xcConfig.getFirstChildWithName("containerEnvironment");
		xcObjectPoolConfig = xcConfig.getFirstChildWithName("containerObjectPool");		
		xcConnectorsConfig = xcConfig.getFirstChildWithName("containerConnectors");
		deploymentConfig = xcConfig.getFirstChildWithName("deployment");
	}
	
	/**
	 * Get container name
	 * @return container name
	 */
	public String getContainerName() {
		return containerName;
	}
	
	/**
	 * Get Config Element which describe container object pool configuration
	 * @return Config Element which describe container object pool configuration
	 */
	public IConfigElement getXcObjectPoolConfig(){		
		return xcObjectPoolConfig;
	}
	
	/**
	 * Get Config Element which describe container connectors configuration
	 * @return Config Element which describe container connectors configuration
	 */
	public IConfigElement getXcConnectorsConfig(){		
		return xcConnectorsConfig;
	}
	
	/**
	 * Get Config Element which describe container environment
	 * @return Config Element which describe container environment
	 */
	public IConfigElement getXcEnvironmentConfig(){
		return xcEnvironmentConfig;
	}
	
	/**
	 * Get tarnsport connector configuration(Config Element which describe : &lt;xc:transportConnector/&gt;)
	 * @return tarnsport connector configuration(Config Element which describe : &lt;xc:transportConnector/&gt;)
	 */
	public IConfigElement getTransportConectorConfig(){
		// Connector configs are read by position in containerConnectors: index 0 transport, 1
		// message, 2 service, 3 adaptation. Reordering the children in the config file swaps which
		// element each getter returns, and fewer than four children makes the later getters throw.
		return xcConnectorsConfig.getChildren()[0];
	}

	/**
	 * Get message connector configuration(Config Element which describe : &lt;xc:messageConnector/&gt;)
	 * @return message connector configuration(Config Element which describe : &lt;xc:messageConnector/&gt;)
	 */
	public IConfigElement getMessageConectorConfig(){
		return xcConnectorsConfig.getChildren()[1];
	}
	
	/**
	 * Get service connector configuration(Config Element which describe : &lt;xc:serviceConnector/&gt;)
	 * @return service connector configuration(Config Element which describe : &lt;xc:serviceConnector/&gt;)
	 */
	public IConfigElement getServiceConectorConfig(){
		return xcConnectorsConfig.getChildren()[2];
	}
	
	/**
	 * Get adaptation connector configuration(Config Element which describe : &lt;xc:adaptationConnector/&gt;)
	 * @return adaptation connector configuration(Config Element which describe : &lt;xc:adaptationConnector/&gt;)
	 */
	public IConfigElement getAdaptationConectorConfig(){
		return xcConnectorsConfig.getChildren()[3];
	}

	/**
	 * Get container description
	 * @return container description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get container version
	 * @return container version
	 */
	public String getVersion() {
		return version;
	}
	
	/**
	 * Get Config Element which describe service deployment
	 * @return Config Element which describe service deployment
	 */
	public IConfigElement getDeploymentConfig() {
		return deploymentConfig;
	}
}
