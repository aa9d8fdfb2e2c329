/*
 * Works as a bool selection provider nested inside a single selector.
 * setSelectedAndUnselectedValues writes the two values straight into the list binding's value
 * list, and requiresEditorPopulation always reports false.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

/**
 * Defaulting version of ADFBoolSelectionModelProvider that 
 * lets the defaults of a checkbox stand.  This should only
 * be used when the checkbox (or bool selector) is contained
 * by a single selector (e.g., selectOneChoice), rather can a
 * "true" checkbox.
 */
public class ADFDefaultingBoolSelectionModelProvider extends ADFBoolSelectionModelProvider {
  public ADFDefaultingBoolSelectionModelProvider(ADFDesignTimeContext dtContext,
                                                 DataControl dataControl,
                                                 NamedDefinition dataControlDefinition) {
    super(dtContext, dataControl, dataControlDefinition);
  }

  /**
   * Set the values used for the "yes" and "no" values.
   */
  public void setSelectedAndUnselectedValues(String selected,
                                             String unselected) {
    // The control binding must be a CtrlList, or the cast fails.
    CtrlList ctrl = (CtrlList)getControlBinding();
    // The order is fixed: the selected value comes first and the unselected value second, so ("Y",
    // "N") gives the value list [Y, N].
    ctrl.setValueList(new String[] { selected, unselected });    
  }

  /**
   * Returns false since the ADFDefaultingBoolSelectionModelProvider's
   * population can never be modified separately from its
   * containing single selector.
   */
  public boolean requiresEditorPopulation() {
    return false;  
  }
}
