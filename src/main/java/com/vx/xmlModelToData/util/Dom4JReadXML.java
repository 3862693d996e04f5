/*
 * Each call builds a new SAXReader, so calls share no parser state. A file that can't be read or
 * parsed ends in DocumentException.
 */
package com.vx.xmlModelToData.util;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * Parses a template XML file from a path.
 */
public class Dom4JReadXML
{
    public static Document readXML(String fileName) throws DocumentException
    {
        SAXReader reader = new SAXReader();
        return reader.read(new File(fileName));
    }
}
