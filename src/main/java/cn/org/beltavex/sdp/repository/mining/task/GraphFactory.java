/*
 * An Ant task that builds a graph of the requested type and publishes it under destID. "grid" is
 * the default and comes from GraphLib.getGrid(m, n). "odd" is a single node with two loop edges.
 * "random" creates count labelled nodes and gives each ordered pair an edge with probability p.
 * Any other type throws BuildException. The static cloneGraph is the copy that Betweenness and
 * FloydLengthes make before adding their edge columns.
 */
package cn.org.beltavex.sdp.repository.mining.task;

import cn.org.beltavex.sdp.repository.mining.util.GraphConstants;

import java.util.Iterator;
import java.util.Random;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import prefuse.data.Edge;
import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.data.Table;
import prefuse.util.GraphLib;

public class GraphFactory extends Task
{
	public static String TYPE_RANDOM_GRAPH = "random";

	public static String TYPE_GRID = "grid";
	private String type = GraphFactory.TYPE_GRID;
	public String destID = "graph";

	// graph generation parameters
	private int count = 0;
	/**
	 * m and n size the grid and are read only by the grid type.
	 */
	private int m = 10;
	private int n = 10;
	/**
	 * p is the chance per ordered node pair in the random type; setP keeps it within 0 to 1.
	 */
	private double p = 0.2;

	public void setType(String type)
	{
		this.type = type;
	}

	public void setDestID(String destID)
	{
		this.destID = destID;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setM(int m)
	{
		this.m = m;
	}

	public void setN(int n)
	{
		this.n = n;
	}

	public void setP(double p)
	{
		// Both ends are allowed: 0 gives no edges and 1 gives an edge for every pair, loops
		// included.
		if (p > 1 || p < 0)
			throw new BuildException("probability must between 0 and 1.");

		this.p = p;
	}

	public void execute() throws BuildException
	{
		Graph g = null;

		// type is compared with equals, so a null type fails here with a NullPointerException.
		if (this.type.equals(GraphFactory.TYPE_GRID)) {
			g = GraphLib.getGrid(m, n);
		}

		else if (this.type.equals("odd")) {
			g = getOddGraph();
		}

		else if (this.type.equals(TYPE_RANDOM_GRAPH)) {
			// The seed mixes time with free memory, so random graphs differ between runs and
			// cannot be reproduced.
			Random r = new Random(System.currentTimeMillis()
					+ Runtime.getRuntime().freeMemory());

			// generate node count
			if (this.count == 0)
				this.count = 10 + r.nextInt(90);

			// generate nodes
			g = new Graph();
			g.getNodeTable().addColumns(GraphConstants.LABEL_SCHEMA);

			// A zero count was replaced by 10 + nextInt(90), giving 10 to 99, and stays stored on
			// the task; a negative count fails at this array creation.
			Node[] nodes = new Node[this.count];

			for (int i = 0; i < this.count; ++i) {
				nodes[i] = g.addNode();
				// Labels are the node's creation index as text, for example "0" to "9" for ten
				// nodes.
				nodes[i].setString("label", String.valueOf(i));
			}

			// generate edges
			for (int i = 0; i < this.count; ++i) {
				// j also takes the value i, so a node can receive a loop edge.
				for (int j = 0; j < this.count; ++j) {
					// nextDouble lies in [0, 1), so % 100 leaves it unchanged and the test passes
					// with probability p; with 10 nodes and p = 0.2 that gives about 20 edges.
					if (r.nextDouble() % 100 < this.p) {
						g.addEdge(i, j);
					}
				}
			}
		}

		else {
			throw new BuildException("unsupport graph type " + this.type + ".");
		}

		this.getProject().addReference(destID, g);
	}

	/**
	 * Builds its copy the same way as CloneGraph.cloneGraph: new tables with matching schemas,
	 * nodes copied value by value, then one edge per ordered row pair.
	 */
	public static Graph cloneGraph(Graph g)
	{
		// copy nodes
		Table nodes = new Table();
		nodes.addColumns(g.getNodeTable().getSchema());
		Table edges = new Table();
		edges.addColumns(g.getEdgeTable().getSchema());
		Graph g1 = new Graph(nodes, edges, g.isDirected(), g.getNodeKeyField(),
				g.getEdgeSourceField(), g.getEdgeTargetField());
		Iterator iter = g.nodes();

		while (iter.hasNext()) {
			Node n = (Node) iter.next();
			Node n1 = g1.addNode();

			for (int i = 0; i < n.getColumnCount(); ++i) {
				n1.set(i, n.get(i));
			}
		}

		// copy edges
		int count = g.getNodeCount();

		for (int i = 0; i < count; ++i) {
			for (int j = 0; j < count; ++j) {
				int edge = g.getEdge(i, j);

				if (edge == -1) {
					continue;
				}

				Edge e = g.getEdge(edge);
				Edge e1 = g1.addEdge(g1.getNode(i), g1.getNode(j));

				for (int k = 0; k < e.getColumnCount(); ++k) {
					e1.set(k, e.get(k));
				}
			}
		}

		return g1;
	}

	/**
	 * Builds a one-node graph labelled "odd" whose node has two parallel loop edges.
	 */
	public Graph getOddGraph()
	{
		Graph g = new Graph();
		g.getNodeTable().addColumns(GraphConstants.LABEL_SCHEMA);

		// add nodes
		Node n = g.addNode();
		n.set("label", "odd");

		// add edges
		g.addEdge(n, n);
		g.addEdge(n, n);

		return g;
	}
}
