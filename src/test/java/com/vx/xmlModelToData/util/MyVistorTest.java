/*
 * Walks a parsed document with MyVistor and checks the collected map. Only elements with their own
 * text are recorded, the root attribute and the g wrapper are skipped, and the later k overwrites
 * the earlier one.
 */
package com.vx.xmlModelToData.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.junit.Test;

public class MyVistorTest
{
    @Test
    public void recordsTextOnlyElementsAndLastOfNameWins() throws Exception
    {
        MyVistor vistor = new MyVistor();
        DocumentHelper.parseText("<r a=\"1\"><k>x</k><g><k>y</k><m>z</m></g></r>").accept(vistor);
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("k", "y");
        expected.put("m", "z");
        assertEquals(expected, vistor.getElementsMap());
    }
}
