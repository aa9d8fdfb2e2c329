/*
 * Stand-in for the IDE's binding framework: the fragment a pattern created.
 */
package oracle.adfdt.view.common.binding.creator.v2;

import org.w3c.dom.DocumentFragment;

public class CreatorResult {
  public CreatorResult(DocumentFragment fragment) {
    _fragment = fragment;
  }

  public DocumentFragment getFragment() {
    return _fragment;
  }

  private final DocumentFragment _fragment;
}
