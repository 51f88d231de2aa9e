// Stand-in for App Inventor's Image: its designer settings are kept as properties.
package com.google.appinventor.components.runtime;

/**
 * Empty here, while App Inventor's Image takes a ComponentContainer.
 */
public class Image extends Component
{
}
