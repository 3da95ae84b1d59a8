/*
 * Registry of message builders keyed by content type and filled from configuration. Each child
 * element gives a contentType and a builder class; the class is instantiated by reflection, given
 * that type and stored under it. getMessageBuilder then looks builders up by exact string key.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.builder;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;

public class MessageBuilderFactory implements IConfigurable {
    final Logger logger = LoggerFactory.getLogger(MessageBuilderFactory.class);

    private Map<String, IMessageBuilder> buildersMap = new HashMap<String, IMessageBuilder>();

    /**
     * Configure the context, which is from service config file.
     * 
     * @param buildersElement
     * @throws Exception
     */
    public void config(IConfigElement buildersElement) throws Exception {
        for (IConfigElement builderConfig : buildersElement.getChildren()) {
            String contentType = builderConfig.getAttribute("contentType");
            String builderClass  = builderConfig.getAttribute("class");
            try {
                // Entries missing either attribute are logged and skipped. A failing class load is
                // caught inside the loop, so later entries are still read.
                if (builderClass != null && contentType != null){
                    IMessageBuilder builder = (IMessageBuilder)Class.forName(builderClass).newInstance();
                    builder.setContentType(contentType);
                    addMessageBuilder(builder);
                    logger.info("Succeed add MessageBuilder for: " + contentType);
                } else {
                    logger.info("Error MessageBuilder Parameter: " + contentType + " " + builderClass); 
                }
                
            } catch (Exception e) {
                logger.info("Failed add MessageBuilder for: " + contentType);
                e.printStackTrace();
            }
        }
    }

    private void addMessageBuilder(IMessageBuilder builder) {
        // A repeated content type replaces the earlier builder, so the last configured entry wins.
        buildersMap.put(builder.getContentType(), builder);
    }

    public IMessageBuilder getMessageBuilder(String contentType) {
        // Returns null for an unregistered type; matching is exact and case-sensitive, so text/xml
        // does not find a builder stored under Text/XML.
        return buildersMap.get(contentType);
    }
    
}
