/*
 * An Ant task that copies a source graph and computes shortest hop counts into an int "length"
 * edge column. setSrcID clones the referenced graph and sets every existing edge to 1, so it must
 * run before execute. execute keeps relaxing routes i→k→j, adding or shortening the edge i→j,
 * until a whole pass changes nothing. It then stores the result under destID.
 */
package cn.org.beltavex.sdp.repository.mining.task;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import prefuse.data.Graph;

public class FloydLengthes extends Task
{
	private static final String LENGTH = "length";
	private Graph g = null;
	private String destID = null;

	public void setSrcID(String srcID)
	{
		Object obj = this.getProject().getReference(srcID);

		if (obj == null || !(obj instanceof Graph))
			throw new BuildException("invalid src reference: " + srcID);

		// clone the src graph
		g = GraphFactory.cloneGraph((Graph) obj);
		// The column exists only on the clone; the source graph is left unchanged.
		g.getEdgeTable().addColumn(LENGTH, int.class);

		// assign each edge's weight as 1
		int nodes = g.getNodeCount();

		for (int i = 0; i < nodes; i++) {
			for (int j = 0; j < nodes; j++) {
				int edge = g.getEdge(i, j);

				if (edge >= 0) {
					g.getEdge(edge).setInt(LENGTH, 1);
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
			// A pass that adds or lowers any edge clears stop and forces another pass.
			stop = true;
			for (int k = 0; k < nodes; k++) {
				for (int i = 0; i < nodes; i++) {
					for (int j = 0; j < nodes; j++) {
						if (g.getEdge(i, k) < 0 || g.getEdge(k, j) < 0)
							continue;

						// For example, on a chain 0→1→2→3, the pass at k = 1 adds 0→2 with length
						// 2, and the later k = 2 step adds 0→3 with 2 + 1 = 3 in the same pass.
						int len = g.getEdge(g.getEdge(i, k)).getInt(LENGTH)
								+ g.getEdge(g.getEdge(k, j)).getInt(LENGTH);

						// A missing edge is created, so every reachable pair ends up with a direct
						// edge.
						if (g.getEdge(i, j) < 0) {
							g.getEdge(g.addEdge(i, j)).setInt(LENGTH, len);
							stop = false;
						} else if (g.getEdge(g.getEdge(i, j)).getInt(LENGTH) > len) {
							g.getEdge(g.getEdge(i, j)).setInt(LENGTH, len);
							stop = false;
						}
					}
				}
			}
		}

		// The same clone is published under destID.
		this.getProject().addReference(destID, g);
	}
}
