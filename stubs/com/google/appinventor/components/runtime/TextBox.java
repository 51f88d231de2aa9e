// Stand-in for App Inventor's TextBox: its designer settings are kept as properties.
package com.google.appinventor.components.runtime;

/**
 * Empty here, while App Inventor's TextBox takes a ComponentContainer.
 */
public class TextBox extends Component
{
}
