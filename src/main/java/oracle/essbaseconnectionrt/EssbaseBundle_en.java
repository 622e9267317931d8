/*
 * Empty English-locale bundle that inherits every entry from EssbaseBundle unchanged.
 */
package oracle.essbaseconnectionrt;

public class EssbaseBundle_en extends EssbaseBundle {
}
