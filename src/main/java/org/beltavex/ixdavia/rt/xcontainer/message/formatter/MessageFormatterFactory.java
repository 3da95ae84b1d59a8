/*
 * Reads formatter entries from configuration, instantiates each named class reflectively, and
 * keeps them keyed by content type for lookup by MessageSerializeHandler.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.formatter;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;

public class MessageFormatterFactory implements IConfigurable {

    final Logger logger = LoggerFactory.getLogger(MessageFormatterFactory.class);

    /**
     * Keyed by the exact configured string; a later entry with the same contentType replaces the
     * earlier one.
     */
    private Map<String, IMessageFormatter> formattersMap = new HashMap<String, IMessageFormatter>();

    public void config(IConfigElement formattersElement) throws Exception {

        for (IConfigElement formatterConfig : formattersElement.getChildren()) {
            String contentType = formatterConfig.getAttribute("contentType");
            String formatterClass = formatterConfig.getAttribute("class");
            try {
                // Entries missing either attribute are logged and skipped; the loop goes on with
                // the next child.
                if (formatterClass == null || contentType == null) {
                    logger.info("Error MessageFormatter Parameter: " + contentType + " "
                            + formatterClass);
                    continue;
                }

                // The class needs an accessible no-argument constructor; a missing class, a failed
                // construction or a class that is not an IMessageFormatter is caught below, and
                // only that entry is skipped.
                IMessageFormatter formatter = (IMessageFormatter) Class.forName(formatterClass)
                        .newInstance();
                formatter.setContentType(contentType);
                addMessageFormatter(formatter);
                logger.info("Succeed add MessageFormatter for: " + contentType);
            }
            catch (Exception e) {
                logger.info("Failed add MessageFormatter for: " + contentType);
                e.printStackTrace();
            }

        }
    }

    private void addMessageFormatter(IMessageFormatter builder) {
        formattersMap.put(builder.getContentType(), builder);
    }

    public IMessageFormatter getMessageFormatter(String contentType) {
        // Exact, case-sensitive match; returns null when nothing is registered for the type.
        return formattersMap.get(contentType);
    }

}
