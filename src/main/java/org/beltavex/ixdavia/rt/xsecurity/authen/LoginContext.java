/*
 * Holds one login attempt's state (a Subject, the candidate AuthenProcessor modules, the client
 * public key and the resulting id) and hands itself to each module. login and logout try the
 * modules in array order and stop at the first one that succeeds, so the array order sets
 * priority. Set the modules and public key before calling login.
 */
package org.beltavex.ixdavia.rt.xsecurity.authen;

import javax.security.auth.Subject;

import org.beltavex.ixdavia.rt.xsecurity.exception.LoginException;

/**
 * 认证上下文
 */
public class LoginContext {

    /** 身份信息 */
    private Subject subject = new Subject();

    /**
     * Null means no modules, so login and logout both return false.
     */
    private org.beltavex.ixdavia.rt.xsecurity.authen.AuthenProcessor[] loginModules = null;

    private String id;
    private String clientAsymPubKey;//客户端公钥

    /**
     * 认证
     * @return 成功: true 失败: false
     */
    public boolean login() throws org.beltavex.ixdavia.rt.xsecurity.exception.LoginException, Exception {
        // Null entries are skipped, and an exception from a module stops the loop and propagates.
        // With [null, A failing, B succeeding], id becomes B.getId().
        if (loginModules != null) {
            for (int i = 0; i < loginModules.length; i++) {
                if (loginModules[i] != null && loginModules[i].login(this)) {
                    // Only a successful login sets id; a failed login leaves any earlier value.
                    this.id = loginModules[i].getId();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取身份信息
     * @return 身份信息
     */
    public Subject getSubject() {
        return subject;
    }

    /**
     * 登出
     * @return 成功: true 失败: false
     */
    public boolean logout() throws org.beltavex.ixdavia.rt.xsecurity.exception.LoginException {
        if (loginModules != null) {
            for (int i = 0; i < loginModules.length; i++) {
                // Stops at the first module whose logout returns true, and leaves id as it was.
                if (loginModules[i] != null && loginModules[i].logout(this)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setLoginModules(AuthenProcessor[] loginModules) {
        this.loginModules = loginModules;
    }

    public AuthenProcessor[] getLoginModules() {
        return loginModules;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientAsymPubKey() {
        return clientAsymPubKey;
    }

    public void setClientAsymPubKey(String clientAsymPubKey) {
        this.clientAsymPubKey = clientAsymPubKey;
    }
}
