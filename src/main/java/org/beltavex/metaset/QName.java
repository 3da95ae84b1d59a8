/*
 * Holds a prefix and local name, and splits a qualified name into the two.
 */
package org.beltavex.metaset;

/**
 * 元集合里的名字：名字空间前缀和名字
 */
public class QName
{
    private String nameSpace;

    private String name;

    /**
     * @param nameSpace
     *            名字空间前缀
     * @param name
     *            名字
     */
    public QName(String nameSpace, String name)
    {
        this.nameSpace = nameSpace;
        this.name = name;
    }

    /**
     * @param qualifiedName
     *            带前缀的名字，例如xsi:type，无前缀时名字空间为空串
     */
    public QName(String qualifiedName)
    {
        int colon = qualifiedName.indexOf(':');
        this.nameSpace = colon < 0 ? "" : qualifiedName.substring(0, colon);
        // Splits at the first colon only: "a:b:c" gives prefix "a" and name "b:c". With no colon,
        // colon is -1 and the whole text becomes the name.
        this.name = qualifiedName.substring(colon + 1);
    }

    public String getNameSpace()
    {
        return this.nameSpace;
    }

    public String getName()
    {
        return this.name;
    }
}
