/*
 * Stand-in for the framework's page definition objects: an object backed by its element in the
 * page definition document. Attribute names, accessor names and value lists are kept as
 * <AttrNames>, <Accessors> and <ValueList> children holding <Item Value=".."/> elements.
 */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class ControlBinding {
  public static final String NAMESPACE = "http://xmlns.oracle.com/adfm/uimodel";

  public void initializeFromElement(TransactionManager transactionManager, Element element) {
    _transactionManager = transactionManager;
    _element = element;
  }

  public String getNameSpaceUrl() {
    return NAMESPACE;
  }

  public abstract String getXMLElementTag();

  public String getId() {
    return _element.getAttribute("id");
  }

  public Document getOwnerDocument() {
    return _element.getOwnerDocument();
  }

  public TransactionManager getTransactionManager() {
    return _transactionManager;
  }

  public boolean containsAttribute(String name) {
    return getItems("AttrNames").contains(name);
  }

  public void addAttrName(String name) {
    _addItem("AttrNames", name);
  }

  public void appendChild(ControlBinding child) {
    _element.appendChild(child._element);
  }

  protected Element getElement() {
    return _element;
  }

  /**
   * @return the Value of each Item in the child list of that tag, in order.
   */
  protected List<String> getItems(String listTag) {
    List<String> values = new ArrayList<>();
    Element list = _findList(listTag);
    for (Node n = list == null ? null : list.getFirstChild(); n != null; n = n.getNextSibling()) {
      values.add(((Element)n).getAttribute("Value"));
    }
    return values;
  }

  protected void setItems(String listTag, List<String> values) {
    Element list = _findList(listTag);
    if (list != null) {
      _element.removeChild(list);
    }
    for (String value : values) {
      _addItem(listTag, value);
    }
  }

  private void _addItem(String listTag, String value) {
    Element list = _findList(listTag);
    if (list == null) {
      list = (Element)_element.appendChild(getOwnerDocument().createElementNS(NAMESPACE, listTag));
    }
    Element item = getOwnerDocument().createElementNS(NAMESPACE, "Item");
    item.setAttributeNS(null, "Value", value);
    list.appendChild(item);
  }

  // Only direct children count: a tree's rules hold lists of their own.
  private Element _findList(String listTag) {
    for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (listTag.equals(n.getLocalName())) {
        return (Element)n;
      }
    }
    return null;
  }

  private TransactionManager _transactionManager;
  private Element _element;
}
