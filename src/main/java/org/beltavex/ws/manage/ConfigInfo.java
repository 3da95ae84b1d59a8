/*
 * Reads and writes the container's configuration file, whose location is asked of the container
 * management service on every call, either as whole UTF-8 text or through a few chosen settings.
 * getConfigFile and setConfigFile move the raw text in and out. getConfigInfo and setConfigInfo
 * parse the file into a Metaset and exchange settings as one '#'-joined string of seven fields, in
 * the order port#debug#deployInterval#dispatcherPriority#protocol#secure#objectPoolSize. The
 * setters overwrite the file in place. Failures come back as status strings, not exceptions.
 */
package org.beltavex.ws.manage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xcontainer.management.IContainerManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class ConfigInfo {
    /**
     * Resolved once when the class loads. Every method still asks it for the path at call time, so
     * a changed path takes effect on the next call.
     */
    private static IContainerManagement containerManagement = ManagementUtil.getInstance().getContainerManagement();

    
    
    public static String getConfigFile(){
        try{
            String dir = containerManagement.getConfigFileAbsolutePath();
            File userConfigFile = new File(dir); 
            BufferedInputStream input = new BufferedInputStream(new FileInputStream(userConfigFile)); 
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            
            int b = -1; 
            // Copies the file into memory one byte at a time. The buffered stream keeps each
            // single-byte read from going to the file.
            while ((b=input.read())!=-1){ 
                byteOut.write(b); 
            } 
            input.close(); 
            
            // The bytes are decoded only after the whole file is read, so a multi-byte UTF-8
            // character is never split between reads.
            String text = new String (byteOut.toByteArray(),"utf-8"); 
            // Leading and trailing whitespace, including a final newline, is dropped. Text read
            // here and passed back to setConfigFile is therefore saved without it.
            text=text.trim(); 
            byteOut.close(); 
            
            return text;
        }
        catch(FileNotFoundException e){
            // Errors are reported as message text in place of the file content.
            return "file is not found";
        }
        catch(IOException e){
            return "io error";
        }
    }
    
    public static String setConfigFile(String text){

        File configFile = null;
        String dir = containerManagement.getConfigFileAbsolutePath();
        
        try {
            configFile = new File(dir);                     
            // FileOutputStream truncates an existing file, so the given text replaces the whole
            // file. A missing parent directory gives FileNotFoundException and "fail".
            FilterOutputStream output = new FilterOutputStream(new FileOutputStream(configFile));
            output.write(text.getBytes("utf-8"));
            output.close();
            return "success";
        }catch(FileNotFoundException e){
            return "fail";
        }catch (IOException e) {
            return "fail";
        }
    }

    /**
     * These filter paths are shared by getConfigInfo and setConfigInfo, so both read and write the
     * same elements.
     */
    private static String deployerUpdateIntervalPath = "xcontainer\\deployment\\wsDeployMonitor\\parameter@name='deployUpdateInterval'";
    private static String isDebugPath = "xcontainer\\containerEnvironment\\logConfig\\parameter@name='rootLoggerLevel'";
    private static String objectpoolSizePath = "xcontainer\\containerObjectPool\\objectpools\\objectpool";
    private static String httpEnabledPath = "xcontainer\\containerConnectors\\connector\\protocols\\protocol@name='http'";
    private static String listionPortPath = "xcontainer\\containerConnectors\\connector\\protocols\\protocol\\httpReceiver";
    
    public static String getConfigInfo(){

        String dir = containerManagement.getConfigFileAbsolutePath();

        MetasetParser metBuilder = MetasetParserFactory.getMetasetParser();
        try {
            Metaset configuration = metBuilder.parse(dir);

            // The interval is the text content of the element, and setConfigInfo writes it back
            // with setText.
            String deployerUpdateInterval = configuration.filter(deployerUpdateIntervalPath).car().getText();
            String dispatcherPriority = "10"; 
            String objectpoolSize = configuration.selectorAttributeValue(objectpoolSizePath, "maxsize");
            
            String isAdvanceHTTPAvailable = configuration.selectorAttributeValue(httpEnabledPath, "enabled");
            String transportProtocol = "http";
            String listionPort = configuration.selectorAttributeValue(listionPortPath, "port"); 
            String secure = "true";
            // Only a level equal to "debug", ignoring case, gives "true". For example "DEBUG"
            // gives "true" and "info" gives "false". A null attribute value also gives "false",
            // because equalsIgnoreCase(null) is false.
            String isDebug = "debug".equalsIgnoreCase(configuration.selectorAttributeValue(isDebugPath, "value")) ? "true" : "false";
            // For example, port 8080, level debug, interval 5000 and pool size 20 give
            // "8080#true#5000#10#http#true#20". The fifth field is always the literal "http".
            String configInfo = listionPort+"#"+isDebug+"#"+deployerUpdateInterval+"#"+dispatcherPriority+"#"+"http"+"#"+secure+"#"+objectpoolSize;
            return configInfo;
            
        } catch (MetasetParsingException e) {
            e.printStackTrace();
            // The string "null" is returned, not a null reference.
            return "null";
        }
        
        
    }
    
    
    public static String setConfigInfo(String configInfo){

        String dir = containerManagement.getConfigFileAbsolutePath();
        
        // port#debug#deployInterval#dispatcherPriority#protocol#secure#objectPoolSize
        String[] configInfoList = configInfo.split("#");      
        // Input needs at least seven fields. split drops trailing empty strings, so
        // "8080#true#5000#10#http#true#" yields six elements, and reading index 6 throws
        // ArrayIndexOutOfBoundsException before the file is parsed.
        String listionPort = configInfoList[0];
        String isDebug = configInfoList[1]; 
        String deployeInterval = configInfoList[2];      
        String dispatcherPriority = configInfoList[3];     
        String transportProtocol = configInfoList[4];     
        String messageSecure = configInfoList[5];     
        String objectPool = configInfoList[6];

        MetasetParser metBuilder = MetasetParserFactory.getMetasetParser();
        try {
            Metaset configuration = metBuilder.parse(dir);

            Metaset DeployerUpdateInterval = configuration.filter(deployerUpdateIntervalPath).car();
            DeployerUpdateInterval.setText(deployeInterval);
            
            Metaset IsDebug = configuration.filter(isDebugPath).car();
            // Reverses the mapping in getConfigInfo. Only the exact string "true" gives "debug".
            // Anything else, such as "TRUE" or "false", gives "info".
            IsDebug.addAttribute("value", "true".equals(isDebug) ? "debug" : "info");
            
            configuration.filter(listionPortPath).car().addAttribute("port", listionPort);
            
            // Every matched objectpool element gets the same maxsize, while getConfigInfo reports
            // a single value through selectorAttributeValue.
            List objectpoolList = configuration.filter(objectpoolSizePath).elements();
            for(int i= 0; i < objectpoolList.size(); i++){
                Metaset objectpool = (Metaset) objectpoolList.get(i);
                Attribute maxsize = objectpool.attribute("maxsize");
                maxsize.setText(objectPool);
            }
               
            // The file is rewritten only after all edits succeed, so a parse failure leaves it
            // untouched.
            String configurationInfo = configuration.toXML();
            File configFile = new File(dir);                     
            FilterOutputStream output = new FilterOutputStream(new FileOutputStream(configFile));
            output.write(configurationInfo.getBytes("utf-8"));
            output.close();
                                    
            return "success"; 
            
        } catch (MetasetParsingException e) {
            e.printStackTrace();
            return "fail";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "fail";
        }
        catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }
    }

}
