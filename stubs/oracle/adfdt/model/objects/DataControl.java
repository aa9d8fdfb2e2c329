/*
 * Stand-in for the framework's page definition objects: the data control whose definitions a page
 * binds. The stand-in needs nothing of it beyond its identity.
 */
package oracle.adfdt.model.objects;

public class DataControl {
}
