/*
 * Options of the single-selection patterns: the selection model provider the component is bound
 * through.
 */
package oracle.adfdt.view.rich.binding.pattern.selection;

import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;

public class SelectOneOptions {
  public SelectOneOptions(ADFSelectionModelProvider modelProvider) {
    _modelProvider = modelProvider;
  }

  public ADFSelectionModelProvider getModelProvider() {
    return _modelProvider;
  }

  private final ADFSelectionModelProvider _modelProvider;
}
