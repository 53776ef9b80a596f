/*
 * Exception that carries a caller-supplied message through the overridden message property.
 */
package de.gartania.share.base.core

class NoPermissionToUseBaiduException(override val message: String) : Exception()
