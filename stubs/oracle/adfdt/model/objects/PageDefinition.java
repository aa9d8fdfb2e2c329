/*
 * Stand-in for the framework's page definition objects: one page's binding definition, a DOM
 * document whose root pageDefinition holds the control bindings under <bindings>. Each binding
 * object is made once and kept, so lookups hand back the same objects.
 */
package oracle.adfdt.model.objects;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.transaction.TransactionManager;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PageDefinition {
  public PageDefinition() {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      _document = factory.newDocumentBuilder().newDocument();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
    Element root = _document.createElementNS(ControlBinding.NAMESPACE, "pageDefinition");
    _bindings = _document.createElementNS(ControlBinding.NAMESPACE, "bindings");
    _document.appendChild(root).appendChild(_bindings);
  }

  public Document getDocument() {
    return _document;
  }

  public TransactionManager getTransactionManager() {
    return _transactionManager;
  }

  /**
   * @return the control binding of that id, or null.
   */
  public ControlBinding findControlBinding(String id) {
    return _controlBindings.get(id);
  }

  /**
   * Adds a new binding of the kind (a DefaultBindingFactory kind) for the definition, its id the
   * definition's name made unique. A tree is made from an accessor and gets a primary rule for the
   * accessor's structure.
   */
  public ControlBinding createControlBinding(NamedDefinition definition, String kind) {
    String id = definition.getName();
    for (int i = 1; _controlBindings.containsKey(id); i++) {
      id = definition.getName() + i;
    }
    ControlBinding binding =
      DefaultBindingFactory.TREE.equals(kind) ? new CtrlHier() : new CtrlList();
    Element element = _document.createElementNS(ControlBinding.NAMESPACE,
                                                binding.getXMLElementTag());
    element.setAttributeNS(null, "id", id);
    binding.initializeFromElement(_transactionManager, (Element)_bindings.appendChild(element));
    if (binding instanceof CtrlHier) {
      ((CtrlHier)binding).addRule(((AccessorDefinition)definition).getStructure());
    }
    _controlBindings.put(id, binding);
    return binding;
  }

  private final Document _document;
  private final Element _bindings;
  private final TransactionManager _transactionManager = new TransactionManager();
  private final Map<String, ControlBinding> _controlBindings = new LinkedHashMap<>();
}
