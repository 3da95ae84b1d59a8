package cn.org.beltavex.sdp.repository.mining.task.bpmn;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.FileResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import prefuse.data.Edge;
import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.data.Schema;

/**
 * Ant task that turns an XML (BPMN) file into a prefuse Graph. Each element, and each attribute,
 * becomes a node with an edge to its parent element. With useReference, ref-style attributes also
 * get reference edges to the element with that id, and each flow gets a FLOW edge from its source
 * to its target. The graph is stored as a project reference under destID, "graph" by default.
 */
public class Bpmn2Graph extends Task {

	public static final String LABEL = "label"; 
	public static final String ID = "id"; 
	public static final String REF_ID = "ref";
	public static final String VALUE = "value";
	public static final String TYPE = "type"; 
	
	public static final String EDGE_TYPE_COMPOSITE = "composite";
	public static final String EDGE_TYPE_REFERENCE = "reference";
	public static final String EDGE_TYPE_PROPERTY = "PROPERTY";
	public static final String EDGE_TYPE_FLOW = "FLOW";
	
	/**
	 * With useReference, getAttributeName keeps these names without a leading dot.
	 */
	private static final String[] ATTRIBUTES = {ID, REF_ID, VALUE};
	
	public static final Schema NODE_SCHEMA = new Schema();
	static {
		NODE_SCHEMA.addColumn(LABEL, String.class, "");
		NODE_SCHEMA.addColumn(ID, String.class, "");
		NODE_SCHEMA.addColumn(VALUE, String.class, "");
		NODE_SCHEMA.addColumn(REF_ID, String.class, "");
		NODE_SCHEMA.addColumn(TYPE, String.class, "");
	}
	
	public static final Schema EDGE_SCHEMA = new Schema();
	static {
		EDGE_SCHEMA.addColumn(LABEL, String.class, "");
		EDGE_SCHEMA.addColumn(ID, String.class, "");
		EDGE_SCHEMA.addColumn(VALUE, String.class, "");
		EDGE_SCHEMA.addColumn(TYPE, String.class, "");
	}

	private Resource src = null;
	private boolean validate = false;
	private String destID = "graph";
	private boolean useReference = false;
	
	private Graph g = null;
	
	/**
	 * refSourceMap maps a node carrying a ref to the ref value, and refTargetMap maps an id value
	 * to its element node. Both are filled only when useReference is true, so otherwise no
	 * reference or FLOW edges are made.
	 */
	private Map<Node, String> refSourceMap = null;
	private Map<String, Node> refTargetMap = null;
	
	public void setDestID(String id){
		this.destID = id;
	}
	
	/**
	 * Null for resources that are not files; getResource then falls back to src.
	 */
	protected File getFile() {
		if (src instanceof FileResource) {
			return ((FileResource) src).getFile();
		}
		return null;
	}

	protected Resource getResource() {
		File file = getFile();
		if (file != null) {
			return new FileResource(file);
		}
		return src;
	}
	
	/**
	 * Whether to use validation
	 * 
	 * @param validate
	 *            Whether to use validation.
	 */
	public void setValidate(boolean validate) {
		this.validate = validate;
	}
	
	public void setFile(File file) {
		setSrcResource(new FileResource(file));
	}
	
	public void setSrcResource(Resource src) {
		if (src.isDirectory()) {
			throw new BuildException("the source can't be a directory");
		} else if (src instanceof FileResource && !(supportsNonFileResources())) {
			throw new BuildException("Only FileSystem resources are supported.");
		} 
		this.src = src;
	}
	
	/** Set whether the Xml should use references for everything.
     * @param useReference Value of use reference.*/
	public void setUseReference(boolean useReference) {
		this.useReference = useReference;
	}
	
	/**
	 * True only for this exact class, not for subclasses.
	 */
	protected boolean supportsNonFileResources() {
		return getClass().equals(Bpmn2Graph.class);
	}
	
	public void execute() throws BuildException {
		Resource r = getResource();
		if( r == null ) {
			throw new BuildException("Bpmn2Graph task requires a source resource");
		}
		
		try {
			log("Loading " + src, Project.MSG_VERBOSE);
			// A resource that does not exist is only logged at verbose level. No graph is built,
			// but the reference below is still added.
			if( r.isExists()) {
				DocumentBuilderFactory factory =
					DocumentBuilderFactory.newInstance();
				factory.setValidating(validate);
				// Without namespace awareness, getNodeName returns the qualified name, prefix
				// included. That name becomes the label, so the sequenceFlow and messageFlow
				// checks below match only unprefixed elements.
				factory.setNamespaceAware(false);
				// keep external entities from being resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
	
				Document document = null;
				if (src instanceof FileResource) {
		            document = builder.parse(((FileResource) src).getFile());
		        } else {
		            document = builder.parse(src.getInputStream());
		        }
		        
		        Element root = document.getDocumentElement();
		        // the graph reference, which is returned
		        this.g = new Graph();
		        this.g.getNodeTable().addColumns(NODE_SCHEMA);
		        this.g.getEdgeTable().addColumns(EDGE_SCHEMA);
		        
		        refSourceMap = new HashMap<Node, String>();
		        refTargetMap = new HashMap<String, Node>();
		        
		        // Recursively process tree from the top...
		        addNodeRecursively(root, "", null);
		        
		        // link nodes with 'ref' attributes to their targets
		        Node src, target;
		        Edge e;
		        // Each reference edge runs from the node carrying the ref to the node registered
		        // under that id. Unmatched values get no edge. When two elements share an id, the
		        // later one in document order is the target, because put overwrites.
		        for(Node sn : this.refSourceMap.keySet()){
		        	src = sn;
		        	target = this.refTargetMap.get(this.refSourceMap.get(sn));
		        	if(null == target) continue;
		        	e = this.g.addEdge(src, target);
		        	e.set(TYPE, EDGE_TYPE_REFERENCE);
		        }
		        // add 'FLOW' edges which skip over the 'Flow' nodes
		        Iterator<Node> itNodes = g.nodes();
		        while(itNodes.hasNext()){
		        	Node n = itNodes.next();
		        	if(n.getString(LABEL).equalsIgnoreCase("sequenceFlow") || n.getString(LABEL).equalsIgnoreCase("messageFlow")){
		        		Node sourceRefNode = null;
		        		Node targetRefNode = null;
		        		Edge edge;
		        		Iterator<Edge> itEdges = g.edges();
		        		while(itEdges.hasNext()){
		        			edge = itEdges.next();
		        			// PROPERTY edges run from the attribute node to its element (see
		        			// addGraphNode), so the flow node is the target.
		        			if(edge.getString(TYPE).equals(EDGE_TYPE_PROPERTY) && 
		        					edge.getSourceNode().getString(LABEL).equalsIgnoreCase("sourceRef") &&
		        							edge.getTargetNode().equals(n)){
		        				// determine the source node of sequenceFlow through its sourceRef
		        				Node prop = edge.getSourceNode();
		        				Iterator<Edge> itReferenceEdges = g.edges();
		        				while(itReferenceEdges.hasNext()){
		        					e = itReferenceEdges.next();
		        					if(e.getString(TYPE).equals(EDGE_TYPE_REFERENCE) && 
		        							e.getSourceNode().equals(prop)){
		        						// sourceRefNode found!
		        						sourceRefNode = e.getTargetNode();
		        						break;
		        					}
		        				}
		        			} else if(edge.getString(TYPE).equals(EDGE_TYPE_PROPERTY) && 
		        					edge.getSourceNode().getString(LABEL).equalsIgnoreCase("targetRef") &&
		        							edge.getTargetNode().equals(n)){
		        				// determine the target node of sequenceFlow through its targetRef
		        				Node prop = edge.getSourceNode();
		        				Iterator<Edge> itReferenceEdges = g.edges();
		        				while(itReferenceEdges.hasNext()){
		        					e = itReferenceEdges.next();
		        					if(e.getString(TYPE).equals(EDGE_TYPE_REFERENCE) && 
		        							e.getSourceNode().equals(prop)){
		        						// targetRefNode found!
		        						targetRefNode = e.getTargetNode();
		        						break;
		        					}
		        				}
		        			}
		        			// Breaking right after adding keeps it to one FLOW edge per flow. It
		        			// also stops iterating over edges once one has been added.
		        			if(null != sourceRefNode && null != targetRefNode){
		        				Edge flowEdge = g.addEdge(sourceRefNode, targetRefNode);
		        				flowEdge.set(TYPE, EDGE_TYPE_FLOW);
		        				break;
		        			}
		        		}
		        		
		        	}
		        }
			} else {
				log("Unable to find property resource: " + r, 
					Project.MSG_VERBOSE);
			}
		} catch (SAXException sxe) {
			// Error generated by this application
			// (or a parser-initialization error)
			Exception x = sxe;
			// Reports the wrapped cause, if any, so the build error shows the underlying
			// exception.
			if (sxe.getException() != null) {
				x = sxe.getException();
			}
			throw new BuildException("Failed to load " + src, x);
        } catch (ParserConfigurationException pce) {
            // Parser with specified options can't be built
        	throw new BuildException(pce);
		} catch (IOException ioe) {
			// I/O error
			throw new BuildException("Failed to load " + src, ioe);
		} 
		//-----------------------------------------
		// finally we add the constructed graph to the ant project
		this.getProject( ).addReference(this.destID, this.g);
	}
	
	/** 
     * Recursively reads the tree and adds the properties found.
     * @param node The context node to process.
     * @param parent the parent prefix.
     * @param parentGraphNode the graph node of the parent element.
     */
    private void addNodeRecursively(org.w3c.dom.Node node, String parent, 
    		Node parentGraphNode) {
        // Dotted path of element names from the root, e.g. "definitions.process.task". Text nodes
        // keep their parent's path.
        String nodeName = parent;
        if (node.getNodeType() != org.w3c.dom.Node.TEXT_NODE) {
            if (parent.trim().length() > 0) {
            	nodeName += ".";
            }
            nodeName += node.getNodeName();
        }
        
        // processNode returns null for anything but an element. Such nodes have no children that
        // would need a parent node.
        Node targetNode = processNode(node, nodeName, parentGraphNode);
        
        if(node.hasChildNodes()){
        	NodeList children = node.getChildNodes();
        	int childCount = children.getLength();
        	for (int i = 0; i < childCount; i++) {
                org.w3c.dom.Node child = children.item(i);
                addNodeRecursively(child, nodeName, targetNode);
            }
        }
    }
    
    /**
     * Adds one node for an element, labelled with its name. Its value is a lone CDATA child as is,
     * a lone text child trimmed, or "" otherwise. Attributes become PROPERTY child nodes. With
     * useReference, id and ref are instead stored on the element node and registered in the maps.
     * Returns null for non-elements.
     */
    public Node processNode(org.w3c.dom.Node node, String propName, Node parentGraphNode) {
    	Node currentGraphNode = null;
    	// get the node attributes and children
        String propertyName = null;
        org.w3c.dom.Node attribute = null;
        propertyName = node.getNodeName();
        String value = null;
        if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
        	value ="";
        	if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE 
                    && node.getChildNodes().getLength() == 1
                    && node.getFirstChild().getNodeType() 
                        == org.w3c.dom.Node.CDATA_SECTION_NODE){
                // deal with cdata text
                value = node.getFirstChild().getNodeValue();
            } else if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
                && node.getChildNodes().getLength() == 1
                && node.getFirstChild().getNodeType() 
                    == org.w3c.dom.Node.TEXT_NODE){
                // Process "value"
                value = getAttributeValue(node.getFirstChild());
            }
            
        	// a new node in the graph should be generated
        	currentGraphNode = addGraphNode(propName, propertyName, value, parentGraphNode, EDGE_TYPE_COMPOSITE);
            // process the attributes
            NamedNodeMap attributes = node.getAttributes();
            if (node.hasAttributes()) {
            	for (int i = 0; i < attributes.getLength(); i++) {
            		attribute = attributes.item(i);
                    if (!useReference) {
                        // Add to graph along with all other properties
                        addGraphNode(propName, getAttributeName(attribute), getAttributeValue(attribute), currentGraphNode, EDGE_TYPE_PROPERTY);
                    } else {
                        String attrName = attribute.getNodeName();
                        String attrValue = getAttributeValue(attribute);
                        // "id" is matched case-sensitively; "ref" is matched after lower-casing,
                        // so "REF" also counts.
                        if(attrName.equals(ID)){
                        	// 'id' should always be a direct attribute of a node
                        	currentGraphNode.set(ID, attrValue);
                        	this.refTargetMap.put(attrValue, currentGraphNode);
                        } else {
                        	if(attrName.toLowerCase().equals(REF_ID)){
                        		// a direct 'ref' attribute is stored on the node itself
                        		currentGraphNode.set(REF_ID, attrValue);
                        		this.refSourceMap.put(currentGraphNode, attrValue);
                        	} else if(attrName.toLowerCase().endsWith("ref")){
                        		// for later processing of the 'ref'
                        		Node rn = addGraphNode(propName, attrName, attrValue, currentGraphNode, EDGE_TYPE_PROPERTY);
                        		rn.set(REF_ID, attrValue);
                        		refSourceMap.put(rn, attrValue);
                        	} else {
                        		// Add to graph along with all other properties
	                            addGraphNode(propName, getAttributeName(attribute), attrValue, currentGraphNode, EDGE_TYPE_PROPERTY);
                        	}
                       }
                    }
                }
            }
        } 
        return currentGraphNode;
    }

	/**
	 * Adds a labelled node and links it to its parent with an edge of the
	 * given relation type.
	 * @return the new graph node
	 */
	private Node addGraphNode(String name, String key, String value, Node parentGraphNode, String relation) {
		Node n = this.g.addNode();
		n.set(LABEL, key);
		n.set(VALUE, value);
		if(parentGraphNode != null){
			// The edge runs from child to parent.
			Edge e = this.g.addEdge(n, parentGraphNode);
			e.set(TYPE, relation);
		}
		return n;
	}
	
	/**
	 * With useReference, "ref" becomes "" and names outside ATTRIBUTES get a leading dot, so
	 * "name" becomes ".name" while "id" and "value" stay. Without useReference, the name is
	 * unchanged.
	 */
	private String getAttributeName(org.w3c.dom.Node node) {
        String attributeName = node.getNodeName();
        if (useReference) {
            if (attributeName.equals(REF_ID)) {
                attributeName = "";
            } else if (!isSemanticAttribute(attributeName)) {
                attributeName = "." + attributeName;
            }
        }
        return attributeName;
    }
	
	/**
     * Checks if an attribute name is a semantic attribute.
     * @param attributeName The attribute name to check.
     * @return True if listed in {@link #ATTRIBUTES}.
     */
    private static boolean isSemanticAttribute(String attributeName) {
        boolean isSemantic = false;
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            if (attributeName.equals(ATTRIBUTES[i])) {
            	isSemantic = true;
            	break;
            }
        }
        return isSemantic;
    }
	
    /**
     * Gets the data for a specific node, expanding any Ant properties.
     * @param applyTo The Xml node to use.
     * @return The string value, with any properties in the value expanded.
     */
    private String getAttributeValue(org.w3c.dom.Node applyTo) {
        // Always trimmed, so " abc " becomes "abc". A ref whose expanded value names a project
        // reference is replaced by that object's toString, and the replaced string is what goes
        // into the ref maps.
        String data = applyTo.getNodeValue().trim();
        // This handles ${property} stuff
        if (useReference) {
            String name = applyTo.getNodeName();
            data = getProject().replaceProperties(data);
            // Here we resolve references in the value of ref type attributes
            if (name.equals(REF_ID)) {
                Object value = getProject().getReference(data);
                if (value != null) {
                    data = value.toString();
                }
            }
        }
        return data; 
    }
    
    public Graph getGraph(){
    	return this.g;
    }
 }
