/*
 * Thin static wrappers over dom4j lookups for a document's root, an element's direct children (all
 * of them or by name), its first child with a given name, and its attributes.
 */
package com.vx.xmlModelToData.util;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

public class DocumentUtil
{
    //获取根节点
    public static Element getRoot(Document document) {
         return document.getRootElement();
     }
 
     //获取根节点下的所有元素节点
     public static List getElements(Element root) {
         // Direct child elements only, not deeper descendants.
         return root.elements();
     }
 
     //获取根节点下第一个指定名称的元素
     public static Element getElementByName(Element root, String elementName) {
         return root.element(elementName);
     }
 
     //获取根节点下的所有指定名称的元素
     public static List getElementsByName(Element root, String elementName) {
         return root.elements(elementName);
     }
 
     //获取元素的所有属性
     public static List getElementByName(Element el) {
         return el.attributes();
     }
}
