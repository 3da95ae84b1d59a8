/*
 * Swing panel holding a single file chooser, shown as ManageFrame's Deploy tab.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.manager;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class DeployPanel extends JPanel {
	
    private JFileChooser fileChooser = new JFileChooser();
    
    public DeployPanel()
    {
        add(fileChooser);
    }

}
