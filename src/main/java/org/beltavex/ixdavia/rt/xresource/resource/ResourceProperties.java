/*
 * Represents a resource-property document as an XML element whose children are ResourceProperty
 * elements. Element handling and serialization are inherited from DefaultElement; only add and
 * remove are narrowed to ResourceProperty. The main method builds a sample document with three
 * properties and prints it twice, once directly and once through a child's parent link, to show
 * that add sets that link.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;

/**
 * 资源属性信息定义, 提供资源特性整体操作方法. 用于定义资源特性信息以及资源特性信息的规范化输出.
 */
public class ResourceProperties extends DefaultElement implements Serializable {
	public ResourceProperties(org.beltavex.ixdavia.rt.xom.QName name) {
	    super(name);
	}
    public ResourceProperties(String namespace,String name){
        super(new org.beltavex.ixdavia.rt.xom.QName(namespace,name));
    }

	public void add(ResourceProperty p) {
		// dom4j sets the parent link, so p.getParent() returns this document.
		super.add(p);
	}

	public void remove(ResourceProperty p) {
		super.removeChildren(p);
	}

	public static void main(String[] args) {
		ResourceProperties rpDocument = new ResourceProperties("tns","PutResourcePropertyDocument");
		MetasetBuilder metasetBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		// This attribute name is a javax.xml.namespace.QName from the builder, unlike the
		// constructors, which use the xom QName.
		rpDocument.addAttribute(metasetBuilder.newAttribute(new QName("xmlns",
				"tns"), "http://example.com/diskDrive"));

		ResourceProperty numberOfBlocks = new ResourceProperty("tns",
				"NumberOfBlocks");
		numberOfBlocks.setValue("22");
		ResourceProperty blockSize = new ResourceProperty("tns", "BlockSize");
		blockSize.setValue("1024");
		ResourceProperty manufacturer = new ResourceProperty("tns",
				"Manufacturer");
		manufacturer.setValue("DrivesRUs");

		rpDocument.add(numberOfBlocks);
		rpDocument.add(blockSize);
		rpDocument.add(manufacturer);
		System.out.println(rpDocument.toDocument());
		System.out.println(numberOfBlocks.getParent().toDocument());
	}
}
