// Stand-in for App Inventor's EventDispatcher: offers an event to each form registered for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher
{
  // Each entry: the form, the component name and the event name it registered.
  private static final List<Object[]> registrations = new ArrayList<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    registrations.add(new Object[] { form, componentName, eventName });
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    boolean handled = false;
    // Every registered form is tried here, whereas App Inventor asks only the component's dispatch
    // delegate.
    for (Object[] entry : registrations) {
      if (entry[2].equals(eventName) && ((Form)entry[0]).dispatchEvent(component, (String)entry[1], eventName, args)) {
        handled = true;
      }
    }
    return handled;
  }
}
