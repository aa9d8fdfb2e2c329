/*
 * Stand-in for the IDE's binding framework: what a pattern is given to bind created elements. The
 * bind roots are the element children of the root subtree.
 */
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BinderParams<T> extends CreatorParams<T> {
  public BinderParams(ADFDesignTimeContext dtContext, ADFBaseProvider modelProvider,
                      Object creationContext, Node rootSubTree, Map<String, Object> properties) {
    super(dtContext, modelProvider, rootSubTree.getOwnerDocument());
    _creationContext = creationContext;
    _rootSubTree = rootSubTree;
    _properties = properties;
  }

  public Object getCreationContext() {
    return _creationContext;
  }

  public Node getRootSubTree() {
    return _rootSubTree;
  }

  public Map<String, Object> getProperties() {
    return _properties;
  }

  public List<Element> getBindRoots() {
    List<Element> roots = new ArrayList<>();
    for (Node n = _rootSubTree.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        roots.add((Element)n);
      }
    }
    return roots;
  }

  private final Object _creationContext;
  private final Node _rootSubTree;
  private final Map<String, Object> _properties;
}
