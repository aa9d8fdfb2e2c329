/*
 * Tests the model providers on the stand-in's page definition: table columns, the defaulting
 * checkbox and the master-detail table, with the rules and error paths they rest on.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import static oracle.adfdt.example.DesignTimeExample.ADDRESS;
import static oracle.adfdt.example.DesignTimeExample.DEPARTMENT;
import static oracle.adfdt.example.DesignTimeExample.DEPARTMENTS;
import static oracle.adfdt.example.DesignTimeExample.EMPLOYEE;
import static oracle.adfdt.example.DesignTimeExample.EMPLOYEES;
import static oracle.adfdt.example.DesignTimeExample.attribute;
import static oracle.adfdt.example.DesignTimeExample.newTable;
import static oracle.adfdt.example.DesignTimeExample.registerWidgets;
import static oracle.adfdt.example.DesignTimeExample.serialize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.rich.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdtinternal.view.rich.binding.resource.ADFFacesBindingResources;
import oracle.binding.meta.AttributeDefinition;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Tests the column, defaulting checkbox and master-detail providers against a fresh page
 * definition per test. Each test starts from a table element whose value expression has already
 * created the Employees tree binding. Column tests configure providers against that element and
 * inspect the tree binding and the page's serialized form. Master-detail abort tests use their own
 * context, whose binding editor is a predicate that can cancel or change the binding.
 */
public class ModelProviderTest {
  @Test
  public void columnDroppedInItsTableJoinsTheTableBinding() {
    ADFColumnModelProvider column = _column(attribute(EMPLOYEE, "Name"));
    // The Name column joins both the tree binding and its first type binding rule.
    assertTrue(column.configureModelFromView(_tableElement));
    CtrlHier hier = _table.getTableBinding();
    assertTrue(hier.containsAttribute("Name"));
    assertTrue(hier.getTypeBindings().get(0).containsAttribute("Name"));
    assertEquals("bindings.Employees", column.getTableBindingPrefix());
  }

  @Test
  public void columnIsRefusedByAnotherBindingAndLeftAloneOutsideATable() {
    // A list binding named DeptName makes the third value below name an existing binding that is
    // not the table's.
    _pageDefinition.createControlBinding(attribute(DEPARTMENT, "DeptName"),
                                         DefaultBindingFactory.LIST);
    // Snapshot of the page, so the refusals below can be shown to leave it unchanged.
    String before = serialize(_pageDefinition.getDocument());
    // Three refusals: not a bindings expression, an unknown binding id, and a binding that is not
    // a table's tree binding.
    for (String value : new String[] { "#{row.Name}", "#{bindings.Nope.collectionModel}",
                                       "#{bindings.DeptName.items}" }) {
      _tableElement.setAttributeNS(null, "value", value);
      assertFalse(value,
                  _column(attribute(EMPLOYEE, "Name")).configureModelFromView(_tableElement));
    }
    _tableElement.setAttributeNS(null, "value", "#{bindings.Employees.collectionModel}");
    // With a valid table value, DeptName is refused because it is not in the table's Employee
    // structure.
    assertFalse(_column(attribute(DEPARTMENT, "DeptName")).configureModelFromView(_tableElement));
    ADFColumnModelProvider outside = _column(attribute(EMPLOYEE, "Name"));
    // The parent node is the document root, not a table; configuring there returns true yet sets
    // no table prefix.
    assertTrue(outside.configureModelFromView(_tableElement.getParentNode()));
    assertNull(outside.getTableBindingPrefix());
    assertEquals(before, serialize(_pageDefinition.getDocument()));
  }

  @Test
  public void structuredColumnAddsItsAccessorAndRuleOnce() {
    ADFColumnModelProvider column = _column(attribute(ADDRESS, "City"));
    assertTrue(column.configureModelFromView(_tableElement));
    // The sort expression routes through the Address accessor, giving hints.Address.City.
    assertEquals("#{bindings.Employees.hints.Address.City.name}", column.getSortProperty());
    List<CtrlHierTypeBinding> rules = _table.getTableBinding().getTypeBindings();
    assertEquals(List.of("Address"), rules.get(0).getAccessorNames());
    assertEquals("model.AddressView", rules.get(1).getViewDefName());
    // The second rule takes the whole Address structure, Street included, not only the dropped
    // City.
    assertTrue(rules.get(1).containsAttribute("City") && rules.get(1).containsAttribute("Street"));
    String after = serialize(_pageDefinition.getDocument());
    // A second City column must change nothing: same page text and still two rules.
    assertTrue(_column(attribute(ADDRESS, "City")).configureModelFromView(_tableElement));
    assertEquals(after, serialize(_pageDefinition.getDocument()));
    assertEquals(2, rules.size());
  }

  @Test
  public void columnOfTableProviderGivesExpressionsAndFiltersQueriableAttributes() {
    ADFColumnModelProvider column =
      new ADFColumnModelProvider(_table, attribute(EMPLOYEE, "Name"), null, null);
    // Built as prefix.hints.attr.hint with no root accessor, e.g.
    // #{bindings.Employees.hints.Name.name}.
    assertEquals("#{bindings.Employees.hints.Name.name}", column.getSortProperty());
    assertEquals("#{bindings.Employees.hints.Name.label}", column.getColumnHeaderExpression());
    assertTrue(column.isFilterable());
    // Registers the widgets first, since the selectOneChoice widget carries the filter facet
    // context that requiresFilterComponent is expected to find.
    registerWidgets();
    assertTrue(column.requiresFilterComponent());
    // Salary was marked not queriable, so it is expected not to be filterable.
    assertFalse(new ADFColumnModelProvider(_table, attribute(EMPLOYEE, "Salary"), null, null)
                  .isFilterable());
    // A plain base provider with row variable "row" is not a table provider, and this column is
    // expected not to be filterable.
    assertFalse(new ADFColumnModelProvider(new ADFBaseProvider(_ctx, _dc),
                                           attribute(EMPLOYEE, "Name"), "row", null)
                  .isFilterable());
  }

  @Test
  public void bindingIdIsReadOnlyFromBindingsExpressions() {
    assertEquals("Employees",
                 JSFExpressionUtils.getBindingIdFromExpression("#{bindings.Employees}"));
    for (String refused : new String[] { null, "", "bindings.Employees", "#{row.Name}",
                                         "#{bindings.}", "#{bindings.Employees} ",
                                         "#{mybindings.x}" }) {
      assertNull(refused, JSFExpressionUtils.getBindingIdFromExpression(refused));
    }
  }

  @Test
  public void defaultingCheckboxListsSelectedThenUnselected() {
    ADFDefaultingBoolSelectionModelProvider bool =
      new ADFDefaultingBoolSelectionModelProvider(_ctx, _dc, attribute(EMPLOYEE, "Active"));
    // Unlike the plain selection provider, the defaulting checkbox is expected not to need editor
    // population.
    assertFalse(bool.requiresEditorPopulation());
    bool.setSelectedAndUnselectedValues("Y", "N");
    assertEquals(List.of("Y", "N"),
                 ((CtrlList)_pageDefinition.findControlBinding("Active")).getValueList());
  }

  @Test
  public void masterDetailExpressionsAndColumnsShareOneBinding() {
    ADFMasterDetailTableModelProvider md =
      new ADFMasterDetailTableModelProvider(_ctx, _dc, DEPARTMENTS);
    assertEquals("#{bindings.Departments.rangeSize}", md.getRowSizeExpression());
    assertEquals("#{bindings.Departments.viewable ? 'No rows yet.' : 'Access Denied.'}",
                 md.getMasterEmptyTextDescriptionExpression());
    assertEquals("#{bindings.Departments.treeModel}", md.getMasterIteratorBindingExpression());
    assertEquals("#{row.children}", md.getDetailIteratorBindingExpression());
    // No Departments1 binding, so the expressions and columns share one Departments binding.
    assertNull(_pageDefinition.findControlBinding("Departments1"));
    assertEquals(List.of("#{bindings.Departments.hints.DeptName.label}"),
                 _headers(md.getMasterColumnModelBindings()));
    // Detail headers are built on the first child row, row.children[0], not on a bindings prefix.
    assertEquals(List.of("#{row.children[0].hints.Name.label}",
                         "#{row.children[0].hints.Salary.label}",
                         "#{row.children[0].hints.Active.label}"),
                 _headers(md.getDetailColumnModelBindings()));
  }

  @Test
  public void masterDetailCreationAbortsOnCancelOrAPickWithoutDetail() {
    // Three editor outcomes: a cancel gives a null message, adding DeptName to the first rule
    // gives the no-detail message, and accepting unchanged gives the no-master-or-detail message.
    _assertAborts(null, hier -> false);
    _assertAborts(_message("ADF_MD_TABLE_NO_DETAIL_ACCESSORS"), hier -> {
      hier.getTypeBindings().get(0).addAttrName("DeptName");
      return true;
    });
    _assertAborts(_message("ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS"), hier -> true);
  }

  private static void _assertAborts(String message, Predicate<CtrlHier> editor) {
    // Each call gets its own page definition, so the three cases do not share bindings.
    ADFDesignTimeContext ctx = new ADFDesignTimeContext(new PageDefinition()) {
      public boolean launchBindingEditor(ControlBinding binding) {
        return editor.test((CtrlHier)binding);
      }
    };
    try {
      // Reading any expression triggers creation of the binding, which is where the editor runs.
      new ADFMasterDetailTableModelProvider(ctx, null, DEPARTMENTS).getRowSizeExpression();
      fail("creation went on");
    } catch (CancelCreationException e) {
      assertEquals(message, e.getMessage());
    }
  }

  private static String _message(String key) {
    // A missing key makes ResourceBundle throw MissingResourceException, failing the test.
    return ADFFacesBindingResources.getResource(key);
  }

  /**
   * Takes an untyped collection, as the master-detail provider returns, and reads each column's
   * header expression in order.
   */
  private static List<String> _headers(Collection columns) {
    List<String> headers = new ArrayList<>();
    for (Object column : columns) {
      headers.add(((ColumnModelProvider)column).getColumnHeaderExpression());
    }
    return headers;
  }

  private ADFColumnModelProvider _column(AttributeDefinition attr) {
    return new ADFColumnModelProvider(_ctx, _dc, attr);
  }

  private final PageDefinition _pageDefinition = new PageDefinition();
  private final ADFDesignTimeContext _ctx = new ADFDesignTimeContext(_pageDefinition);
  private final DataControl _dc = new DataControl();
  private final ADFTableModelProvider _table = new ADFTableModelProvider(_ctx, _dc, EMPLOYEES);
  private final Element _tableElement = newTable(_table);
}
