/*
 * Stand-in for the IDE's binding framework: a pattern that creates a component's elements, binds
 * them, and makes the options of either step.
 */
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.List;

import org.w3c.dom.Element;

public abstract class BasePattern<T> {
  public abstract CreatorResult create(CreatorParams<T> params);

  public abstract BinderResult bind(BinderParams<T> params);

  public abstract T createOptions(CreatorParams<T> params);

  public abstract T generateOptions(BinderParams<T> params);

  /**
   * @throws IllegalArgumentException unless there is exactly one root.
   */
  protected Element getSingleBindRoot(List<Element> bindRoots) {
    if (bindRoots.size() != 1) {
      throw new IllegalArgumentException("expected one bind root, got " + bindRoots.size());
    }
    return bindRoots.get(0);
  }
}
