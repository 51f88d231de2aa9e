// Stand-in for App Inventor's Button: its designer settings are kept as properties.
package com.google.appinventor.components.runtime;

/**
 * Empty here, while App Inventor's Button takes a ComponentContainer.
 */
public class Button extends Component
{
}
