/*
 * Stand-in for the IDE's component palette: the widgets the host registered, by the kind of
 * definition they are offered for.
 */
package oracle.adfdt.view.common.binding.standalone;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public final class WidgetFactory {
  public static void registerWidget(Class<? extends NamedDefinition> kind, String name,
                                    Widget widget) {
    _widgets.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(name, widget);
  }

  /**
   * @return the widgets, by name, registered for any kind the definition is of.
   */
  public static Map<String, Widget> getAvailableWidgets(ADFDesignTimeContext dtContext,
                                                        DataControl dataControl,
                                                        NamedDefinition definition) {
    Map<String, Widget> available = new LinkedHashMap<>();
    _widgets.forEach((kind, widgets) -> {
      if (kind.isInstance(definition)) {
        available.putAll(widgets);
      }
    });
    return available;
  }

  private static final Map<Class<?>, Map<String, Widget>> _widgets = new LinkedHashMap<>();
}
