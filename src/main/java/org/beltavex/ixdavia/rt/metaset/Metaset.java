package org.beltavex.ixdavia.rt.metaset;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Core class of Metaset. The each object of Metaset implements the logical function of single element of Metaset
 * which is the combination of single element of XML Schema, single element& attribute of XML file.
 * 
 * Through Metaset,  you can simulate the structure and content of an original XML.
 * 
 * Moreover, through the Metaset, you can find any XML element content the fastest efficiency, insert arbitrary 
 * element into specified path in the hierarchy, remove and update the XML elements and contents in the Metaset.
 * 
 * In addition, Metaset also defined all the operations performed on whole XML, like toDocument(), Car(), 
 * Cdr(), filter().
 * 
 * Each Metaset object represent one element of an XML, in other words, the single element of an original XML. 
 * Each element of Metaset has two parts constituent,
  <pre>{@code one part is leaf element, the other part is non-leaf element.
 *         XML fragments:  {@code <firstname>lee</firstname>} 
 *         
 * 1, For leaf element, which only contain the qualifiedName and value represent the element.   
 *     In this xml case the qualifiedName is firstname, the value is lee.
 *      The local part of qualifiedName is firstname, the value of local part of qualifiedName
 *       is the expression qualifiedName:value, that is firstname:lee.
 * 
 * 2, For non-leaf element, which contains attributes and child nodes in this element. 
 *            XML Fragments: 
 *           {@code <firstname xsi:type="xsd:string">
 *                       <ID ns:version="1.0">
 *                             <ns:count>3</ns:count>
 *                              <ns:encoding>Hex</ns:encoding>
 *                              <ns:size>100</ns:size>
 *                        </ID>
 *                       <name>
 *                             <type>string</type>
 *                             <year>2013</year>
 *                        </name>
 *                       <birthdate> 
 *                             <year>1981</year>
 *                             <month>4</month>
 *                             <date>1</date>
 *                       </birthdate>
 *                       <zip>100044</zip>       
  *                 </firstname>} }</pre>
  *                 
 * Specifically, the structure as follows,  
 *        <pre>{@code  -->element
 *                  |
 *                  | -->qualifiedName{"firstname"}
 *                  | -->value{}, 
 *                  | -->attributes= {
                                    {"xsi","type","xsd:string"}  
                                },
 *                  | -->child_elements=              
 *                                { 
 *                                     element1= { 
                                                           | -->qualifiedName{"ID"}
                                                           | -->value{},
                                                           | -->attributes={
                                                                             {"ns","version","1.0"} 
                                                                         },
                                                           | -->child_elements=
                                                                          {  
                                                                             element11=                    {  
                                                                                                                | -->qualifiedName{"ns","count"}
                                                                                                                | -->value{"3"}
                                                                                                                | -->attributes={},
                                                                                                                | -->child_elements={}
                                                                                                           },
                                                                             element12=                     {  
                                                                                                                | -->qualifiedName{"ns","encoding"}
                                                                                                                | -->value{"Hex"},
                                                                                                                | -->attributes={},
                                                                                                                | -->child_elements={}
                                                                                                           },
                                                                             element13=
                                                                                                           {   
                                                                                                               | -->qualifiedName{"ns","size"}
                                                                                                               | -->value{"100"},
                                                                                                               | -->attributes={},
                                                                                                               | -->child_elements={}
                                                                                                           }, 
                                                                          }  
                                                },
 *                                     element2= {
                                                          | -->qualifiedName{"name"}
                                                          | -->value={} (NULL)
                                                          | -->attributes={},
                                                          | -->child_elements=
                                                              {   
                                                                   element21=                     {  
                                                                                                       | -->qualifiedName{"type"}
                                                                                                       | -->value{"String"},
                                                                                                       | -->attributes={},
                                                                                                       | -->child_elements={}
                                                                                                  },
                                                                   element22=                     {  
                                                                                                       | -->qualifiedName{"year"}
                                                                                                       | -->value{"2013"},
                                                                                                       | -->attributes={},
                                                                                                       | -->child_elements={}
                                                                                                  },
                                                              },
 *                                   element3= { 
                                                         | -->qualifiedName{"birthdate"}
                                                         | -->value{},
                                                         | -->attributes={},
                                                         | -->child_elements=
                                                                {  
                                                                    element31=                    {  
                                                                                                        | -->qualifiedName{"year"}
                                                                                                        | -->value{"1981"},
                                                                                                        | -->attributes={},
                                                                                                        | -->child_elements={}
                                                                                                  },
                                                                    element32=                     {  
                                                                                                        | -->qualifiedName{"month"}
                                                                                                        | -->value{"4"},
                                                                                                        | -->attributes={},
                                                                                                        | -->child_elements={}
                                                                                                  },
                                                                    element33=                     {  
                                                                                                        | -->qualifiedName{"date"}
                                                                                                        | -->value{"1"},
                                                                                                        | -->attributes={},
                                                                                                        | -->child_elements={}
                                                                                                  },
                                                                }  
                                               },
 *                                       element4 ={
                                                           | -->qualifiedName{"zip"}
                                                           | -->value={"100044"}
                                                           | -->attribute={},
                                                          | -->child_elements={}
                                               }
                   }
                  |
   }</pre>
   */
public interface Metaset extends Serializable {

	/**
	 * Get the namespace of the current metaset QName, such as "http://...".
	 * @return the namespace URI of current metaset QName
	 */
	public String getNamespaceURI();
	
	/**
	 * Get the prefix of the current metaset QName
	 * @return the prefix of current QName
	 */
	public String getPrefix();
	
	/**
	 * Get the local name of the current metaset QName
	 * @return the local part of current QName
	 */
	public String getLocalPart();
	
	/**
	 * Return the local name, which is the form of XML Qualified name. 
	 * 
	 * <pre>{@code  e.g., QName("http://test","name","ns"), 
	 * 	getFullStringName() = "ns:name", if prefix exist,
	 * getFullStringName() = "name", if prefix does not exist.
	 * 
	 * This is useful for applications that don't need 
	 * to handle the expanded form of element and
	 * attribute names.
	 * }</pre>
	 * @return metaset QName form ([prefiex:]local part)
	 */
	public String getFullStringName();
	
	/**
	 * Return the expanded name, which is the same as {@link #getFullStringName()}.  
	 * The difference between them is that QualifiedName will return "" if prefix does not exist.
	 * 
	 *<pre>{@code e.g., QName("http://test","name","ns")  --> QualifiedName= "ns:name".
	 *           QName("http://test","name","")  --> QualifiedName= "{http://test}name"}</pre>
	 * @return prefixed name
	 */
	public String getQualifiedName();
	
	/**
	 * Get the metaset QName
	 * @return current metaset QName
	 */
	public QName getQName();
	
	/**
	 * Set the metaset QName for current metaset
	 * @param qName
	 */
	public void setQName(QName qName);
	
	/**
	 * Set the value of current metaset
	 * @param value
	 */
	public void setValue(String value);
	

	/**
	 * Get the value of current metaset 
	 * @return
	 */
	public String getValue();
	
	/**
	 * Set the father of current metaset in Metaset tree
	 * @param father
	 */
	public void setFather(Metaset father);
	
	/**
	 * Get the father of current tree
	 * @return
	 */
	public Metaset getFather();

	/**
	 * Get the encoding of XML
	 * @return the encoding of XML
	 */
	public String getEncoding() ;

	/**
	 * Set the encoding of XML
	 * @param encoding
	 */
	public void setEncoding(String encoding);
	
	/**
	 * Get the attributes of current metaset
	 * @return
	 */
	public List<Attribute> getAttributes() ;
	
	/**
	 * Get the children metaset of current metaset
	 * @return
	 */
	public List<Metaset> getChildrens();
		
	/**
	 * Convert the information preserved by current metaset into XML string. The output
	 * string will be no format, which means the XML string is in one line.
	 * @return the XML string to be converted.
	 * @see {@link Metaset#toFormatXML()}
	 */
	public String toXML();
	
	/**
	 * Convert the information preserved by current metaset into formatted XML string. The output
	 * string will be format to be the same as standard format.
	 * @return the XML string to be converted.
	 * @see {@link Metaset#toXML()}
	 */
	public String toFormatXML();
	
	
	/**
	 * Convert the metaset into W3C standard doucment
	 * 
	 * The the metaset will then be converted to no-format document.
	 * @return the String form of W3C standard Document
	 */
	public String toDocument();
	
	/**
	 * Convert the metaset into W3C standard doucment
	 * 
	 * The the metaset will then be converted the format document.
	 * @return the String form of W3C standard Document
	 */
	public String toFormatDocument();
	
	/**
	 * Convert and filter the metaset tree to get the sub metaset with the specified XPath expression
	 * @param xPathExpression
	 * @return The sub metaset with specified XPath; Null, if the specified expression does not match
	 */
	public Metaset filter(String xPathExpression);
	
	
	/**
	 * Convert and filter the metaset tree to find the specified element name and its subtree recursively.
	 * @param namespaceURI
	 * @param elementName
	 * @return The metaset which refer to target elementName and its succedent elements. <br>
	 * Null, if do not find the target element name.
	 */
	@Deprecated
	public Metaset filter(String namespaceURI, String elementName);
	
	/**
	 * Deprecated along with the two-argument form. Of the filter methods, only the XPath form
	 * filter(String) is not deprecated, so new callers should use that one.
	 */
	@Deprecated
	public Metaset filter(String namespaceURI,String targetName, String targetNamespacePrefix);
	
	/**
	 * Select the first element name with given XPath expression
	 * @param xPathExpression
	 * @return The first element name with given XPath expression; Null, if does not match
	 * @see {@link Metaset#selectorsElementName(String)}
	 */
	public QName selectorElementName(String xPathExpression);
	
	/**
	 * Select the all element names with given XPath expression
	 * @param xPathExpression
	 * @return The all element names with given XPath expression; Empty list, if does not match.
	 * @see {@link Metaset#selectorElementName(String)}
	 */
	public List<QName> selectorsElementName(String xPathExpression);
	
	/**
	 * Select the first attribute value with given XPath expression and attribute local name
	 * @param xPathExp
	 * @param attributeName
	 * @return The first attribute value; Null, if there's not match
	 */
	public String selectorAttributeValue(String xPathExp, String attributeName);
	
	/**
	 * Select all the attributes value with given XPath expression and attribute local name
	 * @param xPathExp
	 * @param attributeName
	 * @return The all attributes value; Empty list, if there's not match
	 */
	public List<String> selectorsAttributeValue(String xPathExp, String attributeName);
	
	/**
	 * Add a given attribute into current metaset
	 * @param attr
	 * @return true if successful, false if failure
	 */
	public boolean addAttribute(Attribute attr);
	
	
	/**
	 * Add a child metaset into the children list of current metaset
	 * @param met
	 * @return true if successful, false if failure
	 */
	public boolean addChildren(Metaset met);
	
	/**
	 * Add given attribute into the front level of given path
	 * 
	 * @param xPathExpression
	 * @param attr
	 * @return true if successful, false if failure
	 */
	public boolean addAttribute(String xPathExpression, Attribute attr);
	
	/**
	 * Add given metaset into the front level of given path
	 * 
	 * @param xPathExpression
	 * @param met
	 * @return true if successful, false if failure
	 */
	public boolean addChildren(String xPathExpression, Metaset met);
	
	/**
	 * Remove the specified attribute from current metaset
	 * 
	 * @param attr
	 * @return true if successful; false if not found
	 */
	public boolean removeAttribute(Attribute attr);
	
	/**
	 * Remove the specified metaset from current metaset
	 * 
	 * @param met
	 * @return true if successful; false if not found
	 */
	public boolean removeChildren(Metaset met);
	
	/**
	 * Remove the specified metaset by given path expression and attribute from the front level
	 * 
	 * @param xPathExpression
	 * @param attr
	 * @return true if successful, false if failure
	 */
	public boolean removeAttribute(String xPathExpression, Attribute attr);
	
	/**
	 * Remove the specified attribute by given name from this tree
	 * 
	 * @param attrName local part of attribute QName
	 * @return true if successful, false if failure
	 */
	public boolean removeAttributeByName(String attrName);
	
	/**
	 * Remove the specified metaset by given path expression and attribute 
	 * from the front level
	 * 
	 * @param xPathExpression
	 * @param met
	 * @return true if successful, false if failure
	 */
	public boolean removeChildren(String xPathExpression, Metaset met);
	
	/**
	 * Remove all the elements with given path expression
	 * 
	 * @param xPathExpression
	 * @return true if successful, false if failure
	 */
	public boolean removeElements(String xPathExpression);
	
	/**
	 * Remove all the attributes with given local name, targetAttrName
	 * @param xPathExpression
	 * @param targetAttrName
	 * @return true if successful, false if failure
	 */
	public boolean removeAttributeByPath(String xPathExpression, String targetAttrName);
	
	/**
	 * Remove all the attributes with given {attrName,attrValue} 
	 * @param xPathExpression
	 * @param attrName
	 * @param attrValue
	 * @return true if successful, false if failure
	 */
	public boolean removeAttributeByPath(String xPathExpression, String attrName, String attrValue);
	
		
	/**
	 * Return a shallow clone of current metaset. 
	 * 
	 * The returned metaset is a shallow clone, in which both the element QName, value and attributes 
	 * are strong references to the original.   
	 * 
	 * Just same like Object.clone(), if you want deep clone of current metaset, use method #copy
	 * @throws CloneNotSupportedException 
	 * @see java.lang.Object.clone();
	 */
	@Deprecated
	public Object clone() throws CloneNotSupportedException;
	
	/**
	 * Return a deep clone of current metaset. 
	 * 
	 *  The returned metaset will create new space to store a completely different metaset, and there is not any 
	 *  reference with original. No matter the original or result changes, the other part won't be influenced.
	 */
	public Metaset copy() throws IOException, ClassNotFoundException;
	
	/**
	 * Return the car of Metaset, which is a copy form of the first child of current metaset.
	 * 
	 * The car of metaset will return new space to store a deep clone of the first child.
	 * 
	 * Note: As a non leaf, the car of metaset won't contain any value
	 * 
	 * @return Return the car of a new at first level, null if there is no child.
	 */
	public Metaset car();
	
	/**
	 * Return the cdr of Metaset, which is a copy form of the childs of current metaset expcept for the first child.
	 * 
	 * <p> the cdr of metaset will return a new space to store a deep clone of the children.
	 * 
	 * @return Return the cdr of a new metaset at first level. Null, if there is only one child;
	 * @see Metaset#copy()
	 */
	public Metaset cdr() ;
	
	/**
	 * Get the height of current Metaset tree 
	 * <pre>{@code
	 *  e.g. have one metaset, 
	 *    <root>
	 *              <test>
	 *                 <name>steve</name>
	 *                 <age>10</age>
	 *             </test>
	 *    </root>
	 *    
	 *  then the height= 3
	 *   
	 *  because in the tree structure, the root height = 1.
	 *                                The test element.height = 1 + child_height(=2) = 3.
	 *  }</pre>
	 * @return the height of current metaset
	 */
	public int getHeight();
	
	/**
	 * Calculate the leaf count of current Metaset tree
	 * 
	 * <p> isLeaf: since the non-leaf metaset(child metaset number is larger than 1), the leaf count will all mount to
	 * the child elements. In other words, the leaf count of one metaset is the count of leaf node in father-son childs
	 * model.
	 *<pre>{@code
	 * e.g. have one metaset, 
	 *   <root>
	 *           <test>
	 *              <name>steve</name>
	 *              <age>10</age>
	 *              <hobby1>computer game</hobby1>
	 *              <hobby2>chess</hobby2>
	 *in the tree structure, the root.leaf_count = 2
	 *                              test.leaf_count = 2
	 * The total leaf count = root.root_leaf_count= 4
	 * }</pre> 
	 * 
	 */
	public int getLeafCount();
	
	/**
	 * The Object contract applies here as for Attribute: overriding equals requires a matching
	 * hashCode, false for null, and symmetry across implementations. Because clone() shares QName,
	 * value and attributes while copy() builds new ones, either result can be compared against the
	 * original only through this method.
	 */
	public boolean equals(Object obj);
	
	/**
	 * Declared without documentation, so callers can only rely on the boolean result.
	 * Implementations should keep it consistent with what getValue, getAttributes and getChildrens
	 * report for the same metaset.
	 */
	public boolean isEmpty();
	
	/**
	 * The int returned here and the index taken by insert(Metaset, int) are the only positional
	 * operations in this interface. Check each implementation for the result when the metaset is
	 * not a child.
	 */
	public int getMetasetPosition(Metaset metaset);
	
	/**
	 * Any implementation changes the child list that getChildrens returns, so getHeight,
	 * getLeafCount, car and cdr all see the inserted metaset afterwards.
	 */
	public void insert(Metaset metaset, int index);
	
	/**
	 * Kept separate from getNamespaceURI, which belongs to this metaset's own QName; the target
	 * namespace is a second string that setTargetNamespace sets independently.
	 */
	public String getTargetNamespace();
	
	public void setTargetNamespace(String targetNamespace);
}
