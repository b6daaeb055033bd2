// Stand-in for com.velnodex.android.xml.XmlNode of the vendor ad-analytics SDK (not served by any
// registry): an element of a VAST extension: name, attributes, inner text and child elements.
package com.velnodex.android.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlNode {
    private final String name;
    private final Map<String, String> attributes;
    private final List<XmlNode> children = new ArrayList<>();
    private String innerText;

    public XmlNode(String name, Map<String, String> attributes) {
        this.name = name;
        this.attributes = new HashMap<>(attributes);
    }

    public String getName() {
        return name;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    public void addChild(XmlNode child) {
        children.add(child);
    }
}
