/*
 * Converts a JavaBean to a json-lib JSONObject using JSONObject.fromObject.
 */
package com.vx.xmlModelToData.util;

import net.sf.json.JSONObject;

public class JsonUtil
{
    public static JSONObject beanToJSON(Object obj)
    {
        return JSONObject.fromObject(obj);
    }
}
