/*
 * Turns request messages into calls on one shared SystemInfo object and wraps each result in a
 * reply message. Methods that take arguments read the argument texts by position from
 * msg.filter(".\\*").elements(). Texts for int parameters go through Integer.parseInt, and the
 * rest are passed on as strings. Each method then calls the SystemInfo method of the same name. It
 * builds a <name>Response element that holds one <name>Return element, which carries an xsi type
 * attribute and the result as its text. The SystemInfo is static, so every mapping object works on
 * the same one, while each object keeps its own builder.
 */
package org.beltavex.ws.manage;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Holds one public method per operation. Each takes the request message and returns a newly built
 * reply, and none of them writes to this object's fields, so calls leave nothing behind in the
 * mapping object itself.
 */
public class SystemInfoMapping {
/**
 * Created once, when the class is initialised, and shared by every SystemInfoMapping object. All
 * operations, the setters included, go to this single SystemInfo rather than to a per-mapping
 * copy.
 */
private static SystemInfo instance = new SystemInfo();
    /**
     * Taken from MetasetBuilder.getInstance() as each mapping object is constructed. It is used
     * only to create the reply elements and the type attribute.
     */
    private MetasetBuilder metBuilder = MetasetBuilder.getInstance();
    /**
     * Reads two string arguments by position: the first element's text becomes arg0 and the second
     * becomes arg1. Element names are not checked, so swapping the two elements in a request swaps
     * the arguments. Elements beyond the second are ignored.
     */
    public Metaset getOperation(Metaset msg) {
        // The raw List holds Metaset elements, hence the casts below. With fewer elements than a
        // method reads, get throws IndexOutOfBoundsException before SystemInfo is called.
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        String getOperationReturn = instance.getOperation(arg0, arg1);
        Metaset response = metBuilder.newMetaset("getOperationResponse");
        Metaset ret = metBuilder.newMetaset("getOperationReturn");
        // Marks the Return element with a type attribute in the XML Schema instance namespace. Its
        // value xsd:string tells the receiver how to read the text.
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        // Concatenating with the empty string turns a null result into the four-letter text null
        // instead of handing null to setText. A non-null string passes through unchanged.
        ret.setText("" + getOperationReturn);
        // The reply's outer element is the Response wrapper, and the typed Return element must be
        // inside it. Returning ret by itself would drop the operation-named outer element.
        response.add(ret);
        return response;
    }
    /**
     * Takes one integer argument. Its text goes through Integer.parseInt before SystemInfo is
     * called, so 512 is accepted. An empty text, a decimal such as 1.5, or " 512" with a leading
     * space throws NumberFormatException, and getJVMTotalM is then never reached.
     */
    public Metaset getJVMTotalM(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        // A value outside the int range also makes parseInt throw, for example 3000000000, which
        // is above 2147483647.
        int arg0 = Integer.parseInt(((Metaset) params.get(0)).getText());
        String getJVMTotalMReturn = instance.getJVMTotalM(arg0);
        Metaset response = metBuilder.newMetaset("getJVMTotalMResponse");
        Metaset ret = metBuilder.newMetaset("getJVMTotalMReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getJVMTotalMReturn);
        response.add(ret);
        return response;
    }
    /**
     * Same integer path as getJVMTotalM, calling getJVMMaxM. No range check is made here, so -1
     * parses and is passed on as it is.
     */
    public Metaset getJVMMaxM(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        int arg0 = Integer.parseInt(((Metaset) params.get(0)).getText());
        String getJVMMaxMReturn = instance.getJVMMaxM(arg0);
        Metaset response = metBuilder.newMetaset("getJVMMaxMResponse");
        Metaset ret = metBuilder.newMetaset("getJVMMaxMReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getJVMMaxMReturn);
        response.add(ret);
        return response;
    }
    /**
     * Mirrors getJVMMaxM for getJVMFreeM. One int is parsed from the first element, any further
     * elements are ignored, and the String result goes back marked xsd:string.
     */
    public Metaset getJVMFreeM(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        int arg0 = Integer.parseInt(((Metaset) params.get(0)).getText());
        String getJVMFreeMReturn = instance.getJVMFreeM(arg0);
        Metaset response = metBuilder.newMetaset("getJVMFreeMResponse");
        Metaset ret = metBuilder.newMetaset("getJVMFreeMReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getJVMFreeMReturn);
        response.add(ret);
        return response;
    }
    /**
     * Passes the first two element texts to getObjectPoolSize as strings, in the order the filter
     * returns them. Nothing is parsed, so any text, an empty one included, reaches SystemInfo as
     * given.
     */
    public Metaset getObjectPoolSize(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        String getObjectPoolSizeReturn = instance.getObjectPoolSize(arg0, arg1);
        Metaset response = metBuilder.newMetaset("getObjectPoolSizeResponse");
        Metaset ret = metBuilder.newMetaset("getObjectPoolSizeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getObjectPoolSizeReturn);
        response.add(ret);
        return response;
    }
    /**
     * Same two-string path as getObjectPoolSize, calling getObjectPoolMaxSize. A request with a
     * single element fails on params.get(1) before SystemInfo is called.
     */
    public Metaset getObjectPoolMaxSize(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        String getObjectPoolMaxSizeReturn = instance.getObjectPoolMaxSize(arg0,
                arg1);
        Metaset response = metBuilder.newMetaset("getObjectPoolMaxSizeResponse");
        Metaset ret = metBuilder.newMetaset("getObjectPoolMaxSizeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getObjectPoolMaxSizeReturn);
        response.add(ret);
        return response;
    }
    /**
     * Three positional arguments: two strings and an int. All three are read, and the third is
     * parsed, before the setter is called. A request with only two elements, or a third text such
     * as ten, therefore fails without any call to setObjectPoolMaxSize.
     */
    public Metaset setObjectPoolMaxSize(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        // Texts a, b and 20 lead to setObjectPoolMaxSize("a", "b", 20). A third text of 20.0 makes
        // parseInt throw.
        int arg2 = Integer.parseInt(((Metaset) params.get(2)).getText());
        String setObjectPoolMaxSizeReturn = instance.setObjectPoolMaxSize(arg0,
                arg1, arg2);
        Metaset response = metBuilder.newMetaset("setObjectPoolMaxSizeResponse");
        Metaset ret = metBuilder.newMetaset("setObjectPoolMaxSizeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + setObjectPoolMaxSizeReturn);
        response.add(ret);
        return response;
    }
    /**
     * Reads nothing from the request. The reply text is whatever getAllObjectPoolName returns, or
     * the text null when it returns null.
     */
    public Metaset getAllObjectPoolName(Metaset msg) {
        String getAllObjectPoolNameReturn = instance.getAllObjectPoolName();
        Metaset response = metBuilder.newMetaset("getAllObjectPoolNameResponse");
        Metaset ret = metBuilder.newMetaset("getAllObjectPoolNameReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getAllObjectPoolNameReturn);
        response.add(ret);
        return response;
    }
    /**
     * One string argument, taken from the first element and passed on unparsed. SystemInfo returns
     * a String here, so the reply is typed xsd:string rather than with a numeric type.
     */
    public Metaset getTPActiveCount(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String getTPActiveCountReturn = instance.getTPActiveCount(arg0);
        Metaset response = metBuilder.newMetaset("getTPActiveCountResponse");
        Metaset ret = metBuilder.newMetaset("getTPActiveCountReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getTPActiveCountReturn);
        response.add(ret);
        return response;
    }
    /**
     * Same single-string path as getTPActiveCount, calling getTPCompletedTaskCount. The returned
     * text is copied into the reply without any conversion.
     */
    public Metaset getTPCompletedTaskCount(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String getTPCompletedTaskCountReturn = instance
                .getTPCompletedTaskCount(arg0);
        Metaset response = metBuilder.newMetaset("getTPCompletedTaskCountResponse");
        Metaset ret = metBuilder.newMetaset("getTPCompletedTaskCountReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getTPCompletedTaskCountReturn);
        response.add(ret);
        return response;
    }
    /**
     * One string argument for getTPCorePoolSize. A request with no elements fails on params.get(0)
     * with IndexOutOfBoundsException.
     */
    public Metaset getTPCorePoolSize(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String getTPCorePoolSizeReturn = instance.getTPCorePoolSize(arg0);
        Metaset response = metBuilder.newMetaset("getTPCorePoolSizeResponse");
        Metaset ret = metBuilder.newMetaset("getTPCorePoolSizeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getTPCorePoolSizeReturn);
        response.add(ret);
        return response;
    }
    /**
     * Single positional string for getTPMaximumPoolSize. Only the first element is used, so a
     * second one has no effect.
     */
    public Metaset getTPMaximumPoolSize(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String getTPMaximumPoolSizeReturn = instance.getTPMaximumPoolSize(arg0);
        Metaset response = metBuilder.newMetaset("getTPMaximumPoolSizeResponse");
        Metaset ret = metBuilder.newMetaset("getTPMaximumPoolSizeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getTPMaximumPoolSizeReturn);
        response.add(ret);
        return response;
    }
    /**
     * Forwards the first element's text to getTPPoolSize and returns the String answer inside
     * getTPPoolSizeResponse.
     */
    public Metaset getTPPoolSize(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String getTPPoolSizeReturn = instance.getTPPoolSize(arg0);
        Metaset response = metBuilder.newMetaset("getTPPoolSizeResponse");
        Metaset ret = metBuilder.newMetaset("getTPPoolSizeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getTPPoolSizeReturn);
        response.add(ret);
        return response;
    }
    /**
     * The method name and both reply element names are spelled with Tread, matching the SystemInfo
     * method called. Renaming one without the others would change the reply element names.
     */
    public Metaset getTPCurrentTreadCount(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String getTPCurrentTreadCountReturn = instance
                .getTPCurrentTreadCount(arg0);
        Metaset response = metBuilder.newMetaset("getTPCurrentTreadCountResponse");
        Metaset ret = metBuilder.newMetaset("getTPCurrentTreadCountReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getTPCurrentTreadCountReturn);
        response.add(ret);
        return response;
    }
    /**
     * Reads nothing from the request and returns getConfigFile's text, with null shown as the text
     * null.
     */
    public Metaset getConfigFile(Metaset msg) {
        String getConfigFileReturn = instance.getConfigFile();
        Metaset response = metBuilder.newMetaset("getConfigFileResponse");
        Metaset ret = metBuilder.newMetaset("getConfigFileReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getConfigFileReturn);
        response.add(ret);
        return response;
    }
    /**
     * Argument-free like getConfigFile. The reply wraps getConfigInfo's String in
     * getConfigInfoReturn.
     */
    public Metaset getConfigInfo(Metaset msg) {
        String getConfigInfoReturn = instance.getConfigInfo();
        Metaset response = metBuilder.newMetaset("getConfigInfoResponse");
        Metaset ret = metBuilder.newMetaset("getConfigInfoReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getConfigInfoReturn);
        response.add(ret);
        return response;
    }
    /**
     * Passes one string, the first element's text, to setConfigFile. The value is not checked
     * here, so an empty text is forwarded as it is. The setter's String result is returned typed
     * xsd:string.
     */
    public Metaset setConfigFile(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String setConfigFileReturn = instance.setConfigFile(arg0);
        Metaset response = metBuilder.newMetaset("setConfigFileResponse");
        Metaset ret = metBuilder.newMetaset("setConfigFileReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + setConfigFileReturn);
        response.add(ret);
        return response;
    }
    /**
     * Same one-string path as setConfigFile, calling setConfigInfo. The call happens only after
     * the first element has been read successfully.
     */
    public Metaset setConfigInfo(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String setConfigInfoReturn = instance.setConfigInfo(arg0);
        Metaset response = metBuilder.newMetaset("setConfigInfoResponse");
        Metaset ret = metBuilder.newMetaset("setConfigInfoReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + setConfigInfoReturn);
        response.add(ret);
        return response;
    }
    /**
     * No request values are used. The reply carries getDeployedServices' String unchanged, apart
     * from null becoming the text null.
     */
    public Metaset getDeployedServices(Metaset msg) {
        String getDeployedServicesReturn = instance.getDeployedServices();
        Metaset response = metBuilder.newMetaset("getDeployedServicesResponse");
        Metaset ret = metBuilder.newMetaset("getDeployedServicesReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getDeployedServicesReturn);
        response.add(ret);
        return response;
    }
    /**
     * Two positional strings go to getWsdl. Its Java name differs only in case from getWSDL
     * further down, which takes one argument and calls a different SystemInfo method.
     */
    public Metaset getWsdl(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        String getWsdlReturn = instance.getWsdl(arg0, arg1);
        Metaset response = metBuilder.newMetaset("getWsdlResponse");
        Metaset ret = metBuilder.newMetaset("getWsdlReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getWsdlReturn);
        response.add(ret);
        return response;
    }
    /**
     * Two-string path like getWsdl, calling getWsdd. The first element becomes arg0 and the second
     * arg1.
     */
    public Metaset getWsdd(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        String getWsddReturn = instance.getWsdd(arg0, arg1);
        Metaset response = metBuilder.newMetaset("getWsddResponse");
        Metaset ret = metBuilder.newMetaset("getWsddReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getWsddReturn);
        response.add(ret);
        return response;
    }
    /**
     * Two string arguments, then a boolean result. Concatenation turns the primitive into the text
     * true or false, and the attribute value xsd:boolean matches that form. A boolean can never be
     * null, so the text is always one of those two words.
     */
    public Metaset deployService(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        boolean DeployServiceReturn = instance.deployService(arg0, arg1);
        Metaset response = metBuilder.newMetaset("deployServiceResponse");
        Metaset ret = metBuilder.newMetaset("deployServiceReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:boolean"));
        ret.setText("" + DeployServiceReturn);
        response.add(ret);
        return response;
    }
    /**
     * Reads nothing from the request. It replies with getXContainerVersion's String under
     * getXContainerVersionReturn.
     */
    public Metaset getXContainerVersion(Metaset msg) {
        String getXContainerVersionReturn = instance.getXContainerVersion();
        Metaset response = metBuilder.newMetaset("getXContainerVersionResponse");
        Metaset ret = metBuilder.newMetaset("getXContainerVersionReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getXContainerVersionReturn);
        response.add(ret);
        return response;
    }
    /**
     * Argument-free. The text of getXContainerName goes into the Return element unchanged.
     */
    public Metaset getXContainerName(Metaset msg) {
        String getXContainerNameReturn = instance.getXContainerName();
        Metaset response = metBuilder.newMetaset("getXContainerNameResponse");
        Metaset ret = metBuilder.newMetaset("getXContainerNameReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getXContainerNameReturn);
        response.add(ret);
        return response;
    }
    /**
     * Argument-free. The description String is wrapped in getXContainerDescriptionReturn and typed
     * xsd:string.
     */
    public Metaset getXContainerDescription(Metaset msg) {
        String getXContainerDescriptionReturn = instance
                .getXContainerDescription();
        Metaset response = metBuilder
                .newMetaset("getXContainerDescriptionResponse");
        Metaset ret = metBuilder.newMetaset("getXContainerDescriptionReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getXContainerDescriptionReturn);
        response.add(ret);
        return response;
    }
    /**
     * getXContainerStartupTime returns a String, so the reply keeps that text as it is and types
     * it xsd:string rather than as a number.
     */
    public Metaset getXContainerStartupTime(Metaset msg) {
        String getXContainerStartupTimeReturn = instance
                .getXContainerStartupTime();
        Metaset response = metBuilder
                .newMetaset("getXContainerStartupTimeResponse");
        Metaset ret = metBuilder.newMetaset("getXContainerStartupTimeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getXContainerStartupTimeReturn);
        response.add(ret);
        return response;
    }
    /**
     * Takes no arguments and returns the boolean outcome of startDeployServiceNow as true or
     * false, marked xsd:boolean.
     */
    public Metaset startDeployServiceNow(Metaset msg) {
        boolean startDeployServiceNowReturn = instance.startDeployServiceNow();
        Metaset response = metBuilder.newMetaset("startDeployServiceNowResponse");
        Metaset ret = metBuilder.newMetaset("startDeployServiceNowReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:boolean"));
        ret.setText("" + startDeployServiceNowReturn);
        response.add(ret);
        return response;
    }
    /**
     * The int result is turned into decimal text by concatenation, so 7 becomes "7" and -3 becomes
     * "-3". The attribute value is xsd:int.
     */
    public Metaset getDeployedServiceNum(Metaset msg) {
        int getDeployedServiceNumReturn = instance.getDeployedServiceNum();
        Metaset response = metBuilder.newMetaset("getDeployedServiceNumResponse");
        Metaset ret = metBuilder.newMetaset("getDeployedServiceNumReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:int"));
        ret.setText("" + getDeployedServiceNumReturn);
        response.add(ret);
        return response;
    }
    /**
     * Same int-to-text path as getDeployedServiceNum, for getRunningServiceNum. There are no
     * grouping separators, so 12000 is sent as "12000".
     */
    public Metaset getRunningServiceNum(Metaset msg) {
        int getRunningServiceNumReturn = instance.getRunningServiceNum();
        Metaset response = metBuilder.newMetaset("getRunningServiceNumResponse");
        Metaset ret = metBuilder.newMetaset("getRunningServiceNumReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:int"));
        ret.setText("" + getRunningServiceNumReturn);
        response.add(ret);
        return response;
    }
    /**
     * Int result from getProcessedServiceNum, rendered in plain decimal and typed xsd:int.
     */
    public Metaset getProcessedServiceNum(Metaset msg) {
        int getProcessedServiceNumReturn = instance.getProcessedServiceNum();
        Metaset response = metBuilder.newMetaset("getProcessedServiceNumResponse");
        Metaset ret = metBuilder.newMetaset("getProcessedServiceNumReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:int"));
        ret.setText("" + getProcessedServiceNumReturn);
        response.add(ret);
        return response;
    }
    /**
     * Int result from getErrorInvokeNum, rendered in plain decimal. Zero becomes "0".
     */
    public Metaset getErrorInvokeNum(Metaset msg) {
        int getErrorInvokeNumReturn = instance.getErrorInvokeNum();
        Metaset response = metBuilder.newMetaset("getErrorInvokeNumResponse");
        Metaset ret = metBuilder.newMetaset("getErrorInvokeNumReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:int"));
        ret.setText("" + getErrorInvokeNumReturn);
        response.add(ret);
        return response;
    }
    /**
     * Two positional strings and a boolean reply, like deployService. Both elements are read
     * before undeployService is called.
     */
    public Metaset undeployService(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String arg1 = ((Metaset) params.get(1)).getText();
        boolean undeployServiceReturn = instance.undeployService(arg0, arg1);
        Metaset response = metBuilder.newMetaset("undeployServiceResponse");
        Metaset ret = metBuilder.newMetaset("undeployServiceReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:boolean"));
        ret.setText("" + undeployServiceReturn);
        response.add(ret);
        return response;
    }
    /**
     * One string argument. The boolean from stopService becomes true or false text typed
     * xsd:boolean.
     */
    public Metaset stopService(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        boolean stopServiceReturn = instance.stopService(arg0);
        Metaset response = metBuilder.newMetaset("stopServiceResponse");
        Metaset ret = metBuilder.newMetaset("stopServiceReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:boolean"));
        ret.setText("" + stopServiceReturn);
        response.add(ret);
        return response;
    }
    /**
     * Same one-string path as stopService, calling startService.
     */
    public Metaset startService(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        boolean startServiceReturn = instance.startService(arg0);
        Metaset response = metBuilder.newMetaset("startServiceResponse");
        Metaset ret = metBuilder.newMetaset("startServiceReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:boolean"));
        ret.setText("" + startServiceReturn);
        response.add(ret);
        return response;
    }
    /**
     * One string argument. The status comes back as text typed xsd:string.
     */
    public Metaset getServiceStatus(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        String arg0 = ((Metaset) params.get(0)).getText();
        String getServiceStatusReturn = instance.getServiceStatus(arg0);
        Metaset response = metBuilder.newMetaset("getServiceStatusResponse");
        Metaset ret = metBuilder.newMetaset("getServiceStatusReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + getServiceStatusReturn);
        response.add(ret);
        return response;
    }
    /**
     * The long result is rendered in decimal by concatenation, with no size limit below
     * Long.MAX_VALUE, so 10000000000 becomes "10000000000". The attribute value is xsd:long.
     */
    public Metaset getAcceptedCount(Metaset msg) {
        long getAcceptedCountReturn = instance.getAcceptedCount();
        Metaset response = metBuilder.newMetaset("getAcceptedCountResponse");
        Metaset ret = metBuilder.newMetaset("getAcceptedCountReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getAcceptedCountReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double results are rendered by Double.toString through concatenation. 2.5 becomes "2.5", but
     * 12345678.0 becomes "1.2345678E7" and 0.0001 becomes "1.0E-4", because Java switches to
     * exponent form below 0.001 and from 10000000 upward.
     */
    public Metaset getAvgReceiveSpeed(Metaset msg) {
        double getAvgReceiveSpeedReturn = instance.getAvgReceiveSpeed();
        Metaset response = metBuilder.newMetaset("getAvgReceiveSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getAvgReceiveSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getAvgReceiveSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Same double rendering as getAvgReceiveSpeed, for getAvgSendSpeed. 0.0 is sent as "0.0", not
     * "0".
     */
    public Metaset getAvgSendSpeed(Metaset msg) {
        double getAvgSendSpeedReturn = instance.getAvgSendSpeed();
        Metaset response = metBuilder.newMetaset("getAvgSendSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getAvgSendSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getAvgSendSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getReceiveSpeed, rendered by Double.toString and typed xsd:double.
     */
    public Metaset getReceiveSpeed(Metaset msg) {
        double getReceiveSpeedReturn = instance.getReceiveSpeed();
        Metaset response = metBuilder.newMetaset("getReceiveSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getReceiveSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getReceiveSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getSendSpeed. A whole value such as 3.0 keeps its ".0" in the text.
     */
    public Metaset getSendSpeed(Metaset msg) {
        double getSendSpeedReturn = instance.getSendSpeed();
        Metaset response = metBuilder.newMetaset("getSendSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getSendSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getSendSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long result from getElapsedTime, rendered in plain decimal and typed xsd:long.
     */
    public Metaset getElapsedTime(Metaset msg) {
        long getElapsedTimeReturn = instance.getElapsedTime();
        Metaset response = metBuilder.newMetaset("getElapsedTimeResponse");
        Metaset ret = metBuilder.newMetaset("getElapsedTimeReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getElapsedTimeReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long byte count from getReceivedBytes, sent as plain decimal text with no unit.
     */
    public Metaset getReceivedBytes(Metaset msg) {
        long getReceivedBytesReturn = instance.getReceivedBytes();
        Metaset response = metBuilder.newMetaset("getReceivedBytesResponse");
        Metaset ret = metBuilder.newMetaset("getReceivedBytesReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getReceivedBytesReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long byte count from getSentBytes, rendered the same way as getReceivedBytes.
     */
    public Metaset getSentBytes(Metaset msg) {
        long getSentBytesReturn = instance.getSentBytes();
        Metaset response = metBuilder.newMetaset("getSentBytesResponse");
        Metaset ret = metBuilder.newMetaset("getSentBytesReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getSentBytesReturn);
        response.add(ret);
        return response;
    }
    /**
     * No arguments. The boolean from isAvailable is sent as true or false, typed xsd:boolean.
     */
    public Metaset isAvailable(Metaset msg) {
        boolean isAvailableReturn = instance.isAvailable();
        Metaset response = metBuilder.newMetaset("isAvailableResponse");
        Metaset ret = metBuilder.newMetaset("isAvailableReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:boolean"));
        ret.setText("" + isAvailableReturn);
        response.add(ret);
        return response;
    }
    /**
     * Boolean from isThroughputStatisticAvailable. The method name is long enough that the builder
     * calls are wrapped, but the steps are the same as in isAvailable.
     */
    public Metaset isThroughputStatisticAvailable(Metaset msg) {
        boolean isThroughputStatisticAvailableReturn = instance
                .isThroughputStatisticAvailable();
        Metaset response = metBuilder
                .newMetaset("isThroughputStatisticAvailableResponse");
        Metaset ret = metBuilder
                .newMetaset("isThroughputStatisticAvailableReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:boolean"));
        ret.setText("" + isThroughputStatisticAvailableReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long result from getLargestManagedSocketCount, in plain decimal and typed xsd:long.
     */
    public Metaset getLargestManagedSocketCount(Metaset msg) {
        long getLargestManagedSocketCountReturn = instance
                .getLargestManagedSocketCount();
        Metaset response = metBuilder
                .newMetaset("getLargestManagedSocketCountResponse");
        Metaset ret = metBuilder.newMetaset("getLargestManagedSocketCountReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getLargestManagedSocketCountReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long result from getManagedSocketCount, rendered the same way as the largest count above.
     */
    public Metaset getManagedSocketCount(Metaset msg) {
        long getManagedSocketCountReturn = instance.getManagedSocketCount();
        Metaset response = metBuilder
                .newMetaset("getManagedSocketCountResponse");
        Metaset ret = metBuilder.newMetaset("getManagedSocketCountReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getManagedSocketCountReturn);
        response.add(ret);
        return response;
    }
    /**
     * Int result from getThroughputCalculationInterval, in plain decimal and typed xsd:int.
     */
    public Metaset getThroughputCalculationInterval(Metaset msg) {
        int getThroughputCalculationIntervalReturn = instance
                .getThroughputCalculationInterval();
        Metaset response = metBuilder
                .newMetaset("getThroughputCalculationIntervalResponse");
        Metaset ret = metBuilder
                .newMetaset("getThroughputCalculationIntervalReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:int"));
        ret.setText("" + getThroughputCalculationIntervalReturn);
        response.add(ret);
        return response;
    }
    /**
     * Parses one int from the first element and passes it to setThroughputCalculationInterval. The
     * boolean it returns becomes the text true or false. Input 30 calls the setter with 30. Input
     * 30s throws NumberFormatException before the setter runs.
     */
    public Metaset setThroughputCalculationInterval(Metaset msg) {
        List params = msg.filter(".\\*").elements();
        int arg0 = Integer.parseInt(((Metaset) params.get(0)).getText());
        boolean setThroughputCalculationIntervalReturn = instance
                .setThroughputCalculationInterval(arg0);
        Metaset response = metBuilder
                .newMetaset("setThroughputCalculationIntervalResponse");
        Metaset ret = metBuilder
                .newMetaset("setThroughputCalculationIntervalReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:string"));
        ret.setText("" + setThroughputCalculationIntervalReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getMessageReceiveSpeed, rendered by Double.toString, so very large or very small
     * rates appear in exponent form.
     */
    public Metaset getMessageReceiveSpeed(Metaset msg) {
        double getMessageReceiveSpeedReturn = instance.getMessageReceiveSpeed();
        Metaset response = metBuilder
                .newMetaset("getMessageReceiveSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getMessageReceiveSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getMessageReceiveSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getLargestReceiveSpeed, typed xsd:double.
     */
    public Metaset getLargestReceiveSpeed(Metaset msg) {
        double getLargestReceiveSpeedReturn = instance.getLargestReceiveSpeed();
        Metaset response = metBuilder
                .newMetaset("getLargestReceiveSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getLargestReceiveSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getLargestReceiveSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getAvgMessageReceiveSpeed, rendered by Double.toString.
     */
    public Metaset getAvgMessageReceiveSpeed(Metaset msg) {
        double getAvgMessageReceiveSpeedReturn = instance
                .getAvgMessageReceiveSpeed();
        Metaset response = metBuilder
                .newMetaset("getAvgMessageReceiveSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getAvgMessageReceiveSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getAvgMessageReceiveSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getLargestMessageReceiveSpeed. The builder calls are wrapped only because of the
     * name's length.
     */
    public Metaset getLargestMessageReceiveSpeed(Metaset msg) {
        double getLargestMessageReceiveSpeedReturn = instance
                .getLargestMessageReceiveSpeed();
        Metaset response = metBuilder
                .newMetaset("getLargestMessageReceiveSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getLargestMessageReceiveSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getLargestMessageReceiveSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getSendMessageSpeed, typed xsd:double.
     */
    public Metaset getSendMessageSpeed(Metaset msg) {
        double getSendMessageSpeedReturn = instance.getSendMessageSpeed();
        Metaset response = metBuilder.newMetaset("getSendMessageSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getSendMessageSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getSendMessageSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getLargestSendSpeed, rendered the same way as the other speed values.
     */
    public Metaset getLargestSendSpeed(Metaset msg) {
        double getLargestSendSpeedReturn = instance.getLargestSendSpeed();
        Metaset response = metBuilder.newMetaset("getLargestSendSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getLargestSendSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getLargestSendSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getAvgMessageSendSpeed, typed xsd:double.
     */
    public Metaset getAvgMessageSendSpeed(Metaset msg) {
        double getAvgMessageSendSpeedReturn = instance
                .getAvgMessageSendSpeed();
        Metaset response = metBuilder
                .newMetaset("getAvgMessageSendSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getAvgMessageSendSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getAvgMessageSendSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Double from getLargestMessageSendSpeed, typed xsd:double.
     */
    public Metaset getLargestMessageSendSpeed(Metaset msg) {
        double getLargestMessageSendSpeedReturn = instance
                .getLargestMessageSendSpeed();
        Metaset response = metBuilder
                .newMetaset("getLargestMessageSendSpeedResponse");
        Metaset ret = metBuilder.newMetaset("getLargestMessageSendSpeedReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:double"));
        ret.setText("" + getLargestMessageSendSpeedReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long from getStartTimeInMillis, sent as a plain decimal number rather than a formatted date.
     */
    public Metaset getStartTimeInMillis(Metaset msg) {
        long getStartTimeInMillisReturn = instance.getStartTimeInMillis();
        Metaset response = metBuilder.newMetaset("getStartTimeInMillisResponse");
        Metaset ret = metBuilder.newMetaset("getStartTimeInMillisReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getStartTimeInMillisReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long message count from getReceivedMessages, in plain decimal.
     */
    public Metaset getReceivedMessages(Metaset msg) {
        long getReceivedMessagesReturn = instance.getReceivedMessages();
        Metaset response = metBuilder
                .newMetaset("getReceivedMessagesResponse");
        Metaset ret = metBuilder.newMetaset("getReceivedMessagesReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getReceivedMessagesReturn);
        response.add(ret);
        return response;
    }
    /**
     * Long message count from getSentMessages, in plain decimal.
     */
    public Metaset getSentMessages(Metaset msg) {
        long getSentMessagesReturn = instance.getSentMessages();
        Metaset response = metBuilder
                .newMetaset("getSentMessagesResponse");
        Metaset ret = metBuilder.newMetaset("getSentMessagesReturn");
        ret
                .add(metBuilder
                        .newAttribute(
                                new QName(
                                        "http://www.w3.org/2000/10/XMLSchema-instance",
                                        "type", "xsi"), "xsd:long"));
        ret.setText("" + getSentMessagesReturn);
        response.add(ret);
        return response;
    }
    /**
     * The parameter here is named message rather than msg. Nothing is read from it, and
     * getEngineInfo's String is returned typed xsd:string.
     */
    public Metaset getEngineInfo(Metaset message) {
        String result = instance.getEngineInfo();
        Metaset response = metBuilder.newMetaset("getEngineInfoResponse");
        Metaset ret = metBuilder.newMetaset("getEngineInfoReturn");
        ret.add(metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance",
                        "type", "xsi"), "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Argument-free. getEngineHistoryInfo's String is wrapped in getEngineHistoryInfoReturn.
     */
    public Metaset getEngineHistoryInfo(Metaset message) {
        String result = instance.getEngineHistoryInfo();
        Metaset response = metBuilder
                .newMetaset("getEngineHistoryInfoResponse");
        Metaset ret = metBuilder.newMetaset("getEngineHistoryInfoReturn");
        ret.add(metBuilder.newAttribute(new QName(
                        "http://www.w3.org/2000/10/XMLSchema-instance",
                        "type", "xsi"), "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * One string argument for UnDeployInstance. The method and element names start with a capital
     * letter, so the reply elements are UnDeployInstanceResponse and UnDeployInstanceReturn.
     */
    public Metaset UnDeployInstance(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.UnDeployInstance(arg0);
        Metaset response = metBuilder.newMetaset("UnDeployInstanceResponse");
        Metaset ret = metBuilder.newMetaset("UnDeployInstanceReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Two positional strings for DeployInstance, first element to arg0 and second to arg1. The
     * String result is returned typed xsd:string.
     */
    public Metaset DeployInstance(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String arg1 = ((Metaset) parameters.get(1)).getText();
        String result = instance.DeployInstance(arg0, arg1);
        Metaset response = metBuilder.newMetaset("DeployInstanceResponse");
        Metaset ret = metBuilder.newMetaset("DeployInstanceReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * No request values are used. The reply carries getDeployedInstances' text.
     */
    public Metaset getDeployedInstances(Metaset message) {
        String result = instance.getDeployedInstances();
        Metaset response = metBuilder
                .newMetaset("getDeployedInstancesResponse");
        Metaset ret = metBuilder.newMetaset("getDeployedInstancesReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * No request values are used. The reply carries getDeploymentUnitInfo's text.
     */
    public Metaset getDeploymentUnitInfo(Metaset message) {
        String result = instance.getDeploymentUnitInfo();
        Metaset response = metBuilder
                .newMetaset("getDeploymentUnitInfoResponse");
        Metaset ret = metBuilder.newMetaset("getDeploymentUnitInfoReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * One string argument, the first element's text, passed to getDeploymentUnitInfobyId.
     */
    public Metaset getDeploymentUnitInfobyId(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.getDeploymentUnitInfobyId(arg0);
        Metaset response = metBuilder
                .newMetaset("getDeploymentUnitInfobyIdResponse");
        Metaset ret = metBuilder.newMetaset("getDeploymentUnitInfobyIdReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Reads one string, named name, from the first element. Unlike the methods above, the result
     * goes to setText without the empty-string prefix, so a null from getBpel reaches setText as
     * null instead of becoming the text null.
     */
    public Metaset getBpel(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String name = ((Metaset) childs.get(0)).getText();
        String result = instance.getBpel(name);
        Metaset res = metBuilder.newMetaset("getBpelResponse");
        Metaset returnSS = metBuilder.newMetaset("getBpelReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * Takes one argument, unlike getWsdl with its two, and calls SystemInfo's getWSDL. Java names
     * are case-sensitive, so both operations coexist. The result is passed to setText directly.
     */
    public Metaset getWSDL(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String name = ((Metaset) childs.get(0)).getText();
        String result = instance.getWSDL(name);
        Metaset res = metBuilder.newMetaset("getWSDLResponse");
        Metaset returnSS = metBuilder.newMetaset("getWSDLReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * One string argument for getPDD. As with getBpel, the result is set without conversion, so
     * null is not turned into text here.
     */
    public Metaset getPDD(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String name = ((Metaset) childs.get(0)).getText();
        String result = instance.getPDD(name);
        Metaset res = metBuilder.newMetaset("getPDDResponse");
        Metaset returnSS = metBuilder.newMetaset("getPDDReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * One string argument for getWFWsdd, a different SystemInfo method from getWsdd. The result is
     * set directly.
     */
    public Metaset getWFWsdd(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String name = ((Metaset) childs.get(0)).getText();
        String result = instance.getWFWsdd(name);
        Metaset res = metBuilder.newMetaset("getWFWsddResponse");
        Metaset returnSS = metBuilder.newMetaset("getWFWsddReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * Reads one string, named id, and passes it to getPartnerLinks. The result is set without the
     * empty-string prefix.
     */
    public Metaset getPartnerLinks(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String id = ((Metaset) childs.get(0)).getText();
        String result = instance.getPartnerLinks(id);
        Metaset res = metBuilder.newMetaset("getPartnerLinksResponse");
        Metaset returnSS = metBuilder.newMetaset("getPartnerLinksReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * One id string for getInstanceUnits. The result is set directly on the Return element.
     */
    public Metaset getInstanceUnits(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String id = ((Metaset) childs.get(0)).getText();
        String result = instance.getInstanceUnits(id);
        Metaset res = metBuilder.newMetaset("getInstanceUnitsResponse");
        Metaset returnSS = metBuilder.newMetaset("getInstanceUnitsReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * Reads nothing from the request. getAllInstanceUnits' result is set directly, so null is
     * passed through as null.
     */
    public Metaset getAllInstanceUnits(Metaset message) {
        String result = instance.getAllInstanceUnits();
        Metaset res = metBuilder.newMetaset("getAllInstanceUnitsResponse");
        Metaset returnSS = metBuilder.newMetaset("getAllInstanceUnitsReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * One id string for getInstanceUnitsbyId, with the same direct setText as getInstanceUnits.
     */
    public Metaset getInstanceUnitsbyId(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String id = ((Metaset) childs.get(0)).getText();
        String result = instance.getInstanceUnitsbyId(id);
        Metaset res = metBuilder.newMetaset("getInstanceUnitsbyIdResponse");
        Metaset returnSS = metBuilder.newMetaset("getInstanceUnitsbyIdReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * One id string for getHistoryInstanceUnits, with the result set directly.
     */
    public Metaset getHistoryInstanceUnits(Metaset message) {
        List childs = message.filter(".\\*").elements();
        String id = ((Metaset) childs.get(0)).getText();
        String result = instance.getHistoryInstanceUnits(id);
        Metaset res = metBuilder.newMetaset("getHistoryInstanceUnitsResponse");
        Metaset returnSS = metBuilder.newMetaset("getHistoryInstanceUnitsReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * Argument-free. getHistoryInstanceCount returns a String, so the count is typed xsd:string,
     * and it is set without conversion.
     */
    public Metaset getHistoryInstanceCount(Metaset message) {
        String result = instance.getHistoryInstanceCount();
        Metaset res = metBuilder.newMetaset("getHistoryInstanceCountResponse");
        Metaset returnSS = metBuilder.newMetaset("getHistoryInstanceCountReturn");
        returnSS.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        returnSS.setText(result);
        res.add(returnSS);
        return res;
    }
    /**
     * One string argument for getActiveInstance. Here the empty-string prefix is used again, so
     * null becomes the text null.
     */
    public Metaset getActiveInstance(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.getActiveInstance(arg0);
        Metaset response = metBuilder.newMetaset("getActiveInstanceResponse");
        Metaset ret = metBuilder.newMetaset("getActiveInstanceReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * One string argument for getActivity, with the result concatenated onto the empty string.
     */
    public Metaset getActivity(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.getActivity(arg0);
        Metaset response = metBuilder.newMetaset("getActivityResponse");
        Metaset ret = metBuilder.newMetaset("getActivityReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * One string argument for getHistoryActivity, with the String result returned typed
     * xsd:string.
     */
    public Metaset getHistoryActivity(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.getHistoryActivity(arg0);
        Metaset response = metBuilder.newMetaset("getHistoryActivityResponse");
        Metaset ret = metBuilder.newMetaset("getHistoryActivityReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Passes the first element's text to ActivetoSuspend and returns its String answer. The first
     * element must exist, or get(0) throws before any call.
     */
    public Metaset ActivetoSuspend(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.ActivetoSuspend(arg0);
        Metaset response = metBuilder.newMetaset("ActivetoSuspendResponse");
        Metaset ret = metBuilder.newMetaset("ActivetoSuspendReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Same one-argument path as ActivetoSuspend, calling SuspendtoActive.
     */
    public Metaset SuspendtoActive(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.SuspendtoActive(arg0);
        Metaset response = metBuilder.newMetaset("SuspendtoActiveResponse");
        Metaset ret = metBuilder.newMetaset("SuspendtoActiveReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Same one-argument path, calling RunningtoSuspend. The reply element names keep the method's
     * capital R.
     */
    public Metaset RunningtoSuspend(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.RunningtoSuspend(arg0);
        Metaset response = metBuilder.newMetaset("RunningtoSuspendResponse");
        Metaset ret = metBuilder.newMetaset("RunningtoSuspendReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Same one-argument path, calling RunningtoTerminate.
     */
    public Metaset RunningtoTerminate(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.RunningtoTerminate(arg0);
        Metaset response = metBuilder.newMetaset("RunningtoTerminateResponse");
        Metaset ret = metBuilder.newMetaset("RunningtoTerminateReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Same one-argument path, calling SuspendtoRunning.
     */
    public Metaset SuspendtoRunning(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.SuspendtoRunning(arg0);
        Metaset response = metBuilder.newMetaset("SuspendtoRunningResponse");
        Metaset ret = metBuilder.newMetaset("SuspendtoRunningReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Same one-argument path, calling SuspendtoTerminate.
     */
    public Metaset SuspendtoTerminate(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String result = instance.SuspendtoTerminate(arg0);
        Metaset response = metBuilder.newMetaset("SuspendtoTerminateResponse");
        Metaset ret = metBuilder.newMetaset("SuspendtoTerminateReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Reads four positional strings, all unparsed, and passes them to ProcessStatistic in element
     * order. With texts a, b, c and d the call is ProcessStatistic("a", "b", "c", "d"). A request
     * with three elements fails on get(3) before the call.
     */
    public Metaset ProcessStatistic(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String arg1 = ((Metaset) parameters.get(1)).getText();
        String arg2 = ((Metaset) parameters.get(2)).getText();
        String arg3 = ((Metaset) parameters.get(3)).getText();
        String result = instance.ProcessStatistic(arg0, arg1, arg2, arg3);
        Metaset response = metBuilder.newMetaset("ProcessStatisticResponse");
        Metaset ret = metBuilder.newMetaset("ProcessStatisticReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
    /**
     * Reads three positional strings for TypeStatistic. A fourth element, if present, is ignored,
     * and a missing third makes get(2) throw before SystemInfo is called.
     */
    public Metaset TypeStatistic(Metaset message) {
        List parameters = message.filter(".\\*").elements();
        String arg0 = ((Metaset) parameters.get(0)).getText();
        String arg1 = ((Metaset) parameters.get(1)).getText();
        String arg2 = ((Metaset) parameters.get(2)).getText();
        String result = instance.TypeStatistic(arg0, arg1, arg2);
        Metaset response = metBuilder.newMetaset("TypeStatisticResponse");
        Metaset ret = metBuilder.newMetaset("TypeStatisticReturn");
        ret.add(metBuilder.newAttribute(new QName(
                "http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
                "xsd:string"));
        ret.setText("" + result);
        response.add(ret);
        return response;
    }
}
