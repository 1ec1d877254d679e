/*
 * Declares an empty package-private holder type with no members.
 */
package usermessage.ui;

class EmptyHolder {
}
