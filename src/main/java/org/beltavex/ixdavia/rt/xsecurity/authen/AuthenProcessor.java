package org.beltavex.ixdavia.rt.xsecurity.authen;

import org.beltavex.ixdavia.rt.xsecurity.exception.LoginException;

/**
 * LoginContext tries implementations in array order. The first one whose login returns true
 * supplies the context id through getId.
 */
public interface AuthenProcessor {

    /** 身份ID */
    public static final String id = "";


    /**
     * 认证接口
     * @param loginContext 认证上下文
     * @return 成功: true 失败: false
     */
    boolean login(LoginContext loginContext) throws org.beltavex.ixdavia.rt.xsecurity.exception.LoginException, Exception;

    /**
     * 登出接口
     * @param loginContext 认证上下文
     * @return 成功: true 失败: false
     */
    boolean logout(LoginContext loginContext) throws org.beltavex.ixdavia.rt.xsecurity.exception.LoginException;

    String getId();

}
