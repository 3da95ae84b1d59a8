/*
 * Turns request messages built as Metaset trees into calls on one SystemInfo object, and wraps
 * each answer in a new Metaset response tree. A handler reads the request's child nodes by
 * position as its arguments, parses an argument with Integer.parseInt where its SystemInfo call
 * takes an int, and then calls the SystemInfo method of the same name. The result is turned into
 * text and set as the value of one child node named after the operation plus "Return", which
 * carries an xsi:type attribute naming an XML Schema type. That child is added under a node named
 * after the operation plus "Response", and that node is returned. The SystemInfo is static and so
 * shared by every instance of this class, while each instance builds its nodes through its own
 * MetasetBuilder. The handlers store nothing between calls, so they can be called in any order
 * once an instance exists.
 */
package org.beltavex.ws.manage;

import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

/**
 * Each public handler takes the request Metaset and returns a fresh response Metaset. The node
 * names inside each handler are string literals, separate from the method name, so when a handler
 * is added or renamed its two names must be kept in step by hand.
 */
public class SystemInfoMapping {
    /**
     * Created once when the class is loaded and shared by every SystemInfoMapping object and every
     * thread that calls into them, so whatever state SystemInfo keeps is seen by all callers;
     * nothing in this class synchronizes calls on it.
     */
    private static SystemInfo instance = new SystemInfo();
    /**
     * Per-instance source of response nodes and attributes; it is assigned only in the constructor
     * and never replaced afterwards.
     */
    private MetasetBuilder metBuilder;

    /**
     * Every handler dereferences metBuilder, so the builder has to be obtained here, through the
     * factory's newInstance and then newMetasetBuilder, before any handler can run.
     */
    public SystemInfoMapping() {
        metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();
    }

    /**
     * Reads the first two child nodes of the request as plain strings, in the order getChildrens
     * returns them, and passes them unchanged to SystemInfo.getOperation. With fewer than two
     * children, List.get throws IndexOutOfBoundsException before SystemInfo is called.
     */
    public Metaset getOperation(Metaset msg) {
        // Arguments are matched only by position, never by node name, in every handler of this
        // class. A caller that sends the same nodes in another order gets the values swapped
        // without any error.
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        // The String result is turned into text below with "" +, so a null result becomes the
        // four-letter text "null" in the response rather than an empty value.
        String getOperationReturn = instance.getOperation(para1Str, para2Str);
        // The wrapper is named for the operation plus "Response", and its single child for the
        // operation plus "Return". The child's attribute uses a QName with an empty namespace URI,
        // local part "type" and prefix "xsi", so it reads as xsi:type with the schema type name as
        // its value.
        Metaset res = metBuilder.newMetaset("getOperationResponse");
        Metaset returnSS = metBuilder.newMetaset("getOperationReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getOperationReturn);
        res.addChildren(returnSS);
        return res;

    }

    /**
     * Takes one argument, which must be decimal integer text. Integer.parseInt turns "1024" into
     * 1024 but throws NumberFormatException on text such as "1k", " 1024" (a leading space) or a
     * null value, so a bad argument fails the handler before SystemInfo.getJVMTotalM runs.
     */
    public Metaset getJVMTotalM(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        int para1Int = Integer.parseInt(((Metaset) paras.get(0)).getValue());
        String getJVMTotalMReturn = instance.getJVMTotalM(para1Int);
        Metaset res = metBuilder.newMetaset("getJVMTotalMResponse");
        Metaset returnSS = metBuilder.newMetaset("getJVMTotalMReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getJVMTotalMReturn);
        res.addChildren(returnSS);
        return res;

    }

    /**
     * Uses the same integer argument rule as getJVMTotalM. Text beyond the int range, such as
     * "3000000000", is rejected by Integer.parseInt with NumberFormatException rather than
     * wrapping to a negative number.
     */
    public Metaset getJVMMaxM(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        int para1Int = Integer.parseInt(((Metaset) paras.get(0)).getValue());
        String getJVMMaxMReturn = instance.getJVMMaxM(para1Int);
        Metaset res = metBuilder.newMetaset("getJVMMaxMResponse");
        Metaset returnSS = metBuilder.newMetaset("getJVMMaxMReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getJVMMaxMReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Integer.parseInt accepts a leading sign, so "-1" and "+8" reach SystemInfo.getJVMFreeM as -1
     * and 8. No range check is made here; any limits are up to SystemInfo.
     */
    public Metaset getJVMFreeM(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        int para1Int = Integer.parseInt(((Metaset) paras.get(0)).getValue());
        String getJVMFreeMReturn = instance.getJVMFreeM(para1Int);
        Metaset res = metBuilder.newMetaset("getJVMFreeMResponse");
        Metaset returnSS = metBuilder.newMetaset("getJVMFreeMReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getJVMFreeMReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Takes two string arguments from child positions 0 and 1 and passes them in that order. Any
     * further children are read by neither this handler nor SystemInfo.
     */
    public Metaset getObjectPoolSize(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        String getObjectPoolSizeReturn = instance.getObjectPoolSize(para1Str, para2Str);
        Metaset res = metBuilder.newMetaset("getObjectPoolSizeResponse");
        Metaset returnSS = metBuilder.newMetaset("getObjectPoolSizeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getObjectPoolSizeReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Reads the same two positional strings as getObjectPoolSize and returns SystemInfo's String
     * answer under an xsd:string tag.
     */
    public Metaset getObjectPoolMaxSize(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        String getObjectPoolMaxSizeReturn = instance.getObjectPoolMaxSize(para1Str, para2Str);
        Metaset res = metBuilder.newMetaset("getObjectPoolMaxSizeResponse");
        Metaset returnSS = metBuilder.newMetaset("getObjectPoolMaxSizeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getObjectPoolMaxSizeReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Needs at least three children: the first two are read as text and the third as an int. For
     * children with the values "a", "b" and "25", SystemInfo.setObjectPoolMaxSize receives ("a",
     * "b", 25).
     */
    public Metaset setObjectPoolMaxSize(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        // Parsed last, after both strings are read but still before SystemInfo is called, so a
        // NumberFormatException here means the setter was never invoked.
        int para3Int = Integer.parseInt(((Metaset) paras.get(2)).getValue());
        String setObjectPoolMaxSizeReturn = instance.setObjectPoolMaxSize(para1Str, para2Str, para3Int);
        Metaset res = metBuilder.newMetaset("setObjectPoolMaxSizeResponse");
        Metaset returnSS = metBuilder.newMetaset("setObjectPoolMaxSizeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + setObjectPoolMaxSizeReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * The request is never read, so this handler answers the same way whatever the request holds.
     * It does not even dereference msg, so a null request does not fail here.
     */
    public Metaset getAllObjectPoolName(Metaset msg) {
        String getAllObjectPoolNameReturn = instance.getAllObjectPoolName();
        Metaset res = metBuilder.newMetaset("getAllObjectPoolNameResponse");
        Metaset returnSS = metBuilder.newMetaset("getAllObjectPoolNameReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getAllObjectPoolNameReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * One string argument: only child 0 is read. A request with no children throws
     * IndexOutOfBoundsException from List.get.
     */
    public Metaset getTPActiveCount(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String getTPActiveCountReturn = instance.getTPActiveCount(para1Str);
        Metaset res = metBuilder.newMetaset("getTPActiveCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getTPActiveCountReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getTPActiveCountReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Child 0 is passed without trimming or validation, so "pool1" and " pool1" reach SystemInfo
     * as different strings. Any checking is left to SystemInfo.getTPCompletedTaskCount.
     */
    public Metaset getTPCompletedTaskCount(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String getTPCompletedTaskCountReturn = instance.getTPCompletedTaskCount(para1Str);
        Metaset res = metBuilder.newMetaset("getTPCompletedTaskCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getTPCompletedTaskCountReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getTPCompletedTaskCountReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * SystemInfo returns the size already formatted as a String, so it is tagged xsd:string here
     * rather than xsd:int, and the text is set as the value without reformatting.
     */
    public Metaset getTPCorePoolSize(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String getTPCorePoolSizeReturn = instance.getTPCorePoolSize(para1Str);
        Metaset res = metBuilder.newMetaset("getTPCorePoolSizeResponse");
        Metaset returnSS = metBuilder.newMetaset("getTPCorePoolSizeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getTPCorePoolSizeReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Same one-argument shape as the other handlers in this group. The SystemInfo text becomes the
     * Return node's value unchanged.
     */
    public Metaset getTPMaximumPoolSize(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String getTPMaximumPoolSizeReturn = instance.getTPMaximumPoolSize(para1Str);
        Metaset res = metBuilder.newMetaset("getTPMaximumPoolSizeResponse");
        Metaset returnSS = metBuilder.newMetaset("getTPMaximumPoolSizeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getTPMaximumPoolSizeReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * A missing child 0 fails in List.get before SystemInfo.getTPPoolSize is reached, and such a
     * failure produces no response node at all.
     */
    public Metaset getTPPoolSize(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String getTPPoolSizeReturn = instance.getTPPoolSize(para1Str);
        Metaset res = metBuilder.newMetaset("getTPPoolSizeResponse");
        Metaset returnSS = metBuilder.newMetaset("getTPPoolSizeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getTPPoolSizeReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * The response node names match the method name letter for letter,
     * getTPCurrentTreadCountResponse and getTPCurrentTreadCountReturn, so a client that matches on
     * names must use this exact spelling.
     */
    public Metaset getTPCurrentTreadCount(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String getTPCurrentTreadCountReturn = instance.getTPCurrentTreadCount(para1Str);
        Metaset res = metBuilder.newMetaset("getTPCurrentTreadCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getTPCurrentTreadCountReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getTPCurrentTreadCountReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Needs no request content. The result goes through "" +, so an empty String from SystemInfo
     * gives an empty value, while null gives "null".
     */
    public Metaset getConfigFile(Metaset msg) {
        String getConfigFileReturn = instance.getConfigFile();
        Metaset res = metBuilder.newMetaset("getConfigFileResponse");
        Metaset returnSS = metBuilder.newMetaset("getConfigFileReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getConfigFileReturn);
        res.addChildren(returnSS);
        return res;
    }

    public Metaset getConfigInfo(Metaset msg) {
        String getConfigInfoReturn = instance.getConfigInfo();
        Metaset res = metBuilder.newMetaset("getConfigInfoResponse");
        Metaset returnSS = metBuilder.newMetaset("getConfigInfoReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getConfigInfoReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * The single argument text is handed to SystemInfo.setConfigFile as it is, and the String that
     * call returns is sent back. This handler itself keeps nothing.
     */
    public Metaset setConfigFile(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String setConfigFileReturn = instance.setConfigFile(para1Str);
        Metaset res = metBuilder.newMetaset("setConfigFileResponse");
        Metaset returnSS = metBuilder.newMetaset("setConfigFileReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + setConfigFileReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Same one-argument pattern as setConfigFile. If the request has no child nodes, the
     * SystemInfo setter is never reached, because List.get(0) throws first.
     */
    public Metaset setConfigInfo(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();

        String setConfigInfoReturn = instance.setConfigInfo(para1Str);
        Metaset res = metBuilder.newMetaset("setConfigInfoResponse");
        Metaset returnSS = metBuilder.newMetaset("setConfigInfoReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + setConfigInfoReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Takes no arguments; whatever String SystemInfo builds for the deployed services is returned
     * as one xsd:string value, and this handler adds no structure to it.
     */
    public Metaset getDeployedServices(Metaset msg) {
        String getDeployedServicesReturn = instance.getDeployedServices();
        Metaset res = metBuilder.newMetaset("getDeployedServicesResponse");
        Metaset returnSS = metBuilder.newMetaset("getDeployedServicesReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getDeployedServicesReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Two text arguments in child order 0 then 1: a request whose children hold "x" and "y" calls
     * SystemInfo.getWsdl("x", "y").
     */
    public Metaset getWsdl(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        String getWsdlReturn = instance.getWsdl(para1Str, para2Str);
        Metaset res = metBuilder.newMetaset("getWsdlResponse");
        Metaset returnSS = metBuilder.newMetaset("getWsdlReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getWsdlReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Same two-argument order as getWsdl; swapping the request's children swaps the arguments
     * SystemInfo.getWsdd sees.
     */
    public Metaset getWsdd(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        String getWsddReturn = instance.getWsdd(para1Str, para2Str);
        Metaset res = metBuilder.newMetaset("getWsddResponse");
        Metaset returnSS = metBuilder.newMetaset("getWsddReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getWsddReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Takes two text arguments. The result is a boolean, so "" + writes the text "true" or
     * "false", and the node is tagged xsd:boolean instead of xsd:string.
     */
    public Metaset deployService(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();

        boolean DeployServiceReturn = instance.deployService(para1Str, para2Str);
        Metaset res = metBuilder.newMetaset("deployServiceResponse");
        Metaset returnSS = metBuilder.newMetaset("deployServiceReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:boolean"));
        returnSS.setValue("" + DeployServiceReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * No arguments. Only the line layout differs from the handlers above; the response is built
     * the same way.
     */
    public Metaset getXContainerVersion(Metaset msg) {
        String getXContainerVersionReturn = instance.getXContainerVersion();
        Metaset res = metBuilder.newMetaset("getXContainerVersionResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getXContainerVersionReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getXContainerVersionReturn);
        res.addChildren(returnSS);
        return res;
    }
    public Metaset getXContainerName(Metaset msg) {
        String getXContainerNameReturn = instance.getXContainerName();
        Metaset res = metBuilder.newMetaset("getXContainerNameResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getXContainerNameReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getXContainerNameReturn);
        res.addChildren(returnSS);
        return res;
    }
    public Metaset getXContainerDescription(Metaset msg) {
        String getXContainerDescriptionReturn = instance.getXContainerDescription();
        Metaset res = metBuilder.newMetaset("getXContainerDescriptionResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getXContainerDescriptionReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getXContainerDescriptionReturn);
        res.addChildren(returnSS);
        return res;
    }
    public Metaset getXContainerStartupTime(Metaset msg) {
        String getXContainerStartupTimeReturn = instance.getXContainerStartupTime();
        Metaset res = metBuilder.newMetaset("getXContainerStartupTimeResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getXContainerStartupTimeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getXContainerStartupTimeReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * No arguments. The boolean outcome of SystemInfo.startDeployServiceNow is written as "true"
     * or "false" under an xsd:boolean tag.
     */
    public Metaset startDeployServiceNow(Metaset msg) {
        boolean startDeployServiceNowReturn = instance.startDeployServiceNow();
        Metaset res = metBuilder.newMetaset("startDeployServiceNowResponse");
        Metaset returnSS = metBuilder
                .newMetaset("startDeployServiceNowReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:boolean"));
        returnSS.setValue("" + startDeployServiceNowReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * int result: "" + gives plain decimal text with a leading minus sign for negative values, so
     * 7 becomes "7" and -1 becomes "-1", under the xsd:int tag.
     */
    public Metaset getDeployedServiceNum(Metaset msg) {
        int getDeployedServiceNumReturn = instance.getDeployedServiceNum();
        Metaset res = metBuilder.newMetaset("getDeployedServiceNumResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getDeployedServiceNumReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:int"));
        returnSS.setValue("" + getDeployedServiceNumReturn);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Same int-to-text path as getDeployedServiceNum; no request content is needed.
     */
    public Metaset getRunningServiceNum(Metaset msg) {
        int getRunningServiceNumReturn = instance.getRunningServiceNum();
        Metaset res = metBuilder.newMetaset("getRunningServiceNumResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getRunningServiceNumReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:int"));
        returnSS.setValue("" + getRunningServiceNumReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * The count from SystemInfo is written in decimal with no grouping, so 12000 becomes "12000".
     */
    public Metaset getProcessedServiceNum(Metaset msg) {
        int getProcessedServiceNumReturn = instance.getProcessedServiceNum();
        Metaset res = metBuilder.newMetaset("getProcessedServiceNumResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getProcessedServiceNumReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:int"));
        returnSS.setValue("" + getProcessedServiceNumReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * No arguments; an int count tagged xsd:int, like the other counters just above.
     */
    public Metaset getErrorInvokeNum(Metaset msg) {
        int getErrorInvokeNumReturn = instance.getErrorInvokeNum();
        Metaset res = metBuilder.newMetaset("getErrorInvokeNumResponse");
        Metaset returnSS = metBuilder
                .newMetaset("getErrorInvokeNumReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:int"));
        returnSS.setValue("" + getErrorInvokeNumReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * Two text arguments as in deployService, at positions 0 and 1. The boolean answer is written
     * as "true" or "false".
     */
    public Metaset undeployService(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();

        boolean undeployServiceReturn = instance.undeployService(para1Str, para2Str);
        Metaset res = metBuilder.newMetaset("undeployServiceResponse");
        Metaset returnSS = metBuilder.newMetaset("undeployServiceReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:boolean"));
        returnSS.setValue("" + undeployServiceReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * One text argument and a boolean answer. Because nothing is parsed, any text, including an
     * empty string, reaches SystemInfo.stopService.
     */
    public Metaset stopService(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        boolean stopServiceReturn = instance.stopService(para1Str);
        Metaset res = metBuilder.newMetaset("stopServiceResponse");
        Metaset returnSS = metBuilder.newMetaset("stopServiceReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:boolean"));
        returnSS.setValue("" + stopServiceReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * Mirrors stopService: child 0 as text in, "true" or "false" out under xsd:boolean.
     */
    public Metaset startService(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        boolean startServiceReturn = instance.startService(para1Str);
        Metaset res = metBuilder.newMetaset("startServiceResponse");
        Metaset returnSS = metBuilder.newMetaset("startServiceReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:boolean"));
        returnSS.setValue("" + startServiceReturn);
        res.addChildren(returnSS);
        return res;
    }
    /**
     * One text argument; the status comes back as whatever String SystemInfo returns, tagged
     * xsd:string.
     */
    public Metaset getServiceStatus(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String getServiceStatusReturn = instance.getServiceStatus(para1Str);
        Metaset res = metBuilder.newMetaset("getServiceStatusResponse");
        Metaset returnSS = metBuilder.newMetaset("getServiceStatusReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + getServiceStatusReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * long result: "" + writes every digit with no grouping or suffix, so 5000000000 becomes
     * "5000000000", a value too large for an int but kept intact as a long.
     */
    public Metaset getAcceptedCount(Metaset msg) {
        long getAcceptedCountReturn = instance.getAcceptedCount();
        Metaset res = metBuilder.newMetaset("getAcceptedCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getAcceptedCountReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getAcceptedCountReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * double result: "" + uses Double.toString, so 2.5 becomes "2.5", 3 becomes "3.0", and values
     * of 10000000 or more switch to exponent form, for example 12345678.0 becomes "1.2345678E7";
     * NaN and infinity come out as "NaN" and "Infinity".
     */
    public Metaset getAvgReceiveSpeed(Metaset msg) {
        double getAvgReceiveSpeedReturn = instance.getAvgReceiveSpeed();
        Metaset res = metBuilder.newMetaset("getAvgReceiveSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getAvgReceiveSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getAvgReceiveSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Small values also switch to exponent form under Double.toString: anything below 0.001 is
     * written like 0.0005, which becomes "5.0E-4".
     */
    public Metaset getAvgSendSpeed(Metaset msg) {
        double getAvgSendSpeedReturn = instance.getAvgSendSpeed();
        Metaset res = metBuilder.newMetaset("getAvgSendSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getAvgSendSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getAvgSendSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same double-to-text path as getAvgReceiveSpeed; a zero rate is written as "0.0", not "0".
     */
    public Metaset getReceiveSpeed(Metaset msg) {
        double getReceiveSpeedReturn = instance.getReceiveSpeed();
        Metaset res = metBuilder.newMetaset("getReceiveSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getReceiveSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getReceiveSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * No arguments; a double written through Double.toString and tagged xsd:double.
     */
    public Metaset getSendSpeed(Metaset msg) {
        double getSendSpeedReturn = instance.getSendSpeed();
        Metaset res = metBuilder.newMetaset("getSendSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getSendSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getSendSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * long result written as bare decimal digits; no unit is added, so the caller must already
     * know the unit SystemInfo uses.
     */
    public Metaset getElapsedTime(Metaset msg) {
        long getElapsedTimeReturn = instance.getElapsedTime();
        Metaset res = metBuilder.newMetaset("getElapsedTimeResponse");
        Metaset returnSS = metBuilder.newMetaset("getElapsedTimeReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getElapsedTimeReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * A long byte count in plain digits, for example 1048576 stays "1048576", with no conversion
     * to larger units.
     */
    public Metaset getReceivedBytes(Metaset msg) {
        long getReceivedBytesReturn = instance.getReceivedBytes();
        Metaset res = metBuilder.newMetaset("getReceivedBytesResponse");
        Metaset returnSS = metBuilder.newMetaset("getReceivedBytesReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getReceivedBytesReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same long-to-text path as getReceivedBytes.
     */
    public Metaset getSentBytes(Metaset msg) {
        long getSentBytesReturn = instance.getSentBytes();
        Metaset res = metBuilder.newMetaset("getSentBytesResponse");
        Metaset returnSS = metBuilder.newMetaset("getSentBytesReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getSentBytesReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * No arguments; the boolean from SystemInfo.isAvailable becomes "true" or "false" under
     * xsd:boolean.
     */
    public Metaset isAvailable(Metaset msg) {
        boolean isAvailableReturn = instance.isAvailable();
        Metaset res = metBuilder.newMetaset("isAvailableResponse");
        Metaset returnSS = metBuilder.newMetaset("isAvailableReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:boolean"));
        returnSS.setValue("" + isAvailableReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same boolean path as isAvailable, for SystemInfo.isThroughputStatisticAvailable.
     */
    public Metaset isThroughputStatisticAvailable(Metaset msg) {
        boolean isThroughputStatisticAvailableReturn = instance.isThroughputStatisticAvailable();
        Metaset res = metBuilder.newMetaset("isThroughputStatisticAvailableResponse");
        Metaset returnSS = metBuilder.newMetaset("isThroughputStatisticAvailableReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:boolean"));
        returnSS.setValue("" + isThroughputStatisticAvailableReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * long result under xsd:long, written as plain digits.
     */
    public Metaset getLargestManagedSocketCount(Metaset msg) {
        long getLargestManagedSocketCountReturn = instance.getLargestManagedSocketCount();
        Metaset res = metBuilder.newMetaset("getLargestManagedSocketCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getLargestManagedSocketCountReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getLargestManagedSocketCountReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same long path as getLargestManagedSocketCount.
     */
    public Metaset getManagedSocketCount(Metaset msg) {
        long getManagedSocketCountReturn = instance.getManagedSocketCount();
        Metaset res = metBuilder.newMetaset("getManagedSocketCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getManagedSocketCountReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getManagedSocketCountReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * int result under xsd:int; a value of 60 is written as "60".
     */
    public Metaset getThroughputCalculationInterval(Metaset msg) {
        int getThroughputCalculationIntervalReturn = instance.getThroughputCalculationInterval();
        Metaset res = metBuilder.newMetaset("getThroughputCalculationIntervalResponse");
        Metaset returnSS = metBuilder.newMetaset("getThroughputCalculationIntervalReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:int"));
        returnSS.setValue("" + getThroughputCalculationIntervalReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * One integer argument, parsed with Integer.parseInt under the same rules as getJVMTotalM, so
     * "30" reaches SystemInfo as 30 and "30s" throws NumberFormatException before the setter runs.
     * The boolean the setter returns is written as "true" or "false".
     */
    public Metaset setThroughputCalculationInterval(Metaset msg) {
        List paras = msg.filter(".\\*").getChildrens();
        int para1Int = Integer.parseInt(((Metaset) paras.get(0)).getValue());
        boolean setThroughputCalculationIntervalReturn = instance.setThroughputCalculationInterval(para1Int);
        Metaset res = metBuilder.newMetaset("setThroughputCalculationIntervalResponse");
        Metaset returnSS = metBuilder.newMetaset("setThroughputCalculationIntervalReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + setThroughputCalculationIntervalReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * No arguments; a double written by Double.toString.
     */
    public Metaset getMessageReceiveSpeed(Metaset msg) {
        double getMessageReceiveSpeedReturn = instance.getMessageReceiveSpeed();
        Metaset res = metBuilder.newMetaset("getMessageReceiveSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getMessageReceiveSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getMessageReceiveSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same double path; the largest rate of 1.5E7 would appear as the text "1.5E7", not
     * "15000000".
     */
    public Metaset getLargestReceiveSpeed(Metaset msg) {
        double getLargestReceiveSpeedReturn = instance.getLargestReceiveSpeed();
        Metaset res = metBuilder.newMetaset("getLargestReceiveSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getLargestReceiveSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getLargestReceiveSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * No arguments; a double tagged xsd:double.
     */
    public Metaset getAvgMessageReceiveSpeed(Metaset msg) {
        double getAvgMessageReceiveSpeedReturn = instance.getAvgMessageReceiveSpeed();
        Metaset res = metBuilder.newMetaset("getAvgMessageReceiveSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getAvgMessageReceiveSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getAvgMessageReceiveSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    public Metaset getLargestMessageReceiveSpeed(Metaset msg) {
        double getLargestMessageReceiveSpeedReturn = instance.getLargestMessageReceiveSpeed();
        Metaset res = metBuilder.newMetaset("getLargestMessageReceiveSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getLargestMessageReceiveSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getLargestMessageReceiveSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same double-to-text path as the other speed handlers.
     */
    public Metaset getSendMessageSpeed(Metaset msg) {
        double getSendMessageSpeedReturn = instance.getSendMessageSpeed();
        Metaset res = metBuilder.newMetaset("getSendMessageSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getSendMessageSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getSendMessageSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    public Metaset getLargestSendSpeed(Metaset msg) {
        double getLargestSendSpeedReturn = instance.getLargestSendSpeed();
        Metaset res = metBuilder.newMetaset("getLargestSendSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getLargestSendSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getLargestSendSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    public Metaset getAvgMessageSendSpeed(Metaset msg) {
        double getAvgMessageSendSpeedReturn = instance.getAvgMessageSendSpeed();
        Metaset res = metBuilder.newMetaset("getAvgMessageSendSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getAvgMessageSendSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getAvgMessageSendSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Last of the double-valued speed handlers; the request is ignored.
     */
    public Metaset getLargestMessageSendSpeed(Metaset msg) {
        double getLargestMessageSendSpeedReturn = instance.getLargestMessageSendSpeed();
        Metaset res = metBuilder.newMetaset("getLargestMessageSendSpeedResponse");
        Metaset returnSS = metBuilder.newMetaset("getLargestMessageSendSpeedReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:double"));
        returnSS.setValue("" + getLargestMessageSendSpeedReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * The value is written as a bare count of milliseconds, for example 1000 stays "1000"; no date
     * formatting is done here.
     */
    public Metaset getStartTimeInMillis(Metaset msg) {
        long getStartTimeInMillisReturn = instance.getStartTimeInMillis();
        Metaset res = metBuilder.newMetaset("getStartTimeInMillisResponse");
        Metaset returnSS = metBuilder.newMetaset("getStartTimeInMillisReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getStartTimeInMillisReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * long message count in plain digits, tagged xsd:long.
     */
    public Metaset getReceivedMessages(Metaset msg) {
        long getReceivedMessagesReturn = instance.getReceivedMessages();
        Metaset res = metBuilder.newMetaset("getReceivedMessagesResponse");
        Metaset returnSS = metBuilder.newMetaset("getReceivedMessagesReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getReceivedMessagesReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same long path as getReceivedMessages.
     */
    public Metaset getSentMessages(Metaset msg) {
        long getSentMessagesReturn = instance.getSentMessages();
        Metaset res = metBuilder.newMetaset("getSentMessagesResponse");
        Metaset returnSS = metBuilder.newMetaset("getSentMessagesReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:long"));
        returnSS.setValue("" + getSentMessagesReturn);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * The parameter is named message here rather than msg, but it is still not read.
     */
    public Metaset getEngineInfo(Metaset message) {
        String result = instance.getEngineInfo();
        Metaset res = metBuilder.newMetaset("getEngineInfoResponse");
        Metaset returnSS = metBuilder.newMetaset("getEngineInfoReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * No arguments; SystemInfo's String result goes through "" +, so null becomes "null".
     */
    public Metaset getEngineHistoryInfo(Metaset message) {
        String result = instance.getEngineHistoryInfo();
        Metaset res = metBuilder.newMetaset("getEngineHistoryInfoResponse");
        Metaset returnSS = metBuilder.newMetaset("getEngineHistoryInfoReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * One text argument from child 0, passed to SystemInfo.UnDeployInstance; the String it returns
     * is tagged xsd:string.
     */
    public Metaset UnDeployInstance(Metaset message) {
        List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.UnDeployInstance(para1Str);
        Metaset res = metBuilder.newMetaset("UnDeployInstanceResponse");
        Metaset returnSS = metBuilder.newMetaset("UnDeployInstanceReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Two text arguments, children 0 then 1; a request missing the second child throws
     * IndexOutOfBoundsException before anything is deployed.
     */
    public Metaset DeployInstance(Metaset message) {
        List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        String result = instance.DeployInstance(para1Str,para2Str);
        Metaset res = metBuilder.newMetaset("DeployInstanceResponse");
        Metaset returnSS = metBuilder.newMetaset("DeployInstanceReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * No arguments; the list comes back as a single String value with no structure added by this
     * handler.
     */
    public Metaset getDeployedInstances(Metaset message) {
        String result = instance.getDeployedInstances();
        Metaset res = metBuilder.newMetaset("getDeployedInstancesResponse");
        Metaset returnSS = metBuilder.newMetaset("getDeployedInstancesReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * No arguments; the SystemInfo text becomes one xsd:string value.
     */
    public Metaset getDeploymentUnitInfo(Metaset message) {
        String result = instance.getDeploymentUnitInfo();
        Metaset res = metBuilder.newMetaset("getDeploymentUnitInfoResponse");
        Metaset returnSS = metBuilder.newMetaset("getDeploymentUnitInfoReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * One text argument used as the lookup key for SystemInfo.getDeploymentUnitInfobyId.
     */
    public Metaset getDeploymentUnitInfobyId(Metaset message) {
        List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.getDeploymentUnitInfobyId(para1Str);
        Metaset res = metBuilder.newMetaset("getDeploymentUnitInfobyIdResponse");
        Metaset returnSS = metBuilder.newMetaset("getDeploymentUnitInfobyIdReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * From here the result is passed to setValue directly, without "" +, so a null result reaches
     * setValue as null instead of the text "null", and what the node then holds depends on
     * Metaset.
     */
    public Metaset getBpel(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String name = ((Metaset) childs.get(0)).getValue();
        String result = instance.getBpel(name);
        Metaset res = metBuilder.newMetaset("getBpelResponse");
        Metaset returnSS = metBuilder.newMetaset("getBpelReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;

    }
    /**
     * Distinct from getWsdl above: this handler takes a single argument and calls
     * SystemInfo.getWSDL, while getWsdl takes two. Java method names are case sensitive, so both
     * exist side by side and a caller must use the exact case.
     */
    public Metaset getWSDL(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String name = ((Metaset) childs.get(0)).getValue();
        String result = instance.getWSDL(name);
        Metaset res = metBuilder.newMetaset("getWSDLResponse");
        Metaset returnSS = metBuilder.newMetaset("getWSDLReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;

    }

    /**
     * One text argument and a direct setValue of the result, like getBpel.
     */
    public Metaset getPDD(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String name = ((Metaset) childs.get(0)).getValue();
        String result = instance.getPDD(name);
        Metaset res = metBuilder.newMetaset("getPDDResponse");
        Metaset returnSS = metBuilder.newMetaset("getPDDReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;

    }

    /**
     * Same one-argument, direct-setValue shape as getPDD.
     */
    public Metaset getWFWsdd(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String name = ((Metaset) childs.get(0)).getValue();
        String result = instance.getWFWsdd(name);
        Metaset res = metBuilder.newMetaset("getWFWsddResponse");
        Metaset returnSS = metBuilder.newMetaset("getWFWsddReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;

    }

    /**
     * The single argument is read into a variable named id and passed as text, unparsed.
     */
    public Metaset getPartnerLinks(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String id = ((Metaset) childs.get(0)).getValue();
        String result = instance.getPartnerLinks(id);
        Metaset res = metBuilder.newMetaset("getPartnerLinksResponse");
        Metaset returnSS = metBuilder.newMetaset("getPartnerLinksReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * One text argument; the result is set without "" +, so null is not turned into "null".
     */
    public Metaset getInstanceUnits(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String id = ((Metaset) childs.get(0)).getValue();
        String result = instance.getInstanceUnits(id);
        Metaset res = metBuilder.newMetaset("getInstanceUnitsResponse");
        Metaset returnSS = metBuilder.newMetaset("getInstanceUnitsReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Takes no arguments yet still uses direct setValue, so an empty or null result is passed on
     * unchanged.
     */
    public Metaset getAllInstanceUnits(Metaset message) {
        String result = instance.getAllInstanceUnits();
        Metaset res = metBuilder.newMetaset("getAllInstanceUnitsResponse");
        Metaset returnSS = metBuilder.newMetaset("getAllInstanceUnitsReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * One text argument, direct setValue.
     */
    public Metaset getInstanceUnitsbyId(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String id = ((Metaset) childs.get(0)).getValue();
        String result = instance.getInstanceUnitsbyId(id);
        Metaset res = metBuilder.newMetaset("getInstanceUnitsbyIdResponse");
        Metaset returnSS = metBuilder.newMetaset("getInstanceUnitsbyIdReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * Same one-argument, direct-setValue shape as getInstanceUnitsbyId.
     */
    public Metaset getHistoryInstanceUnits(Metaset message) {
        List childs = message.filter(".\\*").getChildrens();
        String id = ((Metaset) childs.get(0)).getValue();
        String result = instance.getHistoryInstanceUnits(id);
        Metaset res = metBuilder.newMetaset("getHistoryInstanceUnitsResponse");
        Metaset returnSS = metBuilder.newMetaset("getHistoryInstanceUnitsReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;
    }

    /**
     * SystemInfo returns the count as a String, so it is tagged xsd:string rather than xsd:int and
     * set without conversion.
     */
    public Metaset getHistoryInstanceCount(Metaset message) {
        String result = instance.getHistoryInstanceCount();
        Metaset res = metBuilder.newMetaset("getHistoryInstanceCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getHistoryInstanceCountReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue(result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Back to "" + conversion, so a null result becomes the text "null" again.
     */
    public Metaset getActiveInstance(Metaset message) {
        List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.getActiveInstance(para1Str);
        Metaset res = metBuilder.newMetaset("getActiveInstanceResponse");
        Metaset returnSS = metBuilder.newMetaset("getActiveInstanceReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * One text argument; the result goes through "" + as in getActiveInstance.
     */
    public Metaset getActivity(Metaset message) {
        List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.getActivity(para1Str);
        Metaset res = metBuilder.newMetaset("getActivityResponse");
        Metaset returnSS = metBuilder.newMetaset("getActivityReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same shape as getActivity.
     */
    public Metaset getHistoryActivity(Metaset message) {
        List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.getHistoryActivity(para1Str);
        Metaset res = metBuilder.newMetaset("getHistoryActivityResponse");
        Metaset returnSS = metBuilder.newMetaset("getHistoryActivityReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Each of the six handlers from here to SuspendtoTerminate takes one text argument and returns
     * SystemInfo's String result. This handler only forwards the argument, so which requests are
     * accepted is decided inside SystemInfo.
     */
    public Metaset ActivetoSuspend(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.ActivetoSuspend(para1Str);
        Metaset res = metBuilder.newMetaset("ActivetoSuspendResponse");
        Metaset returnSS = metBuilder.newMetaset("ActivetoSuspendReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * One text argument forwarded as is; the String reply is returned under xsd:string.
     */
    public Metaset SuspendtoActive(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.SuspendtoActive(para1Str);
        Metaset res = metBuilder.newMetaset("SuspendtoActiveResponse");
        Metaset returnSS = metBuilder.newMetaset("SuspendtoActiveReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    public Metaset RunningtoSuspend(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.RunningtoSuspend(para1Str);
        Metaset res = metBuilder.newMetaset("RunningtoSuspendResponse");
        Metaset returnSS = metBuilder.newMetaset("RunningtoSuspendReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Same single-argument forwarding as the handlers above.
     */
    public Metaset RunningtoTerminate(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.RunningtoTerminate(para1Str);
        Metaset res = metBuilder.newMetaset("RunningtoTerminateResponse");
        Metaset returnSS = metBuilder.newMetaset("RunningtoTerminateReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    public Metaset SuspendtoRunning(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.SuspendtoRunning(para1Str);
        Metaset res = metBuilder.newMetaset("SuspendtoRunningResponse");
        Metaset returnSS = metBuilder.newMetaset("SuspendtoRunningReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Last of the six single-argument handlers; a missing child 0 throws before SystemInfo is
     * called.
     */
    public Metaset SuspendtoTerminate(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String result = instance.SuspendtoTerminate(para1Str);
        Metaset res = metBuilder.newMetaset("SuspendtoTerminateResponse");
        Metaset returnSS = metBuilder.newMetaset("SuspendtoTerminateReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Needs at least four children, read in order. Children holding "a", "b", "c" and "d" give
     * ProcessStatistic("a", "b", "c", "d"). None of them is parsed, so numeric-looking text stays
     * text.
     */
    public Metaset ProcessStatistic(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        String para3Str = ((Metaset) paras.get(2)).getValue();
        String para4Str = ((Metaset) paras.get(3)).getValue();
        String result = instance.ProcessStatistic(para1Str, para2Str, para3Str, para4Str);
        Metaset res = metBuilder.newMetaset("ProcessStatisticResponse");
        Metaset returnSS = metBuilder.newMetaset("ProcessStatisticReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        return res;
    }
    
    /**
     * Needs at least three children, read in order and passed as text; a request with only two
     * children throws IndexOutOfBoundsException at paras.get(2).
     */
    public Metaset TypeStatistic(Metaset message) {
    	List paras = message.filter(".\\*").getChildrens();
        String para1Str = ((Metaset) paras.get(0)).getValue();
        String para2Str = ((Metaset) paras.get(1)).getValue();
        String para3Str = ((Metaset) paras.get(2)).getValue();
        String result = instance.TypeStatistic(para1Str, para2Str, para3Str);
        Metaset res = metBuilder.newMetaset("TypeStatisticResponse");
        Metaset returnSS = metBuilder.newMetaset("TypeStatisticReturn");
        returnSS.addAttribute(metBuilder.newAttribute(new QName("", "type",
                "xsi"), "xsd:string"));
        returnSS.setValue("" + result);
        res.addChildren(returnSS);
        
        return res;
    }
}
