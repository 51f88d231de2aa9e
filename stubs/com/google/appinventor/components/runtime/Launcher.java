// The start, standing in for the phone: creates the screen named by args[0], then reads a command a
// line from standard input until the input ends or the screen closes.
package com.google.appinventor.components.runtime;

import gnu.mapping.Symbol;
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Launcher
{
  public static void main(String[] args) throws Exception
  {
    Form form = (Form)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    form.onCreate();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    while (!form.properties.containsKey("Closed") && (line = in.readLine()) != null) {
      String[] words = line.trim().split(" ", 3);
      if (words.length < 2 || !(words[0].equals("click") || words[0].equals("type") || words[0].equals("show"))) {
        System.out.println("usage: click NAME | type NAME TEXT | show NAME");
        continue;
      }
      Object component = form.lookupInFormEnvironment(Symbol.valueOf(words[1]));
      if (!(component instanceof Component)) {
        System.out.println("no such component");
      } else if (words[0].equals("click")) {
        EventDispatcher.dispatchEvent((Component)component, "Click");
      } else if (words[0].equals("type")) {
        ((Component)component).properties.put("Text", words.length > 2 ? words[2] : "");
      } else {
        System.out.println(words[1] + " " + ((Component)component).properties);
      }
    }
    if (form.properties.containsKey("Closed")) {
      System.out.println("screen closed");
    }
  }
}
