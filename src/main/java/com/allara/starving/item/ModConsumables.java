/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.allara.starving.item;

public class ModConsumables {
}
