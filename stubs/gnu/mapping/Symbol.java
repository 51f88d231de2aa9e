// Stand-in for Kawa's gnu.mapping.Symbol: an interned name, one object for each name.
package gnu.mapping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Kawa symbols also carry a namespace, and these carry none.
 */
public final class Symbol
{
  private static final Map<String, Symbol> table = new ConcurrentHashMap<>();
  private final String name;

  private Symbol(String name)
  {
    this.name = name;
  }

  public static Symbol valueOf(String name)
  {
    return table.computeIfAbsent(name, Symbol::new);
  }

  public String getName()
  {
    return name;
  }

  public String toString()
  {
    return name;
  }
}
