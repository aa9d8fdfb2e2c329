/*
 * A table column as its readers see it: the attribute it shows and the expressions that sort it
 * and head it.
 */
package oracle.adfdt.view.rich.binding.provider;

public interface ColumnModelProvider {
  String getAttributeId();

  String getSortProperty();

  String getColumnHeaderExpression();
}
