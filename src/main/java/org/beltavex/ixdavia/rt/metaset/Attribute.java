package org.beltavex.ixdavia.rt.metaset;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Attribute class.
 * 
 * Contain attribute QName and its value. Also has Attribute-combined operations, such as toString(). 
 * <pre> e.g.
 * {@code <resume firstname="alice" xsi:type="resumeType" schemalocation="resume.xsd" family.length="70" 
 * family.count="3" md5="ac906546db9c540a9fcf504cb67292fc"/>}
 * The first three attributes are fully functional attributes.
 * The of <b>family.length</b>,<b>family.count</b>,<b>md5</b> are preserved attributes.
 *</pre>
 * */
public interface Attribute extends Serializable{
	/**
	 * Get the namespace URI of current attribute name
	 * @return the namespace of current attribute name
	 */
	public String getNamespaceURI();
	
	/**
	 * Get the prefix of current attribute QName
	 * @return the prefix of current attribute QName
	 */
	public String getPrefix();
	
	/**
	 * Get the local part of current attribute QName
	 * @return the local part for current QName
	 */
	public String getLocalPart();
	
	/**
	 * Get the current attribute QName
	 * @return the current attribute QName
	 */
	public QName getQName();
	
	/**
	 * Set the value of current attribute
	 * @param value
	 */
	public void setValue(String value);
	
	/**
	 * Get the value of current attribute
	 * @return the value of current attribute
	 */
	public String getValue();
	
	/**
	 * Get the string form of current attribute. 
	 * <pre> e.g.
	 * QName("http://test","name","ns"), value = "hello", the return = "ns:name=hello".
	 *</pre>
	 * @return the string form of current attribute
	 */
	public String toString();
	
	/**
	 * Redeclared only to put equality into the interface contract. By the Object contract, an
	 * override must also override hashCode so that equal attributes give equal hash codes. It must
	 * return false for null, and must stay symmetric with other Attribute implementations.
	 */
	public boolean equals(Object obj);
	
	/**
	 * Return a shallow clone of current attribute.
	 * 
	 * The returned attribute is a shallow clone, in which both the QName and value are strong references to the original.   
	 * 
	 * Just same like Object.clone(), if you want deep clone of current attribute, use method #copy
	 * @throws CloneNotSupportedException 
	 * @see java.lang.Object.clone();
	 */
	public Object clone() throws CloneNotSupportedException;
	
	/**
	 * Return a deep clone of current attribute.
	 *  
	 *  The returned will create new space to store a completely different attribute, and there is not any 
	 *  reference with original. No matter the original or result changes, the other part won't be influenced.
	 */
	public Attribute copy() throws IOException, ClassNotFoundException;
}
