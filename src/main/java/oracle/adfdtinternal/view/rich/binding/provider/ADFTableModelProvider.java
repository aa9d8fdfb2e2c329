/*
 * Model provider of a table: makes the table's tree binding once, and gives the bindings prefix
 * its columns' expressions are built on.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.binding.meta.NamedDefinition;

public class ADFTableModelProvider extends ADFBaseProvider {
  public ADFTableModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                               NamedDefinition dataControlDefinition) {
    super(dtContext, dataControl);

    _definition = dataControlDefinition;
  }

  /**
   * @return the table's tree binding, made in the page on the first call.
   */
  public CtrlHier getTableBinding() {
    if (_tableBinding == null) {
      _tableBinding = (CtrlHier)createControlBinding(_definition, DefaultBindingFactory.TREE);
    }
    return _tableBinding;
  }

  /**
   * @return bindings.<table binding id>
   */
  public String getTableBindingPrefix() {
    return JSFExpressionUtils.createPropertyExpression("bindings", getTableBinding().getId());
  }

  private final NamedDefinition _definition;
  private CtrlHier _tableBinding;
}
