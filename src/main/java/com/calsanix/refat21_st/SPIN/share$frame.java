/*
 * Routes calls from the Kawa runtime to code of the share form, keyed by each ModuleMethod's
 * selector number and by how many arguments the call carries. Zero-argument selectors mostly reach
 * static lambdas on share, while the rest reach methods of the form instance held in $main. The
 * matchN methods only check arguments and record them, the procedure and the argument count in a
 * CallContext. They return 0 on acceptance or a negative code on a type mismatch. The applyN
 * methods make the call itself, casting again and raising WrongType on a bad cast. Selectors not
 * handled at a given arity fall through to ModuleBody, so one selector can mean different things
 * per arity, as 3 does with one or two arguments.
 */
package com.calsanix.refat21_st.SPIN;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches the form's compiled procedures by their selector number.
public class share$frame extends ModuleBody
{
  /**
   * Form instance reached by selectors 16, 18, 27, 44 and 61 in apply0 and by every selector in
   * apply1, apply2 and apply4. It is never assigned in this class, so it has to be set from
   * outside before any of those selectors is applied.
   */
  share $main;

  /**
   * Zero-argument calls. Selectors 15 to 65 are handled here, and the callee's return value is
   * passed straight back; only 16 has no value to return.
   */
  public Object apply0(ModuleMethod method) throws Throwable
  {
    switch (method.selector) {
    case 15:
      return share.lambda2();
    case 16:
      // $define yields nothing, so Values.empty, Kawa's no-result value, is returned in its place;
      // every void call in this class follows the same pattern.
      this.$main.$define();
      return Values.empty;
    case 17:
      return share.lambda3();
    case 18:
      return this.$main.share$Initialize();
    case 19:
      return share.lambda4();
    case 20:
      return share.lambda5();
    case 21:
      return share.lambda6();
    case 22:
      return share.lambda7();
    case 23:
      return share.lambda8();
    case 24:
      return share.lambda9();
    case 25:
      return share.lambda10();
    case 26:
      return share.lambda11();
    case 27:
      return this.$main.Image1$Click();
    case 28:
      return share.lambda12();
    case 29:
      return share.lambda13();
    case 30:
      return share.lambda14();
    case 31:
      return share.lambda15();
    case 32:
      return share.lambda16();
    case 33:
      return share.lambda17();
    case 34:
      return share.lambda18();
    case 35:
      return share.lambda19();
    case 36:
      return share.lambda20();
    case 37:
      return share.lambda21();
    case 38:
      return share.lambda22();
    case 39:
      return share.lambda23();
    case 40:
      return share.lambda24();
    case 41:
      return share.lambda25();
    case 42:
      return share.lambda26();
    case 43:
      return share.lambda27();
    case 44:
      return this.$main.copy_link$Click();
    case 45:
      return share.lambda28();
    case 46:
      return share.lambda29();
    case 47:
      return share.lambda30();
    case 48:
      return share.lambda31();
    case 49:
      return share.lambda32();
    case 50:
      return share.lambda33();
    case 51:
      return share.lambda34();
    case 52:
      return share.lambda35();
    case 53:
      return share.lambda36();
    case 54:
      return share.lambda37();
    case 55:
      return share.lambda38();
    case 56:
      return share.lambda39();
    case 57:
      return share.lambda40();
    case 58:
      return share.lambda41();
    case 59:
      return share.lambda42();
    case 60:
      return share.lambda43();
    case 61:
      return this.$main.submit$Click();
    case 62:
      return share.lambda44();
    case 63:
      return share.lambda45();
    case 64:
      return share.lambda46();
    case 65:
      return share.lambda47();
    default:
      // Any selector outside 15 to 65 is handed to ModuleBody's own apply0.
      return super.apply0(method);
    }
  }

  /**
   * One-argument calls for selectors 1, 3, 5, 10, 11 and 12, all forwarded to $main.
   */
  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    switch (method.selector) {
    case 1:
      this.$main.androidLogForm(arg);
      return Values.empty;
    case 3:
    {
      Symbol symbol;
      try
      {
        // The cast sits in a try block so that a non-Symbol argument becomes a Kawa WrongType
        // naming the procedure and argument position 1, rather than a bare ClassCastException.
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
      }
      return this.$main.lookupInFormEnvironment(symbol);
    }
    case 5:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
      }
      // The Java boolean is boxed into Boolean.TRUE or Boolean.FALSE so the caller receives an
      // Object.
      if (this.$main.isBoundInFormEnvironment(symbol)) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    // Selectors 10, 11 and 12 hand arg on uncast and return Values.empty.
    case 10:
      this.$main.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 11:
      this.$main.sendError(arg);
      return Values.empty;
    case 12:
      this.$main.processException(arg);
      return Values.empty;
    default:
      // Unhandled one-argument selectors go to ModuleBody's apply1.
      return super.apply1(method, arg);
    }
  }

  /**
   * Two-argument calls for selectors 2, 3, 6, 7, 9 and 14. Only 2, 3 and 6 cast their first
   * argument, and none casts the second.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    switch (method.selector) {
    case 7:
      this.$main.addToEvents(arg1, arg2);
      return Values.empty;
    case 2:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      this.$main.addToFormEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 6:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      this.$main.addToGlobalVarEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 9:
      this.$main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    // lookupHandler is the only call here whose result is returned rather than replaced by
    // Values.empty.
    case 14:
      return this.$main.lookupHandler(arg1, arg2);
    // Selector 3 also appears in apply1. Here arg2 is passed on as well, so the one- and
    // two-argument forms call different lookupInFormEnvironment overloads.
    case 3:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      return this.$main.lookupInFormEnvironment(symbol, arg2);
    }
    default:
      return super.apply2(method, arg1, arg2);
    }
  }

  /**
   * Four-argument calls for selectors 8 and 13.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    switch (method.selector) {
    case 8:
      this.$main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    // Each argument is cast in order, and the first failed cast reports its own position, 1 to 4,
    // in WrongType. For example, a valid Component with an Integer as arg2 fails with position 2,
    // and dispatchEvent is never called.
    case 13:
    {
      Component component;
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      String componentName;
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      String eventName;
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      Object[] eventArgs;
      try
      {
        // eventArgs must already be a Java Object array; any other value fails here with position
        // 4.
        eventArgs = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      // As in apply1, the boolean result is boxed so it can be returned as an Object.
      if (this.$main.dispatchEvent(component, componentName, eventName, eventArgs)) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    default:
      return super.apply4(method, arg1, arg2, arg3, arg4);
    }
  }

  /**
   * Every zero-argument selector from 15 to 65 is accepted without checks. The procedure is
   * stored, pc is set to 0 (the argument count), and 0 is returned as the accept code.
   */
  public int match0(ModuleMethod proc, CallContext context)
  {
    switch (proc.selector) {
    case 15:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 16:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 17:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 18:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 19:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 20:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 21:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 22:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 23:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 24:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 25:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 26:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 27:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 28:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 29:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 30:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 31:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 32:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 33:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 34:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 35:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 36:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 37:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 38:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 39:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 40:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 41:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 42:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 43:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 44:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 45:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 46:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 47:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 48:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 49:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 50:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 51:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 52:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 53:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 54:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 55:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 56:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 57:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 58:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 59:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 60:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 61:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 62:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 63:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 64:
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 65:
      context.proc = proc;
      context.pc = 0;
      return 0;
    default:
      // Selectors without a zero-argument form here are left to ModuleBody's match0.
      return super.match0(proc, context);
    }
  }

  // A negative result reports which argument had the wrong type.
  public int match1(ModuleMethod proc, Object value1, CallContext context) {
    switch (proc.selector) {
    case 1:
      // Selectors 1, 10 and 11 accept any value. The value, the procedure and pc = 1 are stored
      // for the later apply1 call.
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 3:
      // Selectors 3 and 5 need a Symbol, the same type apply1 casts to, so a mismatch is caught
      // here before any call.
      if (value1 instanceof Symbol) {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      // On mismatch nothing is stored in context. The code matches the one match2 and match4
      // return for a bad first argument.
      return -786431;
    case 5:
      if (value1 instanceof Symbol) {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 10:
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 11:
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 12:
      // Selector 12 is accepted only when the value is a Throwable.
      if (value1 instanceof Throwable) {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    default:
      return super.match1(proc, value1, context);
    }
  }

  /**
   * Like match1, but both values are stored and pc is set to 2. Only value1 is ever type-checked,
   * and 7, 9 and 14 accept any pair.
   */
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    switch (proc.selector) {
    case 7:
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 2:
      // Selectors 2, 6 and 3 require a Symbol as the first argument, mirroring the casts in
      // apply2.
      if (value1 instanceof Symbol) {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 6:
      if (value1 instanceof Symbol) {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 9:
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 14:
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 3:
      if (value1 instanceof Symbol) {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      }
      return -786431;
    default:
      return super.match2(proc, value1, value2, context);
    }
  }

  /**
   * Four-argument matching. pc is set to 4 so the stored values line up with apply4's parameters.
   */
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (proc.selector) {
    // Selector 8 takes all four values unchecked, matching apply4's uncast call to
    // addToComponents.
    case 8:
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    case 13:
      // The checks mirror apply4's casts and run left to right. Each later argument's failure code
      // is one higher than the previous, from -786431 for the first argument to -786428 for the
      // fourth.
      if (!(value1 instanceof Component)) return -786431;
      context.value1 = value1;
      if (!(value2 instanceof String)) return -786430;
      context.value2 = value2;
      if (!(value3 instanceof String)) return -786429;
      context.value3 = value3;
      if (!(value4 instanceof Object[])) return -786428;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    default:
      // Any other four-argument selector is resolved by ModuleBody's match4.
      return super.match4(proc, value1, value2, value3, value4, context);
    }
  }
}
