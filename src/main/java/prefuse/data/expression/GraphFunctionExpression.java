/*
 * Registers the graph-oriented expression functions with FunctionTable when the class is loaded.
 * It also keeps one static name-to-value table that the variable and group functions read and
 * write. Callers trigger registration by calling init(), which loads the class and runs the static
 * block. Values put into the table stay there across evaluations until clearVar() empties it.
 */
package prefuse.data.expression;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract superclass for graph function expressions. Loading this class
 * registers the graph functions in the function table and provides a
 * shared table of temporary variables.
 * 
 */
public abstract class GraphFunctionExpression extends FunctionExpression {
	
	/**
	 * The body is empty, but invoking it still forces class loading, and loading runs the static
	 * registration block once per class loader.
	 */
	public static void init() {
	}

	protected GraphFunctionExpression(int arity) {
		super(arity);
		// Prints the concrete function's getName() result to standard output every time any graph
		// function instance is constructed.
		System.out.println(this.getName());
	}
	
	static 
	{
		// Keys here are the names registered with FunctionTable, and they can differ from what
		// getName() returns; for example, GSIZE maps to a class whose getName() is GROUPSIZE.
		FunctionTable.addFunction("THIS", ThisFunction.class);
		FunctionTable.addFunction("NEIGHBORS", NeighborsFunction.class);
		FunctionTable.addFunction("INNEIGHBORS", InNeighborsFunction.class);
		FunctionTable.addFunction("OUTNEIGHBORS", OutNeighborsFunction.class);
		FunctionTable.addFunction("EDGES", EdgesFunction.class);
		FunctionTable.addFunction("INEDGES", InEdgesFunction.class);
		FunctionTable.addFunction("OUTEDGES", OutEdgesFunction.class);
		FunctionTable.addFunction("NEIGHBOR", NeighborFunction.class);
		FunctionTable.addFunction("FILTER", FilterFunction.class);
		FunctionTable.addFunction("INDEX", IndexFunction.class);
		FunctionTable.addFunction("FORALL", ForAllFunction.class);
		FunctionTable.addFunction("EXIST", ExistFunction.class);
		FunctionTable.addFunction("SIZE", SizeFunction.class);
		FunctionTable.addFunction("GETI", GetByIndexFunction.class);
		FunctionTable.addFunction("GETS", GetByKeyFunction.class);
		FunctionTable.addFunction("ADDNODE", AddNodeFunction.class);
		FunctionTable.addFunction("ADDEDGE", AddEdgeFunction.class);
		FunctionTable.addFunction("ADDS", AddPropertyFunction.class);
		FunctionTable.addFunction("PUTVAR", PutVariableFunction.class);
		FunctionTable.addFunction("GETVAR", GetVariableFunction.class);
		FunctionTable.addFunction("PUTGROUP", PutGroupFunction.class);
		FunctionTable.addFunction("GSIZE", GroupSizeFunction.class);
		FunctionTable.addFunction("GHASNEXT", HasNextFunction.class);
		FunctionTable.addFunction("GNEXT", NextFunction.class);
		FunctionTable.addFunction("OR", OrFunction.class);
		FunctionTable.addFunction("AND", AndFunction.class);
		FunctionTable.addFunction("NOT", NotFunction.class);
		FunctionTable.addFunction("FOR", ForFunction.class);
		FunctionTable.addFunction("SEQUENCE", SequenceFunction.class);
		FunctionTable.addFunction("EITHER", EitherFunction.class);
		FunctionTable.addFunction("INPUT", InputFunction.class);
		FunctionTable.addFunction("INPUTI", InputIntFunction.class);
		FunctionTable.addFunction("SPLIT", SplitFunction.class);
		FunctionTable.addFunction("STR2INT", Str2IntFunction.class);
		FunctionTable.addFunction("EQUALS", EqualsFunction.class);	
	}
	
	/**
	 * One map is shared by every expression instance. Static initializers run in textual order, so
	 * this map is created after the registrations above, which do not use it.
	 */
	public static Map<String, Object> varTable = new HashMap<String, Object>();

	/** 放置临时变量 */
	public static Object putVar(String var, Object value) {
		// Returns the value previously stored under the name, or null if there was none.
		return varTable.put(var, value);
	}
	
	/** 访问临时变量 */
	public static Object getVar(String var) {
		return varTable.get(var);
	}
	
	/** 清空临时变量 */
	public static void clearVar() {
		varTable.clear();
	}
}
