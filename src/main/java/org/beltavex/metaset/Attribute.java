/*
 * Holds one attribute of a parsed node as a prefixed name and a text value. Equality takes in
 * prefix, name and value, and toString renders the attribute back as XML.
 */
package org.beltavex.metaset;

/**
 * 元集合节点的属性：名字空间前缀、名字和值
 */
public class Attribute implements Cloneable
{
    private QName qName;

    private String value;

    public Attribute(QName qName, String value)
    {
        this.qName = qName;
        this.value = value;
    }

    /**
     * @param qualifiedName
     *            带前缀的属性名，例如xmlns:soapenv
     */
    public Attribute(String qualifiedName, String value)
    {
        // Splits at the first colon via QName, so "xsi:type" gives prefix "xsi" and name "type".
        this(new QName(qualifiedName), value);
    }

    public String getNameSpace()
    {
        return qName.getNameSpace();
    }

    public String getName()
    {
        return qName.getName();
    }

    public String getValue()
    {
        return this.value;
    }

    /**
     * 名字空间、名字和值都相同的属性相等
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof Attribute))
            return false;
        Attribute other = (Attribute)o;
        return getNameSpace().equals(other.getNameSpace()) && getName().equals(other.getName())
                && String.valueOf(value).equals(String.valueOf(other.value));
    }

    public int hashCode()
    {
        // Hashes only the name, which keeps it consistent with equals because equal attributes
        // always share a name.
        return getName().hashCode();
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * 属性的XML形式，例如xsi:type="xsd:int"
     */
    public String toString()
    {
        String prefix = getNameSpace().equals("") ? "" : getNameSpace() + ":";
        // Ampersands are escaped first so the entities added by the later replacements are not
        // escaped again: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
        String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
        return prefix + getName() + "=\"" + text + "\"";
    }
}
