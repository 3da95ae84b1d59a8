/*
 * Declares add, Hello and increace as Metaset-in, Metaset-out entry points matching ITest's
 * operations, plus a static ITest field; the constructor and each of those methods throw
 * java.lang.Error with a fixed message instead of returning.
 */
package garderel;

import org.beltavex.metaset.Metaset;

/**
 * 这个服务的映射类是放置客户调用时的输入输出解析的类
 */
public class ITestMapping
{
    /**
     * 单例
     */
    private static ITest instance ;
    public ITestMapping(){
        throw new java.lang.Error("无法解析的编译问题：\n"
                + "	"
                + "不能实例化类型 ITest，这是因为它不是一个具体类"
                + "\n");
    }
    public Metaset add (Metaset parametors){
        throw new java.lang.Error("无法解析的编译问题：\n");
        }

    public Metaset Hello (Metaset parametors){
        throw new java.lang.Error("无法解析的编译问题：\n");
        }

    public Metaset increace (Metaset parametors){
        throw new java.lang.Error("无法解析的编译问题：\n");
        }

    }
