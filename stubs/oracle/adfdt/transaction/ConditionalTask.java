/*
 * Stand-in for the IDE's transaction framework: decides whether a transaction's task is to run.
 */
package oracle.adfdt.transaction;

public interface ConditionalTask {
  boolean canRun();
}
