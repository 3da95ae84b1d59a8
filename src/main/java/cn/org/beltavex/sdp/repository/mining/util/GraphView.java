package cn.org.beltavex.sdp.repository.mining.util;

import java.awt.geom.Point2D;

import javax.swing.JFrame;

import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.layout.graph.ForceDirectedLayout;
import prefuse.activity.Activity;
import prefuse.controls.DragControl;
import prefuse.controls.PanControl;
import prefuse.controls.ZoomControl;
import prefuse.data.Graph;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.visual.VisualItem;

/**
 * A graph in a window, laid out by forces: nodes can be dragged, the view
 * panned and zoomed.
 */
public class GraphView {

	/**
	 * Shows the graph in a visible window; a node's text is the values of those of the fields that
	 * the graph's nodes have.
	 */
	public static JFrame demo(Graph g, final String[] fields) {
		Visualization vis = new Visualization();
		vis.add("graph", g);
		LabelRenderer labels = new LabelRenderer() {
			protected String getText(VisualItem item) {
				StringBuilder text = new StringBuilder();
				for (String field : fields) {
					if (item.canGetString(field) && item.getString(field) != null)
						text.append(text.length() == 0 ? "" : " ").append(item.getString(field));
				}
				return text.toString();
			}
		};
		labels.setRoundedCorner(8, 8);
		vis.setRendererFactory(new DefaultRendererFactory(labels));
		ActionList layout = new ActionList(Activity.INFINITY);
		layout.add(new ColorAction("graph.nodes", VisualItem.FILLCOLOR, ColorLib.rgb(200, 200, 255)));
		layout.add(new ColorAction("graph.nodes", VisualItem.TEXTCOLOR, ColorLib.gray(0)));
		layout.add(new ColorAction("graph.edges", VisualItem.STROKECOLOR, ColorLib.gray(150)));
		layout.add(new ForceDirectedLayout("graph"));
		layout.add(new RepaintAction());
		vis.putAction("layout", layout);
		Display display = new Display(vis);
		display.setSize(640, 480);
		// The layout starts every node at the origin: put it at the centre of the window.
		display.panTo(new Point2D.Double(0, 0));
		display.addControlListener(new DragControl());
		display.addControlListener(new PanControl());
		display.addControlListener(new ZoomControl());
		JFrame frame = new JFrame("prefuse");
		frame.getContentPane().add(display);
		frame.pack();
		frame.setVisible(true);
		vis.run("layout");
		return frame;
	}
}
