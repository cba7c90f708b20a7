/*
 * Declares an empty public class in this package with no members.
 */
package com.tornenia.steelmenu.MainActivity;

public class DetailActivity$1_$$ExternalSynthetic0 {}
