// Stand-in for the Clipboard component: the copied text is kept as property Text.
package com.google.appinventor.components.runtime;

public class Clipboard extends Component
{
  public void Copy(String text)
  {
    properties.put("Text", text);
  }
}
