/*
 * Declares an empty final class that has no members.
 */
package com.ixvovo.mmrmedm;

public final class EdmEmptyIds {}
