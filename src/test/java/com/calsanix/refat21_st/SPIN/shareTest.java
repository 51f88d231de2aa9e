package com.calsanix.refat21_st.SPIN;

import static org.junit.Assert.*;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.mapping.Symbol;
import org.junit.Before;
import org.junit.Test;

public class shareTest
{
  share screen;

  @Before
  public void start() throws Throwable
  {
    screen = new share();
    screen.onCreate();
  }

  Component component(String name)
  {
    return (Component)screen.lookupInFormEnvironment(Symbol.valueOf(name));
  }

  boolean click(String name)
  {
    return EventDispatcher.dispatchEvent(component(name), "Click");
  }

  @Test
  public void startShowsTheLinkAndTheTitle()
  {
    assertEquals("https://example.com/share", component("Label1").properties.get("Text"));
    assertEquals("Share", screen.properties.get("Title"));
  }

  @Test
  public void image1ClosesTheScreen()
  {
    assertTrue(click("Image1"));
    assertEquals(Boolean.TRUE, screen.properties.get("Closed"));
  }

  @Test
  public void copyLinkCopiesWhatLabel1Shows()
  {
    component("Label1").properties.put("Text", "https://example.org/other");
    assertTrue(click("copy_link"));
    assertEquals("https://example.org/other", component("Clipboard1").properties.get("Text"));
    assertEquals("The link is copied", component("Notifier1").properties.get("Alert"));
  }

  @Test
  public void submitKeepsTheCodeUnlessItIsEmpty()
  {
    Symbol code = Symbol.valueOf("code");
    click("submit");
    assertEquals("Please enter the code", component("Notifier1").properties.get("Alert"));
    assertFalse(screen.globalVarEnvironment.containsKey(code));

    component("TextBox1").properties.put("Text", "ABC123");
    click("submit");
    assertEquals("ABC123", screen.globalVarEnvironment.get(code));
    assertEquals("", component("TextBox1").properties.get("Text"));
    assertEquals("The code ABC123 is saved", component("Notifier1").properties.get("Alert"));
  }
}
