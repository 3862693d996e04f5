/*
 * A dom4j visitor that prints every attribute, element and processing instruction it reaches to
 * standard output. It also records each text-only element's name and text in a map, where a later
 * element with the same name overwrites the earlier entry.
 */
package com.vx.xmlModelToData.util;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.ProcessingInstruction;
import org.dom4j.VisitorSupport;

class MyVistor extends VisitorSupport {

    /**
     * Maps element name to text; setElementsMap replaces the map that later visits write into.
     */
    private Map elementsMap = new HashMap();

    public void visit(Attribute node) {

        System.out.println("Attibute: " + node.getName() + "=" + node.getValue());

    }


    public void visit(Element node) {       

        // Only text-only elements are recorded; any others have just their name printed.
        if (node.isTextOnly()) {
            System.out.println("Element: " + node.getName() + "=" + node.getText());
            elementsMap.put(node.getName(), node.getText());

        } else {

            System.out.println(node.getName());
        }


    }

    public void visit(ProcessingInstruction node) {

        System.out.println("PI:" + node.getTarget() + " " + node.getText());

    }

    public Map getElementsMap() {

        return elementsMap;

    }

    public void setElementsMap(Map elementsMap) {

        this.elementsMap = elementsMap;

    }


}
