/*
 * The start: plays the IDE's part on the stand-in. It builds a small data control's definitions,
 * a page definition and a page holding a table bound through ADFTableModelProvider, and registers
 * the single-selection widgets. Then it runs each job through the project's patterns and providers
 * and prints what they give back.
 */
package oracle.adfdt.example;

import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.standalone.WidgetFactory;
import oracle.adfdt.view.rich.binding.pattern.selection.BaseSelectOnePattern;
import oracle.adfdt.view.rich.binding.pattern.selection.SelectOneChoicePattern;
import oracle.adfdt.view.rich.binding.pattern.selection.SelectOneListPattern;
import oracle.adfdt.view.rich.binding.pattern.selection.SelectOneOptions;
import oracle.adfdt.view.rich.binding.pattern.selection.SelectOneRadioPattern;
import oracle.adfdt.view.rich.binding.provider.ColumnModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFColumnModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFDefaultingBoolSelectionModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFMasterDetailTableModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFTableModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds an in-memory employee and department model, a page definition and a page holding one
 * table, then runs the single-selection patterns and the column, checkbox and master-detail
 * providers against them and prints each result. The static fields create the structures, and the
 * static block then links them through accessors and sets attribute properties. Every provider in
 * main shares one context, and so one page definition. Each printout of that page definition
 * therefore shows the bindings added so far. registerWidgets, newTable, attribute and serialize
 * are public because the tests reuse them.
 */
public final class DesignTimeExample {
  /**
   * Namespace of the rich component elements; newTable creates its elements in it and the
   * selection test compares created elements against it.
   */
  public static final String RICH_NS = "http://xmlns.oracle.com/adf/faces/rich";

  /**
   * structure gives each definition one attribute per name; accessors are added only later, in the
   * static block.
   */
  public static final StructureDefinition ADDRESS =
    structure("model.AddressView", "City", "Street");
  public static final StructureDefinition EMPLOYEE =
    structure("model.EmpView", "Name", "Salary", "Active");
  public static final StructureDefinition DEPARTMENT =
    structure("model.DeptView", "DeptName", "TotalSalary");
  /** Each employee row holds one structured Address. */
  public static final AccessorDefinition EMPLOYEES =
    new AccessorDefinition("Employees", EMPLOYEE, true);
  public static final AccessorDefinition DEPARTMENTS =
    new AccessorDefinition("Departments", DEPARTMENT, true);

  static {
    // Added here, not in structure(), because ADDRESS must exist first; the column test expects a
    // City column to be reached through this "Address" accessor.
    EMPLOYEE.add(new AccessorDefinition("Address", ADDRESS, false));
    // The column test expects a Salary column to report itself not filterable once this property
    // is false.
    attribute(EMPLOYEE, "Salary").setProperty(JSR227Util.QUERIABLE, false);
    // Nests Employees under Department; the master-detail test expects the detail headers to come
    // from this accessor's Name, Salary and Active.
    DEPARTMENT.add(EMPLOYEES);
    // The master-detail test expects only DeptName among the master column headers with this
    // property set on TotalSalary.
    attribute(DEPARTMENT, "TotalSalary").setProperty(JSR227Util.FORM_TYPE, "Summary");
    // The data control's root structure holds the Departments accessor; no reference to it is
    // kept.
    new StructureDefinition("model.HRDataControl").add(DEPARTMENTS);
  }

  public static void main(String[] args) {
    // Runs first so the selectOneChoice widget, with its filter facet context, is registered
    // before any provider looks it up.
    registerWidgets();
    PageDefinition pageDefinition = new PageDefinition();
    // One context over one page definition, shared by every provider below, so bindings accumulate
    // across the steps.
    ADFDesignTimeContext ctx = new ADFDesignTimeContext(pageDefinition);
    DataControl dc = new DataControl();
    ADFTableModelProvider table = new ADFTableModelProvider(ctx, dc, EMPLOYEES);
    // newTable reads the table binding prefix, which makes the Employees tree binding in the page
    // before any column is configured.
    Element tableElement = newTable(table);

    for (BaseSelectOnePattern pattern :
           new BaseSelectOnePattern[] { new SelectOneChoicePattern(), new SelectOneListPattern(),
                                        new SelectOneRadioPattern() }) {
      // A new provider each round, because getControlBinding caches one list binding per provider;
      // each pattern thus gets its own binding.
      ADFSelectionModelProvider provider =
        new ADFSelectionModelProvider(ctx, dc, attribute(DEPARTMENT, "DeptName"));
      // The page document of the table is passed so created fragments belong to the same document.
      CreatorParams<SelectOneOptions> params =
        new CreatorParams<>(ctx, provider, tableElement.getOwnerDocument());
      CreatorResult created = pattern.create(params);
      // Printed before bind, so this shows the element as create leaves it.
      _print("create", serialize(created.getFragment()));
      _print("options hold the provider",
             pattern.createOptions(params).getModelProvider() == provider);
      // bind adds attributes and a child to the same fragment, so serializing it again shows the
      // bound element.
      _print("bind " + pattern.bind(new BinderParams<>(ctx, provider, null,
                                                        created.getFragment(), Map.of())),
             serialize(created.getFragment()));
    }
    _print("page definition after bind", serialize(pageDefinition.getDocument()));

    for (AttributeDefinition attr :
           new AttributeDefinition[] { attribute(EMPLOYEE, "Name"), attribute(ADDRESS, "City") }) {
      // Name sits in the table's Employee structure, while City is reached through the Address
      // accessor; both are configured against the same table element.
      ADFColumnModelProvider column = new ADFColumnModelProvider(ctx, dc, attr);
      _print("configureModelFromView " + attr.getName(),
             column.configureModelFromView(tableElement) + ", prefix " +
             column.getTableBindingPrefix());
    }
    _print("page definition after the columns", serialize(pageDefinition.getDocument()));

    // This constructor takes the table provider itself instead of locating a table element, so the
    // expressions are built on its prefix.
    ADFColumnModelProvider column =
      new ADFColumnModelProvider(table, attribute(EMPLOYEE, "Name"), null, null);
    _print("column", _describe(column) + ", filterable " + column.isFilterable() +
           ", requires filter component " + column.requiresFilterComponent());

    ADFDefaultingBoolSelectionModelProvider bool =
      new ADFDefaultingBoolSelectionModelProvider(ctx, dc, attribute(EMPLOYEE, "Active"));
    // Writes the value list as selected value then unselected value, e.g. [Y, N].
    bool.setSelectedAndUnselectedValues("Y", "N");
    _print("checkbox value list", ((CtrlList)bool.getControlBinding()).getValueList() +
           ", requires editor population " + bool.requiresEditorPopulation());

    ADFMasterDetailTableModelProvider md =
      new ADFMasterDetailTableModelProvider(ctx, dc, DEPARTMENTS);
    _print("master-detail row size", md.getRowSizeExpression());
    _print("master-detail empty text", md.getMasterEmptyTextDescriptionExpression());
    _print("master-detail master iterator", md.getMasterIteratorBindingExpression());
    _print("master-detail detail iterator", md.getDetailIteratorBindingExpression());
    _print("master-detail row var", md.getMasterRowVar());
    // The column collections are untyped, hence the casts to ColumnModelProvider.
    for (Object c : md.getMasterColumnModelBindings()) {
      _print("master-detail master column", _describe((ColumnModelProvider)c));
    }
    for (Object c : md.getDetailColumnModelBindings()) {
      _print("master-detail detail column", _describe((ColumnModelProvider)c));
    }
    _print("page definition after master-detail", serialize(pageDefinition.getDocument()));
  }

  /**
   * Registers the single-selection widgets for attributes; selectOneChoice may go in a table's
   * filter facet.
   */
  public static void registerWidgets() {
    WidgetFactory.registerWidget(AttributeDefinition.class, "selectOneChoice",
      new Widget(ADFColumnModelProvider.COLUMN_FILTERED_FACET_INCL_CONTEXT));
    WidgetFactory.registerWidget(AttributeDefinition.class, "selectOneListbox", new Widget());
    WidgetFactory.registerWidget(AttributeDefinition.class, "selectOneRadio", new Widget());
  }

  /**
   * @return a table in a new page, bound to the table provider's tree binding.
   */
  public static Element newTable(ADFTableModelProvider table) {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Namespace awareness keeps the namespace URI and local name that the tests read from
      // created elements.
      factory.setNamespaceAware(true);
      Document page = factory.newDocumentBuilder().newDocument();
      Element element = page.createElementNS(RICH_NS, "table");
      // Calling getTableBindingPrefix here creates the tree binding, e.g. the value becomes
      // #{bindings.Employees.collectionModel}.
      element.setAttributeNS(null, "value",
                             "#{" + table.getTableBindingPrefix() + ".collectionModel}");
      // The table goes under a document root element; the tests use that root as a place outside
      // any table.
      page.appendChild(page.createElementNS(RICH_NS, "document")).appendChild(element);
      return element;
    } catch (Exception e) {
      // Parser configuration errors are rethrown unchecked so callers need no throws clause.
      throw new IllegalStateException(e);
    }
  }

  public static AttributeDefinition attribute(StructureDefinition structure, String name) {
    // Looks the attribute up by name and casts the result to AttributeDefinition.
    return (AttributeDefinition)structure.getAttributeDefinitions().find(name);
  }

  public static String serialize(Node node) {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      // Indented and, below, trimmed, so tests can compare snapshots taken before and after a step
      // as plain strings.
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(node), new StreamResult(out));
      return out.toString().trim();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static StructureDefinition structure(String fullName, String... attributes) {
    StructureDefinition structure = new StructureDefinition(fullName);
    for (String name : attributes) {
      structure.add(new AttributeDefinition(name));
    }
    return structure;
  }

  private static String _describe(ColumnModelProvider column) {
    // One line per column: attribute id, sort expression and header expression.
    return column.getAttributeId() + ": sort " + column.getSortProperty() + ", header " +
           column.getColumnHeaderExpression();
  }

  private static void _print(String job, Object result) {
    System.out.println(job + ": " + result);
  }
}
