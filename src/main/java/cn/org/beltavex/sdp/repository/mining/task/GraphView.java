/*
 * An Ant task built on Ant's Sleep task that shows the graph fetched by setSrcID in a Swing
 * window. The "force" layout, the default, uses the util GraphView demo with the "label" and
 * "value" columns. The "radial" layout puts a RadialGraphView panel in a new frame. With block
 * true, Sleep's execute pauses the build for its configured time and then the frame is disposed.
 * Otherwise the window stays open until finalize disposes it.
 */
package cn.org.beltavex.sdp.repository.mining.task;

import cn.org.beltavex.sdp.repository.mining.util.RadialGraphView;

import javax.swing.JFrame;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Sleep;

import prefuse.data.Graph;

public class GraphView extends Sleep
{
	private Graph g = null;
	private String layout = "force";
	/**
	 * Boxed Boolean, compared with == true and == false below.
	 */
	private Boolean block = true;
	private JFrame frame = null;

	public void setLayout(String layout)
	{
		this.layout = layout;
	}

	public void setSrcID(String srcID)
	{
		Object obj = this.getProject().getReference(srcID);

		if (obj == null || !(obj instanceof Graph))
			throw new BuildException("invalid src reference: " + srcID);

		g = (Graph) obj;
	}

	public void setBlock(Boolean block)
	{
		this.block = block;
	}

	@Override
	public void execute() throws BuildException
	{
		// display graph
		if (this.layout.equals("force")) {
			log("ok");
			frame = cn.org.beltavex.sdp.repository.mining.util.GraphView.demo(g,
					new String[] { "label", "value" });
		} else if (this.layout.equals("radial")) {
			frame = new JFrame("prefuse");
			// RadialGraphView.demo returns only a content pane, so this branch creates, sizes and
			// shows the frame itself.
			frame.setContentPane(RadialGraphView.demo(g, "label"));
			frame.pack();
			frame.setVisible(true);
		}

		// Closing the window disposes only this frame; an unknown layout leaves
		// frame null and fails here.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// if block display, wait for display close
		if (this.block == true) {
			// Sleep's execute blocks the build for the duration set through the inherited sleep
			// attributes.
			super.execute();
			frame.dispose();
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		// The garbage collector decides when finalize runs, so a non-blocking window can outlive
		// the task for an unknown time.
		if (this.block == false) {
			frame.dispose();
		}

		super.finalize();
	}
}
