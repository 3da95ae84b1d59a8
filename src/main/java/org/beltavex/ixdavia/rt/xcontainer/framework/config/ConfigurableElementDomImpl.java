/*
 * Gives a second IConfigElement implementation over a W3C DOM element, loaded either from a file
 * path or from an existing element. Children and values are read straight from the DOM on each
 * call and wrapped in new instances. Only element nodes count as children, and only direct text
 * nodes count as values.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.config;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ConfigurableElementDomImpl implements IConfigElement {

	
	private Element xmlElement;
	
	public ConfigurableElementDomImpl(String filename) {
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External general and parameter entities, XInclude and entity expansion are switched off
		// before parsing. If any step fails, the trace is printed and xmlElement stays null.
		try{
			//禁止解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser = factory.newDocumentBuilder();
			//解析文档
			Document xmlConfigDoc = parser.parse(filename);
			//得到文档的根元素
			xmlElement = xmlConfigDoc.getDocumentElement();
			xmlElement.normalize();
					
		}catch(ParserConfigurationException pce){
	  		pce.printStackTrace();
	  	}catch(SAXException se){
	  		se.printStackTrace();
	  	}catch(IOException ie){
	  		ie.printStackTrace();
	  	}
		
	}
	public ConfigurableElementDomImpl(Element xmlElement) {
		
		this.xmlElement = xmlElement;
		// normalize merges adjacent text nodes, so getValue sees each run of text as one node.
		this.xmlElement.normalize();
	}

	public String getAttribute(String attributename) {
		
		return xmlElement.getAttribute(attributename);
		
	}

	public IConfigElement[] getChildren() {
		
		NodeList childList=xmlElement.getChildNodes();
		ArrayList<ConfigurableElementDomImpl> childElements=new ArrayList<>();		
		// Only element nodes are kept. If the element has child nodes but none of them are
		// elements, a new empty array is returned rather than NONE.
		if(childList.getLength()>0){
			for(int i=0;i<childList.getLength();i++){
			
				Node node=childList.item(i);
				if(node.getNodeType()==Node.ELEMENT_NODE){
					childElements.add(new ConfigurableElementDomImpl((Element)node));
				}			
			}
			
		ConfigurableElementDomImpl[]  ChildConfigurableElement=new ConfigurableElementDomImpl[childElements.size()];
			
		return childElements.toArray(ChildConfigurableElement);
		}
		
		return NONE;
	}
	
	public IConfigElement[] getChildrenWithName(String childName) {
		
		// getElementsByTagName matches descendants at any depth, in document order, not only
		// direct children.
		NodeList childList=xmlElement.getElementsByTagName(childName);
		ArrayList<ConfigurableElementDomImpl> childElements=new ArrayList<>();		

		if(childList.getLength()>0){
			
			for(int i=0;i<childList.getLength();i++){
				Node node=childList.item(i);
				
				if(node.getNodeType()==Node.ELEMENT_NODE){
					childElements.add(new ConfigurableElementDomImpl((Element)node));
				}			
			}
			
		ConfigurableElementDomImpl[]  ChildConfigurableElement=new ConfigurableElementDomImpl[childElements.size()];
			
		return childElements.toArray(ChildConfigurableElement);
		}
		
		return NONE;
		
	}
	
	
	/**
	 * Returns the first match in document order from getChildrenWithName, or null when nothing
	 * matches.
	 */
	public IConfigElement getFirstChildWithName(String childName) {
		
		IConfigElement[] childEle=getChildrenWithName(childName);
		
		if(childEle.length==0){
			return null;
		}
		
		return childEle[0];
	}

	public String getName() {
		return xmlElement.getNodeName();
	}

	public String getValue() {
		
		NodeList childList=xmlElement.getChildNodes();
		StringBuffer str = new StringBuffer();
		// Only TEXT_NODE children count, so CDATA sections and the text of nested elements are
		// left out; for <a>x<b>z</b>y</a> the result is "xy".
		for (int i = 0; i < childList.getLength(); i++) {
		    Node node = childList.item(i);
		    if (node.getNodeType() ==  Node.TEXT_NODE) {
		    	str.append(node.getNodeValue());
		    }
		  }

		   // An element with no direct text gives null rather than an empty string.
		   if (str.length() != 0) {
		    return str.toString();
		   }
		   
		   return null;
	}

	 public static void main(String[] args) {
		 
		 	
			ConfigurableElementDomImpl ce=new ConfigurableElementDomImpl("conf/connector.conf");
			System.out.println(ce.getName());
			System.out.println(ce.getChildren()[0].getName());
		  }


}
