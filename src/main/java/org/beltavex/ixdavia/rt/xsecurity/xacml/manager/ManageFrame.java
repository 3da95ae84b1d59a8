/*
 * Opens an 800 by 600 Swing window with a tabbed pane: a Deploy tab holding a file chooser and an
 * empty second tab. Closing the window ends the whole JVM.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.manager;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ManageFrame extends JFrame {

	public ManageFrame() {
		setSize(800,600);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // Exits the process rather than just disposing the frame, so any other running
                // threads stop too.
                System.exit(0);
            }
        });	
        // Components are added before setVisible so the frame first appears fully built.
        initComponents();
		setVisible(true);
	}
	
	private void initComponents()
	{
        JTabbedPane tabPane = new JTabbedPane();

        tabPane.add("Deploy", new DeployPanel());
        tabPane.add ("UnDepoy",    new JPanel() );
        add(tabPane);
	}
	public static void main(String[] args)
	{
		new ManageFrame();
	}
	
}
