// Stand-in for App Inventor's YAIL runtime: properties of the active form's components, by name.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class runtime
{
  public static Object setAndCoerceProperty$Ex(Symbol component, Symbol property, Object value)
  {
    // Stores the raw value, whereas App Inventor coerces it and calls the setter.
    lookup(component).properties.put(property.getName(), value);
    return Values.empty;
  }

  public static Object getProperty$1(Symbol component, Symbol property)
  {
    return lookup(component).properties.get(property.getName());
  }

  private static Component lookup(Symbol component)
  {
    return (Component)Form.getActiveForm().lookupInFormEnvironment(component);
  }
}
