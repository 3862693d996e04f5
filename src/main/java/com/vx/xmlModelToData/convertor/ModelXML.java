/*
 * Fills an XML template with data. Template leaf elements carry a key as their text, and that key
 * is replaced by the matching value. Each builder method first calls copyRoot, which makes a fresh
 * dataDoc holding only the template's root. It then clones template children, fills them and
 * appends them under that root before serialising. The map builders fill a single level from maps,
 * while the bean path turns the bean into JSON and walks the template recursively, repeating
 * elements once for each JSON array item. dataDoc is replaced on every call, so one instance
 * builds one output at a time.
 */
package com.vx.xmlModelToData.convertor;

import com.vx.xmlModelToData.cache.ModelCache;
import com.vx.xmlModelToData.util.JsonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ModelXML
{
    /**
     * 模版xml
     */
    private Document document = null;
    
    /**
     * Output document; built again by copyRoot at the start of every builder call, so its content
     * belongs to the most recent call only.
     */
    private Document dataDoc = null;
    
    /**
     * When true, template leaves with empty text are copied into the output as they are instead of
     * being dropped.
     */
    private boolean isIncludeNull = false;
    
    /**
     * Used when a nested template group has no same-named JSON key: true wraps its filled children
     * in an empty copy of the group element, false adds them straight to the current parent.
     */
    private boolean isCombineChildList = true;
    
    /**
     * The template comes from ModelCache, so instances built from the same file share one
     * Document; every writer below clones nodes before changing them.
     */
    public ModelXML(String modelFile) throws DocumentException
    {
        document = ModelCache.getMode(modelFile);
    }
    
    public ModelXML(String modelFile, boolean includeNullNode) throws DocumentException
    {
        document = ModelCache.getMode(modelFile);
        this.isIncludeNull = includeNullNode;
    }

    /**
     * Only direct children of the template root are filled. For example,
     * <user><id>userId</id></user> with {"userId":7} gives <user><id>7</id></user>, and a missing
     * key gives the text "null".
     */
    public String getDataXML(Map<String, Object> data)
    {
        copyRoot();
        compositionChild(data, document.getRootElement(), dataDoc.getRootElement());
        return dataDoc.asXML();
    }

    /**
     * 拼装列表数据
     * @param dataMap
     * @return
     */
    public String getDataXMLList(Map<String, Map<String, Object>> dataMap)
    {
        copyRoot();
        for (String key: dataMap.keySet())
        {
            // Each map key must name a child of the template root, or element(key) returns null
            // and clone throws. That section's children are filled from the inner map and added
            // directly under the output root, in keySet order, without the section element itself.
            compositionChild(dataMap.get(key), (Element) document.getRootElement().element(key).clone(), dataDoc.getRootElement());
        }
        return dataDoc.asXML();
    }
    
    /**
     * 复制子节点
     * @param dataMap
     * @param element
     * @param parentElement
     */
    @SuppressWarnings("rawtypes")
    private void compositionChild(Map<String, Object> dataMap, Element element, Element parentElement)
    {
        Element el = null;
        Iterator iterator = element.elementIterator();
        String modelValue = null;
        String val = null;
        while (iterator.hasNext())
        {
            // Cloning leaves the shared template unchanged and gives a node with no parent, which
            // dom4j requires before the node can be added under another element.
            el = (Element) ((Element)iterator.next()).clone();
            
            modelValue = el.getText();
            if (StringUtils.isNotEmpty(modelValue))
            {
                // The element's own text is the lookup key; String.valueOf turns a missing or null
                // value into the text "null".
                val = String.valueOf(dataMap.get(modelValue));
                el.setText(val);
                parentElement.add(el);
            }
            
            // Elements with empty text are copied with whatever children they have, and are not
            // filled.
            if(isIncludeNull && StringUtils.isEmpty(modelValue))
            {
                parentElement.add(el);
            }
        }
    }

    /**
     * 复制根节点
     */
    private void copyRoot()
    {
        // clearContent removes the children and text but keeps the element's name and attributes,
        // so the output root matches the template root.
        Element root = (Element) document.getRootElement().clone();
        root.clearContent();
        dataDoc = DocumentHelper.createDocument(root);
    }
    
    /**
     * JAVABEAN转XML
     * @param beanObject
     * @return
     * @throws Exception 
     */
    public String getBeanXmlFromModelXml(Object beanObject) throws Exception
    {
        copyRoot();
        // json-lib turns the bean's properties into JSON keys, and those keys are what the
        // template leaf texts must match.
        JSONObject json = JsonUtil.beanToJSON(beanObject);
        addDataElementByModelJSON(json, (Element) document.getRootElement().clone(), dataDoc.getRootElement());
        return dataDoc.asXML();
    }

    /**
     * 获取javabean转json
     * @param beanObject
     * @return
     * @throws Exception
     */
    public String getBeanJsonFromModelXml(Object beanObject) throws Exception
    {
        // Builds the bean XML and then re-reads it as JSON, so the JSON shape follows the template
        // rather than the bean.
        return Xml2Json(getBeanXmlFromModelXml(beanObject));
    }
    
    /**
     * 暂时保存
     * @param obj
     * @param className
     * @return
     * @throws Exception 
     */
    @Deprecated
    public String getDataXML(Object obj, Class className) throws Exception
    {
        copyRoot();
        addDataElementByModel(obj, className, (Element) document.getRootElement().clone(), dataDoc.getRootElement());
        addDataElementByModelSZ(obj, className, document.getRootElement(), dataDoc.getRootElement());
        return null;
    }

    /**
     * 遍历对象字段
     * @param obj
     * @param className
     * @param clone
     * @param rootElement
     * @throws Exception 
     */
    @SuppressWarnings("rawtypes")
    private void addDataElementByModelSZ(Object obj, Class className, Element clone, Element rootElement) throws Exception
    {
        Field[] fields = className.getDeclaredFields(); 
        List<Field> fieldList = new ArrayList<Field>();
        Collections.addAll(fieldList, fields);
        for (int i = 0; i < fields.length; i++)
        {
            Object fieldValue = null;
            Field field = fields[i];
            field.setAccessible(true);
            String typeName = field.getType().getName();
            String fieldName = field.getName();
            if (typeName.equals("java.util.List"))
            {
                Type genericType = field.getGenericType();
                Type[] types = ((ParameterizedType) genericType).getActualTypeArguments();
                Class genericClass = (Class) types[0];
                List valList = (List) field.get(obj);
            }
            else
            {
                fieldValue = field.get(obj);
            }
        }
        
    }

    /**
     * Recursive template walk. Given a template
     * <order><no>orderNo</no><item><name>title</name></item></order> and JSON
     * {"orderNo":"A1","item":[{"title":"x"},{"title":"y"}]}, the output is
     * <order><no>A1</no><item><name>x</name></item><item><name>y</name></item></order>.
     */
    @SuppressWarnings("rawtypes")
    private void addDataElementByModelJSON(JSONObject json, Element modelElement, Element dataElement) throws Exception
    {
        Iterator it = modelElement.elementIterator();
        while (it.hasNext())
        {
            Element node = (Element) ((Element)it.next()).clone(); 
            // Counts child elements only, so an element whose content is just text is handled as a
            // leaf.
            if(node.elements().size() == 0)
            {
                String nodeText = node.getText();
                if (StringUtils.isEmpty(nodeText) && isIncludeNull)
                {
                    node.setText("");
                    dataElement.add(node);
                }
                else if (StringUtils.isNotEmpty(nodeText))
                {
                    // A key that is absent from the current JSON object yields the text "null".
                    Object  value = json.get(nodeText);
                    node.setText(String.valueOf(value));
                    dataElement.add(node);
                }
            }
            else
            {
                String nodeName = node.getName();
                Object obj = json.get(nodeName);
                // When the group name is not a JSON key, the same JSON object is used for the
                // group's children. When the value is present but is neither an array nor an
                // object, the group produces no output.
                if (obj == null)
                {
                    if(isCombineChildList)
                    {
                        Element childRoots = (Element) node.clone();
                        childRoots.clearContent();
                        dataElement.add(childRoots);
                        addDataElementByModelJSON(json, node, childRoots);
                    }
                    else
                    {
                        addDataElementByModelJSON(json, node, dataElement);
                    }
                    
                }
                else if (obj instanceof JSONArray)
                {
                    JSONArray array = (JSONArray) obj;
                    for (int k = 0; k < array.size(); k++)
                    {
                        // Each array item must be a JSON object; its keys fill one copy of the
                        // group.
                        JSONObject child = array.getJSONObject(k);
                        Element dataNode = (Element) node.clone();
                        dataNode.clearContent();
                        dataElement.add(dataNode);
                        // The recursion reads from the template node, not from dataNode, because
                        // dataNode has just been emptied.
                        addDataElementByModelJSON(child, node, dataNode);
                    }
                }
                else if (obj instanceof JSONObject)
                {
                    JSONObject childJson = (JSONObject) obj;
                    Element dataNode = (Element) node.clone();
                    dataNode.clearContent();
                    dataElement.add(dataNode);
                    addDataElementByModelJSON(childJson, node, dataNode);
                }
            }
        }
    }
    
    /**
     * 暂时保存
     * @param obj
     * @param className
     * @param modelElement
     * @param dataElement
     * @throws Exception
     */
    @Deprecated
    @SuppressWarnings("rawtypes")
    private void addDataElementByModel(Object obj, Class className, Element modelElement, Element dataElement) throws Exception
    {
        Iterator it = modelElement.elementIterator();
        while (it.hasNext())
        {
            Element node = (Element) it.next(); 
            if(node.elements().size() == 0)
            {
                String nodeText = node.getText();
                if (StringUtils.isEmpty(nodeText))
                {
                    node.getParent().remove(node);
                    if (isIncludeNull)
                    {
                        dataElement.add(node);
                    }
                    continue;
                }
                Field field = className.getDeclaredField(nodeText);
                field.setAccessible(true);
                String typeName = field.getType().getName();
                Object fieldValue = null;
                if (typeName.equals("boolean") || typeName.equals("java.lang.Boolean"))
                {
                    Method method =  className.getMethod("is"+getMethodName(nodeText));
                    fieldValue = method.invoke(obj);
                }
                else
                {
                    fieldValue = field.get(obj);
                }
                node.setText(String.valueOf(fieldValue));
                dataElement.add(node.detach());
            }
            else
            {
                String nodeName = node.getName();
                Field field = className.getDeclaredField(nodeName);
                Type genericType = field.getGenericType();
                Type[] types = ((ParameterizedType) genericType).getActualTypeArguments();
                Class genericClass = (Class) types[0];
                Method method =  className.getMethod("get"+getMethodName(nodeName));
                List valList = (List) method.invoke(obj);
                Element childElement = dataElement.addElement(nodeName+"s");
                for (Object object : valList)
                {
                    addDataElementByModel(object, genericClass, (Element) node.clone(), childElement);
                }
            }
        }
    }

    /**
     * xml 转化json
     * @param xmlData
     * @return
     */
    public static String Xml2Json(String xmlData)
    {
        // Namespace prefixes are dropped while reading; json-lib returns a JSONObject or a
        // JSONArray, which is printed as text.
        XMLSerializer xmlSerializer = new XMLSerializer();
        xmlSerializer.setSkipNamespaces(true);
        JSON json = xmlSerializer.read(xmlData);
        return json.toString();
    }

    /**
     * Takes effect only for builder calls made after it.
     */
    public void setCombineChildList(boolean isCombineChildList)
    {
        this.isCombineChildList = isCombineChildList;
    }
    
    /**
     * Upper-cases the first letter by shifting its byte by the distance from 'a' to 'A', so "name"
     * becomes "Name". It expects a lowercase ASCII first letter, and an empty name throws on
     * items[0].
     */
    private static String getMethodName(String fieldName) throws Exception
    {  
        byte[] items = fieldName.getBytes();  
        items[0] = (byte) (items[0] - 'a' +  'A');  
        return new String(items);  
    }
}
