package app.logging2;

import java.util.ArrayList;

import app.logging.CompositeLogger;

public abstract class LogTrees {
  public static final CompositeLogger logTree = new CompositeLogger(1);
    public static final ArrayList<AbstractLogger> TREES = new ArrayList<>();
    /**
     * Volatile, so readers see a whole array. tag() reads this array, not TREES.
     */
    public static volatile AbstractLogger[] FOREST = new AbstractLogger[0];

  /** Adds a logger; every later call through logTree reaches it too. */
  public static void plant(AbstractLogger tree) {
    if (tree == logTree) {
      throw new IllegalArgumentException("Cannot plant the forest into itself.");
    }
    synchronized (TREES) {
      TREES.add(tree);
      FOREST = TREES.toArray(new AbstractLogger[0]);
    }
  }

  /** Set a one-time tag for use on the next logging call. */
  public static CompositeLogger tag(String tag) {
    // The tag is set only for the calling thread, on each logger in FOREST.
    for (AbstractLogger tree : FOREST) {
      tree.currentTag.set(tag);
    }
    return logTree;
  }
}
