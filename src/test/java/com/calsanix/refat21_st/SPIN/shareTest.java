/*
 * Tests the share screen against the stub runtime by building a fresh screen and running onCreate
 * before each test. Each test drives the screen with clicks through EventDispatcher and reads
 * results from component property maps and the screen's global variables. Procedures are also
 * applied through their ModuleMethods to check argument matching and errors.
 */
package com.calsanix.refat21_st.SPIN;

import static org.junit.Assert.*;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import org.junit.Before;
import org.junit.Test;

public class shareTest
{
  share screen;

  @Before
  public void start() throws Throwable
  {
    // EventDispatcher's registrations are static and never cleared, so screens from earlier tests
    // still receive each click and refuse it in their identity check. onCreate makes this screen
    // the active form.
    screen = new share();
    screen.onCreate();
  }

  Component component(String name)
  {
    return (Component)screen.lookupInFormEnvironment(Symbol.valueOf(name));
  }

  boolean click(String name)
  {
    // Returns true when some registered screen ran a handler.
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
    // TextBox1 starts with empty Text, so this click takes the rejection path.
    click("submit");
    assertEquals("Please enter the code", component("Notifier1").properties.get("Alert"));
    assertFalse(screen.globalVarEnvironment.containsKey(code));

    component("TextBox1").properties.put("Text", "ABC123");
    click("submit");
    assertEquals("ABC123", screen.globalVarEnvironment.get(code));
    assertEquals("", component("TextBox1").properties.get("Text"));
    assertEquals("The code ABC123 is saved", component("Notifier1").properties.get("Alert"));
  }

  @Test
  public void dispatchEventAppliesThroughTheFrame() throws Throwable
  {
    Component copyLink = component("copy_link");
    // Four arguments reach match4; an Object[] as the fourth argument matches, and the handler's
    // result comes back as Boolean.TRUE.
    assertEquals(Boolean.TRUE, screen.dispatchEvent.applyN(copyLink, "copy_link", "Click", new Object[0]));
    assertEquals("https://example.com/share", component("Clipboard1").properties.get("Text"));
    // The component is copy_link but the name says submit, so the identity check refuses it.
    assertEquals(Boolean.FALSE, screen.dispatchEvent.applyN(copyLink, "submit", "Click", new Object[0]));
    // A String where the Object[] belongs fails the match at position 4, which ModuleMethod
    // reports as WrongType.
    WrongType wrong = assertThrows(WrongType.class, () -> screen.dispatchEvent.applyN(copyLink, "copy_link", "Click", "none"));
    assertTrue(wrong.getMessage().contains("#4 (none) to 'dispatchEvent'"));
  }

  @Test
  public void processExceptionAlertsItsMessage() throws Throwable
  {
    screen.process$Mnexception.applyN(new RuntimeException("no network"));
    assertEquals("no network", component("Notifier1").properties.get("Alert"));
  }

  @Test
  public void lookupInFormEnvironmentChecksItsSymbolAndDefaults() throws Throwable
  {
    Symbol unbound = Symbol.valueOf("unbound");
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound));
    assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound, "none"));
    // A String in place of a Symbol fails at argument 1.
    WrongType wrong = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.applyN("unbound"));
    assertTrue(wrong.getMessage().contains("#1 (unbound) to 'lookup-in-form-environment'"));
    // ModuleMethod has no match case for three arguments, so this gives IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound, 1, 2));
  }
}
