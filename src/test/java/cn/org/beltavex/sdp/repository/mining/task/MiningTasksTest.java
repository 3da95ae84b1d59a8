/*
 * Loads mining/mining.xml into a fresh Ant project for each test, then either runs a target or
 * drives single tasks by hand. The tests read back the graphs the tasks leave as project
 * references. The pipeline test checks each graph against numbers derived from the grid size. The
 * Floyd and rewriting tests build their own input and register it under the id the task reads. The
 * last test starts a local XMPP server, registers two users and answers the rule's question as one
 * of them.
 */
package cn.org.beltavex.sdp.repository.mining.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.GraphRewriting;
import prefuse.data.Edge;
import prefuse.data.Graph;
import prefuse.util.GraphLib;

/**
 * The mining tasks as the Ant file mining/mining.xml runs them.
 */
public class MiningTasksTest {

	/**
	 * Per-test directory for the rule file and for the XMPP server's config, data and logs.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Properties come as name, value pairs and are set as user properties after configuring, so
	 * they take precedence over the build file's own property definitions. With a null target only
	 * the configured project is returned, for tests that create tasks themselves.
	 */
	private static Project project(String target, String... properties) {
		Project project = new Project();
		project.init();
		ProjectHelper.configureProject(project, new File("mining/mining.xml"));
		for (int i = 0; i < properties.length; i += 2)
			project.setUserProperty(properties[i], properties[i + 1]);
		if (target != null)
			project.executeTarget(target);
		return project;
	}

	private static Graph graph(Project project, String id) {
		return (Graph) project.getReference(id);
	}

	private static int length(Graph g, int from, int to) {
		return g.getEdge(g.getEdge(from, to)).getInt("length");
	}

	/**
	 * Lists FLOW edges as "source->target" node ids, in the order the edge iterator gives them.
	 */
	private static List<String> flows(Graph g) {
		List<String> flows = new ArrayList<String>();
		for (Iterator<?> edges = g.edges(); edges.hasNext();) {
			Edge e = (Edge) edges.next();
			if ("FLOW".equals(e.getString("type")))
				flows.add(e.getSourceNode().getString("id") + "->" + e.getTargetNode().getString("id"));
		}
		return flows;
	}

	@Test
	public void thePipelineGivesTheGraphsItsTasksCompute() {
		for (int side : new int[] { 3, 4 }) {
			Project p = project("pipeline", "grid.size", String.valueOf(side), "xmpp.port", "1");
			// A side x side grid has side-1 horizontal edges in each of its side rows and as many
			// vertical ones; for side 3 that gives 9 nodes and 12 edges. For pairs, each node at
			// row r, column c reaches (side-r)(side-c) nodes counting itself. Summed, that is
			// (side(side+1)/2)^2; less the nodes themselves, it is 36 - 9 = 27 for side 3.
			int nodes = side * side, edges = 2 * side * (side - 1);
			// the closure of a grid whose edges go right and down: every node reaches those below
			// and right of it, at their Manhattan distance
			int pairs = (side * (side + 1) / 2) * (side * (side + 1) / 2) - nodes;
			for (String id : new String[] { "grid", "copy" }) {
				assertEquals(nodes, graph(p, id).getNodeCount());
				assertEquals(edges, graph(p, id).getEdgeCount());
			}
			assertEquals(pairs, graph(p, "lengths").getEdgeCount());
			// Node 0 and the last node are opposite corners: side-1 steps one way plus side-1 the
			// other, which is 4 for side 3.
			assertEquals(2 * (side - 1), length(graph(p, "lengths"), 0, nodes - 1));
			assertEquals(pairs, graph(p, "betweenness").getEdgeCount());
			// The lengths are kept in a separate graph, so the source grid gains no length column
			// and getColumnNumber answers -1.
			assertEquals(-1, graph(p, "grid").getEdgeTable().getColumnNumber("length"));
			assertEquals(1, graph(p, "odd").getNodeCount());
			assertEquals(2, graph(p, "odd").getEdgeCount());
			assertEquals(20, graph(p, "random").getNodeCount());
			// In both rounds node 4 ends labelled "center" while node 3 keeps its own number as
			// its label.
			assertEquals("center", graph(p, "rewritten").getNode(4).getString("label"));
			assertEquals("3", graph(p, "rewritten").getNode(3).getString("label"));
			// Both BPMN graphs must hold exactly these two flows, in this order.
			assertEquals(List.of("start->Task1", "Task1->end"), flows(graph(p, "bpmn")));
			assertEquals(List.of("start->Task1", "Task1->end"), flows(graph(p, "bpmnAgain")));
		}
	}

	@Test
	public void floydFindsTheShortestLengths() {
		// Only configured; the Floyd task is created and run by hand below.
		Project p = project(null);
		Graph chain = new Graph(true);
		for (int i = 0; i < 5; i++)
			chain.addNode();
		for (int i = 0; i < 4; i++)
			chain.addEdge(i, i + 1);
		// The shortcut 1->3 makes 0->3 take 2 steps instead of 3 and 0->4 take 3 instead of 4.
		chain.addEdge(1, 3);
		p.addReference("chain", chain);
		FloydLengthes floyd = (FloydLengthes) p.createTask("floydLengthes");
		floyd.setSrcID("chain");
		floyd.setDestID("lengths");
		floyd.execute();
		Graph lengths = graph(p, "lengths");
		// In the directed chain of 5 nodes each node reaches every later one: 4+3+2+1 gives 10
		// pairs, one length edge each.
		assertEquals(10, lengths.getEdgeCount());
		assertEquals(2, length(lengths, 0, 2));
		assertEquals(2, length(lengths, 0, 3));
		assertEquals(3, length(lengths, 0, 4));
		assertEquals(1, length(lengths, 1, 3));
		// Lengths follow edge direction, so nothing leads from 4 back to 0 and getEdge answers -1.
		assertEquals(-1, lengths.getEdge(4, 0));
	}

	@Test
	public void rewritingRepeatsUntilNoRuleMatches() throws Exception {
		// "east" can only match once "center" has rewritten node 4, one pass later
		File east = folder.newFile("east.rule");
		// The rule file has sections rule, replace, where and with, giving in order the name, the
		// node to replace, a condition over its in-neighbours and the action to take.
		Files.write(east.toPath(), ("rule:\neast\nreplace:\n5\nwhere:\n"
				+ "EXIST(INNEIGHBORS(), EQUALS(GETS(THIS(), 'label'), 'center'))\nwith:\n"
				+ "ADDS(THIS(), 'label', 'east')\n").getBytes(StandardCharsets.UTF_8));
		Project p = project(null);
		// a fresh grid, as the graphFactory task makes it: rewriting changes its source in place
		p.addReference("toRewrite", GraphLib.getGrid(3, 3));
		GraphRewriting rewriting = (GraphRewriting) p.createTask("graphRewriting");
		rewriting.setSrcID("toRewrite");
		rewriting.setDestID("rewritten");
		rewriting.setPort(1);
		rewriting.createRule().setSrcFile(east);
		rewriting.createRule().setSrcFile(new File("mining/center.rule"));
		rewriting.execute();
		Graph g = graph(p, "rewritten");
		assertEquals("center", g.getNode(4).getString("label"));
		assertEquals("east", g.getNode(5).getString("label"));
		// Node 7 matches neither rule and keeps its own number as its label.
		assertEquals("7", g.getNode(7).getString("label"));
	}

	@Test
	public void aRuleAsksAPersonOverXmppAndTakesTheReply() throws Exception {
		// Port 0 makes the system pick a free port; the socket is closed again so the XMPP server
		// can bind it.
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		File dir = folder.newFolder("xmpp");
		File config = new File(dir, "prosody.cfg.lua");
		// The server listens on loopback only, on the chosen port, with plain unencrypted login
		// and server-to-server links off; it keeps its pid, data and error log in the temporary
		// folder.
		Files.write(config.toPath(), ("run_as_root = true\npidfile = \"" + dir + "/prosody.pid\"\n"
				+ "data_path = \"" + dir + "\"\ninterfaces = { \"127.0.0.1\" }\nc2s_ports = { " + port + " }\n"
				+ "modules_enabled = { \"roster\"; \"saslauth\"; \"disco\" }\nmodules_disabled = { \"s2s\" }\n"
				+ "c2s_require_encryption = false\nallow_unencrypted_plain_auth = true\n"
				+ "authentication = \"internal_plain\"\nlog = { error = \"" + dir + "/prosody.err\" }\n"
				+ "VirtualHost \"localhost\"\n").getBytes(StandardCharsets.UTF_8));
		// Registers human and robot, each with its own name as password; a registration that exits
		// with a nonzero status fails the test.
		for (String user : new String[] { "human", "robot" })
			assertEquals(0, new ProcessBuilder("prosodyctl", "--config", config.getPath(), "register", user,
					"localhost", user).inheritIO().start().waitFor());
		// Runs the server in the foreground with its output in out.log; the finally block destroys
		// it.
		Process prosody = new ProcessBuilder("prosody", "--config", config.getPath(), "-F")
				.redirectErrorStream(true).redirectOutput(new File(dir, "out.log")).start();
		XMPPConnection human = null;
		try {
			// Tries the port every 100 ms; after 101 failed attempts, about ten seconds, the last
			// error is rethrown.
			for (int i = 0; ; i++) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					break;
				} catch (java.io.IOException e) {
					if (i == 100)
						throw e;
					Thread.sleep(100);
				}
			}
			human = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", port, "localhost"));
			human.connect();
			human.login("human", "human");
			// Holds the bodies of the messages the human receives, up to 10.
			final BlockingQueue<String> asked = new ArrayBlockingQueue<String>(10);
			// For every chat opened with the human, each message is recorded and answered with
			// "middle", the label the rule is then expected to write.
			human.getChatManager().addChatListener((chat, local) -> chat.addMessageListener((Chat c, org.jivesoftware.smack.packet.Message m) -> {
				asked.add(m.getBody());
				try {
					c.sendMessage("middle");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}));
			// Runs the ask target with the robot's password on the chosen port; executeTarget
			// returns only after the task has finished.
			Project p = project("ask", "xmpp.port", String.valueOf(port), "xmpp.password", "robot");
			// Waits at most a second for the recorded question; endsWith allows text before it in
			// the body.
			assertTrue(asked.poll(1, TimeUnit.SECONDS).endsWith("Name the node that has four neighbours"));
			// The reply became node 4's label, while node 5 keeps its number.
			assertEquals("middle", graph(p, "answered").getNode(4).getString("label"));
			assertEquals("5", graph(p, "answered").getNode(5).getString("label"));
		} finally {
			// Disconnects the client before the server process is destroyed.
			if (human != null)
				human.disconnect();
			prosody.destroy();
		}
	}
}
