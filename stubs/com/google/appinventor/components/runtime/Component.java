// Stand-in for App Inventor's Component: no screen to draw on, so a component is its properties.
package com.google.appinventor.components.runtime;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In App Inventor, Component is an interface.
 */
public abstract class Component
{
  public final Map<String, Object> properties = new LinkedHashMap<>();
}
