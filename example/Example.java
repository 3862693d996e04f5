/*
 * Builds one ModelXML over example/order.xml and reuses that same instance for all three outputs.
 * The first fill takes plain values keyed by element name. The other two read an Order bean, which
 * holds a nested list of Item objects, and give the result as XML and then as JSON.
 */
import com.vx.xmlModelToData.convertor.ModelXML;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills example/order.xml from a Map and from a bean, and prints the results.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        ModelXML model = new ModelXML("example/order.xml");

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("customer", "Ann");
        data.put("total", 12);
        System.out.println(model.getDataXML(data));

        // Order has no setters. main can assign its private fields directly because both classes
        // are nested in Example.
        Order order = new Order();
        order.customer = "Bob";
        order.total = 7;
        // Arrays.asList gives a fixed-size list holding the two items in order.
        order.items = Arrays.asList(new Item("pen"), new Item("ink"));
        System.out.println(model.getBeanXmlFromModelXml(order));
        System.out.println(model.getBeanJsonFromModelXml(order));
    }

    public static class Order
    {
        private String customer;

        private int total;

        private List<Item> items;

        public String getCustomer()
        {
            return customer;
        }

        public int getTotal()
        {
            return total;
        }

        public List<Item> getItems()
        {
            return items;
        }
    }

    public static class Item
    {
        private String sku;

        public Item(String sku)
        {
            this.sku = sku;
        }

        public String getSku()
        {
            return sku;
        }
    }
}
