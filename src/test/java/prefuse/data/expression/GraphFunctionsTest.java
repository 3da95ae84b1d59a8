/*
 * Tests the graph functions that GraphFunctionExpression.init registers by evaluating expression
 * strings on the centre of a 3x3 grid built by GraphLib. value reads an expression's result as an
 * object and holds reads it as a boolean. A new grid is built before each test because
 * nodesEdgesAndFieldsAreAdded adds nodes, edges and a column to it.
 */
package prefuse.data.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.data.expression.parser.ExpressionParser;
import prefuse.util.GraphLib;

/**
 * The graph functions that rewriting rules are written in, evaluated on the centre of a 3x3 grid
 * (node 4: edges come in from 1 and 3 and go out to 5 and 7).
 */
public class GraphFunctionsTest {

	private Graph grid;
	private Node centre;

	@Before
	public void grid() {
		// The functions are registered before any expression is parsed so that their names
		// resolve.
		GraphFunctionExpression.init();
		grid = GraphLib.getGrid(3, 3);
		centre = grid.getNode(4);
	}

	private Object value(String expression) {
		return ExpressionParser.parse(expression).get(centre);
	}

	private boolean holds(String expression) {
		return ExpressionParser.parse(expression).getBoolean(centre);
	}

	@Test
	public void groupsArePickedFilteredAndTested() {
		assertEquals(4, value("SIZE(EDGES())"));
		assertEquals(1, value("SIZE(FILTER(NEIGHBORS(), GETS(THIS(), 'label') = '5'))"));
		// Inside FILTER, EDGES() is evaluated on each neighbour rather than on the centre; all
		// four neighbours sit mid-side and have 3 edges each.
		assertEquals(4, value("SIZE(FILTER(NEIGHBORS(), SIZE(EDGES()) = 3))"));
		assertTrue(holds("EXIST(NEIGHBORS(), GETS(THIS(), 'label') = '7')"));
		assertFalse(holds("EXIST(NEIGHBORS(), GETS(THIS(), 'label') = '8')"));
		assertTrue(holds("FORALL(NEIGHBORS(), SIZE(EDGES()) = 3)"));
		assertFalse(holds("FORALL(NEIGHBORS(), GETS(THIS(), 'label') = '1')"));
		// GETI picks out-neighbours by position: index 0 is node 5 and index 1 is node 7.
		assertEquals("5", value("GETS(GETI(OUTNEIGHBORS(), 0), 'label')"));
		assertEquals("7", value("GETS(GETI(OUTNEIGHBORS(), 1), 'label')"));
		// FOR gives the value from its last element, here node 7's label.
		assertEquals("7", value("FOR(OUTNEIGHBORS(), GETS(THIS(), 'label'))"));
	}

	@Test
	public void variablesChoicesAndEquality() {
		// Variables are kept between evaluations in static state, so they are cleared first.
		GraphFunctionExpression.clearVar();
		assertEquals("v", value("PUTVAR('x', 'v')"));
		assertEquals("v", value("GETVAR('x')"));
		assertNull(value("GETVAR('unset')"));
		assertEquals("default", value("EITHER(GETVAR('unset'), 'default')"));
		assertEquals("v", value("EITHER(GETVAR('x'), 'default')"));
		assertTrue(holds("EQUALS(GETS(THIS(), 'label'), '4')"));
		assertFalse(holds("EQUALS(GETVAR('x'), '4')"));
		// Two unset variables both read as null and compare as equal.
		assertTrue(holds("EQUALS(GETVAR('unset'), GETVAR('other'))"));
	}

	@Test
	public void nodesEdgesAndFieldsAreAdded() {
		// ADDNODE creates node 9 labelled leaf and ADDEDGE returns the new edge; a 3x3 grid has 12
		// edges, so 13 remain afterwards.
		Object leaf = value("ADDEDGE(THIS(), ADDNODE('leaf'))");
		assertEquals(10, grid.getNodeCount());
		assertEquals(13, grid.getEdgeCount());
		assertEquals("leaf", grid.getNode(9).getString("label"));
		assertEquals(grid.getEdge(centre, grid.getNode(9)), leaf);
		// ADDS adds the weight column and returns the value it set; nodes that were not set read
		// null.
		assertEquals(3, value("ADDS(THIS(), 'weight', 3)"));
		assertEquals(3, centre.get("weight"));
		assertEquals(null, grid.getNode(0).get("weight"));
		// ADDS on an existing column such as label overwrites the value.
		value("ADDS(THIS(), 'label', 'centre')");
		assertEquals("centre", centre.getString("label"));
	}
}
