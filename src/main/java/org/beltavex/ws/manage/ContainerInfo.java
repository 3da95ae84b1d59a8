/*
 * Exposes container facts (version, name, description, startup time) and a trigger for the deploy
 * service as static calls. Each call delegates to one container-management object that is fetched
 * once when the class loads.
 */
package org.beltavex.ws.manage;

import org.beltavex.ixdavia.rt.xcontainer.management.IContainerManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;

public class ContainerInfo {

    /**
     * This is resolved during class initialization, so every static method below shares this
     * single reference.
     */
    private static IContainerManagement containerManagement = ManagementUtil.getInstance().getContainerManagement();
    public static String getXContainerVersion() {
        return containerManagement.getXContainerVersion();
    }
    
    public static String getName() {
        return containerManagement.getName();
    }
    
    public static String getDescription() {
        return containerManagement.getDescription();
    }

    public static String getStartupTime() {
        return containerManagement.getStartupTime();
    }

    public static void startDeployServiceNow() {
        containerManagement.startDeployServiceNow();
    }
}
