package app.items

/**
 * Entry point of the items views into the singleton component.
 */
interface ItemHolder
