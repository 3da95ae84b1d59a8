/*
 * Models one node of an XML-like tree: a qualified name, a text value, attributes and child nodes,
 * plus an optional link to its father and a target namespace that is looked up through that link.
 * The node serializes itself and its subtree to compact or line-broken XML strings, escaping text
 * through normalize. Path queries go to the FilterProcessor and SelectorProcessor singletons. Each
 * path-based edit first calls filter, then applies the matching single-node operation to every
 * child of the returned node, stopping at the first failure. The attribute and child lists are
 * handed out live, so callers edit this node's state directly.
 */
package org.beltavex.ixdavia.rt.metaset.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.impl.expression.ExpressionUtil;
import org.beltavex.ixdavia.rt.metaset.impl.expression.QNameExpressionException;

public class MetasetImpl implements Cloneable, Metaset {

	private static final long serialVersionUID = 1L;
	
	public static final char NL = '\n';
    public static final char CR = '\r';
    /**
     * Used by normalize when it rewrites a bare line feed; if the property is absent it falls back
     * to a single line feed.
     */
    public static final String LS = System.getProperty("line.separator", new Character(NL).toString()); // Line separator
	
    public final static String DEFAULT_NS_URI = "";
    public final static String DEFAULT_NS_PREFIX = "";
    /**
     * An empty local part marks a nameless wrapper node that toXML and toFormatXML skip, emitting
     * only its children.
     */
    public final static String DEFAULT_LOCALPART = "";
    public final static String NULL_NS_URI = "";
    public final static String DEFAULT_Metaset_Value = "";

	private QName qName = null;
	private String targetNamespace = null;
	/**
	 * setValue turns null into the empty string, and an empty value means the node has no text
	 * content.
	 */
	private String value = DEFAULT_Metaset_Value;
	/**
	 * addChildren, insert and the path-based adds never set this, so it is only present where
	 * clone or an explicit setFather call put it.
	 */
	private Metaset father = null;
	/**
	 * Created lazily by getAttributes, which every method here calls before reading this field
	 * directly.
	 */
	private ArrayList<Attribute> attributesList = null;
	private ArrayList<Metaset> childsList = new ArrayList<Metaset>();
	private String encoding = "UTF-8";
	
	/**
	 * The empty default local part makes this node a wrapper whose XML output is only its
	 * children's markup.
	 */
	protected MetasetImpl() {
		this(DEFAULT_NS_URI, DEFAULT_LOCALPART,  DEFAULT_NS_PREFIX);
	}
	
	protected MetasetImpl(String localPart) {
		this(DEFAULT_NS_URI, localPart,  DEFAULT_NS_PREFIX);
	}
	
	/**
	 * javax.xml.namespace.QName stores an empty prefix when none is given, so toXML writes the
	 * bare local part.
	 */
	protected MetasetImpl(String namespaceURI, String localPart) {
		this.qName = new QName(namespaceURI, localPart);
	}
	protected MetasetImpl(String namespaceURI, String localPart, String prefix) {
		this.qName = new QName(namespaceURI, localPart, prefix);
	}
	
	protected MetasetImpl(QName qName) {
		this.qName = qName;
	}
	
	public String getNamespaceURI(){
		return qName.getNamespaceURI();
	}
	
	/**
	 * For namespace "urn:a" and local part "x" this gives "{urn:a}x"; with an empty namespace it
	 * gives just "x".
	 */
	public String getFullStringName() {
		if (qName.getNamespaceURI().equals(NULL_NS_URI)) {
			return qName.getLocalPart();
		} else {
			return "{" + qName.getNamespaceURI() + "}" + qName.getLocalPart();
		}
	}
	
	public String getQualifiedName() {
		// For prefix "p" and local part "x" the result is "p:x"; a null or empty prefix yields
		// "x".
		if (qName.getPrefix() == null || qName.getPrefix().equals("")) {
			return qName.getLocalPart();
		} else {
			return qName.getPrefix() + ":" + qName.getLocalPart();
		}
	}
	
	public String getPrefix() {
		return qName.getPrefix();
	}
	
	public String getLocalPart(){
		return qName.getLocalPart();
	}
	
	public QName getQName() {
		return qName;
	}

	public void setQName(QName name) {
		this.qName = name;
	}

	public void setValue(String value) {
		if (value == null) this.value = DEFAULT_Metaset_Value;
		else this.value = value;
	}
	public String getValue() {
		return this.value;
	}
	
	public void setFather(Metaset father) {
		this.father = father;
	}
	public Metaset getFather() {
		return father;
	}
	
	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	
	public List<Attribute> getAttributes() {
		if (attributesList == null) {
			attributesList = new ArrayList<Attribute>();
		}
		return attributesList;
	}

	/**
	 * The live list is returned, so adding to or removing from it changes this node directly.
	 */
	public List<Metaset> getChildrens() {
		return childsList;
	}
	
	/**
	 * If the node has children, its text comes first, then each child's markup, then the end tag.
	 * With no children, a non-empty value gives "<a>1&lt;2</a>" for name "a" and value "1<2", and
	 * an empty value gives "<a/>".
	 */
	public String toXML() {
		String result = "";
		String qName = "";
		if (DEFAULT_LOCALPART.equals(this.qName.getLocalPart())) {
			for(int j = 0; j < getChildrens().size(); j++ ) {
				result += getChildrens().get(j).toXML();
			}
		} else {
			if (!DEFAULT_NS_PREFIX.equals(this.qName.getPrefix())) {
				qName = this.qName.getPrefix() + ":" + this.qName.getLocalPart();
			} else {
				qName = this.qName.getLocalPart();
			}
			result = "<" + qName;
			// getAttributes in the loop condition guarantees attributesList is non-null before it
			// is indexed directly.
			for(int i = 0; i < getAttributes().size(); i++) {
				result += " " + attributesList.get(i).toString();
			}
			
			if (getChildrens().size() > 0) {
				result += ">";
				if (!DEFAULT_Metaset_Value.equals(value)) {
					result += normalize(value);
				}
				for(int j = 0; j < getChildrens().size(); j++ ) {
					result += getChildrens().get(j).toXML();
				}
				result += "</" + qName + ">";
			} else  if (!DEFAULT_Metaset_Value.equals(value)) {
				result += ">";
				result += normalize(value);
				result += "</" + qName + ">";
			} else {
				result += "/>";
			}
		}
		return result;
	}
	
	/**
	 * Same structure as toXML, but with a line break after the opening tag of a parent, after each
	 * closing tag and after each self-closing tag, and no indentation. A node "a" with one empty
	 * child "b" gives "<a>\n<b/>\n</a>\n".
	 */
	public String toFormatXML() {
		String result = "";
		String qName = "";
		if (DEFAULT_LOCALPART.equals(this.qName.getLocalPart())) {
			for(int j = 0; j < getChildrens().size(); j++ ) {
				result += getChildrens().get(j).toFormatXML();
			}
		} else {
			if (!DEFAULT_NS_PREFIX.equals(this.qName.getPrefix())) {
				qName = this.qName.getPrefix() + ":" + this.qName.getLocalPart();
			} else {
				qName = this.qName.getLocalPart();
			}
			result = "<" + qName;
			for(int i = 0; i < getAttributes().size(); i++) {
				result += " " + attributesList.get(i).toString();
			}
			
			if (getChildrens().size() > 0) {
				result += ">\n";
				if (!DEFAULT_Metaset_Value.equals(value)) {
					result += normalize(value);
				}
				for(int j = 0; j < getChildrens().size(); j++ ) {
					result += getChildrens().get(j).toFormatXML();
				}
				result += "</" + qName + ">\n";
			} else  if (!DEFAULT_Metaset_Value.equals(value)) {
				result += ">";
				result += normalize(value);
				result += "</" + qName + ">\n";
			} else {
				result += "/>\n";
			}
		}
		return result;
	}
	
	public String toDocument() {
		// A null encoding falls back to UTF-8 in the declaration, which is followed by the markup
		// with no line break between them.
		if (encoding == null) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + toXML();
		} else {
			return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>" + toXML();
		}
	}
	
	public String toFormatDocument() {
		if (encoding == null) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + toFormatXML();
		} else {
			return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n" + toFormatXML();
		}
	}
	
	public Metaset filter(String pathExp) {
		return FilterProcessor.getInstance().filter(pathExp, this);
	}
	
	/**
	 * 过滤检索符合给定属性的原子集子集
	 * @param path 原子集路径
	 * @param attrName 属性名
	 * @return 原子集结果
	 */
	@Deprecated
	public Metaset filter(String path, String attrName) {
		// Encodes the attribute test into the path, so "a/b" and "id" become "a/b@id".
		return FilterProcessor.getInstance().filter(path + "@" + attrName, this);
	}
	
	/**
	 * 过滤检索符合给定属性和属性值的原子集子集
	 * @param path
	 * @param attrName
	 * @param attrValue
	 * @return
	 */
	@Deprecated
	public Metaset filter(String path, String attrName, String attrValue) {
		// For path "a/b", name "id" and value "7" the expression becomes "a/b@id='7'".
		return FilterProcessor.getInstance().filter(path + "@" + attrName + "=" + "'" + attrValue + "'", this);
	}
	
	/**
	 * 检索原子集的元素名
	 * @param pathExp
	 * @return
	 */
	public QName selectorElementName(String pathExp) {
		return SelectorProcessor.getInstance().selectorElementName(pathExp, this);
	}
	
	public List<QName> selectorsElementName(String pathExp) {
		return SelectorProcessor.getInstance().selectorsElementName(pathExp, this);
	}
	
	/**
	 * 检索出相关路径的原子集属性值
	 * @param pathExp
	 * @param attrName
	 * @return
	 */
	public String selectorAttributeValue(String pathExp, String attrName) {
		return SelectorProcessor.getInstance().selectorAttributeValue(pathExp, attrName, this);
	}
	
	/**
	 * 检索出相关路径的所有原子集属性值
	 * @param pathExp
	 * @param attrName
	 * @return
	 */
	public List<String> selectorsAttributeValue(String pathExp, String attrName) {
		return SelectorProcessor.getInstance().selectorsAttributeValue(pathExp, attrName, this);
	}

	/**
	 * 本原子集添加属性
	 * @param attribute
	 * @return
	 */
	public boolean addAttribute(Attribute attribute) {
		//TODO 属性是否有效依赖Schema文档的定义和验证
		if (attribute == null) {
			return false;
		}
		// A duplicate attribute, judged by Attribute.equals, is not added and the call returns
		// false.
		if (getAttributes().contains(attribute) == false) {
			return getAttributes().add(attribute);
		}
		return false;
	}
	
	/**
	 * 本原子集添加子元素集合
	 * @param child
	 * @return
	 */
	public boolean addChildren(Metaset child) {
		//TODO 该原子集名称是否允许有该子集依赖Schema文档的定义和验证
		if (child == null) {
			return false;
		}
		// Duplicates are accepted, and the child's father link is left unchanged.
		return getChildrens().add(child);
	}
	
	/**
	 * The same Attribute instance is added to every matched node. If one add fails, the method
	 * stops and returns false, and nodes already changed keep the attribute. No match also gives
	 * false.
	 */
	public boolean addAttribute(String pathExp, Attribute attribute) {
		if (attribute == null) {
			return false;
		}
		Metaset result = filter(pathExp);
		if (result != null && result.getChildrens().size() > 0) {
			for (int i = 0; i < result.getChildrens().size(); i++) {
				boolean flag = result.getChildrens().get(i).addAttribute(attribute);
				if (!flag) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The same child instance is attached under every matched node, so that one object ends up
	 * with several parents in the tree.
	 */
	public boolean addChildren(String pathExp, Metaset child) {
		if (child == null) {
			return false;
		}
		//TODO 验证该原子集名称是否允许有该子集依赖Schema文档的定义和验证
		Metaset result = filter(pathExp);
		if (result != null && result.getChildrens().size() > 0) {
			for (int i = 0; i < result.getChildrens().size(); i++) {
				boolean flag = result.getChildrens().get(i).addChildren(child);
				if (!flag) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	//TODO 删除原子集属性应该是附带验证删除结果达到或符合模式文档的描述
	public boolean removeAttribute(Attribute attribute) {
		if (attribute == null) {
			return false;
		}
		// contains and remove both go through Attribute.equals, so an equal attribute that is not
		// the same object is still removed.
		if (getAttributes().contains(attribute)) {
			return attributesList.remove(attribute);
		} else {
			return false;
		}
	}
	
	/**
	 * Stops at the first matched node that lacks the attribute, leaving earlier removals in place.
	 */
	public boolean removeAttribute(String pathExp, Attribute attribute) {
		if (attribute == null) {
			return false;
		}
		Metaset result = filter(pathExp);
		if (result != null && result.getChildrens().size() > 0) {
			for (int i = 0; i < result.getChildrens().size(); i++) {
				boolean flag = result.getChildrens().get(i).removeAttribute(attribute);
				if (!flag) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	public boolean removeAttributeByName(String attrName) {
		try {
			// A name that cannot be parsed is reported by printing the stack trace and gives
			// false.
			QName attrQName = ExpressionUtil.parseQNameString(attrName);
			if (getAttributes() != null && getAttributes().size() > 0) {
				for (int j = 0; j < getAttributes().size(); j++) {
					Attribute attr = getAttributes().get(j);
					// Only the first attribute that matches is removed, and then the method
					// returns immediately.
					if (ExpressionUtil.matchAttributeQName(attrQName, attr.getQName())) {
						boolean flag = removeAttribute(attr);
						if (!flag) {
							return false;
						}
						return true;
					}
				}
				// A non-empty attribute list with no match still counts as success, while an empty
				// list gives false.
				return true;
			} else {
				return false;
			}
		} catch (QNameExpressionException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * List.contains and remove use the structural equals below, so the first structurally equal
	 * child is removed even if it is not the same object.
	 */
	public boolean removeChildren(Metaset childElement) {
		if (childElement == null) {
			return false;
		}
		if (getChildrens().contains(childElement)) {
			return getChildrens().remove(childElement);
		} else {
			return false;
		}
	}
	
	public boolean removeChildren(String pathExp, Metaset child) {
		if (child == null) {
			return false;
		}
		Metaset result = filter(pathExp);
		if (result != null && result.getChildrens().size() > 0) {
			for (int i = 0; i < result.getChildrens().size(); i++) {
				boolean flag = result.getChildrens().get(i).removeChildren(child);
				if (!flag) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	public boolean removeElements(String pathExp) {
		Metaset result = filter(pathExp);
		if (result != null && result.getChildrens().size() > 0) {
			for (int i = 0; i < result.getChildrens().size(); i++) {
				// Each matched element is detached through its own father. When father is not set,
				// the father is looked up in the tree below this node.
				Metaset father = result.getChildrens().get(i).getFather();
				if (father == null) {
					// findFather compares by identity, so it finds the node's actual parent rather
					// than a structurally equal one.
					father = findFather(this, result.getChildrens().get(i));
				}
				if (father == null) {
					return false;
				}
				boolean flag = father.removeChildren(result.getChildrens().get(i));
				if (!flag) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Depth-first search for the direct parent of target below node. It returns null when target
	 * is not in the subtree, including when target is node itself, because only children are
	 * compared.
	 */
	private Metaset findFather(Metaset node, Metaset target) {
		for (int i = 0; i < node.getChildrens().size(); i++) {
			Metaset child = node.getChildrens().get(i);
			if (child == target) {
				return node;
			}
			Metaset found = findFather(child, target);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
	
	/**
	 * 删除原子集路径上的属性
	 * @param pathExp
	 * @param attrName
	 * @return
	 */
	public boolean removeAttributeByPath(String pathExp, String attrName) {
		try {
			QName attrQName = ExpressionUtil.parseQNameString(attrName);
			// On each matched node at most one attribute, the first whose name matches, is
			// removed. Nodes with no match are skipped, so the method returns true whenever the
			// path matched something, even if nothing was removed.
			Metaset result = filter(pathExp);
			if (result != null && result.getChildrens().size() > 0) {
				for (int i = 0; i < result.getChildrens().size(); i++) {
					Metaset met = result.getChildrens().get(i);
					for (int j = 0; j < met.getAttributes().size(); j++) {
						Attribute attr = met.getAttributes().get(j);
						if (ExpressionUtil.matchAttributeQName(attrQName, attr.getQName())) {
							boolean flag = met.removeAttribute(attr);
							if (!flag) {
								return false;
							}
							// Leaving the loop right after the removal avoids iterating a list
							// whose indices have just shifted.
							break;
						}
					}
				}
				return true;
			} else {
				return false;
			}
		} catch (QNameExpressionException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 删除原子集路径上的属性
	 * @param pathExp
	 * @param attrName
	 * @param attrValue
	 * @return
	 */
	public boolean removeAttributeByPath(String pathExp, String attrName, String attrValue) {
		boolean flag;
		try {
			QName attrQName = ExpressionUtil.parseQNameString(attrName);
			Metaset result = filter(pathExp);
			if (result != null && result.getChildrens().size() > 0) {
				for (int i = 0; i < result.getChildrens().size(); i++) {
					Metaset met = result.getChildrens().get(i);
					for (int j = 0; j < met.getAttributes().size(); j++) {
						Attribute attr = met.getAttributes().get(j);
						// An attribute is removed only when both its name matches and its value
						// equals attrValue exactly. Otherwise this follows the same per-node rules
						// as the two-argument version.
						if (ExpressionUtil.matchAttributeQName(attrQName, attr.getQName()) && attr.getValue().equals(attrValue)) {
							flag = met.removeAttribute(attr);
							if (!flag) {
								return false;
							}
							break;
						}
					}
				}
				return true;
			}
		} catch (QNameExpressionException e) {
			e.printStackTrace();
		}
		return false;

	}
	
	/**
	 * 拷贝一个原子集，属性和子原子集逐个克隆
	 */
	@Override
	@Deprecated
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies qName, value, father, encoding and targetNamespace by reference.
		// Attributes are then cloned one by one, and children are cloned recursively and
		// re-fathered to the copy. The copy's own father still points at this node's father.
		MetasetImpl result = (MetasetImpl)super.clone();
		if (attributesList != null) {
			result.attributesList = new ArrayList<Attribute>();
			for (int i = 0; i < attributesList.size(); i++) {
				Attribute attr = (Attribute)attributesList.get(i);
				result.attributesList.add((Attribute)attr.clone());
			}
		}
		
		if (childsList != null) {
			result.childsList = new ArrayList<Metaset>();
			for (int i = 0; i < childsList.size(); i++) {
				Metaset ss = (Metaset)childsList.get(i).clone();
				//父子关系恢复
				ss.setFather(result);
				result.childsList.add(ss);
			}
		}
		return result;
	}
	
	/**
	 * 通过序列化拷贝一个原子集
	 */
	public Metaset copy() throws IOException, ClassNotFoundException {
		// Java serialization writes every object reachable from this node, including the chain of
		// fathers above it, so the copy can carry a full duplicate of the ancestors as well.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bout);
		out.writeObject(this);
		out.close();
		
		ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
		ObjectInputStream in = new ObjectInputStream(bin);
		Metaset met = (Metaset)in.readObject();
		in.close();
		return met;
	}
	
	/**
	 * Returns the first child without removing it, or null when there are no children.
	 */
	public Metaset car() {
		if (getChildrens().size() > 0) {
			return getChildrens().get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Destructive: children [a, b, c] become [b, c] on this very node, which is then returned. An
	 * empty node returns null and is unchanged.
	 */
	public Metaset cdr() {
		if (getChildrens().size() > 0) {
			getChildrens().remove(0);
			return this;
		} else {
			return null;
		}
	}
	
	/**
	 * A leaf has height 0, and a parent is one more than its tallest child. A root whose only
	 * child has one leaf child has height 2.
	 */
	public int getHeight() {
		if (childsList.size() == 0) { //只有一个根原子集
			return 0;
		} else {
			int height = 0;
			for (int i = 0; i < childsList.size(); i++) {
				Metaset met = getChildrens().get(i) ;
				int tmp = met.getHeight();
				if (tmp > height) {
					height = tmp;
				}
			}
			return height + 1;
		}
	}
	
	/**
	 * A leaf counts itself as one. A node with one leaf child and one child that has two leaves
	 * has three leaves.
	 */
	public int getLeafCount() {
		if (childsList.size() == 0) {
			return 1;
		} else {
			int count = 0;
			for (int i = 0; i < childsList.size(); i++) {
				Metaset met = childsList.get(i);
				count = count + met.getLeafCount();
			}
			return count;
		}
	}
	
	/**
	 * Structural and order-sensitive: it compares name, value, the attribute lists and the
	 * children recursively, but ignores father, encoding and target namespace. Only MetasetImpl
	 * instances can be equal.
	 */
	@Override
	public boolean equals(Object o) {
		//TODO Override hashCode
		if (this == o) {
			return true;
		}
		if (!(o instanceof MetasetImpl)) {
			return false;
		}
		MetasetImpl other = (MetasetImpl)o;
		boolean result = true;
		result = qName.equals(other.qName) &&  (value == null && other.value == null || value.equals(other.value)) 
			&& getAttributes().size()==other.getAttributes().size() && getChildrens().size()==other.getChildrens().size();
		if (result == false) { 
			return result;
		}
		// Attributes are compared pairwise by position, so the same attributes in a different
		// order make the nodes unequal.
		for (int i =0; i < getAttributes().size(); i++ ) {
			result = result && getAttributes().get(i).equals(other.getAttributes().get(i));
			if (result == false) { 
				return result;
			}
		}
		for (int i =0; i < getChildrens().size(); i++ ) {
			result = result && getChildrens().get(i).equals(other.getChildrens().get(i));
			if (result == false) { 
				return result;
			}
		}
		return true;
	}
  
	/**
	 * Looks only at children, so a node with a value or attributes but no children counts as
	 * empty.
	 */
	public boolean isEmpty() {
		return getChildrens().isEmpty();
	}
  
	public int getMetasetPosition(Metaset childMetaset) {
		// indexOf uses the structural equals, so it returns the position of the first child equal
		// to the argument, or -1 if there is none.
		return getChildrens().indexOf(childMetaset);
	}
  
	public void insert(Metaset child, int position) {
		// ArrayList.add throws IndexOutOfBoundsException for a position below zero or above the
		// child count, and the child's father link is not set.
		getChildrens().add(position, child);
	}
	
	/**
	 * Escapes <, >, & and the double quote, and passes apostrophes and other characters through. A
	 * null input gives the empty string.
	 */
	public static String normalize(String s) {
		
		StringBuffer str = new StringBuffer();
		
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '<': {
				str.append("&lt;");
				break;
			}
			case '>': {
				str.append("&gt;");
				break;
			}
			case '&': {
				str.append("&amp;");
				break;
			}
			case '"': {
				str.append("&quot;");
				break;
			}
			//TODO 需要人为换行
			case NL: {
				// A line feed right after a carriage return is kept as is, so "\r\n" stays intact,
				// while a bare line feed becomes LS. With LS "\r\n", "a\nb" becomes "a\r\nb". The
				// check reads the output, so a line feed after an escaped character looks at the
				// ';' of the entity.
				if(i>0) {
					char lastChar = str.charAt(str.length()-1);
					if(lastChar != CR) {
						str.append(LS);
					} else {
					  str.append(NL);
					}
				} else {
					str.append(LS);
				}	
				break;
			}
			case CR: {
				str.append(ch);
				break;
			}
			default: {
				str.append(ch);
				break;
			}
			}
		}

		return str.toString();
		
	  }

	@Override
	public String getTargetNamespace() {
		// 本原子集未设置时沿父原子集向上查找
		if (targetNamespace != null) return targetNamespace;
		
		// Nodes attached only through addChildren or insert have no father, so for them the lookup
		// stops here and returns null.
		if (father == null) return null;
		
		return father.getTargetNamespace();
	}
	
	@Override
	public void setTargetNamespace(String targetNamespace) {
		// Setting null makes this node inherit the value from its father again.
		this.targetNamespace = targetNamespace;
	}
}
