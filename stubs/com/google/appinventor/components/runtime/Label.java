// Stand-in for App Inventor's Label: its designer settings are kept as properties.
package com.google.appinventor.components.runtime;

/**
 * Empty here, while App Inventor's Label takes a ComponentContainer.
 */
public class Label extends Component
{
}
