package org.beltavex.ixdavia.rt.xcontainer.inf.module;

/**
 * 模块运行环境
 */
public class XcModuleEnvironment
{
}
