/*
 * Supplies the selectOneChoice element name to the shared single-selection create and bind steps.
 */
package oracle.adfdt.view.rich.binding.pattern.selection;

public final class SelectOneChoicePattern extends BaseSelectOnePattern {
  protected String getLocalName() {
    return _LOCAL_NAME;
  }

  private static final String _LOCAL_NAME = "selectOneChoice";
}
