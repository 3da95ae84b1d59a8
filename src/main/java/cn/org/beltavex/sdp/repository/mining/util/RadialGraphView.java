/*
 * Builds a Swing panel that shows a graph in prefuse's radial tree layout, with labelled, rounded
 * nodes, grey edges, and drag, pan and zoom controls. The graph is registered under the group
 * "tree", which the layout and colour actions address as "tree.nodes" and "tree.edges".
 */
package cn.org.beltavex.sdp.repository.mining.util;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.layout.graph.RadialTreeLayout;
import prefuse.controls.DragControl;
import prefuse.controls.PanControl;
import prefuse.controls.ZoomControl;
import prefuse.data.Graph;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.EdgeRenderer;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.visual.VisualItem;

/**
 * A graph laid out in rings around the root of its spanning tree, in a panel.
 */
public class RadialGraphView {

	/** The panel of the graph, its nodes showing the label field. */
	public static JPanel demo(Graph g, String label) {
		Visualization vis = new Visualization();
		// This group name must match the "tree" prefixes that the actions below use.
		vis.add("tree", g);
		LabelRenderer labels = new LabelRenderer(label);
		labels.setRoundedCorner(8, 8);
		vis.setRendererFactory(new DefaultRendererFactory(labels, new EdgeRenderer()));
		// No duration is given, unlike a list built with Activity.INFINITY, so layout and
		// colouring run once per run call and do not repeat.
		ActionList layout = new ActionList();
		layout.add(new RadialTreeLayout("tree"));
		layout.add(new ColorAction("tree.nodes", VisualItem.FILLCOLOR, ColorLib.rgb(255, 230, 180)));
		layout.add(new ColorAction("tree.nodes", VisualItem.TEXTCOLOR, ColorLib.gray(0)));
		layout.add(new ColorAction("tree.edges", VisualItem.STROKECOLOR, ColorLib.gray(150)));
		layout.add(new RepaintAction());
		vis.putAction("layout", layout);
		Display display = new Display(vis);
		display.setSize(600, 600);
		display.addControlListener(new DragControl());
		display.addControlListener(new PanControl());
		display.addControlListener(new ZoomControl());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(display, BorderLayout.CENTER);
		// The layout starts here, but the panel is not put in any window; the caller must add it
		// to one.
		vis.run("layout");
		return panel;
	}
}
