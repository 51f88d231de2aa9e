// Stand-in for App Inventor's Form, the base of a screen: it creates the screen, raises Initialize
// and closes it (property Closed), with no phone around it.
package com.google.appinventor.components.runtime;

import gnu.mapping.Symbol;

public abstract class Form extends Component
{
  private static Form activeForm;

  public static Form getActiveForm()
  {
    return activeForm;
  }

  public abstract void $define();

  public abstract Object lookupInFormEnvironment(Symbol name);

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /**
   * App Inventor's onCreate takes a Bundle, and this one takes none.
   */
  public void onCreate()
  {
    activeForm = this;
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  public static void finishActivity()
  {
    activeForm.properties.put("Closed", Boolean.TRUE);
  }
}
