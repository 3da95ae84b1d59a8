package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

/**
 * implement InOnly MEP Provider.
 * 
 */
public abstract class AbstractInProvider extends AbstractProvider {

}
