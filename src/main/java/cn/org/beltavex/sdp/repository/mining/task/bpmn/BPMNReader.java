package cn.org.beltavex.sdp.repository.mining.task.bpmn;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import prefuse.data.Graph;
import prefuse.data.Schema;
import prefuse.data.Table;
import prefuse.data.io.AbstractGraphReader;
import prefuse.data.io.DataIOException;
import prefuse.data.io.GraphReader;
import prefuse.data.parser.ParserFactory;
import prefuse.util.collections.IntIterator;

public class BPMNReader extends AbstractGraphReader implements GraphReader {
	
	/**
	 * @see prefuse.data.io.GraphReader#readGraph(java.io.InputStream)
	 */
	public Graph readGraph(InputStream is) throws DataIOException {	
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// keep external entities from being resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			GraphMLHandler h = new GraphMLHandler();
			parser.parse(is, h);			
			return h.getGraph(); 
		} catch ( Exception e ) {
			// A DataIOException is passed on unchanged. Anything else, including the SAXException
			// thrown by endDocument for an unknown node id, is wrapped in one.
			if ( e instanceof DataIOException )
				throw (DataIOException)e;
			else
				throw new DataIOException(e);
		}
	}
		
	// ------------------------------------------------------------------------
	
	/**
	 * Static inner class for construction a Graph from SAX GraphML parse events
	 */
	public static class GraphMLHandler extends DefaultHandler
										 implements Tokens
	{
		// parser factory
		protected ParserFactory m_pf = ParserFactory.getDefaultFactory();
		
		// edge source node table row reference key
		protected static final String SRC = "source";
		// edge target node table row reference key
		protected static final String TRG = "target";
		// edge source node id reference key
		protected static final String SRCID = "source_id";
		// edge target node id reference key
		protected static final String TRGID = "target_id";
		
		// table schemas used in graph construction
		protected Schema m_nsch = new Schema();
		protected Schema m_esch = new Schema();
		protected Schema m_psch = new Schema();
		protected Schema m_parasch = new Schema();
		
		// the graphs id string
		protected String m_graphid; 
		// the constructed graph
		protected Graph m_graph = null; 
		// the constructed parameters table
		protected Table m_parameters = null;
		// the constructed node table
		protected Table m_nodes;
		// the constructed edge table
		protected Table m_edges;
		//the constructed properties table
		protected Table m_properties;

		// parameter stuff
		protected HashMap message_node = new HashMap();

		// a dynamic node table column key
		private String m_key;
		
		// the currently active row in the node or edge table
		private int m_row = -1;
		protected int p_row = -1;
		protected int para_row = -1;
		// a reference to the currently active table (node or edge table)
		private Table m_table = null;
		
		// map of node id's
		protected HashMap m_nodeMap = new HashMap();
		// map of property id's
		protected HashMap m_propertyMap = new HashMap();
		// indicates if this graph is directed or not
		private boolean m_directed = false;
		
		// flag for having a table schema yet
		private boolean inSchema;
		
		/**
		 * Steps needed before parsing a new document.
		 */
		public void startDocument() {
			// The schemas are never cleared here, so a handler is meant for one document;
			// readGraph creates a new handler for each call.
			m_nodeMap.clear();
			message_node.clear();
			inSchema = true;
			
			// Basic columns for edges
			// (target and source will be eliminated after document parsing)
			m_esch.addColumn(SRC, int.class);
			m_esch.addColumn(TRG, int.class);
			m_esch.addColumn(SRCID, String.class);
			m_esch.addColumn(TRGID, String.class);
			
			//basic columns for property
			m_psch.addColumn(ID, String.class);
			m_psch.addColumn(NAME, String.class);
			m_psch.addColumn(TYPE, String.class);
			
			//basic columns for parameters
			m_parasch.addColumn(ID, String.class);
			m_parasch.addColumn(NAME, String.class);
			m_parasch.addColumn(TYPE, String.class);
			m_parasch.addColumn("kind", String.class);
		}
		
		/**
		 * Invoked after each document has been parsed.  This method ensures
		 * that the new Graph is constructed.
		 * @see org.xml.sax.helpers.DefaultHandler#endDocument()
		 */
		public void endDocument() throws SAXException {
			// some trickery to quickly switch the edge table columns
			// that point to source and target nodes
			int row, r;
			String id;
			// Edge endpoints are resolved only after the whole document has been read, so a
			// sequenceFlow may refer to nodes that appear later in the file.
			IntIterator iter = m_edges.rows();
			
			// translate edge source and target node ids
			while ( iter.hasNext() ) {
				row = iter.nextInt();
				id = m_edges.getString(row, SRCID);
				if ( m_nodeMap.containsKey(id) )
					r = ((Integer)m_nodeMap.get(id)).intValue();
				else
					throw new SAXException(
						"Tried to create edge with source " +
						"node id="+id+" which does not exist.");
				// SRC and TRG hold node table row indices, not the BPMN ids.
				m_edges.setInt(row, SRC, r);
				
				id = m_edges.getString(row, TRGID);
				if ( m_nodeMap.containsKey(id) )
					r = ((Integer)m_nodeMap.get(id)).intValue();
				else
					throw new SAXException(
						"Tried to create edge with target " +
						"node id="+id+" which does not exist.");
				m_edges.setInt(row, TRG, r);
			}
			
			// remove edge table references to node ids
			m_edges.removeColumn(SRCID);
			m_edges.removeColumn(TRGID);
			// construct graph
			m_graph = new Graph(m_nodes, m_edges, m_directed);
			
			// The graph id is attached only when one has been set, so a null value is never stored
			// as a client property.
			if (m_graphid != null)
				m_graph.putClientProperty(ID, m_graphid);
		}
		
		/**
		 * Update method invoked upon every XML start XML element.
		 * @see org.xml.sax.helpers.DefaultHandler#startElement(
		 *   java.lang.String, java.lang.String, java.lang.String,
		 *   org.xml.sax.Attributes)
		 */
		public void startElement(String namespaceURI, String lName,
								 String qName, Attributes attrs)
		{
			// -- non-schema handling switch ---------------------------------	
			if ( qName.equals("bpmn:BPMN") 
					) {
				// get meta-data
				m_directed = DIRECTED.equalsIgnoreCase("directed");
				// These columns must be added before the first node, edge, property or message
				// element, because schemaCheck locks the schemas and builds the tables from them
				// at that point.
				m_nsch.addColumn(NAME,String.class, null);
				m_nsch.addColumn("serviceName", String.class, null);
				m_nsch.addColumn(ID,String.class, null);
				m_nsch.addColumn(TYPE,String.class, null);
				m_nsch.addColumn("image",String.class, null);
				return;
			} else if ( qName.equals(TASK) 
					|| qName.equals(STARTEVENT)
					|| qName.equals(ENDEVENT)
					|| qName.equals(DATABASEDEXCLUSIVEGATEWAY)
					|| qName.equals(EVENTBASEDGATEWAY)
					|| qName.equals(INCLUSIVEGATEWAY)
					|| qName.equals(INTERMEDIATEEVENT)
					|| qName.equals(PARALLELGATEWAY)
					) {
				// next few lines are new row instantiation
				schemaCheck();
				m_row = m_nodes.addRow();
				
				String id = attrs.getValue(ID);
				// A repeated id replaces the earlier mapping, so edges to that id resolve to the
				// most recently added row.
				m_nodeMap.put(id, new Integer(m_row));
				m_table = m_nodes;
				m_table.set(m_row,ID,attrs.getValue(ID));
				m_table.set(m_row,NAME,attrs.getValue(NAME));
				// serviceName starts out as a copy of the element's name attribute.
				m_table.set(m_row,"serviceName",attrs.getValue(NAME));
				// The node type is the element's qualified name, such as "task" or "startEvent".
				m_table.set(m_row,TYPE,qName);
				m_table.set(m_row,"image","bpmn/038097827X.01.MZZZZZZZ.jpg");
				
				// remember which node each referenced message belongs to,
				// marked by a prefix for the kind of reference
				String temp_ref;
				// No prefix marks an inMessageRef, "#" an outMessageRef, "@" a messageRef on a
				// receive task and "$" any other messageRef. A message referenced by several nodes
				// keeps only the last reference.
				if ((temp_ref = attrs.getValue("inMessageRef")) != null)
				{
					message_node.put(temp_ref, id);
				}
				if ((temp_ref = attrs.getValue("outMessageRef")) != null)
				{
					message_node.put(temp_ref, "#"+id);
				}
				if ((temp_ref = attrs.getValue("messageRef")) != null)
				{
					// Any element carrying messageRef must also carry xsi:type, since its value is
					// compared without a null check.
					if (attrs.getValue("xsi:type").equals("bpmn:ReceiveTask"))
					{
						message_node.put(temp_ref, "@"+id);
					}
					else
					{
						message_node.put(temp_ref, "$"+id);
					}
				}
			} else if ( qName.equals(EDGE) ) {
				// next few lines are new row instantiation
				schemaCheck();
				m_row = m_edges.addRow();				
				m_edges.setString(m_row, SRCID, attrs.getValue("sourceRef"));
				m_edges.setString(m_row, TRGID, attrs.getValue("targetRef"));
				m_table = m_edges;
			} else if ( qName.equals(PROPERTY) ){
				schemaCheck();
				p_row = m_properties.addRow();
				m_properties.setString(p_row, ID, attrs.getValue(ID));
				m_properties.setString(p_row, NAME, attrs.getValue(NAME));
				m_properties.setString(p_row, TYPE, attrs.getValue(TYPE));
				// Properties are looked up by id when message elements are read, so they must come
				// before any message that lists them.
				m_propertyMap.put(attrs.getValue(ID), new Integer(p_row));
			} else if ( qName.equals(MESSAGE) ) {
				schemaCheck();
				String msgID = attrs.getValue(ID), temp_ref;
				// The message must already be referenced by an earlier node element, because
				// temp_ref is read without a null check below. Its prefix records how the node
				// referenced it.
				temp_ref = (String)message_node.get(msgID);
				String str = attrs.getValue("properties");
				// The properties attribute is a list of property ids split on single spaces, so
				// "p1 p2 p3" adds rows for p1 and p2 in this loop and for p3 after it. Every id
				// must match an earlier property element, or the map lookup yields null and the
				// unboxing throws.
				while (str.indexOf(" ") != -1)
				{
					int t = str.indexOf(" ");	
					System.out.println(str.substring(0,t));	
					String prop = str.substring(0, t);
					str = str.substring(t + 1);
					para_row = m_parameters.addRow();
					int row = ((Integer)m_propertyMap.get(prop)).intValue();
					String col = m_properties.getString(row,NAME);
					String temp = m_properties.getString(row,TYPE);
					m_parameters.setString(para_row,NAME,col);
					m_parameters.setString(para_row,TYPE,temp);
					if (temp_ref.startsWith("#"))
					{
						temp_ref = temp_ref.substring(1);
						m_parameters.setString(para_row,ID,temp_ref);
						m_parameters.setString(para_row,"kind","0");
					}
					else if (temp_ref.startsWith("@"))
					{
					}
					else if (temp_ref.startsWith("$"))
					{
					}
					else
					{
						m_parameters.setString(para_row,ID,temp_ref);
						m_parameters.setString(para_row,"kind","1");
					}
				}
				System.out.println(str);	
				// After the loop, the remaining text is the last property id, or the only one if
				// the list had no spaces.
				String prop = str;
				para_row = m_parameters.addRow();
				int row = ((Integer)m_propertyMap.get(prop)).intValue();
				String col = m_properties.getString(row,NAME);
				String temp = m_properties.getString(row,TYPE);
				m_parameters.setString(para_row,NAME,col);
				m_parameters.setString(para_row,TYPE,temp);
				if (temp_ref.startsWith("#"))
				{
					temp_ref = temp_ref.substring(1);
					System.out.println(temp_ref);	
					m_parameters.setString(para_row,ID,temp_ref);
					m_parameters.setString(para_row,"kind","0");
				}
				else if (temp_ref.startsWith("@"))
				{
				}
				else if (temp_ref.startsWith("$"))
				{
				}
				else
				{
					m_parameters.setString(para_row,ID,temp_ref);
					m_parameters.setString(para_row,"kind","1");
				}
			} 
		}
				
		/**
		 * Invoked at the end of each XML element.
		 * @see org.xml.sax.helpers.DefaultHandler#endElement(
		 *   java.lang.String, java.lang.String, java.lang.String)
		 */
		public void endElement(String namespaceURI, String lName, String qName) {
			//reset the row numbers
			if ( qName.equals(NODE) || qName.equals(EDGE) ) {
				m_row = -1;
				m_table = null;
			}
		} 
				
		// ------------------------------------------------------------------------
		// Utility Methods
		
		/**
		 * Is invoked when the parser first encounters a new element (i.e. for
		 * each 'node' or 'edge') and ensures that the internal table schemas
		 * have been locked before any new data is added.
		 */
		protected void schemaCheck() {
			// This runs once, on the first data element. After that the schemas are locked and the
			// same four tables are filled for the rest of the document.
			if ( inSchema ) {
				// lock the schemas
				m_nsch.lockSchema();
				m_esch.lockSchema();	
				m_psch.lockSchema();
				m_parasch.lockSchema();
				// instantiate node, edge, property and parameter tables
				m_nodes = m_nsch.instantiate();
				m_edges = m_esch.instantiate();
				m_properties = m_psch.instantiate();
				m_parameters = m_parasch.instantiate();
				// declare not in schema definition any more
				inSchema = false;
			}
		}
				
		// ------------------------------------------------------------------------
		// Accessors
		
		/**
		 * Returns the constructed graph object
		 * @return the constructed graph
		 */
		public Graph getGraph() { return m_graph; }
		/**
		 * Returns the parameter rows built from message elements. This is null if the document had
		 * no element that called schemaCheck.
		 */
		public Table getParameters() {return m_parameters;}
		
		
		/**
		 * Throws a default runtime error.
		 */
		protected void error(String msg) { 
			throw new RuntimeException(msg);
		}
		
		/**
		 * Rethrows an exception as a runtime error.
		 */
		protected void error(Exception e) { 
			throw new RuntimeException(e); 
		}
		
	} // end of inner class GraphMLHandler
	
	// ------------------------------------------------------------------------
	
	/**
	 * Tokens used by the BPMN reader.
	 */
	public static interface Tokens {
		//defaults
		public static final String ID = "id";
		public static final String EDGEDEF = "edgedefault";
		public static final String DIRECTED = "directed";
		public static final String UNDIRECTED = "undirected";
		public static final String ATTRNAME = "attr.name";
		public static final String ATTRTYPE = "attr.type";
		public static final String DEFAULT = "default";
		
		//main structural elements
		public static final String NODE = "vertices";
		public static final String TASK = "task";
		public static final String STARTEVENT = "startEvent";
		public static final String ENDEVENT = "endEvent";
		public static final String DATABASEDEXCLUSIVEGATEWAY = "dataBasedExclusiveGateway";
		public static final String EVENTBASEDGATEWAY = "eventBasedGateway";
		public static final String INCLUSIVEGATEWAY = "inclusiveGateway";
		public static final String INTERMEDIATEEVENT = "intermediateEvent";
		public static final String PARALLELGATEWAY = "parallelGateway";
		public static final String EDGE = "sequenceFlow";
		public static final String PROPERTY = "property";
		public static final String MESSAGE = "message";
		//parameter stuff
		public static final String NAME = "name";
		public static final String TYPE = "type";
	} // end of interface Tokens
	
	// ------------------------------------------------------------------------

} // end of class BPMNReader
