/*
 * Parses a document where k appears twice around an m. It checks that the single lookup returns
 * the first k and that the list lookup finds both.
 */
package com.vx.xmlModelToData.util;

import static org.junit.Assert.assertEquals;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class DocumentUtilTest
{
    @Test
    public void findsElementsByName() throws Exception
    {
        Element root = DocumentUtil.getRoot(DocumentHelper.parseText("<r><k>1</k><m/><k>2</k></r>"));
        assertEquals("1", DocumentUtil.getElementByName(root, "k").getText());
        assertEquals(2, DocumentUtil.getElementsByName(root, "k").size());
    }
}
