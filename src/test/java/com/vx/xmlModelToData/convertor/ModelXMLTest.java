/*
 * Pins ModelXML's exact output for template files under src/test/resources, filled from maps, from
 * per-section maps and from getter-only beans, in both XML and JSON form. It also checks the
 * static XML-to-JSON helper and the shared ModelCache. ModelCache is static state, so any test
 * that builds a model also fills the cache that later tests read.
 */
package com.vx.xmlModelToData.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.vx.xmlModelToData.cache.ModelCache;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.junit.Test;

public class ModelXMLTest
{
    /**
     * Declaration plus newline that every expected XML string starts with. The JSON results carry
     * no such head.
     */
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    private static final String FLAT = "src/test/resources/flat.xml";

    private static final String ORDER = "src/test/resources/order.xml";

    @Test
    public void fillsFlatTemplateFromMap() throws Exception
    {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("name", "Ann");
        ModelXML model = new ModelXML(FLAT);
        // The key age is missing from the map, yet it still comes out with the text null instead
        // of being dropped. The id attribute is kept exactly as the template has it.
        assertEquals(HEAD + "<person id=\"7\"><name>Ann</name><age>null</age></person>", model.getDataXML(data));
        // The shared template stays unchanged, so a second fill reads the keys again.
        data.put("age", 30);
        assertEquals(HEAD + "<person id=\"7\"><name>Ann</name><age>30</age></person>", model.getDataXML(data));
        // The default model leaves note out entirely. It shows up as an empty element only when
        // the second constructor argument is true.
        assertEquals(HEAD + "<person id=\"7\"><name>Ann</name><age>30</age><note/></person>",
                new ModelXML(FLAT, true).getDataXML(data));
    }

    @Test
    public void fillsNamedSectionsUnderRoot() throws Exception
    {
        Map<String, Map<String, Object>> dataMap = new LinkedHashMap<String, Map<String, Object>>();
        dataMap.put("head", new HashMap<String, Object>());
        dataMap.get("head").put("code", "A1");
        dataMap.put("body", new HashMap<String, Object>());
        dataMap.get("body").put("amount", 5);
        // The LinkedHashMap fills head before body. The sections' children land directly under the
        // root with no head or body wrapper.
        assertEquals(HEAD + "<message><code>A1</code><amount>5</amount></message>",
                new ModelXML("src/test/resources/sections.xml").getDataXMLList(dataMap));
    }

    @Test
    public void fillsBeanThroughTemplate() throws Exception
    {
        ModelXML model = new ModelXML(ORDER);
        // With default settings, total is wrapped in a summary element and contacts repeats once
        // per list entry.
        assertEquals(HEAD + "<order><id>1</id><customer><name>Ann</name></customer><contacts><name>B</name></contacts>"
                + "<contacts><name>C</name></contacts><summary><total>9</total></summary></order>",
                model.getBeanXmlFromModelXml(order()));
        // The same model, after the setter, drops the summary wrapper and leaves total directly
        // under order. Everything else is unchanged.
        model.setCombineChildList(false);
        assertEquals(HEAD + "<order><id>1</id><customer><name>Ann</name></customer><contacts><name>B</name></contacts>"
                + "<contacts><name>C</name></contacts><total>9</total></order>",
                model.getBeanXmlFromModelXml(order()));
    }

    @Test
    public void givesBeanAsJson() throws Exception
    {
        // Every scalar becomes a JSON string, including the ints 1 and 9, and the repeated
        // contacts elements become an array.
        assertEquals("{\"id\":\"1\",\"customer\":{\"name\":\"Ann\"},\"contacts\":[{\"name\":\"B\"},{\"name\":\"C\"}],"
                + "\"summary\":{\"total\":\"9\"}}", new ModelXML(ORDER).getBeanJsonFromModelXml(order()));
    }

    @SuppressWarnings("deprecation")
    @Test
    public void deprecatedBeanFillRunsWithAndWithoutNullNodes() throws Exception
    {
        String template = "src/test/resources/customer.xml";
        // Both forms of the deprecated bean fill return null here, so the test only shows that
        // they run without throwing.
        assertNull(new ModelXML(template).getDataXML(customer("Ann"), Customer.class));
        assertNull(new ModelXML(template, true).getDataXML(customer("Ann"), Customer.class));
    }

    @Test
    public void xmlToJsonDropsNamespacesAndJoinsRepeatedElements()
    {
        // The namespace and the root name a are gone from the result, and the two b elements merge
        // into one array of strings.
        assertEquals("{\"b\":[\"1\",\"2\"],\"c\":\"3\"}",
                ModelXML.Xml2Json("<a xmlns=\"urn:a\"><b>1</b><b>2</b><c>3</c></a>"));
    }

    @Test
    public void cacheParsesPathOnce() throws Exception
    {
        new ModelXML(FLAT);
        // assertSame proves getMode returns the very object the constructor stored under this
        // path, not a second parse.
        assertSame(ModelCache.mapModel.get(FLAT), ModelCache.getMode(FLAT));
    }

    @Test(expected = DocumentException.class)
    public void cacheThrowsForMissingFile() throws Exception
    {
        // A path with no file raises DocumentException instead of caching an entry.
        ModelCache.getMode("src/test/resources/missing.xml");
    }

    /**
     * Builds the bean behind the expected strings: id 1, customer Ann, contacts B then C, total 9.
     */
    private static Order order()
    {
        Order order = new Order();
        order.id = 1;
        order.customer = customer("Ann");
        order.contacts = Arrays.asList(customer("B"), customer("C"));
        order.total = 9;
        return order;
    }

    private static Customer customer(String name)
    {
        Customer customer = new Customer();
        customer.name = name;
        return customer;
    }

    public static class Order
    {
        private int id;

        private Customer customer;

        private List<Customer> contacts;

        private int total;

        public int getId()
        {
            return id;
        }

        public Customer getCustomer()
        {
            return customer;
        }

        public List<Customer> getContacts()
        {
            return contacts;
        }

        public int getTotal()
        {
            return total;
        }
    }

    public static class Customer
    {
        private String name;

        public String getName()
        {
            return name;
        }
    }
}
