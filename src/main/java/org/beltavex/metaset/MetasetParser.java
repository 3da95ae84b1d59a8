/*
 * Turns an XML stream into a tree of Metaset nodes with a SAX handler. A stack holds the currently
 * open elements. Each start tag attaches a new node to the top of the stack as its child, and each
 * end tag pops it. Character data is appended to whichever node is on top.
 */
package org.beltavex.metaset;

import java.io.InputStream;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 将XML文档解析为元集合，返回文档的根节点。节点的namespace为前缀，
 * xmlns声明作为名字空间为xmlns的属性保留
 */
public class MetasetParser
{
    private static MetasetParser instance = new MetasetParser();

    public static MetasetParser getInstance()
    {
        return instance;
    }

    /**
     * @throws IllegalArgumentException
     *             文档无法读取或不是合法的XML
     */
    public Metaset parse(InputStream in)
    {
        // The stack holds the open elements from the root down; its top is the node that receives
        // new children and text.
        final Stack stack = new Stack();
        // A one-element array, because the anonymous handler can only capture effectively final
        // locals yet must publish the root.
        final Metaset[] root = new Metaset[1];
        try
        {
            // The factory keeps its default non-namespace-aware setting, so qName carries the raw
            // prefix and xmlns declarations reach the handler as ordinary attributes.
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler()
            {
                public void startElement(String uri, String localName, String qName, Attributes atts)
                {
                    QName name = new QName(qName);
                    Metaset node = new Metaset(name.getNameSpace().equals("") ? "" : name.getNameSpace(), name.getName());
                    for (int i = 0; i < atts.getLength(); i++)
                        node.add(new Attribute(atts.getQName(i), atts.getValue(i)));
                    // Only the first start tag finds the stack empty, so that element becomes the
                    // root.
                    if (stack.empty())
                        root[0] = node;
                    else
                    {
                        Metaset father = (Metaset)stack.peek();
                        father.add(node);
                        node.setFather(father);
                    }
                    stack.push(node);
                }

                public void endElement(String uri, String localName, String qName)
                {
                    stack.pop();
                }

                public void characters(char[] ch, int start, int length)
                {
                    Metaset node = (Metaset)stack.peek();
                    // Appends rather than replaces, since SAX may deliver one run of text in
                    // several calls.
                    node.setValue(node.getValue() + new String(ch, start, length));
                }
            });
        }
        catch (Exception e)
        {
            // Every failure, from parser setup to malformed input or I/O, surfaces as this one
            // unchecked exception.
            throw new IllegalArgumentException(e);
        }
        return root[0];
    }
}
