// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, known by its selector. Applying
// it asks the module's matchN to check the arguments, then calls the module's applyN.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  final ModuleBody module;
  public final int selector;
  final Object name;

  /**
   * Kawa's constructor also takes an argument count, and this one does not.
   */
  public ModuleMethod(ModuleBody module, int selector, Object name)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object applyN(Object... args) throws Throwable
  {
    CallContext context = new CallContext();
    int code;
    switch (args.length) {
    case 0:
      code = module.match0(this, context);
      break;
    case 1:
      code = module.match1(this, args[0], context);
      break;
    case 2:
      code = module.match2(this, args[0], args[1], context);
      break;
    case 4:
      code = module.match4(this, args[0], args[1], args[2], args[3], context);
      break;
    default:
      // Three arguments, or more than four, always fail here, whereas Kawa would try match3 or
      // matchN.
      code = -1;
    }
    if (code == -1) {
      throw new IllegalArgumentException("wrong number of arguments (" + args.length + ") to " + name);
    }
    if (code != 0) {
      int number = code & 0xFFFF;
      throw new WrongType(null, String.valueOf(name), number, args[number - 1]);
    }
    switch (context.pc) {
    case 0:
      return module.apply0(this);
    case 1:
      return module.apply1(this, context.value1);
    case 2:
      return module.apply2(this, context.value1, context.value2);
    default:
      return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
