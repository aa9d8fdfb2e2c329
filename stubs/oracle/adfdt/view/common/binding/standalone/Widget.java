/*
 * Stand-in for the IDE's component palette: a widget offered for a kind of definition, whose
 * creator may be used in the inclusion contexts it was registered with.
 */
package oracle.adfdt.view.common.binding.standalone;

import java.util.Arrays;
import java.util.List;

public class Widget {
  public Widget(String... inclusionContexts) {
    _creator = new Creator(Arrays.asList(inclusionContexts));
  }

  public Creator getCreator() {
    return _creator;
  }

  public static class Creator {
    Creator(List<String> inclusionContexts) {
      _inclusionContexts = inclusionContexts;
    }

    public boolean supportsInclusionContext(String inclusionContext) {
      return _inclusionContexts.contains(inclusionContext);
    }

    private final List<String> _inclusionContexts;
  }

  private final Creator _creator;
}
