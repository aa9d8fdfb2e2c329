/*
 * Stand-in for the framework's binding factory: the kinds of control binding a page definition
 * makes, named by their element tags.
 */
package oracle.adfdt.model.binding;

public final class DefaultBindingFactory {
  public static final String TREE = "tree";
  public static final String LIST = "list";
}
