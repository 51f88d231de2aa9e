// Stand-in for App Inventor's Notifier: an alert is printed and kept as property Alert.
package com.google.appinventor.components.runtime;

public class Notifier extends Component
{
  /**
   * App Inventor's ShowAlert shows a toast instead.
   */
  public void ShowAlert(String notice)
  {
    System.out.println("alert: " + notice);
    properties.put("Alert", notice);
  }
}
