/*
 * Holds one public static map of maps keyed by string, shared across the program.
 */
package com.vx.xmlModelToData.util;

import java.util.HashMap;
import java.util.Map;

public class XMLDom4jUtil
{
    
    public static Map<String, Map<Object, Object>> modelMap = new HashMap<String, Map<Object, Object>>();
    
}
