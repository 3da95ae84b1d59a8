package org.beltavex.metaset;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * 元集合里的节点
 */
public class Metaset implements Cloneable
{


    /**
     * Written as the prefix in namespace:name by toXML and toXMLModel, and compared with
     * String.equals by equals.
     */
    private String namespace = null;

    private String name = null;

    /**
     * Text content. The serializers write it, escaped by normalize, only when the node has no
     * children.
     */
    private String value = "";

    /**
     * Parent link, set by add(Metaset) and by clone. The remove(String...) methods follow it to
     * detach matches, and equals does not look at it.
     */
    private Metaset father = null;

    /**
     * A single backslash, used as the StringTokenizer delimiter for filter paths, so runs of
     * separators yield no empty tokens.
     */
    public static final String SEPERATOR = "\\";

    /**
     * Created lazily by getAttributes. clone tests the field itself, so a node whose list was
     * never created gets none in its copy either.
     */
    private ArrayList attributes = null;

    /**
     * Created lazily by getChilds. Its order is the order used by filter results, equals, car, cdr
     * and insert.
     */
    private ArrayList childs = null;

    private String encoding = "GB2312";

    /**
     * Appended after each closing or self-closing tag that toXML and toXMLModel write.
     */
    public static final char NL = '\n';

    public static final char CR = '\r';

    public Metaset()
    {
        // Both parts are the empty literal, which is the form toXML and toXMLModel treat as an
        // unnamed container that prints only its children.
        this("", "");
    }

    /**
     * 构造函数
     * 
     * @param param
     *            Metaset的名字
     */
    public Metaset(String param)
    {
        this("", param);
    }

    /**
     * 构造函数
     * 
     * @param aQName
     *                  Metaset的QName对象
     */
    public Metaset(QName aQName)
    {
        this(aQName.getNameSpace(), aQName.getName());
    }

    /**
     * 构造函数
     * 
     * @param namespace
     *            Metaset的namespace
     * @param name
     *            Metaset的名字
     */
    public Metaset(String namespace, String name)
    {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * 从指定文件创建一个Metaset实例如果中间有import，处理import
     * 
     * @param path
     *            传入要创建的文件的路径
     * @return
     * @throws Exception
     */
    public static Metaset create(String path) throws Exception
    {
        Metaset results;
        // The shared parser reads the main file, and dealImport then merges the imports into that
        // tree before it is returned. A missing main file throws to the caller, unlike a missing
        // import, which is only printed.
        MetasetParser parser = MetasetParser.getInstance();
        results = parser.parse(new FileInputStream(path));
        dealImport(results);
        return results;
    }

    /**
     * 将import的节点集合合并到当前节点中
     * 
     * @param current
     *            传入父节点
     */
    private static void dealImport(Metaset current)
    {
        // The location attribute of each import element of the definitions.
        Collection importURL = new ArrayList();
        // The first path token is tested against current itself, so imports are found only when
        // current is named definitions; for any other node this yields null and nothing is merged.
        Metaset imports = current.filter("definitions\\import");
        for (int i = 0; imports != null && i < imports.getChilds().size(); i++)
            importURL.add(((Metaset)imports.getChilds().get(i)).selector(".", "location"));
        if (importURL != null)
        {
            Iterator iter = importURL.iterator();
            while (iter.hasNext())
            {
                String element = (String)iter.next();
                MetasetParser parser = new MetasetParser();
                Metaset temp = null;
                // A FileNotFoundException is printed and leaves temp null, so that import is
                // skipped and the rest still load.
                try
                {
                    temp = parser.parse(new FileInputStream(element));
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                if (temp != null)
                {
                    Metaset tmp;
                    // If the parsed file has a definitions root, that element is taken as the
                    // top; otherwise the parsed node itself is.
                    if (temp.filter("definitions") != null)
                    {
                        tmp = (Metaset)temp.filter("definitions").getChilds().get(0);
                        // Nested imports are merged into tmp first, so their children are among
                        // those copied into current below.
                        dealImport(tmp);
                    }
                    else
                    {
                        tmp = temp;
                        dealImport(tmp);
                    }
                    // Only the children of the imported top node are moved, not that node itself.
                    // add changes each child's father but does not take it out of tmp's list.
                    for (int j = 0; j < tmp.getChilds().size(); j++)
                    {
                        // Imported children are appended to current, which becomes their father.
                        current.add((Metaset)tmp.getChilds().get(j));
                    }
                }
            }
        }
    }

    

    /**
     * 设置Metaset的namespace
     * 
     * @param value
     *            传入要设置的值
     */
    public void setNamespace(String value)
    {
        this.namespace = value;
    }

    /**
     * 获取namespace
     * 
     * @return
     */
    public String getNamespace()
    {
        return this.namespace;
    }

    /**
     * 设置Metaset的name
     * 
     * @param name
     *            传入要设置的值
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 获得名字
     * 
     * @return
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * 设置Metaset的value
     * 
     * @param value
     *            传入要设置的值
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * 获得值
     * 
     * @return
     */
    public String getValue()
    {
        return this.value;
    }

    /**
     * 设置父节点
     * 
     * @param father
     *            传入要设置的父节点
     */
    public void setFather(Metaset father)
    {
        this.father = father;
    }

    /**
     * 获取父节点
     * 
     * @return
     */
    public Metaset getFather()
    {
        return this.father;
    }

    /**
     * 获取编码
     * 
     * @return
     */
    public String getEncoding()
    {
        return encoding;
    }

    /**
     * 设置编码
     * 
     * @param encoding
     *            传入要设置的编码
     */
    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    /**
     * 获取属性
     * 
     * @return ArrayList
     */
    public List getAttributes()
    {
        if (attributes == null)
            attributes = new ArrayList();
        return (attributes);
    }

    /**
     * 将当前节点的孩子节点作为一个集合返回，如果集合为空则创建一个集合，这个集合依然属于该节点
     * 
     * @return
     */
    public List getChilds()
    {
        if (childs == null)
            childs = new ArrayList();
        return (childs);
    }

    /**
     * 将Metaset实例的元集合转换为元素形式字符串，注意，此字符串包含Metaset实例的name属性和value属性，如果name属性为空，则只返回孩子子节点的内容
     * 
     * @return
     */
    public String toXML()
    {
        String result = "";
        String qName = "";

        // Unnamed nodes, such as those built by Metaset() or returned by filter, write no tag of
        // their own.
        if (name == "")
        {
            for (int j = 0; j < getChilds().size(); j++)
            {
                result += ((Metaset)(getChilds().get(j))).toXML();
            }
            return result;
        }

        if (namespace != "")
        {
            qName = namespace + ":" + name;
        }
        else
        {
            qName = name;
        }
        result += "<" + qName;

        // attributes
        for (int i = 0; i < getAttributes().size(); i++)
        {
            Attribute attr = (Attribute)(this.attributes.get(i));
            // An attribute whose name is the literal "name" is always written, even if its value
            // is empty. Any other attribute is written only with a non-null, non-empty value; for
            // example, an attribute with value "" is dropped.
            if (attr.getName() == "name")
                result += " " + this.attributes.get(i).toString();
            else
            {
                if (attr.getValue() != null)
                {
                    if (!attr.getValue().equals(""))
                        result += " " + this.attributes.get(i).toString();
                }
            }
        }

        // When there are children the value is not written, even if it is set.
        if (getChilds().size() > 0)
        {
            result += ">" + NL;
            // childs
            for (int j = 0; j < getChilds().size(); j++)
            {
                result += ((Metaset)(getChilds().get(j))).toXML();
            }

            result += "</" + qName + ">" + NL;
        }
        else
        {
            // A leaf with value a<b and name item gives <item>a&lt;b</item> and a newline; with no
            // value it gives <item/>.
            if (value != "")
            {
                result += ">";
                result = result + normalize(value);
                result = result + "</" + qName + ">" + NL;
            }
            else
            {
                result += "/>" + NL;
            }
        }
        return result;
    }

    /**
     * Produces the same markup as toXML for a named node, apart from the attribute filtering in
     * the loop below.
     */
    public String toXMLModel()
    {
        String result = "";
        String qName = "";

        if (name == "")
        {
            for (int j = 0; j < getChilds().size(); j++)
            {
                result += ((Metaset)(getChilds().get(j))).toXML();
            }
            return result;
        }

        if (namespace != "")
        {
            qName = namespace + ":" + name;
        }
        else
        {
            qName = name;
        }
        result += "<" + qName;

        // attributes
        for (int i = 0; i < getAttributes().size(); i++)
        {
            Attribute attr = (Attribute)(this.attributes.get(i));
            // debugId and breakPoint are left out of the output.
            if (attr.getName() == "name")
                result += " " + this.attributes.get(i).toString();
            else if (attr.getName() == "debugId" || attr.getName() == "breakPoint")
                continue;
            else
            {
                if (attr.getValue() != null)
                {
                    if (!attr.getValue().equals(""))
                        result += " " + this.attributes.get(i).toString();
                }
            }
        }

        if (getChilds().size() > 0)
        {
            result += ">" + NL;
            // childs
            for (int j = 0; j < getChilds().size(); j++)
            {
                // Children are written with toXMLModel, so debugId and breakPoint are left out at
                // every level.
                result += ((Metaset)(getChilds().get(j))).toXMLModel();
            }

            result += "</" + qName + ">" + NL;
        }
        else
        {
            if (value != "")
            {
                result += ">";
                result = result + normalize(value);
                result = result + "</" + qName + ">" + NL;
            }
            else
            {
                result += "/>" + NL;
            }
        }
        return result;
    }
    /**
     * 获得Metaset的文档形式，此文档采用了编码，编码由setEncoding方法指定，
     * 如果编码为null，则在字符串前面申明utf-8
     * 
     * @return
     */
    public String toDocument()
    {
        // The declaration is followed directly by the markup with no newline, for example <?xml
        // version="1.0" encoding="GB2312"?><root/> for an empty root with the default encoding.
        if (this.encoding == null)
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + this.toXML();
        else
            return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>" + this.toXML();
    }

    /**
     * 在节点中根据给定的文件目录对节点进行过滤，并将符合条件的节点的集合返回，如果找不到文件节点路径则返回null
     * 如果传入“.”代表树状结构的是这个节点本身，传入“*”代表匹配任意名字的节点
     * 
     * @param path
     *            传入一个字符串，例如TradeObject\\MACRO\\BP\\Outport
     * @return
     */
    public Metaset filter(String path)
    {

        // An empty path gives no tokens, so nothing is collected and null is returned.
        StringTokenizer st = new StringTokenizer(path, SEPERATOR);

        Stack stack = new Stack();
        ArrayList resultList = new ArrayList();
        // The first token is tested against this node itself, not against its children, so a path
        // normally begins with this node's own name, ".", or "*".
        stack.push(this);
        // Each loop pass handles one level, for example: root A has children B1 and B2, both named
        // B, and B1 has child C. For "A\\B\\C", A matches and pushes B1 and B2; both match B, and
        // only B1 pushes C; C matches the last token and is collected.
        while (st.hasMoreTokens())
        {
            Stack tmp = new Stack();
            String str = st.nextToken();

            // Outside "*", a token matches when it is "." (any node at this level) or equals the
            // name exactly. The name test does not trim, so " B" does not match B.
            if (!str.trim().equals("*"))
            {
                while (!stack.empty())
                {
                    Metaset node = (Metaset)stack.pop();
                    if (str.trim().equals(".") || str.equals(node.getName()))
                    {
                        // Only matches at the last token are collected. At earlier levels a match
                        // only passes its children down, and nodes that do not match are dropped
                        // with their subtrees.
                        if (!st.hasMoreTokens())
                        {
                            resultList.add(node);
                        }
                        else
                        {
                            for (int i = 0; i < node.getChilds().size(); i++)
                            {
                                tmp.push(node.getChilds().get(i));
                            }
                        }
                    }
                }
            }
            else
            {
                // "*" accepts every node on the current level, whatever its name.
                while (!stack.empty())
                {
                    Metaset node = (Metaset)stack.pop();
                    if (!st.hasMoreTokens())
                    {
                        resultList.add(node);
                    }
                    else
                    {
                        for (int i = 0; i < node.getChilds().size(); i++)
                        {
                            tmp.push(node.getChilds().get(i));
                        }
                    }
                }
            }
            Collections.reverse(tmp);
            stack = tmp;
        }
        // No match gives null rather than an empty container, which every caller checks before
        // reading the children.
        if (resultList.isEmpty())
        {
            return null;
        }
        // The returned node has an empty name, so toXML on it prints only its children, and the
        // matched nodes are appended to its child list directly, so they keep their own father.
        Metaset result = new Metaset();
        // Each level is reversed after it is pushed, so nodes are popped and collected in the
        // order of the tree.
        for (int i = 0; i < resultList.size(); i++)
        {
            result.getChilds().add(resultList.get(i));
        }
        return result;
    }

    /**
     * 根据属性名过滤符合条件的节点，并将符合条件的节点组成一个子节点的集合一起返回
     * 
     * @param path
     *            搜索的路径
     * @param attributeName
     *            属性名
     * @return
     */
    public Metaset filter(String path, String attributeName)
    {
        // Walks levels the same way as filter(String), but at the last token it keeps only nodes
        // that have an attribute with the given name, whatever its value.
        StringTokenizer st = new StringTokenizer(path, SEPERATOR);

        Stack stack = new Stack();
        ArrayList resultList = new ArrayList();
        stack.push(this);
        while (st.hasMoreTokens())
        {
            Stack tmp = new Stack();
            String str = st.nextToken();

            if (!str.trim().equals("*"))
            {
                while (!stack.empty())
                {
                    Metaset node = (Metaset)stack.pop();
                    if (str.trim().equals(".") || str.equals(node.getName()))
                    {
                        if (!st.hasMoreTokens())
                        {
                            for (int j = 0; j < node.getAttributes().size(); j++)
                            {
                                Attribute attribute = (Attribute)node.getAttributes().get(j);

                                if (attributeName.equals(attribute.getName()))
                                {
                                    resultList.add(node);
                                    // The break adds a node once even if it holds several
                                    // attributes with that name.
                                    break;
                                }
                            }
                        }
                        else
                        {
                            for (int i = 0; i < node.getChilds().size(); i++)
                            {
                                tmp.push(node.getChilds().get(i));
                            }
                        }
                    }
                }
            }
            else
            {
                while (!stack.empty())
                {
                    Metaset node = (Metaset)stack.pop();
                    if (!st.hasMoreTokens())
                    {
                        for (int j = 0; j < node.getAttributes().size(); j++)
                        {
                            Attribute attribute = (Attribute)node.getAttributes().get(j);

                            if (attributeName.equals(attribute.getName()))
                            {
                                resultList.add(node);
                                break;
                            }
                        }
                    }
                    else
                    {
                        for (int i = 0; i < node.getChilds().size(); i++)
                        {
                            tmp.push(node.getChilds().get(i));
                        }
                    }
                }
            }
            // The level is not reversed here, unlike in filter(String), so candidates are popped
            // in the reverse of child order before the final list is reversed.
            stack = tmp;
        }
        if (resultList.isEmpty())
        {
            return null;
        }
        Metaset result = new Metaset("", "");
        for (int i = resultList.size() - 1; i >= 0; i--)
        {
            result.getChilds().add(resultList.get(i));
        }
        return result;
    }

    /**
     * 根据属性和其值返回一个metaset实例
     * 
     * @param path
     *            搜索的路径
     * @param attributeName
     *            属性名
     * @param attributeValue
     *            属性值
     * @return
     */
    public Metaset filter(String path, String attributeName, String attributeValue)
    {
        // Same walk as filter(String, String), but a last-level node is kept only when one
        // attribute matches both the name and the value.
        StringTokenizer st = new StringTokenizer(path, SEPERATOR);

        Stack stack = new Stack();
        ArrayList resultList = new ArrayList();
        stack.push(this);
        while (st.hasMoreTokens())
        {
            Stack tmp = new Stack();
            String str = st.nextToken();

            if (!str.trim().equals("*"))
            {
                while (!stack.empty())
                {
                    Metaset node = (Metaset)stack.pop();
                    if (str.trim().equals(".") || str.equals(node.getName()))
                    {
                        if (!st.hasMoreTokens())
                        {
                            for (int j = 0; j < node.getAttributes().size(); j++)
                            {
                                Attribute attribute = (Attribute)node.getAttributes().get(j);

                                if (attributeName.equals(attribute.getName()))
                                {
                                    // The value is compared with attributeValue.equals, so an
                                    // attribute with a null value never matches.
                                    if (attributeValue.equals(attribute.getValue()))
                                    {
                                        resultList.add(node);
                                        break;
                                    }
                                }
                            }
                        }
                        else
                        {
                            for (int i = 0; i < node.getChilds().size(); i++)
                            {
                                tmp.push(node.getChilds().get(i));
                            }
                        }
                    }
                }
            }
            else
            {
                while (!stack.empty())
                {
                    Metaset node = (Metaset)stack.pop();
                    if (!st.hasMoreTokens())
                    {
                        for (int j = 0; j < node.getAttributes().size(); j++)
                        {
                            Attribute attribute = (Attribute)node.getAttributes().get(j);

                            if (attributeName.equals(attribute.getName()))
                            {
                                if (attributeValue.equals(attribute.getValue()))
                                {
                                    resultList.add(node);
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        for (int i = 0; i < node.getChilds().size(); i++)
                        {
                            tmp.push(node.getChilds().get(i));
                        }
                    }
                }
            }
            stack = tmp;
        }
        if (resultList.isEmpty())
        {
            return null;
        }
        Metaset result = new Metaset("", "");
        for (int i = resultList.size() - 1; i >= 0; i--)
        {
            result.getChilds().add(resultList.get(i));
        }
        return result;
    }

    /**
     * 根据给定的文件目录对Metaset实例过滤，并将符合条件的第一个节点的Name字段返回，
     * 一般用于判断文件路径是否存在
     * 
     * @param path
     *            传入文件目录
     * @return
     */
    public String selector(String path)
    {
        // Gives the name of the first match, or null when the path matches nothing, so a non-null
        // result shows that the path exists.
        Metaset tmp = filter(path);
        if (tmp != null)
        {
            if (tmp.getChilds().size() > 0)
            {
                return ((Metaset)tmp.getChilds().get(0)).getName();
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * 根据给定的文件目录对Metaset实例过滤，并将符合条件的节点的Name字段组成集合返回
     * 
     * @param path
     *            传入文件目录
     * @return
     */
    public Collection selectors(String path)
    {
        // Returns the names of all matches in result order, duplicates included, and an empty list
        // rather than null when nothing matches.
        List list = new ArrayList();
        Metaset tmp = filter(path);
        if (tmp != null)
        {
            for (int i = 0; i < tmp.getChilds().size(); i++)
            {
                Metaset temp = (Metaset)tmp.getChilds().get(i);
                list.add(temp.getName());
            }
            return list;

        }
        else
        {
            return list;
        }
    }

    /**
     * 根据给定的文件目录对Metaset实例过滤，找到符合条件的Name然后根据属性名字条件查询该属性名的属性值
     * 
     * @param path
     *            传入文件目录
     * @param attributeName
     *            属性名
     * @return
     */
    public String selector(String path, String attributeName)
    {
        // Gives the value of the first attribute found, scanning matches in order and each match's
        // attributes in order, or null if no match has such an attribute.
        Metaset tmp = filter(path);
        if (tmp != null)
        {
            int i = 0, j = 0;
            QName name = null;
            // A name with a colon is turned into a QName and must match both the attribute's
            // namespace and its name. Without a colon only the plain name is compared.
            if (attributeName.indexOf(":") >= 0)
            {
                name = new QName(attributeName);
            }
            while (i < tmp.getChilds().size())
            {
                Metaset temp = (Metaset)tmp.getChilds().get(i);
                j = 0;
                while (j < temp.getAttributes().size())
                {
                    Attribute attribute = (Attribute)temp.getAttributes().get(j);
                    if (name != null)
                    {
                        if (name.getNameSpace().equals(attribute.getNameSpace()) && name.getName().equals(attribute.getName()))
                        {
                            return attribute.getValue();
                        }
                    }
                    else if (attributeName.equals(attribute.getName()))
                    {
                        return attribute.getValue();
                    }
                    j++;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * 根据给定路径对Metaset实例过滤，找到符合条件的Name然后选择符合条件的属性名
     * 
     * @param path
     *            传入文件目录
     * @param attributeName
     *            属性名， 属性名可选择* 意味着全部都要
     * @return 存放的是属性名的集合
     */
    public Collection selectors(String path, String attributeName)
    {
        // Collects attribute names, not values, from every match; an empty list means no match or
        // no such attribute.
        List result = new ArrayList();
        Metaset tmp = filter(path);
        if (tmp != null)
        {
            for (int i = 0; i < tmp.getChilds().size(); i++)
            {
                Metaset temp = (Metaset)tmp.getChilds().get(i);
                for (int j = 0; j < temp.getAttributes().size(); j++)
                {
                    Attribute attribute = (Attribute)temp.getAttributes().get(j);
                    // "*" collects every attribute name. Otherwise the given name is added once
                    // per occurrence, so two matches that each hold id give [id, id].
                    if (attributeName.equals("*"))
                    {
                        result.add(attribute.getName());
                    }
                    else if (attributeName.equals(attribute.getName()))
                    {
                        result.add(attribute.getName());
                    }
                }
            }
            return result;
        }
        return result;
    }

    /**
     * 添加一个Attribute结点
     * 
     * @param attribute
     *            传入要添加的Attribute
     */
    public void add(Attribute attribute)
    {
        // contains relies on Attribute.equals, so an attribute equal to one already present is not
        // added again.
        if (!getAttributes().contains(attribute))
            getAttributes().add(attribute);
    }

    /**
     * 向子节点添加一个Metaset实例。
     * 
     * @param child
     *            传入要添加的孩子节点
     */
    public void add(Metaset child)
    {
        // The child's father is set to this node, so remove(String) can later find its parent.
        child.setFather(this);
        // The child is not removed from a previous parent's list; only its father link changes.
        getChilds().add(child);
    }

    /**
     * 根据给定的文件目录对Metaset过滤，如果找到符合条件的节点则将子节点添加到该节点中
     * 
     * @param path
     *            传入文件目录
     * @param child
     *            传入子节点
     */
    public void add(String path, Metaset child)
    {
        // Does nothing when the path matches nothing. With several matches only the first gets the
        // child, so for "A\\B" with two B children it goes under the first B.
        Metaset result = filter(path);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 取第一个孩子并进行添加子节点操作。
             */
            Metaset r = (Metaset)result.getChilds().get(0);
            r.add(child);
        }
    }

    /**
     * 根据给定的文件目录和属性名对Metaset过滤，如果找到符合条件的节点则将子节点添加到该节点中
     * 
     * @param path
     *            传入文件目录
     * @param child
     *            传入子节点
     */
    public void add(String path, String attributeName, Metaset child)
    {
        // Only nodes on the path that carry an attribute with this name qualify; no match leaves
        // the tree unchanged.
        Metaset result = filter(path, attributeName);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 取第一个孩子并进行添加子节点操作。
             */
            Metaset r = (Metaset)result.getChilds().get(0);
            r.add(child);
        }
    }

    /**
     * 根据给定属性名和属性值对Metaset过滤，如果找到符合条件的节点则将子节点添加到该节点中
     * 
     * @param path
     *            传入文件目录
     * @param child
     *            传入子节点
     * @param attributeName
     *            属性名
     * @param attributeValue
     *            属性值
     */
    public void add(String path, String attributeName, String attributeValue, Metaset child)
    {
        // Only a node carrying this attribute name with exactly this value qualifies; otherwise
        // nothing is added.
        Metaset result = filter(path, attributeName, attributeValue);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 取第一个孩子并进行添加子节点操作。
             */
            Metaset r = (Metaset)result.getChilds().get(0);
            r.add(child);
        }
    }

    /**
     * 根据给定的文件目录对Metaset过滤，如果找到符合条件的节点则将属性添加到该节点中
     * 
     * @param path
     *            传入文件目录
     * @param attribute
     *            传入属性
     */
    public void add(String path, Attribute attribute)
    {
        // Attaches the attribute to the first match only, subject to the duplicate check in
        // add(Attribute).
        Metaset result = filter(path);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 取第一个孩子并进行添加属性操作。
             */
            Metaset r = (Metaset)result.getChilds().get(0);
            r.add(attribute);
        }
    }

    /**
     * 根据给定的属性名对Metaset过滤，对过滤出的节点增加属性
     * 
     * @param path
     *            传入文件目录
     * @param attribute
     *            传入属性
     * @param attributeName
     *            属性名
     */
    public void add(String path, String attributeName, Attribute attribute)
    {
        // The target must carry an attribute named attributeName, and the new attribute then goes
        // through the duplicate check in add(Attribute).
        Metaset result = filter(path, attributeName);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 取第一个孩子并进行添加属性操作。
             */
            Metaset r = (Metaset)result.getChilds().get(0);
            r.add(attribute);
        }
    }

    /**
     * 根据给定的属性名及其属性值，对Metaset过滤，对过滤出的节点增加属性
     * 
     * @param path
     *            传入文件目录
     * @param attribute
     *            传入属性
     * @param attributeName
     *            属性名
     * @param attributeValue
     *            属性值
     */
    public void add(String path, String attributeName, String attributeValue, Attribute attribute)
    {
        // The target must carry attributeName with attributeValue; with no such node the call has
        // no effect.
        Metaset result = filter(path, attributeName, attributeValue);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 取第一个孩子并进行添加属性操作。
             */
            Metaset r = (Metaset)result.getChilds().get(0);
            r.add(attribute);
        }

    }

    /**
     * 移除指定父节点的属性
     * 
     * @param attribute
     *            传入要删除的属性
     * @return
     */
    public boolean remove(Attribute attribute)
    {
        // Returns false when no equal attribute is present; otherwise the first attribute equal to
        // the argument is removed.
        if (getAttributes().contains(attribute))
            return attributes.remove(attribute);
        return false;
    }

    /**
     * 移除指定父节点的指定子节点
     * 
     * @param node
     *            传入要删除的节点
     * @return
     */
    public boolean remove(Metaset node)
    {
        // contains and remove use Metaset.equals, which compares structure. The child removed is
        // the first one equal in name, namespace, value, attributes and children, which need not
        // be the same instance.
        if (getChilds().contains(node))
            return getChilds().remove(node);
        else
            return false;
    }

    /**
     * 删除过滤路径上的节点
     * 
     * @param path
     *            传入要删除的节点的路径
     */
    public void remove(String path)
    {
        // Every match is detached from the node its father field points to, so it relies on father
        // having been set, as add(Metaset) and clone do.
        Metaset result = filter(path);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 逐个将其从父节点中删除。
             */

            for (int i = 0; i < result.getChilds().size(); i++)
            {
                ((Metaset)result.getChilds().get(i)).getFather().remove(((Metaset)result.getChilds().get(i)));
            }
            return;
        }
    }

    /**
     * 移除过滤路径上的指定名字的节点
     * 
     * @param path
     *            传入要移除的节点的路径
     * @param attributeName
     *            传入属性名
     */
    public void remove(String path, String attributeName)
    {
        // Only matches that carry an attribute with this name are removed; other nodes on the path
        // stay.
        Metaset result = filter(path, attributeName);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 逐个将其从父节点中删除。
             */

            for (int i = 0; i < result.getChilds().size(); i++)
            {
                ((Metaset)result.getChilds().get(i)).getFather().remove(((Metaset)result.getChilds().get(i)));
            }
            return;

        }
    }

    /**
     * 移除过滤路径上的指定名字的节点
     * 
     * @param path
     *            传入要移除的节点的路径
     * @param attributeName
     *            属性名
     * @param attributeValue
     *            属性值
     */
    public void remove(String path, String attributeName, String attributeValue)
    {
        // Only matches carrying this attribute name with exactly this value are removed.
        Metaset result = filter(path, attributeName, attributeValue);

        if (result != null && result.getChilds().size() > 0)
        {
            /**
             * filter返回一个根，根的孩子是所有符合条件的节点，
             * 逐个将其从父节点中删除。
             */

            for (int i = 0; i < result.getChilds().size(); i++)
            {
                ((Metaset)result.getChilds().get(i)).getFather().remove(((Metaset)result.getChilds().get(i)));
            }
            return;
        }
    }

    /**
     * 克隆方法
     */
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies the fields as they are, so the copy shares the strings and keeps the
        // original's father. The lists are then rebuilt below so that no list is shared.
        Metaset result = (Metaset)super.clone();

        if (this.attributes != null)
        {
            result.attributes = new ArrayList();
            for (int i = 0; i < this.attributes.size(); i++)
            {
                Attribute attr = (Attribute)(attributes.get(i));
                // Each attribute is replaced by its own clone, so changing an attribute of the
                // copy leaves the original unchanged.
                result.attributes.add(attr.clone());
            }
        }
        if (this.childs != null)
        {
            result.childs = new ArrayList();
            for (int i = 0; i < this.childs.size(); i++)
            {
                Metaset node = (Metaset)((Metaset)this.childs.get(i)).clone();
                // Children are cloned recursively and repointed at the copy, so remove(String) on
                // the copy detaches from the copy's lists.
                node.setFather(result);
                result.childs.add(node);
            }
        }
        return result;
    }

    /*
     * 取出节点的孩子中的第一个子节点
     * 
     * @return
     */
    public Metaset car()
    {
        // Returns the first child without removing it, or null when there are no children.
        if (getChilds().size() > 0)
        {
            return (Metaset)this.getChilds().get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * 过滤节点并 取出该节点的孩子中的第一个子节点
     * 
     * @return
     */
    public Metaset car(String path)
    {
        return null;
    }

    /**
     * 过滤节点并 去除该节点的孩子中的第一个子节点之后的节点
     * 
     * @return
     */
    public Metaset cdr(String path)
    {
        return null;
    }

    /**
     * 去除该节点的孩子中的第一个子节点
     * 
     * @return
     */
    public Metaset cdr()
    {
        // Removes the first child from the live list and always returns null, so the shortened
        // list is read through getChilds.
        if (getChilds().size() > 0)
        {
            getChilds().remove(0);
        }
        return null;
    }

    /**
     * 计算树的深度
     * 
     * @return
     */
    public int getHeight()
    {
        // A leaf has height 0. For root, child and grandchild in a chain: grandchild 0, child 1,
        // root 2.
        if (getChilds().size() == 0)
            return 0;
        int height = 0;
        for (int i = 0; i < childs.size(); i++)
        {
            Metaset node = (Metaset)getChilds().get(i);
            int tmp = node.getHeight();
            if (tmp > height)
                height = tmp;
        }

        return height + 1;
    }

    /**
     * 计算树叶的个数
     * 
     * @return
     */
    public int getLeafCount()
    {
        // A leaf counts itself as 1. A root with one leaf child and one child that has three
        // leaves gives 1 + 3 = 4.
        if (this.getChilds().size() == 0)
            return 1;
        int count = 0;

        for (int i = 0; i < childs.size(); i++)
        {
            Metaset node = (Metaset)childs.get(i);
            count += node.getLeafCount();
        }

        return count;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else
        {
            Metaset other = (Metaset)o;
            boolean result = true;

            // The counts are compared first, so the loops below can index both lists without going
            // past the end. father is not compared, so equal subtrees can sit in different places.
            result = this.name.equals(other.name) && this.namespace.equals(other.namespace) && ((value == null && other.value == null) || value.equals(other.value)) && this.getAttributes().size() == other.getAttributes().size() && this.getChilds().size() == other.getChilds().size();

            if (!result)
            {
                return result;
            }

            // Attributes must be equal in the same order; the same set in another order is not
            // equal.
            for (int i = 0; i < this.getAttributes().size(); i++)
            {
                result = result && (this.getAttributes().get(i)).equals((other.getAttributes().get(i)));
                if (!result)
                {
                    return result;
                }

            }

            // Children are compared recursively and in order, returning on the first difference.
            for (int i = 0; i < this.getChilds().size(); i++)
            {
                System.out.println("ServicesSet.equals()");
                result = result && (((Metaset)this.getChilds().get(i)).equals(other.getChilds().get(i)));
                if (!result)
                {
                    return result;
                }
            }

            return true;
        }

    }

    /**
     * 当前数是否为空树
     * 
     * @return
     */
    public boolean isEmpty()
    {
        // Only children are counted, so a leaf with a value or attributes still counts as empty.
        if (this.getChilds().size() == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * 返回给定子节点所在的位置
     * 
     * @param newSs
     * @return
     */
    public int getServicesSetPosition(Metaset newSs)
    {
        // indexOf uses Metaset.equals, so this is the index of the first child structurally equal
        // to newSs, or -1 when there is none.
        int i = this.getChilds().indexOf(newSs);
        return i;
    }

    /**
     * 插入节点到指定位置
     * 
     * @param child
     *            要加入的子节点 para 插入的位置
     */
    public void insert(Metaset child, int position)
    {
        Metaset temp = null;
        // A null placeholder grows the list by one, then the items from position onward are
        // shifted right. For [a, b, c] with position 1 the result is [a, child, b, c]; unlike
        // add(Metaset), the child's father is not set.
        this.getChilds().add(temp);
        for (int i = this.getChilds().size() - 2; i >= position; i--)
        {
            temp = (Metaset)this.getChilds().get(i);
            if (i - 1 >= 0)
                this.getChilds().set(i, this.getChilds().get(i - 1));
            this.getChilds().set(i + 1, temp);
        }
        this.getChilds().set(position, child);
    }

    /**
     * Escapes <, >, & and " for element text, and turns a null input into an empty string because
     * len is then 0.
     */
    private static String normalize(String s)
    {
        StringBuffer str = new StringBuffer();

        int len = (s != null) ? s.length() : 0;
        for (int i = 0; i < len; i++)
        {
            char ch = s.charAt(i);
            switch (ch)
            {
            case '<':
                str.append("&lt;");
                break;

            case '>':
                str.append("&gt;");
                break;

            case '&':
                str.append("&amp;");
                break;

            case '"':
                str.append("&quot;");
                break;

            case 10: // '\n'
                // A newline that follows a carriage return already appended is kept as \n, so an
                // existing CR LF pair stays as it is; any other newline becomes LS. With LS as
                // \r\n, both a\nb and a\r\nb give a\r\nb. For i > 0 the buffer is never empty,
                // since every character appends something.
                if ((i > 0))
                {
                    char lastChar = str.charAt(str.length() - 1);
                    if (lastChar == 13)
                        str.append('\n');
                    else
                        str.append(LS);
                }
                else
                {
                    str.append(LS);
                }
                break;

            default:
                str.append(ch);
                break;
            }
        }

        return str.toString();
    }

    /**
     * Line separator (default: the value of the "line.separator" property).
     * Defaults a newline (NL character) if the line separator cannot be
     * retrieved from system properties.
     */
    public static final String LS = System.getProperty("line.separator", (new Character('\n')).toString());
}
