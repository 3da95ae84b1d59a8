/*
 * Formats deployment and runtime information about services as plain strings, with every call
 * going through one service-management object obtained at class load. Service and operation lists
 * are packed into '#'-delimited strings, WSDL files are parsed to pull out the endpoint address,
 * and WSDD files are read whole as text. Deploy, undeploy, start, stop and status calls pass
 * straight through with their boolean or string results.
 */
package org.beltavex.ws.manage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xcontainer.management.IServiceManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;
import org.beltavex.ixdavia.rt.xcontainer.management.MethodInfoBean;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class ServiceInfo {    
    public static final char NL   = '\n';
    public static final char CR   = '\r';
    public static final String DEPLOY_DIR  = "org.beltavex.ws.container.deployDir";
    /**
     * This uses the platform line separator and falls back to a single newline when the property
     * is missing.
     */
    public static final String LS = System.getProperty("line.separator",  new Character(NL).toString());
    
    private static IServiceManagement serviceManagement = ManagementUtil.getInstance().getServiceManagement();
    
    
    /**
     * Builds a string such as "#{ns}Name#{ns2}Name2#", which opens with one '#' and ends each
     * entry with one, and leaves out any service named SystemInfo. With no deployed services it
     * returns the text "null", but if SystemInfo is the only service it returns just "#".
     */
    public static String getDeployedServices(){

        Set<QName> serviceNames = serviceManagement.getDeployedServicesName();
        if (serviceNames.isEmpty()) {
            return "null";
        }
        String serviceList = "#";

        Iterator<QName> iterator = serviceNames.iterator();
        while (iterator.hasNext()) {
            
            QName serviceQName = iterator.next();
            if (serviceQName.getName().equals("SystemInfo")) {
                continue;
            }
            
            serviceList += "{" + serviceQName.getNamespaceURI() + "}" + serviceQName.getName() + "#";
        }
        return serviceList;
    }
    
    
    
    /**
     * After a leading '#', each method becomes "name~params~exchange~style~returns~faults#".
     * Parameter and return types are each followed by a space, so parameters int and String give
     * "int String ". Fault type strings from every list are joined with no separator at all.
     */
    public static String getOperation(String serviceName,String namespaceURI){

        Set<MethodInfoBean> methodInfoBeanSet = serviceManagement.getMethodsInfo(serviceName, namespaceURI);
        Iterator<MethodInfoBean> iterator = methodInfoBeanSet.iterator();

        String methodInfoList = "#";
        while(iterator.hasNext()){
            MethodInfoBean methodInfoBean = iterator.next();
            

            String methodName= methodInfoBean.getMethodName();    

            List<String> parameters = methodInfoBean.getParameterTypes();
            String parametersInfo = "";
            for (int i = 0; i < parameters.size(); i++) {
                parametersInfo += parameters.get(i) + " ";
            }

            String exchangeModel = methodInfoBean.getExchangeModel();

            String operationStyle = methodInfoBean.getOperationStyle();
            
            List<String> returnTypes = methodInfoBean.getReturnTypes();
            String returntypesInfo = "";
            for(int i = 0; i < returnTypes.size(); i++){
                returntypesInfo += returnTypes.get(i) + " ";
            }
            
            Set<List<String>> faultTypesSet = methodInfoBean.getFaultTypesSet();
            Iterator<List<String>> faultTypeIterator = faultTypesSet.iterator();
            String faultTypeInfo = "";
            while(faultTypeIterator.hasNext()){
                List<String> faultTypeList = faultTypeIterator.next();
                for(int i = 0; i < faultTypeList.size(); i++){
                    faultTypeInfo += faultTypeList.get(i);
                }
            }
            
            methodInfoList += (methodName + "~" + parametersInfo + "~"+ exchangeModel + "~" + operationStyle + "~" + returntypesInfo + "~" + faultTypeInfo + "#");
        }
        return methodInfoList;
    }
    
    /**
     * Parses the WSDL file at the path the service manager reports and returns the location
     * attribute of the element that car() picks from the definitions\service\port\address matches.
     * A parse failure prints the stack trace and returns the text "null".
     */
    public static String getWsdl(String serviceName,String namespaceURI){

    	String dir = serviceManagement.getWSDLFileAbsolutePath(serviceName, namespaceURI);
        String wsdlLocation = null;
        MetasetParser metBuilder = MetasetParserFactory.getMetasetParser();
        try {
            Metaset wsdl = metBuilder.parse(dir);
            Metaset address = wsdl.filter("definitions\\service\\port\\address").car();
            wsdlLocation = address.selectorAttributeValue(".\\","location");
            return wsdlLocation;
        } catch (MetasetParsingException e) {
            e.printStackTrace();
            return "null";
        }
        
    }
    
    
    /**
     * Reads the WSDD file in 4096-byte chunks into memory, decodes it with the platform default
     * charset and returns the trimmed text. If the file is missing or a read fails, a message goes
     * to standard error and an empty string is returned, because fileContent is assigned only
     * after a full read.
     */
    public static String getWsdd(String serviceName, String namespaceURI){
        
        String wsdddir = serviceManagement.getWSDDFileAbsolutePath(serviceName, namespaceURI);
        
        String fileContent = "";
        DataInputStream input = null;
        File wsddFile = null;
        ByteArrayOutputStream outputstrem = null;
        try{
            wsddFile = new File(wsdddir);

            input = new DataInputStream(new BufferedInputStream(new FileInputStream(wsddFile)));
            outputstrem = new ByteArrayOutputStream();

            int nNumber = 0;
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of file, and only the nNumber bytes actually filled are
            // copied from the buffer.
            while((nNumber = input.read(buffer)) != -1){
                outputstrem.write(buffer,0,nNumber);
            }

            input.close();
            fileContent = new String(outputstrem.toByteArray());
        }catch(FileNotFoundException e){
            System.err.print(serviceName+"的wsdd文件未找到");
        }catch(IOException e){
            System.err.println("文件读出出错");
        }
        return fileContent.trim();
        
    }
    
    /**
     * The four counters come straight from the service manager on each call, with no caching here.
     */
    public static int getDeployedServiceNum(){
        return serviceManagement.getDeployedServiceNum();
    }
    
    public static int getRunningServiceNum(){
        return serviceManagement.getRunningServiceNum();
    }
    
    public static int getProcessedServiceNum(){
        return serviceManagement.getProcessedServiceNum();
    }
    
    public static int getErrorInvokeNum(){
        return serviceManagement.getErrorInvokeNum();
    }
    
    
    
    /**
     * These lifecycle calls return the manager's boolean unchanged. Deploy takes a WSAR argument
     * and a name, while undeploy also needs the namespace URI.
     */
    public static boolean deployService(String serviceWSAR, String serviceName) {
        return serviceManagement.deployService(serviceWSAR, serviceName);

    }

    public static boolean undeployService(String serviceName, String namespaceURI) {
        return serviceManagement.undeployService(serviceName, namespaceURI);
        
    }
    
    public static boolean stopService(String serviceName) {    
        return serviceManagement.stopService(serviceName);
        
    }
        
    public static boolean startService(String serviceName) {
        return serviceManagement.startService(serviceName);
    }
    
    public static String getServiceStatus(String serviceName) {
        return serviceManagement.getServiceStatus(serviceName);
    }
}
