/*
 * Builds a Swing panel that draws a prefuse graph of BPMN elements, showing each node as an image
 * picked from its "type" field with its "serviceName" text centred on it. The constructor creates
 * a fresh Visualization and loads the graph into it through setGraph. It then fills in the node
 * images and registers a "draw" action list (distance filter and colours) chained to a "layout"
 * list (tree layout and repaint). Finally it adds a Display with drag, pan, zoom and highlight
 * controls. The static demo overloads turn a BPMN file path, or null for a 15 by 15 grid, into
 * such a panel. jobView embeds that panel in an SWT shell through the SWT_AWT bridge and blocks in
 * the SWT event loop until the shell is closed.
 */
package cn.org.beltavex.sdp.repository.mining.task.bpmn;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

import prefuse.Constants;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.filter.GraphDistanceFilter;
import prefuse.action.layout.graph.NodeLinkTreeLayout;
import prefuse.activity.Activity;
import prefuse.controls.DragControl;
import prefuse.controls.NeighborHighlightControl;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.controls.ZoomToFitControl;
import prefuse.data.Graph;
import prefuse.render.DefaultRendererFactory;
import prefuse.util.ColorLib;
import prefuse.util.GraphLib;
import prefuse.util.ui.UILib;
import prefuse.visual.NodeItem;
import prefuse.visual.VisualGraph;
import prefuse.visual.VisualItem;

public class GraphView extends JPanel {
    /**
     * Group name for the visual graph; prefuse names its node and edge subgroups by appending
     * ".nodes" and ".edges", so the two constants below must stay in step with this one.
     */
    private static final String graph = "graph";
    private static final String nodes = "graph.nodes";
    private static final String edges = "graph.edges";

    /**
     * Assigned only by the three-argument constructor; an instance made with the no-argument
     * constructor keeps this null, so setGraph must not be called on it.
     */
    private Visualization m_vis;

    /**
     * Used by main only to reach jobView, which builds its own populated panel through demo.
     */
    public GraphView() {
    }

    public GraphView(Graph g, String label, String resourcePool) {
        super(new BorderLayout());

        // create a new, empty visualization for our data
        m_vis = new Visualization();

        // The renderer takes its label from the "serviceName" column and its image path from the
        // "image" column; the loop below fills "image" for each node.
        BPMNGraphicElementRenderer r = new BPMNGraphicElementRenderer(
                "serviceName", "image");

        r.setTextField("serviceName");
        // 设置水平居中，垂直居中
        r.setVerticalAlignment(Constants.CENTER);
        r.setImagePosition(Constants.CENTER);
        r.setVerticalTextAlignment(Constants.CENTER);
        r.setHorizontalAlignment(Constants.CENTER);
        r.setHorizontalTextAlignment(Constants.CENTER);
        r.setRoundedCorner(8, 8);

        m_vis.setRendererFactory(new DefaultRendererFactory(r));

        // --------------------------------------------------------------------
        // set up the visualized data
        VisualGraph vg = setGraph(g, label);
        // Nodes without a "type" field are skipped, and types not listed keep their existing image
        // value; for example type "startEvent" gets "data/StartEvent.png", a path resolved against
        // the working directory.
        for (int i = 0; i < vg.getNodeCount(); i++) {
            NodeItem item = (NodeItem) vg.getNode(i);
            if (!item.canGetString("type")) {
                continue;
            }
            System.out.println(item.getString("type"));
            if (item.getString("type").equals("task")) {
                item.setString("image", "data/Task.png");
            } else if (item.getString("type").equals("startEvent")) {
                item.setString("image", "data/StartEvent.png");
            } else if (item.getString("type").equals("endEvent")) {
                item.setString("image", "data/EndEvent.png");
            } else if (item.getString("type").equals(
                    "dataBasedExclusiveGateway")) {
                item.setString("image", "data/DataBasedGateway.png");
            } else if (item.getString("type").equals("inclusiveGateway")) {
                item.setString("image", "data/InclusiveGateway.png");
            } else if (item.getString("type").equals("intermediateEvent")) {
                item.setString("image", "data/IntermediateEvent.png");
            } else if (item.getString("type").equals("parallelGateway")) {
                item.setString("image", "data/ParallelGateway.png");
            }
        }

        // Keeps visible only nodes within 30 edges of the focus item chosen in setGraph; nodes
        // farther away are hidden.
        GraphDistanceFilter filter = new GraphDistanceFilter(graph, 30);
        ActionList draw = new ActionList();
        draw.add(filter);
        // A colour int of 0 has alpha 0, so node borders are fully transparent.
        draw.add(new ColorAction(nodes, VisualItem.STROKECOLOR, 0));
        draw.add(new ColorAction(nodes, VisualItem.TEXTCOLOR, ColorLib.rgb(0,
                0, 0)));
        draw.add(new ColorAction(edges, VisualItem.FILLCOLOR, ColorLib.gray(200)));
        draw.add(new ColorAction(edges, VisualItem.STROKECOLOR, ColorLib
                .gray(200)));

        // Activity.INFINITY makes this list run repeatedly, recomputing the tree layout and
        // repainting until it is cancelled.
        ActionList layout = new ActionList(Activity.INFINITY);
        
        layout.add(new NodeLinkTreeLayout(graph));
        layout.add(new RepaintAction());

        m_vis.putAction("draw", draw);
        m_vis.putAction("layout", layout);
        // Chains the lists so that the single run of "draw" below also starts the endless "layout"
        // run once the filter and colours are applied.
        m_vis.runAfter("draw", "layout");

        // --------------------------------------------------------------------
        // set up a display to show the visualization
        Display display = new Display(m_vis);
        // Panning by half the 700 pixel size moves the visualization origin to the centre of the
        // display.
        display.setSize(700, 700); // set display size
        display.pan(350, 350);
        display.setForeground(Color.GRAY);
        display.setBackground(Color.WHITE);

        // main display controls
        display.addControlListener(new DragControl());
        display.addControlListener(new PanControl());
        display.addControlListener(new ZoomControl());
        display.addControlListener(new WheelZoomControl());
        display.addControlListener(new ZoomToFitControl());
        display.addControlListener(new NeighborHighlightControl());

        // --------------------------------------------------------------------
        // launch the visualization

        display.setForeground(Color.GRAY);
        display.setBackground(Color.WHITE);

        // Starts drawing; "layout" follows automatically through runAfter.
        m_vis.run("draw");

        // add the displays to the UI
        add(display);
    }

    /**
     * Switches the displayed graph by resetting the Visualization. After
     * resetting the Visualization, a new graph visualization is created
     * 
     * @param g
     *            The Graph to be visualized
     * @param label
     *            String identifier of label datafield (not used)
     * @return a <code>VisualGraph</code> instance
     */
    public VisualGraph setGraph(Graph g, String label) {
        // update graph
        m_vis.removeGroup(graph);
        // Removing the old group first lets the same group name be registered again when the graph
        // is replaced.
        VisualGraph vg = m_vis.addGraph(graph, g);
        // Edges are made non-interactive so the drag, highlight and other controls respond only to
        // nodes.
        m_vis.setValue(edges, null, VisualItem.INTERACTIVE, Boolean.FALSE);
        // Node 0 becomes the focus that the distance filter measures from, so the graph needs at
        // least one node.
        VisualItem f = (VisualItem) vg.getNode(0);
        m_vis.getGroup(Visualization.FOCUS_ITEMS).setTuple(f);
        // Unfixing the focus node lets the layout reposition it like any other node.
        f.setFixed(false);

        return vg;
    }

    public static void main(String[] argv) {
        UILib.setPlatformLookAndFeel();

        String infile = "data/verySimpleExample.bpmn";
        String label = "label";
        String resourcePool = null;

        // Both arguments are needed; with fewer than two, the bundled example file is used.
        if (argv.length > 1) {
            infile = argv[0];
            resourcePool = argv[1];
        }

        new GraphView().jobView("myJob01", "MuseResource-15", infile);
    }

    public void jobView(String jobId, String resourcePool, String filePath) {
        UILib.setPlatformLookAndFeel();

        org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getDefault();
        final Shell shell = new Shell();
        shell.setLayout(new FillLayout());
        // A single-weight SashForm holding one embedded composite, so the graph fills the whole
        // shell.
        final SashForm allForm = new SashForm(shell, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        allForm.setLayoutData(gridData);
        allForm.setLayout(new GridLayout());
        // SWT.EMBEDDED is required for SWT_AWT.new_Frame to host the AWT frame inside this
        // composite.
        Composite composite = new Composite(allForm, SWT.EMBEDDED);
        composite.setLayout(new FillLayout());
       
        java.awt.Frame frame = SWT_AWT.new_Frame(composite);
        frame.add(demo(filePath, "name", resourcePool));
        
        // The sash form occupy all window
        int[] weights = { 1 };
        allForm.setWeights(weights);
        shell.open();
        // Blocks the caller until the shell is disposed, then disposes the default SWT display.
        while ( ! shell.isDisposed () ) {
            if ( ! display.readAndDispatch () ) 
            display.sleep (); 
            }
        display.dispose ();

    }

    // ------------------------------------------------------------------------

    /**
     * Demo method showing the default grid graph
     * 
     * @param resourcePool
     *            resource pool passed on to the view
     * @return GraphView panel
     */
    public static GraphView demo(String resourcePool) {
        // A null file makes the next overload build a grid instead of reading BPMN.
        return demo((String) null, "label", resourcePool);
    }

    /**
     * Demo method to instantiate the GraphReader
     * 
     * @param file
     *            graph BPMN file
     * @param label
     *            <code>String</code> representation of label column in
     *            <code>Graph</code>
     * @return GraphView panel
     */
    public static GraphView demo(String file, String label, String resourcePool) {
        Graph g = null;
        if (file == null) {
            // Builds a 15 by 15 grid of 225 nodes and forces the label column to "label".
            g = GraphLib.getGrid(15, 15);
            label = "label";
        } else {
            try {
                BPMNReader br = new BPMNReader();
                g = br.readGraph(file);

            } catch (Exception e) {
                e.printStackTrace();
                // Any read failure prints the trace and ends the whole JVM.
                System.exit(1);
            }
        }
        return demo(g, label, resourcePool);
    }

    public static GraphView demo(Graph g, String label, String resourcePool) {

        GraphView gv = new GraphView(g, label, resourcePool);

        return gv;
    }

}
