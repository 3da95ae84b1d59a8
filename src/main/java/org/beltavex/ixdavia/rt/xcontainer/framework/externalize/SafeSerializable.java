package org.beltavex.ixdavia.rt.xcontainer.framework.externalize;

import java.io.Serializable;

/**
 * 签名完全外在化的接口
 */
public interface SafeSerializable extends Serializable {}
