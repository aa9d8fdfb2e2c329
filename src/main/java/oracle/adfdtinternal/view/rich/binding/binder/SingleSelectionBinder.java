/*
 * Binds a single-selection element to its provider's list binding: the element's value and label
 * come from the binding, and a selectItems child lists the binding's items.
 */
package oracle.adfdtinternal.view.rich.binding.binder;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SingleSelectionBinder {
  public void bind(ADFDesignTimeContext dtContext, Object creationContext,
                   ADFBaseProvider modelProvider, Node rootSubTree, Element root,
                   Map<String, Object> properties) {
    String id = ((ADFSelectionModelProvider)modelProvider).getControlBinding().getId();
    root.setAttributeNS(null, "value", JSFExpressionUtils.createBaseExpression(id, "inputValue"));
    root.setAttributeNS(null, "label", JSFExpressionUtils.createBaseExpression(id, "label"));
    Element items = root.getOwnerDocument().createElementNS(_JSF_CORE_NS, "selectItems");
    items.setAttributeNS(null, "value", JSFExpressionUtils.createBaseExpression(id, "items"));
    root.appendChild(items);
  }

  private static final String _JSF_CORE_NS = "http://java.sun.com/jsf/core";
}
