/*
 * Keeps each parsed template Document in a shared static map keyed by file name, so later requests
 * for the same name return the cached Document without reading the file again.
 */
package com.vx.xmlModelToData.cache;

import com.vx.xmlModelToData.util.Dom4JReadXML;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

public class ModelCache
{
    public static Map<String, Document> mapModel = new HashMap<String, Document>();
    
    public static Document getMode(String modelFile) throws DocumentException
    {
        // If readXML throws, nothing is stored, so a later call with the same name tries the read
        // again.
        if (!mapModel.containsKey(modelFile))
        {
            mapModel.put(modelFile, Dom4JReadXML.readXML(modelFile));
        }
        return mapModel.get(modelFile);
    }
}
