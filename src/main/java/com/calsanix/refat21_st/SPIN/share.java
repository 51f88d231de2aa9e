/*
 * Builds a screen that shows a link, copies the label's text to the clipboard on request and saves
 * a code the user types into a global variable. The constructor only records what to build: global
 * variable thunks, component types with init thunks, property-setting thunks, and handlers with
 * the events they answer, each as a ModuleMethod. $define runs when the form is created. It binds
 * the screen and its globals, instantiates every component by reflection, runs the init thunks,
 * registers the events and then runs the after-creation thunks in recorded order. Components live
 * in formEnvironment keyed by interned Symbol, and every later lookup, property write and event
 * dispatch goes through that map.
 */
package com.calsanix.refat21_st.SPIN;

import com.google.appinventor.components.runtime.Clipboard;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Notifier;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The share screen. Its procedures are ModuleMethods that share$frame dispatches by selector.
public class share extends Form
{
  /**
   * These symbols are interned, so each is the same object as any Symbol.valueOf call with that
   * name, which lets them key the environment maps; Text is shared by every component's text
   * property.
   */
  static final Symbol Image1 = Symbol.valueOf("Image1"), Label1 = Symbol.valueOf("Label1"),
      copy_link = Symbol.valueOf("copy_link"), TextBox1 = Symbol.valueOf("TextBox1"), submit = Symbol.valueOf("submit"),
      Notifier1 = Symbol.valueOf("Notifier1"), Clipboard1 = Symbol.valueOf("Clipboard1"), Text = Symbol.valueOf("Text");

  /**
   * Every ModuleMethod of this screen is bound to this one frame, including those the constructor
   * makes for selectors 15 and 17 to 65.
   */
  final share$frame frame = new share$frame();
  /**
   * These take selectors 1 to 3, 5 to 14 and 16, and the constructor reuses none of these numbers
   * for its thunks or handlers.
   */
  public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 1, "android-log-form");
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, "add-to-form-environment");
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "lookup-in-form-environment");
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, "is-bound-in-form-environment");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, "add-to-global-var-environment");
  public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 7, "add-to-events");
  public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 8, "add-to-components");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, "add-to-global-vars");
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, "add-to-form-do-after-creation");
  public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 11, "send-error");
  public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 12, "process-exception");
  public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 13, "dispatchEvent");
  public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 14, "lookup-handler");
  public final ModuleMethod $define = new ModuleMethod(frame, 16, "$define");

  /**
   * The Symbol class defines no equals, so lookups here work only because Symbol.valueOf returns
   * one object per name; this map holds share itself, every component instance and each handler
   * ModuleMethod.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * This map holds link once $define has run, and code once submit accepts one.
   */
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  // Each entry of events: component, event; of components: container, type, name, init thunk; of
  // globalVars: name, thunk.
  final List<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
  /**
   * These thunks run last in $define, in insertion order: selector 17 comes first, then each
   * component's property thunks in the order addComponent was called.
   */
  final List<Object> formDoAfterCreation = new ArrayList<>();

  /**
   * Registrations are made in layout order, and nothing is instantiated until $define runs.
   */
  public share() throws Throwable
  {
    // The frame is linked first because the applyN calls below run through it, and what they
    // record must land in the lists that $define reads.
    frame.$main = this;
    // The value of link is computed by selector 15 when $define runs, not here.
    add$Mnto$Mnglobal$Mnvars.applyN(Symbol.valueOf("link"), new ModuleMethod(frame, 15, null));
    // Queuing this before any component's property thunks makes it the first after-creation thunk
    // to run.
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation.applyN(new ModuleMethod(frame, 17, null));
    addHandler("share", "Initialize", 18);
    // Image1 takes selectors 19 to 26: 19 is its init thunk and 20 to 26 are queued after
    // creation. The numbers run on without gaps, leaving 27, 44 and 61 for the handlers.
    addComponent("Image", Image1, 19, 26);
    addHandler("Image1", "Click", 27);
    addComponent("Label", Label1, 28, 35);
    addComponent("Button", copy_link, 36, 43);
    addHandler("copy_link", "Click", 44);
    addComponent("TextBox", TextBox1, 45, 52);
    addComponent("Button", submit, 53, 60);
    addHandler("submit", "Click", 61);
    addComponent("Notifier", Notifier1, 62, 64);
    // Because first equals last, only the init thunk is recorded and the loop adds nothing.
    addComponent("Clipboard", Clipboard1, 65, 65);
  }

  /**
   * Binds the handler under component$event, the same name lookupHandler builds, and records the
   * pair for event registration. For example, copy_link, Click, 44 binds copy_link$Click to
   * selector 44.
   */
  private void addHandler(String component, String event, int selector) throws Throwable
  {
    String name = component + "$" + event;
    add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
    add$Mnto$Mnevents.applyN(Symbol.valueOf(component), Symbol.valueOf(event));
  }

  // The first selector is the component's init thunk; each of the others sets one more property.
  private void addComponent(String type, Symbol name, int first, int last) throws Throwable
  {
    // Every component is recorded with container share; $define later turns the type symbol into a
    // runtime class.
    add$Mnto$Mncomponents.applyN(Symbol.valueOf("share"), Symbol.valueOf(type), name, new ModuleMethod(frame, first, null));
    // For example, Notifier1 with 62 and 64 records 62 as its init thunk and queues 63 and 64.
    for (int selector = first + 1; selector <= last; selector++) {
      add$Mnto$Mnform$Mndo$Mnafter$Mncreation.applyN(new ModuleMethod(frame, selector, null));
    }
  }

  /**
   * This must run while this screen is the active form, because property setters find components
   * through Form.getActiveForm; Form.onCreate sets the active form just before calling here.
   */
  public void $define()
  {
    try {
      // This binding comes first because lambda3 sets Title through the symbol share, which
      // resolves only after this line.
      addToFormEnvironment(Symbol.valueOf("share"), this);
      // Global thunks run before any component exists, so they cannot refer to one.
      for (Object[] var : globalVars) {
        addToGlobalVarEnvironment((Symbol)var[0], ((ModuleMethod)var[1]).applyN());
      }
      for (Object[] component : components) {
        // component[1] is a Symbol whose toString is its bare name, so Button becomes
        // com.google.appinventor.components.runtime.Button. An unknown type throws
        // ClassNotFoundException, which ends $define in processException.
        Class<?> type = Class.forName("com.google.appinventor.components.runtime." + component[1]);
        addToFormEnvironment((Symbol)component[2], type.getDeclaredConstructor().newInstance());
      }
      // This is a second pass, so every instance is bound before any init thunk runs.
      for (Object[] component : components) {
        ((ModuleMethod)component[3]).applyN();
      }
      // Events are registered only after all components exist; each pair becomes, for example,
      // copy_link and Click.
      for (Object[] event : events) {
        EventDispatcher.registerEventForDelegation(this, ((Symbol)event[0]).getName(), ((Symbol)event[1]).getName());
      }
      // These run last, so property setters find every component bound and every event registered.
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod)thunk).applyN();
      }
    } catch (Throwable e) {
      // A failure skips all later steps, while thunks that already ran keep their effect.
      processException(e);
    }
  }

  static Object lambda2() { return "https://example.com/share"; }
  /**
   * Each setter writes one property by component symbol. It needs that component bound in
   * formEnvironment, because runtime looks it up there, and the values are passed as given with no
   * check here.
   */
  static Object lambda3() { return runtime.setAndCoerceProperty$Ex(Symbol.valueOf("share"), Symbol.valueOf("Title"), "Share"); }
  static Object lambda4() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("Clickable"), true); }
  static Object lambda5() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("Height"), 48); }
  static Object lambda6() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("Width"), 48); }
  static Object lambda7() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("ScalePictureToFit"), true); }
  static Object lambda8() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("AlternateText"), "back"); }
  static Object lambda9() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("RotationAngle"), 0); }
  static Object lambda10() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("Scaling"), 0); }
  static Object lambda11() { return runtime.setAndCoerceProperty$Ex(Image1, Symbol.valueOf("Visible"), true); }
  static Object lambda12() { return runtime.setAndCoerceProperty$Ex(Label1, Text, ""); }
  static Object lambda13() { return runtime.setAndCoerceProperty$Ex(Label1, Symbol.valueOf("FontSize"), 16); }
  static Object lambda14() { return runtime.setAndCoerceProperty$Ex(Label1, Symbol.valueOf("FontBold"), true); }
  static Object lambda15() { return runtime.setAndCoerceProperty$Ex(Label1, Symbol.valueOf("HasMargins"), true); }
  static Object lambda16() { return runtime.setAndCoerceProperty$Ex(Label1, Symbol.valueOf("TextAlignment"), 1); }
  static Object lambda17() { return runtime.setAndCoerceProperty$Ex(Label1, Symbol.valueOf("Width"), -2); }
  static Object lambda18() { return runtime.setAndCoerceProperty$Ex(Label1, Symbol.valueOf("TextColor"), 0xFF000000); }
  static Object lambda19() { return runtime.setAndCoerceProperty$Ex(Label1, Symbol.valueOf("BackgroundColor"), 0xFFFFFFFF); }
  static Object lambda20() { return runtime.setAndCoerceProperty$Ex(copy_link, Text, "Copy link"); }
  static Object lambda21() { return runtime.setAndCoerceProperty$Ex(copy_link, Symbol.valueOf("FontSize"), 16); }
  static Object lambda22() { return runtime.setAndCoerceProperty$Ex(copy_link, Symbol.valueOf("FontBold"), true); }
  static Object lambda23() { return runtime.setAndCoerceProperty$Ex(copy_link, Symbol.valueOf("Shape"), 1); }
  static Object lambda24() { return runtime.setAndCoerceProperty$Ex(copy_link, Symbol.valueOf("Width"), -2); }
  static Object lambda25() { return runtime.setAndCoerceProperty$Ex(copy_link, Symbol.valueOf("TextAlignment"), 1); }
  static Object lambda26() { return runtime.setAndCoerceProperty$Ex(copy_link, Symbol.valueOf("BackgroundColor"), 0xFF2196F3); }
  static Object lambda27() { return runtime.setAndCoerceProperty$Ex(copy_link, Symbol.valueOf("TextColor"), 0xFFFFFFFF); }
  static Object lambda28() { return runtime.setAndCoerceProperty$Ex(TextBox1, Text, ""); }
  static Object lambda29() { return runtime.setAndCoerceProperty$Ex(TextBox1, Symbol.valueOf("Hint"), "Enter the code"); }
  static Object lambda30() { return runtime.setAndCoerceProperty$Ex(TextBox1, Symbol.valueOf("FontSize"), 16); }
  static Object lambda31() { return runtime.setAndCoerceProperty$Ex(TextBox1, Symbol.valueOf("Width"), -2); }
  static Object lambda32() { return runtime.setAndCoerceProperty$Ex(TextBox1, Symbol.valueOf("MultiLine"), false); }
  static Object lambda33() { return runtime.setAndCoerceProperty$Ex(TextBox1, Symbol.valueOf("NumbersOnly"), false); }
  static Object lambda34() { return runtime.setAndCoerceProperty$Ex(TextBox1, Symbol.valueOf("TextAlignment"), 1); }
  static Object lambda35() { return runtime.setAndCoerceProperty$Ex(TextBox1, Symbol.valueOf("Enabled"), true); }
  static Object lambda36() { return runtime.setAndCoerceProperty$Ex(submit, Text, "Submit"); }
  static Object lambda37() { return runtime.setAndCoerceProperty$Ex(submit, Symbol.valueOf("FontSize"), 16); }
  static Object lambda38() { return runtime.setAndCoerceProperty$Ex(submit, Symbol.valueOf("FontBold"), true); }
  static Object lambda39() { return runtime.setAndCoerceProperty$Ex(submit, Symbol.valueOf("Shape"), 1); }
  static Object lambda40() { return runtime.setAndCoerceProperty$Ex(submit, Symbol.valueOf("Width"), -2); }
  static Object lambda41() { return runtime.setAndCoerceProperty$Ex(submit, Symbol.valueOf("TextAlignment"), 1); }
  static Object lambda42() { return runtime.setAndCoerceProperty$Ex(submit, Symbol.valueOf("BackgroundColor"), 0xFF4CAF50); }
  static Object lambda43() { return runtime.setAndCoerceProperty$Ex(submit, Symbol.valueOf("TextColor"), 0xFFFFFFFF); }
  static Object lambda44() { return runtime.setAndCoerceProperty$Ex(Notifier1, Symbol.valueOf("NotifierLength"), 1); }
  static Object lambda45() { return runtime.setAndCoerceProperty$Ex(Notifier1, Symbol.valueOf("BackgroundColor"), 0xFF444444); }
  static Object lambda46() { return runtime.setAndCoerceProperty$Ex(Notifier1, Symbol.valueOf("TextColor"), 0xFFFFFFFF); }
  static Object lambda47() { return runtime.setAndCoerceProperty$Ex(Clipboard1, Text, ""); }

  public Object share$Initialize()
  {
    // Initialize is dispatched after $define finishes, so this value replaces any Text set on
    // Label1 while $define ran. If link is unbound, get returns null and null is written.
    return runtime.setAndCoerceProperty$Ex(Label1, Text, globalVarEnvironment.get(Symbol.valueOf("link")));
  }

  /**
   * Closes whichever form is active, which is this screen while it is shown, and returns
   * Values.empty like every handler here.
   */
  public Object Image1$Click()
  {
    Form.finishActivity();
    return Values.empty;
  }

  /**
   * Copies Label1's current Text rather than the link variable, so an edited label is what gets
   * copied; a missing Text would be copied as the string null by String.valueOf.
   */
  public Object copy_link$Click()
  {
    ((Clipboard)lookupInFormEnvironment(Clipboard1)).Copy(String.valueOf(runtime.getProperty$1(Label1, Text)));
    alert("The link is copied");
    return Values.empty;
  }

  public Object submit$Click()
  {
    Object code = runtime.getProperty$1(TextBox1, Text);
    // Only the exact empty string is rejected; a code of spaces passes.
    if ("".equals(code)) {
      alert("Please enter the code");
      return Values.empty;
    }
    // For example, ABC123 is stored under code, the box is cleared and the alert reads The code
    // ABC123 is saved. The message uses the local copy, so clearing the box does not change it.
    addToGlobalVarEnvironment(Symbol.valueOf("code"), code);
    runtime.setAndCoerceProperty$Ex(TextBox1, Text, "");
    alert("The code " + code + " is saved");
    return Values.empty;
  }

  /**
   * Notifier1 must be bound: otherwise the lookup yields Boolean.FALSE and the cast throws
   * ClassCastException.
   */
  private void alert(String notice)
  {
    ((Notifier)lookupInFormEnvironment(Notifier1)).ShowAlert(notice);
  }

  public void androidLogForm(Object message)
  {
    // Writes to standard error with the screen's name as prefix.
    System.err.println("share: " + message);
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    // A second binding under the same symbol replaces the first.
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    // An unbound name gives Boolean.FALSE, so callers that cast the result fail on a missing
    // component.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // A name bound to null returns null, not the default.
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    // Overwrites, so a second submitted code replaces the first.
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object component, Object event)
  {
    // Entries are appended in call order, and that order fixes the order in which $define
    // processes them; the same holds for the three methods below.
    events.add(new Object[] { component, event });
  }

  public void addToComponents(Object container, Object type, Object name, Object initThunk)
  {
    components.add(new Object[] { container, type, name, initThunk });
  }

  public void addToGlobalVars(Object name, Object thunk)
  {
    globalVars.add(new Object[] { name, thunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error)
  {
    // Prints with an error prefix and, unlike processException, shows no alert.
    System.err.println("error: " + error);
  }

  public void processException(Object exception)
  {
    // The message is null for an exception created without one.
    String message = ((Throwable)exception).getMessage();
    // Logging comes first, so the message reaches standard error even if the Notifier lookup in
    // alert fails.
    androidLogForm(message);
    alert(message);
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // EventDispatcher offers each event to every registration with that event name. A click on
    // copy_link therefore also arrives here as Image1 and as submit, and this identity check
    // refuses those with false.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
      return false;
    }
    try {
      ((ModuleMethod)lookupHandler(componentName, eventName)).applyN(args);
      return true;
    } catch (Throwable e) {
      // A failure inside a handler is alerted and reported as not handled.
      processException(e);
      return false;
    }
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // Rebuilds the name addHandler bound; for example, submit and Click give submit$Click.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }
}
