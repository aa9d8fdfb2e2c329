/*
 * Stand-in for the IDE's transaction framework: guards one page definition document with a
 * read-write lock. Reads run under the read lock; a conditional transaction checks its condition
 * and runs its task under the write lock, so nothing changes between the two.
 */
package oracle.adfdt.transaction;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TransactionManager {
  public Object fetchUnderReadLock(FetchingTask task) {
    _lock.readLock().lock();
    try {
      return task.run();
    } finally {
      _lock.readLock().unlock();
    }
  }

  public void runTaskUnderTransactionForCondition(String name, ConditionalTask condition,
                                                  Task task) {
    _lock.writeLock().lock();
    try {
      if (condition.canRun()) {
        task.run();
      }
    } finally {
      _lock.writeLock().unlock();
    }
  }

  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
}
