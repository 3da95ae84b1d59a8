/*
 * An Ant task and a static helper that copy a prefuse graph. execute copies the graph fetched by
 * setSrcID and publishes the copy under destID, which defaults to "graph". cloneGraph builds new
 * node and edge tables with the source schemas and adds one node per source node, copying values
 * column by column. It then adds an edge between the matching new nodes for each ordered row pair
 * that getEdge finds in the source, and copies that edge's columns.
 */
package cn.org.beltavex.sdp.repository.mining.task;

import java.util.Iterator;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import prefuse.data.Edge;
import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.data.Table;

public class CloneGraph extends Task
{
	private Graph g = null;
	public String destID = "graph";

	public void setSrcID(String srcID)
	{
		Object obj = this.getProject().getReference(srcID);

		if (obj == null || !(obj instanceof Graph))
			throw new BuildException("invalid src reference: " + srcID);

		g = (Graph) obj;
	}

	public void setDestID(String destID)
	{
		this.destID = destID;
	}

	public void execute() throws BuildException
	{
		Graph g1 = cloneGraph(g);

		this.getProject().addReference(destID, g1);
	}

	public static Graph cloneGraph(Graph g)
	{
		// copy nodes
		Table nodes = new Table();
		// Matching schemas keep column indexes the same, which lets the loops copy values by
		// index.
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
				// Every column is copied, including any key column named by getNodeKeyField.
				n1.set(i, n.get(i));
			}
		}

		// copy edges
		int count = g.getNodeCount();

		for (int i = 0; i < count; ++i) {
			for (int j = 0; j < count; ++j) {
				// Every ordered pair of node rows is probed, giving count × count lookups; -1
				// means no edge.
				int edge = g.getEdge(i, j);

				if (edge == -1) {
					continue;
				}

				Edge e = g.getEdge(edge);
				// The copy's edge is found through g1.getNode(i), which pairs source row i with
				// copy row i.
				Edge e1 = g1.addEdge(g1.getNode(i), g1.getNode(j));

				for (int k = 0; k < e.getColumnCount(); ++k) {
					e1.set(k, e.get(k));
				}
			}
		}

		return g1;
	}
}
