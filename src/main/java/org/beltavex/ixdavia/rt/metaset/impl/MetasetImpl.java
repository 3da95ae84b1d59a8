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

/**
 * Implements Cloneable so that the deprecated clone can call super.clone; copy gives a deep copy
 * through serialization instead.
 */
public class MetasetImpl implements Cloneable, Metaset {
    /**
     * Version of the serialized form written and read back by copy.
     */
    private static final long serialVersionUID = 1L;
    
    public static final char NL = '\n';
    public static final char  CR = '\r';
    /**
     * Line separator that normalize puts in place of a bare newline; it falls back to a single
     * newline when the system property is not set.
     */
    public static final String LS = System.getProperty("line.separator", new Character('\n').toString());
    
    public static final String DEFAULT_NS_URI = "";
    public static final String DEFAULT_NS_PREFIX = "";
    /**
     * A node whose local part equals DEFAULT_LOCALPART is treated by toXML and toFormatXML as a
     * nameless container, so only its children are written.
     */
    public static final String DEFAULT_LOCALPART = "";
    public static final String NULL_NS_URI = "";
    /**
     * Means no value: setValue stores it in place of null, and the XML writers leave out the text
     * when value equals it.
     */
    public static final String DEFAULT_Metaset_Value = "";

    private QName qName = null;
    private String targetNamespace = null;
    /**
     * Never null after setValue, which maps null to DEFAULT_Metaset_Value.
     */
    private String value = "";
    /**
     * Parent link, changed only by setFather and by clone; addChildren and insert leave it
     * untouched.
     */
    private Metaset father = null;
    /**
     * Created on the first call to getAttributes, so code that reads attributesList directly must
     * call getAttributes first.
     */
    private ArrayList<Attribute> attributesList = null;
    /**
     * Kept in insertion order, which matters to equals, car, cdr, getMetasetPosition and the XML
     * output.
     */
    private ArrayList<Metaset> childsList = new ArrayList<Metaset>(5);
    
    //表示Metaset内容的编码，缺省为"UTF-8"
    private String encoding = "UTF-8";
    
    public MetasetImpl() {
        this(DEFAULT_NS_URI, DEFAULT_LOCALPART, DEFAULT_NS_PREFIX);
    }
    
    /**
     * A null localPart makes the QName constructor throw IllegalArgumentException.
     */
    public MetasetImpl(String localPart) {
        this(DEFAULT_NS_URI, localPart, DEFAULT_NS_PREFIX);
    }
    
    public MetasetImpl(String namespaceURI, String localPart) {
        qName = new QName(namespaceURI, localPart);
    }
    
    public MetasetImpl(String namespaceURI, String localPart, String prefix) {
        qName = new QName(namespaceURI, localPart, prefix);
    }
    
    public MetasetImpl(QName qName) {
        // Stored as given and not checked; every name getter dereferences it.
        this.qName = qName;
    }
    
    public String getNamespaceURI() {
        return qName.getNamespaceURI();
    }
    
    public String getFullStringName() {
        // Uses the {namespace}local form, e.g. namespace urn:a and local part b give {urn:a}b,
        // while a namespace equal to the empty string gives just b.
        if (qName.getNamespaceURI().equals("")) {
            return qName.getLocalPart();
        } else {
            return "{" + qName.getNamespaceURI() + "}"
                    + qName.getLocalPart();
        }
    }
    
    public String getQualifiedName() {
        // Prefix form, e.g. prefix p and local part b give p:b; a null or empty prefix gives just
        // b. toXML builds its tag names the same way.
        if (qName.getPrefix() != null && !qName.getPrefix().equals("")) {
            return qName.getPrefix() + ":" + qName.getLocalPart();
        } else {
            return qName.getLocalPart();
        }
    }
    
    public String getPrefix() {
        return qName.getPrefix();
    }
    
    public String getLocalPart() {
        return qName.getLocalPart();
    }
    
    public QName getQName() {
        return qName;
    }
    
    public void setQName(QName name) {
        qName = name;
    }
    
    public void setValue(String value) {
        if (value == null) {
            this.value = DEFAULT_Metaset_Value;
        } else {
            this.value = value;
        }
    }
    
    public String getValue() {
        return value;
    }
    
    public void setFather(Metaset father) {
        // Only stores the link; the father's child list is not updated, so the caller must keep
        // both sides in agreement.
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

    public java.util.List<Attribute> getAttributes() {
        // Returns the live list, so add and remove calls made by callers change this node
        // directly.
        if (attributesList == null)
            attributesList = new ArrayList<Attribute>(5);
        return attributesList;
    }
    
    public java.util.List<Metaset> getChildrens() {
        // Returns the live child list; edits made through it bypass the null check in addChildren.
        return childsList;
    }

    /**
     * 按照标准XML格式来格式化输出Meatset,仅提供内容，不设置Encoding标志信息
     * 
     * @return Metaset 的XML字符序列
     */
    public String toXML() {
        // Builds the text by string concatenation and recurses into each child's toXML, so the
        // result covers the whole subtree.
        String result = DEFAULT_Metaset_Value;
        String qName = DEFAULT_Metaset_Value;
        
        //先处理只作为根父Metaset存在的Metaset
        if (DEFAULT_LOCALPART.equals(this.qName.getLocalPart())) {
            // Nameless container: its own attributes and value are not written, only its
            // children's XML joined together.
            for (int j = 0; j < getChildrens().size(); j++) {
                result += ((Metaset) getChildrens().get(j)).toXML();
            }
        } else { //处理正常的Metaset
            if (this.qName.getPrefix() != null && !this.qName.getPrefix().equals("")) {
                qName = this.qName.getPrefix() + ":" + this.qName.getLocalPart();
            } else {
                qName = this.qName.getLocalPart();
            }
            // Opening tag followed by each attribute's toString text, each preceded by a single
            // space.
            result = "<" + qName;
            for (int i = 0; i < getAttributes().size(); i++) {
                // attributesList is non-null here because the getAttributes call in the loop
                // condition has created it.
                result += " " + ((Attribute) attributesList.get(i)).toString();
            }
            // Three cases: with children, the escaped value comes first, then the children, then
            // the end tag; with only a value, e.g. <b>text</b>; with neither, a self-closing tag
            // such as <b/>.
            if (getChildrens().size() > 0) {
                result += ">";
                //注意，Metaset中可以同时指定子元素集和Metaset的Value，但XML中允许存在这样的情形？
                if (!DEFAULT_Metaset_Value.equals(value)) {
                    result += normalize(value);
                }
                for (int j = 0; j < getChildrens().size(); j++) {
                    result += ((Metaset) getChildrens().get(j)).toXML();
                }
                result += "</" + qName + ">";
            } else if (!DEFAULT_Metaset_Value.equals(value)) {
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
     * 格式化输出Meatset，为输出方便带换行格式，仅提供内容，不设置Encoding标志信息
     * 
     * @return Metaset 的XML字符序列
     */
    public String toFormatXML() {
        // Same structure as toXML, but adds a newline after an opening tag that has children and
        // after every end or self-closing tag. There is no indentation, and the newline is a
        // literal \n, not LS.
        String result = DEFAULT_Metaset_Value;
        String qName = DEFAULT_Metaset_Value;
        
        //先处理只作为根父Metaset存在的Metaset
        if (DEFAULT_LOCALPART.equals(this.qName.getLocalPart())) {
            for (int j = 0; j < getChildrens().size(); j++) {
                result += ((Metaset) getChildrens().get(j)).toFormatXML();
            }
        } else { //处理正常的Metaset
            if (this.qName.getPrefix() != null && !this.qName.getPrefix().equals("")) {
                qName = this.qName.getPrefix() + ":" + this.qName.getLocalPart();
            } else {
                qName = this.qName.getLocalPart();
            }
            result = "<" + qName;
            for (int i = 0; i < getAttributes().size(); i++) {
                result += " " + ((Attribute) attributesList.get(i)).toString();
            }
            if (getChildrens().size() > 0) {
                result += ">\n";
                if (!DEFAULT_Metaset_Value.equals(value)) {
                    // The value follows straight after that newline, with no newline of its own
                    // before the first child.
                    result += normalize(value);
                }
                for (int j = 0; j < getChildrens().size(); j++) {
                    result += ((Metaset) getChildrens().get(j)).toFormatXML();
                }
                result += "</" + qName + ">\n";
            } else if (!DEFAULT_Metaset_Value.equals(value)) {
                result += ">";
                result += normalize(value);
                result += "</" + qName + ">\n";
            } else {
                result += "/>\n";
            }
        }
        return result;
    }
    
    /**
     * 按照标准XML格式来描述输出Meatset.
     * 如果不提供Encoding设置时,其默认为XML的默认编码
     * @return Metaset 的XML字符序列
     */
    public String toDocument() {
        // encoding starts as UTF-8, so the null branch runs only after setEncoding(null).
        if (encoding == null) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + toXML();
        } else {
            return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>" + toXML();
        }
    }
    
    /**
     * 格式化输出Meatset，以达到输出方便查看的目的
     * 如果不提供Encoding设置时,其默认为XML的默认编码
     * @return Metaset 的XML字符序列
     */
    public String toFormatDocument() {
        if (encoding == null) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + toFormatXML();
        } else {
            return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>" + toFormatXML();
        }
    }
    
    /**
     * 根据一个给定的path expression,在metaset子元素中进行过滤，得到符合相关条件的子metaset集合
     * 
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b)
     *            getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @return 符合表达式选择要求的子Metaset 集合，其中可能包括的是多个attribute节点
     */
    public Metaset filter(String pathExp) {
        // Delegates to the shared FilterProcessor with this node as the root. The methods of this
        // class treat the children of the returned Metaset as the matches and treat null as no
        // match.
        return FilterProcessor.getInstance().filter(pathExp, this);
    }

    /**
     * 获得匹配路径且含有指定属性名的Metaset集合
     * @param path 一个简单的path expression, 例如symmetricDataTypeMapping/SymmetricDataTypeMap,只不过这里不支持attribute的predicate 
     * @param attrName 属性的名称
     * @return 符合条件的Metaset集合
     */
    @Deprecated
    public Metaset filter(String path, String attrName) {
        // Builds path@name, e.g. path a/b and attrName id give a/b@id.
        return FilterProcessor.getInstance().filter(path + "@" + attrName, this);
    }

    /**
     * 获得匹配相关条件的Metaset列表
     * @param path 一个简单的path expression, 例如symmetricDataTypeMapping/SymmetricDataTypeMap,只不过这里不支持attribute的predicate 
     * @param attrName 属性的名称
     * @param attrValue 属性的值
     * @return 所有匹配attrName与attrValue的attribute所在的metaset
     */
    @Deprecated
    public Metaset filter(String path, String attrName, String attrValue) {
        // Builds path@name='value', e.g. a/b, id and 7 give a/b@id='7'.
        return FilterProcessor.getInstance().filter(path + "@" + attrName + "=" + "'" + attrValue + "'", this);
    }

    /**
     * 对pathExp按照路径查找的要求进行匹配查找，找到第一个符合条件的metaset项，然后返回符合该metaset对应qName值
     * 
     * @param pathExp 简单的表达式，支持如下表达：
     *          a) getAttributeValue("Employee", "ID")
     *          b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * 
     * @return 符合条件的第一个Metaset所对应的选中的QName的值, 如果没有找到，则返回null值
     */
    public QName selectorElementName(String pathExp) {
        // This method and the three selector methods after it all delegate to SelectorProcessor
        // with this node as the search root.
        return SelectorProcessor.getInstance().selectorElementName(pathExp, this);
    }

    /**
     * 对pathExp按照路径查找的要求进行匹配查找，将所有符合条件的metaset的项的QName值以列表方式返回
     * 
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @return 符合条件的所有Metaset所对应的选中的QName的值的列表, 如果没有找到，则返回null值
     */
    public List<QName> selectorsElementName(String pathExp) {
        return SelectorProcessor.getInstance().selectorsElementName(pathExp, this);
    }

    /**
     * 在符合指定的pathExp条件中，选取第一个属性名为attrName的属性，然后返回该属性的值
     * 
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @param attrName
     *            属性名称
     * @return 符合条件的第一个Metaset的第一个满足属性名称要求的属性值, 如果没有找到，则返回null值
     */
    public String selectorAttributeValue(String pathExp, String attrName) {
        return SelectorProcessor.getInstance().selectorAttributeValue(pathExp, attrName, this);
    }

    /**
     * 在符合指定的pathExp条件中，选取所有满足属性名为attrName的属性，然后返回该属性的值列表
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @param attrName
     *            属性名称
     * @return 符合条件的所有Metaset的属性值列表, 如果没有找到，则返回null值
     */
    public List<String> selectorsAttributeValue(String pathExp, String attrName) {
        return SelectorProcessor.getInstance().selectorsAttributeValue(pathExp, attrName, this);
    }

    /**
     * 在指定的当前节点中调用添加指定的属性
     * 
     * @param attribute
     *            被添加的属性
     * @return 当前节点调用此操作是否成功，已存在的属性不会重复添加
     */
    public boolean addAttribute(Attribute attribute) {
        // Duplicates are found with contains, which uses Attribute.equals, so if an equal
        // attribute is already present this returns false and adds nothing.
        if (attribute == null) {
            return false;
        }
        if (!getAttributes().contains(attribute)) {
            return (getAttributes().add(attribute));
        } else {
            return false;
        }
    }

    /**
     * 在指定的当前节点中添加子节点
     * 
     * @param child
     *            添加的子节点
     * @return 对子节点操作是否进行
     */
    public boolean addChildren(Metaset child) {
        if (child == null) {
            return false;
        }
        // Makes no duplicate check and sets no father link, so the same child can be added twice.
        return getChildrens().add(child);
    }

    /**
     * 在Metaset中路径为pathExp节点下，对符合条件的结果添加指定属性，且下属的每个metaset项都添加，
     * 
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @param attribute对象
     */
    public boolean addAttribute(String pathExp, Attribute attribute) {
        if (attribute == null) {
            return false;
        }
        // Every match gets the same Attribute instance, not a copy. The method returns false at
        // the first match that refuses it, and the matches before it keep the attribute.
        Metaset result = filter(pathExp);
        if (result != null && result.getChildrens().size() > 0) {
            for (int i = 0; i < result.getChildrens().size(); i++) {
                boolean flag = ((Metaset) result.getChildrens().get(i)).addAttribute(attribute);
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
     * 在Metaset中路径为pathExp节点下，对符合条件的结果添加一个子元素metaset
     * 
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @param child
     */
    public boolean addChildren(String pathExp, Metaset child) {
        if (child == null) {
            return false;
        }
        // Adds the same child object under every match, so with several matches one instance has
        // several holders while its father link stays unset.
        Metaset result = filter(pathExp);
        if (result != null && result.getChildrens().size() > 0) {
            for (int i = 0; i < result.getChildrens().size(); i++) {
                boolean flag = ((Metaset) result.getChildrens().get(i)).addChildren(child);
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
     * 在指定的当前节点中删除指定的属性
     * 
     * @param attribute被删除的属性
     * @return 当前节点调用此操作是否成功
     */
    public boolean removeAttribute(Attribute attribute) {
        if (attribute == null) {
            return false;
        }
        // List.remove(Object) deletes the first element equal to the argument, so an attribute
        // that is equal but a different object is removed as well.
        if (getAttributes().contains(attribute)) {
            return attributesList.remove(attribute);
        } else {
            return false;
        }
    }

    /**
     * 在Metaset中路径为pathExp节点下，对符合条件的每个metaset项删除指定属性
     * 
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @param attribute
     *            被删除的属性
     */
    public boolean removeAttribute(String pathExp, Attribute attribute) {
        if (attribute == null) {
            return false;
        }
        // Returns false at the first match that lacks the attribute; matches before it have
        // already lost theirs.
        Metaset result = filter(pathExp);
        if (result != null && result.getChildrens().size() > 0) {
            for (int i = 0; i < result.getChildrens().size(); i++) {
                boolean flag = ((Metaset) result.getChildrens().get(i)).removeAttribute(attribute);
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
     * 删除当前节点内第一个名称匹配的属性
     * 
     * @param attrName 指定属性的名字
     * @return 操作是否成功，当前节点无属性时返回false
     */
    public boolean removeAttributeByName(String attrName) {
        try {
            // Name parsing and matching follow ExpressionUtil's rules; a name that fails to parse
            // prints the stack trace and gives false.
            QName attrQName = org.beltavex.ixdavia.rt.metaset.impl.expression.ExpressionUtil.parseQNameString(attrName);
            if (getAttributes() != null && getAttributes().size() > 0) {
                for (int j = 0; j < getAttributes().size(); j++) {
                    Attribute attr = (Attribute) getAttributes().get(j);
                    // Only the first matching attribute is removed and the method returns at once,
                    // so index shifting after the removal never affects the loop.
                    if (ExpressionUtil.matchAttributeQName(attrQName, attr.getQName())) {
                        boolean flag = removeAttribute(attr);
                        if (!flag) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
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
     * 在指定的当前节点中删除子节点
     * 
     * @param childElement
     *            被删除的子节点
     * @return 对子节点操作是否进行
     */
    public boolean removeChildren(Metaset childElement) {
        if (childElement == null) {
            return false;
        }
        // contains and remove both use equals, which in MetasetImpl compares structure, so the
        // first structurally equal child is removed, not necessarily the same instance.
        if (getChildrens().contains(childElement)) {
            return getChildrens().remove(childElement);
        } else {
            return false;
        }
    }

    /**
     * 在Metaset中路径为pathExp节点下，对符合条件的结果删除指定的子元素metaset
     * 
     * @param pathExp
     *            简单的表达式，支持如下表达：
     *            a) getAttributeValue("Employee", "ID")
     *            b) getAttributeValue("PartnerInfo/DM/DB/Employees/Employee", "ID")
     * @param child
     */
    public boolean removeChildren(String pathExp, Metaset child) {
        if (child == null) {
            return false;
        }
        Metaset result = filter(pathExp);
        if (result != null && result.getChildrens().size() > 0) {
            for (int i = 0; i < result.getChildrens().size(); i++) {
                // Same partial-failure rule as the other path variants: earlier matches keep the
                // change when a later one returns false.
                boolean flag = ((Metaset) result.getChildrens().get(i)).removeChildren(child);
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
     * 从当前节点中删除指定的符合匹配表达式的元素，同selector对符合节点的解析不同，这里是删除节点
     * 
     * @param pathExp
     */
    public boolean removeElements(String pathExp) {
        // Each match is detached through its father link. A match whose father was never set is
        // detached from the node below this one that holds it.
        Metaset result = filter(pathExp);
        if (result != null && result.getChildrens().size() > 0) {
            for (int i = 0; i < result.getChildrens().size(); i++) {
                Metaset met = ((Metaset) result.getChildrens().get(i));
                Metaset father = met.getFather();
                if (father == null) {
                    father = findFather(this, met);
                }
                if (father == null) {
                    return false;
                }
                boolean flag = father.removeChildren((Metaset) result.getChildrens().get(i));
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
     * Depth-first search from node for the first node whose child list contains child, checking a
     * node's direct children before descending into them. Returns null when no node holds it;
     * matching goes through contains and therefore equals.
     */
    private static Metaset findFather(Metaset node, Metaset child) {
        if (node.getChildrens().contains(child)) {
            return node;
        }
        for (int i = 0; i < node.getChildrens().size(); i++) {
            Metaset found = findFather(node.getChildrens().get(i), child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * 删除路径表达式选择的所有Metaset下的指定的属性，其每一层Metaset下，只删除第一个满足要求的attribute
     * 
     * @param pathExp
     * @param attrName
     */
    public boolean removeAttributeByPath(String pathExp, String attrName) {
        try {
            // For each matched node, removes the first attribute whose name matches and then
            // breaks, so the loop never runs on shifted indexes. A match without such an attribute
            // is skipped and still counts as success.
            QName attrQName = org.beltavex.ixdavia.rt.metaset.impl.expression.ExpressionUtil.parseQNameString(attrName);
            Metaset result = filter(pathExp);
            if (result != null && result.getChildrens().size() > 0) {
                for (int i = 0; i < result.getChildrens().size(); i++) {
                    Metaset met = ((Metaset) result.getChildrens().get(i));
                    for (int j = 0; j < met.getAttributes().size(); j++) {
                        Attribute attr = (Attribute) met.getAttributes().get(j);
                        if (ExpressionUtil.matchAttributeQName(attrQName, attr.getQName())) {
                            boolean flag = met.removeAttribute(attr);
                            if (!flag) {
                                return false;
                            } else {
                                break;
                            } 
                        }
                    }
                }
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
     * 删除路径表达式选择的所有Metaset下的指定名称与值的的属性，其每一层Metaset下，只删除第一个满足要求的attribute
     * 
     * @param pathExp
     * @param attrName
     */
    public boolean removeAttributeByPath(String pathExp, String attrName, String attrValue) {
        try {
            QName attrQName = ExpressionUtil.parseQNameString(attrName);
            Metaset result = filter(pathExp);
            if (result != null && result.getChildrens().size() > 0) {
                for (int i = 0; i < result.getChildrens().size(); i++) {
                    Metaset met = ((Metaset) result.getChildrens().get(i));
                    for (int j = 0; j < met.getAttributes().size(); j++) {
                        Attribute attr = (Attribute) met.getAttributes().get(j);
                        // Both name and value must match; a null attrValue makes equals return
                        // false, so nothing matches.
                        if (ExpressionUtil.matchAttributeQName(attrQName, attr.getQName()) && attr.getValue().equals(attrValue)) {
                            boolean flag = met.removeAttribute(attr);
                            if (!flag) {
                                return false;
                            } else {
                                break;
                            } 
                        }
                    }
                }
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
     * 复制Metaset，并逐一克隆其属性与子Metaset
     */
    @Deprecated
    public Object clone()  throws CloneNotSupportedException{
        // super.clone copies fields shallowly, so qName, value, encoding and father are shared
        // with the original; only the two lists are rebuilt.
        MetasetImpl result = (MetasetImpl)super.clone();
        if (this.attributesList != null) {
            result.attributesList = new ArrayList<Attribute>();
            for (int i = 0; i < this.attributesList.size(); i++) {
                Attribute attr = attributesList.get(i);
                result.attributesList.add((Attribute)attr.clone());
            }
        }
        if (this.childsList != null) {
            result.childsList = new ArrayList<Metaset>();
            for (int i = 0; i < this.childsList.size(); i++) {
                // Each child is cloned through its own clone and then pointed at the new copy as
                // father; the copy's own father stays the original's father.
                Metaset ss = (Metaset)childsList.get(i).clone();
                ss.setFather(result);
                result.childsList.add(ss);
            }
        }
        return  result;
    }
        
    /**
     * 对Metaset进行拷贝操作，从而实现一个Metaset结构与数值的深层复制
     * @throws IOException 
     * @throws ClassNotFoundException 
     */
    public Metaset copy() throws IOException, ClassNotFoundException {
        // Deep copy through Java serialization: every non-transient field is written, father
        // included, so the copy also gets its own copies of the ancestors reachable through it.
        // Any object in that graph that is not serializable makes writeObject throw an
        // IOException.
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
     * 获得Metaset的第一个子Metaset，如果存在的话，采用与列表的CAR类似操作
     * 
     * @return 第一个子Metaset，如果不存在，则为null值
     */
    public Metaset car() {
        // Returns the first child itself, not a copy, or null when there are no children.
        if (getChildrens().size() > 0) {
            return getChildrens().get(0);
        } else {
            return null;
        }
    }

    /**
     * 返回去掉第一个子Metaset所剩的Metaset，相对于原来的Metaset，功能类似于列表的CDR操作
     * 
     * @return 返回去掉第一个子Metaset所剩的Metaset
     */
    public Metaset cdr() {
        // Removes the first child from this node in place and returns this same node, so repeated
        // calls use up the children. Once the list is empty it returns null rather than this.
        if (getChildrens().size() > 0) {
            getChildrens().remove(0);
            return this;
        } else {
            return null;
        }
    }

    /**
     * 获得Metaset树的深度，其标准为最长的路径，这由其要求子节点中的最大长度决定
     * 
     * @return Metaset树的深度
     */
    public int getHeight() {
        // A leaf has height 0, and each level adds 1 over its tallest child, e.g. for root → a →
        // b, b is 0, a is 1 and root is 2.
        if (childsList.size() == 0) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < childsList.size(); i++) {
            Metaset met = getChildrens().get(i);
            int tmp = met.getHeight();
            if (tmp > height) {
                height = tmp;
            }
        }

        return height + 1;
    }

    /**
     * 获得Metaset中的所有上子节点数，Metaset无子节点的子树，加起来的总数
     * 
     * @return 获得Metaset的终结点的总数
     */
    public int getLeafCount() {
        // A node with no children counts as one leaf; otherwise the result is the sum of its
        // children's counts, e.g. a root with one leaf child and one child holding two leaves
        // gives 1 + 2 = 3.
        if (childsList.size() == 0) {
            return 1;
        }
        int count = 0;
        for (int i = 0; i < childsList.size(); i++) {
            Metaset met = childsList.get(i);
            count += met.getLeafCount();
        }
        return count;
    }

    /**
     * 判断两个对象是否相等，需要这两个对象的所有组成结构都相等（列表中的相关顺序也要一样）
     */
    public boolean equals(Object o) {
        // trivial case
        if (this == o) {
            return true;
        }

        // Compares in this order: QName, then value, then attribute and child counts, then
        // attributes pairwise and children recursively, both in list order.
        MetasetImpl other = (MetasetImpl) o;
        boolean result = true;

        // 1.比较QName
        // 2.比较value
        // 3.比较attribute及child的size
        result = qName.equals(other.getQName());
        // Calling getAttributes on both sides creates their lists if they do not exist yet, so an
        // equality test may allocate.
        if (!(result = (result && ((value == null && other.getValue() == null) || (value.equals(other.getValue())))
                && (this.getAttributes().size() == other.getAttributes().size()) && (this.getChildrens().size() == other
                .getChildrens().size()))))
            return result;

        // 4.比较对应的attribute对象

        for (int i = 0; i < this.getAttributes().size(); i++) {
            result = result && ((Attribute) this.getAttributes().get(i)).equals(other.getAttributes().get(i));
            if (!result) {
                return result;
            }
           
        }

        // 5. 比较对应的child
        for (int i = 0; i < this.getChildrens().size(); i++) {

            result = result && ((Metaset) this.getChildrens().get(i)).equals(other.getChildrens().get(i));
            if (!result) {
                return result;
            }
        }

        return true;
    }

    /**
     * 判断当前的Metaset是否为空树.
     * 
     * @return true 当前树的下属子树为空树.
     */
    public boolean isEmpty() {
        // True when there are no children, whatever the value or attributes are.
        return getChildrens().isEmpty();
    }

    /**
     * 获得指定Meatset的在当前树的位置, 只计算第一层的节点
     */
    public int getMetasetPosition(Metaset childMetaset) {
        // indexOf uses equals, so the result is the index of the first structurally equal child,
        // or -1 when there is none.
        return getChildrens().indexOf(childMetaset);
    }

    /**
     * 在指定的位置插入给定的Metaset.
     * 
     * @param child Metaset节点, 将被添加到本树作为子节点
     * @param position Metaset 子节点指定的位置
     */
    public void insert(Metaset child, int position) {
        // List.add with an index throws IndexOutOfBoundsException unless 0 <= position <= size.
        // Unlike addChildren, this accepts null, and it does not set the father link.
        getChildrens().add(position, child);
    }


    //转义XML特殊字符，并将不跟在CR之后的换行符替换为系统行分隔符
    public static String normalize(String s) {
        StringBuffer str = new StringBuffer();

        // A null input gives the empty result, since len is 0.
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
            // A newline right after a CR is kept as \n, so a CR LF pair stays as it is; any other
            // newline becomes LS. E.g. "a\nb" becomes a, LS, b, while "a\r\nb" is copied
            // unchanged. When i > 0 the buffer is never empty, because each earlier character
            // appended at least one character.
            case NL: {
                if (i > 0) {
                    char lastChar = str.charAt(str.length() - 1);
                    if (lastChar != CR) {
                        str.append(LS);
                    }  else {
                        str.append(NL);
                    }
                } else {
                    str.append(LS);
                }
                break;
            }
            default: {
                str.append(ch);
            }
            }
        }
        return str.toString();
    }
    
    //返回本节点或最近的祖先节点上设置的targetNamespace
    public String getTargetNamespace() {
        if (targetNamespace != null) {
            return targetNamespace;
        }
        Metaset current = getFather();
        // Walks up the father chain until an ancestor reports a non-null value, and returns null
        // when no ancestor does.
        while (current != null) {
            if (current.getTargetNamespace() != null) {
                break;
            }
            current = current.getFather();
        }
        if (current == null) {
            return null;
        }
        return current.getTargetNamespace();
    }

    public void setTargetNamespace(String targetNamespace) {
        this.targetNamespace = targetNamespace;
    }
}
