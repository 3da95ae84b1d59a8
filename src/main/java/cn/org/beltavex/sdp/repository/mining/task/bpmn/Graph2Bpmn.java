/*
 * Ant task that rebuilds a BPMN model from a labelled prefuse graph and writes it to the file
 * given by setFile. The graph comes from setGraph or from a project reference through setSrcID,
 * and it must be set before execute runs. execute prints every node and edge to standard output,
 * finds the node labelled bpmn, and hands it to processBpmnElement, which splits its composite
 * children into the invisible and visible element trees. processElements and processTargetedEdge
 * walk composite and property edges recursively, create EMF objects by class name and fill them
 * through reflective setters and list getters. elementMap records each created element by id, so
 * later property edges can point to it.
 */
package cn.org.beltavex.sdp.repository.mining.task.bpmn;

import cn.org.beltavex.sdp.bpmn4j_s3.xml.BpmnHandler;
import cn.org.beltavex.sdp.repository.mining.task.GraphFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.bpmn.BPMN;
import javax.bpmn.BPMNDiagram;
import javax.bpmn.BPMNElement;
import javax.bpmn.BpmnFactory;
import javax.bpmn.BpmnPackage;
import javax.bpmn.InvisibleElements;
import javax.bpmn.Lane;
import javax.bpmn.MessageFlow;
import javax.bpmn.Participant;
import javax.bpmn.Pool;
import javax.bpmn.exception.BpmnException;
import javax.bpmn.xml.BpmnWriter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import prefuse.data.Edge;
import prefuse.data.Graph;
import prefuse.data.Node;

public class Graph2Bpmn extends Task {

	/**
	 * Label names compared case-insensitively after the namespace prefix (the part up to the first
	 * colon) is removed; VISIBLEELEMENT and IVISIBLEELEMENT name the two child trees of the bpmn
	 * node.
	 */
	public final static String BPMN = "bpmn";

	public final static String VISIBLEELEMENT = "visibleElements";

	public final static String IVISIBLEELEMENT = "invisibleElements";

	public final static String POOL = "pool";

	public final static String LANES = "lanes";

	public final static String MESSAGEFLOW = "messageFlow";

	/**
	 * Output path passed to the BPMN writer; set through setFile.
	 */
	private String src = null;

	private String destID = "graph";

	/**
	 * Source graph; execute dereferences it without a check, so setGraph or setSrcID must run
	 * first.
	 */
	private Graph g = null;

	private BPMN bpmn = null;

	/**
	 * Containers are created once per task instance and attached to bpmn only when the graph has
	 * the matching child node; like elementMap, they are not cleared between calls to execute.
	 */
	private BPMNDiagram visibleElements = BpmnFactory.eINSTANCE
			.createBPMNDiagram();

	private InvisibleElements invisibleElements = BpmnFactory.eINSTANCE
			.createInvisibleElements();

	/**
	 * Maps an element id to the EObject that processTargetedEdge created for it; property edges
	 * whose value tokens are ids look elements up here, so an element can only be referenced after
	 * it has been created and stored.
	 */
	private HashMap elementMap = new HashMap();

	public void setFile(String fileName) {
		this.src = fileName;
	}

	public void setGraph(Graph g) {
		this.g = g;
	}

	/**
	 * Every node needs a non-null label, since each label is checked with startsWith. If no node
	 * resolves to bpmn, an empty BPMN root is still written. Writer failures are printed and not
	 * rethrown, so the build does not fail on them.
	 */
	public void execute() throws BuildException {

		 System.out.println("Nodes Infos:");
		 Iterator nodeIter = g.nodes();
		 while(nodeIter.hasNext()){
		 Node nd = (Node) nodeIter.next();
		 String label = nd.getString("label");
		 System.out.print("Label:" + label + " ");
		 String id = nd.getString("id");
		 System.out.print("ID:" + id + " ");
		 String value = nd.getString("value");
		 System.out.print("Value:" + value + " ");
		 String type = nd.getString("type");
		 System.out.print("Type:" + type + " ");
		 System.out.println("");
		 }

		 System.out.println("Edges infos:");
		 Iterator edgIter = g.edges();
		 while(edgIter.hasNext()){
		 Edge edg = (Edge) edgIter.next();
		 String idSource = edg.getSourceNode().getString("id");
		 // Nodes without an id are shown by their label instead; both null and empty ids fall
		 // back.
		 if (idSource == null || idSource.equals("")) {
		 idSource = edg.getSourceNode().getString("label");
		 }
		 System.out.print("Source:" + idSource + " ");
		 String idTarget = edg.getTargetNode().getString("id");
		 if (idTarget == null || idTarget.equals("")) {
		 idTarget = edg.getTargetNode().getString("label");
		 }
		 System.out.print("Target:" + idTarget + " ");
		 String label = edg.getString("label");
		 System.out.print("Label:" + label + " ");
		 String id = edg.getString("id");
		 System.out.print("ID:" + id + " ");
		 String value = edg.getString("value");
		 System.out.print("Value:" + value + " ");
		 String type = edg.getString("type");
		 System.out.print("Type:" + type + " ");
		 System.out.println("");
		 }

		bpmn = BpmnFactory.eINSTANCE.createBPMN();
		Iterator nIter = g.nodes();
		while (nIter.hasNext()) {
			Node node = (Node) nIter.next();
			String label = node.getString("label");
			// Labels starting with a dot are skipped before any matching.
			if (label.startsWith(".")) {
				continue;
			} else {
				// Drops the prefix through the first colon; a label with no colon stays whole
				// because indexOf gives -1 and the start becomes 0, so both 'x:bpmn' and 'bpmn'
				// yield 'bpmn'.
				label = label.substring(label.indexOf(":") + 1,
						label.length());
				if (label.equalsIgnoreCase(BPMN)) {
					processBpmnElement(node);
				} else {
					continue;
				}
				// Reached only after a match, so only the first bpmn node found is converted.
				break;
			}
		}

		BpmnWriter writer = BpmnHandler.getBpmnWriter();
		try {
			writer.writeBpmn(bpmn, src);
		} catch (BpmnException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Composite edges are matched by the target's label rather than by node identity, so any node
	 * labelled like bpmnNode counts as its parent. If several children share a name, the last edge
	 * seen wins.
	 */
	private void processBpmnElement(Node bpmnNode) {
		Iterator eIter = g.edges();
		Node visibleNode = null;
		Node invisibleNode = null;
		while (eIter.hasNext()) {
			Edge edge = (Edge) eIter.next();
			if (edge.getTargetNode().getString("label").equalsIgnoreCase(
					bpmnNode.getString("label"))
					&& edge.getString("type").equalsIgnoreCase("composite")) {
				String label = edge.getSourceNode().getString("label");
				label = label.substring(label.indexOf(":") + 1, label
						.length());
				if (label.equalsIgnoreCase(VISIBLEELEMENT)) {
					visibleNode = edge.getSourceNode();
				} else if (label.equalsIgnoreCase(IVISIBLEELEMENT)) {
					invisibleNode = edge.getSourceNode();
				}
			} else {
				continue;
			}

		}
		
		// The invisible tree is built first, so its ids are already in elementMap when property
		// edges in the visible tree are resolved.
		if(invisibleNode!=null){
			processElements(invisibleElements, invisibleNode, true);
			bpmn.setInvisibleElements(invisibleElements);
		}
		
		if(visibleNode != null){
			processElements(visibleElements, visibleNode, false);
			bpmn.setVisibleElements(visibleElements);
		}
	}

	
	/**
	 * Direct children of eleNode are routed by the source node's full label, compared without
	 * prefix stripping. Flow, assignment and message nodes are deferred, and every other child is
	 * converted at once through processTargetedEdge.
	 */
	private void processElements(EObject obj, Node eleNode, boolean isInvisibleElement) {
		Iterator eIter = g.edges();
		ArrayList seqFlowList = new ArrayList();
		ArrayList msgFlowList = new ArrayList();
		ArrayList assignmentList = new ArrayList();
		ArrayList messageList = new ArrayList();
		while (eIter.hasNext()) {
			Edge edge = (Edge) eIter.next();
			if(!edge.getTargetNode().equals(eleNode)){
				continue;
			}
			
			if(edge.getSourceNode().getString("label").equalsIgnoreCase("sequenceFlow")){
				seqFlowList.add(edge);
			}else if(edge.getSourceNode().getString("label").equalsIgnoreCase("messageFlow")){
				msgFlowList.add(edge);
			}else if(edge.getSourceNode().getString("label").equalsIgnoreCase("assignment")){
				assignmentList.add(edge);
			}else if(edge.getSourceNode().getString("label").equalsIgnoreCase("message")){
				messageList.add(edge);
			}else{
				processTargetedEdge(obj, edge, isInvisibleElement);
			}
		}
		
		// flows and references are handled last so that the elements they point to already exist
		if(!isInvisibleElement){
			for(int i = 0; i < seqFlowList.size(); i++){
				processTargetedEdge(obj, (Edge) seqFlowList.get(i), isInvisibleElement);
			}
			
			for(int i = 0; i < msgFlowList.size(); i++){
				processTargetedEdge(obj, (Edge) msgFlowList.get(i), isInvisibleElement);
			}
		}else{
			for(int i = 0; i < assignmentList.size(); i++){
				processTargetedEdge(obj, (Edge) assignmentList.get(i), isInvisibleElement);
			}
			for(int i = 0; i < messageList.size(); i++){
				processTargetedEdge(obj, (Edge) messageList.get(i), isInvisibleElement);
			}
		}
	}
	
	/**
	 * Turns one child edge into model content. A composite edge creates a new element and attaches
	 * it to obj, a PROPERTY edge sets a value or reference on obj, and any other edge type is
	 * ignored.
	 */
	private void processTargetedEdge(EObject obj, Edge edge, boolean isInvisibleElement) {
		String type = edge.getString("type");
		if (type.equalsIgnoreCase("composite")) {
			String label = edge.getSourceNode().getString("label");
			String id = edge.getSourceNode().getString("id");
			// Keeps the text after the last colon and then drops one leading dot, so 'a:b:.pool'
			// becomes 'pool'.
			label = label.substring(label.lastIndexOf(":") + 1,
					label.length());
			if (label.startsWith(".")) {
				label = label.substring(1, label.length());
			}

			boolean found = false;
			java.lang.reflect.Method def = null;
			java.lang.reflect.Method[] methods = obj.getClass()
					.getMethods();

			int size = methods.length;
			for (int i = 0; i < size; i++) {
				java.lang.reflect.Method meth = methods[i];
				String name = meth.getName();
				// Public methods of the object's class, inherited ones included, are searched
				// here; a matching setter wins over a matching getter.
				if (name.equalsIgnoreCase("set" + label)) {
					def = methods[i];
					found = true;
					break;
				} else if (name.equalsIgnoreCase("get" + label)) {
					def = methods[i];
					found = true;
				}
			}
			
			// The EClass name comes from the matched accessor: 'getPool' gives 'Pool', and the
			// plural 'getLanes' is cut to 'Lane'. For Task accessors and any name containing
			// Event, the concrete class is read from a child node whose label contains xsi:type,
			// using its value after the last colon, so 'x:y:Foo' gives 'Foo'. Without such a
			// child, the accessor-derived name stays.
			if (found) {
				String type_ = def.getName();
				type_ = type_.substring(3, type_.length());
				if (type_.equalsIgnoreCase("Lanes")) {
					type_ = type_.substring(0, type_.length() - 1);
				}else if (type_.equalsIgnoreCase("Task")) {
					Iterator typeEIter = g.edges();
					while (typeEIter.hasNext()) {
						Edge typeE = (Edge) typeEIter.next();
						if (typeE.getTargetNode().equals(edge.getSourceNode())) {
							if(typeE.getSourceNode().getString("label").contains("xsi:type")){
								type_ = typeE.getSourceNode().getString("value");
								type_ = type_.substring(type_.lastIndexOf(":") + 1,type_.length());
								break;
							}else{
								continue;
							}
						} else {
							continue;
						}
					}
				}
				else if(type_.contains("Event")){
					Iterator typeEIter = g.edges();
					while (typeEIter.hasNext()) {
						Edge typeE = (Edge) typeEIter.next();
						if (typeE.getTargetNode().equals(edge.getSourceNode())) {
							if(typeE.getSourceNode().getString("label").contains("xsi:type")){
								type_ = typeE.getSourceNode().getString("value");
								type_ = type_.substring(type_.lastIndexOf(":") + 1,type_.length());
								break;
							}else{
								continue;
							}
						} else {
							continue;
						}
					}
				}
				// The EClass is looked up by name in BpmnPackage, so the derived string must match
				// a classifier name exactly.
				EObject newObj = (EObject) BpmnFactory.eINSTANCE .create((EClass) BpmnPackage.eINSTANCE .getEClassifier(type_));
				try {
					// The id is set through BPMNElement.setId, so the created class must be a
					// BPMNElement subtype for the call to succeed; a null id from the graph is
					// passed as is.
					Method setId = BPMNElement.class.getDeclaredMethod("setId",new Class[] { String.class });
					setId.invoke(newObj, new Object[] { id });
					// Children are built before the element is attached to obj and before its id
					// is stored, so references from inside its own subtree to this element do not
					// find it in elementMap.
					processElements(newObj, edge.getSourceNode(), isInvisibleElement);
					// A setter receives the element directly; a getter is expected to return a
					// List, and the element is appended to it.
					if (def.getName().startsWith("set")) {
						def.invoke(obj, new Object[] { newObj });
					} else {
						Object listObj = def.invoke(obj);
						Method addForList = List.class.getDeclaredMethod("add",new Class[] { Object.class });
						addForList.invoke(listObj, new Object[] { newObj });
					}
					if (id != null) {
						elementMap.put(id, newObj);
					}				
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
			} else {
				return;
			}
		} else if (type.equalsIgnoreCase("PROPERTY")) {
			String label = edge.getSourceNode().getString("label");
			String value = edge.getSourceNode().getString("value");
			label = label.substring(label.lastIndexOf(":") + 1, label.length());
			if (label.startsWith(".")) {
				label = label.substring(1, label.length());
			}
			String[] values = value.split(" ");
			for (int index = 0; index < values.length; index++) {
				boolean found = false;
				java.lang.reflect.Method def = null;
				// Accessors are searched among declared methods, first in this class and then in
				// each superclass upward. At every level a setter is preferred over a getter, and
				// the first level that has either ends the search.
				Class clazz = obj.getClass();
				java.lang.reflect.Method[] methods = clazz
						.getDeclaredMethods();
				int size = methods.length;
				for (int i = 0; i < size; i++) {
					java.lang.reflect.Method meth = methods[i];
					String name = meth.getName();
					if (name.equalsIgnoreCase("set" + label)) {
						def = methods[i];
						found = true;
						break;
					}
				}
				if (!found) {
					for (int i = 0; i < size; i++) {
						java.lang.reflect.Method meth = methods[i];
						String name = meth.getName();
						if (name.equalsIgnoreCase("get" + label)) {
							def = methods[i];
							found = true;
							break;
						}
					}
				}
				if (!found) {
					Class superClazz = clazz.getSuperclass();
					AAA: while (superClazz != null) {
						methods = superClazz.getDeclaredMethods();
						size = methods.length;
						for (int i = 0; i < size; i++) {
							java.lang.reflect.Method meth = methods[i];
							String name = meth.getName();
							if (name.equalsIgnoreCase("set" + label)) {
								def = methods[i];
								found = true;
								break AAA;
							}
						}
						if(!found){
							for(int i = 0; i < size; i++){
								java.lang.reflect.Method meth = methods[i];
								String name = meth.getName();
								if(name.equalsIgnoreCase("get" + label)){
									def = methods[i];
									found = true;
									break AAA;
								}
							}
						}
						
						if(found){
							break AAA;
						}
						else{
							superClazz = superClazz.getSuperclass();
						}
					}
				}
				if (found) {
					Class[] types = def.getParameterTypes();
					try {
						// The single parameter type selects the conversion. A getter takes no
						// parameter, so it always falls through to the reference branch.
						if (types.length == 1 && types[0].equals(String.class)) {
							def.invoke(obj, new Object[] { value });
						} else if (types.length == 1
								&& types[0].equals(Boolean.class)) {
							// Booleans parse leniently: any text other than a case-insensitive
							// true becomes false.
							def.invoke(obj, new Object[] { new Boolean(value) });
						} else if (types.length == 1
								&& types[0].equals(boolean.class)) {
							def.invoke(obj, new Object[] { Boolean
									.parseBoolean(value) });
						} else if (types.length == 1
								&& types[0].equals(Integer.class)) {
							// Number text that does not parse throws NumberFormatException, which
							// is an IllegalArgumentException and is therefore caught and printed
							// below.
							def.invoke(obj, new Object[] { new Integer(value) });
						} else if (types.length == 1
								&& types[0].equals(int.class)) {
							def.invoke(obj, new Object[] { Integer.parseInt(value) });
						} else if (types.length == 1
								&& types[0].equals(Long.class)) {
							def.invoke(obj, new Object[] { new Long(value)});
						} else if (types.length == 1
								&& types[0].equals(long.class)) {
							def.invoke(obj, new Object[] { Long.parseLong(value)});
						} else if (types.length == 1
								&& types[0].equals(Float.class)) {
							def.invoke(obj, new Object[] { new Float(value)});
						} else if (types.length == 1
								&& types[0].equals(float.class)) {
							def.invoke(obj, new Object[] { Float.parseFloat(value)});
						}else if (types.length == 1
								&& types[0].getSuperclass() != null
								&& types[0].getSuperclass().equals(Enum.class)){
							// Enum parameters are resolved through the enum type's declared
							// get(String) method, called with the raw value.
							Method valueOf = types[0].getDeclaredMethod("get", new Class[] { String.class });
							Object enumValue = valueOf.invoke(types[0], new Object[] { value });
							def.invoke(obj, new Object[] { enumValue });
						}else {
							// Each token is treated as an element id. With value 'p1 p2' and a
							// list getter, both elements found in elementMap are appended; tokens
							// with no stored element are skipped.
							Object newObj = elementMap.get(values[index]);
							if (null != newObj) {
								if (def.getName().startsWith("set")) {
									def.invoke(obj, new Object[] { newObj });
								} else if (def.getName().startsWith("get")) {
									Object listObj = def.invoke(obj);
									Method addForList = List.class
											.getDeclaredMethod("add", new Class[] { Object.class });
									addForList.invoke(listObj,
											new Object[] { newObj });
								}
							}
							else{
								continue;
							}
						}
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}
				} else {
					continue;
				}
			}
		}
	}

	/**
	 * Fixed-name builder for the diagram. Composite children labelled pool become Pools filled by
	 * processPoolElement, and messageFlow children add a MessageFlow with no fields set. Like
	 * processBpmnElement, it matches the parent by label rather than by node identity.
	 */
	private void processVisibleElementsElement(BPMNDiagram diagram, Node diagramNode){
		Iterator eIter = g.edges();
		while (eIter.hasNext()) {
			Edge edge = (Edge) eIter.next();
			if (edge.getTargetNode().getString("label").equalsIgnoreCase(
					diagramNode.getString("label"))
					&& edge.getString("type").equalsIgnoreCase("composite")) {
				String label = edge.getSourceNode().getString("label");
				label = label.substring(label.indexOf(":") + 1, label
						.length());
				if (label.equalsIgnoreCase(POOL)){
					Pool pool = BpmnFactory.eINSTANCE.createPool();
					processPoolElement(pool, edge.getSourceNode());
					diagram.getPool().add(pool);
				} else if(label.equalsIgnoreCase(MESSAGEFLOW)){
					MessageFlow messageFlow = BpmnFactory.eINSTANCE.createMessageFlow();
					diagram.getMessageFlow().add(messageFlow);
				}
			} else {
				continue;
			}

		}
	}

	private void processInvisibleElementsElement(InvisibleElements ivE, Node ivNode){
	
	}

	/**
	 * Copies the pool node's id, then reads the node's incoming edges. PROPERTY children set known
	 * fields by name, composite lanes children become nested Lanes, and reference edges and
	 * matchingSet are ignored. Property labels here lose only a leading dot, with no namespace
	 * stripping.
	 */
	private void processPoolElement(Pool pool, Node poolNode) {
		pool.setId(poolNode.getString("id"));
		Iterator eIter = g.edges();
		while (eIter.hasNext()) {
			Edge edge = (Edge) eIter.next();
			if (edge.getTargetNode().equals(poolNode)) {
				String type = edge.getString("type");
				if (type.equalsIgnoreCase("PROPERTY")) {
					Node n = edge.getSourceNode();
					String label = n.getString("label");
					String value = n.getString("value");
					if (label.startsWith(".")) {
						label = label.substring(1, label.length());
					}
					if (label.equalsIgnoreCase("name")) {
						pool.setName(value);
					} else if (label.equalsIgnoreCase("boundaryVisible")) {
						pool.setBoundaryVisible(Boolean
								.parseBoolean(value));
					} else if (label.equalsIgnoreCase("mainPool")) {
						pool.setMainPool(Boolean.parseBoolean(value));
					} else if (label.equalsIgnoreCase("matchingSet")) {
						// do nothing
					} else if (label.equalsIgnoreCase("processRef")) {
						// processRef and participantRef create a new object whose id starts as the
						// property value; the helper may replace that id and registers the object
						// in invisibleElements.
						javax.bpmn.Process procRef = BpmnFactory.eINSTANCE
								.createProcess();
						procRef.setId(value);
						processProcessElement(procRef, n);
						pool.setProcessRef(procRef);
					} else if (label.equalsIgnoreCase("participantRef")) {
						Participant partRef = BpmnFactory.eINSTANCE
								.createParticipant();
						partRef.setId(value);
						processParticipantElement(partRef, n);
						pool.setParticipantRef(partRef);
					}
				} else if (type.equalsIgnoreCase("reference")) {

				} else if (type.equalsIgnoreCase("composite")) {
					Node n = edge.getSourceNode();
					String label = n.getString("label");
					String id = n.getString("id");
					if (label.startsWith(".")) {
						label = label.substring(1, label.length());
					}
					if (label.equalsIgnoreCase("lanes")) {
						Lane lane = BpmnFactory.eINSTANCE.createLane();
						lane.setId(id);
						processLanesElement(lane, n);
						pool.getLanes().add(lane);
					}
				} else {
					continue;
				}
			} else {
				continue;
			}
		}
	}

	/**
	 * Sets the lane name and recurses for each composite lanes child, so lanes nest as deep as the
	 * graph does.
	 */
	private void processLanesElement(Lane lane, Node laneNode) {
		Iterator eIter = g.edges();
		while (eIter.hasNext()) {
			Edge edge = (Edge) eIter.next();
			if (edge.getTargetNode().equals(laneNode)) {
				String type = edge.getString("type");
				if (type.equalsIgnoreCase("reference")) {
					continue;
				} else if (type.equalsIgnoreCase("PROPERTY")) {
					Node n = edge.getSourceNode();
					String label = n.getString("label");
					String value = n.getString("value");
					if (label.startsWith(".")) {
						label = label.substring(1, label.length());
					}
					if (label.equalsIgnoreCase("name")) {
						lane.setName(value);
					}
				} else if (type.equalsIgnoreCase("composite")) {
					Node n = edge.getSourceNode();
					String label = n.getString("label");
					String id = n.getString("id");
					if (label.startsWith(".")) {
						label = label.substring(1, label.length());
					}
					if (label.equalsIgnoreCase("lanes")) {
						Lane lane_ = BpmnFactory.eINSTANCE.createLane();
						lane_.setId(id);
						processLanesElement(lane_, n);
						lane.getLanes().add(lane_);
					}
				} else {
					continue;
				}
			} else {
				continue;
			}
		}
	}

	/**
	 * For every reference edge leaving procNode, the id becomes the target node's id and the add
	 * call on the process list of invisibleElements runs again. With several such edges, the last
	 * target's id remains.
	 */
	private void processProcessElement(javax.bpmn.Process proc, Node procNode) {
		Iterator eIter = g.edges();
		while (eIter.hasNext()) {
			Edge edge = (Edge) eIter.next();
			if (edge.getString("type").equalsIgnoreCase("reference")
					&& edge.getSourceNode().equals(procNode)) {
				proc.setId(edge.getTargetNode().getString("id"));
				invisibleElements.getProcess().add(proc);
			} else {
				continue;
			}
		}
	}

	/**
	 * Same scheme as processProcessElement, applied to the participant list of invisibleElements.
	 */
	private void processParticipantElement(Participant participant,
			Node participantNode) {
		Iterator eIter = g.edges();
		while (eIter.hasNext()) {
			Edge edge = (Edge) eIter.next();
			if (edge.getString("type").equalsIgnoreCase("reference")
					&& edge.getSourceNode().equals(participantNode)) {
				participant.setId(edge.getTargetNode().getString("id"));
				invisibleElements.getParticipant().add(participant);
			} else {
				continue;
			}
		}
	}

	/**
	 * Ant attribute that fetches a Graph registered under srcID in the project and stores the
	 * result of GraphFactory.cloneGraph; a missing or non-Graph reference fails the build with
	 * BuildException.
	 */
	public void setSrcID(String srcID) {
		Object ref = getProject().getReference(srcID);
		if (ref != null && ref instanceof Graph) {
			this.g = GraphFactory.cloneGraph((Graph) ref);
		} else {
			throw new BuildException("invalid src reference: " + srcID);
		}
	}
}
