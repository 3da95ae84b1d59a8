/*
 * Finds the first deployment unit in a registry that declares a given partner link or variable.
 * Both methods scan the array from getAll in its order and stop at the first unit whose
 * getPartnerLink or getVariableDef lookup is non-null. They return null when no unit matches, and
 * with duplicate names the earlier unit in that order wins.
 */
package org.beltavex.ixdavia.engine.rt.aspect;

import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnitRegistry;

public class ThisProcess {
    public DeploymentUnit getDeploymentUnitByPartnerLink(DeploymentUnitRegistry deploymentUnitRegistry, String partnerLink) {
        DeploymentUnit martialDeploymentUnit = null;
        DeploymentUnit deploymentUnits[] = deploymentUnitRegistry.getAll();
        for(int i =0;i<deploymentUnits.length;i++) {
            if(deploymentUnits[i].getPartnerLink(partnerLink) != null) {
                martialDeploymentUnit = deploymentUnits[i];
                break;
            }
        }
        return martialDeploymentUnit;
    }
    
    public DeploymentUnit getDeploymentUnitByVariable(DeploymentUnitRegistry deploymentUnitRegistry, String variable) {
        DeploymentUnit martialDeploymentUnit = null;
        DeploymentUnit deploymentUnits[] = deploymentUnitRegistry.getAll();
        for(int i =0;i<deploymentUnits.length;i++) {
            if(deploymentUnits[i].getVariableDef(variable) != null) {
                martialDeploymentUnit = deploymentUnits[i];
                break;
            }
        }
        return martialDeploymentUnit;
    }
}
