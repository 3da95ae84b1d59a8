/*
 * Contract for a deployer that handles archives with one file extension. init supplies the
 * container environment, policy configurers and deployer settings, and must come before deploy and
 * unDeploy.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment.deployer;

import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.WSInfo;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyConfiger;

public interface IDeployer
{
    public void init(String extension,IContainerEnvironment containerEnv, IPolicyConfiger[] policyConfigers, IConfigElement deployerConfig);
    
    public void deploy(WSInfo wsFile) throws DeploymentException;
    
    /**
     * Removes what deploy registered, identified by the same string key deploy recorded it under.
     */
    public void unDeploy(String wsFileName) throws DeploymentException;
    
    public String getExtension();
}
