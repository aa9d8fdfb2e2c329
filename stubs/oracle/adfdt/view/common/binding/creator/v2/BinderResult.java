/*
 * Stand-in for the IDE's binding framework: how a bind step ended.
 */
package oracle.adfdt.view.common.binding.creator.v2;

public enum BinderResult {
  OK
}
