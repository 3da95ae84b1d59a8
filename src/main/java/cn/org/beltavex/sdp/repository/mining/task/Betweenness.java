/*
 * An Ant task that copies a source graph and records, for every node pair linked by a chain of
 * edges, the fewest hops between them in an int "betweenness" edge column. setSrcID must run
 * before execute, because only setSrcID sets g. execute relaxes each route i→k→j, adding or
 * shortening the direct edge i→j, and repeats full passes until one changes nothing. It then
 * publishes the graph under destID.
 */
package cn.org.beltavex.sdp.repository.mining.task;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import prefuse.data.Graph;

public class Betweenness extends Task
{
	private static final String BETWEENNESS = "betweenness";
	private Graph g = null;
	private String destID = null;

	public void setSrcID(String srcID)
	{
		Object obj = this.getProject().getReference(srcID);

		if (obj == null || !(obj instanceof Graph))
			throw new BuildException("invalid src reference: " + srcID);

		// clone the src graph
		g = GraphFactory.cloneGraph((Graph) obj);
		// The column is added to the clone, so the graph stored under srcID keeps its schema.
		g.getEdgeTable().addColumn(BETWEENNESS, int.class);

		// assign each edge's weight as 1
		int nodes = g.getNodeCount();

		for (int i = 0; i < nodes; i++) {
			for (int j = 0; j < nodes; j++) {
				// A negative index means no edge from row i to row j, so only existing edges are
				// seeded with 1.
				int edge = g.getEdge(i, j);

				if (edge >= 0) {
					g.getEdge(edge).setInt(BETWEENNESS, 1);
				}
			}
		}
	}

	public void setDestID(String destID)
	{
		this.destID = destID;
	}

	public void execute() throws BuildException
	{
		int nodes = g.getNodeCount();
		boolean stop = false;

		while (!stop) {
			// Each change clears stop, so passes repeat until the values settle; values only fall
			// and edges are only added.
			stop = true;
			for (int k = 0; k < nodes; k++) {
				for (int i = 0; i < nodes; i++) {
					for (int j = 0; j < nodes; j++) {
						if (g.getEdge(i, k) < 0 || g.getEdge(k, j) < 0)
							continue;

						// For example, edges 0→1 and 1→2 of value 1 give bet = 2 at k = 1, i = 0,
						// j = 2.
						int bet = g.getEdge(g.getEdge(i, k))
								.getInt(BETWEENNESS)
								+ g.getEdge(g.getEdge(k, j)).getInt(BETWEENNESS);

						// Two nodes with no direct edge get a new edge holding the route's value,
						// so the graph grows to its transitive closure.
						if (g.getEdge(i, j) < 0) {
							g.getEdge(g.addEdge(i, j)).setInt(BETWEENNESS,
									bet);
							stop = false;
						} else if (g.getEdge(g.getEdge(i, j)).getInt(
								BETWEENNESS) > bet) {
							g.getEdge(g.getEdge(i, j)).setInt(BETWEENNESS, bet);
							stop = false;
						}
					}
				}
			}
		}

		// The same mutated clone is published, so later tasks see the added edges.
		this.getProject().addReference(destID, g);
	}
}
