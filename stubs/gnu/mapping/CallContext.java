// Stand-in for Kawa's gnu.mapping.CallContext: where a match leaves the procedure and its arguments.
package gnu.mapping;

import gnu.expr.ModuleMethod;

/**
 * Kawa's CallContext also has methods such as getInstance; this one has only fields.
 */
public class CallContext
{
  public ModuleMethod proc;
  public int pc;
  public Object value1, value2, value3, value4;
}
