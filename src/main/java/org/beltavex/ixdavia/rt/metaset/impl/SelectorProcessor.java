/*
 * Answers selector queries over a Metaset tree. It runs the path through the shared
 * FilterProcessor, reads the children of its result as the matched nodes, and then takes either
 * their QNames or the values of attributes whose names match. One instance, created when the class
 * loads, is shared, and it keeps no state between calls. Every method returns null, not an empty
 * list, when nothing is found.
 */
package org.beltavex.ixdavia.rt.metaset.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.impl.expression.ExpressionUtil;
import org.beltavex.ixdavia.rt.metaset.impl.expression.QNameExpressionException;

/**
 * Metaset对路径表达式选择的子元素进行得到处理，
 * 下层的实现主要包含两个查找功能: 
 * 			1.在Metaset得到QName选择器(selector); 
 * 			2.在Metaset得到attribute属性的Value选择器(selector); 
 */
class SelectorProcessor {

    /**
     * Created when the class loads; it holds no fields of its own.
     */
    private static SelectorProcessor instance = new SelectorProcessor();

    public static SelectorProcessor getInstance() {
        return instance;
    }

    public QName selectorElementName(String pathExp, Metaset metasetIn) {
        // Builds the full list and takes its first element, so all matches are collected even
        // though only one is returned.
        List<QName> resultList = selectorsElementName(pathExp, metasetIn);
        if (resultList != null && resultList.size() > 0) {
            return resultList.get(0);
        } else {
            return null;
        }
    }

    public List<QName> selectorsElementName(String pathExp, Metaset metasetIn) {
        Metaset tmp = FilterProcessor.getInstance().filter(pathExp, metasetIn);
        // Returns null rather than an empty list when the filter finds nothing; the QNames come in
        // the order of the filter result's children.
        if (tmp != null && tmp.getChildrens().size() > 0) {
            List<QName> resultList = new ArrayList<QName>();
            for (Metaset metTemp : tmp.getChildrens()) {
                resultList.add(metTemp.getQName());
            }
            return resultList;
        } else {
            return null;
        }
    }

    public String selectorAttributeValue(String pathExp, String attrName, Metaset metasetIn) {
        //首先过滤得到符合路径要求的子节点列表
        Metaset tmp = FilterProcessor.getInstance().filter(pathExp, metasetIn);
        
        //如果上述查找得到结果，那么根据Metaset的每个可能的实例，最终只取第一个Metaset返回结果中的的相关attribute值
        if (tmp != null && tmp.getChildrens().size() > 0) {
            // Only the first matched node is consulted: if it lacks the attribute, null is
            // returned even when later matches have it.
            Metaset metT = (Metaset) tmp.getChildrens().get(0);
            try {
                
                List<String> resultList = getAttributeValueByName(metT.getAttributes(), attrName);         
                if (resultList.size() == 0) {
                    return null;
                } else {
                    return (resultList.get(0));
                }
            } catch (QNameExpressionException e) {
                e.printStackTrace();
                return null;
            }
            
        }
        return null;
    
    }

    public List<String> selectorsAttributeValue(String pathExp, String attrName, Metaset metasetIn) {
        List<String> resultList = new ArrayList<String>();
        //首先过滤得到符合路径要求的子节点列表
        Metaset tmp = FilterProcessor.getInstance().filter(pathExp, metasetIn);
        if (tmp != null) {
            //依次处理每个子节点，得到相关的值
            for (Metaset metT : tmp.getChildrens()) {
                try {
                    resultList.addAll(getAttributeValueByName(metT.getAttributes(), attrName));
                } catch (QNameExpressionException e) {
                    e.printStackTrace();
                    // A name that fails to parse discards the values gathered so far and returns
                    // null.
                    return null;
                }
        
            }
        }
        
        // An empty collection becomes null, so callers must check for null rather than for
        // emptiness.
        if (resultList.size() == 0) {
            return null;
        } else {
            return resultList;
        }
    }

    /**
     * Parses the name on every call, once per matched node, and returns each matching attribute's
     * value in list order, possibly none; the matching rules are ExpressionUtil's.
     */
    private List<String> getAttributeValueByName(List<Attribute> attrList, String attrName) throws QNameExpressionException {
        //得到QName的结果
        QName attrQName = ExpressionUtil.parseQNameString(attrName);
        
        //找到所有符合条件的属性值
        List<String> resultList = new ArrayList<String>();
        for (Attribute attrT : attrList) {
            if (ExpressionUtil.matchAttributeQName(attrQName, attrT.getQName())) {
                resultList.add(attrT.getValue());
            }
        }
        return resultList;
    }

}
