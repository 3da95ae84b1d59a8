package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

/**
 * implement InOut MEP Provider.
 * 
 */
public abstract class AbstractInOutProvider extends AbstractProvider {

}
